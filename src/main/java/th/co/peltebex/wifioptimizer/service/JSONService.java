/*
 * Holds stateless helpers that move JSON text between streams, files and org.json objects, so one
 * instance can serve any caller. Most methods handle null input with a fallback instead of
 * throwing: an empty string, null, false, "default" or the same object. The stream methods close
 * the stream or writer they were given once the read or write succeeds.
 */
package th.co.peltebex.wifioptimizer.service;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONService {
    private static final String TAG = JSONService.class.getName();

    public String readJSONFile(InputStream inputStream) throws IOException {
        String ret = "";
        if ( inputStream != null ) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString = "";
            // readLine drops line terminators and the lines are joined with no separator. For
            // example, a file with the lines "{" and "}" comes back as "{}".
            while ( (receiveString = bufferedReader.readLine()) != null ) {
                stringBuilder.append(receiveString);
            }
            inputStream.close();
            ret = stringBuilder.toString();
        }
        return ret;
    }

    public String loadJSONFromAsset(InputStream inputStream) throws IOException {
        String json = null;
        if (inputStream != null){
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // The bytes are decoded as UTF-8, whereas readJSONFile uses the reader's default
            // charset.
            json = new String(buffer, "UTF-8");
        }
            return json;
    }

    public void writeJSONFile(OutputStreamWriter outputStreamWriter, String data) throws IOException {
        if (outputStreamWriter != null && data != null) {
            outputStreamWriter.write(data);
            // Closing the writer flushes it and ends its use, so the same writer cannot be passed
            // to this method again.
            outputStreamWriter.close();
        }
    }

    public boolean checkFileExisting(File targetFile) {
        boolean isExisting = true;
        if (targetFile == null || !targetFile.exists()) {
            isExisting = false;
        }
        return isExisting;
    }


    public String createDialogStructure(String title, String content, String type){
        String structureResult = null;
        if(title != null && content != null && type != null){
            try {
                JSONObject dialogStructureData = new JSONObject();
                dialogStructureData.put("title",title);
                dialogStructureData.put("content",content);
                dialogStructureData.put("type",type);
                structureResult = dialogStructureData.toString();
            }catch (JSONException je){
                Log.e(TAG, "create dialog structure error with jsonException: " + je.toString());
            }
        }
        // A null argument or a put failure leaves the result null, and it is then replaced by the
        // literal "default". Callers therefore never get null.
        structureResult = structureResult == null ? "default" : structureResult ;

        return structureResult;
    }

    public JSONObject setObjectValueInJSONObject (JSONObject jsonObject, String key, Object value) {

        if(jsonObject != null) {
            try {
                Log.v(TAG, " setObjectValueInJSONObject " + "key = " + key + " " + "value = " + value);
                // put changes the passed object in place and the same reference is returned. A
                // null object comes back as null.
                jsonObject.put(key, value);
            } catch (JSONException e) {
                Log.e(TAG, "JSONException Occur : " + e.getMessage());
            }
        }
        return jsonObject;
    }

    public String getJSONObjectValue(JSONObject jsonObject, String key) {
        String value = null;
        if (jsonObject != null) {
            try {
                // A missing key throws here; the stack trace is printed and the method returns
                // null, the same result as for a null object.
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
    public boolean isJSONData(String targetJSONObjString) {
        // Only the first raw character is checked, after the trimmed text passes a non-blank test.
        // So "{}" gives true, "[1]" gives false, and "  {}" with leading spaces also gives false.
        return (targetJSONObjString != null && !targetJSONObjString.trim().isEmpty() && targetJSONObjString.substring(0, 1).contains("{"));
    }
}
