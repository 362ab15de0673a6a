/*
 * A ListView subclass that inflates the empty-state layout and binds its image, text and container
 * fields, but never adds that layout to itself. getAdapter always returns null and setSelection
 * does nothing, so callers of these two methods see no adapter and cause no selection change. The
 * three protected methods at the end throw AbstractMethodError when called.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class  EmptyInterestView extends ListView {

    /**
     * These fields point into mLayout, a layout this view does not display itself.
     */
    @Bind(R.id.img_empty)
    ImageView mEmptyImageView;
    @Bind(R.id.tv_empty)
    TextView mEmptyTextView;
    @Bind(R.id.layout_empty)
    LinearLayout mEmptyLayout;

    private LinearLayout mLayout;
    private Context mContext;
    /**
     * LayoutInflater
     */
    private LayoutInflater mInflater;
    /**
     * Each constructor sets mContext and mInflater before initView, which needs the inflater.
     */
    public EmptyInterestView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }
    /**
     * Returns null even after setAdapter, so code asking this view for its adapter always finds
     * none.
     */
    @Override
    public ListAdapter getAdapter() {
        return null;
    }
    @Override
    public void setSelection(int position) {}

    public EmptyInterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public EmptyInterestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public void initView() {
        // view_empty takes its layout params from this view but is not attached, as an adapter view takes no children.
        mLayout = (LinearLayout)mInflater.inflate(R.layout.view_empty,this,false);
        ButterKnife.bind(this,mLayout);
    }

    /**
     * AbstractMethodError is an Error, not an Exception, so a catch of Exception around a call to
     * these will not stop it.
     */
    protected void setSelectionInt(int position) {
        throw new AbstractMethodError();
    }

    protected void fillGap(boolean down) {
        throw new AbstractMethodError();
    }

    protected int findMotionRow(int y) {
        throw new AbstractMethodError();
    }
}
