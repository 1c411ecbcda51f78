/*
 * Process-wide handler for uncaught exceptions. getInstance creates a single instance, installs it
 * as the default handler and saves the handler that was installed before it. On a crash,
 * uncaughtException joins the stack trace and its chained causes into one string, logs it, and
 * shows a long toast with the exception summary from a new looper thread. It then waits three
 * seconds and kills its own process. getPhoneInfo builds a device and package-version report.
 */
package com.zalvidor.appbase.commons;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.format.Time;
import android.widget.Toast;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.utils.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashHandler implements Thread.UncaughtExceptionHandler {


    private static CrashHandler INSTANCE;
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类

    /**
     * The saved default is whatever handler was installed when the first instance was created.
     */
    private CrashHandler(Context ctx) {
        mContext = ctx;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * The handler is reinstalled on every call, but only the context from the first call is kept.
     */
    public static CrashHandler getInstance(Context ctx) {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler(ctx);
        }
        Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
        return INSTANCE;
    }



    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause in the chain is appended after the top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        handleException(writer.toString(), ex.toString());
        try {
            // The pause gives the toast thread time to display its message before the process is
            // killed.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Log.e(e);
        }
        android.os.Process.killProcess(android.os.Process.myPid());

    }


    private void handleException(final String msg, final String eMsg) {
        Log.e(msg);
        // A Toast needs a thread with a Looper, so a fresh thread prepares one. loop() then blocks
        // that thread until the process is killed.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(mContext, "程序出错啦，" + eMsg, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
    }

    private String getPhoneInfo(Context mContext) {
        StringBuffer info = new StringBuffer();
        info.append("项目名称:" + mContext.getResources().getString(R.string.app_name));
        String model = Build.MODEL;
        String brand = Build.BRAND;
        // Android版本
        String sVersion = Build.VERSION.RELEASE;
        String sName = Build.VERSION.INCREMENTAL;

        info.append("\n手机型号：" + model);
        info.append("\n手机品牌：" + brand);
        info.append("\n手机系统：" + sVersion);
        info.append("\n系统名称:" + sName);
        Time t = new Time();
        t.setToNow();
        info.append("\n手机时间:" + t);
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            // The manifest may leave versionName unset, which gives null here, so "not set" is
            // used instead.
            String versionName = pi.versionName == null ? "not set" : pi.versionName;
            String versionCode = pi.versionCode + "";
            info.append("\nVersionName：" + versionName);
            info.append("\nVersionCode：" + versionCode + "\n");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the report simply lacks the two version lines.
            e.printStackTrace();
        }
        return info.toString();
    }
}
