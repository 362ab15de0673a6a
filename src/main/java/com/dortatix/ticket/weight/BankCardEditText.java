/*
 * EditText for card numbers that rewrites its text into groups of four digits separated by spaces,
 * and shows a clear icon on the right while there is text. Each user edit runs afterTextChanged
 * twice. The first pass rebuilds the spaced text in mInputText and calls setText, which re-enters
 * the watcher with isUpdate false, so the second pass only moves the cursor. onClick records the
 * cursor position in mClick, and the second pass shifts it past the inserted spaces.
 */
package com.dortatix.ticket.weight;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class BankCardEditText extends EditText implements View.OnClickListener {

	private final String TAG = "BankCardEditText";
	/**
	 * Holds the last non-null right drawable, so hiding the icon by passing null does not lose it.
	 */
	private Drawable dRight;
	private Rect rBounds;
	private int mBefore;
	private StringBuffer mInputText;
	/**
	 * True while waiting for a user edit; false only between the formatting setText and the
	 * watcher pass it triggers.
	 */
	private boolean isUpdate = true;
	private int mClick;
	/**
	 * 1 when the last edit grew the text and 2 when it shrank; an edit that keeps the same length
	 * leaves the previous value.
	 */
	private int mState;

	public BankCardEditText(Context context) {
		super(context);
		initEditText();
	}

	public BankCardEditText(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initEditText();
	}

	public BankCardEditText(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
		initEditText();
	}

	private void initEditText() {
		setEditTextDrawable();
		isUpdate = true;
		mInputText = new StringBuffer();
		setOnClickListener(BankCardEditText.this);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				mBefore = s.length();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setEditTextDrawable();
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.length() > mBefore) {
					mState = 1;
				} else if (editable.length() < mBefore) {
					mState = 2;
				}
				if (isUpdate) {
					mInputText.delete(0, mInputText.length());
				}
				if (!isUpdate || "".equals(editable.toString())) {
					isUpdate = true;
					if (mClick != 0) {
						switch (mState) {
						case 1:
							// Positions 4, 9, 14 sit just before a space, so typing there jumps
							// over the space; for example, 4 becomes 6.
							if (4 == (mClick % 5)) {
								mClick += 2;
							} else {
								mClick += 1;
							}
							break;
						case 2:
							// Deleting just after a space, for example at 6, jumps back over it to
							// 4.
							if (4 < mClick && 1 == (mClick % 5)) {
								mClick -= 2;
							} else {
								if (mClick > 0) {
									mClick -= 1;
								}
							}
							break;
						default:
							break;
						}
						setSelection(mClick);
					} else {
						setSelection(editable.length());
					}
				} else {
					isUpdate = false;
					String str = editable.toString().replaceAll(" ", "");
					mInputText.append(str);
					// Spaces are inserted from the back so earlier insertion points stay valid.
					// For "12345678", nothing goes at the end and a space goes at 4, giving "1234
					// 5678"; "123456" gives "1234 56".
					int index = mInputText.length()/ 4 * 4;
					int yu = mInputText.length()%4;
					for (int i = index; i > 0; i=i-4) {
						if(yu!=0){
							mInputText.insert(i, " ");
						}else{
							yu = 1;
						}
					}
					setText(mInputText.toString());
				}
			}
		});
	}

	/**
	 * Returns the digits without spaces from the buffer, not from the visible text.
	 */
	public String getSpaceText() {
		return mInputText.toString().replaceAll(" ", "");
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		if (BankCardEditText.this.hasFocus()) {
			if (BankCardEditText.this.getText().toString().length() == 0) {
				setCompoundDrawables(null, null, null, null);
			} else {
				setCompoundDrawables(null, null, dRight, null);
			}
		} else {
			setCompoundDrawables(null, null, null, null);
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	private void setEditTextDrawable() {
		if (BankCardEditText.this.getText().toString().length() == 0) {
			setCompoundDrawables(null, null, null, null);
		} else {
			setCompoundDrawables(null, null, dRight, null);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		dRight = null;
		rBounds = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dRight != null && event.getAction() == MotionEvent.ACTION_UP) {
			rBounds = dRight.getBounds();
			int x = (int) event.getX();
			// A release within three icon widths of the right edge clears the text and turns the
			// event into a cancel before the base class sees it.
			if (x > BankCardEditText.this.getWidth() - 3 * rBounds.width()) {
				BankCardEditText.this.setText("");
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		if (right != null) {
			dRight = right;
		}
		super.setCompoundDrawables(left, top, right, bottom);
	}

	@Override
	public void onClick(View v) {
		mClick = getSelectionStart();
		// A cursor at 5, 10 and so on sits just after a space, so it is moved back to before the
		// space.
		if(mClick!=0&&mClick%5==0){
			mClick = mClick-1;
			setSelection(mClick);
		}
	}
}
