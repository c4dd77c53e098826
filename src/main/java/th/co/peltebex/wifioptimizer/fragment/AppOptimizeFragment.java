/*
 * Runs one Wi-Fi optimization: it takes a router profile delivered as a JSON event, picks a 2.4
 * GHz channel by scanning nearby networks (or uses one the profile already holds), then tells the
 * router to switch to it. onMessageEvent hands the profile to receiveRouterObjectData, which fills
 * fields; checkWifiPermission and analyzeBestWifiChannel set resultBestChannel; the
 * TelnetToChangeChannel task applies it by TR-064 SOAP, a web service or a scripted telnet
 * session. Those fields are shared by the UI thread, the task's worker and a telnet reader thread.
 * currentState marks the session phase so a recreated view can restore its screen.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.net.telnet.TelnetClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppOptimizeBinding;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.model.WifiModel;
import th.co.peltebex.wifioptimizer.service.JSONService;
import th.co.peltebex.wifioptimizer.service.WifiOptimizerService;

/**
 * Wifi Optimize page Fragment
 */
public class AppOptimizeFragment extends Fragment
        implements View.OnClickListener {
    /**
     * Drawable ID of the stage picture currently shown (wifi_signal_1, _2 or _3). Every place that
     * changes imgWifiSignal also updates this field so onSaveInstanceState can store it.
     */
    int lastWifiSignalResourceID;
    /**
     * Marker passed to popupTelnetFail meaning "show the default failure text". It is compared
     * with equals, so any other string is shown to the user exactly as given.
     */
    private final String DIALOG_CONTENT_DEFAULT = "dl01";
    private static final String TAG = AppOptimizeFragment.class.getName();
    /**
     * Bundle keys used by onSaveInstanceState and read back in onActivityCreated; a key must be
     * identical on both sides for the value to survive recreation.
     */
    private final String SIS_APP_CURRENT_STATE = "sisacs";
    private final String SIS_APP_WIFI_SIGNAL_IMAGE = "siswsi";
    private final String SIS_APP_ROUTER_DATA = "sisard";
    private final String SIS_APP_BEST_CHANNEL = "sisabc";

    /**
     * View binding created in onCreateView; background code must reach it through runOnUiThread or
     * an AsyncTask UI callback, never directly from a worker thread.
     */
    FragmentAppOptimizeBinding binding;
    private WifiOptimizerService wifiOptimizerService;
    private JSONService jsonService;
    private WifiManager wifiManager;
    /**
     * Session phase, one of the APP_* codes below or null. It is written by the UI thread, the
     * task worker and the telnet reader thread, and saved to the Bundle; onActivityCreated only
     * reacts to APP_EXIT_CONNECTION and APP_AUTHEN_FAIL.
     */
    String currentState;
    /**
     * One list per 2.4 GHz channel, 1 through 13, holding the networks heard on that channel.
     * initialObjectData replaces all thirteen with empty lists at the start of every scan
     * analysis.
     */
    private ArrayList<WifiModel> lsChannel1Wifi;
    private ArrayList<WifiModel> lsChannel2Wifi;
    private ArrayList<WifiModel> lsChannel3Wifi;
    private ArrayList<WifiModel> lsChannel4Wifi;
    private ArrayList<WifiModel> lsChannel5Wifi;
    private ArrayList<WifiModel> lsChannel6Wifi;
    private ArrayList<WifiModel> lsChannel7Wifi;
    private ArrayList<WifiModel> lsChannel8Wifi;
    private ArrayList<WifiModel> lsChannel9Wifi;
    private ArrayList<WifiModel> lsChannel10Wifi;
    private ArrayList<WifiModel> lsChannel11Wifi;
    private ArrayList<WifiModel> lsChannel12Wifi;
    private ArrayList<WifiModel> lsChannel13Wifi;
    /**
     * Raw map from centre-frequency strings ("2412" to "2472") to the per-channel lists, built at
     * the end of analyzeBestWifiChannel and handed to WifiOptimizerService.getBestChannel.
     */
    private Map mapResultAllDetectedWifi;
    /**
     * nOfWifi is the raw scan size; nOfCheckedWifi counts the neighbours that passed the signal
     * and band filter plus one for the device's own network.
     */
    private int nOfWifi;
    private int nOfCheckedWifi;
    /**
     * The network the device is connected to, built from WifiInfo; its frequency is filled in
     * later from the matching scan result.
     */
    private WifiModel ownWifiModel = null;
    /**
     * Router identity and credentials copied from the profile JSON by receiveRouterObjectData; the
     * background task reads them, so they must be set before the task is started.
     */
    private String routerName;
    private String routerDefaultGateway;
    private String routerUserName;
    private String routerPassword;
    private String routerBrand;
    private String vendorName;

    /**
     * Connected network name; taken from the profile, then overwritten with the live SSID when a
     * scan is analysed, and finally sent in the success event.
     */
    private String ssid;
    /**
     * Text dump of every scan result, appended to by showAllDetectedWifiData.
     */
    private String wifiListTextView;
    /**
     * Full router profile last received. It is serialized into the saved state and passed back to
     * RouterLoginAlertFragment whenever the login details need editing.
     */
    private JSONObject jsonObject;
    private JSONArray jsonUsersArr;
    private JSONObject jsonUserObj;
    /**
     * From the optional "faizrouters" block: a "brands" array and a "vendorids" object mapping
     * each brand to an array of vendor IDs. checkIsFaizRouterWithVendorID walks both.
     */
    private JSONArray faizRoutersBrandJSONArr;
    private JSONArray faizRoutersZyxelJSONArr;
    private JSONArray faizRoutersBillionJSONArr;
    private JSONObject faizRoutersJSONObj;
    private JSONObject faizRoutersVendorIDJSONObj;
    /**
     * The profile's "optimize" block: "method" picks TR-064, web service or telnet, "cmd" holds
     * the telnet script and "tr064" the port and path.
     */
    private JSONObject jsonOptimizeObj;
    private String optimizeMethod;
    /**
     * Telnet script read during the session: prompt labels under "Login", and syntaxSh,
     * syntaxInitailSh, syntaxNotFound, syntaxInitialize, syntaxSetChannels and syntaxCommit.
     */
    private JSONObject jsonCMDObj;
    private JSONObject jsonTR064Obj;
    private String routerPath;
    /**
     * Router vendor ID: either the profile's "vendorid" or the first three BSSID octets joined
     * without colons, matched against the vendorids lists.
     */
    private String currentRouterVendorID;

    /**
     * Request code for the location permission prompt; onRequestPermissionsResult acts only when
     * the result carries this value.
     */
    final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;
    /**
     * Snapshot of the system's last scan; getScanResults reads the stored results and does not
     * start a new scan.
     */
    List<ScanResult> scanResultList = null;

    /**
     * Localized status texts loaded once in onCreate and combined later, for example completion
     * text + channel text + " 6 " + closing text.
     */
    private String xmlStringCompleteOptimize;
    private String xmlStringCompleteAuthen;
    private String xmlStringFailAuthen;
    private String xmlStringBeginOptimize;
    private String xmlStringShowCurrentCHAfterOptimize;
    private String xmlStringShowCurrentCHAfterOptimize2;

    /**
     * One telnet client per fragment; resetConnection disconnects it, and
     * changeWifiChannelWithTelnet connects it to port 23 on the gateway.
     */
    private TelnetClient telnet = new TelnetClient();
    /**
     * Telnet streams: the reader thread reads single bytes from in and writes commands to out.
     */
    private InputStream in;
    private PrintStream out;
    private final int SERVER_PORT = 23;
    private RouterLoginAlertFragment loginAlert;
    private JSONObject jsonTelnetLoginObj;
    /**
     * Accumulates every character received in the telnet session and is never trimmed, so prompts
     * are detected with endsWith on the whole buffer right after each byte arrives.
     */
    private StringBuffer sb;
    private int len;
    /**
     * Session phases: null becomes AI on the first received byte, ASL once the password is sent,
     * ASCC when a separate commit command is still needed, and AEC at the end; AAF marks a failed
     * login. ASCR is not assigned anywhere in this class.
     */
    final String APP_INITIAL = "AI";
    final String APP_AUTHEN_FAIL = "AAF";
    final String APP_STATE_LOGIN = "ASL";
    final String APP_STATE_CHANGE_CHANNEL = "ASCC";
    final String APP_STATE_COMMIT_RESULT = "ASCR";
    final String APP_EXIT_CONNECTION = "AEC";
    /**
     * When true, doInBackground only tears down the telnet connection instead of optimizing; it
     * starts false.
     */
    Boolean isNeedReset = false;
    /**
     * Channel chosen earlier on the profile page; 0 means none, and any other value makes
     * analyzeBestWifiChannel skip scanning.
     */
    private int bestChannelFromProfilePage;
    /**
     * Set in the TR-064 path when the vendor ID maps to the chosen brand; while true, an
     * IOException after the request is treated as a successful change.
     */
    private boolean isCurrentFaizRouter;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Chosen channel as a decimal string; shown in status texts, passed to the task, logged to
     * analytics and saved across recreation.
     */
    private String resultBestChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "ON CREATE passed");
        // The analytics instance is created before anything else so every later failure branch can
        // log its event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        super.onCreate(savedInstanceState);
        isCurrentFaizRouter = false;
        // Strings are fetched here once and reused by the background task and the restore code in
        // onActivityCreated.
        xmlStringCompleteOptimize = getContext().
                getString(R.string.fragment_optimize_complete_optimize);
        xmlStringCompleteAuthen = getContext().
                getString(R.string.fragment_optimize_complete_authen);
        xmlStringFailAuthen = getContext().
                getString(R.string.fragment_optimize_fail_authen_when_optimize);
        xmlStringBeginOptimize = getContext().
                getString(R.string.fragment_optimize_begin_optimize);
        xmlStringShowCurrentCHAfterOptimize = getContext().
                getString(R.string.fragment_optimize_show_channel_result);
        xmlStringShowCurrentCHAfterOptimize2 = getContext().
                getString(R.string.fragment_optimize_show_channel_result_2);

        // Only the optimizer service is created here; jsonService is created lazily in
        // analyzeBestWifiChannel, so code that uses it relies on that method having run first.
        wifiOptimizerService = new WifiOptimizerService();

        if (savedInstanceState != null) {
            Log.v(TAG, "On Create, savedInstanceState is not null");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        Log.v(TAG, "Create fragment view...");
        //Binding view with data binding
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_app_optimize, container, false);
        // Exit stays hidden until a run finishes; the final-phase UI, resetConnection and the
        // restore path make it visible again.
        binding.btExit.setVisibility(View.GONE);
        binding.btExit.setOnClickListener(this);

        // Custom font loaded from the app's assets and applied only to the status line.
        Typeface normaltrueTF = Typeface.createFromAsset(getContext().getAssets(), "fonts/TLight.ttf");
        binding.tvOptimizeStatus.setTypeface(normaltrueTF);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the screen after recreation. Only two saved phases change anything: AEC
        // rebuilds the completed screen with the saved channel, and AAF re-opens the login dialog
        // with the saved profile text.
        if(savedInstanceState != null){
            Log.v(TAG, "On Activity Created , savedInstanceState is not null");
            currentState = savedInstanceState.getString(SIS_APP_CURRENT_STATE);
            resultBestChannel = savedInstanceState.getString(SIS_APP_BEST_CHANNEL);
            if( currentState != null){
                if(currentState.equals(APP_EXIT_CONNECTION)){
                    // Same completion text as the final phase, for example "<complete><result
                    // text> 6 <closing text>" when the saved channel is "6".
                    String optimizeCompleteResultText = xmlStringCompleteOptimize +
                            xmlStringShowCurrentCHAfterOptimize + " "
                            + resultBestChannel + " "
                            + xmlStringShowCurrentCHAfterOptimize2;
                    binding.tvOptimizeStatus.setText(optimizeCompleteResultText);
                    //Set Last Phase Image
                    binding.imgWifiSignal.setImageResource(R.drawable.wifi_signal_3);
                    lastWifiSignalResourceID = R.drawable.wifi_signal_3;
                    binding.progressBarOptimize.setVisibility(View.GONE);
                    binding.btExit.setVisibility(View.VISIBLE);
                }else if(currentState.equals(APP_AUTHEN_FAIL)){
                    binding.tvOptimizeStatus.setText(xmlStringFailAuthen);
                    binding.imgWifiSignal.setImageResource(R.drawable.wifi_signal_1);
                    lastWifiSignalResourceID = R.drawable.wifi_signal_1;
                    // The profile comes from the string written by onSaveInstanceState, so the
                    // dialog receives the same JSON text the failed session used.
                    loginAlert = RouterLoginAlertFragment.newInstance(savedInstanceState.getString(SIS_APP_ROUTER_DATA), true);
                    loginAlert.show(getActivity().getFragmentManager(), "fragment_router_login_alert");
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save Last Phase Image to instance state
        outState.putInt(SIS_APP_WIFI_SIGNAL_IMAGE, lastWifiSignalResourceID);
        outState.putString(SIS_APP_CURRENT_STATE, currentState);
        // String.valueOf turns a null profile into the text "null" instead of throwing.
        outState.putString(SIS_APP_ROUTER_DATA, String.valueOf(jsonObject));
        outState.putString(SIS_APP_BEST_CHANNEL, resultBestChannel);
    }

    @Override
    public void onClick(View v) {
        // Only the exit button is registered to this listener, in onCreateView.
        switch (v.getId()) {
            case R.id.bt_exit:
                successOptimizeAndExit();
                break;
        }
    }

    /**
     * Called from the exit button and from the result dialog event. wifiManager is assigned only
     * in checkWifiPermission, so that must have run before this is reached.
     */
    private void successOptimizeAndExit() {
        Log.v(TAG, "Exit Pressed !!!!, Auto - Restart Wifi");
        Log.v(TAG, "Disable wifi...");
        // Disabling then re-enabling Wi-Fi makes the device drop and re-establish its connection
        // after the router's channel change.
        wifiManager.setWifiEnabled(false);
        Log.v(TAG, "Enable wifi...");
        wifiManager.setWifiEnabled(true);
        //exit by return true
        exitAppOptimizeFragmentPage(true);
    }

    /**
     * Entry point for a router profile. It copies the JSON into fields, then continues into the
     * permission check and scan; on an emulator it only draws the static final screen.
     */
    public void receiveRouterObjectData(JSONObject jsonData) {
        Log.v(TAG, "receiveRouterObjectData = " + jsonData.toString());
        jsonObject = null;
        //receive json object data for login router
        jsonObject = jsonData;
        bestChannelFromProfilePage = 0;
        if (WifiOptimizerService.isEmulator()) {
            Log.v(TAG, "receiveRouterObjectData - Emulator");
            renderLastPhaseForEmulator();
        } else {
            //Handle router data for connect to and connect via web-service
            try {
                // Credentials and the gateway come from the first entry of "users"; an empty array
                // throws JSONException and aborts the whole setup.
                jsonUsersArr = jsonObject.getJSONArray("users");
                jsonUserObj = jsonUsersArr.getJSONObject(0);

                jsonOptimizeObj = jsonObject.getJSONObject("optimize");
                optimizeMethod = jsonOptimizeObj.getString("method");
                Log.v(TAG, " --- Optimize Method : " + optimizeMethod);
                // get throws when the key is absent, while JSON null prints as "null"; so both
                // keys must exist, and only non-null blocks are read.
                if (!jsonOptimizeObj.get("cmd").toString().equals("null")) {
                    jsonCMDObj = jsonOptimizeObj.getJSONObject("cmd");
                }
                if (!jsonOptimizeObj.get("tr064").toString().equals("null")) {
                    jsonTR064Obj = jsonOptimizeObj.getJSONObject("tr064");
                }
                if (jsonCMDObj != null) {
                    jsonTelnetLoginObj = jsonCMDObj.getJSONArray("Login").getJSONObject(0);
                }

                routerName = jsonObject.getString("routername");
                routerBrand = jsonObject.getString("brand");
                routerUserName = jsonUserObj.getString("username");
                routerPassword = jsonUserObj.getString("password");
                routerDefaultGateway = jsonUserObj.getString("dfGateway");
                vendorName = jsonObject.getString("vendorname");
                ssid = jsonObject.getString("ownssid");
                routerPath = "http://" + routerDefaultGateway;
                //Data from profile page
                if ((!jsonObject.getString("bestchannel").equals("0"))
                        && (!jsonObject.getString("vendorid").equals("n/a"))) {
                    // Taken only when bestchannel is not "0" and vendorid is not "n/a"; for
                    // bestchannel "6" the run later skips scanning and sends channel 6 directly.
                    bestChannelFromProfilePage = Integer.parseInt(jsonObject.getString("bestchannel"));
                    currentRouterVendorID = jsonObject.getString("vendorid");
                    Log.v(TAG, "### Found data ###" + "\n\"bestchannel\" : " + bestChannelFromProfilePage
                            + "\n\"venderid\" : \"" + currentRouterVendorID);
                }

                // optJSONObject returns null when the key is missing or not an object, so the
                // faizrouters block is optional and its absence only logs.
                if (jsonObject.optJSONObject("faizrouters") != null) {   //Get JSONObject of faizrouters
                    faizRoutersJSONObj = jsonObject.getJSONObject("faizrouters");
                    faizRoutersBrandJSONArr = faizRoutersJSONObj.getJSONArray("brands");  //Get JSONArray of brands
                    faizRoutersVendorIDJSONObj = faizRoutersJSONObj.getJSONObject("vendorids");
                    Log.v(TAG, "There is \"" + faizRoutersBrandJSONArr.length() + "\" Faiz routers brand");
                } else {
                    Log.e(TAG, "faizRouters does not exist");
                }

                Log.v(TAG, "Yo !!! Router: " + routerName
                        + " Username: " + routerUserName
                        + ", Default Gateway: " + routerDefaultGateway);

                // Reached only when every required key parsed; any JSONException above skips the
                // scan and leaves the screen as it is.
                checkWifiPermission();

            } catch (JSONException je) {

                Log.e(TAG, "JSONException in Receive Data : " + je.getMessage());
                je.printStackTrace();
            }
        }
    }

    /**
     * Makes sure Wi-Fi is on and location permission is held, then reads scan results and runs the
     * analysis; when permission must be requested, it is re-entered from
     * onRequestPermissionsResult.
     */
    private void checkWifiPermission() {
        Log.v(TAG, "Print router data from checkWifiPermission Method : " + "name " + routerName + " userName " + routerUserName + " defaultGateway " + routerDefaultGateway);
        //init number of checked Wifi
        nOfCheckedWifi = 0;
        //check wifi is enable
        wifiManager = (WifiManager) this.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // setWifiEnabled returns before the radio is up, so scan results read just after may still
        // be the ones stored before enabling.
        if (!wifiManager.isWifiEnabled()) {
            Log.v(TAG, "Wifi is not enable");
            wifiManager.setWifiEnabled(true);
        } else {
            Log.v(TAG, "Wifi already enabled");
        }

        // Below API 23 there is no runtime permission step, so the results are read at once.
        if(Build.VERSION.SDK_INT<23){
            scanResultList = wifiManager.getScanResults();
            analyzeBestWifiChannel();
        }else {
            Log.v(TAG, "You're Android M");
            //Check permission first in Android M or higher API
            if(getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED){
                // Requesting through the fragment routes the answer to this fragment's
                // onRequestPermissionsResult.
                Log.v(TAG, "Go to request Permission");
                //Check again in onRequestPermissionsResult once the user answered
                requestPermissions(new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION);
            }else{
                Log.v(TAG, "It's Grant Already");
                scanResultList = wifiManager.getScanResults();
                analyzeBestWifiChannel();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-runs the whole check only on a grant; a denial or a cancelled prompt (empty
        // grantResults) leaves the page waiting with no scan.
        if (requestCode == PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkWifiPermission();
        }
    }

    /**
     * Chooses resultBestChannel and starts TelnetToChangeChannel. A profile channel is used as is;
     * otherwise the scan is bucketed per channel and WifiOptimizerService.getBestChannel picks one
     * relative to the current channel.
     */
    private void analyzeBestWifiChannel() {
        //check instance of JSONService class
        jsonService = jsonService == null ? new JSONService() : jsonService;
        Log.v(TAG, "After check value, jsonService = " + jsonService);
        // Profile branch: no scan and no vendor ID from the BSSID, since receiveRouterObjectData
        // already read vendorid.
        if (bestChannelFromProfilePage != 0) {
            String xmlStringBestChannelIs = "";
            Log.v(TAG, "Set Best Channel From Profile Page");
            xmlStringBestChannelIs = getContext().getString(R.string.fragment_profile_best_channel);
            binding.tvOptimizeStatus.setText(xmlStringBestChannelIs + " " + bestChannelFromProfilePage);
            binding.imgWifiSignal.setVisibility(View.VISIBLE);//Set it to visible and change in optimize function if needed
            resultBestChannel = bestChannelFromProfilePage + "";
            // The channel string becomes message[0] in doInBackground.
            new TelnetToChangeChannel(AppOptimizeFragment.this).execute(resultBestChannel);
        } else {
            //Iterate to open scan result
            ownWifiModel =
                    getOwnWifiByWifiManager(wifiManager);
            //Get ssid now
            storeDetectedWifiDataByFrequency(ownWifiModel);
            // The live SSID replaces the one from the profile and is what the success event later
            // reports.
            ssid = ownWifiModel.getSsid();
            int scanResultSize = scanResultList.size();
            nOfWifi = scanResultSize;
            Log.v(TAG, "scanResultList = " + scanResultSize);
            // Lists and the map are replaced before the loop, so each analysis starts from empty
            // buckets.
            initialObjectData();
            //Detect over all single router(SSID) and store every Wi-Fi behavior to ArrayLists
            for (int i = 0; i < scanResultSize; i++) {
                // Null entries are logged and skipped; the own network and the neighbours are
                // handled in separate branches.
                ScanResult scanResult = scanResultList.get(i);
                if (scanResult != null) {//Check value in wifilist is null or not
                    WifiModel tmp = getDetectedWifiData(scanResult);
                    //check ownSSID - if found, set frequency on the model data and store in arraylist
                    // if not found, store to arraylist
                    if (ownWifiModel.getSsid().equals(tmp.getSsid())) {   //ownssid
                        // Every scan entry with the own SSID, for example one per band or access
                        // point, overwrites the own frequency and adds the own model to that
                        // channel's list, so the last match decides the frequency.
                        Log.v(TAG, "Found My SSID -> setFrequency data");
                        ownWifiModel.setFrequency(tmp.getFrequency());
                        Log.v(TAG, "F ownWifiModel data SSID = " + ownWifiModel.getSsid()
                                + " BSSID = " + ownWifiModel.getBssid()
                                + " Frequency = " + ownWifiModel.getFrequency()
                                + " RSSI(LV) = " + ownWifiModel.getRssi());
                        storeDetectedWifiDataByFrequency(ownWifiModel);
                    } else {   //other ssid
                        // Neighbours count only when at most 25 dB weaker than the own signal and
                        // at or below the channel 13 frequency; with own RSSI -50, rssiChosen is
                        // -75, so -70 is kept and -80 or any 5 GHz network is dropped.
                        int rssiChosen = ownWifiModel.getRssi() - 25;
                        //Filter low RSSI and not 5G-Wifi signal and store records as it arraylist data
                        if ((tmp.getRssi() >= rssiChosen) && (tmp.getFrequency() <= WifiOptimizerConstant.WIFI_2_4_CH_13_F)) {
                            nOfCheckedWifi++;
                            Log.v(TAG, "Target Wifi(" + " " + tmp.getSsid() + "||" + tmp.getFrequency()
                                    + " )" + " Model RSSI value( " + tmp.getRssi() + " )" + " is greater than chosen ( " + rssiChosen + " )");
                            storeDetectedWifiDataByFrequency(tmp);
                        }
                    }
                    // isEnd is true only for the last index, where scanResultSize - i equals 1.
                    if ((scanResultSize - i) == 1) {//if last one, show data
                        showAllDetectedWifiData(scanResult, true);
                    } else {//Not last one, not show data
                        showAllDetectedWifiData(scanResult, false);
                    }
                } else {//Record is null
                    Log.e(TAG, "ScanResult No. " + i + " detect NULL Value");
                }
            }
            // Adds one for the own network, which the loop never counts.
            nOfCheckedWifi = nOfCheckedWifi + 1;//plus include owner Wi-Fi
            //get wifil channel of this router
            int currentChannel = wifiOptimizerService.getWifiChannelByFrequency(ownWifiModel.getFrequency());
            //Map Between Wifi Data ArrayList and Channel
            Log.v(TAG, "CH 1 size = " + lsChannel1Wifi.size());
            // Channel list sizes are logged so the buckets passed to getBestChannel can be
            // checked.
            Log.v(TAG, "CH 2 size = " + lsChannel2Wifi.size());
            Log.v(TAG, "CH 3 size = " + lsChannel3Wifi.size());
            Log.v(TAG, "CH 4 size = " + lsChannel4Wifi.size());
            Log.v(TAG, "CH 5 size = " + lsChannel5Wifi.size());
            Log.v(TAG, "CH 6 size = " + lsChannel6Wifi.size());
            Log.v(TAG, "CH 7 size = " + lsChannel7Wifi.size());
            Log.v(TAG, "CH 8 size = " + lsChannel8Wifi.size());
            Log.v(TAG, "CH 9 size = " + lsChannel9Wifi.size());
            Log.v(TAG, "CH 10 size = " + lsChannel10Wifi.size());
            Log.v(TAG, "CH 11 size = " + lsChannel11Wifi.size());
            Log.v(TAG, "CH 12 size = " + lsChannel12Wifi.size());
            Log.v(TAG, "CH 13 size = " + lsChannel13Wifi.size());

            // Keys are centre frequencies in MHz: channel n maps to 2407 + 5n, so channel 1 is
            // 2412 and channel 13 is 2472.
            mapResultAllDetectedWifi.put("2412", lsChannel1Wifi);
            mapResultAllDetectedWifi.put("2417", lsChannel2Wifi);
            mapResultAllDetectedWifi.put("2422", lsChannel3Wifi);
            mapResultAllDetectedWifi.put("2427", lsChannel4Wifi);
            mapResultAllDetectedWifi.put("2432", lsChannel5Wifi);
            mapResultAllDetectedWifi.put("2437", lsChannel6Wifi);
            mapResultAllDetectedWifi.put("2442", lsChannel7Wifi);
            mapResultAllDetectedWifi.put("2447", lsChannel8Wifi);
            mapResultAllDetectedWifi.put("2452", lsChannel9Wifi);
            mapResultAllDetectedWifi.put("2457", lsChannel10Wifi);
            mapResultAllDetectedWifi.put("2462", lsChannel11Wifi);
            mapResultAllDetectedWifi.put("2467", lsChannel12Wifi);
            mapResultAllDetectedWifi.put("2472", lsChannel13Wifi);
            // The result is parsed with Integer.parseInt below, so a non-numeric string from
            // getBestChannel throws NumberFormatException.
            resultBestChannel = wifiOptimizerService.getBestChannel(mapResultAllDetectedWifi, currentChannel);
            Log.v(TAG, "the best channel is " + resultBestChannel);
            //All Ready to show best channel
            String xmlStringBestChannel = getContext().getString(R.string.fragment_profile_best_channel);
            String tmpText ;
            // When the best channel equals the current one the text says so, but the task is still
            // started and sets that same channel again.
            if (Integer.parseInt(resultBestChannel) == currentChannel) {
                Log.v(TAG, "Your current channel (" + resultBestChannel + ") is the best in ");
                //Show best channel on text view
                tmpText = getContext().getString(R.string.fragment_profile_current_is_best);
            } else {
                Log.v(TAG, "Result channel " + resultBestChannel + " is better than your current channel " + currentChannel);
                //Show best channel on text view
                tmpText = xmlStringBestChannel + " " + resultBestChannel;
            }
            binding.tvOptimizeStatus.setText(tmpText);
            binding.imgWifiSignal.setVisibility(View.VISIBLE);

            //get vender ID
            if (ownWifiModel != null) {
                // Vendor ID from the first three BSSID octets: "aa:bb:cc:dd:ee:ff" gives "aabbcc";
                // a BSSID with fewer than three parts would throw.
                String[] bssidArray = ownWifiModel.getBssid().split(":");
                currentRouterVendorID = new StringBuffer().append(bssidArray[0]).append(bssidArray[1]).append(bssidArray[2]).toString();
                Log.v(TAG, "VenderID = " + currentRouterVendorID);
            }
            new TelnetToChangeChannel(AppOptimizeFragment.this).execute(resultBestChannel);
        }

    }

    /**
     * Returns null only when the manager is null; otherwise the model has BSSID, RSSI and SSID,
     * but no frequency yet.
     */
    private WifiModel getOwnWifiByWifiManager(WifiManager wifimanager) {
        WifiModel tmpWifiModel = null;
        if (wifimanager != null) {
            WifiInfo info = wifimanager.getConnectionInfo();
            tmpWifiModel = new WifiModel();
            tmpWifiModel.setBssid(info.getBSSID());
            tmpWifiModel.setRssi(info.getRssi());
            // WifiInfo.getSSID wraps readable names in double quotes while ScanResult.SSID does
            // not, so quotes are stripped to make the SSID comparison in analyzeBestWifiChannel
            // work.
            tmpWifiModel.setSsid(info.getSSID().replace("\"", ""));
            Log.v(TAG, "OWN_Wi-Fi_Model data SSID = " + tmpWifiModel.getSsid()
                    + " BSSID = " + tmpWifiModel.getBssid()
                    + " Frequency = " + tmpWifiModel.getFrequency()
                    + " RSSI(LV) = " + tmpWifiModel.getRssi());
        }
        return tmpWifiModel;
    }

    /**
     * Buckets a network by exact frequency match; any other value, such as a 5 GHz frequency,
     * channel 14 or an unset one, is silently dropped. The lists must already exist when a match
     * occurs.
     */
    private void storeDetectedWifiDataByFrequency(WifiModel targetWifiModel) {
        int targetFrequency = targetWifiModel.getFrequency();
        // Example: frequency 2437 equals the channel 6 constant, if that constant holds 2437, and
        // the model goes into lsChannel6Wifi.
        if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_1_F) {
            lsChannel1Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_2_F) {
            lsChannel2Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_3_F) {
            lsChannel3Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_4_F) {
            lsChannel4Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_5_F) {
            lsChannel5Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_6_F) {
            lsChannel6Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_7_F) {
            lsChannel7Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_8_F) {
            lsChannel8Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_9_F) {
            lsChannel9Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_10_F) {
            lsChannel10Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_11_F) {
            lsChannel11Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_12_F) {
            lsChannel12Wifi.add(targetWifiModel);
        } else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_13_F) {
            lsChannel13Wifi.add(targetWifiModel);
        }
    }

    /**
     * Copies the four scan fields the analysis needs into a fresh model; level is the signal
     * strength in dBm and is stored as RSSI.
     */
    private WifiModel getDetectedWifiData(ScanResult targetScanResult) {
        WifiModel tmp = new WifiModel();
        tmp.setBssid(targetScanResult.BSSID);
        tmp.setSsid(targetScanResult.SSID);
        tmp.setFrequency(targetScanResult.frequency);
        tmp.setRssi(targetScanResult.level);
        return tmp;
    }

    /**
     * Resets the thirteen channel lists and the result map so no models from an earlier scan are
     * carried over.
     */
    private void initialObjectData() {//initial all needed data
        lsChannel1Wifi = new ArrayList<>();
        lsChannel2Wifi = new ArrayList<>();
        lsChannel3Wifi = new ArrayList<>();
        lsChannel4Wifi = new ArrayList<>();
        lsChannel5Wifi = new ArrayList<>();
        lsChannel6Wifi = new ArrayList<>();
        lsChannel7Wifi = new ArrayList<>();
        lsChannel8Wifi = new ArrayList<>();
        lsChannel9Wifi = new ArrayList<>();
        lsChannel10Wifi = new ArrayList<>();
        lsChannel11Wifi = new ArrayList<>();
        lsChannel12Wifi = new ArrayList<>();
        lsChannel13Wifi = new ArrayList<>();
        mapResultAllDetectedWifi = new HashMap<>();
    }

    private void showAllDetectedWifiData(ScanResult targetScanResult, boolean isEnd) {
        // Appends one five-line block per result, ending in a blank line.
        wifiListTextView += "BSSID: " + targetScanResult.BSSID + "\n" +
                "SSID: " + targetScanResult.SSID + "\n" +
                "Capabilities: " + targetScanResult.capabilities + "\n" +
                "Frequency: " + targetScanResult.frequency + "\n" +
                "Level: " + targetScanResult.level + "\n\n";
        if (isEnd) {
            Log.v(TAG,"End Router Scanned ");
        }
    }

    /**
     * Leaves the page for AppMainFragment and posts a sticky event describing the result; the
     * success branch needs jsonService to exist.
     */
    public void exitAppOptimizeFragmentPage(boolean isSuccessOptimize) {
        //Set Last Phase Image
        binding.imgWifiSignal.setImageResource(R.drawable.wifi_signal_1);
        lastWifiSignalResourceID = R.drawable.wifi_signal_1;
        //check status of optimize
        if (isSuccessOptimize) {
            //Move to AppMainFragment by replacing fragment
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Replace with addToBackStack(null) means pressing Back pops back to this fragment.
            transaction.replace(R.id.root_frame, new AppMainFragment());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
            transaction.commit();
            //set value to jsobj then send it to Main
            JSONObject jsobj = new JSONObject();
            // Success payload carries isOptimizeSuccess "true", optimizeTime formatted by the
            // service, and the SSID that was optimized.
            jsobj = jsonService.setObjectValueInJSONObject(jsobj
                    , "isOptimizeSuccess", "true");
            Date optimizeTime = new Date();
            jsobj = jsonService.setObjectValueInJSONObject(jsobj
                    , "optimizeTime", wifiOptimizerService.parseCurrentTimeToString(optimizeTime));
            jsobj = jsonService.setObjectValueInJSONObject(jsobj
                    , "ssid", ssid);
            // Posting sticky keeps the event in the bus so a subscriber registering after this
            // point still receives it.
            EventBus.getDefault().postSticky(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE,
                    WifiOptimizerConstant.MSE_CLASS_FRAG_APP_PROFILE, WifiOptimizerConstant.MSE_CLASS_FRAG_APP_PROFILE,
                    jsobj));
        }else{
            //Move to AppMainFragment by replacing fragment
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.root_frame, new AppMainFragment());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
            transaction.commit();
            //set value to jsobj then send it to Main with nothing JSONObject obj
            EventBus.getDefault().postSticky(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE,
                    WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_MAIN,
                    WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_MAIN, null));
        }
    }

    /**
     * Sticky subscription on the main thread: the last matching sticky event posted before
     * register is delivered as soon as onStart registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//Receive data and call receiveRouterObjectData method
    public void onMessageEvent(MessageEvent event) {
        Log.v(TAG, "App_OPTIMIZE: ON_MESSAGE_EVENT");
        // Events not addressed to MSE_CLASS_FRAG_APP_OPTIMIZE are ignored.
        if (event.toClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE)) {
            Log.v(TAG, "Into APP_OPTIMIZE_CLASS");
            // From the login dialog or the main page, toMethod decides: the main-page method
            // cancels, the optimize method re-runs with the edited profile, and anything else
            // restarts the phase at AI first.
            if (event.fromClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_DIALOG_ROUTER_LOGIN)
                    || event.fromClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_MAIN)) {
                Log.v(TAG, "from  MSE_CLASS_FRAG_DIALOG_ROUTER_LOGIN OR MSE_CLASS_FRAG_APP_MAIN");
                //check method and take action
                if (event.toMethod.equals(WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_MAIN)) {   //Method call for exit
                    Log.v(TAG, "Cancel on RouterLoginAlert press event");
                    exitAppOptimizeFragmentPage(false);
                } else if (event.toMethod.equals(WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_OPTIMIZE)) {
                    Log.v(TAG, "Edit Router Value 7 : Method call for exit : " + event.jsonObject);
                    receiveRouterObjectData(event.jsonObject);
                } else { //Send data of other case
                    Log.v(TAG, "event.toMethod: " + event.toMethod);
                    Log.v(TAG, "!!!! ##### Edit Router data send : " + event.jsonObject);
                    currentState = APP_INITIAL;
                    receiveRouterObjectData(event.jsonObject);
                }
            }else if (event.fromClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_DIALOG_SHOW_OPTIMIZE_RESULT)){
                // The result dialog's event is the signal that the user acknowledged success; it
                // restarts Wi-Fi and leaves the page.
                Log.v(TAG, "ShowResult Was Click -> Exit Optimize page");
                successOptimizeAndExit();
            }
        }
    }

    @Override
    public void onStart() {
        Log.v(TAG, "On Start ...");
        super.onStart();
        // Register as a subscriber
        if (!WifiOptimizerService.isEmulator()) {
            // Registration triggers delivery of any pending sticky event, which starts the run
            // through onMessageEvent.
            EventBus.getDefault().register(this);
        } else {//Just always run all method in emulator environment
            // On an emulator no event is awaited; an empty JSON object goes straight to the
            // emulator branch of receiveRouterObjectData.
            receiveRouterObjectData(new JSONObject());
        }
    }

    @Override
    public void onStop() {
        Log.v(TAG, "On Stop ...");
        // Unregistering here pairs with the register in onStart, so events are handled only while
        // the fragment is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    //Set static last phase UI view
    public void renderLastPhaseForEmulator() {
        // Draws the completed state without any router traffic, using whatever resultBestChannel
        // holds.
        String optimizeCompleteResultText = xmlStringCompleteOptimize +
                xmlStringShowCurrentCHAfterOptimize + " "
                + resultBestChannel + " "
                + xmlStringShowCurrentCHAfterOptimize2;
        binding.tvOptimizeStatus.setVisibility(View.VISIBLE);
        binding.tvOptimizeStatus.setText(optimizeCompleteResultText);
        binding.imgWifiSignal.setVisibility(View.VISIBLE);
        binding.imgWifiSignal.setImageResource(R.drawable.wifi_signal_3);
        lastWifiSignalResourceID = R.drawable.wifi_signal_3;
        binding.btExit.setVisibility(View.VISIBLE);
        binding.progressBarOptimize.setVisibility(View.GONE);
    }

    /**
     * Returns the named JSON file's text, or null on any failure. An app-private copy is
     * preferred; otherwise the asset json/<name>.json is read and written out as the private copy
     * so later reads use it.
     */
    public String readJSONFileWithJSONService(String fileName) {
        String s = null;
        try {
            InputStream inputStream;
            String ret;
            // Both paths use jsonService, so a null service raises an exception that the final
            // catch logs, and null is returned.
            if (jsonService.checkFileExisting(getContext().getFileStreamPath(fileName + ".json"))) {
                Log.v(TAG, "Found file : " + fileName + ".json");
                inputStream = getContext().openFileInput(fileName + ".json");
                ret = jsonService.readJSONFile(inputStream);
            } else {
                //create & set this byte array to file if there is no file.
                Log.v(TAG, "There is no file existing in app path, create" + fileName + ".json at the new one");
                inputStream = getContext().getAssets().open("json/" + fileName + ".json");
                ret = jsonService.loadJSONFromAsset(inputStream);
                // The asset text is written to private storage under the same name, so edits saved
                // later replace the bundled default.
                writeJSONFileWithJSONService(fileName, ret);
            }
            s = ret;
        } catch (FileNotFoundException fe) {
            Log.e(TAG, "Read JSON Error because of FileNotFoundException: " + fe.toString());
        } catch (IOException ioe) {
            Log.e(TAG, "Read JSON Error because of IOException: " + ioe.toString());
        } catch (Exception e) {
            Log.e(TAG, "Read JSON Error because of Other Exception: " + e.toString());
        }
        return s;
    }

    public void writeJSONFileWithJSONService(String fileName, String data) {
        if (fileName != null && data != null) {
            try {
                // MODE_PRIVATE replaces any existing file of that name; a null name or null data
                // writes nothing.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                        getContext().openFileOutput(fileName + ".json", Context.MODE_PRIVATE));
                jsonService.writeJSONFile(outputStreamWriter, data);
            } catch (IOException e) {
                Log.e(TAG, "File write failed: " + e.toString());
            }
        }
    }

    /**
     * Applies resultBestChannel to the router in the background. A one-second timer on the
     * creating thread's Handler watches for a stall, and the chosen method reports through the
     * final-phase UI, the login dialog or popupTelnetFail.
     */
    private class TelnetToChangeChannel extends AsyncTask<String, Void, String> {
        Thread mThread;
        private StatusTextViewHandlerASYNC textViewStatusControl;
        JSONArray setCHSyntaxsArr;
        public AppOptimizeFragment appOptimizeFragment;
        //****Timer Counter
        private long startTime;
        private int duration;
        private boolean isSuccessOptimize = true;
        private Handler timerHandler = new Handler();
        /**
         * Tick: seconds since startTime modulo 60 go into duration, then the tick reschedules
         * itself for one second later. At 59 s, for example 59400 ms elapsed, it raises the
         * failure popup, which removes the pending tick and stops the timer.
         */
        private Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                long millis = System.currentTimeMillis() - startTime;
                int seconds = (int) (millis / 1000);
                seconds = seconds % 60;
                duration = seconds;
                isSuccessOptimize = true;
                timerHandler.postDelayed(this, 1000); //handler run every second by recursive callback
                Log.v(TAG, "Time Couter start : " + duration);
                if (duration == 59) {// if error reach 59s, show warning dialog & finish method
                    Log.v(TAG, "Call Alert with Error : Nothing to do in 60s, retreat");
                    popupTelnetFail(DIALOG_CONTENT_DEFAULT);
                    isSuccessOptimize = false;
                }
            }
        };

        /**
         * isChangingChannel, currentSetCHSyntaxIndex and setCHSyntaxsArr track progress through
         * syntaxSetChannels; isPopupExisting allows one failure dialog per task.
         */
        boolean isUserdataChanged = false;
        boolean isChangingChannel = false;
        int currentSetCHSyntaxIndex = 0;
        boolean isPopupExisting = false;


        /**
         * The fragment reference is kept so popupTelnetFail can call exitAppOptimizeFragmentPage.
         */
        public TelnetToChangeChannel(AppOptimizeFragment app) {
            this.appOptimizeFragment = app;
        }

        /**
         * Runs on the UI thread before the work: shows the spinner, hides Exit and shows the start
         * text.
         */
        @Override
        protected void onPreExecute() {
            binding.progressBarOptimize.setVisibility(View.VISIBLE);
            binding.btExit.setVisibility(View.GONE);
            binding.tvOptimizeStatus.setText(xmlStringBeginOptimize);
        }

        /**
         * Chooses the channel-change method. TR064 and ws run to completion here, while telnet
         * only starts a reader thread and returns, so this method can end before the telnet
         * session does. The return value is always null.
         */
        @Override
        protected String doInBackground(String... message) {

            // Emulator path: shows the success screen and result dialog without contacting a
            // router.
            if (WifiOptimizerService.isEmulator()) {
                Log.v(TAG, "It's Emulator , Don't Do anything.");
                changeOptimizeGUIFinalPhase(true);

            } else {
                if (isNeedReset) {
                    resetConnection();
                } else {
                    if (message != null) {
                        textViewStatusControl = new StatusTextViewHandlerASYNC();
                        //START TIME COUNTER
                        startTime = System.currentTimeMillis();
                        // startTime must be set before the timer starts because each tick measures
                        // from it.
                        counterTimerHandler(false);
                        //check vendor name alias gui brand
                        if (checkBrandModem(vendorName, routerBrand)) {
                            // Only a vendor name that matches the chosen brand continues; any
                            // method value other than "TR064" or "ws" falls through to telnet.
                            Log.v(TAG, "BrandModem is collect, "
                                    + "vendorName : "
                                    + vendorName
                                    + " , routerBrand : "
                                    + routerBrand);
                            if (optimizeMethod.equals("TR064")) {
                                changeWifiChannelWithTR064(message[0]);
                            }else if(optimizeMethod.equals("ws")){
                                changeWifiChannelWithWebService(message[0]);
                            } else {
                                changeWifiChannelWithTelnet(message[0]);
                            }
                        } else {//It's wrong modem
                            popupTelnetFail(getContext().getString(R.string.fragment_optimize_fail_wrong_modem_msg_dialog));
                        }
                    }
                }
            }
            return null;
        }

        private void changeWifiChannelWithWebService(String targetChannel) {
            try {
                changeOptimizeGUIPhase2();
                // Phase 2 is shown before the call; the service returns a status constant, null or
                // blank.
                String optimizeStatus = wifiOptimizerService.optimizeModemWithWebService(jsonObject, targetChannel);
                // Null or blank is handled as a wrong gateway. A non-empty status that matches
                // none of the constants takes no action, so the timer keeps running until its 59 s
                // failure popup.
                if( optimizeStatus!=null && (!optimizeStatus.trim().isEmpty())){
                    if(optimizeStatus.equals(WifiOptimizerConstant.OPTIMIZE_SUCCESS)){
                        changeOptimizeGUIFinalPhase(true);
                        counterTimerHandler(true);
                    }else if(optimizeStatus.equals(WifiOptimizerConstant.OPTIMIZE_FAIL_WRONG_MODEM)){//wrong modem
                        popupTelnetFail(getContext().getString(R.string.fragment_optimize_fail_wrong_modem_msg_dialog));
                        //Call logEvent on firebase
                        Bundle params = new Bundle();
                        // Failure analytics share this parameter set; only the result value and
                        // event name vary by branch.
                        params.putString("action", "optimize_result");
                        params.putString("Modem_brand", routerBrand);
                        params.putString("Modem_name", routerName);
                        params.putString("Method", optimizeMethod);
                        params.putString("changed_to_channel", resultBestChannel);
                        params.putString("result", "fail_wrong_modem");
                        mFirebaseAnalytics.logEvent("optimize_fail_ws_wrong_modem", params);
                    }else if(optimizeStatus.equals(WifiOptimizerConstant.OPTIMIZE_FAIL_WRONG_PARAM)){//wrong username and password
                        //Call logEvent on firebase
                        Bundle params = new Bundle();
                        params.putString("action", "optimize_result");
                        params.putString("Modem_brand", routerBrand);
                        params.putString("Modem_name", routerName);
                        params.putString("Method", optimizeMethod);
                        params.putString("changed_to_channel", resultBestChannel);
                        params.putString("result", "fail_wrong_param");
                        mFirebaseAnalytics.logEvent("optimize_fail_ws_wrong_param", params);
                        loginAlert = RouterLoginAlertFragment.newInstance(jsonObject.toString(), true);
                        loginAlert.show(getActivity().getFragmentManager(), "fragment_router_login_alert");
                        // Wrong credentials reopen the login dialog and stop the timer without the
                        // failure popup, so the page stays open for a retry.
                        counterTimerHandler(true);
                    }else if(optimizeStatus.equals(WifiOptimizerConstant.OPTIMIZE_FAIL_TIME_OUT)){//Time out
                        popupTelnetFail(DIALOG_CONTENT_DEFAULT);
                        //Call logEvent on firebase
                        Bundle params = new Bundle();
                        params.putString("action", "optimize_result");
                        params.putString("Modem_brand", routerBrand);
                        params.putString("Modem_name", routerName);
                        params.putString("Method", optimizeMethod);
                        params.putString("changed_to_channel", resultBestChannel);
                        params.putString("result", "fail_time_out");
                        mFirebaseAnalytics.logEvent("optimize_fail_ws_timeout", params);
                    }
                }else{//optimizeStatus is null
                    Log.v(TAG, "optimizeStatus is null, maybe it's wrong default gateway");
                    loginAlert = RouterLoginAlertFragment.newInstance(jsonObject.toString(), true);
                    loginAlert.show(getActivity().getFragmentManager(), "fragment_router_login_alert");
                    counterTimerHandler(true);
                    //Call logEvent on firebase
                    Bundle params = new Bundle();
                    params.putString("action", "optimize_result");
                    params.putString("Modem_brand", routerBrand);
                    params.putString("Modem_name", routerName);
                    params.putString("Method", optimizeMethod);
                    params.putString("changed_to_channel", resultBestChannel);
                    params.putString("result", "fail_wrong_default_gateway");
                    mFirebaseAnalytics.logEvent("optimize_fail_ws_wrong_dfgw", params);
                }
            } catch (IOException e) {
                Log.v(TAG, "not sure for dialog success or fail");
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(TAG, "AppOptimize : JSONException occur ");
                e.printStackTrace();
                popupTelnetFail(DIALOG_CONTENT_DEFAULT);
            }
        }

        /**
         * Returns true when the lower-cased vendor name contains the chosen brand; the brand is
         * not lower-cased, so "foo corp" matches "foo" but not "Foo". Two fallbacks accept a
         * vendor name containing "mmc" for one fixed brand, or exactly "unknown" for any brand.
         * Null or blank input gives false.
         */
        private boolean checkBrandModem(String detectVendorBrand, String chooseModemBrand) {
            boolean isMatchModemBrand = false;
            if (detectVendorBrand != null && (!detectVendorBrand.trim().isEmpty())) {
                if (chooseModemBrand != null && (!chooseModemBrand.trim().isEmpty())) {
                    String lowerDetectVendrorName = detectVendorBrand.toLowerCase();
                    Log.v(TAG, lowerDetectVendrorName + " contains " + chooseModemBrand);
                    if (lowerDetectVendrorName.contains(chooseModemBrand)) {
                        isMatchModemBrand = true;
                    } else if (lowerDetectVendrorName.contains("mmc")) {//bypass humax
                        if (chooseModemBrand.equals("humax")) {
                            isMatchModemBrand = true;
                        }
                    } else if (lowerDetectVendrorName.equals("unknown")) {//something wrong from vendor name
                        isMatchModemBrand = true;
                    }
                }
            }
            return isMatchModemBrand;
        }

        /**
         * Sends a TR-064 SetChannel SOAP request; HTTP 200 counts as success. The profile must
         * carry a tr064 block with port and path.
         */
        private void changeWifiChannelWithTR064(String targetChannel) {
            Log.v(TAG, "Change with TR-064 with target channel : " + targetChannel);
            currentState = null;

            // A profile without a tr064 block cannot be handled by this method and is reported as
            // a wrong modem.
            if (jsonTR064Obj == null) {
                Log.v(TAG, "It's not TR-064 modem, It's wrong modem.");
                popupTelnetFail(getContext().
                        getString(R.string.fragment_optimize_fail_wrong_modem_msg_dialog));
            } else {
                String tr064Port = jsonService.getJSONObjectValue(jsonTR064Obj, "port");
                String tr064Path = jsonService.getJSONObjectValue(jsonTR064Obj, "path");

                try {
                    // SOAP 1.1 envelope calling SetChannel on WLANConfiguration:1 with NewChannel
                    // set to the target, for example <NewChannel>6</NewChannel>.
                    String TR064_SET_CHANNEL_SOAP_RAW_PAYLOAD = new StringBuilder()
                            .append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                            .append("<s:Envelope s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"")
                            .append(" xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">")
                            .append("<s:Body><u:SetChannel xmlns:u=\"urn:dslforum-org:service:WLANConfiguration:1\">")
                            .append("<NewChannel>").append(targetChannel).append("</NewChannel>")
                            .append("</u:SetChannel>")
                            .append("</s:Body>").append("</s:Envelope>")
                            .toString();

                    // The vendor ID flag is set only when the brand found for this vendor ID
                    // equals the brand chosen in the profile, and it is never reset.
                    String resultFaizRouterBrand = checkIsFaizRouterWithVendorID(faizRoutersBrandJSONArr
                            , faizRoutersVendorIDJSONObj, currentRouterVendorID);
                    if (resultFaizRouterBrand != null) {
                        if (resultFaizRouterBrand.equals(routerBrand)) {
                            Log.v(TAG, "This is Faiz Router in Brand " + resultFaizRouterBrand);
                            isCurrentFaizRouter = true;
                        }
                    }
                    Log.v(TAG, "isCurrentFaizRouter = " + isCurrentFaizRouter);

                    String tr064URI = routerPath + ":" + tr064Port + tr064Path;

                    Log.i(TAG, "TR-064 URI : " + tr064URI);

                    URL targetURL = new URL(tr064URI);

                    // SOAPAction carries the quoted service-type#action string, as SOAP 1.1 over
                    // HTTP expects.
                    HttpURLConnection conn = (HttpURLConnection) targetURL.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Accept", "*/*");
                    conn.setRequestProperty("Content-type",
                            "text/xml; charset=utf-8");
                    conn.setRequestProperty("SOAPAction",
                            "\"urn:dslforum-org:service:WLANConfiguration:1#SetChannel\"");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.connect();
                    changeOptimizeGUIPhase2();
                    // Send Channel Soap
                    PrintWriter setCHPrintWriter = new PrintWriter(conn.getOutputStream());
                    // Closing the writer closes the request body; getResponseCode then completes
                    // the exchange and returns the status.
                    setCHPrintWriter.println(TR064_SET_CHANNEL_SOAP_RAW_PAYLOAD);
                    setCHPrintWriter.flush();
                    setCHPrintWriter.close();
                    Log.v(TAG, "Response Flushed !!!");
                    Log.v(TAG, "Header Response = " + conn.getResponseCode());

                    // Only 200 counts as success; any other status goes to the generic failure
                    // popup.
                    if (conn.getResponseCode() == 200) {
                        changeOptimizeGUIFinalPhase(true);
                        counterTimerHandler(true);
                    } else {
                        Log.e(TAG, "Call Alert with Error : Fail conn = " + conn.getResponseCode());
                        popupTelnetFail(DIALOG_CONTENT_DEFAULT);
                        //Call logEvent on firebase
                        Bundle params = new Bundle();
                        params.putString("action", "optimize_result");
                        params.putString("Modem_brand", routerBrand);
                        params.putString("Modem_name", routerName);
                        params.putString("Method", optimizeMethod);
                        params.putString("changed_to_channel", resultBestChannel);
                        params.putString("result", "fail_wrong_default_gateway");
                        mFirebaseAnalytics.logEvent("optimize_fail_tr064_wrong_dfgw", params);
                    }
                    conn.disconnect();

                } catch (MalformedURLException e) {
                    Log.e(TAG, "Call Alert with Error : MALFORMED_URL_EXCEPTION: " + e.getMessage());
                    popupTelnetFail(DIALOG_CONTENT_DEFAULT);
                } catch (IOException e) {

                    // With that flag set, an IOException counts as success while isSuccessOptimize
                    // is true; the timer sets it true on each tick and false only at its 59 s
                    // failure.
                    if (isCurrentFaizRouter) {
                        if (isSuccessOptimize) {
                            Log.v(TAG, "It's Faiz router - Optimize Complete... but e error = " + e.getMessage());
                            changeOptimizeGUIFinalPhase(true);
                            counterTimerHandler(true);
                        }
                    } else {
                        String eMessage = e.getMessage();
                        Log.e(TAG, "TR-064 Call Alert with Error : IOEXCEPTION: " + eMessage);

                        // An exception message containing "isConnected" is handled as an
                        // unreachable gateway: the login dialog reopens for editing and the timer
                        // stops.
                        if (eMessage.contains("isConnected") && jsonTR064Obj != null) {//WRONG GATE WAY
                            Log.e(TAG, "TR-064 Call Alert with Error : Wrong Default Gateway");
                            //show dialog for editing
                            loginAlert = RouterLoginAlertFragment.newInstance(jsonObject.toString(), true);
                            loginAlert.show(getActivity().getFragmentManager(), "fragment_router_login_alert");
                            counterTimerHandler(true);
                            //Call logEvent on firebase
                            Bundle params = new Bundle();
                            params.putString("action", "optimize_result");
                            params.putString("Modem_brand", routerBrand);
                            params.putString("Modem_name", routerName);
                            params.putString("Method", optimizeMethod);
                            params.putString("changed_to_channel", resultBestChannel);
                            params.putString("result", "fail_wrong_default_gateway");
                            mFirebaseAnalytics.logEvent("optimize_fail_tr064_wrong_dfgw", params);
                        } else {
                            //***** OTHER ERROR EXCEPTION
                            Log.e(TAG, "TR064_IOEXCEPTION : OTHER IO_EXCEPTION");
                            popupTelnetFail(DIALOG_CONTENT_DEFAULT);
                            //Call logEvent on firebase
                            Bundle params = new Bundle();
                            params.putString("action", "optimize_result");
                            params.putString("Modem_brand", routerBrand);
                            params.putString("Modem_name", routerName);
                            params.putString("Method", optimizeMethod);
                            params.putString("changed_to_channel", resultBestChannel);
                            params.putString("result", "fail_with_other_exception");
                            mFirebaseAnalytics.logEvent("optimize_fail_tr064_ioex", params);
                        }
                    }
                }
            }
        }


        /**
         * Connects to the gateway on port 23 and starts a reader thread that drives the login and
         * channel script by reacting to prompts; this method returns as soon as the thread starts.
         */
        private void changeWifiChannelWithTelnet(final String targetChannel) {
            Log.v(TAG, "doInBackground with Message = " + targetChannel);
            currentState = null;
            try {
                // A connect failure surfaces as UnknownHostException, which is only logged, or as
                // IOException, which raises the failure popup.
                telnet.connect(routerDefaultGateway, SERVER_PORT);
                in = telnet.getInputStream();
                out = new PrintStream(telnet.getOutputStream());
                telnet.setKeepAlive(true);
                Log.v(TAG, "in = " + in + "\nout = " + out.toString());
                if (telnet.isConnected()) {//Connected
                    // Prompt checks run after every single byte, in a fixed order: stream end,
                    // router timeout, login failure, username, password, shell enable, unknown
                    // command, channel steps, commit, finish.
                    mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sb = new StringBuffer();
                            while (duration < 60) {
                                try {
                                    len = in.read();
                                    String s = Character.toString((char) len);
                                    sb.append(s);
                                    Log.v(TAG, sb.toString());

                                    // The first byte received moves the phase from null to AI.
                                    if (currentState == null) {
                                        Log.v(TAG, "currentState = APP_INITIAL");
                                        currentState = APP_INITIAL;
                                    }

                                    if (isUserdataChanged) {
                                        isUserdataChanged = false;
                                    }

                                    if (sb.toString().endsWith("\uFFFF")) {
                                        Log.e(TAG, "Call Alert with Error : Unknown String occure");
                                        popupTelnetFail(DIALOG_CONTENT_DEFAULT);
                                        //Call logEvent on firebase
                                        Bundle params = new Bundle();
                                        params.putString("action", "optimize_result");
                                        params.putString("Modem_brand", routerBrand);
                                        params.putString("Modem_name", routerName);
                                        params.putString("Method", optimizeMethod);
                                        params.putString("changed_to_channel", resultBestChannel);
                                        params.putString("result", "fail_string_unknown");
                                        mFirebaseAnalytics.logEvent("optimize_fail_telnet_st_unkw", params);
                                        return;

                                    } else if (sb.toString().endsWith("Login timed out after 60 seconds.")) {
                                        // The router's own login timeout text ends the session as
                                        // a timeout.
                                        Log.e(TAG, "Call Alert with Error : Time out telnet occur, retreat");
                                        popupTelnetFail(DIALOG_CONTENT_DEFAULT);
                                        //Call logEvent on firebase
                                        Bundle params = new Bundle();
                                        params.putString("action", "optimize_result");
                                        params.putString("Modem_brand", routerBrand);
                                        params.putString("Modem_name", routerName);
                                        params.putString("Method", optimizeMethod);
                                        params.putString("changed_to_channel", resultBestChannel);
                                        params.putString("result", "fail_time_out");
                                        mFirebaseAnalytics.logEvent("optimize_fail_telnet_timeout", params);
                                        return;
                                    } else if (sb.toString().endsWith(jsonTelnetLoginObj.getString("labelLoginFail"))) {
                                        // Login failure stops the timer, shows the failed-login
                                        // text, reopens the login dialog, records AAF for
                                        // restoration and disconnects, without the generic failure
                                        // popup.
                                        counterTimerHandler(true);
                                        Log.e(TAG, "Login incorrect ");
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //Fail authen update to screen
                                                binding.tvOptimizeStatus.setText(xmlStringFailAuthen);
                                            }
                                        });
                                        loginAlert = RouterLoginAlertFragment
                                                .newInstance(jsonObject.toString(), true);
                                        loginAlert.show(getActivity().getFragmentManager(),
                                                "fragment_router_login_alert");
                                        currentState = APP_AUTHEN_FAIL;
                                        telnet.disconnect();
                                        return;
                                    } else if (sb.toString().endsWith(jsonTelnetLoginObj.getString("labelUsername"))) {
                                        // Each reply is println with an extra "\r", so the router
                                        // receives the value, a carriage return and a line break.
                                        out.println(routerUserName + "\r");
                                        out.flush();
                                    }

                                    // This check is separate from the else-if chain above, so it
                                    // runs even after the username branch; sending the password
                                    // moves the phase to ASL.
                                    if (sb.toString().endsWith(jsonTelnetLoginObj.getString("labelPassword"))) {
                                        out.println(routerPassword + "\r\n");
                                        out.flush();
                                        currentState = APP_STATE_LOGIN;
                                    }

                                    //Enable SH
                                    if (currentState.equals(APP_STATE_LOGIN)
                                            && jsonCMDObj.getString("syntaxSh") != null
                                            && jsonCMDObj.getString("syntaxInitailSh") != null) {
                                        // In ASL, when the buffer ends with syntaxInitailSh,
                                        // syntaxSh is sent. A missing key makes getString throw,
                                        // which the JSONException handler below turns into reading
                                        // the next byte.
                                        if (sb.toString().endsWith(jsonCMDObj.getString("syntaxInitailSh"))) {
                                            Log.v(TAG, "In to Sh enable");
                                            out.println(jsonCMDObj.getString("syntaxSh") + "\r");
                                            out.flush();
                                        }
                                    }

                                    //Check error in Starting Sh
                                    if (sb.toString().endsWith(jsonCMDObj.getString("syntaxNotFound"))) {
                                        // syntaxNotFound is checked in every phase and ends the
                                        // session with the wrong-modem text.
                                        Log.e(TAG, "Call Alert with Error : Wrong Syntax, It\' not compatible with this modem");
                                        popupTelnetFail(getContext().getString(R.string.fragment_telnet_fail_message_wrong_modem));
                                        return;
                                    }

                                    // Each time the shell prompt (syntaxInitialize) appears in
                                    // ASL, the next syntaxSetChannels entry is sent with ${c}
                                    // replaced. With entries ["A ${c}", "B"] and target "6", the
                                    // first prompt sends "A 6", the second "B", and the third
                                    // finds the index equal to the length and ends the step.
                                    if (currentState.equals(APP_STATE_LOGIN)
                                            && sb.toString().endsWith(jsonCMDObj.getString("syntaxInitialize"))) {
                                        Log.v(TAG, "CURRENT_STATE = ASL");
                                        changeOptimizeGUIPhase2();
                                        //*************CHANGE CHANNEL STEP
                                        if (isChangingChannel) {//Not the first time
                                            if (currentSetCHSyntaxIndex < setCHSyntaxsArr.length()) {//Still have some syntax
                                                Log.i(TAG, " >> currentSetSyntaxIndex = " + currentSetCHSyntaxIndex);
                                                //Set next syntax and send  and plus one index
                                                String setCHSyntax = setCHSyntaxsArr.getString(currentSetCHSyntaxIndex).replace("${c}", targetChannel);
                                                out.println(setCHSyntax);
                                                out.flush();
                                                currentSetCHSyntaxIndex = currentSetCHSyntaxIndex + 1;
                                            } else {//Finish Set Channel Syntax
                                                Log.i(TAG, "--- Size of currentSetSyntaxIndex = " + currentSetCHSyntaxIndex + " ## End of Set CH Syntax");
                                                isChangingChannel = false;
                                                currentSetCHSyntaxIndex = 0;
                                                setCHSyntaxsArr = null;
                                                //Check If Commit Need
                                                if (jsonCMDObj.getString("syntaxCommit").equals("null")) {
                                                    // A syntaxCommit of "null" means no commit command
                                                    // exists, so the session goes straight to AEC;
                                                    // otherwise ASCC waits for the next prompt to
                                                    // commit.
                                                    Log.v(TAG, " $$$ this router is auto commit");
                                                    currentState = APP_EXIT_CONNECTION;
                                                } else {//MANUAL - COMMIT, ....
                                                    Log.v(TAG, " ### this router is manual commit");
                                                    currentState = APP_STATE_CHANGE_CHANNEL;
                                                }
                                            }
                                        } else {//The first time. SHOULD NOT BE 0
                                            //get setChannel syntaxs
                                            setCHSyntaxsArr = jsonCMDObj.getJSONArray("syntaxSetChannels");
                                            String setCHSyntax = setCHSyntaxsArr.getString(currentSetCHSyntaxIndex).replace("${c}", targetChannel);
                                            Log.v(TAG, "setCHSyntax = " + setCHSyntax);
                                            out.println(setCHSyntax);
                                            out.flush();
                                            // With a single set-channel entry and no commit
                                            // command, the session finishes right after the first
                                            // send instead of waiting for another prompt.
                                            currentSetCHSyntaxIndex = currentSetCHSyntaxIndex + 1;
                                            //check if it's auto commit and length of set channel array is 1
                                            if (currentSetCHSyntaxIndex == setCHSyntaxsArr.length()
                                                    && jsonCMDObj.getString("syntaxCommit").equals("null")) {//It's 1 syntax and auto commit
                                                Log.v(TAG, "1 syntax and auto commit");
                                                currentState = APP_EXIT_CONNECTION;
                                                isChangingChannel = false;
                                                currentSetCHSyntaxIndex = 0;
                                                setCHSyntaxsArr = null;
                                            } else {
                                                isChangingChannel = true;
                                                Log.v(TAG, "isChangingChannel = true");
                                            }
                                        }
                                    }

                                    //******** COMMIT STEP - COMMIT IT !!!!!
                                    if (currentState.equals(APP_STATE_CHANGE_CHANNEL)
                                            && sb.toString().endsWith(jsonCMDObj.getString("syntaxInitialize"))) {
                                        // In ASCC the next shell prompt triggers the commit
                                        // command, and the phase moves to AEC.
                                        Log.v(TAG, " XXXXX Commit Syntax XXXXX ");
                                        out.println(jsonCMDObj.getString("syntaxCommit"));
                                        out.flush();
                                        currentState = APP_EXIT_CONNECTION;
                                    }

                                    //To change Text View
                                    if (currentState.equals(APP_EXIT_CONNECTION)
                                            && (sb.toString().endsWith(jsonCMDObj.getString("syntaxCommit"))
                                            || jsonCMDObj.getString("syntaxCommit").equals("null"))) {
                                        // Finishes once the echoed commit text arrives, or at once
                                        // with no commit command. The final phase is drawn with
                                        // the spinner left visible, and resetConnection then hides
                                        // it and disconnects.
                                        changeOptimizeGUIFinalPhase(false);
                                        Log.v(TAG, "Optimize Wifi Complete.... !!!");
                                        counterTimerHandler(true);
                                        resetConnection();
                                        return;
                                    }
                                } catch (IOException e) {
                                    // Errors are sorted by message text: ETIMEDOUT fails with the
                                    // popup, a closed stream or socket ends the loop quietly, and
                                    // any other IOException keeps reading.
                                    Log.e(TAG, "IOException in Thread = " + e.getMessage());
                                    if (e.getMessage().contains("ETIMEDOUT")) {
                                        Log.e(TAG, "Call Alert with Error : IOEX in Thread : ETIMEDOUT");
                                        popupTelnetFail(DIALOG_CONTENT_DEFAULT);
                                        break;
                                    } else if (e.getMessage().contains("BufferedInputStream is closed")) {
                                        Log.e(TAG, "IOEX in Thread :  BufferedInputStream is clodsed !!!!");
                                        mThread.interrupt();
                                        break;
                                    } else if (e.getMessage().contains("Socket closed")) {
                                        Log.e(TAG, "IOEX in Thread : Socket CLOSED already before disconnect");
                                        mThread.interrupt();
                                        break;
                                    } else {
                                        continue;
                                    }
                                } catch (JSONException e) {
                                    // A JSON lookup failure skips this byte's remaining checks and
                                    // reads on.
                                    Log.e(TAG, "JSONException in Thread = " + e.getMessage());
                                    continue;
                                } finally {
                                    Log.i(TAG, "Finally Yo");
                                }
                            }
                        }
                    });
                    mThread.start();
                }
            } catch (UnknownHostException e) {
                Log.e(TAG, "unknowHostException = " + e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                Log.e(TAG, "Call Alert with Error : Main IOException = " + e.getMessage());
                e.printStackTrace();
                popupTelnetFail(DIALOG_CONTENT_DEFAULT);
            }
        }

        /**
         * Shows at most one failure dialog per task: stops the timer, drops the telnet link, shows
         * OptimizeFailDialog, then leaves the page on the UI thread.
         */
        private void popupTelnetFail(String dialogTextContent) {
            if (!isPopupExisting) {
                counterTimerHandler(true);
                resetConnection();

                //intialize content
                String title = getContext().getString(R.string.fragment_telnet_fail_title);
                String content;
                // DIALOG_CONTENT_DEFAULT is swapped for the default failure text; any other value,
                // including null, is used as the content directly.
                if (dialogTextContent != null && dialogTextContent.equals(DIALOG_CONTENT_DEFAULT)) {//set content as default optimize unsuccessful
                    content = getContext().getString(R.string.fragment_telnet_fail_message_dialog);
                } else {//set content is from something else
                    content = dialogTextContent;
                }

                String type = WifiOptimizerConstant.DIALOG_TYPE_TELNET_FAIL;
                Log.v(TAG, "content = " + content + " jsonService = " + String.valueOf(jsonService));
                String dialogStructure = jsonService.createDialogStructure(title, content, type);
                OptimizeFailDialog telnetFailDialog =
                        OptimizeFailDialog.newInstance(dialogStructure);
                telnetFailDialog.show(getActivity().getFragmentManager(), "fragment_optimize_fail_dialog");

                //change UI changes
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appOptimizeFragment.exitAppOptimizeFragmentPage(false);
                    }
                });
                // Set last, so a second call from another path during this one still reaches the
                // body.
                isPopupExisting = true;
            }
        }

        /**
         * Ends the telnet session. The phase is set to AEC every time, but the UI change to Exit
         * happens only when the client was connected.
         */
        private void resetConnection() {
            try {
                currentState = APP_EXIT_CONNECTION;
                Log.v(TAG, "telnet is " + telnet.isConnected());
                if (telnet.isConnected()) {
                    Log.v(TAG, "telnet is connected --> go to disconnect");
                    telnet.disconnect();

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.progressBarOptimize.setVisibility(View.GONE);
                            binding.btExit.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } catch (IOException telnetIOE) {
                Log.e(TAG, "telnet IOException " + telnetIOE.getMessage());
            }
        }

        /**
         * Stop removes the pending tick; start posts one at once, and the tick then reschedules
         * itself each second.
         */
        private void counterTimerHandler(boolean isStop) {
            if (isStop) {
                Log.v(TAG, "Stop Timer Handler");
                timerHandler.removeCallbacks(timerRunnable);
            } else {
                Log.v(TAG, "Start Timer Handler again");
                timerHandler.postDelayed(timerRunnable, 0);
            }
        }
        //Check with router brand
        private boolean checkIsFaizRouterWithRouterBrand(JSONArray faizRoutersBrandJSONArray, String routerChosenBrand) {
            // Returns true when the chosen brand equals any entry of the brands array; a JSON read
            // error returns whatever was found before it.
            boolean result = false;
            Log.v(TAG, "### isFaizRouter ###"
                    + "\nfaizRoutersBrandJSONArray = " + faizRoutersBrandJSONArray
                    + "\nrouterChosenBrand = " + routerChosenBrand);

            if (faizRoutersBrandJSONArray != null) {
                if (routerChosenBrand != null) {
                    try {
                        for (int i = 0; i < faizRoutersBrandJSONArray.length(); i++) {
                            String faizRouter = faizRoutersBrandJSONArray.getString(i);
                            if (routerChosenBrand.equals(faizRouter)) {
                                Log.v(TAG, "Found Faiz Router Brand : " + faizRouter);
                                result = true;
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "isFaizRouter - JSONException: " + e.getMessage());
                    }
                }
            }
            return result;
        }
        //Check with router's vendorID
        private String checkIsFaizRouterWithVendorID(JSONArray faizRoutersBrandJSONArray
                , JSONObject faizRoutersVendorIDJSONObj, String currentVendorID) {
            // Returns the brand whose vendor ID list contains currentVendorID, or null. break
            // leaves only the inner loop, so a later matching brand replaces an earlier one. For
            // brands ["b1","b2"] and vendorids {"b1":["aabbcc"],"b2":["ddeeff"]}, "ddeeff" returns
            // "b2".
            String result = null;
            Log.v(TAG, "### checkIsFaizRouterWithVendorID ###"
                    + "\nfaizRoutersBrandJSONArray = " + faizRoutersBrandJSONArray
                    + "\nfaizRoutersVendorIDJSONObj = " + faizRoutersVendorIDJSONObj
                    + "\ncurrentVendorID = " + currentVendorID);

            if (faizRoutersBrandJSONArray != null) {
                if (faizRoutersVendorIDJSONObj != null) {
                    if (currentVendorID != null) {
                        try {
                            for (int i = 0; i < faizRoutersBrandJSONArray.length(); i++) {
                                String tmpBrand = faizRoutersBrandJSONArray.getString(i);
                                Log.v(TAG, "Get Brand - " + tmpBrand);
                                // A brand missing from vendorids makes getJSONArray throw, ending
                                // the search with the result found so far.
                                JSONArray tmpjsonarr = faizRoutersVendorIDJSONObj.getJSONArray(tmpBrand);
                                Log.v(TAG, "Find in " + tmpjsonarr.length() + " vendorID");
                                for(int j=0; j<tmpjsonarr.length(); j++){
                                    String faizRouter = tmpjsonarr.getString(j);
                                    if (currentVendorID.equals(faizRouter)) {
                                        Log.v(TAG, "Found Faiz Router ID : " + faizRouter);
                                        result = tmpBrand;
                                        break;
                                    }
                                }
                            }
                            Log.v(TAG, "Finally result = " + result);
                        } catch (JSONException e) {
                            Log.e(TAG, "isFaizRouter - JSONException: " + e.getMessage());
                        }
                    }
                }
            }
            return result;
        }

        /**
         * Callers run off the UI thread, so the phase 2 text and picture are posted to it.
         */
        private void changeOptimizeGUIPhase2() {//Change UI(phase 2) Viewer
            /** Change UI **/
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.tvOptimizeStatus.setText(xmlStringCompleteAuthen);
                    binding.imgWifiSignal.setImageResource(R.drawable.wifi_signal_2);
                    lastWifiSignalResourceID = R.drawable.wifi_signal_2;
                }
            });
        }

        /**
         * Shows the completed screen and the result dialog on the UI thread. The flag only decides
         * whether the spinner is hidden here; the telnet path passes false and leaves that to
         * resetConnection.
         */
        private void changeOptimizeGUIFinalPhase(boolean isTR064Connected){//set final phase status result to screen
            /** Change UI **/
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String optimizeCompleteResultText = xmlStringCompleteOptimize +
                            xmlStringShowCurrentCHAfterOptimize + " "
                            + resultBestChannel + " "
                            + xmlStringShowCurrentCHAfterOptimize2;
                    binding.tvOptimizeStatus.setText(optimizeCompleteResultText);
                    //Set Last Phase Image
                    binding.imgWifiSignal.setImageResource(R.drawable.wifi_signal_3);
                    lastWifiSignalResourceID = R.drawable.wifi_signal_3;
                    binding.btExit.setVisibility(View.VISIBLE);
                    if(isTR064Connected){
                        binding.progressBarOptimize.setVisibility(View.GONE);
                    }
                    //Need to show Popup AFTER OPTIMIZE SUCCESSFULLY
                    createShowResultAlert(true);
                }
            });
        }

        /**
         * Builds the result dialog's JSON (routername, titletext, resultoptimize, detailtext,
         * positivebttext) and shows ShowResultAlertFragment; pressing its button comes back
         * through onMessageEvent and ends in successOptimizeAndExit.
         */
        private void createShowResultAlert(boolean isSuccess){
            JSONObject jsonShowResultObject = new JSONObject();
            String title = getContext().getString(R.string.fragment_dialog_show_result_title_optimize);
            String xmlStringSuccessOptimize = getContext().getString(R.string.fragment_dialog_show_result_optimize_result_success);
            String xmlStringFailOptimize = getContext().getString(R.string.fragment_dialog_show_result_optimize_result_failed);
            String s;
            if(isSuccess){
                s= xmlStringSuccessOptimize;
            }else{
                s= xmlStringFailOptimize;
            }
            String xmlStringDetailOptimize1 = getContext().getString(R.string.fragment_dialog_show_result_detail_optimize);
            String xmlStringDetailOptimize2 = getContext().getString(R.string.fragment_dialog_show_result_detail_optimize2);
            // Detail reads, for example, "<text1> 6 <text2>" for channel "6".
            String detail = xmlStringDetailOptimize1+" "+resultBestChannel+" "+xmlStringDetailOptimize2;
            String xmlStringPositiveBTText = getContext().getString(R.string.fragment_dialog_show_result_positive_button_optimize);

            jsonShowResultObject = jsonService.setObjectValueInJSONObject(jsonShowResultObject
                    ,"routername", routerName);
            jsonShowResultObject = jsonService.setObjectValueInJSONObject(jsonShowResultObject
                    ,"titletext", title);
            jsonShowResultObject = jsonService.setObjectValueInJSONObject(jsonShowResultObject
                    ,"resultoptimize", s);
            jsonShowResultObject = jsonService.setObjectValueInJSONObject(jsonShowResultObject
                    ,"detailtext", detail);
            jsonShowResultObject = jsonService.setObjectValueInJSONObject(jsonShowResultObject
                    ,"positivebttext", xmlStringPositiveBTText);

            ShowResultAlertFragment showResultAlert=
                    ShowResultAlertFragment.newInstance(jsonShowResultObject.toString());
            showResultAlert.show(getActivity().getFragmentManager(), "fragment_show_result_alert");

            // The success analytics event is logged whatever isSuccess holds.
            Bundle params = new Bundle();
            params.putString("action", "optimize_result");
            params.putString("Modem_brand", routerBrand);
            params.putString("Modem_name", routerName);
            params.putString("Method", optimizeMethod);
            params.putString("changed_to_channel", resultBestChannel);
            params.putString("result", "success");
            mFirebaseAnalytics.logEvent("do_optimize_success", params);
        }
    }

    // Status Handler Thread
    private class StatusTextViewHandlerASYNC extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns its first argument unchanged; an empty argument array would throw
            // ArrayIndexOutOfBoundsException.
            return params[0];  //echos send text to page.
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs on the UI thread, so the echoed text can be written to the status
            // view here.
            binding.tvOptimizeStatus.setText(s);
        }
    }


}
