/*
 * Fills the abstract binding for activity_main_fragment: it walks the root view once, places each
 * view in a twelve-slot array by a fixed id-to-slot table and hands the slots to the parent
 * constructor. The layout declares no variables or observable fields, so setting a variable, field
 * change notification and executeBindings do no view work; only a one-bit dirty flag is set and
 * cleared.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMainFragmentBindingImpl extends ActivityMainFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for views found by id; slot 0 is left for the root, which has no entry
        // here.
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

    public ActivityMainFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: eleven id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot the table gave its id, e.g. avatar was put at 8 and navList
        // at 11; the root DrawerLayout comes from slot 0. The 0 before them says no local
        // observable fields are tracked.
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
        // Tags the root with this binding after clearing the DrawerLayout's own tag, and only then
        // schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used since there is nothing else to track.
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
