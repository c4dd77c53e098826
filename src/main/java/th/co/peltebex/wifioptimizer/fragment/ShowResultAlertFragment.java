/*
 * Shows an optimize-result dialog built from a JSON string of five text fields: router name,
 * title, detail, result and button label. onCreate parses the string into fields, and
 * onCreateDialog puts them into the bound layout. The header and the button turn red when the
 * result text equals the failed-result string resource and blue otherwise. The single custom
 * button posts a sticky event to the optimize page, moves the host activity's view pager to its
 * first page and dismisses the dialog.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.databinding.FragmentShowResultAlertBinding;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.service.JSONService;
import th.co.peltebex.wifioptimizer.service.WifiOptimizerService;

public class ShowResultAlertFragment extends DialogFragment {

    FragmentShowResultAlertBinding binding;
    WifiOptimizerService wifiOptimizerService;
    String resultOptimizeText, titleText, detailText, positiveBTText, routerName;
    JSONService jsonService;
    private JSONObject jsonCreateAlertObj;
    private final String TAG = "SHOW_RESULT_ALERT_FRAG";

    public static ShowResultAlertFragment newInstance(String jsonStringData){
        ShowResultAlertFragment frag = new ShowResultAlertFragment();

        Bundle args = new Bundle();

        args.putString("showResultData", jsonStringData);
        frag.setArguments(args);

        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsonService = new JSONService();
        wifiOptimizerService = new WifiOptimizerService();
        // The whole argument must be a JSON object; no surrounding text is stripped.
        String json = getArguments().getString("showResultData");
        Log.i(TAG, "JSON fulll-data: " + json);
        try{
            jsonCreateAlertObj = new JSONObject(json);
            routerName = jsonCreateAlertObj.getString("routername");
            titleText = jsonCreateAlertObj.getString("titletext");
            detailText = jsonCreateAlertObj.getString("detailtext");
            resultOptimizeText = jsonCreateAlertObj.getString("resultoptimize");
            positiveBTText = jsonCreateAlertObj.getString("positivebttext");

        }catch (JSONException je){
            Log.i(TAG, "JSONException Occur : " + je.getMessage());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final Typeface normaltrueTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TLight.ttf");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_result_alert, null, false);

        binding.imgShowStatus.setImageResource(wifiOptimizerService.getModemImageByModemName(routerName));
        binding.tvOptimizeResult.setTypeface(normaltrueTF);
        binding.tvShowStatusDetail.setTypeface(normaltrueTF);
        binding.tvShowStatusTitle.setTypeface(normaltrueTF);
        binding.btShowStatusPostive.setTypeface(normaltrueTF);

        binding.tvOptimizeResult.setText(resultOptimizeText);
        binding.tvShowStatusTitle.setText(titleText);
        binding.tvShowStatusDetail.setText(detailText);
        binding.btShowStatusPostive.setText(positiveBTText);

        String xmlStringFailOptimize = getActivity().getString(R.string.fragment_dialog_show_result_optimize_result_failed);
        // The match is an exact string comparison against the localized resource. The sender must
        // therefore put that same resource text into "resultoptimize"; any other value, or null,
        // gives the blue style.
        if(resultOptimizeText != null && resultOptimizeText.equals(xmlStringFailOptimize)){
            int red = getResources().getColor(R.color.trueRed);
            binding.lnLayoutBlue.setBackgroundColor(red);
            binding.btShowStatusPostive.setBackgroundColor(red);
        }else{
            int blue = getResources().getColor(R.color.tolBlue);
            binding.lnLayoutBlue.setBackgroundColor(blue);
            binding.btShowStatusPostive.setBackgroundColor(blue);
        }

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(binding.getRoot());

        // The dialog is created before the listener is attached so the listener can capture it and
        // dismiss it.
        final AlertDialog alert = builder.create();

        binding.btShowStatusPostive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v(TAG,"Positive button has been clicked.");
                // The message carries no method name and no JSON data; it only tells the optimize
                // page that this dialog was confirmed.
                EventBus.getDefault().postSticky(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_DIALOG_SHOW_OPTIMIZE_RESULT,
                        WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE, null, null));
                // The host activity's layout must contain R.id.viewPager; page 0 is shown before
                // the dialog closes.
                ViewPager viewPager = getActivity().findViewById(R.id.viewPager);
                viewPager.setCurrentItem(0);
                alert.dismiss();

            }
        });
        // Create the AlertDialog object and return it
        return alert;
    }


}
