/*
 * Gives typed access to the nine id-bearing views of the fragment_app_main layout, plus static
 * factories that build an instance by inflating the layout or by wrapping a view that is already
 * inflated. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. The fields
 * are final and set once from the views a subclass passes to the constructor, so callers can read
 * them straight after inflate or bind returns.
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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import th.co.peltebex.wifioptimizer.R;

public abstract class FragmentAppMainBinding extends ViewDataBinding {
    @NonNull
    public final Button btOptimize;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SliderLayout sliderRouter;
    @NonNull
    public final Spinner spnModemBrand;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView txtChooseModem;
    @NonNull
    public final TextView txtNoticeModem;

    /**
     * Each view argument is stored unchanged, and _localFieldCount is passed up to ViewDataBinding
     * as the number of observed fields; the subclasses in this package pass 0.
     */
    protected FragmentAppMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btOptimize, ConstraintLayout constraintLayout, FloatingActionButton fab,
        ImageView imageView, SliderLayout sliderRouter, Spinner spnModemBrand, TextView textView,
        TextView txtChooseModem, TextView txtNoticeModem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btOptimize = btOptimize;
        this.constraintLayout = constraintLayout;
        this.fab = fab;
        this.imageView = imageView;
        this.sliderRouter = sliderRouter;
        this.spnModemBrand = spnModemBrand;
        this.textView = textView;
        this.txtChooseModem = txtChooseModem;
        this.txtNoticeModem = txtNoticeModem;
    }

    public static FragmentAppMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, passing true with a non-null root adds the new tree to root
        // instead of only using root for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentAppMainBinding>inflate(inflater, R.layout.fragment_app_main, root, attachToRoot, component);
    }

    public static FragmentAppMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // No parent is given, so the inflated tree stays detached and its root's layout parameters
        // are not resolved against any container.
        return DataBindingUtil.<FragmentAppMainBinding>inflate(inflater, R.layout.fragment_app_main, null, false, component);
    }

    public static FragmentAppMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Looks up the binding for R.layout.fragment_app_main through ViewDataBinding, then casts
        // the result, so whatever that lookup returns must extend this class.
        return (FragmentAppMainBinding)bind(component, view, R.layout.fragment_app_main);
    }
}
