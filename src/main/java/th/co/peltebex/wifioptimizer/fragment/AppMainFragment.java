/*
 * Drives the screen where the user picks a router brand and model and then starts a Wi-Fi
 * optimization. Brand and model lists come from a routers JSON file, and each model has its own
 * JSON file; readJSONFileWithJSONService serves both from app-private storage and seeds that copy
 * from the bundled assets on first read. checkFileVersion refreshes a stored model file from its
 * asset when their "version" values differ, keeping the stored user credentials. The model on
 * screen in the slider names the file loaded into the shared jsonObject, which doAfterGrant fills
 * with the connected network's SSID, channel and vendor before opening a confirm dialog. EventBus
 * messages from other screens update this shared state and, after confirmation, forward jsonObject
 * to the optimize fragment.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.databinding.FragmentAppMainBinding;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.model.WifiModel;
import th.co.peltebex.wifioptimizer.service.JSONService;
import th.co.peltebex.wifioptimizer.service.WifiOptimizerService;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implements the slider and page-change callbacks so renderRouterSlider can pass this fragment as
 * their listener. Of the interface methods, only onClick, which handles the optimize button, does
 * any work.
 */
public class AppMainFragment extends Fragment implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener,
        View.OnClickListener {

    private static final String TAG = AppMainFragment.class.getName();

    /**
     * Taken from the application context. doAfterGrant uses it both to read the connected network
     * and to switch Wi-Fi back on.
     */
    private WifiManager wifiManager;

    //Declare Service Class
    private WifiOptimizerService wifiOptimizerService;
    private JSONService jsonService;

    //Storage variable
    private JSONObject jsonObject;
    /**
     * Raw text of the last JSON file read. Like jsonObject above, it is rewritten by
     * getRouterDataFromRouterName, getFileDataVersion and getFileAssetVersion, so what it holds
     * depends on which of these ran last.
     */
    private String jsonStr;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor sharedPreferencesEditor;

    //Firebase Analytic
    private FirebaseAnalytics mFirebaseAnalytics;

    //Data binding
    FragmentAppMainBinding binding;

    //RouterName from sharedPreferences
    String lastRouterModel;
    /**
     * Both hold the brand and model saved in preferences. onCreateView loads them, and
     * doAfterGrant overwrites them with the "brand" and "routername" values of the current router
     * file before saving them back.
     */
    String lastRouterBrand;

    private RouterLoginAlertFragment editLoginRouterAlertFragment;

    /**
     * Sentinel brand key. renderRouterSlider treats it as every brand listed in the routers file,
     * not as a key of the models object.
     */
    private final String GET_ROUTER_ALL = "all";

    /**
     * Built by getRouterDetail with one entry, "BRAND", that maps to the brand names taken from
     * string resources. Both brand lookup methods search this list.
     */
    private LinkedHashMap<String,List<String>> expandableListDetail;
    /**
     * Loaded from assets in onCreateView. The spinner adapter also reads them, so it must not
     * render before onCreateView has set them.
     */
    Typeface normaltrueTypeFace;
    Typeface boldtrueTypeFace;

    //Optimize Variable, must be specific here.
    private String currentChannel;
    /**
     * A null SSID is what makes doAfterGrant query WifiManager. Once it is set, either there or by
     * a profile event, later optimize presses reuse these values without a new lookup.
     */
    private String currentSSID;
    /**
     * Channel chosen on the profile page, copied into jsonObject as "bestchannel". It stays 0
     * until a profile event arrives.
     */
    private int bestChannelFromProfilePage;
    /**
     * First eight characters of the BSSID, upper-cased. The value "n/a" means no BSSID has been
     * read, and doAfterGrant then treats the phone as not ready.
     */
    private String currentRouterVendorID;  //OUI
    /**
     * Vendor name for that prefix. updateRouterBrandAndSlider looks for brand names inside its
     * lowercase form to pick the brand shown first.
     */
    private String currentRouterVendorName;
    private final static int PERMS_REQUEST_CODE = 123; //for checking permission for wifi callback

    //Local router database
    private LinkedHashMap<String,Integer> routerMapObj;
    /**
     * Parsed from the routers file: the brand keys in order, an object mapping each brand to its
     * model names, and the faizrouters object that doAfterGrant copies into jsonObject. When
     * parsing fails on one key, that field and any after it stay null.
     */
    private JSONArray brandsRouterJSONArr;
    private JSONObject routerModelJSONObj;
    private JSONObject faizRoutersJSONObj;

    //XML variable
    private String xmlStringModemBrand; //Use from R.string.fragment_main_list_modem_brand

    //MaterialShowCase Variable
    private final String SHOWCASE_ID_MAIN = "APP_MAIN_SHOW_CASE";



    /**
     * Prepares the state that onCreateView depends on. The brand list, the preferences and the
     * routers data must all exist before the first updateRouterBrandAndSlider call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "on Create ...");
        // .getSystemService asks the OS for an object with a system level service, in this case, the WifiManager
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        /* Obtain the FirebaseAnalytics instance. */
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        //Instantiate routerMap
        routerMapObj = new LinkedHashMap<String,Integer>();

        //Instantiate service
        wifiOptimizerService = new WifiOptimizerService();
        jsonService = new JSONService();

        //Instantiate expandListDetail
        expandableListDetail = getRouterDetail();

        //Getting preference from memory
        sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // The editor is kept for the fragment's lifetime and is committed in doAfterGrant.
        sharedPreferencesEditor = sharedPreferences.edit();

        xmlStringModemBrand = getContext().getString(R.string.fragment_main_list_modem_brand);

        //Initial Optimize Variable (must specific here)
        bestChannelFromProfilePage = 0;
        // Both start as "n/a" so that vendor matching and the not-ready check have a non-null
        // value before any Wi-Fi lookup.
        currentRouterVendorID = "n/a";
        currentRouterVendorName = "n/a";

        //Read accessible router list
        getAllRouterBrandOnJSONFile();

    }

    /**
     * Order matters here. Preferences and fonts are read first, then updateRouterBrandAndSlider
     * fills the slider, and only after that can getRouterDataFromRouterName read the current
     * slide's name to load its file.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        /*
          Inflate the layout for this fragment
         */
        Log.v(TAG, "Create fragment view...");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_main,container,false);

        //Getting preference from memory
        lastRouterModel = sharedPreferences.getString(getString(R.string.shared_preference_key_last_router_model), null);
        lastRouterBrand = sharedPreferences.getString(getString(R.string.shared_preference_key_last_router_brand), null);
        //Generate TrueTypeFace
        normaltrueTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/TLight.ttf");
        boldtrueTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/TBold.ttf");

        Log.i(TAG,"LastRouter From SharedPreference - Model = "+lastRouterModel+" Brand = "+lastRouterBrand);

        // The listener is created before the adapter is set, so its firstItem snapshot is taken
        // from the spinner before updateRouterBrandAndSlider runs.
        binding.spnModemBrand.setOnItemSelectedListener(new ItemSelectedListener());
        binding.txtChooseModem.setTypeface(normaltrueTypeFace);

        binding.txtNoticeModem.setTypeface(normaltrueTypeFace);
        //Render router slider based on vendor name or last router
        updateRouterBrandAndSlider();

        //first View while prepare
        getRouterDataFromRouterName();

        //Optimize  Button
        binding.textView.setTypeface(boldtrueTypeFace);
        binding.btOptimize.setTypeface(normaltrueTypeFace);
        binding.btOptimize.setOnClickListener(this);

        //FAB
        binding.fab.setImageResource(R.drawable.ic_settings_white_24dp);
        binding.fab.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View view) {
                Log.v(TAG,"FAB_ON_CLICK");
                // The file is reloaded on each press so the dialog gets the data of the model on
                // screen now, not the model loaded when the view was created.
                getRouterDataFromRouterName();
                Log.v(TAG,"AFTER getRouterDataFromRouterName");
                editLoginRouterAlertFragment = RouterLoginAlertFragment.newInstance(jsonObject.toString(),false);
                editLoginRouterAlertFragment.show(getActivity().getFragmentManager(),"fragment_router_login_alert");
            }
        });



        return binding.getRoot();
    }

    @Override
    public void onResume(){
        super.onResume();

    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only the optimize button is handled. Without location permission, a request is made instead,
     * and doAfterGrant runs later from onRequestPermissionsResult.
     */
    @Override
    public void onClick(View v) {
        Log.v(TAG,"Id pressed : "+v.getId());
        switch (v.getId()){

            case R.id.bt_optimize :
                Log.v(TAG,"optimize button clicked");
                if (hasPermissions()){
                    Log.v(TAG,"Permission Granted : Do optimize");
                    doAfterGrant();
                }else{
                    //Request permission
                    requestPerms();
                }
                break;


        }
    }



    /**
     * Rebuilds the slider from the routers data. For a named brand, the entry equal to model is
     * moved to the front so it shows first; for example, models [A, B, C] with model B give [B, A,
     * C]. With GET_ROUTER_ALL, every brand's models are added in the order of the brands array,
     * and model is ignored.
     */
    private void renderRouterSlider(String brand, String model){

        try{

            List<String> renderedRouterModelList = new ArrayList<String>();
            // brand must be non-null. It is compared by value and also used as an exact key into
            // the models object, so its case must match those keys.
            if(brand.equals(GET_ROUTER_ALL)){

                for (int i = 0; i < brandsRouterJSONArr.length(); i++ ){
                    String tmpBrand = brandsRouterJSONArr.getString(i);
                    Log.v(TAG,"Chosen brand = "+tmpBrand);
                    JSONArray tmpRouterModel = routerModelJSONObj.getJSONArray(tmpBrand);
                    for (int j = 0; j < tmpRouterModel.length(); j++ ){
                        renderedRouterModelList.add(tmpRouterModel.getString(j));
                        Log.v(TAG, "Add router Model = "+tmpRouterModel.getString(j)+" complete.");
                    }

                }
                Log.v(TAG,"All Render Router Size = "+renderedRouterModelList.size());
            }else{

                // An unknown brand throws here, before removeAllSliders is reached, so the slider
                // keeps its previous slides and the error is only logged.
                JSONArray tmpRouterModel = routerModelJSONObj.getJSONArray(brand);
                for(int j = 0; j < tmpRouterModel.length(); j++){
                    String tmpRouterName = tmpRouterModel.getString(j);
                    if(model != null && tmpRouterName.equals(model)){
                        Log.i(TAG,"Found lastRouterModel = "+model);
                        renderedRouterModelList.add(0,tmpRouterName);
                    }else{
                        renderedRouterModelList.add(tmpRouterName);
                    }
                    Log.v(TAG, "Add router Model = "+tmpRouterModel.getString(j)+" complete.");
                    Log.v(TAG,brand+"'s render Router Size = "+renderedRouterModelList.size());
                }
            }
            //Get Image based
            LinkedHashMap<String,Integer> file_maps = new LinkedHashMap<String,Integer>();

            // The map is keyed by name, so a model listed twice, for example under two brands in
            // the all view, gets one slide placed where it first appeared.
            for (int i = 0; i < renderedRouterModelList.size(); i++ ) {
                String tmpRouterName = renderedRouterModelList.get(i);
                file_maps.put(tmpRouterName, wifiOptimizerService.getModemImageByModemName(tmpRouterName));
            }

            Log.v(TAG,"file_maps size = "+file_maps.size());

            // Clearing first stops repeated calls, such as after a spinner change or a profile
            // event, from stacking old slides.
            binding.sliderRouter.removeAllSliders();

            for(String name : file_maps.keySet()) {
                TextSliderView textSliderView = new TextSliderView(getContext());
                // initialize a SliderLayout
                textSliderView
                        .image(file_maps.get(name))
                        .description(name)
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                // The extra value is the model name. getRouterDataFromRouterName and the version
                // methods read it back from the current slide and use it as the JSON file name,
                // without the .json suffix.
                textSliderView.getBundle().putString("extra", name);

                binding.sliderRouter.addSlider(textSliderView);
            }
            binding.sliderRouter.setPresetTransformer(SliderLayout.Transformer.Accordion);
            binding.sliderRouter.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            binding.sliderRouter.setCustomAnimation(new DescriptionAnimation());
            binding.sliderRouter.setDuration(4000);
            binding.sliderRouter.addOnPageChangeListener(this);


        }catch(JSONException e){

            Log.e(TAG,"JSONExcepiton occur ... "+e.getMessage());
        }
    }

   //Get Data from JSON files, getting routername from binding then get data from file with the same name
    private void getRouterDataFromRouterName(){
        // The version sync runs first, so when the asset's version has changed, the file read
        // below is already the refreshed copy.
        checkFileVersion();
        // Requires the slider to have a current slide, which is why onCreateView fills the slider
        // before calling this method.
        String routerName = binding.sliderRouter.getCurrentSlider().getBundle().get("extra").toString();
        Log.v(TAG," router name = "+routerName);
        jsonStr = readJSONFileWithJSONService(routerName);

        try {
            jsonObject = new JSONObject(jsonStr);
            // Adds the model name so that receivers of jsonObject, and doAfterGrant when it saves
            // lastRouterModel, know which model the object came from.
            jsonObject.put("routername", routerName);

        } catch (JSONException e) {
            // When parsing fails, jsonObject is not replaced. It keeps whatever the last
            // successful parse left in it, which may be a parse done inside checkFileVersion.
            Log.e(TAG, e.toString());
        }
    }


    //Read router brands, models and faiz routers from routers.json
    private void getAllRouterBrandOnJSONFile(){

        // Read through the same storage path as the model files, so the routers file is copied
        // from assets to private storage on first use. checkFileVersion only handles the current
        // slide's file, so a stored routers file is not refreshed from the asset.
        String routersJsonRawData = readJSONFileWithJSONService("routers");
        Log.v(TAG,"routers data = "+routersJsonRawData);

        try{
            JSONObject routersJsonObj = new JSONObject(routersJsonRawData);
            brandsRouterJSONArr = routersJsonObj.getJSONArray("brands");
            routerModelJSONObj = routersJsonObj.getJSONObject("models");
            faizRoutersJSONObj = routersJsonObj.getJSONObject("faizrouters");
            Log.v(TAG, "BrandsRouter = "+brandsRouterJSONArr+"\n"+
                    "RouterModel = "+routerModelJSONObj+"\n"+
                    "faizRouters = "+faizRoutersJSONObj);

        }catch (JSONException e){

            Log.e(TAG, "getAllRouterBrandOnJSONFile : AlJSONException Occur... "+e.getMessage());
        }


    }

    //This is main method to Read JSONFile, check before reading from app storage
    private String readJSONFileWithJSONService(String fileName) {

        String result = "";

        try {
            String jsonContent ;
            InputStream inputStream ;
            // The private copy is used whenever it exists. The asset under json/ is read only when
            // it does not, and it is then saved so the next call finds the private copy.
            if(jsonService.checkFileExisting(getContext().getFileStreamPath(fileName+".json"))){
                Log.v(TAG,"Found file : "+fileName+".json");
                inputStream = getContext().openFileInput(fileName+".json");
                jsonContent = jsonService.readJSONFile(inputStream);
            }else{
                Log.v(TAG,"There is no file existing in app path, create "+fileName+".json at the new one");
                inputStream = getContext().getAssets().open("json/"+fileName+".json");
                jsonContent = jsonService.loadJSONFromAsset(inputStream);
                //Save new json file to memory
                writeJSONFileWithJSONService(fileName,jsonContent);
            }

            result = jsonContent;

        } catch(FileNotFoundException fe){

            Log.v(TAG, "Read JSON Error because of FileNotFoundException: " + fe.toString());

        } catch (IOException ioe) {

            Log.v(TAG, "Read JSON Error because of IOException: " + ioe.toString());
        } catch (Exception e){
            Log.v(TAG, "Read JSON Error because of Other Exception: " + e.toString());
        }
        // The result is "" whenever reading fails. Callers pass it to new JSONObject, where a
        // parse failure is caught as JSONException.
        return result;
    }

    //if the memory is no data, read from asset (first getting)
    private String loadJSONFromAssetWithJSONService(String fileName) {
        // Unlike readJSONFileWithJSONService, this always reads the bundled asset and never
        // writes. That is what lets the version check compare the asset against the stored copy.
        String json = null;
        try {
            InputStream  inputStream = getContext().getAssets().open("json/"+fileName+".json");
            json = jsonService.loadJSONFromAsset(inputStream);

        } catch (IOException ex) {
            ex.printStackTrace();
            return ""; // as readJSONFileWithJSONService, so callers get a JSONException
        }


        return json;
    }

    //Write data to app storage path
    private void writeJSONFileWithJSONService(String fileName,String data){

        // openFileOutput with MODE_PRIVATE replaces any existing file of that name.
        if(fileName != null && data != null){
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(getContext().openFileOutput(fileName+".json", Context.MODE_PRIVATE));
                jsonService.writeJSONFile(outputStreamWriter,data);
            }
            catch (IOException e) {
                Log.e(TAG, "File write failed: " + e.toString());
            }
        }

    }

    //Check the File that user has saved it is update version or not
    public void checkFileVersion(){

        // Both version reads also overwrite jsonStr and jsonObject. A null stored version always
        // triggers a copy; asset "2" against stored "1" copies, while "2" against "2" does
        // nothing. On a first run the data read itself seeds the private file from the asset, so
        // the versions match and no merge happens.
        String fileVersionFromAssetPath = getFileAssetVersion();
        String fileVersionFromDataPath = getFileDataVersion();
        if( fileVersionFromDataPath != null && fileVersionFromDataPath.equals(fileVersionFromAssetPath) ){
            Log.v(TAG,"It's correct version");
        }else{
            //Copy the json file from asset path over the obsolete one in data path.
            copyFromFileObsolete(fileVersionFromAssetPath);
        }

    }


    //File obsolete, copy the newest data file from the assets file path
    //including this will pass exist user data to the new one.
    public void copyFromFileObsolete(String fileVersion){

        // Reads the asset and the stored file for the current slide, then writes back the asset
        // content with its users array rebuilt from the stored users.
        String jsonFileName = binding.sliderRouter.getCurrentSlider().getBundle().get("extra").toString();

        String jsonAssetStr = loadJSONFromAssetWithJSONService(jsonFileName);
        String jsonDataStr = readJSONFileWithJSONService(jsonFileName);

        JSONObject jsonAssetObj ;
        JSONObject jsonDataObj ;
        JSONArray jsonUsersDataArr ;
        JSONArray jsonNewUsersDataArr = new JSONArray();
        JSONArray jsonUsersAssetArr;

        try {
            jsonAssetObj = new JSONObject(jsonAssetStr);
            jsonDataObj = new JSONObject(jsonDataStr);

            jsonDataObj.put("version",fileVersion);

            jsonUsersAssetArr = jsonAssetObj.getJSONArray("users");
            jsonUsersDataArr = jsonDataObj.getJSONArray("users");

            for ( int i=0; i < jsonUsersDataArr.length();i++){
                // Each merged user starts from a copy of the first user object of the asset file.
                // An asset with an empty users array throws here as soon as the stored file has at
                // least one user.
                JSONObject jsonMergeAssetObj = new JSONObject(jsonUsersAssetArr.getJSONObject(0).toString());
                // Only placeName, username and password are carried over from each stored user;
                // every other field comes from the asset's first user. For example, two stored
                // users yield two entries, each a copy of asset users[0] with those three values
                // replaced. A stored user missing any of the three throws, and nothing is written.
                jsonMergeAssetObj.put("placeName", jsonUsersDataArr.getJSONObject(i).getString("placeName"));
                jsonMergeAssetObj.put("username",jsonUsersDataArr.getJSONObject(i).getString("username"));
                jsonMergeAssetObj.put("password",jsonUsersDataArr.getJSONObject(i).getString("password"));

                jsonNewUsersDataArr.put(jsonMergeAssetObj);

            }
            // The whole asset object is saved, including its own version, so the stored file's
            // other top-level fields are dropped.
            jsonAssetObj.put("users",jsonNewUsersDataArr);
            writeJSONFileWithJSONService(binding.sliderRouter.getCurrentSlider().getBundle().get("extra").toString(),jsonAssetObj.toString());

        } catch (JSONException e) {
            Log.e(TAG,e.toString());
            e.printStackTrace();
        }

    }

    //Get data version from app Data path by getting data from json file
    public String getFileDataVersion(){
        // Because this goes through readJSONFileWithJSONService, a missing private file is first
        // created from the asset. It returns null when the text does not parse or has no
        // "version".
        String jsonFileName = binding.sliderRouter.getCurrentSlider().getBundle().get("extra").toString();
        String fileVersion = null;
        jsonStr = readJSONFileWithJSONService(jsonFileName);
        try {
            jsonObject = new JSONObject(jsonStr);
            fileVersion = jsonObject.getString("version");
        } catch (JSONException jse) {

            Log.e(TAG,jse.toString());
        }
        return fileVersion;
    }

    private LinkedHashMap<String, List<String>> getRouterDetail(){
        // Seven brand names in a fixed order under the single key "BRAND". The order matters
        // because both lookups below keep the last match they find.
        LinkedHashMap<String, List<String>> tmp = new LinkedHashMap<String, List<String>>();

        List<String> routerBrands = new ArrayList<String>();

        routerBrands.add(getContext().getString(R.string.modem_brand_all));
        routerBrands.add(getContext().getString(R.string.modem_brand_zte));
        routerBrands.add(getContext().getString(R.string.modem_brand_zyxel));
        routerBrands.add(getContext().getString(R.string.modem_brand_billion));
        routerBrands.add(getContext().getString(R.string.modem_brand_dlink));
        routerBrands.add(getContext().getString(R.string.modem_brand_humax));
        routerBrands.add(getContext().getString(R.string.modem_brand_huawei));


        tmp.put("BRAND", routerBrands);

        return tmp;
    }

    /**
     * Compares a lowercase name exactly against each entry lowercased, and returns the entry in
     * its resource spelling, or null when nothing matches. The loop does not stop at a match, so
     * the last matching entry wins. The argument must not be null.
     */
    private String getRouterBrandFromlastRouterBrand(String lastRouterBrand) {
        String result = null;
        List<String> tmpList = expandableListDetail.get("BRAND");
        for (String tmpRouterBrand : tmpList) {

            if (lastRouterBrand.equals(tmpRouterBrand.toLowerCase())) {
                Log.i(TAG, lastRouterBrand+ " was matched with : " + tmpRouterBrand);
                result = tmpRouterBrand;

            }
        }

        return result;
    }

    /**
     * Uses a substring match instead: the vendor name matches an entry when it contains that
     * entry's lowercase text. For example, if an entry were "ZTE" and the vendor name "zte
     * corporation", the result would be "ZTE". All entries are tried, so a later match overrides
     * an earlier one.
     */
    private String getRouterBrandFromCurrentRouterBrand(String lowercaseCurrentRouterVendorName) {

        Log.i(TAG, "getRouterBrandFromCurrentRouterBrand : CurrentRouterBrand = " + lowercaseCurrentRouterVendorName);

        String result = null;
        List<String> tmpList = expandableListDetail.get("BRAND");
        for (String tmpRouterBrand : tmpList) {
            Log.i(TAG,"tmpRouterBrand = "+tmpRouterBrand);
            if (lowercaseCurrentRouterVendorName.contains(tmpRouterBrand.toLowerCase())) {
                Log.i(TAG, lowercaseCurrentRouterVendorName + " was matched with Brand " + tmpRouterBrand);
                result = tmpRouterBrand;

            }
        }

        return result;
    }

    /**
     * Chooses which models the slider shows and which brand the spinner selects. A vendor brand
     * that differs from the saved brand takes priority. Otherwise the saved brand and model are
     * used, and when no such pair is saved, every model is shown.
     */
    private void updateRouterBrandAndSlider() {

        String routerBrandFromSP ;
        String routerBrandFromCurrentVendorName = getRouterBrandFromCurrentRouterBrand(currentRouterVendorName.toLowerCase());
        Log.i(TAG,"routerBrandFromCurrentVendorName = "+routerBrandFromCurrentVendorName+
                "\nlastRouterBrand = "+lastRouterBrand+"\nlastRouterModel = "+lastRouterModel);
        if(routerBrandFromCurrentVendorName != null && (!routerBrandFromCurrentVendorName.toLowerCase().equals(lastRouterBrand))){
            //The vendor of the connected router differs from the last saved brand
            Log.i(TAG,"New Flow - Get data from routerBrandFromCurrentVendorName = "+routerBrandFromCurrentVendorName);
            // Maps the matched entry back to itself in resource spelling, so routerBrandFromSP is
            // never null on this path and the saved model is not used.
            routerBrandFromSP = getRouterBrandFromlastRouterBrand(routerBrandFromCurrentVendorName.toLowerCase());
            Log.v(TAG,"New Flow - routerBrandFromSP = "+routerBrandFromSP);
            renderRouterSlider(routerBrandFromSP.toLowerCase(), null);
        }else {

            // On this path routerBrandFromSP only sets the spinner selection; rendering uses
            // lastRouterBrand exactly as it was stored.
            if (lastRouterBrand != null) {
                routerBrandFromSP = getRouterBrandFromlastRouterBrand(lastRouterBrand);
            } else {
                routerBrandFromSP = null;
            }
            Log.i(TAG, "Default Flow - Get data from sharedPreference = " + routerBrandFromSP);

            // Both values are needed. A saved brand without a model falls back to showing all
            // models.
            if (lastRouterModel != null && lastRouterBrand != null) {
                // if exist last model, go to the last model
                Log.i(TAG, "SharedPreference have value lastRouterBrand = " + lastRouterBrand + " lastRouterModel = " + lastRouterModel);
                renderRouterSlider(lastRouterBrand, lastRouterModel);

            } else {
                //Render all router For the first usage.
                Log.i(TAG,"all sharedPreference is null");
                renderRouterSlider(GET_ROUTER_ALL, null);

            }
        }

            // The adapter is rebuilt on every call, and a call also follows every profile event.
            String[] textArray = getResources().getStringArray(R.array.android_dropdown_arrays);
            ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item, textArray) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTypeface(boldtrueTypeFace);
                    ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    ((TextView) v).setTypeface(normaltrueTypeFace);
                    ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
                    ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), R.color.grey_shared_all_2));
                    return v;
                }

            };
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spnModemBrand.setAdapter(arrayAdapter);
            // getPosition compares with equals, so the spinner lands on the brand only if the
            // dropdown array holds exactly the spelling found above.
            binding.spnModemBrand.setSelection(arrayAdapter.getPosition(routerBrandFromSP));
        }


    //Get data version from app Asset path by getting data from json file
    public String getFileAssetVersion(){
        // Reads the bundled file for the current slide. It returns null if the file fails to load
        // or parse, or lacks "version", and it also overwrites jsonStr and jsonObject.
        String jsonFileName = binding.sliderRouter.getCurrentSlider().getBundle().get("extra").toString();
        String fileVersion = null;
        jsonStr = loadJSONFromAssetWithJSONService(jsonFileName);

        try {
            jsonObject = new JSONObject(jsonStr);
            fileVersion = jsonObject.getString("version");
        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }
        return fileVersion;
    }

    /* Check whether the location permission is granted */
    private boolean hasPermissions() {

        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        for (String perms : permissions) {
            // Returns false as soon as one listed permission is missing; coarse location is the
            // only one listed.
            if (getContext().checkCallingOrSelfPermission(perms) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPerms() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        // Runtime requests exist only from API 23 on. Below that, nothing is requested and no
        // result callback follows.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, PERMS_REQUEST_CODE);
        }
    }

    private void checkWifiPermission(){

        if (!hasPermissions()) {
            requestPerms();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // allowed ends up true only for this fragment's request code with every returned result
        // granted.
        boolean allowed = true;
        switch (requestCode) {
            case PERMS_REQUEST_CODE:
                for (int res : grantResults) {
                    // if user granted all permissions.
                    allowed = allowed && (res == PackageManager.PERMISSION_GRANTED);
                }
                break;
            default:
                // if user not granted permissions.
                allowed = false;
                break;
        }
        if (allowed) {

            doAfterGrant();

        } else {
            // The toast appears only when Android reports that a rationale should be shown. After
            // a denial with "don't ask again", nothing is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Toast.makeText(getContext(), "Location access denied. Cannot Optimize", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //OptimizeFlow is Here ------------------------------------------------------------
    private void doAfterGrant(){

        // Reloads the current model's file so jsonObject matches the slide on screen before the
        // network fields are added.
        getRouterDataFromRouterName();

        WifiModel wifiModel = null;

        String myWifiBSSID = null;

        //Get own wifi from WifiManager when there is no SSID yet
        if ( currentSSID == null){

            Log.v(TAG,"There is no SSID, get it the new one");
            // If this returns null, currentSSID stays null, so the next press tries the lookup
            // again.
            wifiModel = wifiOptimizerService.getOwnWifiByWifiManager(wifiManager);
            if(wifiModel != null) {
                Log.v(TAG, "MY SSID = " + wifiModel.getSsid());
                currentSSID = wifiModel.getSsid();
                // The service converts the frequency to a channel number, which is stored as a
                // string.
                currentChannel = ""+wifiOptimizerService.getWifiChannelByFrequency(wifiModel.getFrequency());

                //Get vendor name from BSSID
                myWifiBSSID = wifiModel.getBssid();
                if(myWifiBSSID != null) {
                    Log.v(TAG, "my BSSID = " + myWifiBSSID);
                    // Keeps the first three octets, which form the vendor prefix; for example, a
                    // BSSID "aa:bb:cc:dd:ee:ff" gives "AA:BB:CC".
                    currentRouterVendorID = myWifiBSSID.substring(0, 8).toUpperCase();
                    currentRouterVendorName = wifiOptimizerService.getVendorNameFromBSSID(currentRouterVendorID, getContext());
                }
            }

            Log.v(TAG,"Finally, currentRouterVendorID = "+currentRouterVendorID+" currentRouterVendorName = "+currentRouterVendorName);

        }

        Log.v(TAG, "AppMainFragment: My_SSID = "+currentSSID
                +" , c_vendor_id = "+currentRouterVendorID
                +" , c_vendor_name = "+currentRouterVendorName);

        // These fields are added on every call, including when the values came from a profile
        // event instead of WifiManager.
        jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "currentchannel", currentChannel);
        jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "ownssid", currentSSID);
        jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "bestchannel", ""+bestChannelFromProfilePage);
        jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "vendorid", currentRouterVendorID);
        jsonObject = jsonService.setObjectValueInJSONObject(jsonObject, "vendorname", currentRouterVendorName);
        jsonObject = jsonService.setObjectValueInJSONObject(jsonObject,"faizrouters",faizRoutersJSONObj);

        // The saved brand and model now follow the router file rather than the spinner. commit
        // writes them synchronously before any dialog opens.
        lastRouterModel = jsonService.getJSONObjectValue(jsonObject,"routername");
        lastRouterBrand = jsonService.getJSONObjectValue(jsonObject,"brand");

        sharedPreferencesEditor.putString(getString(R.string.shared_preference_key_last_router_brand),lastRouterBrand);
        sharedPreferencesEditor.putString(getString(R.string.shared_preference_key_last_router_model),lastRouterModel);
        sharedPreferencesEditor.commit();

        //if there is no myWifibssid or the vendor is unknown, it is not ready for optimize,
        //so show dialog then back to the first page
        if(wifiModel != null && (myWifiBSSID == null || currentRouterVendorID.equals("n/a"))) {

            // This path is taken only when WifiManager was queried in this call and either no
            // BSSID was read or the vendor ID is still "n/a". When the SSID was already known,
            // wifiModel stays null and the confirm dialog opens instead.
            String xmlStringNotReadyTitle = getString(R.string.fragment_dialog_optimize_not_ready_title);
            String xmlStringNotReadyContent = getString(R.string.fragment_dialog_optimize_not_ready_msg_dialog);
            String dialogBuildType = WifiOptimizerConstant.DIALOG_TYPE_OPTIMIZE_NOT_READY;
            String st = jsonService.createDialogStructure(xmlStringNotReadyTitle, xmlStringNotReadyContent, dialogBuildType);
            OptimizeFailDialog optimizeFailDialog = OptimizeFailDialog.newInstance(st);
            optimizeFailDialog.show(getActivity().getFragmentManager(), "fragment_optimize_fail_dialog");

            //enable wifi for auto connect
            if(!wifiManager.isWifiEnabled()){
                // Wi-Fi is switched back on if it is off, then the activity's main pager is moved
                // to its first page.
                Log.v(TAG,"Wifi is not enable");
                wifiManager.setWifiEnabled(true);
            }else{
                Log.v(TAG,"Wifi already enabled");
            }
            // Looks the pager up in the activity layout, so this needs a view with the id
            // viewPager in the hosting activity.
            ViewPager mainViewPager = getActivity().findViewById(R.id.viewPager);
            mainViewPager.setCurrentItem(0);

        }else {

            // The dialog receives jsonObject serialized to a string, so later changes to
            // jsonObject do not reach it.
            ConfirmOptimizeAlertFragment confirmOptimizeAlertFragment = ConfirmOptimizeAlertFragment.newInstance(jsonObject.toString());
            confirmOptimizeAlertFragment.show(getActivity().getFragmentManager(), "fragment_confirm_optimize_alert");
        }

    }

    /**
     * Sticky subscriber that runs on the main thread. Registration happens in onStart, so the most
     * recent sticky MessageEvent is delivered again on each start; the toClass check keeps events
     * meant for other screens from being handled here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){

        if(event.toClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_MAIN) ){
            Log.v(TAG,"App_Main_Fragment has been called. ");
            if(event.fromClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE)){

                // The received object replaces the shared one outright, and a later
                // getRouterDataFromRouterName call replaces it again with file content.
                jsonObject = event.jsonObject;

                Log.v(TAG,"AppMain - jsonObject received");

            } else if(event.fromClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_PROFILE)){

                try{
                    // Fields are assigned in order, so a missing key leaves the earlier fields
                    // updated and the later ones unchanged, and it skips the slider refresh.
                    bestChannelFromProfilePage = event.jsonObject.getInt("bestchannel");
                    currentRouterVendorID = event.jsonObject.getString("vendorid");
                    currentRouterVendorName = event.jsonObject.getString("vendorname");
                    currentSSID = event.jsonObject.getString("ownssid");
                    currentChannel = event.jsonObject.getString("currentchannel");

                    Log.v(TAG,"Got data from Profile Page \nBest channel = "+bestChannelFromProfilePage+"\n"
                                +"CurrentSSID = "+currentSSID+"\n"
                                +"CurrentChannel = "+currentChannel);
                    // Re-renders so that the brand matching the new vendor name is shown and
                    // selected.
                    updateRouterBrandAndSlider();

                }catch (JSONException e){
                    Log.e(TAG,"JSONException: "+e.getMessage());
                }

            } else if(event.fromClass.equals(WifiOptimizerConstant.MSE_CLASS_FRAG_DIALOG_CONFIRM_OPTIMIZE)){

                // Forwards the current jsonObject as a sticky event, so the optimize fragment
                // still receives it even though it is created and registered after this post.
                EventBus.getDefault().postSticky(new MessageEvent(WifiOptimizerConstant.MSE_CLASS_FRAG_APP_MAIN,
                        WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE,
                        WifiOptimizerConstant.MSE_CLASS_FRAG_APP_OPTIMIZE, jsonObject));

                //Send Firebase Analytic
                Bundle params = new Bundle();
                params.putString("action","do_optimize");
                // These are the stored strings, so the vendor name is "n/a" when no vendor lookup
                // has succeeded.
                params.putString("Modem_brand", currentRouterVendorName);
                params.putString("current_channel",currentChannel);
                params.putString("changed_to_channel",""+bestChannelFromProfilePage);

                mFirebaseAnalytics.logEvent("do_optimize",params);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // replace the FrameLayout with new Fragment
                transaction.replace(R.id.root_frame, new AppOptimizeFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Adding the transaction to the back stack lets Back return to this screen.
                transaction.addToBackStack(null);
                transaction.commit();

            }

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Register and unregister stay paired with start and stop, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void displayFragmentMainShowcase(){

        // The tour items show in the order they are added, using the config's 500 ms delay.
        // SHOWCASE_ID_MAIN identifies the sequence to the library.
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500);

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), SHOWCASE_ID_MAIN);
        sequence.setConfig(config);
        sequence.addSequenceItem(binding.txtChooseModem,
                "Welcome to Prepare Optimize Page", "Next");

        sequence.addSequenceItem(binding.spnModemBrand,
                "This is Modem brand dropdown for choosing modem brand that your want to optimize.", "Next");
        sequence.addSequenceItem(binding.spnModemBrand,
                "If you click from profile page button, it auto-choose the modem brand from your wifi connected.", "Next");
        sequence.addSequenceItem(binding.spnModemBrand,
                "and you can change modem brand manually, just click this drop down and choose modem brand that you want.", "Next");

        sequence.addSequenceItem(binding.sliderRouter,
                "This is modem image slider.", "Next");
        sequence.addSequenceItem(binding.sliderRouter,
                "You can swipe this one.", "Next");
        sequence.addSequenceItem(binding.sliderRouter,
                "For choosing modem that you want.", "Next");

        sequence.addSequenceItem(binding.fab,
                "This is Login edit button", "Next");
        sequence.addSequenceItem(binding.fab,
                "You can set your modem user account for optimization", "Next");
        sequence.addSequenceItem(binding.fab,
                "but if you forget your modem user account, please reset your modem before using this app.", "Next");

        sequence.addSequenceItem(binding.btOptimize,
                "Finally, if you ready for optimization, Click it.", "Got it");

        sequence.start();
    }
    /**
     * Re-renders the slider when the user picks a brand, placing lastRouterModel first if that
     * brand lists it.
     */
    public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Snapshot taken once, when the listener is built; later selections whose text equals it
         * are ignored.
         */
        String firstItem = String.valueOf(binding.spnModemBrand.getSelectedItem());

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            String modemBrandChoose = String.valueOf(binding.spnModemBrand.getSelectedItem());
            // Position 0 and a repeat of the snapshot do nothing. Any other brand is lowercased
            // before it is used as a key of the models object, so a hypothetical "Zyxel" becomes
            // "zyxel".
            if (position == 0 || firstItem.equals(String.valueOf(binding.spnModemBrand.getSelectedItem()))) {
                Log.v(TAG,"It's blank or the same brand");
            }
            else {

                modemBrandChoose = modemBrandChoose.toLowerCase();
                // get data from json
                renderRouterSlider(modemBrandChoose,lastRouterModel);

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Do nothing.
            return;
        }
    }
}
