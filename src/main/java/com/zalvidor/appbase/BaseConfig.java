/*
 * Central app configuration: cache storage paths, choice between the release and debug API hosts,
 * and string and JSON storage in the application's public preferences. All static fields are
 * computed once, when the class is first loaded, from the application instance held in app. In
 * debug mode, setDebugTool's dialog writes or removes the "HostFlag" preference and reboots.
 * isReal reads that flag. setHost and getHost turn the result into a base URL cached under "Host"
 * in the host-info preferences.
 */
package com.zalvidor.appbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.List;

public class BaseConfig {
    private final static BaseApplication app = BaseApplication.getBaseAppContext();
    public final static int appId = 1;
    private final static String BASE_HOST = "http://api.example/api/";
    private final static String RES_HOST = BASE_HOST;
    private final static String BASE_HOST_DEBUG = "http://203.0.113.5/api/v1/";
    private final static String IMAGE_HOST_DEBUG = BASE_HOST;
    public static final String CONF_APPKEY = app.getAppName();
    /**
     * Every storage path below is a subdirectory of this one, and each ends with a separator so
     * file names can be appended directly.
     */
    public static final String CONF_SDSTORE_DIR = app.getExternalCacheDir() + File.separator;
    public static final String DATAPATH = CONF_SDSTORE_DIR + "data" + File.separator;
    public static final String IMAGEPATH = CONF_SDSTORE_DIR + "image" + File.separator;
    public static final String VOICEPATH = CONF_SDSTORE_DIR + "voice" + File.separator;
    public static final String DOWNLOADPATH = CONF_SDSTORE_DIR + "download" + File.separator;
    public static final String CACHEDATAPATH = CONF_SDSTORE_DIR + "cacheData" + File.separator;
    private static final String URL_SUFFIX = ".action";
    private static boolean mustSign = false;
    public static final String APPCODE = "UY339VDG";

    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;

    /**
     * @return boolean 是否使用“正式服务器”
     */
    public static boolean isReal() {
        // Outside debug mode this always returns true, whatever HostFlag holds.
        boolean isreal = true;
        if (app.isDebugMode()) {
            isreal = hasRealHostFlag();
        }
        return isreal;
    }

    /**
     * A missing key reads as false, so a fresh install or a removed flag selects the debug host in
     * debug mode.
     */
    public static boolean hasRealHostFlag() {
        return app.getPublicPreference().getBoolean("HostFlag", false);
    }

    public static void putRealHostFlag() {
        app.getPublicPreference().edit().putBoolean("HostFlag", true).apply();
    }

    /**
     * Removing the key has the same effect as storing false, because hasRealHostFlag defaults to
     * false.
     */
    public static void removeRealHostFlag() {
        app.getPublicPreference().edit().remove("HostFlag").apply();
    }

    public static void putStore(String key, String value) {
        app.getPublicPreference().edit().putString(key, value).apply();
    }

    /**
     * A missing key gives "" rather than null, so getList and getObject see a string that matches
     * neither prefix and return null.
     */
    public static String getStore(String key) {
        return app.getPublicPreference().getString(key, "");
    }

    /**
     * The value is stored as fastjson text, and getList or getObject reads it back depending on
     * its first character.
     */
    public static void putObject(String key, Object object) {
        String value = JSON.toJSONString(object);
        putStore(key, value);
    }

    public static <T> List<T> getList(String key, Class<T> tClass) {
        String value = getStore(key);
        // A stored "[...]" is parsed as a list; a stored "{...}" or any other text makes this
        // return null.
        if (value != null && value.startsWith("[")) {
            return JSON.parseArray(value, tClass);
        }
        return null;
    }

    public static <T> T getObject(String key, Class<T> tClass) {
        String value = getStore(key);
        if (value != null && value.startsWith("{")) {
            return JSON.parseObject(value, tClass);
        }
        return null;
    }

    /**
     * For example, debug mode without HostFlag stores getBaseHostDebug(), and any release build
     * stores getBaseHost().
     */
    public static void setHost() {
        SharedPreferences.Editor editor = app.getHostInfoPreference().edit();
        if (isReal()) {
            editor.putString("Host", getBaseHost());
        } else {
            editor.putString("Host", getBaseHostDebug());
        }
        editor.apply();
    }

    public static String getHost() {
        String host = app.getHostInfoPreference().getString("Host", "");
        // Only an empty or missing entry triggers setHost, so a changed HostFlag does not affect a
        // non-empty cached Host until setHost runs again.
        if (TextUtils.isEmpty(host)) {
            setHost();
            host = app.getHostInfoPreference().getString("Host", getBaseHost());
        }
        return host;
    }

    /**
     * Unlike getHost, this returns the release host whether or not the app is in debug mode.
     */
    public static String getImgHost() {
        return BASE_HOST;
    }

    /**
     * The listener is attached only in debug mode. The dialog preselects item 1 (RealHost) when
     * the flag is set, and item 0 (TestHost) otherwise.
     */
    public static void setDebugTool(View view, final Activity activity) {
        if (app.isDebugMode()) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean hostisreal = hasRealHostFlag();
                    new AlertDialog.Builder(activity)
                            .setTitle("DebugTool")
                            .setSingleChoiceItems(new String[]{"TestHost", "RealHost", "ClearDataCache"}, hostisreal ? 1 : 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the index into the items array. Item 2 clears every
                                    // public preference, including HostFlag and any objects stored
                                    // through putStore, so the host falls back to the test host in
                                    // debug mode.
                                    switch (which) {
                                        case 0:
                                            removeRealHostFlag();
                                            app.reboot();
                                            break;
                                        case 1:
                                            putRealHostFlag();
                                            app.reboot();
                                            break;
                                        case 2:
                                            app.getPublicPreference().edit().clear().apply();
                                            app.reboot();
                                            break;
                                    }
                                }
                            })
                            .create().show();
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // afterwards.
                    return true;
                }
            });
        }
    }

    public static String getBaseHost() {
        return BASE_HOST;
    }

    public static String getResHost() {
        return RES_HOST;
    }

    public static String getBaseHostDebug() {
        return BASE_HOST_DEBUG;
    }

    public static String getImageHostDebug() {
        return IMAGE_HOST_DEBUG;
    }

    public static String getUrlSuffix() {
        return URL_SUFFIX;
    }

    public static boolean needSign() {
        return mustSign;
    }
}
