/*
 * Parses a JSON text holding logo names, logo lengths, pairs of update info and a clear code into
 * arrays, which the getters then return. validateData runs the same reads on a text it is given.
 * It returns false instead of throwing, so a caller can test a text before setupData. setupData
 * rethrows any JSONException as a RuntimeException. Until setupData has parsed a text, the getters
 * return null and 0.
 */
package com.draletro.footballjerseymaker.ServerHelper;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.Utils.UpdateFileHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCatList {
    private int[] logoLengthList;
    private String[] logoNameList;
    String C_TAG = "GetCatList : ";
    private int clearCode;
    private String[][] updateInfoList;
    String fileName;
    String stringData;
    UpdateFileHelper fileHelper;

    public GetCatList(String data, AppCompatActivity atc) {
        stringData = data;
        fileHelper = new UpdateFileHelper(atc);
    }

    public void setFileName(String name) {
        fileName = name;
    }

    public void setupData() {
        Log.d(AppConstants.J_TAG,C_TAG+"json data : "+stringData);

        // A null text, or one of length 0 or 1, is skipped, and the three arrays stay null and
        // clearCode stays 0.
        if(stringData!=null) {
            if (stringData.length() > 1) {
                try {
                    JSONObject object = new JSONObject(stringData);
                    JSONArray jNameArray = object.getJSONArray("logosName");
                    JSONArray jLengthArray = object.getJSONArray("logosLength");
                    JSONArray jUpdateInfo = object.getJSONArray("update_info");
                    clearCode = object.getInt("clear_code");
                    logoNameList = new String[jNameArray.length()];
                    // This array is sized by logosLength but filled by the logosName loop.
                    // logosLength therefore needs at least as many entries as logosName, or getInt
                    // throws; any extra entries stay 0.
                    logoLengthList = new int[jLengthArray.length()];
                    // Each update entry keeps exactly two strings. From ["a","b","c"] only "a" and
                    // "b" are stored, and an entry with fewer than two makes getString throw.
                    updateInfoList = new String[jUpdateInfo.length()][2];
                    for (int i = 0; i < jNameArray.length(); i++) {
                        logoNameList[i] = jNameArray.get(i).toString();
                        logoLengthList[i] = jLengthArray.getInt(i);
                    }
                    for(int j=0;j<jUpdateInfo.length();j++){
                        Log.d(AppConstants.J_TAG,C_TAG+"data index : "+j);
                        for(int w=0; w<updateInfoList[j].length;w++){
                            if(jUpdateInfo.getJSONArray(j)!=null){
                                Log.d(AppConstants.J_TAG,C_TAG+"data inner index : "+w);
                                updateInfoList[j][w] = jUpdateInfo.getJSONArray(j).getString(w);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing key or a wrong type ends parsing with an unchecked exception, and
                    // fields assigned before the failure keep their new values.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Reads the text passed in, not the stored one, and stores nothing. The loops only touch each
     * element, so a missing or mistyped one raises JSONException. For example, logosName with 3
     * entries and logosLength with 2 fails at index 2 and returns false.
     */
    public boolean validateData(String stringData) {
        Log.i(AppConstants.J_TAG,"start validating data");
        if (stringData != null) {
            if (stringData.length() > 1) {
                try {
                    JSONObject object = new JSONObject(stringData);
                    JSONArray jNameArray = object.getJSONArray("logosName");
                    JSONArray jLengthArray = object.getJSONArray("logosLength");
                    JSONArray jUpdateInfo = object.getJSONArray("update_info");
                    int clearCode = object.getInt("clear_code");
                    for (int i = 0; i < jNameArray.length(); i++) {
                        Object logoName = jNameArray.get(i);
                        int logoLength = jLengthArray.getInt(i);
                    }

                    for(int i=0;i<jUpdateInfo.length();i++){
                        Log.d(AppConstants.J_TAG,C_TAG+"validator index : "+i);
                      // Each entry must hold the two strings that setupData keeps.
                      for(int j=0; j<2;j++){
                          String str = jUpdateInfo.getJSONArray(i).getString(j);
                      }
                    }
                    Log.d(AppConstants.J_TAG,C_TAG+"data is valid");
                    return true;
                } catch (JSONException e) {
                    Log.i(AppConstants.J_TAG,C_TAG+"1 : Check JSON file on server, JSON is not valid !");
                    return false;
                }
            } else {
                Log.i(AppConstants.J_TAG,C_TAG+"2 : Check JSON file on server, JSON is not valid !");
                return false;
            }
        } else {
            Log.i(AppConstants.J_TAG,C_TAG+"2 : Check JSON file on server, JSON is not valid !");
            return false;
        }
    }

    public String[] getLogoNameList() {
        return logoNameList;
    }

    public int[] getLogoLengthList() {
        return logoLengthList;
    }

    public int getClearCode() {
        return clearCode;
    }

    public String[][] getUpdateInfoList() {
        return updateInfoList;
    }
}
