/*
 * Runs the app's main screen: a tabbed view pager, a drawer menu for language switching and help
 * pages, fonts, analytics and a once-a-day app version check. onCreate builds everything and fills
 * the preference fields that onResume later reads, so onResume relies on onCreate having run
 * first. The version check POSTs to a remote service, compares dotted version strings, and shows
 * an optional or forced update dialog on the UI thread. While the activity is started it is
 * registered on EventBus, and messages addressed to it swap the visible view between the optimize
 * view and the main view. The state shared across callbacks is the current language, the
 * back-press flag and the stored date of the last version check.
 */
package th.co.peltebex.wifioptimizer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import th.co.peltebex.wifioptimizer.components.DrawerListAdapter;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.databinding.ActivityMainFragmentBinding;
import th.co.peltebex.wifioptimizer.fragment.AppMainFragment;
import th.co.peltebex.wifioptimizer.fragment.AppMyProfileFragment;
import th.co.peltebex.wifioptimizer.fragment.AppOptimizeFragment;
import th.co.peltebex.wifioptimizer.fragment.AppRootFragment;
import th.co.peltebex.wifioptimizer.fragment.OptimizeFailDialog;
import th.co.peltebex.wifioptimizer.fragment.OtherModemManualFragment;
import th.co.peltebex.wifioptimizer.fragment.PrivacyPolicyFragment;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.model.NavItem;
import th.co.peltebex.wifioptimizer.service.JSONService;

public class MainFragmentActivity extends LocalizationActivity {

    /// global variable that will be use
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    ActivityMainFragmentBinding binding;
    ViewPagerAdapter viewPagerAdapter;
    private final String TAG = "ACTIVITIY_MAIN_FRAGMENT";
    /**
     * Base URL of the service; checkAppVersion appends SERVICE_GET_VERSION to it.
     */
    private final String SERVICE_MAIN_PATH = "http://service.example:8080/wifioptimizerservice/";
    private ArrayList<NavItem> mNavItems;
    private OkHttpClient client;
    private JSONService jsonService;

    private boolean isAppOptimizeOpen = false;
    private final String SIS_IS_APP_OPTIMIZE = "sisao";
    private final String SIS_CURRENT_FRAG = "siscf";

    /// handle about Language system
    private String currentLang = "th";

    // for Back button double click to exit
    boolean doubleBackToExitPressedOnce = false;

    // Main View
    private AppMainFragment appMainFragment;
    private View appMainFragmentView;

    //Optimize View
    private AppOptimizeFragment appOptimizeFragment;
    private View appOptimizeFragmentView;
    /**
     * Preferences from getPreferences are private to this activity; they hold the date string of
     * the last version check.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor sharedPreEditor;

    /**
     * Relative path of the version endpoint, joined to SERVICE_MAIN_PATH.
     */
    final String SERVICE_GET_VERSION = "properties/getVersion";


    // for Analytic to Know that USER use with App.
    private FirebaseAnalytics mFirebaseAnalytics;



    /// Main method for Android
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // set Default Language on this Application.
        setDefaultLanguage(currentLang);
        super.onCreate(savedInstanceState);
        // currentLang is read back from the resource configuration after super.onCreate, so it
        // holds the locale actually in effect (for example "en" after an earlier switch) rather
        // than the "th" default, and the drawer's language toggle starts from the right side.
        currentLang = getResources().getConfiguration().locale.getLanguage();

        // init
        client = new OkHttpClient();
        jsonService = new JSONService();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // init main View of this Application.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_fragment);

        // handle about Drawable option or Left side Menu in this App.
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called.
        // Home-as-up makes the toolbar icon arrive as android.R.id.home in onOptionsItemSelected,
        // which opens the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        addNavListItems();
        // Replaces the default up arrow with a menu icon while keeping the home click behaviour.
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);

        // Handle about Fragment in Tab Layout.
        setupViewPager(binding.viewPager);
        // The view pager already has its adapter at this point, so the tabs take their titles from
        // ViewPagerAdapter.getPageTitle.
        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.tvAppVersionDesc.setText(getAppVersion());



        // set Shared preference for store some value on runtime app.
        sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        // The editor is kept in a field and reused by onResume for each daily write.
        sharedPreEditor = sharedPreferences.edit();


        // set different color of select and un-select for Tab Bar, and then set true Type face.
        binding.tabs.setTabTextColors(Color.parseColor("#eeeeee"), Color.parseColor("#333333"));
        // Must run after setupWithViewPager, because it walks the tab views that call creates.
        settrueTypeFace();

        // add more custom function for android.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // This method will be invoked when a new page becomes selected. Animation is not
            // necessarily complete.
            @Override
            public void onPageSelected(int position) { ///position index of first selected page
               // Every page change logs the same analytics event as the initial call in onCreate.
               recordImageView();
            }
        });


        // set first fragment for Google Analytic and then Send log File analysis.
        recordImageView();


    }


    /// set true Type face to specific Text-View
    public void settrueTypeFace() {

        // Both typefaces are loaded from the app's assets each time this method runs.
        Typeface normaltrueTF = Typeface.createFromAsset(getAssets(), "fonts/TLight.ttf"); //use this.getAssets if you are calling from an Activity
        Typeface boldtrueTF = Typeface.createFromAsset(getAssets(), "fonts/TBold.ttf");

        binding.tvAppVersionDesc.setTypeface(normaltrueTF);
        binding.tvAppVersionHeader.setTypeface(normaltrueTF);
        binding.tvToolbarOptimizer.setTypeface(normaltrueTF);
        binding.tvToolbarTrue.setTypeface(normaltrueTF);


        // The code expects the first child of the tab layout to be a ViewGroup holding one
        // ViewGroup per tab. Any other layout would make these casts throw ClassCastException.
        ViewGroup vg = (ViewGroup) binding.tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChaild = vgTab.getChildAt(i);
                // Only TextView children are restyled, to 16dp and the bold face; other tab
                // children are left as they are.
                if (tabViewChaild instanceof TextView) {
                    ((TextView) tabViewChaild).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    ((TextView) tabViewChaild).setTypeface(boldtrueTF);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // check app version once a day
        String lastCheckAppVersion = sharedPreferences.getString(getString(R.string.shared_preference_key_last_check_version_update), null);

        // The date is formatted as day-month-year with no time, so equal strings mean the same
        // calendar day and the check runs at most once per day.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String currentDate = dateFormat.format(c.getTime());

        // A null value means no check has been stored yet, so the first launch always checks.
        if(lastCheckAppVersion == null || !lastCheckAppVersion.equals(currentDate) ) {
            checkAppVersion();
            // The date is stored as soon as the request is enqueued, not when it succeeds. A
            // failed request is therefore not retried until the formatted date changes.
            sharedPreEditor.putString(getString(R.string.shared_preference_key_last_check_version_update), currentDate);
            sharedPreEditor.commit();
        } else {
            Log.v(TAG, "This app is already checked on " + lastCheckAppVersion );
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection

        if (item.getItemId() == android.R.id.home) {
            // Opens the drawer, then still falls through to super and returns its result.
            binding.drawerLayout.openDrawer(binding.drawerPane);
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // No fields are saved, so language, fonts and adapters are rebuilt by onCreate after
        // recreation.
        super.onSaveInstanceState(outState);

    }


    // Method for communication between Fragment each others.
    public  void sendOptimizeRequest(final JSONObject routerData){
        // Does nothing but log unless appOptimizeFragment has been set. The work goes through
        // runOnUiThread because a default EventBus subscriber runs on the thread that posted the
        // event, which may not be the UI thread.
        if (appOptimizeFragment != null){
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The optimize view is shown and the main view hidden before the router data
                    // is handed over.
                    appOptimizeFragmentView.setVisibility(View.VISIBLE);
                    appMainFragmentView.setVisibility(View.GONE);

                    Log.v(TAG," Sent Data to Optimize Fragment");
                    appOptimizeFragment.receiveRouterObjectData(routerData);

                }
            });
        } else {
            Log.v(TAG,"App OptimizeFragment is null");
        }
    }

    public void returnToMainFragment(){
        // Both views must exist, since the runnable touches each of them.
        if (appOptimizeFragmentView == null || appMainFragmentView == null) {
            Log.v(TAG,"App Main or Optimize fragment view is null");
            return;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appOptimizeFragmentView.setVisibility(View.GONE);
                appMainFragmentView.setVisibility(View.VISIBLE);
                Log.v(TAG," Return to Main Fragment. ");
            }
        });
    }



    private String getAppVersion(){
        // "-" is returned when the package lookup fails. getVersionPart turns it into -1, so
        // compareVersionByString treats an unknown version as older than any real one.
        String app_ver = "-";

        PackageManager manager = getApplicationContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    getApplicationContext().getPackageName(), 0);
            app_ver = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getAppVersion - Exception - NameNotFound : " + e.getMessage() );
        }

        return app_ver;
    }



    // Nav item pressed ( Back button )
    @Override
    public void onBackPressed() {

        // The drawer items add their pages into R.id.drawerLayout. If such a page is showing,
        // super pops it from the back stack instead of starting the exit logic.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.drawerLayout);
        if (page != null && page.isAdded()) {
            super.onBackPressed(); // the privacy policy or manual page is shown over the drawer layout
        } else if (doubleBackToExitPressedOnce) {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        } else {
            // The first press only arms the flag; the handler clears it after 2000 ms, so the two
            // presses must fall within two seconds.
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    /**
     * Items are added in a fixed order, so click positions 0, 1 and 2 map to language, privacy
     * policy and manual.
     */
    private void addNavListItems() {
        String mTitle;
        String mSubtitle;
        mNavItems = new ArrayList<NavItem>();


        mTitle = getString(R.string.activity_drawer_switch_Language_title);
        mSubtitle = getString(R.string.activity_drawer_switch_Language_subtitle);
        mNavItems.add(new NavItem(mTitle, mSubtitle, R.drawable.ic_language_black_24dp));

        mTitle = getString(R.string.activity_drawer_privacy_policy_title);
        mSubtitle = getString(R.string.activity_drawer_privacy_policy_subtitle);
        mNavItems.add(new NavItem(mTitle, mSubtitle, R.drawable.ic_lock_outline_white_24dp));

        mTitle = getString(R.string.activity_drawer_manual_optimize_title);
        mSubtitle = getString(R.string.activity_drawer_manual_optimize_subtitle);
        mNavItems.add(new NavItem(mTitle, mSubtitle, R.drawable.ic_description_black_24dp));

        // Populate drawer with items
        DrawerListAdapter adapter = new DrawerListAdapter(this, mNavItems);
        binding.navList.setAdapter(adapter);
        binding.navList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 toggles the language: "en" switches to Thai, and any other value
                // switches to English.
                if (position == 0) {

                    if (currentLang.equals("en")) {
                        changeToThaiLang(position);
                    } else {
                        changeToEngLang(position);
                    }
                } else if (position == 1) {

                    // The page is added on top of the drawer layout and pushed onto the back
                    // stack, which is what onBackPressed checks and pops.
                    Fragment fragment = new PrivacyPolicyFragment();

                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.drawerLayout, fragment)
                            .addToBackStack(null)
                            .commit();

                    // Closes the drawer if it is open and opens it otherwise.
                    if (binding.drawerLayout.isDrawerOpen(binding.drawerPane)) {
                        binding.drawerLayout.closeDrawer(binding.drawerPane);
                    } else {
                        binding.drawerLayout.openDrawer(binding.drawerPane);
                    }

                }else if(position == 2){

                    Fragment fragment = new OtherModemManualFragment();

                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.drawerLayout, fragment)
                            .addToBackStack(null)
                            .commit();

                    if (binding.drawerLayout.isDrawerOpen(binding.drawerPane)) {
                        binding.drawerLayout.closeDrawer(binding.drawerPane);
                    } else {
                        binding.drawerLayout.openDrawer(binding.drawerPane);
                    }

                }


            }
        });

    }



    private void changeToThaiLang(int position) {
        // Changes the language item's texts in place on the shared NavItem before switching the
        // locale.
        mNavItems.get(position).mTitle = "ภาษา : ไทย";
        mNavItems.get(position).mSubtitle = "สลับภาษาภายใน แอพพลิเคชั่น";

        // setLanguage comes from LocalizationActivity. currentLang is updated with it so the next
        // click toggles back.
        setLanguage("th");
        currentLang = "th";
    }

    /**
     * Mirror of changeToThaiLang for English.
     */
    private void changeToEngLang(int position) {
        mNavItems.get(position).mTitle = "Language : EN";
        mNavItems.get(position).mSubtitle = "Switch Lanaguage in app.";

        setLanguage("en");
        currentLang = "en";
    }


    /**
     * No work is needed before or after a locale change; both hooks are left empty.
     */
    @Override
    public void onBeforeLocaleChanged() {

    }

    @Override
    public void onAfterLocaleChanged() {

    }


    // Manual method
    private void setupViewPager(ViewPager viewPager) {

        // Tab order is profile at index 0, then the root page at index 1.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new AppMyProfileFragment(), getString(R.string.activity_tab_profile_page));
        viewPagerAdapter.addFragment(new AppRootFragment(), getString(R.string.activity_tab_main_page));
        // binding.viewPager is the same view that onCreate passes in as the parameter.
        binding.viewPager.setAdapter(viewPagerAdapter);

    }


    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both together so
     * index i gives a matching fragment and title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when its manager holds no fragment for
            // that position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        public void replaceFragment(int index,Fragment fragment) {
            mFragmentList.add(index, fragment);
        }

    }


    /*
     * below this line is method to communicate between All activity with Event-Bus Library.
     * - below is code interface
     * - how to send for mainActivity  -> EventBus.getDefault().post(new MessageEvent(""));
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {

        // Events for any other target class are ignored. Within this class, the method name picks
        // between opening the optimize view with the event's JSON and going back to the main view.
        if (event.toClass.equals(WifiOptimizerConstant.MSE_CLASS_ACT_MAIN)) { // MAIN_ACTIVITY
            Log.v(TAG, "MAIN_ACTIVITY has been called");
            Log.v(TAG, "TO_METHOD = " + event.toMethod);
            if (event.toMethod.equals(WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_OPTIMIZE)) { // Method -can doOptimize fragment
                sendOptimizeRequest(event.jsonObject);
            } else if (event.toMethod.equals(WifiOptimizerConstant.MSE_METHOD_CALL_FRAG_APP_MAIN)) { // Method -can doOptimize fragment -Main fragment
                returnToMainFragment();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events are delivered only while
        // the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    // method for check App Version before using ( need to do only once a day. )
    private void checkAppVersion() {

        // Sends an empty JSON body. OkHttp runs these callbacks on a background thread, which is
        // why the dialog below is posted with runOnUiThread.
        callService(SERVICE_MAIN_PATH + SERVICE_GET_VERSION, "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure occur: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.v(TAG, "check Response");
                if (response.isSuccessful()) {

                    // string() reads the whole body; it can be read only once.
                    String responseStr = response.body().string();
                    Log.v(TAG, "Response = " + responseStr);

                    try {
                        JSONObject responseObj = new JSONObject(responseStr);
                        // getString throws JSONException when a key is missing. That is caught
                        // below, so no dialog is shown.
                        String  latestVersionSt = responseObj.getString("version");
                        String minVersionSt = responseObj.getString("minVersion");
                        String updateDetail = responseObj.getString("updateDetail");

                        // #debug if string version containt just 1.
                        if(latestVersionSt.length() == 1) {
                            // Pads a one-character version, for example "2" becomes "2.0.0".
                            latestVersionSt = latestVersionSt + ".0.0";
                        }

                        // #debug if minVersion containt just 1
                        if(minVersionSt.length() == 1) {
                            minVersionSt = minVersionSt + ".0.0";
                        }


                        String currentAppVersion = getAppVersion();

                        Log.v(TAG, "checkAppVersion : latestVersionSt = " + latestVersionSt + " minVersionSt = " + minVersionSt  + "Current = " + currentAppVersion);

                        // true means the latest version is not greater than the installed one, so
                        // no dialog is needed.
                        if (compareVersionByString(latestVersionSt, currentAppVersion) ) {
                            Log.v(TAG, "It's up to date");

                        }  else {

                            ////**x04 == Obsolid version - can use app but need to update **////
                            ////**x05 == Obsolid version - can't use app without updating**////
                            String xmlStringAppObsolidTitle = getString(R.string.fragment_dialog_update_new_version_title);
                            String xmlStringAppObsolidContent = getString(R.string.fragment_dialog_update_new_version_msg_dialog_1) +
                                    latestVersionSt + getString(R.string.fragment_dialog_update_new_version_msg_dialog_2) +
                                    currentAppVersion + getString(R.string.fragment_dialog_update_new_version_msg_dialog_3) +
                                    getString(R.string.fragment_dialog_update_new_version_msg_dialog_4) +
                                    updateDetail;

                            String st = WifiOptimizerConstant.DIALOG_TYPE_GET_APP_NEW_VERSION;
                            // If the installed version meets minVersion, the update is optional;
                            // otherwise the forced-update dialog type is used. Example: min
                            // "1.2.0" and current "1.1.5" give 1 == 1 and 2 > 1, so the forced
                            // type is chosen.
                            if(compareVersionByString(minVersionSt, currentAppVersion)) {
                                st = WifiOptimizerConstant.DIALOG_TYPE_GET_APP_NEW_VERSION;
                            } else {
                                st = WifiOptimizerConstant.DIALOG_TYPE_NEED_UPDATE_APP_NEW_VERSION;
                            }

                            // The title, message and dialog type are packed into one string that
                            // OptimizeFailDialog.newInstance takes.
                            st = jsonService.createDialogStructure(xmlStringAppObsolidTitle, xmlStringAppObsolidContent, st);
                            final OptimizeFailDialog optimizeFailDialog =  OptimizeFailDialog.newInstance(st);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    optimizeFailDialog.show(getFragmentManager(), "fragment_optimize_fail_dialog");
                                }
                            });
                        }


                    } catch (JSONException e) {
                        Log.e(TAG, "jsonException occur - " + e.getMessage());
                    }



                } else {
                    // On a failed status the body is never read, so the response is closed here.
                    Log.e(TAG, "Request Fail with response " + response.toString());
                    response.close();

                }
            }
        });

    }

    /**
     * Returns true when lastestVersion is not newer than currentVersion, comparing the first three
     * parts as numbers. For example, "1.10.0" against "1.9.3" gives 1 == 1 and 10 > 9, so the
     * result is false.
     */
    private boolean compareVersionByString(String lastestVersion, String currentVersion) {
        boolean isUpToDate = true;

        // parts are split at the dots; a missing part counts as 0
        String[] latestParts = (lastestVersion + ".0.0").split("\\.");
        String[] currentParts = (currentVersion + ".0.0").split("\\.");
        int latestVersion1 = getVersionPart(latestParts[0]);
        int latestVersion2 = getVersionPart(latestParts[1]);
        int latestVersion3 = getVersionPart(latestParts[2]);

        int currentVersion1 = getVersionPart(currentParts[0]);
        int currentVersion2 = getVersionPart(currentParts[1]);
        int currentVersion3 = getVersionPart(currentParts[2]);

        // lower parts only count when the higher parts are equal
        if ( (latestVersion1) > (currentVersion1)) {
            isUpToDate = false;
        } else if(latestVersion1 == currentVersion1 && latestVersion2 > currentVersion2){
            isUpToDate = false;
        } else if(latestVersion1 == currentVersion1 && latestVersion2 == currentVersion2 && latestVersion3 > currentVersion3) {
            isUpToDate = false;
        }

        Log.v(TAG, "is UpToDate result : " + isUpToDate);

        return isUpToDate;
    }

    // a part that is not a number, such as the "-" of an unknown version, counts as -1
    private int getVersionPart(String part) {
        // An empty part, such as from an empty version string, also fails to parse and gives -1.
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Asynchronous POST: enqueue returns at once and the callback runs later off the main thread.
     * The Call is returned so a caller could cancel it.
     */
    private Call callService(String url, String json, Callback callback) {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .method("POST", body)
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;

    }

    /**
     * Synchronous GET: execute blocks the calling thread, and Android refuses network calls on the
     * main thread. Returns null when an IOException occurs.
     */
    private String callService(String url) {
        Log.v(TAG, "Request url = " + url);
        String result = null;
        Request request = new Request.Builder()
                .url(url)
                .build();

        // syncronous
        try {
            Response response = client.newCall(request).execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    // send log to Analytic Google
    private void recordImageView() {


        // Every event carries the same fixed id and name, so analytics counts calls but cannot
        // tell pages apart.
        String id =  "test_app";
        String name = "test_data";

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        mFirebaseAnalytics.logEvent("select_content", bundle);

        Log.v(TAG , "RecordImageView, id = " + id + " , name = " + name);

    }

    // send log Screen view to Analytic Google
    private void recordScreenView() {
    }





}
