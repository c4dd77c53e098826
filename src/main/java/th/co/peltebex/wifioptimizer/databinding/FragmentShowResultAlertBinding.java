/*
 * Declares the typed view fields of the result alert layout: the blue header layout, the status
 * title, image and detail texts, the optimize result text and the positive button. It also
 * provides static methods that inflate or bind that layout. A subclass supplies the views through
 * the protected constructor. The static methods let the data binding library pick the class for
 * this layout id and cast the result. Overloads without a component use the library's default
 * component.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import th.co.peltebex.wifioptimizer.R;

/**
 * Base type for the fragment_show_result_alert layout: the coloured header, the result texts and the button.
 */
public abstract class FragmentShowResultAlertBinding extends ViewDataBinding {
    @NonNull
    public final Button btShowStatusPostive;
    @NonNull
    public final ImageView imgShowStatus;
    @NonNull
    public final LinearLayout lnLayoutBlue;
    @NonNull
    public final TextView tvOptimizeResult;
    @NonNull
    public final TextView tvShowStatusDetail;
    @NonNull
    public final TextView tvShowStatusTitle;

    /**
     * Views arrive in alphabetical field order, not in layout order, so a subclass must match
     * positions exactly: the button comes first and the title text last.
     */
    protected FragmentShowResultAlertBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btShowStatusPostive, ImageView imgShowStatus, LinearLayout lnLayoutBlue, TextView tvOptimizeResult, TextView tvShowStatusDetail, TextView tvShowStatusTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btShowStatusPostive = btShowStatusPostive;
        this.imgShowStatus = imgShowStatus;
        this.lnLayoutBlue = lnLayoutBlue;
        this.tvOptimizeResult = tvOptimizeResult;
        this.tvShowStatusDetail = tvShowStatusDetail;
        this.tvShowStatusTitle = tvShowStatusTitle;
    }

    public static FragmentShowResultAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentShowResultAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentShowResultAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentShowResultAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentShowResultAlertBinding>inflate(inflater, R.layout.fragment_show_result_alert, root, attachToRoot, component);
    }

    public static FragmentShowResultAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
        // itself.
        return DataBindingUtil.<FragmentShowResultAlertBinding>inflate(inflater, R.layout.fragment_show_result_alert, null, false, component);
    }

    public static FragmentShowResultAlertBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The class the library picks for this layout id must extend this type, or the cast throws
        // ClassCastException.
        return (FragmentShowResultAlertBinding)bind(component, view, R.layout.fragment_show_result_alert);
    }
}
