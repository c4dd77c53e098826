/*
 * Fills the result alert binding's view fields in one pass. The public constructor has mapBindings
 * gather the views by id into a seven-slot array, and the private constructor hands them to the
 * base class. With no variables or observed fields, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag.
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
 * Binding for fragment_show_result_alert with no variables and no observed fields. It only looks up the views once.
 */
public class FragmentShowResultAlertBindingImpl extends FragmentShowResultAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the six ids take slots 1 to 6, which is why mapBindings below is
        // sized 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ln_layout_blue, 1);
        sViewsWithIds.put(R.id.tv_show_status_title, 2);
        sViewsWithIds.put(R.id.img_show_status, 3);
        sViewsWithIds.put(R.id.tv_optimize_result, 4);
        sViewsWithIds.put(R.id.tv_show_status_detail, 5);
        sViewsWithIds.put(R.id.bt_show_status_postive, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShowResultAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built in the this() argument because the super call must come first and
        // needs six of its slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentShowResultAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow the base constructor's alphabetical order, not slot order: slot 6, the
        // positive button, goes first, and slot 2, the title, goes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Clearing the flag under the lock is what lets hasPendingBindings report false after
            // a rebind; there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
