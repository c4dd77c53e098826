package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for the layout-large variant of fragment_router_login_alert. The variant has the same views and ids, so it maps
 * them as FragmentRouterLoginAlertBindingImpl does.
 */
public class FragmentRouterLoginAlertBindingLargeImpl extends FragmentRouterLoginAlertBindingImpl {

    public FragmentRouterLoginAlertBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
