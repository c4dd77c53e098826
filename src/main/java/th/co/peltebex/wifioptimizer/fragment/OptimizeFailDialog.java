/*
 * Shows a failure or notice dialog whose title, message and buttons come from a JSON string given
 * to newInstance, or a fixed fallback when that string is "default". newInstance stores the string
 * in the fragment arguments. onCreateDialog reads it back, builds the click listeners, maps the
 * "type" field to a button set and creates the AlertDialog. A show listener restyles the buttons
 * once they exist, and onStart recolors the platform title views after the dialog starts. The
 * listeners send the user to the first pager page, Wi-Fi or location settings, or this app's store
 * listing.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.databinding.FragmentOptimizeFailDialogBinding;

public class OptimizeFailDialog extends DialogFragment {

    private final String TAG = "FRAG_OPTIMIZE_FAIL_DL";
    private TextView tvOptimizeFail;
    /**
     * Inflated on each onCreateDialog. Its root is the dialog's content view, and its
     * tvOptimizeFail holds the message text.
     */
    FragmentOptimizeFailDialogBinding binding;

    /**
     * Assigned by initialDialogButtonOnClickEventListener. They must exist before the builder
     * calls that take them, or the buttons would capture null listeners.
     */
    DialogInterface.OnClickListener oncClickDefault
            , onClickGoToProfilePage
            , onClickGoToWifiPage
            , onClickGoToInhouseStore
            , onClickGotToPlayStore
            , onClickGoToEnableGPS;

    /**
     * The framework re-creates a DialogFragment through its public no-argument constructor, so all
     * input travels in the arguments Bundle instead.
     */
    public OptimizeFailDialog() {
        // Mandatory Empty Constructor
    }

    /**
     * The string is either the literal "default" or a JSON object with "title", "content" and
     * "type" string keys. Stored under "dialogStructure", it survives fragment re-creation and is
     * read back in onCreateDialog.
     */
    public static OptimizeFailDialog newInstance(String jsonStringData) {
        Log.v("OPTIMIZE_FAIL_DIALOG","In NewInstance...");
        OptimizeFailDialog frag = new OptimizeFailDialog();
        Bundle args = new Bundle();
        args.putString("dialogStructure", jsonStringData);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stays null unless a type branch creates the dialog early; the check after the try block
        // creates it otherwise.
        AlertDialog alert = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the AlertDialog attaches the view itself.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_optimize_fail_dialog, null, false);
        // One font instance is shared by the title, the message and both buttons. It is final so
        // the show listener below can capture it.
        final Typeface normaltrueTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TLight.ttf");

        // Runs before the type dispatch so the listener fields are set when the builder stores
        // them.
        initialDialogButtonOnClickEventListener();

        TextView customTitle = new TextView(getActivity());
        customTitle.setGravity(Gravity.CENTER);
        customTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        customTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dialog_tile_background));
        customTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.tolBlue));
        customTitle.setTypeface(normaltrueTF);
        // setPadding takes raw pixels, while the text size above is in dip.
        customTitle.setPadding(0, 10, 0, 10);

        try {
            String dialogStructureRawData = getArguments().getString("dialogStructure");
            // The literal "default" skips JSON parsing entirely and selects the fixed title and
            // button in the else branch.
            if (!dialogStructureRawData.equals("default")) {
                // Deserialize
                JSONObject dialogStructure = new JSONObject(dialogStructureRawData);
                // getString throws JSONException when a key is missing, which jumps to the catch
                // block before any view or title is set on the builder.
                String dialogTitle = dialogStructure.getString("title");
                String dialogContent = dialogStructure.getString("content");
                String dialogType = dialogStructure.getString("type");

                binding.tvOptimizeFail.setText(dialogContent);
                binding.tvOptimizeFail.setTypeface(normaltrueTF);

                //call create with diff dialog type
                if (dialogType.equals(WifiOptimizerConstant.DIALOG_TYPE_NETWORK_CONNECTION_PROBLEM)) {
                    builder.setView(binding.getRoot())
                            .setPositiveButton(R.string.fragment_optimize_fail_confirm_br, onClickGoToWifiPage);
                } else if (dialogType.equals(WifiOptimizerConstant.DIALOG_TYPE_GET_APP_NEW_VERSION)) {
                    builder.setView(binding.getRoot())
                            .setPositiveButton(R.string.fragment_dialog_update_new_version_confirm_bt, onClickGotToPlayStore)
                            .setNegativeButton(R.string.fragment_dialog_update_new_version_cancel_bt, oncClickDefault);
                } else if (dialogType.equals(WifiOptimizerConstant.DIALOG_TYPE_NEED_UPDATE_APP_NEW_VERSION)) {
                    builder.setView(binding.getRoot())
                            .setPositiveButton(R.string.fragment_dialog_update_new_version_confirm_bt, onClickGotToPlayStore);
                    // Built here, not at the end, so the non-cancelable flags apply to this
                    // instance; the null check below keeps it. The fragment's own flag is set
                    // too, since it is applied to the dialog once the dialog is created.
                    alert = builder.create();
                    alert.setCustomTitle(customTitle); // its text is set below
                    alert.setCanceledOnTouchOutside(false);
                    alert.setCancelable(false);
                    setCancelable(false);
                } else if (dialogType.equals(WifiOptimizerConstant.DIALOG_TYPE_ENABLE_GPS)) {
                    builder.setView(binding.getRoot())
                            .setPositiveButton(R.string.fragment_dialog_enable_gps_confirm_bt, onClickGoToEnableGPS)
                            .setNegativeButton(R.string.fragment_dialog_enable_gps_cancel_bt, oncClickDefault);
                } else if (dialogType.equals(WifiOptimizerConstant.DIALOG_TYPE_TELNET_FAIL)) {
                    builder.setView(binding.getRoot())
                            .setPositiveButton(R.string.fragment_optimize_fail_confirm_br, onClickGoToProfilePage);
                } else if (dialogType.equals(WifiOptimizerConstant.DIALOG_TYPE_OPTIMIZE_NOT_READY)) {
                    // No buttons for this type
                }

                // The same TextView is already the custom title of a dialog created early, so
                // setting its text here also reaches that dialog.
                customTitle.setText(dialogTitle);
                // For a dialog created early, these builder calls change nothing; they only matter
                // for the builder.create call after the try block.
                builder.setView(binding.getRoot()).setCustomTitle(customTitle); //Add UI Components To AlertDialog.Builder.
            } else {
                // Default
                customTitle.setText(R.string.fragment_optimize_fail_title);
                builder.setView(binding.getRoot())
                        .setPositiveButton(R.string.fragment_optimize_fail_confirm_br, onClickGoToProfilePage);
                builder.setView(binding.getRoot()).setCustomTitle(customTitle);
            }

        } catch (JSONException je) {
            // After this, the builder is still created with whatever was set before the exception.
            Log.e(TAG, "create dialog error with jsonException: " + je.toString());
        }

        // True for every path except DIALOG_TYPE_NEED_UPDATE_APP_NEW_VERSION, which created its
        // dialog inside its branch.
        if (alert == null) {
            alert = builder.create();
        }
        // Gives the anonymous listener a final reference to the same dialog.
        final AlertDialog finalAlert = alert;
        // getButton returns the buttons only once the dialog has been shown, so the styling waits
        // for onShow.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button btPositive = finalAlert.getButton(AlertDialog.BUTTON_POSITIVE);
                btPositive.setTypeface(normaltrueTF);
                // The one-argument setTextSize uses scaled pixels (sp).
                btPositive.setTextSize(24);

                Button btNegative = finalAlert.getButton(AlertDialog.BUTTON_NEGATIVE);
                btNegative.setTypeface(normaltrueTF);
                btNegative.setTextSize(24);
            }
        });
        // Create the AlertDialog Object and return it
        return finalAlert;
    }

    @Override
    public void onStart() {
        super.onStart();
        Resources res = this.getResources();
        int blue = res.getColor(android.R.color.holo_blue_light);
        // Platform view IDs are looked up by name. getIdentifier returns 0 when no such ID exists,
        // findViewById then finds nothing, and the null checks skip the recoloring.
        int titleId = res.getIdentifier("alertTitle", "id", "android");
        View title = getDialog().findViewById(titleId);
        if (title != null) {
            ((TextView) title).setTextColor(blue);
        }
        int titleDividerId = res.getIdentifier("titleDivider", "id", "android");
        View titleDivider = getDialog().findViewById(titleDividerId);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(blue);
        }

    }

    /**
     * Each listener calls getActivity or startActivity when it is clicked, not when it is created,
     * so it relies on the fragment still being attached.
     */
    private void initialDialogButtonOnClickEventListener() {
        //Creating the click listeners used by the dialog buttons
        oncClickDefault = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //User Cancel the dialog, only log it.
                Log.v(TAG, "Default Click");
            }
        };

        onClickGoToProfilePage = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //User Click OK To Return Back
                ViewPager vpPager = getActivity().findViewById(R.id.viewPager);
                vpPager.setCurrentItem(0);
            }
        };

        onClickGoToWifiPage = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //go to Wifi Settings
                Log.v(TAG, "Go to Wifi Page Click");
                // Opens the system Wi-Fi settings screen through the activity rather than the
                // fragment.
                getActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        };

        onClickGoToInhouseStore = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //go to InhouseStore
                Log.v(TAG, "Go to App Store Click");
                String inhouse_path = "inhouse.android.truit.inhouse2";
                // Looks up the launch intent of the named package, then tags it with a "push"
                // extra carrying this app's package name.
                Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(inhouse_path);
                launchIntent.putExtra("push", "th.co.peltebex.wifioptimizer");
                startActivity(launchIntent);
            }
        };
        onClickGotToPlayStore = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.v(TAG, "Go to App Store Click");
                // Uses the running app's own package name, so the store page shown is this app's
                // listing.
                String appPackageName = getActivity().getPackageName(); // Package name
                try {
                    Log.v(TAG, "appPackage = " + appPackageName);
                    // The market: scheme is handled by an installed store app. When none can
                    // handle it, ActivityNotFoundException triggers the web listing fallback
                    // below.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
            }
        };
        onClickGoToEnableGPS = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the system location settings screen so the user can turn location on.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        };
    }
}
