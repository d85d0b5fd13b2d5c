/*
 * Holds fixed account strings: a support contact address, store and policy page links, the folder
 * name for saved output, and remote JSON endpoints. Each endpoint is one shared web prefix with a
 * file name appended. Fields marked only static, not final, are public and can be reassigned by
 * any code at runtime, while the final ones cannot.
 */
package com.draletro.footballjerseymaker.AppHelpers;

public class AccountItems {
    public static String REPORT_EMAIL = "support@jerseystudio.example";
    public static String LINE_UP_LINK = "https://play.google.com/store/apps/details?id=com.example.lineupbuilder";
    public static String POLICY_LINK = "https://policy.jerseystudio.example/";
    public static String FOLDER_NAME = "jersey_shirts_saved";
    public static String ACCOUNT_LINK = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static final String WEB_PREFIX = "https://jerseystudio.example/jersey_tshirt/";
    /**
     * Both URL fields are joined from the final prefix once, when the class initializes. Because
     * the fields are not final, a reassignment elsewhere replaces the joined value for every later
     * reader.
     */
    public static String ADS_LINK = WEB_PREFIX+"app_ads.json";
    public static String ADS_UPDATE_LINK = WEB_PREFIX+"meta_info.json";
    public static final String META_INFO_LINK =  WEB_PREFIX+"meta_data.json";
    public static final String CAT_SELECT_PAGE_URL = WEB_PREFIX+"category.json";
    /**
     * This string is used as a preference key, so changing its text makes any value already saved
     * under the old key unreadable.
     */
    public static final String CODE_PREF_KEY = "update_c_p_k";
}
