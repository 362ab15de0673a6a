/*
 * Builds six single-character numeric password fields in a row. Each field has a watcher and a key
 * listener that share the mEdits array through a captured index. Typing a digit moves focus
 * forward, and on the last box the watcher joins all six texts and passes them to the listener.
 * Pressing delete on an empty box clears the previous box and steps back. clear_edit, clear_focuse
 * and clearLastFouse let the caller empty the boxes and move the focus.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Six one-digit boxes for the pay password. Focus moves to the next box as each digit is typed and
 * back on delete; the sixth digit hands the whole password to the listener.
 */
public class SixPwdView extends LinearLayout {

    /**
     * Array order is input order; getPassword joins the boxes from 0 to 5.
     */
    private EditText[] mEdits = new EditText[6];
    private SixPwdListener mListener;

    public SixPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < mEdits.length; i++) {
            final int index = i;
            EditText edit = new EditText(context);
            edit.setGravity(Gravity.CENTER);
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // Limits each box to one character.
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text means a box was cleared, including by clear_edit or by the delete
                    // handling, so focus stays where it is.
                    if (s.length() == 0) {
                        return;
                    }
                    if (index < mEdits.length - 1) {
                        mEdits[index + 1].requestFocus();
                    } else if (mListener != null) {
                        // If an earlier box is empty at this point, the string has fewer than six
                        // characters.
                        mListener.onInputComplete(getPassword());
                    }
                }
            });
            edit.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of delete counts, so one press steps back once; the first
                    // box has nothing before it.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && mEdits[index].length() == 0 && index > 0) {
                        // Clearing the previous box fires its watcher with empty text, which
                        // returns without moving focus.
                        mEdits[index - 1].setText("");
                        mEdits[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            mEdits[i] = edit;
            // A width of 0 with weight 1 gives the six boxes equal shares of the row in the
            // default horizontal orientation.
            addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private String getPassword() {
        StringBuilder sb = new StringBuilder();
        for (EditText edit : mEdits) {
            sb.append(edit.getText());
        }
        return sb.toString();
    }

    public void setListener(SixPwdListener listener) {
        mListener = listener;
    }

    public void clear_focuse() {
        for (EditText edit : mEdits) {
            edit.clearFocus();
        }
    }

    public void clear_edit() {
        for (EditText edit : mEdits) {
            edit.setText("");
        }
    }

    /**
     * Puts the focus back on the first box, ready for a new password.
     */
    public void clearLastFouse() {
        mEdits[mEdits.length - 1].clearFocus();
        mEdits[0].requestFocus();
    }

    public interface SixPwdListener {
        void onInputComplete(String passWord);
    }
}
