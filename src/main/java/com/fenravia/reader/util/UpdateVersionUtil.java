/*
 * Checks for and installs app updates. checkVersionByServer asks the server for the newest version
 * code and compares it with the installed versionCode; if the server's code is larger it calls
 * updateApp to show a dialog. Confirming downloads the APK through the notification download
 * manager and resolves the finished URI to a file path. The file goes to the installer only when
 * isSignedAsInstalledApp finds that its package name and signer set match the running app. No
 * fields are kept, so calls share no state.
 */
package com.fenravia.reader.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.fenravia.reader.base.BaseActivity;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.creator.DialogCreator;
import com.fenravia.reader.webapi.CommonApi;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 版本更新工具类
 */
public class UpdateVersionUtil {

    //从服务器获取版本信息进行更新
    public void checkVersionByServer(final Activity activity) {
        // The request completes through the callback. onError is empty, so a failed request shows
        // nothing to the user.
        CommonApi.getNewestAppVersion(new ResultCallback() {
            @Override
            public void onFinish(Object response, int code) {
                int currentVersionCode = getVersionCode(activity);
                // The response is taken as the version code in text form: "42" becomes 42. With 41
                // installed the update dialog opens; with 42 installed the up-to-date message
                // shows.
                int newestVersionCode = Integer.valueOf(String.valueOf(response));
                if (newestVersionCode > currentVersionCode) {
                    updateApp(activity, APPCONST.method_downloadApp(newestVersionCode), newestVersionCode);
                } else {
                    TextHelper.showText("当前为最新版本！");
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    //获取版本号
    public int getVersionCode(Context mContext) {

        // Stays 0 if the lookup fails, so any positive server code would then count as newer.
        int versionCode = 0;

        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public void updateApp(final Activity activity, final String url, final int versionCode) {

        // The null argument leaves the dialog without a message. The second listener does nothing,
        // so declining just closes the dialog.
        DialogCreator.createCommonDialog(activity, "发现新版本", null, "立即更新", "下次更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TextHelper.showText("正在下载更新...");
                // The file name includes the version code: 42 gives "ShuBo_42.apk" under
                // "XXSW/apk/".
                DownloadMangerUtils.downloadFileOnNotificationByFinishListener(activity, "XXSW/apk/",
                        "ShuBo_" + versionCode + ".apk", url, "小小书屋更新下载",
                        new DownloadMangerUtils.DownloadCompleteListener() {
                            @Override
                            public void onFinish(Uri uri) {
                                Log.e("Uri", uri.toString());
                                String path = UriFileUtil.getPath(activity, uri);
                                // A URI that cannot be mapped to a file path is handled like a
                                // failed signature check.
                                if (path == null || !isSignedAsInstalledApp(activity, path)) {
                                    TextHelper.showText("更新包校验失败！");
                                    return;
                                }
                                //打开安装包前关闭防劫持
                                ((BaseActivity) activity).setDisallowAntiHijacking(true);
                                OpenFileHelper.openFile(activity, new File(path));
                            }

                            @Override
                            public void onError(String message) {
                                Log.e("DownloadMangerUtils", message);
                            }
                        });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Returns true only if the archive at apkPath can be read, carries at least one signature, has
     * this app's package name, and has a signature set equal to the installed app's. Any exception
     * gives false.
     */
    private static boolean isSignedAsInstalledApp(Context context, String apkPath) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo archive = manager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Comparing HashSets ignores order and duplicates, so the same signers listed in a
            // different order still match.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取版本名称
     */
    public static String getVerName(Context context) {
        // An empty string is returned if the package lookup fails.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
