package com.zalvidor.appbase;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's Application. BaseConfig and DBHelper read the instance in static initialisers, so it
 * must have been created before them.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getBaseAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The application label.
     */
    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    /**
     * True when the build is debuggable.
     */
    public boolean isDebugMode() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public SharedPreferences getPublicPreference() {
        return getSharedPreferences("public", MODE_PRIVATE);
    }

    /**
     * Kept apart from the public preferences, so clearing those leaves the host in place.
     */
    public SharedPreferences getHostInfoPreference() {
        return getSharedPreferences("host_info", MODE_PRIVATE);
    }

    public SharedPreferences getPrivatePreference(int userId) {
        return getSharedPreferences("private_" + userId, MODE_PRIVATE);
    }

    public String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    public int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the launcher activity in a new task, then ends the process.
     */
    public void reboot() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        exit();
    }

    public void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
