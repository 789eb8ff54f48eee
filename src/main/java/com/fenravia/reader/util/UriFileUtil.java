/*
 * Only the file and content schemes are handled; for content the provider is queried and the first
 * row's data column is read, with the cursor closed by try-with-resources.
 */
package com.fenravia.reader.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由 Uri 取得本地文件路径
 */
public class UriFileUtil {

    /**
     * file:// 直接取路径；content:// 查询其 _data 列。取不到时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                // An empty or null cursor falls through to the null at the end.
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (Exception e) {
                // A provider without that column throws from getColumnIndexOrThrow, which is
                // caught here and also ends in null.
                e.printStackTrace();
            }
        }
        return null;
    }
}
