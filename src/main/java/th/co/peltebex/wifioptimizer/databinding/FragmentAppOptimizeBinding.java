/*
 * Exposes the four views of fragment_app_optimize as public fields and offers static inflate and
 * bind methods. A concrete subclass finds the views and passes them to the protected constructor.
 * The static methods let DataBindingUtil build the binding for this layout id and return it as
 * this type. Overloads without a component use DataBindingUtil's default component.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import th.co.peltebex.wifioptimizer.R;

/**
 * Base type for the fragment_app_optimize layout: the phase image, the status text, the progress bar and the exit button.
 */
public abstract class FragmentAppOptimizeBinding extends ViewDataBinding {
    @NonNull
    public final Button btExit;
    @NonNull
    public final ImageView imgWifiSignal;
    @NonNull
    public final ProgressBar progressBarOptimize;
    @NonNull
    public final TextView tvOptimizeStatus;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields; the shown
     * subclass passes 0.
     */
    protected FragmentAppOptimizeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btExit, ImageView imgWifiSignal, ProgressBar progressBarOptimize, TextView tvOptimizeStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btExit = btExit;
        this.imgWifiSignal = imgWifiSignal;
        this.progressBarOptimize = progressBarOptimize;
        this.tvOptimizeStatus = tvOptimizeStatus;
    }

    public static FragmentAppOptimizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppOptimizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies the layout params. Only when attachToRoot is true does it also receive the
     * inflated layout.
     */
    public static FragmentAppOptimizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentAppOptimizeBinding>inflate(inflater, R.layout.fragment_app_optimize, root, attachToRoot, component);
    }

    public static FragmentAppOptimizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // With no parent, the root's layout attributes are not resolved and the view stays
        // unattached until the caller adds it.
        return DataBindingUtil.<FragmentAppOptimizeBinding>inflate(inflater, R.layout.fragment_app_optimize, null, false, component);
    }

    public static FragmentAppOptimizeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Hands the layout id to ViewDataBinding's bind and casts the binding it returns to this
        // type.
        return (FragmentAppOptimizeBinding)bind(component, view, R.layout.fragment_app_optimize);
    }
}
