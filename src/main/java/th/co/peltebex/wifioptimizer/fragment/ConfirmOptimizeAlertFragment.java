/*
 * Shows a confirmation dialog for a wifi optimization, built from a JSON string passed through
 * newInstance. onCreate reads that JSON from the fragment arguments into fields for the router
 * name, brand, current channel, own SSID and best channel, and prepares a channel-change line.
 * onCreateDialog, which the framework calls after onCreate, copies those fields into a data-bound
 * layout with custom fonts and hands it to buildDialog. Confirming posts a sticky MessageEvent on
 * the default EventBus and closes the dialog; cancelling only closes it. Two further private
 * helpers style a dialog that uses the platform's own title and buttons.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.databinding.FragmentConfirmOptimizeAlertBinding;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.service.JSONService;
import th.co.peltebex.wifioptimizer.service.WifiOptimizerService;

public class ConfirmOptimizeAlertFragment extends DialogFragment {

    private static final String TAG = "FRAG_CONFIRM_OTM_ALERT";

    /**
     * Filled from the parsed JSON in onCreate and read in onCreateDialog; each one stays null if
     * parsing fails before it is reached.
     */
    String bestChannel;
    String currentChannel;
    String currentSSID;
    String modemBrand;
    String modemName;
    JSONObject jsonConfirmOptimizeData;
    JSONService jsonService;
    WifiOptimizerService wifiOptimizerService;


    /**
     * Label texts from string resources; From and To are loaded in onCreate to build
     * channelDetail, and the rest are loaded in onCreateDialog.
     */
    String xmlStringQuestion;
    String xmlStringNegativeBt;
    String xmlStringPositiveBt;
    String xmlStringFrom;
    String xmlStringTo;
    String xmlStringCurrentSSID;
    String xmlStringYourModem;

    /**
     * Stays null unless the best channel parses to a positive number; null hides the channel line
     * in the dialog.
     */
    String channelDetail;

    //fonts
    Typeface normaltrueTF;
    /**
     * Loaded from assets in onCreateDialog; buildOwnStyleDialog also reads normaltrueTF, so it has
     * to run after that.
     */
    Typeface boldtrueTF;


    /**
     * Bound view for the dialog body, inflated in onCreateDialog and read by buildDialog and
     * buildOwnStyleDialog.
     */
    FragmentConfirmOptimizeAlertBinding binding;
    /**
     * Stores the JSON text in the arguments under confirmOptimizeData, so it is still there when
     * the framework recreates the fragment from its arguments.
     */
    public static ConfirmOptimizeAlertFragment newInstance(String jsonStringData){

        Log.v(TAG, "CONFIRM_OPTIMIZE_ALERT_FRAG");
        ConfirmOptimizeAlertFragment frag = new ConfirmOptimizeAlertFragment();
        Bundle args = new Bundle();
        args.putString("confirmOptimizeData",jsonStringData);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wifiOptimizerService = new WifiOptimizerService();
        jsonService = new JSONService();


        String jsonStringData = getArguments().getString("confirmOptimizeData");
        Log.v(TAG, "Confirm Optimize data : " + jsonStringData);

        try {

            // Keeps only the text from the first '{' to the last '}' inclusive, dropping anything
            // around the object; for example, 'data={"a":1}' followed by a newline becomes
            // '{"a":1}'.
            jsonConfirmOptimizeData = new JSONObject(jsonStringData.substring(jsonStringData.indexOf("{"),jsonStringData.lastIndexOf("}")+1));

            channelDetail = null;

            // getString throws JSONException on a missing key, which leaves the try block and
            // leaves the fields after it null.
            modemName = jsonConfirmOptimizeData.getString("routername");
            modemBrand  = jsonConfirmOptimizeData.getString("brand");
            currentChannel = jsonConfirmOptimizeData.getString("currentchannel");
            currentSSID = jsonConfirmOptimizeData.getString("ownssid");
            bestChannel = jsonConfirmOptimizeData.getString("bestchannel");

            xmlStringFrom = getActivity().getString(R.string.fragment_dialog_confirm_optimize_from);
            xmlStringTo = getActivity().getString(R.string.fragment_dialog_confirm_optimize_to);

            Log.v(TAG, "Data for Create Confirm Optimize Alert Dialog\nCurrentSSID = " + currentSSID+"\nmodemName = " +modemName );

            // Only a positive best channel produces the line; current channel 6 and best channel
            // 11 give the from text, 6, the to text and 11, joined by single spaces.
            if (Integer.parseInt(bestChannel) > 0){
                channelDetail = xmlStringFrom + " " + currentChannel + " " +xmlStringTo+ " " +bestChannel;
            }

        } catch (JSONException e) {
            Log.e(TAG, "Cannot Create Json Object");
        }

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Log.v(TAG, "On create dialog confirm optimize ");
        //Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        //Declare Fonts
        normaltrueTF =  Typeface.createFromAsset(getActivity().getAssets(),"fonts/TLight.ttf");
        boldtrueTF =  Typeface.createFromAsset(getActivity().getAssets(),"fonts/TBold.ttf");


        // Inflated with no parent; the root is later given to the builder as the dialog's custom
        // view.
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_optimize_alert, null, false);

        // setImageResource takes a resource id, so the service maps the router name to one.
        binding.imgOtmConfirmModem.setImageResource(wifiOptimizerService.getModemImageByModemName(modemName));

        xmlStringCurrentSSID =  getActivity().getString(R.string.fragment_profile_my_ssid);
        xmlStringYourModem = getActivity().getString(R.string.fragment_dialog_confirm_optimize_tv_chosen_modem);
        xmlStringQuestion = getActivity().getString(R.string.fragment_dialog_confirm_optimize_question);

        xmlStringPositiveBt= getActivity().getString(R.string.fragment_dialog_confirm_optimize_confirm_bt);
        xmlStringNegativeBt =  getActivity().getString(R.string.fragment_dialog_confirm_optimize_cancel_bt);

        binding.tvOtmConfirmSsid.setText(xmlStringCurrentSSID);
        // Values carry a ' : ' prefix to follow their labels; the modem line reads, for example, '
        // : name ( brand )'.
        binding.tvOtmConfirmSsidValue.setText(" : "+currentSSID);
        binding.tvOtmConfirmMdoemName.setText(xmlStringYourModem);
        binding.tvOtmConfirmMdoemNameValue.setText(" : "+modemName+" ( "+modemBrand+" )");
        binding.tvOtmConfirmQuestion.setText(xmlStringQuestion);


        // GONE rather than INVISIBLE, so the missing line takes no space when no channel change is
        // planned.
        if(channelDetail != null) {
            binding.tvOtmConfirmChannelDetail.setVisibility(View.VISIBLE);
            binding.tvOtmConfirmChannelDetail.setText(channelDetail);
        }else {
            binding.tvOtmConfirmChannelDetail.setVisibility(View.GONE);
        }


        binding.tvOtmConfirmSsid.setTypeface(boldtrueTF);
        binding.tvOtmConfirmSsidValue.setTypeface(normaltrueTF);
        binding.tvOtmConfirmMdoemName.setTypeface(boldtrueTF);
        binding.tvOtmConfirmMdoemNameValue.setTypeface(normaltrueTF);
        binding.tvOtmConfirmQuestion.setTypeface(normaltrueTF);

        binding.tvOtmConfirmChannelDetail.setTypeface(normaltrueTF);
        binding.tvPopupTitle.setTypeface(normaltrueTF);
        binding.btCancel.setTypeface(normaltrueTF);
        binding.btConfirm.setTypeface(normaltrueTF);

        return buildDialog(builder);

    }

    /**
     * Wires the layout's own confirm and cancel buttons instead of platform dialog buttons, so
     * nothing closes the dialog for them and each listener calls dismiss itself.
     */
    private AlertDialog buildDialog(AlertDialog.Builder builder){

        // The view must be set before create, because the builder applies its settings to the
        // dialog at that point.
        builder.setView(binding.getRoot());
        AlertDialog alert = builder.create();


        binding.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v(TAG, "Confirm Optimize : CONFIRMED.");
                // postSticky keeps the event for later subscribers, so a receiver that registers
                // after the click still gets it.
                EventBus.getDefault().postSticky(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_DIALOG_CONFIRM_OPTIMIZE,
                        WifiOptimizerConstant.MSE_CLASS_FRAG_APP_MAIN,
                        WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE, null));
                alert.dismiss();
            }
        });

        binding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v(TAG, "Confirm Optimize : CANCELLED.");
                alert.dismiss();
            }
        });

        return alert;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //create new style of alert-dialog without using builin-android-style
    private AlertDialog buildOwnStyleDialog(AlertDialog.Builder builder){

        // Title view with 35 dip text, theme colours and 10-pixel top and bottom padding.
        TextView title = new TextView(getActivity());

        title.setText(getActivity().getString(R.string.fragment_dialog_confirm_optimize_title));
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        title.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.dialog_tile_background));
        title.setTextColor(ContextCompat.getColor(getActivity(),R.color.tolBlue));
        title.setTypeface(normaltrueTF);
        title.setPadding(0,10,0,10);


        builder
                .setView(binding.getRoot())
                .setPositiveButton(R.string.fragment_dialog_confirm_optimize_confirm_bt, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.v(TAG, "Confirm Optimize : CONFIRMED.");
                        EventBus.getDefault().postSticky(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_DIALOG_CONFIRM_OPTIMIZE,
                                WifiOptimizerConstant.MSE_CLASS_FRAG_APP_MAIN,
                                WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE, null));
                    }
                })
                .setNegativeButton(R.string.fragment_dialog_confirm_optimize_cancel_bt, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.v(TAG, "Confirm Optimize : CANCELLED.");

                    }
                });

        final AlertDialog alert = builder.create();

        // An AlertDialog's buttons are only available once it is shown, so their font and 25 dip
        // size are set in the show listener rather than right after create.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button btPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                btPositive.setTypeface(normaltrueTF);
                btPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

                       Button btNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                btNegative.setTypeface(normaltrueTF);
                btNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);


            }
        });

        return alert;


    }

    /**
     * Restyles the title, divider and built-in buttons of the dialog already shown; getDialog must
     * return an AlertDialog whose buttons exist, so this can only run after the dialog is shown.
     */
    private void customBuildinButtonStyle() {
        //find dialog's resources

        Resources res =  getResources();
        int blue = res.getColor(R.color.tolBlue);
        int white = res.getColor(android.R.color.white);

        // Looks up platform view ids by name; getIdentifier returns 0 for an unknown name,
        // findViewById then gives null, and the null checks skip that view.
        int titleId = res.getIdentifier( "alertTitle", "id", "android" );
        View title = getDialog().findViewById( titleId );
        if( title != null )
        {
            ((TextView)title).setTextColor(blue);

        }

        int titleDividerId = res.getIdentifier( "titleDivider", "id", "android" );
        View titleDivider = getDialog().findViewById( titleDividerId );

        if( titleDivider != null )
        {
            titleDivider.setBackgroundColor(blue);
        }

        ((AlertDialog)getDialog()).getButton( AlertDialog.BUTTON_POSITIVE ).setBackgroundColor( res.getColor(R.color.tolBlueDarker));
        ((AlertDialog)getDialog()).getButton( AlertDialog.BUTTON_POSITIVE ).setTextColor( res.getColor(R.color.grey_shared_all_e));

        ((AlertDialog)getDialog()).getButton( AlertDialog.BUTTON_NEGATIVE ).setBackgroundColor( res.getColor(R.color.tolBlueLightest));
        ((AlertDialog)getDialog()).getButton( AlertDialog.BUTTON_NEGATIVE ).setTextColor( res.getColor(R.color.grey_shared_all_1));



    }

}
