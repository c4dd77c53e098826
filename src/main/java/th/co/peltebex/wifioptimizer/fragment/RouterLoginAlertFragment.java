/*
 * Shows an editable login dialog for one router's stored credentials. The dialog is fed a JSON
 * string through newInstance arguments. onCreate cuts the router object out of that string and
 * keeps references to it, its users array and the first user object, and onCreateDialog fills the
 * username, password and default-gateway fields from them. Button handlers are attached in the
 * dialog's show listener, so a click does not close the dialog on its own. Confirm validates the
 * input, set-default copies the stored default fields, and cancel may post an event.
 * editRouterValue changes the shared JSON objects in place, writes the whole router object to a
 * private file named after the router, and posts a sticky event when the dialog was opened from
 * the optimize page.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStreamWriter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.databinding.FragmentRouterLoginAlertBinding;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.service.JSONService;
import th.co.peltebex.wifioptimizer.service.WifiOptimizerService;

public class RouterLoginAlertFragment extends DialogFragment {

    private String routerName;
    private CharSequence userData;
    private CharSequence passwordData;
    private CharSequence defaultGatewayData;
    private Context context;
    private JSONService jsonService;
    private WifiOptimizerService wifiOptimizerService;
    /**
     * The array, the user object and the router object below are linked, not independent copies:
     * the user object is element 0 of this array, which sits under "users" in the router object.
     * Putting values into the user object therefore also changes what the router object serialises
     * to.
     */
    private JSONArray jsonEditedUsersRouterArr;
    private JSONObject jsonEditedUserRouterObj;
    private JSONObject jsonEditedRouterObj;
    /**
     * Decides whether cancel and a successful save post EventBus messages aimed at the optimize
     * page.
     */
    private boolean isComeFromOptimizePage;
    Animation animShake;
    FragmentRouterLoginAlertBinding binding;
    private final String TAG = "FRAG_ROUTER_LOGIN_ALERT";

    /**
     * Both values travel in the arguments bundle rather than in fields, so the platform can
     * restore them when it recreates the fragment.
     */
    public static RouterLoginAlertFragment newInstance(String jsonStringData, boolean isComeFromOptimizeFrag){
        Log.v("ROUTER_LOGIN_ALERT_FRAG","In NewInstance...");
        RouterLoginAlertFragment frag = new RouterLoginAlertFragment();

        Bundle args = new Bundle();

        args.putString("editRouterData", jsonStringData);
        args.putBoolean("isComeFromOptimizeFrag",isComeFromOptimizeFrag);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG,"Router Login Alert OnCreate !!!!");
        super.onCreate(savedInstanceState);

        jsonService = new JSONService();
        wifiOptimizerService = new WifiOptimizerService();

        try{
            String json = getArguments().getString("editRouterData");
            isComeFromOptimizePage = getArguments().getBoolean("isComeFromOptimizeFrag");
            Log.v(TAG,"JSON full data received");
            Log.v(TAG,"JSON Substring extracted");

            // Keeps only the span from the first '{' to the last '}' inclusive, so text around the
            // object is dropped; for example `x={"routername":"a"};` parses as
            // `{"routername":"a"}`.
            jsonEditedRouterObj = new JSONObject(json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1));

            jsonEditedUsersRouterArr = jsonEditedRouterObj.getJSONArray("users");
            // Only the first user entry is read and later edited; any further entries are written
            // back unchanged.
            jsonEditedUserRouterObj = jsonEditedUsersRouterArr.getJSONObject(0);

            userData = jsonEditedUserRouterObj.getString("username");
            passwordData = jsonEditedUserRouterObj.getString("password");
            defaultGatewayData = jsonEditedUserRouterObj.getString("dfGateway");
            routerName = jsonEditedRouterObj.getString("routername");
            Log.v(TAG,"Set Router Name = " + routerName);

        }catch (JSONException je){
            Log.e(TAG,"Cannot create jsonObject");
        }

        // The password is masked in the log while the other values are printed.
        Log.v(TAG,"OnCreate, UsernameData = " + userData + " PasswordData = *** DefaultGateway = " + defaultGatewayData);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.v(TAG,"In on Create Dialog on routerName = " + routerName);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // One asset font is loaded per dialog and captured by the show listener for the title,
        // fields and all three buttons.
        final Typeface normaltrueTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TLight.ttf");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_router_login_alert, null, false);

        binding.imgEditedRouter.setImageResource(wifiOptimizerService.getModemImageByModemName(routerName));
        Log.v(TAG,"username : " + userData + " password : *** defaultGateway : " + defaultGatewayData);
        binding.editTxtUsername.setTypeface(normaltrueTF);
        binding.editTxtPassword.setTypeface(normaltrueTF);

        // A hand-built TextView is used as the title so its size, colours, padding and font can be
        // set directly.
        TextView title = new TextView(getActivity());
        title.setText(getActivity().getString(R.string.fragment_login_title));

        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        title.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dialog_tile_background));
        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.tolBlue));
        title.setTypeface(normaltrueTF);
        title.setPadding(0,10,0,10);


        animShake = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.shake);

        // The fields are prefilled only when all three values were parsed; otherwise they keep
        // whatever the layout defines.
        if (userData != null && passwordData != null && defaultGatewayData != null) {
            binding.editTxtUsername.setText(userData);
            binding.editTxtPassword.setText(passwordData);
            binding.editTxtDefaultGateway.setText(defaultGatewayData);
        } else {
            Log.e(TAG, "NO MORE DATA T^T");
        }

        // Null listeners are passed so the buttons exist but do not close the dialog on their own.
        // The real handlers are set in onShow, because getButton returns the buttons only once the
        // dialog is shown.
        builder.setView(binding.getRoot())
                .setCustomTitle(title)
                .setPositiveButton(R.string.fragment_login_confirm_bt, null)
                .setNegativeButton(R.string.fragment_login_cancel_bt, null)
                .setNeutralButton(R.string.fragment_login_set_default_bt, null);

        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button btPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                btPositive.setTypeface(normaltrueTF);
                btPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Button Positive Clicked
                        String changedUsername = binding.editTxtUsername.getText().toString();
                        String changedPassword = binding.editTxtPassword.getText().toString();
                        String changedDefaultGateway = binding.editTxtDefaultGateway.getText().toString();


                        // trim() treats whitespace-only input such as "   " as empty. Any one
                        // empty field shakes all three fields and leaves the dialog open.
                        if (changedUsername.trim().isEmpty() || changedPassword.trim().isEmpty() || changedDefaultGateway.trim().isEmpty()) {
                            binding.editTxtUsername.startAnimation(animShake);
                            binding.editTxtPassword.startAnimation(animShake);
                            binding.editTxtDefaultGateway.startAnimation(animShake);
                            Toast.makeText(getActivity(), getActivity().getString(R.string.fragment_dialog_router_login_alert_wrong_paramenter), Toast.LENGTH_LONG).show();
                        } else {
                            // Only the gateway field shakes when validateDefaultGateway rejects
                            // its format.
                            if(!wifiOptimizerService.validateDefaultGateway(changedDefaultGateway)){
                                binding.editTxtDefaultGateway.startAnimation(animShake);
                                Toast.makeText(getActivity(), getActivity().getString(R.string.fragment_dialog_router_login_alert_wrong_default_gateway), Toast.LENGTH_LONG).show();
                            }else{
                                // The values are saved as typed, including any leading or trailing
                                // spaces, since the trimmed forms were used only for the emptiness
                                // check.
                                editRouterValue(routerName, changedUsername, changedPassword, changedDefaultGateway);
                                // The dialog is dismissed once editRouterValue returns. That
                                // method logs its own failures, so the dialog closes even when the
                                // write did not succeed.
                                alert.dismiss();
                                Log.v(TAG, "Changed Confirm");
                            }
                        }

                    }
                });

                Button btNeutral = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
                btNeutral.setTypeface(normaltrueTF);
                btNeutral.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btNeutral.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            //Button SetDefault Clicked
                                                            if (jsonEditedUserRouterObj == null) { // onCreate could not parse the router
                                                                throw new JSONException("No router user to read the defaults from");
                                                            }
                                                            // getString throws JSONException if any of the three
                                                            // default keys is missing. The catch below then logs
                                                            // it, and the dialog stays open.
                                                            String defaultUsername = jsonEditedUserRouterObj.getString("defaultUsername");
                                                            String defaultPassoword = jsonEditedUserRouterObj.getString("defaultPassword");
                                                            String defaultDfgateway = jsonEditedUserRouterObj.getString("defaultDfGateway");


                                                            // A default set is accepted only when the default
                                                            // password is non-blank. The default username and
                                                            // gateway are not checked for blank values, and the
                                                            // gateway is not run through validateDefaultGateway.
                                                            if (defaultUsername != null && !defaultPassoword.trim().isEmpty()) {
                                                                editRouterValue(routerName, defaultUsername, defaultPassoword, defaultDfgateway);
                                                                alert.dismiss();
                                                            } else {
                                                                Toast.makeText(getActivity(), getActivity().getString(R.string.fragment_dialog_router_login_alert_wrong_paramenter), Toast.LENGTH_LONG).show();
                                                                // Returning here skips the "Changed to default" log;
                                                                // the exception path falls through to that log even
                                                                // though nothing was saved.
                                                                return;
                                                            }

                                                        } catch (JSONException je) {
                                                            Log.e(TAG, "JSONException occur : " + je.toString());
                                                        }
                                                        Log.v(TAG, "Changed to default");

                                                    }
                                                }

                );

                Button btNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                btNegative.setTypeface(normaltrueTF);
                btNegative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btNegative.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           //Button Negative Clicked
                                                           Log.v(TAG, "Changed cancel");

                                                           // Cancel notifies the optimize page only when the
                                                           // dialog was opened from there, and the message
                                                           // names the main-page method. The dialog is
                                                           // dismissed in both cases.
                                                           if (isComeFromOptimizePage) {
                                                               EventBus.getDefault().post(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_DIALOG_ROUTER_LOGIN,
                                                                       WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE,
                                                                       WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_MAIN, null));
                                                           }
                                                           alert.dismiss();

                                                       }
                                                   }

                );
            }
        });
        // Create the AlertDialog object and return it
        return alert;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration must be paired with the unregister in onStop. EventBus rejects registering
        // a class with no @Subscribe method, which onMessageEvent supplies.
        EventBus.getDefault().register(this);
        // Runs after super.onStart, which shows the dialog, so getDialog() and its buttons are
        // available here.
        Resources res = getResources();
        int blue = res.getColor(R.color.tolBlue);
        int white = res.getColor(android.R.color.white);

        // Platform view ids are looked up by name. A missing id yields no view, and the null
        // checks skip the recolouring in that case.
        int titleId = res.getIdentifier("alertTitle", "id", "android");
        View title = getDialog().findViewById(titleId);
        if (title != null) {
            ((TextView) title).setTextColor(blue);
        }

        // Get the alert dialog title divider and change to new color.
        int titleDividerId = res.getIdentifier("titleDivider", "id", "android");
        View titleDivider = getDialog().findViewById(titleDividerId);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(blue);
        }
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(res.getColor(R.color.tolBlue));
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(res.getColor(R.color.tolBlue));
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(res.getColor(R.color.tolBlue));


    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Incoming messages are only logged; this handler changes no state.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        Log.v(TAG, "all Message Event Incoming : " + event.jsonObject);
    }

    /**
     * Posts a sticky message with the optimize page as both sender and receiver, naming the
     * main-page method. Sticky delivery lets a subscriber that registers later still receive it.
     */
    public void exitAppOptimizeFragmentPage() {
        EventBus.getDefault().postSticky(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE,
                WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE, WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_MAIN, null));
    }

    /**
     * fileName is the router name, so the data lands in "<routerName>.json" in app-private
     * storage, which MODE_PRIVATE overwrites. The gateway argument is not part of the null check.
     */
    private void editRouterValue(String fileName, String editUsername, String editPassword, String editDefaultGateway) {

        if (editUsername != null && editPassword != null && fileName != null) {

            try {
                Log.v(TAG, "Edit Router Value 1 : set value into userObject");
                // If onCreate failed to parse, these JSON fields are null. The resulting
                // NullPointerException is caught by the final catch, so nothing is written.
                jsonEditedUserRouterObj.put("username", editUsername);
                jsonEditedUserRouterObj.put("password", editPassword);
                jsonEditedUserRouterObj.put("dfGateway", editDefaultGateway);

                Log.v(TAG, "Edit Router Value 2 : set user value into userArray");


                Log.v(TAG, "Edit Router Value 3 : set userArray into routerObject");
                // Re-putting the same array changes nothing new, because the array already holds
                // the modified user object.
                jsonEditedRouterObj.put("users", jsonEditedUsersRouterArr);

                Log.v(TAG, "Edit Router Value 4 : write this update to file");

                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(getActivity().openFileOutput(fileName + ".json", Context.MODE_PRIVATE));
                Log.v(TAG, "Edit Router Value 4.5 : JSON_EDIT_ROUTER_OBJ prepared");
                jsonService.writeJSONFile(outputStreamWriter, jsonEditedRouterObj.toString());

                Log.v(TAG, "Edit Router Value 5 : Finished Update");

                if (isComeFromOptimizePage) {
                    Log.v(TAG, "Edit Router Value 6 : It's come from Optimize Page, go to update again");
                    // The updated router object travels in a sticky event, so the optimize page
                    // receives it even if it registers after this post.
                    EventBus.getDefault().postSticky(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_DIALOG_ROUTER_LOGIN,
                            WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE,
                            WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_OPTIMIZE, jsonEditedRouterObj));

                }


            } catch (JSONException jse) {
                Log.e(TAG, "edit Router Value fail, because of JSON EXCEPTION: " + jse.toString());
                jse.printStackTrace();
            } catch (IOException ioe) {
                Log.e(TAG, "edit Router Value fail, because of IO EXCEPTION: " + ioe.toString());
                ioe.printStackTrace();
            } catch (Exception e) {
                Log.e(TAG, "edit Router Value fail, because of Exception: " + e.toString());
                e.printStackTrace();
            }
        }
    }
}
