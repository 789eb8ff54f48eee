/*
 * Queues a download with the system DownloadManager and reports its result through a listener. A
 * broadcast receiver is registered for each download and waits for that download's completion
 * broadcast. It then queries the download's final status, unregisters itself and calls exactly one
 * of onFinish or onError.
 */
package com.fenravia.reader.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

/**
 * 用系统 DownloadManager 下载文件（通知栏显示进度），下载结束时回调
 */
public class DownloadMangerUtils {

    public interface DownloadCompleteListener {
        void onFinish(Uri uri);

        void onError(String message);
    }

    /**
     * 下载 url 到外部存储 Download 目录下的 dirPath + fileName（dirPath 以 / 结尾），结束后回调 listener
     */
    public static void downloadFileOnNotificationByFinishListener(Context context, String dirPath, String fileName,
                                                                  String url, String title,
                                                                  final DownloadCompleteListener listener) {
        // The receiver is registered on the application context, so it does not depend on the
        // calling activity still being alive.
        final Context appContext = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        // The notification shows while downloading and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The path is relative to the public Download directory, so dirPath "books/" with fileName
        // "a.txt" is saved as Download/books/a.txt.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dirPath + fileName);
        // The id returned here is the only thing that identifies this download in later broadcasts
        // and queries.
        final long downloadId = manager.enqueue(request);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast fires for every download in the system, so any other id
                // returns early and the receiver stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                // Unregistering before the listener is called means the listener fires only once
                // for this download.
                appContext.unregisterReceiver(this);
                // Stays -1 when the query returns no row, which is then reported as a failure.
                int status = -1;
                Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    }
                    cursor.close();
                }
                // The complete broadcast also arrives for failed downloads, so only
                // STATUS_SUCCESSFUL leads to onFinish.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    listener.onFinish(manager.getUriForDownloadedFile(downloadId));
                } else {
                    listener.onError("download " + downloadId + " failed, status " + status);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
