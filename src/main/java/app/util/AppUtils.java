/*
 * Holds app-wide static settings: a service URL and paths, an app code, and store and web page
 * URLs. It also holds shared static lists of AppLink and AppInfo entries, and helpers that check
 * the network and read or write string preferences. Both preference helpers use the same private
 * SharedPreferences file, so a value saved by savePreference is read back by getPreference under
 * the same key.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.model.AppInfo;
import app.model.AppLink;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

import java.util.ArrayList;

public class AppUtils {

    public static String serviceUrl = "http://service.example/dj/service";
    public static String exitLinkPath = "/app_link/photo_tool_apps_exit";
    public static String splashLinkPath = "/app_link/photo_tool_apps_splash";
    /** Path of the gallery tabs under serviceUrl; the app code follows it. */
    public static String tabLinkPath = "/app_link/photo_tool_apps_tabs";
    public static String appCode = "503";
    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.example.app";
    public static String webPageUrl = "";
    /**
     * These lists are static, so every caller shares one instance for the life of the process.
     */
    public static ArrayList<AppLink> exitApps = new ArrayList<>();
    public static ArrayList<AppInfo> appInfos = new ArrayList<>();
    public static ArrayList<AppLink> moreApps = new ArrayList<>();

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    public static Boolean isNetworkAvailable(Context paramContext) {
        NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (localNetworkInfo != null) && (localNetworkInfo.isConnected());
    }

    public static String getPreference(Context context, String key) {
        if (context != null) {
            // The preference file is named after the app_name string.
            return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getString(key, "");
        } else {
            // A null context yields the same empty string as a missing key.
            return "";
        }
    }

    public static void savePreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

}
