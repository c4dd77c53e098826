/*
 * Fills the ten view fields of FragmentConfirmOptimizeAlertBinding from an inflated
 * fragment_confirm_optimize_alert. mapBindings walks the tree once into an 11-slot array. The
 * private constructor casts each slot into the super call, then records the binding on the root
 * and marks a pass as pending. A pass has nothing to bind, so it only resets the dirty flag.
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
 * Binding for fragment_confirm_optimize_alert with no variables and no observed fields. It only looks up the views once.
 */
public class FragmentConfirmOptimizeAlertBindingImpl extends FragmentConfirmOptimizeAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout and the ten ids take slots 1 to 10, which is why 11
        // slots are asked for.
        sViewsWithIds.put(R.id.tv_popup_title, 1);
        sViewsWithIds.put(R.id.img_otm_confirm_modem, 2);
        sViewsWithIds.put(R.id.tv_otm_confirm_ssid, 3);
        sViewsWithIds.put(R.id.tv_otm_confirm_ssid_value, 4);
        sViewsWithIds.put(R.id.tv_otm_confirm_mdoem_name, 5);
        sViewsWithIds.put(R.id.tv_otm_confirm_mdoem_name_value, 6);
        sViewsWithIds.put(R.id.tv_otm_confirm_channel_detail, 7);
        sViewsWithIds.put(R.id.tv_otm_confirm_question, 8);
        sViewsWithIds.put(R.id.bt_cancel, 9);
        sViewsWithIds.put(R.id.bt_confirm, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentConfirmOptimizeAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inside this(...) because the views must reach the super call, which
        // has to come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmOptimizeAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base fields' order, not the slots. btCancel is slot 9, btConfirm is
        // slot 10, and tvPopupTitle at slot 1 comes last. Swapping the two Button casts would
        // still compile, so the indexes must be checked against the ids.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones field initializer has run by now. invalidateAll sets the flag to 1, and
        // both values read as pending.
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
        // No field is observed, so nothing triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only the reset to zero has an effect: hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
