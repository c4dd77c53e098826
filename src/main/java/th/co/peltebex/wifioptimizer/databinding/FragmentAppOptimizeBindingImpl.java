/*
 * Fills the fields of FragmentAppOptimizeBinding from an inflated fragment_app_optimize.
 * mapBindings collects the root and four views with ids into a five-slot array once. The private
 * constructor casts the slots into the super call, then tags the root and marks a pass as pending.
 * A pass has nothing to bind, so it only clears the dirty flag.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import th.co.peltebex.wifioptimizer.R;

/**
 * Binding for fragment_app_optimize with no variables and no observed fields. It only looks up the views once.
 */
public class FragmentAppOptimizeBindingImpl extends FragmentAppOptimizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout and these four ids take slots 1 to 4, so mapBindings is
        // asked for 5 slots.
        sViewsWithIds.put(R.id.img_wifi_signal, 1);
        sViewsWithIds.put(R.id.tv_optimize_status, 2);
        sViewsWithIds.put(R.id.progress_bar_optimize, 3);
        sViewsWithIds.put(R.id.bt_exit, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAppOptimizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAppOptimizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not the slots, so btExit comes
        // first from slot 4. A renumbered id must have its index changed here too. The 0 is the
        // count of observed fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones field initializer ran when super returned. invalidateAll now sets the flag
        // to 1, and both values read as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Shares the lock with executeBindings and hasPendingBindings. The flag is set
                // before requestRebind so the requested pass sees it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // Always false, because nothing can be set here.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero ends the pending state. The copied flags are not read afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
