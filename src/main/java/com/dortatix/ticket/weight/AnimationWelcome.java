/*
 * Plays a full-screen start-up animation on a SurfaceView. The constructor scales the start
 * background to the given width and height and decodes the first frame. Once the surface exists, a
 * background thread draws the background plus each of the 40 frames in StartImg in turn, then
 * reports completion to the supplied Handler with message code 291. There is no delay between
 * frames, so they are drawn as fast as they decode.
 */
package com.dortatix.ticket.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dortatix.ticket.activity.R;

public class AnimationWelcome extends SurfaceView implements SurfaceHolder.Callback {

	final int StartImg[] = { R.drawable.kaiji_2, R.drawable.kaiji_4,
			R.drawable.kaiji_6, R.drawable.kaiji_8, R.drawable.kaiji_10,
			R.drawable.kaiji_12, R.drawable.kaiji_14, R.drawable.kaiji_16,
			R.drawable.kaiji_18, R.drawable.kaiji_20, R.drawable.kaiji_22,
			R.drawable.kaiji_24, R.drawable.kaiji_26, R.drawable.kaiji_28,
			R.drawable.kaiji_30, R.drawable.kaiji_32, R.drawable.kaiji_34,
			R.drawable.kaiji_36, R.drawable.kaiji_38, R.drawable.kaiji_40,
			R.drawable.kaiji_42, R.drawable.kaiji_44, R.drawable.kaiji_46,
			R.drawable.kaiji_48, R.drawable.kaiji_50, R.drawable.kaiji_52,
			R.drawable.kaiji_54, R.drawable.kaiji_56, R.drawable.kaiji_58,
			R.drawable.kaiji_60, R.drawable.kaiji_62, R.drawable.kaiji_64,
			R.drawable.kaiji_66, R.drawable.kaiji_68, R.drawable.kaiji_70,
			R.drawable.kaiji_72, R.drawable.kaiji_74, R.drawable.kaiji_76,
			R.drawable.kaiji_78, R.drawable.kaiji_80 };

	SurfaceHolder holder;
	Bitmap mBg;
	Bitmap mBp;
	float left;
	Handler handler;

	public AnimationWelcome(Context context, float width, float height, Handler handler) {
		super(context);
		this.handler = handler;
		// Frame 0 is decoded here so the first loop pass has something to draw; after that, the
		// loop decodes frame i right after drawing frame i-1.
		mBp = BitmapFactory.decodeResource(getResources(), R.drawable.kaiji_2);
		holder = getHolder();
		holder.addCallback(this);

		Bitmap b = BitmapFactory
				.decodeResource(getResources(), R.drawable.start);

		float bw = b.getWidth();
		float bh = b.getHeight();
		// 宽缩小的倍数
		float ws = width / bw;
		float hs = height / bh;
		Matrix m = new Matrix();
		m.setScale(ws, hs);
		mBg = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m,
				false);

		// Centres the frame horizontally; for example, a 1080 wide view and a 400 wide frame give
		// 540-200=340.
		left = width / 2 - mBp.getWidth() / 2;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder h) {
		new Thread() {

			@Override
			public void run() {
				for (int i = 1; i <= StartImg.length; i++) {

					// 锁定画布
					Canvas canvas = holder.lockCanvas(null);
					// A null canvas means the surface is gone, so the loop stops early, but the
					// completion message is still sent.
					if (canvas == null) {
						break;
					}
					canvas.drawBitmap(mBg, 0, 0, null);
					canvas.drawBitmap(mBp, left, 0, null);
					// 解锁画布，更新内容
					holder.unlockCanvasAndPost(canvas);
					// 释放上一张图片所占的内存
					if (i < StartImg.length) {
						mBp.recycle();
						mBp = BitmapFactory.decodeResource(getResources(),
								StartImg[i]);
					}
				}
				handler.sendEmptyMessage(291);
			}
		}.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
