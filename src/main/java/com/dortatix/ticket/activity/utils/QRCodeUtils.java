/*
 * Renders the content into a square size-by-size bitmap through QRCodeHelper.createQRBitmap and
 * puts it into the given ImageView, replacing its current image.
 */
package com.dortatix.ticket.activity.utils;

import android.widget.ImageView;

/**
 * 把内容生成size×size的二维码显示到ImageView上
 */
public class QRCodeUtils {

    public static void encode(int size, String content, ImageView imageView) {
        imageView.setImageBitmap(QRCodeHelper.createQRBitmap(content, size, size, 0, 0));
    }
}
