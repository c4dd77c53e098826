/*
 * Binds the fragment_app_my_profile_backup layout directly, without an abstract parent: the class
 * maps its sixteen id-bearing views plus the root, exposes them as final fields and carries its
 * own static factories. Inflating through DataBindingUtil or binding an existing view both end in
 * the public constructor, which calls mapBindings once and casts each slot. The view passed to
 * bind must carry the tag "layout/fragment_app_my_profile_backup_0", otherwise a RuntimeException
 * is thrown before any field is set. There are no variables or observed fields, so the single
 * dirty bit only marks whether the first rebind has run.
 */
package th.co.peltebex.wifioptimizer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import th.co.peltebex.wifioptimizer.R;

public class FragmentAppMyProfileBackupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Sixteen ids take slots 1 to 16 and slot 0 is the root, so mapBindings is asked for 17
        // slots; adding an id means adding a slot here and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.r_layout_profile, 1);
        sViewsWithIds.put(R.id.txtWifiStatus, 2);
        sViewsWithIds.put(R.id.r_layout_profile_detail, 3);
        sViewsWithIds.put(R.id.imgWifiCir, 4);
        sViewsWithIds.put(R.id.txtCurrentModemBrand, 5);
        sViewsWithIds.put(R.id.txtCurrentModemBrandValue, 6);
        sViewsWithIds.put(R.id.txtCurrentSSID, 7);
        sViewsWithIds.put(R.id.txtCurrentSSIDValue, 8);
        sViewsWithIds.put(R.id.txtCurrentChannel, 9);
        sViewsWithIds.put(R.id.txtCurrentChannelValue, 10);
        sViewsWithIds.put(R.id.eplResultChannel, 11);
        sViewsWithIds.put(R.id.eplWifiDetected, 12);
        sViewsWithIds.put(R.id.txtBestChannel, 13);
        sViewsWithIds.put(R.id.btGoToOptimizePage, 14);
        sViewsWithIds.put(R.id.fab, 15);
        sViewsWithIds.put(R.id.testFab, 16);
    }
    // views
    @NonNull
    public final android.widget.Button btGoToOptimizePage;
    @NonNull
    public final android.widget.ExpandableListView eplResultChannel;
    @NonNull
    public final android.widget.ExpandableListView eplWifiDetected;
    @NonNull
    public final android.support.design.widget.FloatingActionButton fab;
    @NonNull
    public final android.widget.ImageView imgWifiCir;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rLayoutProfile;
    @NonNull
    public final android.widget.RelativeLayout rLayoutProfileDetail;
    @NonNull
    public final android.support.design.widget.FloatingActionButton testFab;
    @NonNull
    public final android.widget.TextView txtBestChannel;
    @NonNull
    public final android.widget.TextView txtCurrentChannel;
    @NonNull
    public final android.widget.TextView txtCurrentChannelValue;
    @NonNull
    public final android.widget.TextView txtCurrentModemBrand;
    @NonNull
    public final android.widget.TextView txtCurrentModemBrandValue;
    @NonNull
    public final android.widget.TextView txtCurrentSSID;
    @NonNull
    public final android.widget.TextView txtCurrentSSIDValue;
    @NonNull
    public final android.widget.TextView txtWifiStatus;

    public FragmentAppMyProfileBackupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The parent receives 0 observed fields because the layout binds no observable data.
        super(bindingComponent, root, 0);
        // Each id registered above lands at its index, e.g. R.id.btGoToOptimizePage at 14, which
        // the next line casts to Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btGoToOptimizePage = (android.widget.Button) bindings[14];
        this.eplResultChannel = (android.widget.ExpandableListView) bindings[11];
        this.eplWifiDetected = (android.widget.ExpandableListView) bindings[12];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[15];
        this.imgWifiCir = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout marker tag on the root once the slot lookup has used it.
        this.mboundView0.setTag(null);
        this.rLayoutProfile = (android.widget.RelativeLayout) bindings[1];
        this.rLayoutProfileDetail = (android.widget.RelativeLayout) bindings[3];
        this.testFab = (android.support.design.widget.FloatingActionButton) bindings[16];
        this.txtBestChannel = (android.widget.TextView) bindings[13];
        this.txtCurrentChannel = (android.widget.TextView) bindings[9];
        this.txtCurrentChannelValue = (android.widget.TextView) bindings[10];
        this.txtCurrentModemBrand = (android.widget.TextView) bindings[5];
        this.txtCurrentModemBrandValue = (android.widget.TextView) bindings[6];
        this.txtCurrentSSID = (android.widget.TextView) bindings[7];
        this.txtCurrentSSIDValue = (android.widget.TextView) bindings[8];
        this.txtWifiStatus = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets bit 0 and schedules executeBindings, so the binding reports pending work until that
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no expression or variable needs its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means a rebind is queued and has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // The layout declares no variables, so every id returns false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static FragmentAppMyProfileBackupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true and a non-null root the new tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAppMyProfileBackupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This path goes through DataBindingUtil rather than through the bind method below, so the
        // tag check in that method is not run here.
        return DataBindingUtil.<FragmentAppMyProfileBackupBinding>inflate(inflater, th.co.peltebex.wifioptimizer.R.layout.fragment_app_my_profile_backup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAppMyProfileBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAppMyProfileBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, so the tag check below applies to
        // this path.
        return bind(inflater.inflate(th.co.peltebex.wifioptimizer.R.layout.fragment_app_my_profile_backup, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAppMyProfileBackupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAppMyProfileBackupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout marker tag is how this class confirms the view came from its own layout; a
        // view from any other layout, or one whose tag was already cleared, fails here.
        if (!"layout/fragment_app_my_profile_backup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding and walks the view tree again.
        return new FragmentAppMyProfileBackupBinding(bindingComponent, view);
    }
}
