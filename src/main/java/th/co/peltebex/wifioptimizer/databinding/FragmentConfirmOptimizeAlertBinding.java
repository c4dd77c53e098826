/*
 * Exposes the ten views of the confirm dialog's fragment_confirm_optimize_alert layout as public
 * fields, with static inflate and bind methods. A concrete subclass locates the views and passes
 * them to the protected constructor in field order. The static methods ask DataBindingUtil to
 * build the binding for this layout id and return it as this type. Overloads without a component
 * use DataBindingUtil's default component.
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
import android.widget.TextView;

import th.co.peltebex.wifioptimizer.R;

/**
 * Base type for the fragment_confirm_optimize_alert layout: the texts, the modem image and the two buttons of the confirm dialog.
 */
public abstract class FragmentConfirmOptimizeAlertBinding extends ViewDataBinding {
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btConfirm;
    @NonNull
    public final ImageView imgOtmConfirmModem;
    @NonNull
    public final TextView tvOtmConfirmChannelDetail;
    @NonNull
    public final TextView tvOtmConfirmMdoemName;
    @NonNull
    public final TextView tvOtmConfirmMdoemNameValue;
    @NonNull
    public final TextView tvOtmConfirmQuestion;
    @NonNull
    public final TextView tvOtmConfirmSsid;
    @NonNull
    public final TextView tvOtmConfirmSsidValue;
    @NonNull
    public final TextView tvPopupTitle;

    /**
     * The ten views arrive in the order of the field names, with the buttons first. Two arguments
     * of the same type, such as btCancel and btConfirm, can be swapped by a caller without a
     * compile error and would then sit in the wrong fields.
     */
    protected FragmentConfirmOptimizeAlertBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btCancel, Button btConfirm, ImageView imgOtmConfirmModem, TextView tvOtmConfirmChannelDetail, TextView tvOtmConfirmMdoemName, TextView tvOtmConfirmMdoemNameValue, TextView tvOtmConfirmQuestion, TextView tvOtmConfirmSsid, TextView tvOtmConfirmSsidValue, TextView tvPopupTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.imgOtmConfirmModem = imgOtmConfirmModem;
        this.tvOtmConfirmChannelDetail = tvOtmConfirmChannelDetail;
        this.tvOtmConfirmMdoemName = tvOtmConfirmMdoemName;
        this.tvOtmConfirmMdoemNameValue = tvOtmConfirmMdoemNameValue;
        this.tvOtmConfirmQuestion = tvOtmConfirmQuestion;
        this.tvOtmConfirmSsid = tvOtmConfirmSsid;
        this.tvOtmConfirmSsidValue = tvOtmConfirmSsidValue;
        this.tvPopupTitle = tvPopupTitle;
    }

    public static FragmentConfirmOptimizeAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentConfirmOptimizeAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentConfirmOptimizeAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies the layout params. Only when attachToRoot is true is the inflated layout also
     * added to it.
     */
    public static FragmentConfirmOptimizeAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentConfirmOptimizeAlertBinding>inflate(inflater, R.layout.fragment_confirm_optimize_alert, root, attachToRoot, component);
    }

    public static FragmentConfirmOptimizeAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // With no parent, the root's layout attributes are not resolved and the caller adds the
        // view where it is needed.
        return DataBindingUtil.<FragmentConfirmOptimizeAlertBinding>inflate(inflater, R.layout.fragment_confirm_optimize_alert, null, false, component);
    }

    public static FragmentConfirmOptimizeAlertBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Passes the layout id to ViewDataBinding's bind and casts the binding it returns to this
        // type.
        return (FragmentConfirmOptimizeAlertBinding)bind(component, view, R.layout.fragment_confirm_optimize_alert);
    }
}
