package com.dortatix.ticket.activity.utils.Zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.dortatix.ticket.activity.utils.QRCodeHelper;

import java.io.File;

/**
 * Stand-in for the camera QR scanner (the camera is a device). Its frames come from the image file
 * FRAME_FILE in the app's files dir, read every FRAME_INTERVAL ms and decoded with zxing's
 * QRCodeReader (QRCodeHelper.scanQRCodeImage). A decoded text returns RESULT_OK with extra
 * "SCAN_RESULT"; back cancels.
 */
public class CaptureActivity extends Activity {

    public static final String FRAME_FILE = "scan_frame.png";
    private static final long FRAME_INTERVAL = 500;

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码放入框内，即可自动扫描");
        setContentView(hint);
        mHandler.post(mFrameTask);
    }

    private Runnable mFrameTask = new Runnable() {
        @Override
        public void run() {
            File frame = new File(getFilesDir(), FRAME_FILE);
            Bitmap bitmap = frame.exists() ? BitmapFactory.decodeFile(frame.getAbsolutePath()) : null;
            String text = QRCodeHelper.scanQRCodeImage(bitmap);
            if (text != null) {
                Intent data = new Intent();
                data.putExtra("SCAN_RESULT", text);
                setResult(RESULT_OK, data);
                finish();
            } else {
                mHandler.postDelayed(this, FRAME_INTERVAL);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mFrameTask);
    }
}
