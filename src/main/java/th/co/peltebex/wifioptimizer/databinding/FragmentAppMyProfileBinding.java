/*
 * Declares typed, final fields for the nineteen id-bearing views of fragment_app_my_profile, plus
 * static factories that inflate the layout or bind an existing view. Each factory without a
 * component argument supplies DataBindingUtil's default component and forwards to the overload
 * that takes one. The object returned is a subclass chosen by DataBindingUtil for the layout id,
 * and its constructor passes the views in the same order as the parameter list here. Unlike
 * FragmentAppMyProfileBackupBinding, this class is abstract and has no rLayoutProfile fields; it
 * adds rootScrollView, cstLayoutProfileRoot, cstLayoutWifiStatus and txtWifiStatusValue.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import th.co.peltebex.wifioptimizer.R;

public abstract class FragmentAppMyProfileBinding extends ViewDataBinding {
    @NonNull
    public final Button btGoToOptimizePage;
    /**
     * Typed as RelativeLayout even though cstLayoutProfileRoot and cstLayoutWifiStatus are
     * ConstraintLayout; code that casts this field must use RelativeLayout.
     */
    @NonNull
    public final RelativeLayout cstLayoutProfileDetail;
    @NonNull
    public final ConstraintLayout cstLayoutProfileRoot;
    @NonNull
    public final ConstraintLayout cstLayoutWifiStatus;
    @NonNull
    public final ExpandableListView eplResultChannel;
    @NonNull
    public final ExpandableListView eplWifiDetected;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView imgWifiCir;
    @NonNull
    public final ScrollView rootScrollView;
    @NonNull
    public final FloatingActionButton testFab;
    @NonNull
    public final TextView txtBestChannel;
    @NonNull
    public final TextView txtCurrentChannel;
    @NonNull
    public final TextView txtCurrentChannelValue;
    @NonNull
    public final TextView txtCurrentModemBrand;
    @NonNull
    public final TextView txtCurrentModemBrandValue;
    @NonNull
    public final TextView txtCurrentSSID;
    @NonNull
    public final TextView txtCurrentSSIDValue;
    @NonNull
    public final TextView txtWifiStatus;
    @NonNull
    public final TextView txtWifiStatusValue;

    /**
     * Stores each argument in the field of the same name, so a subclass that swaps two arguments
     * of one type, such as two TextViews, fills the wrong fields with no error.
     */
    protected FragmentAppMyProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btGoToOptimizePage, RelativeLayout cstLayoutProfileDetail,
        ConstraintLayout cstLayoutProfileRoot, ConstraintLayout cstLayoutWifiStatus,
        ExpandableListView eplResultChannel, ExpandableListView eplWifiDetected,
        FloatingActionButton fab, ImageView imgWifiCir, ScrollView rootScrollView,
        FloatingActionButton testFab, TextView txtBestChannel, TextView txtCurrentChannel,
        TextView txtCurrentChannelValue, TextView txtCurrentModemBrand,
        TextView txtCurrentModemBrandValue, TextView txtCurrentSSID, TextView txtCurrentSSIDValue,
        TextView txtWifiStatus, TextView txtWifiStatusValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btGoToOptimizePage = btGoToOptimizePage;
        this.cstLayoutProfileDetail = cstLayoutProfileDetail;
        this.cstLayoutProfileRoot = cstLayoutProfileRoot;
        this.cstLayoutWifiStatus = cstLayoutWifiStatus;
        this.eplResultChannel = eplResultChannel;
        this.eplWifiDetected = eplWifiDetected;
        this.fab = fab;
        this.imgWifiCir = imgWifiCir;
        this.rootScrollView = rootScrollView;
        this.testFab = testFab;
        this.txtBestChannel = txtBestChannel;
        this.txtCurrentChannel = txtCurrentChannel;
        this.txtCurrentChannelValue = txtCurrentChannelValue;
        this.txtCurrentModemBrand = txtCurrentModemBrand;
        this.txtCurrentModemBrandValue = txtCurrentModemBrandValue;
        this.txtCurrentSSID = txtCurrentSSID;
        this.txtCurrentSSIDValue = txtCurrentSSIDValue;
        this.txtWifiStatus = txtWifiStatus;
        this.txtWifiStatusValue = txtWifiStatusValue;
    }

    public static FragmentAppMyProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true the inflated tree is added to root; otherwise
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the tree is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppMyProfileBinding bind(@NonNull View view) {
        // Wraps a view that already holds this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppMyProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates R.layout.fragment_app_my_profile and returns the binding it
        // builds for that layout, typed as this class.
        return DataBindingUtil.<FragmentAppMyProfileBinding>inflate(inflater, R.layout.fragment_app_my_profile, root, attachToRoot, component);
    }

    public static FragmentAppMyProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Passing null and false keeps the tree detached, which suits a caller that adds it to a
        // container later.
        return DataBindingUtil.<FragmentAppMyProfileBinding>inflate(inflater, R.layout.fragment_app_my_profile, null, false, component);
    }

    public static FragmentAppMyProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Resolves the binding through ViewDataBinding for this layout id and casts it, so the
        // result must extend this class.
        return (FragmentAppMyProfileBinding)bind(component, view, R.layout.fragment_app_my_profile);
    }
}
