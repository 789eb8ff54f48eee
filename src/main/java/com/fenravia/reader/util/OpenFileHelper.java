/*
 * Opens a local file in whatever app handles its type, by sending an ACTION_VIEW intent whose MIME
 * type is worked out from the file extension.
 */
package com.fenravia.reader.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 用系统中能处理该类型的应用打开文件（安装包交给安装程序）
 */
public class OpenFileHelper {

    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
        context.startActivity(intent);
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        // Takes the text after the last dot, lower-cased; with no dot lastIndexOf gives -1, so
        // "README" yields "readme" as the extension.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if ("apk".equals(ext)) {
            return "application/vnd.android.package-archive";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }
}
