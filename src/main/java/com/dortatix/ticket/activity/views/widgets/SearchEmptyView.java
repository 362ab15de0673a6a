/*
 * Placeholder shown when a search finds nothing. It inflates its layout into itself, binds the
 * container and the text through ButterKnife, and routes visibility changes to the inner
 * container.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class SearchEmptyView extends LinearLayout {

    @Bind(R.id.text)
    TextView mTextView;

    @Bind(R.id.layout_empty)
    LinearLayout mContainerLayout;


    private Context mContext;
    private LinearLayout mLayout;
    private LayoutInflater mInflater;

    public SearchEmptyView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public SearchEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public SearchEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public void initView() {
        mLayout = (LinearLayout) mInflater.inflate(R.layout.view_empty_search, this);
        ButterKnife.bind(this, mLayout);
    }

    /**
     * Replaces View.setVisibility rather than extending it: the outer view keeps its own
     * visibility, and only the inner container is shown or hidden. initView must have bound
     * mContainerLayout before this is called.
     */
    @Override
    public void setVisibility(int visibility) {
        mContainerLayout.setVisibility(visibility);
    }

    /**
     * Sets a fixed apology saying that no suitable goods or shops were found.
     */
    public void setEmptyText() {
        mTextView.setText("抱歉, 没有找到合适的商品、商铺");
    }
}
