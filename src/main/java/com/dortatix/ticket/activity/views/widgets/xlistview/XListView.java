/*
 * Wraps a ListView with a header whose inner layout height follows a downward pull and a footer
 * whose bottom padding follows an upward pull, both at 1/OFFSET_RADIO of the finger's movement.
 * onTouchEvent tracks the raw Y between events and grows or shrinks the header or footer. On
 * release it compares the pulled size with mRefreshHeight to start a refresh or a load.
 * mPullRefreshing and mPullLoading block a second start until stopRefresh or stopLoadMore clears
 * them. The list registers itself as its own scroll listener and forwards events to the caller's
 * listener.
 */
package com.dortatix.ticket.activity.views.widgets.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a load-more footer. Pulling the header past its
 * refresh height and releasing calls onRefresh; tapping the footer, or pulling it up far enough,
 * calls onLoadMore. The caller ends each with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The finger-to-pull ratio: a 90 px move changes the header or footer by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no earlier touch point is known.
     */
    private float mLastY = -1;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderView;
    private LinearLayout mHeaderContent;
    private TextView mHeaderHintView;
    private TextView mHeaderTimeView;
    private int mHeaderHeight;
    /**
     * 60 dp, for example 120 px at density 2, so the finger must travel more than 216 px to pass
     * it.
     */
    private int mRefreshHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private TextView mFooterHintView;
    /**
     * False by default, so the footer stays hidden until setPullLoadEnable(true) is called.
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mFooterAdded = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super so the override below does not capture this; the list receives scroll events
        // itself and forwards them.
        super.setOnScrollListener(this);
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);

        // ListView measures a header of height 0 unbounded, so the visible height is set on an inner layout.
        mHeaderView = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderHintView = new TextView(context);
        mHeaderHintView.setText("下拉刷新");
        mHeaderTimeView = new TextView(context);
        mHeaderTimeView.setTextSize(12);
        mHeaderContent.addView(mHeaderHintView);
        mHeaderContent.addView(mHeaderTimeView);
        mHeaderView.addView(mHeaderContent);
        setHeaderHeight(0);
        addHeaderView(mHeaderView);

        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterHintView = new TextView(context);
        int padding = mRefreshHeight / 4;
        mFooterHintView.setPadding(padding, padding, padding, padding);
        mFooterHintView.setText("查看更多");
        mFooterHintView.setVisibility(View.GONE);
        mFooterView.addView(mFooterHintView);
        mFooterHintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it stays below the rows.
        if (!mFooterAdded) {
            // Keeps a later setAdapter call from adding the footer a second time.
            mFooterAdded = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mPullLoading = false;
        mFooterHintView.setText("查看更多");
        mFooterHintView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHintView.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHintView.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTimeView.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the caller's listener instead of replacing this one, which keeps the forwarding
        // working.
        mScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        // Negative heights from an upward pull are clamped to 0.
        mHeaderHeight = Math.max(height, 0);
        mHeaderContent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    private void setFooterPull(int distance) {
        // The bottom padding is the pull distance, and it is clamped to 0 in the same way.
        mFooterView.setPadding(0, 0, 0, Math.max(distance, 0));
    }

    private void startLoadMore() {
        // Shared by the footer tap and the release check, so a load starts only once until
        // stopLoadMore.
        if (mEnablePullLoad && !mPullLoading) {
            mPullLoading = true;
            mFooterHintView.setText("正在加载...");
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    private void invokeOnScrolling() {
        if (mScrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) mScrollListener).onXScrolling(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move that arrives with no baseline since the last reset then gives a delta of 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Position 0 is the header, so this applies only when the top of the list is in
                // view, and only while pulling down or while the header is already open.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderHeight > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (mHeaderHeight + deltaY / OFFSET_RADIO));
                    mHeaderHintView.setText(mHeaderHeight > mRefreshHeight ? "松开刷新数据" : "下拉刷新");
                    invokeOnScrolling();
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (mFooterView.getPaddingBottom() > 0 || deltaY < 0)) {
                    // The footer is the last item, so this applies at the bottom; an upward move
                    // has a negative delta and grows the padding.
                    setFooterPull((int) (mFooterView.getPaddingBottom() - deltaY / OFFSET_RADIO));
                    mFooterHintView.setText(mFooterView.getPaddingBottom() > mRefreshHeight ? "松开载入更多" : "查看更多");
                    invokeOnScrolling();
                }
                break;
            // Every other action, including up and cancel, ends the gesture.
            default:
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && mHeaderHeight > 0) {
                    // For example, at density 2 a 130 px header passes the 120 px limit, starts a
                    // refresh and is held at 120 px, while a 100 px header snaps back to 0.
                    if (mHeaderHeight > mRefreshHeight) {
                        mPullRefreshing = true;
                        mHeaderHintView.setText("正在加载...");
                        setHeaderHeight(mRefreshHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (mFooterView.getPaddingBottom() > 0) {
                    if (mFooterView.getPaddingBottom() > mRefreshHeight) {
                        startLoadMore();
                    }
                    // The footer always springs back after release, whether or not a load started.
                    setFooterPull(0);
                }
                break;
        }
        // The list still handles each event itself, so normal scrolling goes on during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * A scroll listener that also hears when the header or footer is pulled.
     */
    public interface OnXScrollListener extends OnScrollListener {
        /**
         * Called on each move that changes the header or footer.
         */
        void onXScrolling(View view);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
