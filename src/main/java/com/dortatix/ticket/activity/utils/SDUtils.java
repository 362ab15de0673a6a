/*
 * Copies a raw resource to a named file in the logo folder on external storage and returns that
 * file's full path. If the file already exists, it is reused without copying. On any failure a
 * partly written file is deleted and an empty string is returned. It uses the same folder as
 * Constants.gifPath, but builds the path on its own.
 */
package com.dortatix.ticket.activity.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

// SD卡工具类
public class SDUtils
{


    /**
     * Static, so it holds whichever folder the last call created; it is shared across calls.
     */
    private static File file;

    /**
     * 将raw中的db文件复制到SD卡中
     */
    public static String copyToSD(Context context, int ID, String dbName) {


        InputStream is = null;
        FileOutputStream fos = null;
        File partFile = null;
        try {
            String dbPathAndName = "";
            String path = Environment.getExternalStorageDirectory().getPath();

            path = path + "/logo";

            dbPathAndName = path + "/" + dbName;


            file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }

            File dbFile = new File(dbPathAndName);
            // An existing file is returned as it is, with no check of its size or content against
            // the raw resource.
            if (dbFile.exists()) {
                return dbPathAndName;
            }

            /**如果没有的话，就从raw中复制*/
            is = context.getResources().openRawResource(ID);
            // Set just before the output file is opened, so a failure in an earlier step never
            // deletes anything.
            partFile = dbFile;
            fos = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024 * 8];
            int len = 0;
            // Copies in 8 KB chunks; the loop ends once read returns -1 at end of stream.
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            return dbPathAndName;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the half-written file so the next call copies it again instead of returning
            // a truncated file through the exists check.
            if (partFile != null && partFile.exists()) {
                partFile.delete();
            }

        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        // An empty string here means the copy failed; callers must check for it before using the
        // path.
        return "";
    }
}
