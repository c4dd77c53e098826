/*
 * Declares a typed holder for the views of the activity_main_fragment layout: every field is a
 * final, non-null reference set once by the constructor, and the static inflate and bind methods
 * hand the layout to DataBindingUtil and cast what it returns to this type. Callers get the views
 * as fields instead of looking each one up by id.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout drawerPane;

  @NonNull
  public final ListView navList;

  @NonNull
  public final RelativeLayout profileBox;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppVersionDesc;

  @NonNull
  public final TextView tvAppVersionHeader;

  @NonNull
  public final TextView tvToolbarOptimizer;

  @NonNull
  public final TextView tvToolbarTrue;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses resolve each view and pass it in; the twelve view arguments are stored in the
   * matching fields, while the binding component, root and local field count go to the base class.
   */
  protected ActivityMainFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, DrawerLayout drawerLayout, RelativeLayout drawerPane,
      ListView navList, RelativeLayout profileBox, TabLayout tabs, Toolbar toolbar,
      TextView tvAppVersionDesc, TextView tvAppVersionHeader, TextView tvToolbarOptimizer,
      TextView tvToolbarTrue, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.drawerLayout = drawerLayout;
    this.drawerPane = drawerPane;
    this.navList = navList;
    this.profileBox = profileBox;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvAppVersionDesc = tvAppVersionDesc;
    this.tvAppVersionHeader = tvAppVersionHeader;
    this.tvToolbarOptimizer = tvToolbarOptimizer;
    this.tvToolbarTrue = tvToolbarTrue;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil; to supply a different one,
    // call the four-argument overload instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, like the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainFragmentBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated rather than inflating a new one, binding it
    // against the activity_main_fragment layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if DataBindingUtil maps this layout to a subclass of this type; any
    // other binding would fail here with ClassCastException.
    return (ActivityMainFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, th.co.peltebex.wifioptimizer.R.layout.activity_main_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMainFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, th.co.peltebex.wifioptimizer.R.layout.activity_main_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMainFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Calls the base class's static bind with the layout id so the view tree is matched to this
    // layout.
    return (ActivityMainFragmentBinding)bind(bindingComponent, view, th.co.peltebex.wifioptimizer.R.layout.activity_main_fragment);
  }
}
