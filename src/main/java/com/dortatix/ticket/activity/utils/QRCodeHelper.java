/*
 * Renders text into a QR code Bitmap and reads text back out of a Bitmap, using the ZXing library.
 * Both createQRBitmap overloads choose a character-set hint with guessAppropriateEncoding and
 * encode to a BitMatrix. They then paint each module as one ARGB pixel in a row-major array, which
 * becomes the bitmap. scanQRCodeImage runs the other way: it copies the bitmap's pixels, turns
 * them into luminance, binarizes them and passes them to a QR reader. The methods are static and
 * share no state, and the failures they catch end in a null return.
 */
package com.dortatix.ticket.activity.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QRCodeHelper {

    private static final String TAG = QRCodeHelper.class.getSimpleName();

    // 内容中含有超出0xFF范围的字符时使用UTF-8编码，否则不指定编码
    private static String guessAppropriateEncoding(CharSequence contents) {
        // Stops at the first char above 0xFF, so "abc" gives null and '中' (0x4E2D) gives "UTF-8";
        // null means no CHARACTER_SET hint is added and the writer keeps its default charset.
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * 创建二维码图片
     */
    public static Bitmap createQRBitmap(String content,
                                        int widthPix,
                                        int heightPix,
                                        int highLightColor,
                                        int lowLightColor) {

        // A color of 0 counts as "not given". Since 0 is fully transparent in ARGB, such a caller
        // gets black modules on a white background.
        highLightColor         = (highLightColor == 0) ? Color.BLACK : highLightColor;
        lowLightColor          = (lowLightColor == 0) ? Color.WHITE : lowLightColor;
        Bitmap qrCodeBitmap = null;
        MultiFormatWriter mf_writer = null;
        Hashtable<EncodeHintType, String> hintsMap = null;

        // Null or empty content, or a width or height of exactly 0, skips encoding; the method
        // then logs and returns null.
        if (!TextUtils.isEmpty(content)
                && widthPix != 0
                && heightPix != 0) {
            // 配置参数
            mf_writer = new MultiFormatWriter();
            try {
                hintsMap = new Hashtable<>();
                String encoding = guessAppropriateEncoding(content);
                if (encoding != null) {
                    hintsMap.put(EncodeHintType.CHARACTER_SET, encoding);
                }

                BitMatrix bitMatrix = mf_writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hintsMap);
                if (bitMatrix != null) {
                    // The bitmap is sized from the matrix the writer returns rather than from
                    // widthPix and heightPix.
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    // 二维矩阵转为一维像素数组,也就是一直横着排了
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        // Row-major index: with width 200, module (x=5, y=2) lands at 2*200+5 =
                        // 405.
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            pixels[offset + x] = bitMatrix.get(x, y) ?
                                    highLightColor : lowLightColor;
                        }
                    }
                    qrCodeBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
                    qrCodeBitmap.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());
                }
            } catch (WriterException e) {
                // Encoding failures are logged and swallowed, leaving qrCodeBitmap null for the
                // caller.
                Log.e(TAG, "exception now" + e.getMessage() );
            }
        } else {
            Log.d(TAG, "can't generate QRCode image due to: " +
                    content + " w:" + widthPix +" h:" +heightPix);
        }

        return qrCodeBitmap;
    }

    public static Bitmap createQRBitmap(String content,
                                        int widthPix,
                                        int heightPix,
                                        int highLightColor,
                                        int lowLightColor,
                                        Hashtable<EncodeHintType, Object> hintsMap /*可选的编码参数*/) {
        Bitmap qrCodeBitmap = null;
        highLightColor      = (highLightColor == 0) ? Color.BLACK : highLightColor;
        lowLightColor       = (lowLightColor == 0) ? Color.WHITE : lowLightColor;
        MultiFormatWriter mf_writer = null;

        if (!TextUtils.isEmpty(content)
                && widthPix != 0
                && heightPix != 0) {
            // 配置参数
            mf_writer = new MultiFormatWriter();
            try {
                // A null hint map is replaced with a fresh one. When the content needs UTF-8,
                // CHARACTER_SET is written into the caller's own map, so it stays there after the
                // call.
                if (hintsMap == null){
                    hintsMap = new Hashtable<>();
                }
                String encoding = guessAppropriateEncoding(content);
                if (encoding != null) {
                    hintsMap.put(EncodeHintType.CHARACTER_SET, encoding);
                }

                BitMatrix bitMatrix = mf_writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hintsMap);
                if (bitMatrix != null) {
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    // 二维矩阵转为一维像素数组,也就是一直横着排了
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            pixels[offset + x] = bitMatrix.get(x, y) ?
                                    highLightColor : lowLightColor;
                        }
                    }
                    qrCodeBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
                    qrCodeBitmap.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());
                }
            } catch (WriterException e) {
                // This overload reports the failure with printStackTrace rather than Log, and
                // still returns null.
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "can't generate QRCode image due to: " +
                    content + " w:" + widthPix +" h:" +heightPix);
        }

        return qrCodeBitmap;
    }

    /**
     * 扫描二维码图片
     */
    public static String scanQRCodeImage(Bitmap image) {
        QRCodeReader reader = null;
        Result result = null;
        RGBLuminanceSource source = null;

        // Decoding runs only for an existing, non-recycled bitmap, because pixels cannot be read
        // from a recycled one.
        if (image != null && !image.isRecycled()){
            Map<DecodeHintType, String> hints = new HashMap<>();

            // The reader interprets byte content as UTF-8, which matches the charset the writer
            // uses for text beyond Latin-1.
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8"); // 设置二维码内容的编码
            int width = image.getWidth();
            int height = image.getHeight();

            int[] pixels = new int[width * height];
            image.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);

            // HybridBinarizer picks thresholds per local block, which tolerates uneven lighting
            // across the image.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            reader = new QRCodeReader();
            // 开始对图像资源解码
            try {
                // decode throws instead of returning null when no code is found; each of the three
                // caught exceptions falls through to the null return.
                result = reader.decode(binaryBitmap, hints);
                return result.getText();
            } catch (NotFoundException e) {
                Log.e(TAG, "failed to decode imag:" + e.getMessage());
            } catch (ChecksumException e) {
                Log.e(TAG, "failed to decode imag:" + e.getMessage());
            } catch (FormatException e) {
                Log.e(TAG, "failed to decode imag:" + e.getMessage());
            }

        } else {
            Log.d(TAG, "can't scan the bmp");
        }

        return null;
    }
}
