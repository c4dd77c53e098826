/*
 * Scans nearby Wi-Fi networks, sorts the ones that could interfere with the connected network into
 * thirteen 2.4 GHz channel lists, asks WifiOptimizerService for a best channel, and can log into
 * the router over Telnet to switch to it. Analysis starts from onActivityCreated or the Analyze
 * button, goes through checkWifiPermission (and onRequestPermissionsResult when a prompt is
 * needed), and ends in optimizeWifiChannel, which fills the lists and the frequency map and
 * updates the text views. The Optimize button sends resultBestChannel to TelnetToChangeChannel,
 * which connects and then starts a reader thread. That thread drives the router dialogue through
 * currentState and the shared streams, and resetConnection or popupTelnetFail close the session.
 * An analysis must run first, since only it sets resultBestChannel and shows the Optimize button.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.net.telnet.TelnetClient;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.model.WifiModel;
import th.co.peltebex.wifioptimizer.service.WifiOptimizerService;

/**
 * Acts as the click listener for both buttons; the analysis result kept in resultBestChannel is
 * what the optimize button sends to the router.
 */
public class MainFragment extends Fragment
        implements
            TelnetRouterFailDialog.TelnetRouterFailDialogListener,
            View.OnClickListener {

    private static final String TAG = "FLAG_MAIN";
    /**
     * Telnet streams and the read buffer are fields because the reader thread started in
     * changeWifiChannel keeps using them after that method has returned.
     */
    private InputStream in;
    private PrintStream out;
    private Socket client;
    private PrintWriter printwriter;
    private StringBuffer sb;
    private int len;
    /**
     * Router address comes from the wifioptimizer.router.ip system property, with a fixed default;
     * port 23 is the standard Telnet port.
     */
    private final String SERVER_IP = System.getProperty("wifioptimizer.router.ip", "192.168.1.1");
    private final int SERVER_PORT = 23;
    /**
     * Sent verbatim in reply to the router's login and password prompts; a rejected login is
     * detected only through the router's "Login incorrect" text.
     */
    private final String SERVER_USR = "admin";
    private final String SERVER_PWD = "password";
    /**
     * One client is reused for every optimize run; resetConnection disconnects it between
     * sessions.
     */
    private TelnetClient telnet = new TelnetClient();
    private Handler mHandler = new Handler();
    View inputFlatView;
    private TextView myWifi;
    private TextView txtBestChannel;
    private TextView txtCurrentChannel;
    private TextView txtCurrentSSID;
    private TextView txtNumberWifi;
    private TextView txtStatus;
    private TextView txtWifiStatus;
    private WifiModel ownWifiModel = null;
    private Button flagAnalyzeButton;
    private Button flagOptimizeButton;
    private ProgressBar progressBar;

    /**
     * Request code matched in onRequestPermissionsResult to resume the analysis after the user
     * answers the prompt.
     */
    final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;


    private WifiManager wifiManager;
    /**
     * Filled from WifiManager.getScanResults() just before each optimizeWifiChannel call, which
     * reads it without a null check.
     */
    List<ScanResult> scanResultList = null;
    /**
     * Collects the text of every scan result during one analysis and is written to the list view
     * once, at the last index.
     */
    private String wifiListTextView;

    private RelativeLayout rlHover;

    /* State for condition function*/
    final String APP_INITIAL = "AI";
    /**
     * Values of currentState, compared with equals() by the reader thread; a session moves from
     * login to channel change to exit, and resetConnection forces the exit state.
     */
    final String APP_AUTHEN_FAIL = "AAF";
    final String APP_STATE_LOGIN = "ASL";
    final String APP_STATE_CHANGE_CHANNEL = "ASCC";
    final String APP_STATE_SAVE_CHANNEL = "ASSC";
    final String APP_STATE_COMMIT_RESULT = "ASCR";
    final String APP_EXIT_CONNECTION = "AEC";

    /**
     * Shared by the AsyncTask thread, the reader thread and resetConnection; null marks a new
     * session that has not yet received a byte.
     */
    String currentState;

    Boolean isNeedReset = false;

    /**
     * One list per 2.4 GHz channel 1 to 13, recreated on each analysis;
     * storeDetectedWifiDataByFrequency picks the list by exact centre frequency.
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
     * Keys are channel centre frequencies in MHz as strings, from "2412" for channel 1 to "2472"
     * for channel 13, values the matching lists; handed to getBestChannel.
     */
    private Map mapResultAllDetectedWifi;
    private WifiOptimizerService wifiOptimizerService;

    /**
     * Channel number as text from getBestChannel, sent unchanged as the argument of the router's
     * channel command.
     */
    private String resultBestChannel;
    /**
     * nOfWifi counts every scan result; nOfCheckedWifi counts those kept for analysis plus the
     * connected network itself.
     */
    private int nOfWifi, nOfCheckedWifi;


/*
* Start Lifecycle
* */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "in onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState){
        Log.v(TAG, "in onCreateView");

        // All view lookups happen here, so every method that touches these fields relies on
        // onCreateView having run first.
        inputFlatView = inflater.inflate(R.layout.fragment_main, container, false);
        myWifi = inputFlatView.findViewById(R.id.wifiListTextView);
        txtBestChannel = inputFlatView.findViewById(R.id.txtBestChannel);
        txtCurrentChannel = inputFlatView.findViewById(R.id.txtCurrentChannel);
        txtCurrentSSID = inputFlatView.findViewById(R.id.txtCurrentSSID);
        txtNumberWifi = inputFlatView.findViewById(R.id.txtNumberWifi);
        flagAnalyzeButton = inputFlatView.findViewById(R.id.flagAnalyzeButton);
        flagOptimizeButton = inputFlatView.findViewById(R.id.flagOptimizeButton);
        progressBar = inputFlatView.findViewById(R.id.progressBar);
        txtStatus = inputFlatView.findViewById(R.id.txtStatus);
        rlHover = inputFlatView.findViewById(R.id.rlHover);

        flagAnalyzeButton.setOnClickListener(this);
        flagOptimizeButton.setOnClickListener(this);

        Log.v(TAG, "in onCreateView end");

        return inputFlatView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        Log.v(TAG, "inActivityCreated");
        // Runs the first analysis as soon as the host activity exists, before the user presses
        // Analyze.
        checkWifiPermission();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.flagAnalyzeButton:
                Log.v("TAG", "flagAnalyzeButton clicked");
                checkWifiPermission();
                break;

            case R.id.flagOptimizeButton:
                Log.v("TAG", "flagOptimizeButton clicked");
                // A new task is created on each click because an AsyncTask instance can execute
                // only once; the argument is whatever the last analysis produced.
                new TelnetToChangeChannel().execute(resultBestChannel);
                break;
        }

    }

    /*
    * Events
    * */

    private void checkWifiPermission(){
        // Reset before the permission check, so the count also starts from zero when the analysis
        // resumes from onRequestPermissionsResult.
        nOfCheckedWifi = 0;
        wifiManager = (WifiManager) getActivity().getApplicationContext()
                               .getSystemService(Context.WIFI_SERVICE);
        // Turn on WiFi
        if(!wifiManager.isWifiEnabled()){
            Log.v(TAG, "Wifi is not enable");
            // The request is not awaited; the code goes straight on to read scan results.
            wifiManager.setWifiEnabled(true);
        }else{
            Log.v(TAG, "Wifi already enabled");
        }

        // Checking Android version for Permission
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // getScanResults returns the system's latest stored scan; no new scan is started
            // anywhere in this class.
            scanResultList = wifiManager.getScanResults();

            optimizeWifiChannel();
        }else{
            // code for Marshmallow and onward
            Log.v(TAG, "You're Android M");
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Go to request Permission");
                // The analysis then continues in onRequestPermissionsResult; if the user denies,
                // nothing further happens.
                requestPermissions(
                        new String[] { Manifest.permission.ACCESS_COARSE_LOCATION },
                        PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION);
            }else {
                Log.v(TAG, "It's Grant Already");
                scanResultList = wifiManager.getScanResults();

                optimizeWifiChannel();
            }
        }
    }


    /**
     * Reads the connected network, resets the lists, filters and sorts every scan result by
     * channel, fills the frequency map, asks the service for the best channel, and shows or hides
     * the optimize button to match.
     */
    private void optimizeWifiChannel(){
        int currentChannel, scanResultSize;
        wifiListTextView = "";

        // get Own Wi-Fi information
        ownWifiModel = getOwnWifiByWifiManager(wifiManager);
        storeDetectedWifiDataByFrequency(ownWifiModel);

        scanResultSize = scanResultList.size();
        nOfWifi = scanResultSize;
        Log.v(TAG, "scanResultList = " + scanResultSize);


        initialObjectData();
        for (int i = 0; i < scanResultSize; i++) {
            ScanResult scanResult = scanResultList.get(i);
            WifiModel tmp;

            if (scanResult != null) {

                tmp = getDetectedWifiData(scanResult);

                // getOwnWifiByWifiManager strips the quotes from the own SSID, so it compares
                // directly with the raw ScanResult.SSID.
                if(!ownWifiModel.getSsid().equals(tmp.getSsid())){
                    // Only networks at most 25 dB weaker than the own signal count as
                    // interference: with own RSSI -50 the threshold is -75, so -70 is kept and -80
                    // is skipped; the frequency bound keeps the 2.4 GHz band up to channel 13.
                    int rssiChosen = ownWifiModel.getRssi() - 25;
                    if(tmp.getRssi() >= rssiChosen && tmp.getFrequency() <= WifiOptimizerConstant.WIFI_2_4_CH_13_F ){
                        nOfCheckedWifi++;
                        Log.v(TAG, "Target Wifi( " + tmp.getSsid() + "||"
                            + tmp.getFrequency() + " ) Model RSSI value( " + tmp.getRssi()
                            + " ) is greater than chosen ( " + rssiChosen + " )");
                        storeDetectedWifiDataByFrequency(tmp);
                    }
                }else{
                    Log.v(TAG, "Found My SSID -> setFrequency data");
                    // Entries with the connected SSID skip the filter and supply the frequency
                    // that WifiInfo left unset; each such entry adds the same own model again to
                    // its channel's list.
                    ownWifiModel.setFrequency(tmp.getFrequency());
                    Log.v(TAG, "F ownWifiModel data SSID = " + ownWifiModel.getSsid()
                                   + " BSSID = " + ownWifiModel.getBssid() +
                                   " Frequency = " + ownWifiModel.getFrequency()
                                   + " RSSI(LV) = " + ownWifiModel.getRssi());
                    storeDetectedWifiDataByFrequency(ownWifiModel);
                }

                // True only at the last index, for example i = 4 with 5 results, which is when the
                // collected text is pushed to the view.
                if((scanResultSize - i) == 1){
                    showAllDetectedWifiData(scanResult, true);
                }else{
                    showAllDetectedWifiData(scanResult, false);
                }

            }
            else {
                Log.e(TAG, "ScanResult No. " + i + " detect NULL Value");
            }
        }
        // Adds one for the connected network itself: with 10 scan results of which 4 pass the
        // filter, the label shows 5/10.
        nOfCheckedWifi++;

        // Uses the frequency taken from the scan list, so the current channel reflects the real
        // one only if the connected network appeared in the scan.
        currentChannel = wifiOptimizerService.getWifiChannelByFrequency(ownWifiModel.getFrequency());
        txtCurrentChannel.setText("current channel : "+ currentChannel);
        txtCurrentSSID.setText("current SSID : "+ ownWifiModel.getSsid());
        txtNumberWifi.setText(" number of Wifi : "+ nOfCheckedWifi + "/" + nOfWifi);

        Log.v(TAG, "CH 1 size = "+ lsChannel1Wifi.size());
        Log.v(TAG, "CH 2 size = "+ lsChannel2Wifi.size());
        Log.v(TAG, "CH 3 size = "+ lsChannel3Wifi.size());
        Log.v(TAG, "CH 4 size = "+ lsChannel4Wifi.size());
        Log.v(TAG, "CH 5 size = "+ lsChannel5Wifi.size());
        Log.v(TAG, "CH 6 size = "+ lsChannel6Wifi.size());
        Log.v(TAG, "CH 7 size = "+ lsChannel7Wifi.size());
        Log.v(TAG, "CH 8 size = "+ lsChannel8Wifi.size());
        Log.v(TAG, "CH 9 size = "+ lsChannel9Wifi.size());
        Log.v(TAG, "CH 10 size = "+ lsChannel10Wifi.size());
        Log.v(TAG, "CH 11 size = "+ lsChannel11Wifi.size());
        Log.v(TAG, "CH 12 size = "+ lsChannel12Wifi.size());
        Log.v(TAG, "CH 13 size = "+ lsChannel13Wifi.size());

        // initialObjectData created a fresh HashMap for this run, so these puts never mix in lists
        // from an earlier analysis.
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

        // The service also gets the current channel; its string result is parsed below for the
        // numeric comparison.
        resultBestChannel =wifiOptimizerService.getBestChannel(mapResultAllDetectedWifi, currentChannel);
        String tmpText;

        Log.v(TAG, "the best channel is " + resultBestChannel);
        // Equal channels hide the optimize button so nothing is sent to the router; otherwise the
        // button appears and will send this channel.
        if(Integer.parseInt(resultBestChannel) == currentChannel){
            Log.v(TAG, "Your current channel (" + resultBestChannel + ") is the best in ");
            tmpText = "Your current channel is the best.";
            flagOptimizeButton.setVisibility(View.GONE);
        }else{
            Log.v(TAG, "Result channel " + resultBestChannel + " is better than your current channel " + currentChannel);
            tmpText = "Best Channel is " + resultBestChannel;
            // Enable Optimize Button
            flagOptimizeButton.setVisibility(View.VISIBLE);
        }
        txtBestChannel.setText(tmpText);
        flagAnalyzeButton.setText("Analyze Again");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode){
            case PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION: {
                // An empty grantResults array means the request was cancelled, which is treated
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanResultList = wifiManager.getScanResults();

                    optimizeWifiChannel();
                }
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action; other items go to the default handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
    * Connecting to the router by Telnet,
    * login and change the Wi-Fi channel.
    *
    * */
    private class TelnetToChangeChannel extends AsyncTask<String, Void, String> {

        private StatusTextViewHandlerASYNC textViewStatusControl;
        /**
         * startTime and duration form a session clock: timerRunnable recomputes duration in whole
         * seconds every 500 ms, and the reader thread aborts once it reaches 60.
         */
        private long startTime;
        private int duration;
        /**
         * A no-argument Handler binds to the looper of the thread that builds the task, which is
         * the UI thread when created from onClick.
         */
        private Handler timerHandler = new Handler();
        private Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                long millis = System.currentTimeMillis() - startTime;
                // Splitting into minutes and seconds and recombining gives the same total: 61500
                // ms becomes 61 s, then 1 min 1 s, so duration is 61.
                int seconds = (int) (millis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                duration = minutes * 60 + seconds;

                // Reschedules itself until counterTimerHandler(true) removes it.
                timerHandler.postDelayed(this, 500);
            }
        };

        @Override
        protected void onPreExecute() {
            // Overlay, spinner and status appear before the background work; only resetConnection
            // hides them again, not the end of this task.
            rlHover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            txtStatus.setVisibility(View.VISIBLE);
            txtStatus.setText("Initializing...");

        }

        /**
         * Returns right after the reader thread starts, so the task completes while the Telnet
         * session is still running.
         */
        @Override
        protected String doInBackground(String... message) {
                if(isNeedReset){
                    resetConnection();
                }else{
                    if(message != null){
                        textViewStatusControl = new StatusTextViewHandlerASYNC();

                        // startup Timer
                        startTime = System.currentTimeMillis();
                        // The timer starts before connecting, so connection time also counts
                        // toward the 60 s limit.
                        counterTimerHandler(false);

                        changeWifiChannel(message[0]);
                    }
                }
            return null;
        }

        private void changeWifiChannel(String targetChannel){
            Log.v(TAG, "doInBackground with Message = " + targetChannel);
            // Cleared so the reader thread starts from the initial state even after an earlier
            // session ended in the exit state.
            currentState = null;
            try{
                    // Runs on the AsyncTask worker thread; an I/O error here opens the fail
                    // dialog, and isConnected() below decides whether the reader thread starts.
                    telnet.connect(SERVER_IP, SERVER_PORT);

                    in = telnet.getInputStream();
                    out = new PrintStream(telnet.getOutputStream());

                    telnet.setKeepAlive(true);

                    // The read inside this log call consumes the router's first byte, so that byte
                    // never reaches the reader thread's buffer.
                    Log.v(TAG,"in = " + in.read() +"\nout = " + out.toString() );
            }catch(UnknownHostException e){
                    Log.e(TAG,"unknowHostException = " + e.getMessage());
                    e.printStackTrace();
            }catch(IOException e){
                    Log.e(TAG,"Main IOException = " + e.getMessage());
                    popupTelnetFail();

                    e.printStackTrace();
            }
            if(telnet.isConnected()){
                    // Reads byte by byte so prompts can be matched as they arrive; every check
                    // below tests the end of the whole accumulated buffer.
                    Thread mThread = new Thread(new Runnable(){
                            @Override
                            public void run(){
                                    try{

                                    sb = new StringBuffer();

                                    while(true)
                                    {
                                        // Checked only after a byte arrives, because in.read()
                                        // blocks until one does.
                                        if(duration >= 60){
                                            throw new IOException("No end of the session within 60 s");
                                        }
                                        len = in.read();
                                        if(len == -1){
                                            throw new IOException("The router closed the connection");
                                        }
                                        // Each byte becomes one char, so only single-byte text can
                                        // match the prompt strings.
                                        String s = Character.toString((char)len);
                                        sb.append(s);

                                        Log.v(TAG, sb.toString());

                                        if(currentState == null){
                                            currentState = APP_INITIAL;
                                        }

                                        // Router reply to a rejected login: the timer stops, a
                                        // login dialog opens and the session ends without changing
                                        // the channel.
                                        if(sb.toString().endsWith("Login incorrect\ntc login:")){

                                            counterTimerHandler(true);

                                            Log.v(TAG,"Login incorrect");
                                            // no router file here, so the dialog opens with empty fields
                                            RouterLoginAlertFragment loginAlert = RouterLoginAlertFragment.newInstance("{}", false);
                                            loginAlert.show(getActivity().getFragmentManager(), "fragment_login_alert_flagment");
                                            resetConnection();
                                            currentState = null;
                                            break;
                                        }

                                        // Each prompt is answered when the buffer ends with it;
                                        // the password prompt also sets the login state, so the
                                        // next "#" prompt triggers the channel command.
                                        if(sb.toString().endsWith("login: ")){
                                            out.println(SERVER_USR + "\r");
                                            out.flush();
                                        }

                                        if(sb.toString().endsWith("Password: ")){
                                            out.println(SERVER_PWD + "\r\n");
                                            out.flush();
                                            currentState = APP_STATE_LOGIN;
                                        }

                                        // The else-if keeps to one command per received byte, so a
                                        // single "#" cannot send both the channel and the commit
                                        // command.
                                        if(currentState.equals(APP_STATE_LOGIN) && sb.toString().endsWith("#")){
                                            out.println("tcapi set WLan_Common Channel "+targetChannel+"\r\n");
                                            out.flush();
                                            currentState = APP_STATE_CHANGE_CHANNEL;
                                        }else if(currentState.equals(APP_STATE_CHANGE_CHANNEL) && sb.toString().endsWith("#")){
                                            // After the commit the state goes straight to exit;
                                            // the loop then waits for the buffer to end with the
                                            // commit command text.
                                            out.println("tcapi commit WLan \r\n");
                                            out.flush();
                                            currentState =APP_EXIT_CONNECTION;
                                        }

                                        if(currentState.equals(APP_STATE_COMMIT_RESULT) && sb.toString().endsWith("#")){
                                            out.println("exit");

                                            out.flush();
                                            currentState = APP_EXIT_CONNECTION;
                                        }

                                        if(currentState.equals(APP_EXIT_CONNECTION)){
                                            if(sb.toString().endsWith("tcapi commit WLan ")){
                                                // Posted to the view because this code runs on the
                                                // reader thread.
                                                txtStatus.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        txtStatus.setText("Optimize Wifi Complete ++++");
                                                    }
                                                });
                                                Log.v(TAG,"Optimize Wifi Complete.... !!!");
                                                counterTimerHandler(true);
                                                // Disconnects and hides the overlay; the break ends
                                                // the loop, and with it the thread.
                                                resetConnection();
                                                break;
                                            }
                                        }
                                    }
                                    }catch(IOException e){
                                        Log.e(TAG,"IOException = "+e.getMessage());

                                        // The ETIMEDOUT match only adds a log line; every I/O
                                        // error, including the 60 s limit and a closed connection,
                                        // ends in the fail dialog.
                                        if(String.valueOf(e.getMessage()).contains("ETIMEDOUT")){
                                            Log.v(TAG,"ETIMEDOUT");
                                        }
                                        // any read error ends the session without a change
                                        popupTelnetFail();
                                    }
                            }
                    });
                    mThread.start();
            }
        }

        // stops the timer and the connection, then shows the fail dialog
        private void popupTelnetFail(){
            // The timer stops first so timerRunnable does not keep rescheduling itself after the
            // session ends.
            counterTimerHandler(true);
            resetConnection();
            TelnetRouterFailDialog telnetFailDialog = new TelnetRouterFailDialog();
            // The dialog opens after resetConnection has already posted the overlay to be hidden.
            telnetFailDialog.show(getActivity().getFragmentManager(), "fragment_telnet_router_fail_dialog");
        }

        private void resetConnection(){
            try{
                // Forcing the exit state first means the reader loop's state tests can no longer
                // send login or channel commands.
                currentState = APP_EXIT_CONNECTION;
                // Disconnects only when connected; an error during disconnect is logged and the UI
                // is still reset below.
                if(telnet.isConnected()){
                    telnet.disconnect();
                }
            }catch(IOException telnetIOE){
                Log.e(TAG, "telnet IOException " + telnetIOE.getMessage());
            }

            // This may run on a worker thread, so UI changes are posted to the views
            txtStatus.post(new Runnable() {
                @Override
                public void run() {
                    txtStatus.setVisibility(View.GONE);
                }
            });

            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });

            rlHover.post(new Runnable() {
                @Override
                public void run() {
                    rlHover.setVisibility(View.GONE);
                }
            });
        }

        /**
         * true removes pending timer runs; false starts one at once, after which it repeats every
         * 500 ms.
         */
        private void counterTimerHandler(boolean isStop){
            if(isStop){
                timerHandler.removeCallbacks(timerRunnable);
            }else{
                timerHandler.postDelayed(timerRunnable, 0);
            }
        }

    }

    /**
     * Creates fresh lists, a new map and a new service on each analysis, so counts never carry
     * over between runs.
     */
    private void initialObjectData(){
        lsChannel1Wifi = new ArrayList<WifiModel>();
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

        mapResultAllDetectedWifi = new HashMap<String, ArrayList<WifiModel>>();
        wifiOptimizerService = new WifiOptimizerService();
    }

    /**
     * Returns null when no manager is given; otherwise the frequency stays unset here and is
     * filled later from the scan list.
     */
    private WifiModel getOwnWifiByWifiManager(WifiManager manager){
        WifiModel tmpWifiModel = null;
        if(manager != null){
            WifiInfo info = manager.getConnectionInfo();
            tmpWifiModel = new WifiModel();
            tmpWifiModel.setBssid(info.getBSSID());
            tmpWifiModel.setRssi(info.getRssi());
            // WifiInfo.getSSID() wraps UTF-8 names in double quotes; stripping them lets the name
            // compare with ScanResult.SSID.
            tmpWifiModel.setSsid(info.getSSID().replace("\"", ""));
            Log.v(TAG, "OWN_Wi-Fi_Model data SSID = " + tmpWifiModel.getSsid()
                               + " BSSID = " + tmpWifiModel.getBssid() +
                               " Frequency = " + tmpWifiModel.getFrequency()
                               + " RSSI(LV) = " + tmpWifiModel.getRssi());
        }
        return  tmpWifiModel;
    }
    /**
     * Appends one text block per result; isEnd decides when the whole text goes to the view, so
     * calls must come in scan order and end with isEnd true.
     */
    private void showAllDetectedWifiData(ScanResult targetScanResult, boolean isEnd){
        wifiListTextView += "BSSID: "
                                + targetScanResult.BSSID + "\n"
                                + "SSID: "
                                + targetScanResult.SSID + "\n"
                                + "Capabilities: "
                                + targetScanResult.capabilities  + "\n"
                                + "Frequency: "
                                + targetScanResult.frequency + "\n"
                                + "Level: "
                                + targetScanResult.level + "\n\n";
        if(isEnd){
            myWifi.setText(wifiListTextView);
        }
    }

    /**
     * Copies BSSID, SSID, frequency in MHz and level in dBm from the scan result without changing
     * them.
     */
    private WifiModel getDetectedWifiData(ScanResult targetScanResult){
        WifiModel tmp = new WifiModel();
            tmp.setBssid(targetScanResult.BSSID);
            tmp.setSsid(targetScanResult.SSID);
            tmp.setFrequency(targetScanResult.frequency);
            tmp.setRssi(targetScanResult.level);
        return tmp;
    }

    /**
     * Matches exact channel centre frequencies only; any other value, such as a 5 GHz channel or
     * an off-centre frequency, is dropped without notice.
     */
    private void storeDetectedWifiDataByFrequency(WifiModel targetWifiModel){
        int targetFrequency = targetWifiModel.getFrequency();
        if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_1_F){
            lsChannel1Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_2_F){
            lsChannel2Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_3_F){
            lsChannel3Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_4_F){
            lsChannel4Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_5_F){
            lsChannel5Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_6_F){
            lsChannel6Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_7_F){
            lsChannel7Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_8_F){
            lsChannel8Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_9_F){
            lsChannel9Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_10_F){
            lsChannel10Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_11_F){
            lsChannel11Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_12_F){
            lsChannel12Wifi.add(targetWifiModel);
        }
        else if (targetFrequency == WifiOptimizerConstant.WIFI_2_4_CH_13_F){
            lsChannel13Wifi.add(targetWifiModel);
        }
    }
    /*Helper*/
    private String getDate(long milliSeconds) {
        // Formats as day-month-year in the device's default time zone; for example 0 ms gives
        // 01-01-1970 in UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(  milliSeconds  );
        return formatter.format(calendar.getTime());
    }

    /**
     * Sets the status text on the UI thread: onPreExecute looks up the view, doInBackground passes
     * the first parameter through, and onPostExecute shows it, so execute needs at least one
     * argument.
     */
    private class StatusTextViewHandlerASYNC extends AsyncTask<String, Void, String> {
        TextView txtView;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtView = inputFlatView.findViewById(R.id.txtStatus);
        }

        @Override
        protected String doInBackground(String ... params) {
            // Return the parameter specified when the task was run
            return params[0];
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            txtView.setText(s);
        }
    }
}
