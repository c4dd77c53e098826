/*
 * Connects the views of an inflated fragment_app_my_profile to the fields of its base binding. The
 * public constructor has mapBindings walk the tree into a 20-slot array and hands it to the
 * private constructor. That constructor casts each slot and passes the views up in one super call.
 * It then records the binding on the root and marks a pass as pending, which only clears the dirty
 * flag because nothing is bound.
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
 * Binding for fragment_app_my_profile with no variables and no observed fields. It only looks up the views once.
 */
public class FragmentAppMyProfileBindingImpl extends FragmentAppMyProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root CoordinatorLayout and the 19 ids take slots 1 to 19, so the array
        // holds 20 entries.
        sViewsWithIds.put(R.id.txtWifiStatus, 1);
        sViewsWithIds.put(R.id.imgWifiCir, 2);
        sViewsWithIds.put(R.id.txtWifiStatusValue, 3);
        sViewsWithIds.put(R.id.cstLayoutWifiStatus, 4);
        sViewsWithIds.put(R.id.cstLayoutProfileDetail, 5);
        sViewsWithIds.put(R.id.txtCurrentSSID, 6);
        sViewsWithIds.put(R.id.txtCurrentSSIDValue, 7);
        sViewsWithIds.put(R.id.txtCurrentChannel, 8);
        sViewsWithIds.put(R.id.txtCurrentChannelValue, 9);
        sViewsWithIds.put(R.id.txtCurrentModemBrand, 10);
        sViewsWithIds.put(R.id.txtCurrentModemBrandValue, 11);
        sViewsWithIds.put(R.id.txtBestChannel, 12);
        sViewsWithIds.put(R.id.btGoToOptimizePage, 13);
        sViewsWithIds.put(R.id.eplResultChannel, 14);
        sViewsWithIds.put(R.id.eplWifiDetected, 15);
        sViewsWithIds.put(R.id.rootScrollView, 16);
        sViewsWithIds.put(R.id.cstLayoutProfileRoot, 17);
        sViewsWithIds.put(R.id.fab, 18);
        sViewsWithIds.put(R.id.testFab, 19);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentAppMyProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must be built inside this(...) because the views are super arguments and a
        // constructor call has to come first. This way the tree is walked once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAppMyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names, not the slots.
        // btGoToOptimizePage is slot 13 but comes first, and fab at slot 18 is the seventh
        // argument. A new or renumbered id needs its cast placed and indexed to match. The 0 is
        // the count of observed fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.ExpandableListView) bindings[14]
            , (android.widget.ExpandableListView) bindings[15]
            , (android.support.design.widget.FloatingActionButton) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[16]
            , (android.support.design.widget.FloatingActionButton) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag stores this binding on the root so a lookup
        // of the root's binding finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field's all-ones initializer has already run, since field initializers run once
        // super returns. invalidateAll replaces it with 1, and either nonzero value counts as
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock that executeBindings uses, and before requestRebind, so the
                // pass it asks for sees the flag.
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
        // No field is observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only the reset to zero matters: it ends the pending state that hasPendingBindings
            // reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
