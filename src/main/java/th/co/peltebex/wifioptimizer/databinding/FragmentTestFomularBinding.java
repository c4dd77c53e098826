/*
 * Holds direct references to the views given ids in the fragment_test_fomular layout: a sub title,
 * thirteen channel title and value text pairs, one more text view and an SSID detail list. The
 * static table gives each id a slot, the constructor asks mapBindings to fill a 30-slot array from
 * the inflated tree, and each slot is cast into a public field. The layout binds no variables or
 * expressions, so the dirty-flag methods only track whether a rebind was requested, and
 * executeBindings just clears that flag. Callers get an instance through inflate or bind, and both
 * end in the tag-checked constructor.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import th.co.peltebex.wifioptimizer.R;

public class FragmentTestFomularBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; slot 0 is kept for the root
        // ConstraintLayout, so the 29 ids use slots 1 to 29 and the array needs 30 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sub_title, 1);
        sViewsWithIds.put(R.id.ch1_title, 2);
        sViewsWithIds.put(R.id.ch1_value, 3);
        sViewsWithIds.put(R.id.ch2_title, 4);
        sViewsWithIds.put(R.id.ch2_value, 5);
        sViewsWithIds.put(R.id.ch3_title, 6);
        sViewsWithIds.put(R.id.ch3_value, 7);
        sViewsWithIds.put(R.id.ch4_title, 8);
        sViewsWithIds.put(R.id.ch4_value, 9);
        sViewsWithIds.put(R.id.ch5_title, 10);
        sViewsWithIds.put(R.id.ch5_value, 11);
        sViewsWithIds.put(R.id.ch6_title, 12);
        sViewsWithIds.put(R.id.ch6_value, 13);
        sViewsWithIds.put(R.id.ch7_title, 14);
        sViewsWithIds.put(R.id.ch7_value, 15);
        sViewsWithIds.put(R.id.ch8_title, 16);
        sViewsWithIds.put(R.id.ch8_value, 17);
        sViewsWithIds.put(R.id.ch9_title, 18);
        sViewsWithIds.put(R.id.ch9_value, 19);
        sViewsWithIds.put(R.id.ch10_title, 20);
        sViewsWithIds.put(R.id.ch10_value, 21);
        sViewsWithIds.put(R.id.ch11_title, 22);
        sViewsWithIds.put(R.id.ch11_value, 23);
        sViewsWithIds.put(R.id.ch12_title, 24);
        sViewsWithIds.put(R.id.ch12_value, 25);
        sViewsWithIds.put(R.id.ch13_title, 26);
        sViewsWithIds.put(R.id.ch13_value, 27);
        sViewsWithIds.put(R.id.textView10, 28);
        sViewsWithIds.put(R.id.list_ssid_detail, 29);
    }
    // views
    public final android.widget.TextView ch10Title;
    public final android.widget.TextView ch10Value;
    public final android.widget.TextView ch11Title;
    public final android.widget.TextView ch11Value;
    public final android.widget.TextView ch12Title;
    public final android.widget.TextView ch12Value;
    public final android.widget.TextView ch13Title;
    public final android.widget.TextView ch13Value;
    public final android.widget.TextView ch1Title;
    public final android.widget.TextView ch1Value;
    public final android.widget.TextView ch2Title;
    public final android.widget.TextView ch2Value;
    public final android.widget.TextView ch3Title;
    public final android.widget.TextView ch3Value;
    public final android.widget.TextView ch4Title;
    public final android.widget.TextView ch4Value;
    public final android.widget.TextView ch5Title;
    public final android.widget.TextView ch5Value;
    public final android.widget.TextView ch6Title;
    public final android.widget.TextView ch6Value;
    public final android.widget.TextView ch7Title;
    public final android.widget.TextView ch7Value;
    public final android.widget.TextView ch8Title;
    public final android.widget.TextView ch8Value;
    public final android.widget.TextView ch9Title;
    public final android.widget.TextView ch9Value;
    public final android.widget.ListView listSsidDetail;
    @Nullable
    private final android.support.constraint.ConstraintLayout mboundView0;
    public final android.widget.TextView subTitle;
    public final android.widget.TextView textView10;
    // runtime
    @NonNull
    private long mDirtyFlags = -1;

    public FragmentTestFomularBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no local fields, which matches
        // onFieldChange never handling one.
        super(bindingComponent, root, 0);
        // Walks the root tree once, putting each view listed in sViewsWithIds at its slot and the
        // root at slot 0; 30 is one more than the highest slot, 29.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.ch10Title = (android.widget.TextView) bindings[20];
        this.ch10Value = (android.widget.TextView) bindings[21];
        this.ch11Title = (android.widget.TextView) bindings[22];
        this.ch11Value = (android.widget.TextView) bindings[23];
        this.ch12Title = (android.widget.TextView) bindings[24];
        this.ch12Value = (android.widget.TextView) bindings[25];
        this.ch13Title = (android.widget.TextView) bindings[26];
        this.ch13Value = (android.widget.TextView) bindings[27];
        this.ch1Title = (android.widget.TextView) bindings[2];
        this.ch1Value = (android.widget.TextView) bindings[3];
        this.ch2Title = (android.widget.TextView) bindings[4];
        this.ch2Value = (android.widget.TextView) bindings[5];
        this.ch3Title = (android.widget.TextView) bindings[6];
        this.ch3Value = (android.widget.TextView) bindings[7];
        this.ch4Title = (android.widget.TextView) bindings[8];
        this.ch4Value = (android.widget.TextView) bindings[9];
        this.ch5Title = (android.widget.TextView) bindings[10];
        this.ch5Value = (android.widget.TextView) bindings[11];
        this.ch6Title = (android.widget.TextView) bindings[12];
        this.ch6Value = (android.widget.TextView) bindings[13];
        this.ch7Title = (android.widget.TextView) bindings[14];
        this.ch7Value = (android.widget.TextView) bindings[15];
        this.ch8Title = (android.widget.TextView) bindings[16];
        this.ch8Value = (android.widget.TextView) bindings[17];
        this.ch9Title = (android.widget.TextView) bindings[18];
        this.ch9Value = (android.widget.TextView) bindings[19];
        this.listSsidDetail = (android.widget.ListView) bindings[29];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Removes the layout tag that bind checked, now that the root view has been bound.
        this.mboundView0.setTag(null);
        this.subTitle = (android.widget.TextView) bindings[1];
        this.textView10 = (android.widget.TextView) bindings[28];
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Marks bit 0 dirty and schedules the first pass, which has nothing to bind but clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each access to mDirtyFlags after construction happens under this object's lock, so a
        // request and a running pass cannot interleave their updates.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass of the base class that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled here, so every call returns false and the passed value is
        // ignored.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the constructor passed 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags in one locked step, so a request that arrives during the
        // pass sets a fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static FragmentTestFomularBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestFomularBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against root and builds the binding; with
        // attachToRoot false, root only supplies layout parameters.
        return android.databinding.DataBindingUtil.<FragmentTestFomularBinding>inflate(inflater, th.co.peltebex.wifioptimizer.R.layout.fragment_test_fomular, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTestFomularBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestFomularBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container, then binds it with the given component.
        return bind(inflater.inflate(th.co.peltebex.wifioptimizer.R.layout.fragment_test_fomular, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTestFomularBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestFomularBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is this layout's marker string; a view from any other
        // layout gets a RuntimeException that names the tag found.
        if (!"layout/fragment_test_fomular_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTestFomularBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
