/*
 * A click flips the state, redraws and then tells the listener the new value; setSwitchStatus
 * changes the state and redraws without notifying.
 */
package com.dortatix.ticket.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点一下切换开/关并通知监听；开为绿色、滑块在右，关为灰色、滑块在左。
 */
public class SwitchView extends View implements View.OnClickListener {

	public interface OnSwitchChangeListener {
		void onSwitchChanged(boolean open);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean open;
	private OnSwitchChangeListener listener;

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setSwitchStatus(boolean open) {
		this.open = open;
		invalidate();
	}

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The state changes before the listener is called, so it receives the new value.
		setSwitchStatus(!open);
		if (listener != null) {
			listener.onSwitchChanged(open);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		paint.setColor(open ? Color.rgb(0x4c, 0xd9, 0x64) : Color.LTGRAY);
		// A corner radius of half the height makes the track a pill; the knob's radius is h/2-2, a
		// 2 px margin, so in a 100x40 view it sits at x 20 when off and 80 when on.
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(open ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
	}
}
