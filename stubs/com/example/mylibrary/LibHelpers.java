// Stand-in for the maker's ad library (com.example.mylibrary): ad unit holder and file name helper.
package com.example.mylibrary;

import android.content.SharedPreferences;

import java.util.UUID;

public class LibHelpers {

    /** Stand-in: holds no ad units. */
    public static class AdUnitHelper {
    }

    /** Stand-in: makes a random file name once and keeps it in the given preferences. */
    public static class FileNameCreator {
        private static final String FILE_NAME_KEY = "ads_file_name";
        private final SharedPreferences prefs;

        public FileNameCreator(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void checkAndCreateFileName() {
            if (!prefs.contains(FILE_NAME_KEY)) {
                prefs.edit().putString(FILE_NAME_KEY, UUID.randomUUID().toString()).apply();
            }
        }

        public String getFileName() {
            return prefs.getString(FILE_NAME_KEY, "");
        }
    }
}
