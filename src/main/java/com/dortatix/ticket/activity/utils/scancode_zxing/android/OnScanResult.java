/*
 * Callback for a scan outcome: success carries a format string and a bitmap, and failure carries
 * nothing.
 */
package com.dortatix.ticket.activity.utils.scancode_zxing.android;

import android.graphics.Bitmap;

public interface OnScanResult {

    void onSuccess(String barcodeFormart, Bitmap barcode);

    void onFailed();
}
