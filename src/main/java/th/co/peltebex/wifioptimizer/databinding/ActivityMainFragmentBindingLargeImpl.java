/*
 * Binds the activity_main_fragment views exactly as the other implementations in the package do:
 * one pass of mapBindings fills twelve slots from the id table below, the slots are cast to the
 * parent's fields, and the root is tagged. With no variables or observable fields declared,
 * setVariable returns false for every id, onFieldChange ignores all changes and executeBindings
 * only resets the dirty flag.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMainFragmentBindingLargeImpl extends ActivityMainFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View id to slot index; the root takes slot 0, which has no entry, so the ids fill 1 to
        // 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.toolbar, 1);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.tv_toolbar_true, 2);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.tv_toolbar_optimizer, 3);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.tabs, 4);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.viewPager, 5);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.drawerPane, 6);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.profileBox, 7);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.avatar, 8);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.tvAppVersionHeader, 9);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.tvAppVersionDesc, 10);
        sViewsWithIds.put(th.co.peltebex.wifioptimizer.R.id.navList, 11);
    }

    public ActivityMainFragmentBindingLargeImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 covers slot 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainFragmentBindingLargeImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields by the table above: toolbar from 1, tabs from 4, viewPager from 5. A
        // local field count of 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ListView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.design.widget.TabLayout) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[5]
            );
        this.drawerLayout.setTag(null);
        // The binding is stored as the root's tag so it can be found from the view later;
        // invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices: any nonzero value means a bind is pending.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
