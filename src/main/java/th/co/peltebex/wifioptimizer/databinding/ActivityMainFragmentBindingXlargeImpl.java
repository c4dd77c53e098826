/*
 * Provides one more binding for activity_main_fragment whose code matches the other two
 * implementations line for line. mapBindings runs once over the root and fills a twelve-element
 * array using the id table, and the constructor casts each element into the matching parent field.
 * No variables or observables exist, so the only state is the dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMainFragmentBindingXlargeImpl extends ActivityMainFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each mapped id gets a fixed index from 1 to 11; index 0 holds the root view.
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

    public ActivityMainFragmentBindingXlargeImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve entries: the root plus the eleven ids listed in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainFragmentBindingXlargeImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of casts follows the parent constructor's parameters, not the slot numbers:
        // avatar comes first from slot 8, then drawerLayout from slot 0.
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
        setRootTag(root);
        // Setting the root tag before invalidateAll ties this binding to the view tree ahead of
        // the first scheduled rebind.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are known to this layout, so every call reports false.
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
        // Reads and clears the flag under the lock so hasPendingBindings turns false; nothing is
        // bound from the copied value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
