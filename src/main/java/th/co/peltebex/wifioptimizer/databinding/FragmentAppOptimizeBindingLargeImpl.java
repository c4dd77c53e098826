package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for the layout-large variant of fragment_app_optimize. The variant has the same views and ids, so it maps
 * them as FragmentAppOptimizeBindingImpl does.
 */
public class FragmentAppOptimizeBindingLargeImpl extends FragmentAppOptimizeBindingImpl {

    public FragmentAppOptimizeBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
