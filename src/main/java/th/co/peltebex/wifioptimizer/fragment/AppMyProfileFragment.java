/*
 * Shows the connected Wi-Fi network's SSID, channel and router vendor, and a recommended 2.4 GHz
 * channel that WifiOptimizerService picks from nearby scan results. A scan is started from
 * onActivityCreated or the refresh button through checkWifiPermission. Its results arrive in one
 * of three ways: directly when location permission is already held, through
 * onRequestPermissionsResult and doAfterGrant, or later through WifiScanReceiver. Each of these
 * ends in analyzeBestWifiChannel, which sorts nearby networks into per-channel lists and then
 * calls setBestChannelText to set the status colours and the optimize button. The per-channel
 * lists, the map and both service objects are shared fields rebuilt by initialObjectData, and
 * onSaveInstanceState and onActivityCreated carry the displayed values across recreation. The
 * optimize button posts a sticky EventBus event to the optimize page, and a success event coming
 * back starts a three-minute cool down during which the current channel is reported as best.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.databinding.ActivityMainFragmentBinding;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppMainBinding;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppMyProfileBinding;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.model.WifiModel;
import th.co.peltebex.wifioptimizer.service.JSONService;
import th.co.peltebex.wifioptimizer.service.WifiOptimizerService;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * The optimize button moves the host activity's ViewPager with id viewPager to page index 1, so
 * this fragment relies on being hosted next to that pager.
 */
public class AppMyProfileFragment extends Fragment {

    private final static String TAG = AppMyProfileFragment.class.getName();
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; a result
     * arriving with any other code is treated as denied.
     */
    private static final int PERMS_REQUEST_CODE = 123;

    /**
     * Sequence IDs handed to MaterialShowcaseSequence, one for the profile tour and one for the
     * main-page tour.
     */
    private final String SHOWCASE_PROFILE_ID = "APP_MY_PROFILE_SHOW_CASE";
    private final String SHOWCASE_ID_MAIN = "APP_MAIN_SHOW_CASE";


    // Parameter store value
    private static final String SISS_KEY_CURRENT_CHANNEL = "sissx02";
    /**
     * Bundle keys shared by onSaveInstanceState and onActivityCreated; a value written under one
     * key must be read back under the same key, or the restore gets null or 0.
     */
    private static final String SISS_KEY_BEST_CHANNEL = "sissx01";
    private static final String SISS_KEY_EXPANDABLE_CHANNEL_DETECT_TITLE = "sissx04";
    private static final String SISS_KEY_EXPANDABLE_CHANNEL_DETECT_DETAIL = "sissx05";
    private static final String SISS_KEY_EXPANDABLE_WIFI_DETECT_TITLE = "sissx06";
    private static final String SISS_KEY_EXPANDABLE_WIFI_DETECT_DETAIL = "sissx07";
    private static final String SISS_KEY_OWN_WIFI_MODEL = "sissx08";
    private static final String SISS_KEY_CURRENT_MODEM_BRAND = "sissx09";
    private static final String SISS_KEY_CURRENT_SSID = "sissx03";

    // Layout's widget
    FragmentAppMyProfileBinding binding;
    ActivityMainFragmentBinding activityMainFragmentBinding;
    FragmentAppMainBinding fragmentAppMainBinding;

    // Variable About XML
    private String xmlStringCurrentChannel;
    private String xmlStringCurrentSSID;
    private String xmlStringCurrentModemBrand;
    private String xmlStringWifiDetected;
    private String xmlStringWifiInChannelDetect;
    private String xmlStringBestChannel;

    // Variable About Wifi Manager and All BroadcastReceiver
    private WifiManager wifiManager;
    /**
     * One receiver instance for the fragment's lifetime, registered in onResume and unregistered
     * in onPause, so the two calls must stay paired.
     */
    private WifiScanReceiver wifiScanReceiver = new WifiScanReceiver();
    /**
     * Number of scan results in the last analysis; analyzeBestWifiChannel compares it with 1 to
     * skip the channel search.
     */
    private int nOfWifi;
    /**
     * Count of other networks that passed the signal and frequency filter, plus one added after
     * the loop; it is reset in checkWifiPermission, not in initialObjectData.
     */
    private int nOfCheckedWifi;

    // Variable About Display Layout
    private String currentSSID;
    private String currentModemBrand;
    /**
     * 0 after initialObjectData, -1 or above 13 when setBestChannelText must show one of its
     * not-available states.
     */
    private int currentChannel;
    private String resultBestChannel;
    /**
     * 0 means no best channel has been worked out yet, and both click handlers in onCreateView
     * then do nothing.
     */
    private int resultBestChannelInt;
    /**
     * Tap counter for imgWifiCir that decides when the hidden test button appears.
     */
    private int devMode = 0;

    // Variable About Channel
    private ArrayList<String> channelDetectedList;
    private String channelDetectedListTitle;
    /**
     * One list per 2.4 GHz channel, 1 to 13, filled by storeDetectedWifiDataByFrequency and
     * replaced with empty lists by initialObjectData before each analysis.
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
     * Text of the form checked/total, e.g. "3/5", built at the end of analyzeBestWifiChannel and
     * saved in the bundle.
     */
    private String wifiDetectedString;

    // Variable About WIFI
    private ArrayList<String> wifiDetectedList;
    private String wifiDetectedListTitle;
    private String allWiFiDetectData;
    /**
     * Raw map from frequency strings such as "2412" to the matching channel list, handed whole to
     * getBestChannel.
     */
    private Map mapResultAllDetectedWifi;

    // Variable About Multiple Type of Data Structure
    private WifiModel ownWifiModel;

    // Variable About Service
    private WifiOptimizerService wifiOptimizerService;
    private JSONService jsonService;

    // Variable About Optimize Cool down
    private long startTime = 0;
    private int duration = 0;
    private boolean isSuccessOptimize = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.v(TAG, "onCreate !!! ");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        getContext().unregisterReceiver(wifiScanReceiver); // registered again in onResume
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset on each view creation, so the test button starts hidden again and needs the full
        // run of taps once more.
        devMode = 0;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_my_profile, container, false);
        activityMainFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.activity_main_fragment, container, false);
        // Both typefaces are loaded from the app's assets folder and shared by the labels and
        // values set below.
        Typeface normalTrueTF = Typeface.createFromAsset(getContext().getAssets(), "fonts/TLight.ttf");
        Typeface boldTrueTF = Typeface.createFromAsset(getContext().getAssets(), "fonts/TBold.ttf");


        binding.txtCurrentModemBrandValue.setTypeface(normalTrueTF);
        binding.txtCurrentModemBrand.setTypeface(boldTrueTF);

        binding.txtCurrentSSIDValue.setTypeface(normalTrueTF);
        binding.txtCurrentSSID.setTypeface(boldTrueTF);

        binding.txtCurrentChannelValue.setTypeface(normalTrueTF);
        binding.txtCurrentChannel.setTypeface(boldTrueTF);

        binding.txtBestChannel.setTypeface(normalTrueTF);

        binding.txtWifiStatus.setTypeface(normalTrueTF);
        binding.txtWifiStatusValue.setTypeface(boldTrueTF);

        binding.btGoToOptimizePage.setTypeface(boldTrueTF);
        // Display Value in String-XML
        xmlStringCurrentChannel = getContext().getString(R.string.fragment_profile_my_channel);
        xmlStringCurrentSSID = getContext().getString(R.string.fragment_profile_my_ssid);
        xmlStringCurrentModemBrand = getContext().getString(R.string.fragment_profile_my_modem_brand);
        xmlStringWifiDetected = getContext().getString(R.string.fragment_profile_list_wifi_detect);
        xmlStringWifiInChannelDetect = getContext().getString(R.string.fragment_profile_list_channel_detect);
        xmlStringBestChannel = getContext().getString(R.string.fragment_profile_best_channel);

        // Click Listener on "Refresh Button" to re-check WIFI permission
        binding.fab.setImageResource(R.drawable.ic_refresh_white_48dp);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initialObjectData runs first so the new scan fills empty channel lists instead
                // of adding to the previous ones.
                initialObjectData();
                checkWifiPermission();
            }
        });

        // Tapping the Wi-Fi image more than five times reveals the test button
        binding.imgWifiCir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With devMode starting at 0, taps one to six raise it to 6 and the seventh tap is
                // the first where 6 > 5 holds and the test button becomes visible.
                if (devMode > 5) {
                    binding.testFab.setVisibility(View.VISIBLE);
                } else {
                    devMode++;
                }
            }
        });

        binding.testFab.setImageResource(R.drawable.ic_settings_white_48dp);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The Wi-Fi image is sized to a square 45% of the screen width, e.g. 1080 px wide gives
        // 1080 * 45 / 100 = 486 px on each side, and is placed below txtWifiStatus.
        int newWidth = displayMetrics.widthPixels * 45 / 100;
        int newHeight = newWidth;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newWidth, newHeight);
        params.addRule(RelativeLayout.BELOW, binding.txtWifiStatus.getId());
        binding.imgWifiCir.setLayoutParams(params);


        View.OnClickListener toOptimizeTab = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches the pager before the event is posted, so the page change happens even
                // when no best channel is known yet.
                ViewPager mainViewPager = getActivity().findViewById(R.id.viewPager);
                mainViewPager.setCurrentItem(1);
                // With resultBestChannelInt still 0 no analysis has finished, so no event is sent
                // and the optimize page gets no data.
                if (resultBestChannelInt != 0) {
                    JSONObject jsonObject = new JSONObject();
                    // The key names ownssid, currentchannel, bestchannel, vendorid and vendorname
                    // are what the receiving page must read; bestchannel is sent as a string,
                    // currentchannel as an int.
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "ownssid", currentSSID);
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "currentchannel", currentChannel);
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "bestchannel", "" + resultBestChannelInt);
                    if (ownWifiModel != null) {
                        // The vendor ID is the first three colon-separated groups of the BSSID
                        // joined with no separators and in their original case, unlike
                        // getCurrentModemBrand, which keeps the colons and upper-cases.
                        String[] bssidArray = ownWifiModel.getBssid().split(":");
                        String vendorID = new StringBuffer().append(bssidArray[0]).append(bssidArray[1]).append(bssidArray[2]).toString();
                        Log.v(TAG, "VenderID = " + vendorID);
                        jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "vendorid", vendorID);
                        jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "vendorname", currentModemBrand);
                    }
                    // Posted sticky, so EventBus keeps the event and also delivers it to a
                    // subscriber that registers after this post.
                    EventBus.getDefault().postSticky(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_PROFILE,
                            WifiOptimizerConstant.MSE_CLASS_FRAG_APP_MAIN, WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_MAIN, jsonObject));
                }
            }

        };
        binding.btGoToOptimizePage.setOnClickListener(toOptimizeTab);

        View.OnClickListener gotoTestPopup = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test popup needs finished channel lists, so it is only built once a best
                // channel exists.
                if (resultBestChannelInt != 0) {
                    JSONObject jsonObject = new JSONObject();
                    // Each key is the 2.4 GHz centre frequency in MHz of one channel list, 2412
                    // for channel 1 stepping by 5 up to 2472 for channel 13, and each value is the
                    // number of networks counted on that channel.
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2412", lsChannel1Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2417", lsChannel2Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2422", lsChannel3Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2427", lsChannel4Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2432", lsChannel5Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2437", lsChannel6Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2442", lsChannel7Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2447", lsChannel8Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2452", lsChannel9Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2457", lsChannel10Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2462", lsChannel11Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2467", lsChannel12Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "2472", lsChannel13Wifi.size());
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "myrssi", ownWifiModel.getRssi());
                    // Adds the multi-line text for each scan result as a JSON array, in the order
                    // showAllDetectedWifiData appended them.
                    jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "allwifidatalist", new JSONArray(wifiDetectedList));
                    // The dialog takes the whole JSON as a string and is shown through the
                    // activity's platform FragmentManager, not the support one.
                    TestFomularFragment testFomularFragment = TestFomularFragment.newInstance(jsonObject.toString());
                    testFomularFragment.show(getActivity().getFragmentManager(), "fragment_test_fomular");

                }
            }
        };
        binding.testFab.setOnClickListener(gotoTestPopup);

        return binding.getRoot();
    }

    /**
     * Called when the activity has finished creating.
     *
     * @param savedInstanceState Saved state of this fragment, or null if there is none.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialObjectData runs before either branch so the service objects and channel lists
        // exist on the restore path too, where no scan is started.
        initialObjectData();
        if (savedInstanceState == null) {
            // A fresh start scans; a recreated fragment instead restores the last shown values
            // without scanning.
            checkWifiPermission();
        } else {
            currentChannel = savedInstanceState.getInt(SISS_KEY_CURRENT_CHANNEL);
            resultBestChannelInt = savedInstanceState.getInt(SISS_KEY_BEST_CHANNEL);

            currentSSID = savedInstanceState.getString(SISS_KEY_CURRENT_SSID);
            currentModemBrand = savedInstanceState.getString(SISS_KEY_CURRENT_MODEM_BRAND);

            channelDetectedList = savedInstanceState.getStringArrayList(SISS_KEY_EXPANDABLE_CHANNEL_DETECT_DETAIL);
            // The channel list title is taken from the string resource rather than from the saved
            // bundle value.
            channelDetectedListTitle = xmlStringWifiInChannelDetect;

            wifiDetectedList = savedInstanceState.getStringArrayList(SISS_KEY_EXPANDABLE_WIFI_DETECT_DETAIL);
            wifiDetectedString = savedInstanceState.getString(SISS_KEY_EXPANDABLE_WIFI_DETECT_TITLE);
            // Rebuilds the title as the resource text plus the saved checked/total string, e.g.
            // "<title> : 3/5".
            wifiDetectedListTitle = xmlStringWifiDetected + " : " + wifiDetectedString;

            // ownWifiModel was wrapped with Parceler on save; the null check below covers a model
            // that was null at save time.
            ownWifiModel = Parcels.unwrap(savedInstanceState.getParcelable(SISS_KEY_OWN_WIFI_MODEL));
            String wifiSsid = (ownWifiModel != null) ? ownWifiModel.getSsid() : "-";
            Log.v(TAG, "Restore InstantState - wifiModel  = " + wifiSsid);

            binding.txtCurrentChannelValue.setText(": " + currentChannel);
            binding.txtCurrentSSIDValue.setText(": " + currentSSID);
            binding.txtCurrentModemBrandValue.setText(": " + currentModemBrand);
            // Restores the status colours, image and button visibility from the two saved channel
            // numbers alone.
            setBestChannelText(resultBestChannelInt, currentChannel);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the plain values and the two string lists; the per-channel WifiModel lists are not
        // saved and are rebuilt only by the next scan.
        outState.putInt(SISS_KEY_CURRENT_CHANNEL, currentChannel);
        outState.putInt(SISS_KEY_BEST_CHANNEL, resultBestChannelInt);

        outState.putString(SISS_KEY_CURRENT_MODEM_BRAND, currentModemBrand);
        outState.putString(SISS_KEY_CURRENT_SSID, currentSSID);

        outState.putStringArrayList(SISS_KEY_EXPANDABLE_WIFI_DETECT_DETAIL, wifiDetectedList);
        outState.putString(SISS_KEY_EXPANDABLE_WIFI_DETECT_TITLE, wifiDetectedString);

        outState.putStringArrayList(SISS_KEY_EXPANDABLE_CHANNEL_DETECT_DETAIL, channelDetectedList);
        outState.putString(SISS_KEY_EXPANDABLE_CHANNEL_DETECT_TITLE, channelDetectedListTitle);

        // WifiModel goes through Parcels.wrap so it can be put in the bundle as a Parcelable, and
        // Parcels.unwrap reverses it on restore.
        outState.putParcelable(SISS_KEY_OWN_WIFI_MODEL, Parcels.wrap(ownWifiModel));

    }

    // <--------------------------------------------------------- FIND CHANNEL & PERMISSION------------------------------------>

    public int getPixelFromDips(float pixels) {
        // Converts density-independent units to pixels; adding 0.5 before the int cast rounds to
        // nearest, e.g. 3 at density 1.5 gives 4.5 + 0.5 = 5 instead of truncating to 4.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }

    // Check whether the location permission needed for Wi-Fi scan results is granted
    private boolean hasPermissions() {
        // Coarse location is the permission checked before getScanResults is read.
        String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
        return getContext().checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    // Request Permission Dialog
    private void requestPerms() {
        String permission = Manifest.permission.ACCESS_COARSE_LOCATION;

        // Runtime requests exist only from Android M on; on older versions the permission is
        // granted at install, so nothing is requested.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(new String[]{permission},
                    PERMS_REQUEST_CODE);
        }
    }

    private void checkWifiPermission() {
        Log.v(TAG, "Check Wifi Permission... ");
        // Resets the counter that analyzeBestWifiChannel increments; initialObjectData leaves it
        // alone.
        nOfCheckedWifi = 0;

        // Make sure Wi-Fi is enabled, then start a scan
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            Log.v(TAG, "Wifi is not enable");
            // Turns Wi-Fi on when it is off, then asks for a scan in either case.
            wifiManager.setWifiEnabled(true);
        } else {
            Log.v(TAG, "Wifi already enabled");
        }
        // startScan returns at once; fresh results arrive later as the
        // SCAN_RESULTS_AVAILABLE_ACTION broadcast that WifiScanReceiver handles, while
        // getScanResults below reads what the system already holds.
        wifiManager.startScan();
        if (hasPermissions()) {
            List<ScanResult> scanResultList = wifiManager.getScanResults();
            analyzeBestWifiChannel(scanResultList);
        } else {
            // Without the permission no analysis happens here; it resumes in
            // onRequestPermissionsResult through doAfterGrant once the user grants.
            requestPerms();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, final int[] grantResults) {
        // Starts true and is ANDed with every grant result, so a single denied entry makes the
        // whole request count as denied.
        boolean allowed = true;

        switch (requestCode) {
            case PERMS_REQUEST_CODE:
                for (int res : grantResults) {
                    allowed = allowed && (res == PackageManager.PERMISSION_GRANTED);
                }
                break;
            default:
                // A result for a request this fragment did not make is never treated as a grant.
                allowed = false;
                break;
        }
        if (allowed) {
            doAfterGrant();
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The toast appears only when the system says a rationale should be shown; after a
                // permanent denial nothing is shown.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(getContext(), "Location access denied.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void doAfterGrant() {
        // Checks the GPS provider because the permission alone is not enough here; the dialog only
        // informs, and the analysis below runs either way.
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGPSEnable) {
            Log.i(TAG, "turn on GPS ...");
            String xmlStringEnableGPSTitle = getContext().getString(R.string.fragment_dialog_enable_gps_title);
            String xmlStringEnableGPSDetail = getContext().getString(R.string.fragment_dialog_enable_gps_msg_dialog);
            String st = jsonService.createDialogStructure(xmlStringEnableGPSTitle, xmlStringEnableGPSDetail,
                    WifiOptimizerConstant.DIALOG_TYPE_ENABLE_GPS);
            // OptimizeFailDialog is built from the JSON string made by createDialogStructure,
            // whose dialog type selects the GPS variant.
            OptimizeFailDialog optimizeFailDialog = OptimizeFailDialog.newInstance(st);
            optimizeFailDialog.show(getActivity().getFragmentManager(), "fragment_optimize_fail_dialog");
        }

        // A restored fragment has not set the manager yet
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reads the results the system already holds; later scans still reach
        // analyzeBestWifiChannel through WifiScanReceiver.
        List<ScanResult> scanResultList = wifiManager.getScanResults();
        Log.v(TAG, " Scan result = " + scanResultList.size());
        analyzeBestWifiChannel(scanResultList);
    }

    private void analyzeBestWifiChannel(List<ScanResult> targetScanResultList) {
        // Analyze the scan results to find the best channel
        String currentSSIDTxt;
        String currentChannelTxt;
        String currentModemBrandTxt;
        WifiModel tmp;

        // GET Current Wifi and Specific Data
        ownWifiModel = wifiOptimizerService.getOwnWifiByWifiManager(wifiManager);
        if (ownWifiModel != null) {
            storeDetectedWifiDataByFrequency(ownWifiModel);
        }
        // Replaces the channel lists, the map and both service objects with new ones and zeroes
        // the channel numbers, so the loop below counts into empty lists.
        initialObjectData();

        // A frequency the service cannot map gives a channel below 1, which is shown as ": None"
        // and, at -1, sends setBestChannelText to its not-detected case.
        currentChannel = wifiOptimizerService.getWifiChannelByFrequency(ownWifiModel.getFrequency());
        currentSSID = ownWifiModel.getSsid();
        currentModemBrand = getCurrentModemBrand();

        // Display Data auto format
        currentSSIDTxt = (currentSSID == null) ? ": None" : ": " + currentSSID;
        currentChannelTxt = (currentChannel < 1) ? ": None" : ": " + currentChannel;
        currentModemBrandTxt = (currentModemBrand == null) ? ": None" : ": " + currentModemBrand;

        Log.v(TAG, "Current SSID: " + currentSSIDTxt + " , Channel: " + currentChannel + " , ModemBrand: " + currentModemBrandTxt);
        binding.txtCurrentChannelValue.setText(currentChannelTxt);
        binding.txtCurrentSSIDValue.setText(currentSSIDTxt);
        binding.txtCurrentModemBrandValue.setText(currentModemBrandTxt);

        // The result count decides the branch below: a single result skips the search.
        nOfWifi = targetScanResultList.size();
        Log.v(TAG, "scanResultList = " + nOfWifi);

        // Right after a successful optimize, or with only one Wi-Fi found, the current channel counts as the best
        if (isSuccessOptimize || nOfWifi == 1) {
            Log.v(TAG, "Best channel = current channel = " + currentChannel);
            resultBestChannelInt = currentChannel;
        } else {
            Log.v(TAG, "Best channel != current channel");
            // Check each Wifi channel in Wifi Result
            for (int i = 0; i < nOfWifi; i++) {
                // A null entry is only logged; it is also left out of the displayed list, and the
                // loop goes on with the next one.
                ScanResult scanResult = targetScanResultList.get(i);
                if (scanResult == null) {
                    Log.e(TAG, "ScanResult No. " + i + " detect NULL Value");
                } else {
                    // Copies the scan result into a fresh WifiModel so it can be stored in the
                    // channel lists.
                    tmp = getDetectedWifiData(scanResult);
                    // Same SSID as own Wi-Fi: take over its frequency
                    if (ownWifiModel.getSsid().equals(tmp.getSsid())) {
                        Log.v(TAG, "Found My SSID -> setFrequency data:"
                                + "\nSSID = " + tmp.getSsid()
                                + "\nBSSID = " + tmp.getBssid()
                                + "\nFrequency = " + tmp.getFrequency()
                                + "\nRSSI = " + tmp.getRssi());
                        // Each scan result with the same SSID as the connected network sets
                        // ownWifiModel's frequency and adds ownWifiModel again to the list for
                        // that frequency.
                        ownWifiModel.setFrequency(tmp.getFrequency());
                        Log.v(TAG, "F ownWifiModel data SSID = " + ownWifiModel.getSsid() + " BSSID = " +
                                ownWifiModel.getBssid() + " Frequency = " + ownWifiModel.getFrequency() + " RSSI(LV) = "
                                + ownWifiModel.getRssi());
                        storeDetectedWifiDataByFrequency(ownWifiModel);

                    } else {
                        // Count other Wi-Fi whose signal is within 25 of own RSSI
                        int rssiChosen = ownWifiModel.getRssi() - 25;
                        Log.i(TAG, "My rssi = " + ownWifiModel.getRssi() + " the chosen one = " + rssiChosen);

                        if (tmp.getRssi() >= rssiChosen) {
                            // Only 2.4 GHz channels 1-13
                            if (tmp.getFrequency() <= WifiOptimizerConstant.WIFI_2_4_CH_13_F) {
                                nOfCheckedWifi++;
                                Log.v(TAG, "Target Wifi( " + tmp.getSsid() + "||" + tmp.getFrequency() + " ) Model RSSI value( " +
                                        tmp.getRssi() + " ) is greater than chosen ( " + rssiChosen + " )");
                                storeDetectedWifiDataByFrequency(tmp);
                            }
                        }
                    }

                    // nOfWifi - i == 1 holds only for the last index, so the flag is true for that
                    // one call to showAllDetectedWifiData.
                    if (nOfWifi - i == 1) // last Data
                    {
                        showAllDetectedWifiData(scanResult, true);
                    } else {
                        showAllDetectedWifiData(scanResult, false);
                    }
                }
            }
            // One more is added after the loop, so with 5 results of which 2 other networks pass
            // the filter the text becomes "3/5".
            nOfCheckedWifi++;
            wifiDetectedString = nOfCheckedWifi + "/" + nOfWifi;
            channelDetectedListTitle = xmlStringWifiInChannelDetect;

            Log.v(TAG, "CH 1 size = " + lsChannel1Wifi.size());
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

            // store all data from map to send as parameter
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

            // Get best channel by Wifi Optimizer Service
            resultBestChannel = wifiOptimizerService.getBestChannel(mapResultAllDetectedWifi, currentChannel);
            Log.v(TAG, "the best channel is " + resultBestChannel);
            resultBestChannelInt = Integer.parseInt(resultBestChannel);
        }
        // Both branches end here, so the screen state is set from the new best channel and the
        // current channel.
        setBestChannelText(resultBestChannelInt, currentChannel);
    }

    /**
     * Returns null when there is no connected model or no BSSID, which analyzeBestWifiChannel
     * shows as ": None".
     */
    private String getCurrentModemBrand() {
        String result = null;
        if (ownWifiModel != null && ownWifiModel.getBssid() != null) {
            // Takes the first 8 characters of the BSSID, the first three colon-separated octets in
            // the usual two-hex-digit form, upper-cased before the vendor lookup.
            String myVendorID = ownWifiModel.getBssid().substring(0, 8).toUpperCase();
            result = wifiOptimizerService.getVendorNameFromBSSID(myVendorID, getContext());
            Log.v(TAG, "Get VendorName from Service by vendorID : " + myVendorID + " = " + currentModemBrand);
        }
        return result;
    }

    /**
     * Picks one of four display states from the two passed channel numbers, checked in order: not
     * detected, above 13, already best, or a better channel found.
     */
    private void setBestChannelText(int resultBestChannelInt, int currentChannel) {

        // Display Guild Line Data
        // Case -1 (Error)
        String tmpText;
        // -1 is checked first, so it wins even if a best channel was found; the optimize button is
        // hidden and the status shows not available.
        if (currentChannel == -1) {
            Log.v(TAG, "Cannot Detect Wi-Fi Channel");
            tmpText = getContext().getString(R.string.fragment_profile_not_detect_channel);
            binding.btGoToOptimizePage.setVisibility(View.GONE);
            binding.imgWifiCir.setImageResource(R.drawable.wifi_cir_1);
            binding.cstLayoutWifiStatus.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            binding.txtWifiStatusValue.setText(getContext().getString(R.string.fragment_profile_wifi_status_n_a));

        } else if (currentChannel > 13) {
            // Case 5Ghz, not supported
            Log.v(TAG, "5Ghz Detected, Not Support.");
            // Any current channel above 13 is treated as unsupported, whatever the best channel
            // is, and the optimize button stays hidden.
            tmpText = getContext().getString(R.string.fragment_profile_5ghz_not_support);
            binding.btGoToOptimizePage.setVisibility(View.GONE);
            binding.imgWifiCir.setImageResource(R.drawable.wifi_cir_1);
            binding.cstLayoutWifiStatus.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            binding.txtWifiStatusValue.setText(getContext().getString(R.string.fragment_profile_wifi_status_n_a));

        } else if (resultBestChannelInt == currentChannel) {
            // Case already be the best channel
            Log.v(TAG, "Your current channel (" + resultBestChannelInt + ") is now the best channel ");

            // Equal values mean no change is proposed; this also covers the cool down, where
            // analyzeBestWifiChannel copies the current channel into the best channel.
            tmpText = getContext().getString(R.string.fragment_profile_current_is_best);
            binding.btGoToOptimizePage.setVisibility(View.GONE);
            binding.imgWifiCir.setImageResource(R.drawable.wifi_cir_1_green);
            binding.cstLayoutWifiStatus.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.wifiStatusGood));
            binding.txtWifiStatusValue.setText(getContext().getString(R.string.fragment_profile_wifi_status_good));

        } else {
            // Case Best channel is not your current channel
            Log.v(TAG, "Result channel " + resultBestChannelInt + " is better than your current channel " + currentChannel);

            // Example: current 6 and best 1 show the best-channel text followed by " 1", a red
            // image and a visible optimize button.
            tmpText = xmlStringBestChannel + " " + resultBestChannelInt;
            binding.btGoToOptimizePage.setVisibility(View.VISIBLE);
            binding.imgWifiCir.setImageResource(R.drawable.wifi_cir_1_red);
            binding.cstLayoutWifiStatus.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.wifiStatusBad));
            binding.txtWifiStatusValue.setText(getContext().getString(R.string.fragment_profile_wifi_status_bad));

        }
        // Set after the branch so each of the four cases writes exactly one text.
        binding.txtBestChannel.setText(tmpText);
    }

    // <------------------------------- Create All Modem Channel ArrayList and Modem Detected --------------------------->

    private void storeDetectedWifiDataByFrequency(WifiModel targetWifiModel) {
        // Exact match against the thirteen channel frequency constants; a frequency matching none
        // of them is dropped with no log.
        int targetFrequency = targetWifiModel.getFrequency();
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

    private WifiModel getDetectedWifiData(ScanResult targetScanResult) {
        // Copies BSSID, SSID, frequency and level; level is the scan's signal strength, stored as
        // the model's RSSI.
        WifiModel tmp = new WifiModel();
        tmp.setBssid(targetScanResult.BSSID);
        tmp.setSsid(targetScanResult.SSID);
        tmp.setFrequency(targetScanResult.frequency);
        tmp.setRssi(targetScanResult.level);
        return tmp;
    }

    //----------------------------------------------<------------------Valuable Initialization----------------------->

    private void initialObjectData() {
        // Variables About channel
        currentChannel = 0;
        // Zeroes both channel numbers so the click handlers treat the state as not analysed until
        // a new result is set.
        resultBestChannelInt = 0;

        // Variable about Channel
        channelDetectedList = null;
        // Nulled so getChannelDetectDetail and showAllDetectedWifiData rebuild them from the new
        // scan.
        channelDetectedListTitle = null;
        wifiDetectedList = null;
        wifiDetectedListTitle = null;

        // Variable About Channel
        lsChannel1Wifi = new ArrayList<WifiModel>();
        // New list objects rather than clear(), so lists already handed to the map or elsewhere
        // keep their old contents.
        lsChannel2Wifi = new ArrayList<WifiModel>();
        lsChannel3Wifi = new ArrayList<WifiModel>();
        lsChannel4Wifi = new ArrayList<WifiModel>();
        lsChannel5Wifi = new ArrayList<WifiModel>();
        lsChannel6Wifi = new ArrayList<WifiModel>();
        lsChannel7Wifi = new ArrayList<WifiModel>();
        lsChannel8Wifi = new ArrayList<WifiModel>();
        lsChannel9Wifi = new ArrayList<WifiModel>();
        lsChannel10Wifi = new ArrayList<WifiModel>();
        lsChannel11Wifi = new ArrayList<WifiModel>();
        lsChannel12Wifi = new ArrayList<WifiModel>();
        lsChannel13Wifi = new ArrayList<WifiModel>();

        // Variable About All Detected Wifi List
        mapResultAllDetectedWifi = new HashMap<>();

        // The services are recreated on every reset, so they must not hold state that has to
        // outlive one analysis.
        wifiOptimizerService = new WifiOptimizerService();
        jsonService = new JSONService();
    }

    /**
     * Single group key for the detected-Wi-Fi section; it must equal the key used in
     * getWifiDetectedDetail.
     */
    private List<String> getWifiDetectedTitle() {
        List<String> groupList = new ArrayList<String>();
        groupList.add("wifi_detected");
        return groupList;
    }

    /**
     * Maps the one group key to wifiDetectedList, which may be null if no scan result has been
     * listed yet.
     */
    private LinkedHashMap<String, List<String>> getWifiDetectedDetail() {
        LinkedHashMap<String, List<String>> tmp = new LinkedHashMap<String, List<String>>();

        tmp.put("wifi_detected", wifiDetectedList);

        return tmp;
    }

    private List<String> getChannelDetectTitle() {
        List<String> groupList = new ArrayList<String>();
        groupList.add("nOfChannel");
        return groupList;
    }

    /**
     * Uses the same "nOfChannel" key as getChannelDetectTitle, pairing the group title with its
     * rows.
     */
    private LinkedHashMap<String, List<String>> getChannelDetectDetail() {
        LinkedHashMap<String, List<String>> tmp = new LinkedHashMap<String, List<String>>();

        // Built only when null, so a list restored from the bundle is kept as is and a fresh one
        // is computed from the current channel lists.
        if (channelDetectedList == null) {
            channelDetectedList = new ArrayList<String>();

            channelDetectedList.add("CH 1 size = " + lsChannel1Wifi.size());
            channelDetectedList.add("CH 2 size = " + lsChannel2Wifi.size());
            channelDetectedList.add("CH 3 size = " + lsChannel3Wifi.size());
            channelDetectedList.add("CH 4 size = " + lsChannel4Wifi.size());
            channelDetectedList.add("CH 5 size = " + lsChannel5Wifi.size());
            channelDetectedList.add("CH 6 size = " + lsChannel6Wifi.size());
            channelDetectedList.add("CH 7 size = " + lsChannel7Wifi.size());
            channelDetectedList.add("CH 8 size = " + lsChannel8Wifi.size());
            channelDetectedList.add("CH 9 size = " + lsChannel9Wifi.size());
            channelDetectedList.add("CH 10 size = " + lsChannel10Wifi.size());
            channelDetectedList.add("CH 11 size = " + lsChannel11Wifi.size());
            channelDetectedList.add("CH 12 size = " + lsChannel12Wifi.size());
            channelDetectedList.add("CH 13 size = " + lsChannel13Wifi.size());
        }

        tmp.put("nOfChannel", channelDetectedList);

        return tmp;
    }

    private void showAllDetectedWifiData(ScanResult targetScanResult, boolean isEnd) {
        // Created on first use because initialObjectData nulls it before each analysis.
        if (wifiDetectedList == null) {
            wifiDetectedList = new ArrayList<String>();
        }
        // Each entry is one multi-line text block; the channel is computed from the frequency
        // through the service rather than read from the scan result.
        allWiFiDetectData = "SSID: " + targetScanResult.SSID
                + "\nBSSID: " + targetScanResult.BSSID
                + "\nCapabilities: " + targetScanResult.capabilities
                + "\nChannel: " + wifiOptimizerService.getWifiChannelByFrequency(targetScanResult.frequency)
                + "\nRSSI: " + targetScanResult.level;
        wifiDetectedList.add(allWiFiDetectData);
    }

    /**
     * Start will Register EventBus
     */
    @Override
    public void onStart() {
        super.onStart();
        //Register EventBus
        if (!WifiOptimizerService.isEmulator()) {
            // Registering makes EventBus deliver any stored sticky MessageEvent to onMessageEvent
            // right away; on an emulator the fragment is not registered.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stop will Unregister EventBus
     */
    @Override
    public void onStop() {
        //Unregister EventBus
        EventBus.getDefault().unregister(this);
        // Unregistered before super.onStop so no event is delivered to a stopped fragment.
        super.onStop();
    }

    /**
     * onResume will check Wifi status is on or off
     */
    @Override
    public void onResume() {
        Log.v(TAG, "onResume ");

        // Registered on each resume to pair with the unregister in onPause; scan results broadcast
        // while paused are not received.
        getContext().registerReceiver(wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Log.v(TAG, "onResume 2");
        super.onResume();

        // After a state restore wifiManager is still null until a scan result, a grant or a
        // refresh sets it, so the connection check is skipped until then.
        if (wifiManager != null && wifiOptimizerService != null && jsonService != null) {
            // checkWifiIsConnected receives the WifiManager; on an emulator the warning dialog
            // below is not shown.
            boolean isWifiConnected = wifiOptimizerService.checkWifiIsConnected(wifiManager);
            if (!isWifiConnected && !WifiOptimizerService.isEmulator()) {

                // Case Wifi Off
                Log.v(TAG, " Wifi is closed.");
                // Hides the recommendation while not connected, since it would describe a network
                // the phone is not on.
                binding.txtBestChannel.setVisibility(View.INVISIBLE);
                // Create and display Alert message
                String xmlStringNetworkNotCorrectTitle = getContext().getString(R.string.fragment_dialog_wrong_type_network_title);
                String xmlStringNetworkNotCorrectDetail = getContext().getString(R.string.fragment_dialog_wrong_type_newtork_message_dialog);
                String st = jsonService.createDialogStructure(xmlStringNetworkNotCorrectTitle,
                        xmlStringNetworkNotCorrectDetail, WifiOptimizerConstant.DIALOG_TYPE_NETWORK_CONNECTION_PROBLEM);
                OptimizeFailDialog optimizeFailDialog = OptimizeFailDialog.newInstance(st);
                optimizeFailDialog.show(getActivity().getFragmentManager(), "fragment_optimize_fail_dialog");

            } else {
                // Case Wifi on
                Log.v(TAG, " WIfi is open.");
                binding.txtBestChannel.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Showcase tour for the profile page
     */
    private void displayFragmentProfileShowcase() {
        ShowcaseConfig config = new ShowcaseConfig();
        // The delay is given in milliseconds.
        config.setDelay(500); // half second between each showcase view

        // The sequence is tied to SHOWCASE_PROFILE_ID, and its items are shown one after another
        // in the order they are added.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), SHOWCASE_PROFILE_ID);
        sequence.setConfig(config);

        sequence.addSequenceItem(binding.txtWifiStatus, "Welcome to true Home wifi Optimizer.", "Next");

        sequence.addSequenceItem(binding.cstLayoutProfileDetail, "This page is display your wifi status.", "Next");

        sequence.addSequenceItem(binding.txtBestChannel, "And the best channel that application suggest you to change it.",
                "Next");

        sequence.addSequenceItem(binding.btGoToOptimizePage, "If you want to change by this suggestion, please click this button", "Next");


        sequence.addSequenceItem(binding.fab, "But if you would like to refresh your status, click this button", "Got it");


        sequence.start();
    }

    private void displayFragmentMainShowcase() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        // Same set-up as the profile tour, but the items point at views in fragmentAppMainBinding
        // and the sequence uses SHOWCASE_ID_MAIN.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), SHOWCASE_ID_MAIN);
        sequence.setConfig(config);

        sequence.addSequenceItem(fragmentAppMainBinding.txtChooseModem, "Welcome to Prepare Optimize Page", "Next");

        sequence.addSequenceItem(fragmentAppMainBinding.spnModemBrand, "This is Modem brand dropdown for choosing modem brand that your want to optimize.", "Next");
        sequence.addSequenceItem(fragmentAppMainBinding.spnModemBrand, "If you click from profile page button, it auto-choose the modem brand from your wifi connected.", "Next");
        sequence.addSequenceItem(fragmentAppMainBinding.spnModemBrand, "and you can change modem brand manually, just click this drop down and choose modem brand that you want.", "Next");

        sequence.addSequenceItem(fragmentAppMainBinding.sliderRouter, "This is modem image slider.", "Next");
        sequence.addSequenceItem(fragmentAppMainBinding.sliderRouter, "you can swipe this slider for choosing your modem model that you want to optimize.", "Next");

        sequence.addSequenceItem(fragmentAppMainBinding.fab, "This is Login edit button", "Next");
        sequence.addSequenceItem(fragmentAppMainBinding.fab, "You can set your modem user account for optimization", "Next");
        sequence.addSequenceItem(fragmentAppMainBinding.fab, "but if you forget your modem user account, please reset your modem before using this app.", "Next");

        sequence.addSequenceItem(fragmentAppMainBinding.btOptimize, "Finally, if you ready for optimization, Click it.", "Got it");

        sequence.start();
    }

    //-----------------------------------------------<------------------EVENT BUS-------------------------------------->

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.v(TAG, "APP_PROFILE_FRAGMENT : ON_MESSAGE_EVENT");
        // Only events addressed to the profile page that come from the optimize page are handled.
        // All others are ignored.
        if (event.toClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_PROFILE)) {
            // Only events addressed to this page are handled further, and only those sent from the
            // optimize page affect the cool down.
            Log.v(TAG, "INTO APP_PROFILE_FRAGMENT");
            if (event.fromClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE)) {
                // Reads the success flag as a string and the optimize time; the success check
                // below compares the flag with the exact text "true".
                String isOptimizeSuccess = this.jsonService.getJSONObjectValue(event.jsonObject, "isOptimizeSuccess");
                this.jsonService.getJSONObjectValue(event.jsonObject, "ssid");
                String optimizeDate = this.jsonService.getJSONObjectValue(event.jsonObject, "optimizeTime");

                // The current time is formatted by the service and compared with the sent optimize
                // time; the result is taken as a difference in minutes.
                String currentTime = this.wifiOptimizerService.parseCurrentTimeToString(new Date());
                double diffMinutesTimeResult = this.wifiOptimizerService.compareDateTime(optimizeDate, currentTime);

                // A successful optimize less than 3 minutes ago starts the cool down
                if (isOptimizeSuccess != null && !isOptimizeSuccess.trim().isEmpty() && isOptimizeSuccess.equals("true")
                    && diffMinutesTimeResult < 3) {

                    // Example: an event saying the optimize succeeded one minute ago passes the
                    // check, while one from five minutes ago is ignored.
                    Log.v(TAG, "It just optimize successful. in start time = " + this.startTime);
                    // Starts only when no cool down is running, so a sticky event delivered again
                    // on the next onStart does not restart the timer.
                    if (!this.isSuccessOptimize && this.startTime == 0) {
                        Log.v(TAG, "Start again in optimize result : " + this.isSuccessOptimize + " start time = " + this.startTime);
                        this.startTime = System.currentTimeMillis();
                        // A zero delay runs the first tick on the next pass of the handler's
                        // message queue.
                        timerHandler.postDelayed(timerRunnable, 0);
                    }

                }
            }
        }
    }

    /**
     * The Handler is bound to the looper of the thread that builds the fragment, so timerRunnable
     * runs on that thread.
     */
    Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Elapsed time is split into minutes and seconds, e.g. 125400 ms gives 125 s, which is
            // 2 minutes 5 seconds.
            long millis = System.currentTimeMillis() - startTime;
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            // Only the seconds part is kept in duration, and the flag is set again on every tick
            // while the cool down lasts.
            duration = seconds;
            isSuccessOptimize = true;

            // Reposts itself every second so the loop keeps going until the stop branch below
            // runs.
            timerHandler.postDelayed(this, 1000);
            Log.v(TAG, "Optimize Success Cool Down - Time Counter start: " + minutes + " : " + seconds);
            // Minutes reach 3 from 180000 ms of elapsed time, so the cool down lasts about three
            // minutes at one-second ticks.
            if (minutes == 3) { // Stop display second of time and isSuccessOptimize after 3 minutes
                Log.v(TAG, "Optimize Success Cool Down Complete : Stop Cool down");
                startTime = 0;
                duration = 0;
                isSuccessOptimize = false;
                // Runs after the repost above, so it cancels the tick that was just queued and the
                // loop ends.
                timerHandler.removeCallbacks(timerRunnable);
            }
        }
    };


    //--------------------------------------------------Continuous BroadcastReceiver WIFI SCAN RESULT---------------------->

    private class WifiScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A scan broadcast counts only while the active network is Wi-Fi; otherwise the
            // recommendation is hidden and no analysis runs.
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                //Have Wifi Connection
                Log.d("WifiReceiver", "Have Wifi Connection");

                Log.v(TAG, "WifiScanReceiver - Got The result");
                // A restored fragment has not set the manager yet
                wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Each received broadcast runs a full new analysis, which resets the lists through
                // analyzeBestWifiChannel's call to initialObjectData.
                List<ScanResult> scanResultList = wifiManager.getScanResults();
                Log.v(TAG, "WifiScanReceiver - scanResultList size = " + scanResultList.size());
                // Shows the recommendation again in case an earlier check hid it.
                binding.txtBestChannel.setVisibility(View.VISIBLE);
                analyzeBestWifiChannel(scanResultList);

            } else {
                //Don't have Wifi Connection
                Log.d("WifiReceiver", "Don't have Wifi Connection");
                // The last shown values stay on screen; only the best-channel text is hidden until
                // a broadcast arrives while on Wi-Fi.
                binding.txtBestChannel.setVisibility(View.INVISIBLE);
            }
        }
    }


}
