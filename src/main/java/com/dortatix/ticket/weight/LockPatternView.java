/*
 * Touch events build the pattern: a down clears it and starts afresh, moves add each newly hit
 * cell once, and an up hands a copy to the listener; onDraw redraws from the same list and the
 * current display mode on each invalidate.
 */
package com.dortatix.ticket.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的 3x3 点阵：手指划过的点依次连成图案，抬起时交给监听（onPatternDetected）。
 * 图案按显示模式着色：Correct 绿、Wrong 红。
 */
public class LockPatternView extends View {

	public enum DisplayMode {
		Correct, Wrong
	}

	/** 点阵里的一个点 */
	public static class Cell {
		private final int row;
		private final int column;

		/**
		 * Package-private, so cells come only from the view's own grid; Cell has no equals, so
		 * contains compares these single instances by identity.
		 */
		Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	/**
	 * One Cell per position, created once in the constructor and reused, which keeps identity
	 * comparison in pattern valid.
	 */
	private final Cell[][] cells = new Cell[3][3];
	private final List<Cell> pattern = new ArrayList<Cell>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener listener;
	private DisplayMode mode = DisplayMode.Correct;
	private boolean tactileFeedback;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				cells[r][c] = new Cell(r, c);
			}
		}
		// Stroke width 8 applies to both the outlined circles and the connecting lines.
		paint.setStrokeWidth(8);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedback = enabled;
	}

	public void setDisplayMode(DisplayMode mode) {
		this.mode = mode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		// Clearing also resets the colour to Correct, so a Wrong display does not carry into the
		// next attempt.
		mode = DisplayMode.Correct;
		invalidate();
		if (listener != null) {
			listener.onPatternCleared();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch discards the previous pattern and any Wrong colouring before its first
			// cell is tested.
			pattern.clear();
			mode = DisplayMode.Correct;
			if (listener != null) {
				listener.onPatternStart();
			}
			addCellAt(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_MOVE:
			addCellAt(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_UP:
			// A touch that hit no cell reports nothing; the listener gets a copy, so changing it
			// does not affect the view.
			if (!pattern.isEmpty() && listener != null) {
				listener.onPatternDetected(new ArrayList<Cell>(pattern));
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void addCellAt(float x, float y) {
		float w = getWidth() / 3f, h = getHeight() / 3f;
		int c = (int) (x / w), r = (int) (y / h);
		// Touches outside the view give a row or column outside 0-2 and are dropped.
		if (r < 0 || r > 2 || c < 0 || c > 2) {
			return;
		}
		// 只在点的圆圈内才算划到
		float dx = x - (c + 0.5f) * w, dy = y - (r + 0.5f) * h, radius = Math.min(w, h) / 3;
		Cell cell = cells[r][c];
		// In a 300x300 view cells are 100 wide with radius 33.3 and the first centre at (50,50): a
		// touch at (80,50) is 30 away and hits, one at (90,50) is 40 away and misses; used cells
		// are never added twice.
		if (dx * dx + dy * dy > radius * radius || pattern.contains(cell)) {
			return;
		}
		pattern.add(cell);
		if (tactileFeedback) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (listener != null) {
			listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() / 3f, h = getHeight() / 3f, radius = Math.min(w, h) / 3;
		int color = mode == DisplayMode.Wrong ? Color.RED : Color.GREEN;
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				// Selected cells are filled in the mode colour; the others are drawn as white
				// outlines.
				paint.setStyle(pattern.contains(cells[r][c]) ? Paint.Style.FILL : Paint.Style.STROKE);
				paint.setColor(pattern.contains(cells[r][c]) ? color : Color.WHITE);
				canvas.drawCircle((c + 0.5f) * w, (r + 0.5f) * h, radius, paint);
			}
		}
		paint.setColor(color);
		// Lines join consecutive cells in the order they were added, so a one-cell pattern draws
		// none.
		for (int i = 1; i < pattern.size(); i++) {
			Cell a = pattern.get(i - 1), b = pattern.get(i);
			canvas.drawLine((a.column + 0.5f) * w, (a.row + 0.5f) * h, (b.column + 0.5f) * w, (b.row + 0.5f) * h, paint);
		}
	}
}
