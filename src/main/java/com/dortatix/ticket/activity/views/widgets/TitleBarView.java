/*
 * Inflates the title bar layout directly into this RelativeLayout and keeps references to its five
 * children, which the setters then change. The fields are package-visible, so a subclass in this
 * package such as TitleSelectBarView can reach mTitleView. The visibility setters take
 * View.VISIBLE, INVISIBLE or GONE.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;

/**
 * Title bar: left button, title, right button (text or image), a second right image button and a
 * bottom line. Its children come from view_title_bar.
 */
public class TitleBarView extends RelativeLayout {

    ImageView mLeftBtn;
    TextView mTitleView;
    TextView mRightBtn;
    ImageView mRightBtnTwo;
    View mBottomLine;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_title_bar, this);
        mLeftBtn = (ImageView) findViewById(R.id.title_bar_left);
        mTitleView = (TextView) findViewById(R.id.title_bar_title);
        mRightBtn = (TextView) findViewById(R.id.title_bar_right);
        mRightBtnTwo = (ImageView) findViewById(R.id.title_bar_right_two);
        mBottomLine = findViewById(R.id.title_bar_line);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    /**
     * Takes a colour or drawable resource id.
     */
    public void setBackground(int resId) {
        // The int parameter makes this an overload of View.setBackground(Drawable), not an
        // override.
        setBackgroundResource(resId);
    }

    public void setBottomLineVisiable(int visibility) {
        mBottomLine.setVisibility(visibility);
    }

    public void setLeftBtnRes(int resId) {
        mLeftBtn.setImageResource(resId);
    }

    public void setLeftBtnVisiable(int visibility) {
        mLeftBtn.setVisibility(visibility);
    }

    public void setLeftBtnListener(OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    /**
     * -1 (or 0) leaves the right button without a background picture: the older screens pass -1 with a title.
     */
    public void setRightBtnRes(int resId) {
        // The right button is a TextView, so the picture goes on its background; for example, -1
        // becomes 0, which removes any background.
        mRightBtn.setBackgroundResource(resId > 0 ? resId : 0);
    }

    public void setRightBtnTitle(String title) {
        mRightBtn.setText(title);
    }

    public String getRightTitle() {
        return mRightBtn.getText().toString();
    }

    public void setRightBtnVisiable(int visibility) {
        mRightBtn.setVisibility(visibility);
    }

    public void setRightBtnListener(OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    public void setRightBtnTwoRes(int resId) {
        // Unlike the first right button, this one takes the picture as its image, not as its
        // background.
        mRightBtnTwo.setImageResource(resId);
    }

    public void setRightBtnTwoVisiable(int visibility) {
        mRightBtnTwo.setVisibility(visibility);
    }

    public void setRightBtnTwoEnable(boolean enable) {
        // A disabled button ignores taps but stays visible.
        mRightBtnTwo.setEnabled(enable);
    }

    public void setRightTwoBtnListener(OnClickListener listener) {
        mRightBtnTwo.setOnClickListener(listener);
    }
}
