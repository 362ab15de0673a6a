/*
 * Contract that gives a decoder access to its host: it takes a ZXing Result with its bitmap and
 * scale factor, asks for a viewfinder redraw, and supplies the camera manager, viewfinder view and
 * handler.
 */
package com.dortatix.ticket.activity.utils.scancode_zxing.decode;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.dortatix.ticket.activity.utils.scancode_zxing.camera.CameraManager;
import com.dortatix.ticket.activity.utils.scancode_zxing.view.ViewfinderView;

public interface DecodeCallback {

    void handleDecode(Result rawResult, Bitmap bitmap, float scaleFactor);

    void drawViewfinder();

    CameraManager getCameraManager();

    ViewfinderView getViewfinderView();

    Handler  getHandler();
}
