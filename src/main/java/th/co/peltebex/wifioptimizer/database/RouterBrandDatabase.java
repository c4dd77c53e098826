/*
 * Looks up a manufacturer name for a Wi-Fi BSSID in a SQLite database that SQLiteAssetHelper
 * provides from the app's packaged assets, reached through one shared instance.
 */
package th.co.peltebex.wifioptimizer.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class RouterBrandDatabase extends SQLiteAssetHelper {

    private static final String TAG = RouterBrandDatabase.class.getName();

    private static final String DATABASE_NAME = "oui_30166.db";
    private static final int DATABASE_VERSION = 1;

    // Singleton
    private static RouterBrandDatabase mInstance = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards; the context
     * passed to later calls is ignored.
     */
    public static RouterBrandDatabase getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new RouterBrandDatabase(context);
        }

        return mInstance;
    }

    private RouterBrandDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public String getRouterNameFromBSSID(String targetBSSID) {
        Log.v(TAG, "targetBSSID = " + targetBSSID);

        SQLiteDatabase routerDB = getReadableDatabase();
        SQLiteQueryBuilder routerDBQueryBuilder = new SQLiteQueryBuilder();

        final String[] sqlSelect = {"bssid", "manuf"};
        final String whereBSSIDSelection = "bssid = ?";
        final String[] bssidSelect = {targetBSSID};
        final String sqlTables = "base";

        routerDBQueryBuilder.setTables(sqlTables);
        // Exact match on the bssid column of table base, with the value bound as a parameter, so
        // the caller's string must match the stored format character for character, including case
        // and separators.
        Cursor cursor = routerDBQueryBuilder.query(routerDB, sqlSelect, whereBSSIDSelection, bssidSelect, null, null, null);
        cursor.moveToFirst();

        // Returned when no row matches; when several rows match, only the first row's manuf value
        // is used.
        String resultVendorName = "unknown";
        if (cursor != null && cursor.getCount() > 0) {
            String resultBSSID = cursor.getString(cursor.getColumnIndex("bssid"));
            resultVendorName = cursor.getString(cursor.getColumnIndex("manuf"));
            Log.v(TAG, "Result Search from BSSID " + targetBSSID + "\nBSSID = " + resultBSSID + " Vendor's name = " + resultVendorName);
        }
        cursor.close();

        return resultVendorName;
    }

}
