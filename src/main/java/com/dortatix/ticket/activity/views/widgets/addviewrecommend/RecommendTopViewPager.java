/*
 * Builds a recommendation header with three parts: a swipeable pager of caller-supplied pages, a
 * dot indicator that tracks the selected page, and a flipper that cycles its own set of views on a
 * timer. fillViewPager and fillViewFlipper load the content. The pager's adapter reads the shared
 * mViewContainer list, and mDotViews is kept index-aligned with it. Auto-advance runs on a
 * background scheduled executor whose task only posts a message, and handler then moves the pager
 * on its own thread. Tapping the flipper opens merchant details when the shown view carries a
 * MerchantCashback tag.
 */
package com.dortatix.ticket.activity.views.widgets.addviewrecommend;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.models.pojo.MerchantCashback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RecommendTopViewPager extends LinearLayout {
    private static final String TAG = RecommendTopViewPager.class.getSimpleName();

    private LayoutInflater mInflater;

    private Context mContext;
    private LinearLayout mLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    LinearLayout mIndicator;
    @Bind(R.id.viewflipper)
    MyViewFlipper mFlipper;
    @Bind(R.id.layout_top)
    LinearLayout mTopLayout;  //  最外层的layout

    //轮播Task
    private ScheduledExecutorService mScheduledExecutorService;

    /**
     * Dots in page order; index i belongs to page i of mViewContainer.
     */
    private List<ImageView> mDotViews = new ArrayList<ImageView>();
    private List<View> mViewContainer = new ArrayList<View>();

    /**
     * Each page view is added and returned as is, so the view itself is the page key, which is why
     * isViewFromObject compares by identity.
     */
    private PagerAdapter mPageAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViewContainer.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(mViewContainer.get(position));
            return mViewContainer.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a
        // refill shows the new views instead of the ones already attached.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };


    //动态set当前Item
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread whose Looper the no-argument Handler bound to when it was
            // created, normally the UI thread, so the pager is changed there and not on the
            // executor thread. The next page wraps around: with 3 pages and current item 2,
            // (2+1)%3 gives 0.
            if (mViewPager != null && mViewContainer.size() > 0) {
                int currentItem = (mViewPager.getCurrentItem() + 1) % mViewContainer.size();
                if (mViewContainer.size() > currentItem) {
                    mViewPager.setCurrentItem(currentItem, true);
                }
            }
        }
    };

    public RecommendTopViewPager(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public RecommendTopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public RecommendTopViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public void initView() {
        // The inflate and bind must come first, because the adapter, the page listener and the
        // flipper click below all use the bound fields.
        mLayout = (LinearLayout) mInflater.inflate(R.layout.view_viewpager_top_recommend, this);
        ButterKnife.bind(this, mLayout);
        mViewPager.setAdapter(mPageAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int currentPosition) {
                // Fires for both user swipes and handler-driven moves, so the dots follow either.
                setCurrentDot(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        mFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof ViewFlipper) {
                    ViewFlipper temp = (ViewFlipper) view;
                    if (temp != null) {
                        View v = temp.getCurrentView();
                        if (v != null) {
                            Object obj = v.getTag();
                            // Only a view tagged with a MerchantCashback navigates. Other tags, or
                            // no tag, make the tap do nothing. The merchant id is sent under the
                            // merchant_id extra.
                            if (obj != null && obj instanceof MerchantCashback) {
                                MerchantCashback cashback = (MerchantCashback) obj;
                                Intent intent = new Intent(mContext, MerchantDetailsActivity.class);
                                intent.putExtra("merchant_id", cashback.merchantId);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies the visibility to the inner top layout, not to this view itself.
     */
    @Override
    public void setVisibility(int visibility) {
        mTopLayout.setVisibility(visibility);
    }

    public void setTopLayoutParams(LayoutParams params) {
        mTopLayout.setLayoutParams(params);
    }

    /**
     * 填充ViewFlipper
     *
     * @param views
     */
    public void fillViewFlipper(List<View> views) {
        // A null or empty list is ignored and keeps the current flipper children. Flipping every
        // 2000 ms starts only when there are at least two children.
        if (views != null && views.size() > 0) {
            mFlipper.removeAllViews();
            for (int i = 0; i < views.size(); i++) {
                mFlipper.addView(views.get(i));
            }

            if (mFlipper.getChildCount() > 1) {
                mFlipper.setInAnimation(mContext, R.anim.slide_fade_in);
                mFlipper.setOutAnimation(mContext, R.anim.slide_fade_out);
                mFlipper.setFlipInterval(2000);
                mFlipper.startFlipping();
            }
        }
    }

    /**
     * 填充ViewPager
     *
     * @param views
     */
    public void fillViewPager(List<View> views) {
        // Null or empty input leaves the old pages and dots in place. Otherwise pages and dots are
        // rebuilt together, one disabled dot per page, and the indicator is hidden when there is
        // only one page.
        if (views != null && views.size() > 0) {
            mViewContainer.clear();
            mDotViews.clear();
            mIndicator.removeAllViews();
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < views.size(); i++) {
                mViewContainer.add(views.get(i));

                ImageView dot = new ImageView(mContext);
                dot.setLayoutParams(params);
                dot.setImageResource(R.drawable.selector_dot);
                dot.setPadding(5, 0, 5, 0);
                dot.setEnabled(false);
                mDotViews.add(dot);

                mIndicator.addView(dot);
            }

            if (mIndicator.getChildCount() <= 1) {
                mIndicator.setVisibility(View.GONE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);
            }

            mPageAdapter.notifyDataSetChanged();
            setCurrentDot(mViewPager.getCurrentItem());
        }
    }

    /**
     * Selects the dot at page and deselects all others, so a page outside the list leaves no dot
     * selected.
     */
    private void setCurrentDot(int page) {
        for (int i = 0; i < mDotViews.size(); i++) {
            if (i == page) {
                mDotViews.get(i).setSelected(true);
            } else {
                mDotViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * At most one executor exists, so repeat calls while it runs do nothing. The first tick comes
     * after 1 second, then one every 3 seconds.
     */
    public void startAutoPlayer() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            mScheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3, TimeUnit.SECONDS);
        }
    }

    /**
     * Shutdown stops further ticks, but a message already posted to handler can still advance the
     * pager once.
     */
    public void stopAutoPlayer() {
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdown();
        }
        // allow startAutoPlayer to create a new executor later
        mScheduledExecutorService = null;
    }

    private class ScrollTask implements Runnable {
        public void run() {
            synchronized (mViewPager) {
                // Only posts an empty message; the page change itself happens in handleMessage.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

}
