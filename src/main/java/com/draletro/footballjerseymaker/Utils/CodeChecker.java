package com.draletro.footballjerseymaker.Utils;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.footballjerseymaker.AppHelpers.AccountItems;

/**
 * Compares the server's clear code with the stored one. When it differs, the new code is stored
 * and the activity is told through CodeUpdateListener.
 */
public class CodeChecker {

    public interface CodeUpdateListener {
        void onCodeUpdated(int c_code, String jsonData);
    }

    public CodeChecker(AppCompatActivity compatActivity, SharedPreferences prefs, String code, String jsonData) {
        // Throws NumberFormatException if code is not an integer.
        int clearCode = Integer.parseInt(code);
        // A missing pref reads as 0, so a server code of 0 never counts as an update. The new code
        // is stored before the listener runs, and the activity must implement CodeUpdateListener.
        if (prefs.getInt(AccountItems.CODE_PREF_KEY, 0) != clearCode) {
            prefs.edit().putInt(AccountItems.CODE_PREF_KEY, clearCode).apply();
            ((CodeUpdateListener) compatActivity).onCodeUpdated(clearCode, jsonData);
        }
    }
}
