/*
 * Static helpers for three jobs: handling the launch GIF at the paths held in Constants,
 * formatting byte counts for display, and turning a file or content Uri into a filesystem path.
 */
package com.dortatix.ticket.activity.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件相关：启动GIF文件、文件大小显示、Uri转路径
 */
public class FileUtil {

    public static boolean isExistGif() {
        return new File(Constants.gifFileName).exists();
    }

    public static void deleteGifFile() {
        // The boolean result of delete is ignored, so a missing file or a failed delete goes
        // unreported.
        new File(Constants.gifFileName).delete();
    }

    /**
     * 目录不存在时先建好，返回启动GIF文件
     */
    public static File creatGifFile() {
        File dir = new File(Constants.gifPath);
        if (!dir.exists()) {
            // mkdirs also creates missing parent directories. Only the directory is created on
            // disk; the returned GIF File itself is not.
            dir.mkdirs();
        }
        return new File(Constants.gifFileName);
    }

    /**
     * 字节数转成B、KB、MB、GB，如1536得到"1.50KB"
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The thresholds are powers of 1024, and byte counts stay whole with no decimals. For
        // example, 500 gives "500B" and 3145728 gives "3.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * file:的Uri直接取路径，content:的Uri从媒体库查路径
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The query asks only for the DATA column. With a null cursor or no rows, the result stays
        // null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
