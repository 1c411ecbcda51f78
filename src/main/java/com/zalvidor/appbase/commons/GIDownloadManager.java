/*
 * Hands an APK download to the system DownloadManager. The file goes into the app's external files
 * "download" directory, and its full path is saved through SPUtils under DOWNLOAD_PATH so other
 * code can find the file once the download completes.
 */
package com.zalvidor.appbase.commons;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zalvidor.appbase.utils.SPUtils;

import java.io.File;

/**
 * 类说明：使用系统下载器下载
 */
public class GIDownloadManager {

    private Context context;

    public static final String DOWNLOAD_PATH = "download_path";

    public GIDownloadManager(Context context) {
        this.context = context;
    }

    /**
     * 下载之前首先判断此url是否有效，可行性
     * 文件命名，表头信息等
     *
     * @param url
     * @return downloadId
     */
    public long downloadManager(String title, String des, String url) {
        // Only the prefix is checked, so both http and https pass. Any other input returns -1
        // instead of a download id.
        if (!url.startsWith("http")) {
            return -1;
        }
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));  // 创建下载请求
        request.setDescription(des);
        request.setTitle(title);

        // The name uses seconds since the epoch, so two downloads started within the same second
        // get the same file name.
        String updateString = "update-" + System.currentTimeMillis() / 1000 + ".apk";
        String mSavePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mSavePath = Environment.getExternalStorageDirectory().getPath(); // 获取外部存储卡路径
        } else {
            mSavePath = Environment.getDataDirectory() + "/data/" + context.getPackageName(); // 获取内部存储路径
        }
        // The saved path is built from the same directory and name as the request destination
        // below, so the two point to the same file.
        SPUtils.put(DOWNLOAD_PATH, context.getExternalFilesDir("download") + File.separator + updateString);
        request.setDestinationInExternalFilesDir(context, "download", updateString);
        request.setMimeType("application/vnd.android.package-archive"); // 设置下载文件类型
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); // 设置下载时通知栏类型
        // The returned id identifies this download in later DownloadManager queries.
        return downloader.enqueue(request);
    }
}
