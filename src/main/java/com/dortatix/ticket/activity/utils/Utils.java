/*
 * Unrelated static helpers that share no state. They cover regex checks on phone numbers, emails,
 * ID numbers, names and passwords; list joining and de-duplication; decimal arithmetic rounded
 * half up; dotted version comparison; date text, screen metrics and view sizing; compound
 * drawables and soft input; a message-count broadcast and stored user tags; and bitmap sampling,
 * EXIF rotation and JPEG saving. Each call stands alone, though readPictureDegree returns the
 * angle in the form rotaingImageView takes.
 */
package com.dortatix.ticket.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatix.ticket.activity.models.MapId;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.UsrTagBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 通用工具方法
 */
public class Utils {

    /**
     * null、空串和只有空白的串都算空
     */
    public static boolean notEmpty(CharSequence str) {
        // trim removes only leading and trailing characters up to U+0020, so "  " counts as empty
        // while a full-width space U+3000 does not.
        return str != null && str.toString().trim().length() > 0;
    }

    public static boolean notEmpty(TextView view) {
        return notEmpty(view.getText());
    }

    public static boolean match(String str1, String str2) {
        // Throws NullPointerException when str1 is null; a null str2 just gives false.
        return str1.equals(str2);
    }

    public static boolean isMobileNO(String mobile) {
        // Requires eleven digits, starting with 1 and with a second digit from 3 to 9. For
        // example, 13812345678 matches and 12812345678 does not.
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String email) {
        return email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 15位或18位身份证号，18位的末位可以是X
     */
    public static boolean isTrueIDCard(String idCard) {
        // Checks only length and characters, so 17 digits followed by a lowercase x also pass.
        return idCard.matches("^\\d{15}$|^\\d{17}[\\dXx]$");
    }

    public static boolean isTrueName(String name) {
        // Requires two or more characters, each a CJK ideograph from U+4E00 to U+9FA5 or the
        // middle dot. Any Latin letter or space makes the name fail.
        return name.matches("^[\\u4e00-\\u9fa5·]{2,}$");
    }

    /**
     * 密码须由数字和字母组成，两者都要有，6到16位
     */
    public static boolean isNumAlphabetMix(String pwd) {
        // The lookaheads demand at least one digit and one letter, and the character class then
        // allows only those. So "abc123" passes, while "abcdef" and "abc_123" fail.
        return pwd.matches("^(?=.*\\d)(?=.*[a-zA-Z])[\\da-zA-Z]{6,16}$");
    }

    /**
     * 去掉英文、中文和数字以外的字符
     */
    public static String stringFilter(String str) {
        // Also strips whitespace and punctuation, so "a b-1中" becomes "ab1中".
        return str.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
    }

    /**
     * 用逗号拼接，如[a, b]得到"a,b"
     */
    public static String ListToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // An empty list gives an empty string, and null elements are appended as "null".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 去重，保持原来的顺序
     */
    public static List<String> removeSame(ArrayList<String> list) {
        // LinkedHashSet keeps the first occurrence of each value in insertion order, so [b, a, b]
        // becomes [b, a] in a new list.
        return new ArrayList<String>(new LinkedHashSet<String>(list));
    }

    public static double add(double v1, double v2, int scale) {
        // Going through Double.toString avoids the binary expansion of each double, so 0.1 + 0.2
        // at scale 2 gives 0.3 rather than 0.30000000000000004. Ties round away from zero.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2)))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double sub(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2)))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double mul(double v1, double v2, int scale) {
        // The operands are decimal strings rather than binary fractions, so 2.675 times 1 at scale
        // 2 gives 2.68.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2)))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 服务器版本是否比本地版本新（按点分段比较数字，"1.10" 新于 "1.9"）
     */
    public static boolean compareVersion(String localVersion, String serverVersion) {
        // An empty or blank server version never counts as newer. A null local version compares as
        // all zeros.
        if (!notEmpty(serverVersion)) {
            return false;
        }
        String[] local = (localVersion == null ? "" : localVersion).split("\\.");
        String[] server = serverVersion.split("\\.");
        for (int i = 0; i < Math.max(local.length, server.length); i++) {
            // Missing or non-numeric segments count as 0, so "1.2" equals "1.2.0" and "1.2-beta"
            // compares like "1.0". A segment of digits beyond int range makes parseInt throw.
            int l = i < local.length && local[i].matches("\\d+") ? Integer.parseInt(local[i]) : 0;
            int s = i < server.length && server[i].matches("\\d+") ? Integer.parseInt(server[i]) : 0;
            // The first differing segment decides. For local 1.9 against server 1.10, the first
            // segments are both 1, then 10 beats 9, so the result is true; equal versions fall
            // through to false.
            if (l != s) {
                return s > l;
            }
        }
        return false;
    }

    public static String getAppVersion(Context context) {
        try {
            // Any lookup failure is printed and becomes an empty string, which compareVersion
            // treats as an all-zero local version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean IsNetworkAvailble(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Reports only whether the active network is connected, not whether a given server can be
        // reached.
        return info != null && info.isConnected();
    }

    /**
     * "yyyy-MM-dd"开头的日期串（后面的时间忽略），解析不了返回 null
     */
    public static Date strToDate(String str) {
        // Parsing with a ParsePosition returns null instead of throwing and stops after the date,
        // so any trailing time text is ignored and the result is midnight in the default time
        // zone. The format is lenient by default, so a month of 13 rolls into the next year.
        return new SimpleDateFormat("yyyy-MM-dd").parse(str, new ParsePosition(0));
    }

    public static String dateToStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getViewWidth(View view) {
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the result is the width the
        // view asks for regardless of its parent, not its laid-out width.
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * 新建还没有布局参数的view(如列表头)时按宽度铺满
     */
    public static void setViewHight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewHightWeb(View view, int height) {
        setViewHight(view, height);
    }

    /**
     * 外边距，单位px
     */
    public static void setMagin(View view, int left, int top, int right, int bottom) {
        // The cast throws ClassCastException when the parent supplies plain LayoutParams without
        // margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    private static Drawable getBoundsDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are first
        // set to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static void setDrwableLeft(Context context, int resId, TextView view) {
        // Each of these setters passes null for the other three sides, which clears any drawable
        // already shown there.
        view.setCompoundDrawables(getBoundsDrawable(context, resId), null, null, null);
    }

    public static void setDrwableTop(Context context, int resId, TextView view) {
        view.setCompoundDrawables(null, getBoundsDrawable(context, resId), null, null);
    }

    public static void setDrwableRight(Context context, int resId, TextView view) {
        view.setCompoundDrawables(null, null, getBoundsDrawable(context, resId), null);
    }

    /**
     * 文字加粗
     */
    public static void setTextFold(TextView view) {
        view.getPaint().setFakeBoldText(true);
    }

    public static void showInputMethod(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 通知首页更新"我的"上的消息角标
     */
    public static void senMsgRecivie(String msgNum, Context context) {
        // Receivers must register for the action "send_magnum" and read the count as the String
        // extra "msgNum".
        Intent intent = new Intent("send_magnum");
        intent.putExtra("msgNum", msgNum);
        context.sendBroadcast(intent);
    }

    /**
     * 保存用户的消费标签和文字标签
     */
    public static void storeTag(UsrTagBean tag) {
        UserPersist.setCosumTag(tag.getConsumeIds());
        UserPersist.setTextTag(tag.getTxtIds());
    }

    /**
     * 记下看过的条目，列表里置灰
     */
    public static void setVisibleId(String sortId) {
        MapId.setMapIdSort(sortId, System.currentTimeMillis());
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles the sample size while halving once more would still leave both sides at least
        // the requested size. For a 4000x3000 image with 1000x750 requested, 2 leaves 2000x1500
        // and 4 leaves 1000x750, but 8 would leave 500x375, so the result is 4. options must
        // already hold outWidth and outHeight.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight
                && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 读取图片的旋转角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            // A missing tag reads as normal. Flipped or transposed orientations also give 0, and
            // an unreadable file is printed and gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // With filtering on, the result is smoothed. A 90 or 270 degree angle swaps the width and
        // height of the new bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void writeBitmapToFile(Bitmap bitmap, File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Saves as JPEG at quality 90, which drops any transparency and overwrites an existing
            // file. I/O errors are printed, not thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even when compress or flush fails; a failed open leaves fos
            // null, so there is nothing to close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
