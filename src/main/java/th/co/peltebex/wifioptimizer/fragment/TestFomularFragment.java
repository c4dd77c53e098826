/*
 * Builds an alert dialog from one JSON string of test results. The dialog shows a value for each
 * 2.4 GHz Wi-Fi channel, where each key is the channel's centre frequency in MHz. It also shows a
 * subtitle derived from "myrssi" and a list of every entry in "allwifidatalist". newInstance
 * stores the string in the fragment arguments. onCreateDialog reads the string back, fills the
 * bound layout and returns the dialog.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.components.ListViewAdapter;
import th.co.peltebex.wifioptimizer.databinding.FragmentTestFomularBinding;
import th.co.peltebex.wifioptimizer.service.JSONService;
import th.co.peltebex.wifioptimizer.service.WifiOptimizerService;

public class TestFomularFragment extends DialogFragment {

    FragmentTestFomularBinding binding;
    JSONService jsonService;
    WifiOptimizerService wifiOptimizerService;


    private static final String TAG = "FRAG_TEST_FOMULAR" ;

    /**
     * Callers should use this factory because onCreateDialog reads the JSON only from the
     * arguments bundle under "testFormularData". Arguments are kept when the system re-creates the
     * fragment, but plain fields are not.
     */
    public static TestFomularFragment newInstance(String jsonStringData) {
        Log.v(TAG,"CONFIRM_OPTIMIZE_ALERT_FRAG");
        TestFomularFragment frag = new TestFomularFragment();
        Bundle args = new Bundle();
        args.putString("testFormularData", jsonStringData);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.v(TAG,"onCreateDialog: testFomular");
        AlertDialog.Builder builder  = new AlertDialog.Builder(getActivity());

        // A null parent with attachToRoot false leaves the view unattached, so the builder can
        // take it through setView.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),R.layout.fragment_test_fomular,
                null,false);

        String data = getArguments().getString("testFormularData");

        builder.setView(binding.getRoot())
                .setPositiveButton(R.string.fragment_optimize_fail_confirm_br, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
        AlertDialog alert = builder.create();
        Log.v(TAG, data);

        // Each lookup below throws JSONException if its key is missing or has the wrong type. The
        // catch only logs the error, so fields filled before the failure keep their text and later
        // fields keep their layout defaults.
        try {
            JSONObject dataJSONObject = new JSONObject(data);
            // Keys 2412 to 2472 rise in 5 MHz steps, which matches channels 1 to 13 in order. So
            // ch1Value shows the 2412 value and ch13Value shows the 2472 value.
            binding.ch1Value.setText(dataJSONObject.getInt("2412") + "");
            binding.ch2Value.setText(dataJSONObject.getInt("2417") + "");
            binding.ch3Value.setText(dataJSONObject.getInt("2422") + "");
            binding.ch4Value.setText(dataJSONObject.getInt("2427") + "");
            binding.ch5Value.setText(dataJSONObject.getInt("2432") + "");
            binding.ch6Value.setText(dataJSONObject.getInt("2437") + "");
            binding.ch7Value.setText(dataJSONObject.getInt("2442") + "");
            binding.ch8Value.setText(dataJSONObject.getInt("2447") + "");
            binding.ch9Value.setText(dataJSONObject.getInt("2452") + "");
            binding.ch10Value.setText(dataJSONObject.getInt("2457") + "");
            binding.ch11Value.setText(dataJSONObject.getInt("2462") + "");
            binding.ch12Value.setText(dataJSONObject.getInt("2467") + "");
            binding.ch13Value.setText(dataJSONObject.getInt("2472") + "");

            // For example, a "myrssi" of -60 gives -85, so the subtitle reads "N of SSID less than
            // -85".
            int rssiResult = dataJSONObject.getInt("myrssi") - 25;

            binding.subTitle.setText("N of SSID less than " + rssiResult);

            JSONArray jsonArrayData = dataJSONObject.getJSONArray("allwifidatalist");
            ArrayList<String> dataList = new ArrayList<String>();

            if(jsonArrayData != null){
                // Elements are copied as strings in array order, so the list shows entries in the
                // order the JSON gives them.
                for(int i = 0; i < jsonArrayData.length(); i++){
                    dataList.add(jsonArrayData.getString(i));
                    Log.v(TAG, jsonArrayData.getString(i));
                }
            }

            // The count is the number of copied entries; seven entries give "All SSID Detail (7)".
            binding.textView10.setText("All SSID Detail" +  " (" + dataList.size() + ")");
            ListViewAdapter lvAdapter = new ListViewAdapter(getActivity(),dataList);
            binding.listSsidDetail.setAdapter(lvAdapter);


        }catch (JSONException je){
            Log.e(TAG, "create dialog error with jsonException: " + je.toString());
        }


        // The dialog is returned even after a parse failure, and its positive button only closes
        // it.
        return alert;
    }
}
