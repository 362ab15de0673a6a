// Stand-in for ShareSDK's resource helper cn.sharesdk.framework.utils.R (share, not served): the app's cache folder.
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {

    /** The app's cache folder (or its sub-folder), ending with a separator. */
    public static String getCachePath(Context context, String category) {
        File dir = category == null ? context.getCacheDir() : new File(context.getCacheDir(), category);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
