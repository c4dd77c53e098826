/*
 * Keeps direct references to the close button and the policy text view of the
 * fragment_privacy_policy layout, so callers use fields instead of looking views up by id. Every
 * static inflate or bind path ends in one of two places: the data binding library's inflate for
 * this layout, or this class's constructor after a tag check. The constructor maps the views once
 * and marks the binding dirty. With no variables or observed fields, the remaining overrides only
 * set, test and clear that dirty flag.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import th.co.peltebex.wifioptimizer.R;

/**
 * Binding for the fragment_privacy_policy layout: the close button and the policy text.
 */
public class FragmentPrivacyPolicyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills: the button goes to
        // slot 1 and the text view to slot 2, with slot 0 left for the layout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_close_privacy_policy, 1);
        sViewsWithIds.put(R.id.tv_privacy_policy, 2);
    }
    // views
    public final android.widget.Button btClosePrivacyPolicy;
    public final android.widget.TextView tvPrivacyPolicy;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    /**
     * Field initialisers have already set mDirtyFlags to -1 when this body runs, and invalidateAll
     * at its end narrows it to one bit and requests a rebind.
     */
    public FragmentPrivacyPolicyBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 is slot 0 plus the two mapped ids; the casts below read slots 0 to 2 of this
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btClosePrivacyPolicy = (android.widget.Button) bindings[1];
        this.tvPrivacyPolicy = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag of the slot-0 layout, which is the same tag that bind compares with
        // the layout marker.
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
        // Taking and clearing the flags under the lock is the whole rebind here, so a later
        // hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPrivacyPolicyBinding>inflate(inflater, R.layout.fragment_privacy_policy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check runs on the new
        // view.
        return bind(inflater.inflate(R.layout.fragment_privacy_policy, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPrivacyPolicyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyPolicyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails here and raises a RuntimeException
        // naming the tag it had.
        if (!"layout/fragment_privacy_policy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPrivacyPolicyBinding(bindingComponent, view);
    }
}
