/*
 * Maps layout resource ids and root-view tags to data-binding objects for the app's layouts.
 * getDataBinder takes a layout id and an inflated root view and returns a binding. It either
 * builds a variant-specific implementation chosen by the view's tag or hands off to the layout
 * binding class's static bind method. getLayoutId works in the other direction, turning a tag
 * string such as "layout/drawer_item_0" into its layout id, and convertBrIdToString turns a
 * numeric binding-variable id into its name through a static table. The class keeps no instance
 * state, so its methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.databinding.ActivityMainFragmentBindingImpl;
import th.co.peltebex.wifioptimizer.databinding.ActivityMainFragmentBindingLargeImpl;
import th.co.peltebex.wifioptimizer.databinding.ActivityMainFragmentBindingXlargeImpl;
import th.co.peltebex.wifioptimizer.databinding.DrawerItemBinding;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppMainBindingImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppMainBindingLargeImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppMyProfileBackupBinding;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppMyProfileBindingImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppMyProfileBindingLargeImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppOptimizeBindingImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppOptimizeBindingLargeImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentConfirmOptimizeAlertBindingImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentConfirmOptimizeAlertBindingLargeImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentOptimizeFailDialogBinding;
import th.co.peltebex.wifioptimizer.databinding.FragmentOtherModemManualBinding;
import th.co.peltebex.wifioptimizer.databinding.FragmentPrivacyPolicyBinding;
import th.co.peltebex.wifioptimizer.databinding.FragmentRouterLoginAlertBindingImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentRouterLoginAlertBindingLargeImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentShowResultAlertBindingImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentShowResultAlertBindingLargeImpl;
import th.co.peltebex.wifioptimizer.databinding.FragmentTestFomularBinding;
import th.co.peltebex.wifioptimizer.databinding.ListRouterGroupBinding;
import th.co.peltebex.wifioptimizer.databinding.ListRouterItemBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Ids not listed in the switch return null. For a layout with several variants, a view with no
   * tag throws RuntimeException, and a tag matching none of the variants throws
   * IllegalArgumentException. For example, activity_main_fragment with the tag
   * "layout-xlarge/activity_main_fragment_0" yields an ActivityMainFragmentBindingXlargeImpl.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Layouts with several resource variants pick their binding by the root view's tag
    switch(layoutId) {
      case  R.layout.activity_main_fragment: {
        // The tag names the resource folder and the layout file with a "_0" suffix, so it
        // identifies which variant file was inflated for this id.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The tag literals are distinct, so the order of these checks does not change the result.
        // Each equals is called on the literal, so a tag that is not a String fails every check
        // and reaches the throw below.
        if ("layout-large/activity_main_fragment_0".equals(tag)) {
          return new ActivityMainFragmentBindingLargeImpl(bindingComponent, view);
        }
        if ("layout/activity_main_fragment_0".equals(tag)) {
          return new ActivityMainFragmentBindingImpl(bindingComponent, view);
        }
        if ("layout-xlarge/activity_main_fragment_0".equals(tag)) {
          return new ActivityMainFragmentBindingXlargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_fragment is invalid. Received: " + tag);
      }
      // A layout with only one variant skips the tag check and passes the view to its binding
      // class's static bind method.
      case  R.layout.drawer_item: {
        return DrawerItemBinding.bind(view, bindingComponent);
      }
      // Only the default and large variants are accepted here, so an xlarge tag for this layout
      // throws rather than binding.
      case  R.layout.fragment_app_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-large/fragment_app_main_0".equals(tag)) {
          return new FragmentAppMainBindingLargeImpl(bindingComponent, view);
        }
        if ("layout/fragment_app_main_0".equals(tag)) {
          return new FragmentAppMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_main is invalid. Received: " + tag);
      }
      case  R.layout.fragment_app_my_profile: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-large/fragment_app_my_profile_0".equals(tag)) {
          return new FragmentAppMyProfileBindingLargeImpl(bindingComponent, view);
        }
        if ("layout/fragment_app_my_profile_0".equals(tag)) {
          return new FragmentAppMyProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_my_profile is invalid. Received: " + tag);
      }
      // The backup profile layout is bound through its own class with a single variant, separate
      // from the two variants of fragment_app_my_profile above.
      case  R.layout.fragment_app_my_profile_backup: {
        return FragmentAppMyProfileBackupBinding.bind(view, bindingComponent);
      }
      // Same two-variant check as above, with the default variant tested first, which has no
      // effect since the tags differ.
      case  R.layout.fragment_app_optimize: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_app_optimize_0".equals(tag)) {
          return new FragmentAppOptimizeBindingImpl(bindingComponent, view);
        }
        if ("layout-large/fragment_app_optimize_0".equals(tag)) {
          return new FragmentAppOptimizeBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_optimize is invalid. Received: " + tag);
      }
      case  R.layout.fragment_confirm_optimize_alert: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_confirm_optimize_alert_0".equals(tag)) {
          return new FragmentConfirmOptimizeAlertBindingImpl(bindingComponent, view);
        }
        if ("layout-large/fragment_confirm_optimize_alert_0".equals(tag)) {
          return new FragmentConfirmOptimizeAlertBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_optimize_alert is invalid. Received: " + tag);
      }
      case  R.layout.fragment_optimize_fail_dialog: {
        return FragmentOptimizeFailDialogBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_other_modem_manual: {
        return FragmentOtherModemManualBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_privacy_policy: {
        return FragmentPrivacyPolicyBinding.bind(view, bindingComponent);
      }
      // Tags from any other folder, such as xlarge, are rejected with IllegalArgumentException.
      case  R.layout.fragment_router_login_alert: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_router_login_alert_0".equals(tag)) {
          return new FragmentRouterLoginAlertBindingImpl(bindingComponent, view);
        }
        if ("layout-large/fragment_router_login_alert_0".equals(tag)) {
          return new FragmentRouterLoginAlertBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_router_login_alert is invalid. Received: " + tag);
      }
      case  R.layout.fragment_show_result_alert: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-large/fragment_show_result_alert_0".equals(tag)) {
          return new FragmentShowResultAlertBindingLargeImpl(bindingComponent, view);
        }
        if ("layout/fragment_show_result_alert_0".equals(tag)) {
          return new FragmentShowResultAlertBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_result_alert is invalid. Received: " + tag);
      }
      // The remaining cases are all single-variant layouts handled the same way as drawer_item.
      case  R.layout.fragment_test_fomular: {
        return FragmentTestFomularBinding.bind(view, bindingComponent);
      }
      case  R.layout.list_router_group: {
        return ListRouterGroupBinding.bind(view, bindingComponent);
      }
      case  R.layout.list_router_item: {
        return ListRouterItemBinding.bind(view, bindingComponent);
      }
    }
    // Unknown layout ids fall out of the switch and return null rather than throwing, so callers
    // must check the result for null.
    return null;
  }
  /**
   * The overload that takes several root views returns null for every layout id, so none of these
   * layouts can be bound from a view array.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Returns 0 for a null or unrecognised tag. Several tags can map to one layout:
   * "layout/fragment_app_main_0" and "layout-large/fragment_app_main_0" both return
   * R.layout.fragment_app_main. The set of tags matches the tags accepted by getDataBinder, so a
   * tag resolved here can be bound there.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Each case label is the String.hashCode of the single tag that case's equals checks.
    // Switching on the hash narrows the search to one candidate, and equals then confirms the
    // match because different strings can share a hash. Renaming a tag requires changing its
    // label, or the lookup ends in 0.
    final int code = tag.hashCode();
    switch(code) {
      case -2078502414: {
        if(tag.equals("layout/fragment_app_main_0")) {
          return R.layout.fragment_app_main;
        }
        // When the hash matches but the string does not, the break leaves the switch and the
        // method ends at return 0.
        break;
      }
      case -2014234976: {
        if(tag.equals("layout-large/fragment_app_main_0")) {
          return R.layout.fragment_app_main;
        }
        break;
      }
      case -1801477886: {
        if(tag.equals("layout/fragment_optimize_fail_dialog_0")) {
          return R.layout.fragment_optimize_fail_dialog;
        }
        break;
      }
      case -1624221020: {
        if(tag.equals("layout/fragment_privacy_policy_0")) {
          return R.layout.fragment_privacy_policy;
        }
        break;
      }
      case -1587494308: {
        if(tag.equals("layout/activity_main_fragment_0")) {
          return R.layout.activity_main_fragment;
        }
        break;
      }
      case -1323798723: {
        if(tag.equals("layout-large/fragment_app_my_profile_0")) {
          return R.layout.fragment_app_my_profile;
        }
        break;
      }
      case -584888582: {
        if(tag.equals("layout/fragment_test_fomular_0")) {
          return R.layout.fragment_test_fomular;
        }
        break;
      }
      case -440542610: {
        if(tag.equals("layout-large/activity_main_fragment_0")) {
          return R.layout.activity_main_fragment;
        }
        break;
      }
      case 189328308: {
        if(tag.equals("layout/fragment_confirm_optimize_alert_0")) {
          return R.layout.fragment_confirm_optimize_alert;
        }
        break;
      }
      case 214830806: {
        if(tag.equals("layout/list_router_group_0")) {
          return R.layout.list_router_group;
        }
        break;
      }
      case 473264579: {
        if(tag.equals("layout/fragment_show_result_alert_0")) {
          return R.layout.fragment_show_result_alert;
        }
        break;
      }
      case 813960933: {
        if(tag.equals("layout/fragment_other_modem_manual_0")) {
          return R.layout.fragment_other_modem_manual;
        }
        break;
      }
      case 1027879125: {
        if(tag.equals("layout-large/fragment_show_result_alert_0")) {
          return R.layout.fragment_show_result_alert;
        }
        break;
      }
      case 1086423574: {
        if(tag.equals("layout/fragment_app_optimize_0")) {
          return R.layout.fragment_app_optimize;
        }
        break;
      }
      // This is the only xlarge tag, and it matches the third branch for activity_main_fragment in
      // getDataBinder.
      case 1234137920: {
        if(tag.equals("layout-xlarge/activity_main_fragment_0")) {
          return R.layout.activity_main_fragment;
        }
        break;
      }
      case 1261969348: {
        if(tag.equals("layout-large/fragment_app_optimize_0")) {
          return R.layout.fragment_app_optimize;
        }
        break;
      }
      case 1415389995: {
        if(tag.equals("layout/fragment_router_login_alert_0")) {
          return R.layout.fragment_router_login_alert;
        }
        break;
      }
      case 1428571737: {
        if(tag.equals("layout-large/fragment_router_login_alert_0")) {
          return R.layout.fragment_router_login_alert;
        }
        break;
      }
      case 1555114804: {
        if(tag.equals("layout/fragment_app_my_profile_backup_0")) {
          return R.layout.fragment_app_my_profile_backup;
        }
        break;
      }
      case 1728297182: {
        if(tag.equals("layout/list_router_item_0")) {
          return R.layout.list_router_item;
        }
        break;
      }
      case 1775404303: {
        if(tag.equals("layout/fragment_app_my_profile_0")) {
          return R.layout.fragment_app_my_profile;
        }
        break;
      }
      case 1867565026: {
        if(tag.equals("layout-large/fragment_confirm_optimize_alert_0")) {
          return R.layout.fragment_confirm_optimize_alert;
        }
        break;
      }
      // drawer_item has only a default tag, matching its single bind call in getDataBinder.
      case 2093580013: {
        if(tag.equals("layout/drawer_item_0")) {
          return R.layout.drawer_item;
        }
        break;
      }
    }
    // 0 means no match for a null tag, an unknown hash, or a hash collision whose string differs.
    return 0;
  }
  /**
   * Ids below 0 or at or beyond the table length return null instead of throwing. With the current
   * one-entry table, id 0 returns "_all" and every other id returns null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * The table sits in a nested static class, and the array index is the numeric binding-variable
   * id.
   */
  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all", the only name in the table, so its length of 1 sets the upper bound
     * checked in convertBrIdToString.
     */
    static String[] sKeys = new String[] {
      "_all"};
  }
}
