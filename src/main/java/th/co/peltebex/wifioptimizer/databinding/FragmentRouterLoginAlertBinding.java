/*
 * Declares the typed view fields of the router login alert layout: the router image and the
 * gateway, username and password inputs. It also provides the static entry points that inflate or
 * bind that layout. A subclass supplies the views through the protected constructor. The static
 * methods let the data binding library pick the class for this layout id and cast the result.
 * Overloads without a component pass the library's default component.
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
import android.widget.EditText;
import android.widget.ImageView;

import th.co.peltebex.wifioptimizer.R;

/**
 * Base type for the fragment_router_login_alert layout: the router image and the three login fields.
 */
public abstract class FragmentRouterLoginAlertBinding extends ViewDataBinding {
    @NonNull
    public final EditText editTxtDefaultGateway;
    @NonNull
    public final EditText editTxtPassword;
    @NonNull
    public final EditText editTxtUsername;
    @NonNull
    public final ImageView imgEditedRouter;

    /**
     * Views arrive in alphabetical field order, not in layout order, so a subclass must pass each
     * view in the matching position, with the gateway input first and the image last.
     */
    protected FragmentRouterLoginAlertBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        EditText editTxtDefaultGateway, EditText editTxtPassword, EditText editTxtUsername, ImageView imgEditedRouter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTxtDefaultGateway = editTxtDefaultGateway;
        this.editTxtPassword = editTxtPassword;
        this.editTxtUsername = editTxtUsername;
        this.imgEditedRouter = imgEditedRouter;
    }

    public static FragmentRouterLoginAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRouterLoginAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRouterLoginAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRouterLoginAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentRouterLoginAlertBinding>inflate(inflater, R.layout.fragment_router_login_alert, root, attachToRoot, component);
    }

    public static FragmentRouterLoginAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Passes a null parent and false, so the returned root is not attached anywhere.
        return DataBindingUtil.<FragmentRouterLoginAlertBinding>inflate(inflater, R.layout.fragment_router_login_alert, null, false, component);
    }

    public static FragmentRouterLoginAlertBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The class the library picks for this layout id must extend this type, or the cast throws
        // ClassCastException.
        return (FragmentRouterLoginAlertBinding)bind(component, view, R.layout.fragment_router_login_alert);
    }
}
