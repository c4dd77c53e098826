/*
 * Holds the views of one inflated drawer_item row so callers reach them without findViewById. The
 * constructor walks the row's tree once, records this binding on the root and marks one pass as
 * pending. With no variables or observed fields, that pass only clears the dirty flag. The
 * parentless inflate and the bind methods check the root's layout tag before they call the
 * constructor.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import th.co.peltebex.wifioptimizer.R;

/**
 * Binding for one drawer_item row: the item's icon, title and subtitle.
 */
public class DrawerItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives each view id its slot in the array from mapBindings. Slot 0 is the root
        // LinearLayout, so the three ids take 1 to 3.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
    }
    // views
    public final android.widget.ImageView icon;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    public DrawerItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is one more than the highest slot in sViewsWithIds. An id added at slot 4
        // would need the size raised to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.title = (android.widget.TextView) bindings[2];
        this.subtitle = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, and setRootTag then stores this binding on the
        // root. A second bind on the same view therefore sees a null tag and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks one pass as pending. Nothing is bound, so the pass only resets the flag in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings and executeBindings, so a set can't slip
        // between the read and the clear. The flag is set before requestRebind so the pass it asks
        // for finds it set.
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
            // Always false, because no variable is declared here, so every id is refused.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero is what makes hasPendingBindings report false after a pass. The
            // copied value is not used for anything else.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DrawerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DrawerItemBinding>inflate(inflater, R.layout.drawer_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DrawerItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout attributes turn into no LayoutParams. The
        // view then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.drawer_item, null, false), bindingComponent);
    }
    @NonNull
    public static DrawerItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of a freshly inflated drawer_item carries this tag. A child view, another
        // layout or an already bound root, whose tag is now null, throws.
        if (!"layout/drawer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerItemBinding(bindingComponent, view);
    }
}
