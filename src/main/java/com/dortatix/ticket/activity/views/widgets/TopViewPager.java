/*
 * Shows a horizontally paged banner with a row of indicator dots and optional timed auto-advance.
 * fillViewPager copies the supplied pages into mViewContainer, builds one dot per page and
 * refreshes the adapter, which serves pages straight from that list; page selection then marks the
 * matching dot. startAutoPlayer schedules a background task every three seconds that only posts a
 * message, and the handler advances the pager on the thread it was created on, wrapping from the
 * last page to the first. stopAutoPlayer shuts that executor down.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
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
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TopViewPager extends LinearLayout {


  private Context mContext;
  private LayoutInflater mInflater;
  private LinearLayout mLayout;
  /**
   * Holds one dot per page, in the same order as mViewContainer; setCurrentDot relies on that
   * index match.
   */
  private List<ImageView> mDotViews = new ArrayList<ImageView>();
  private List<View> mViewContainer = new ArrayList<View>();
  private static final String TAG = TopViewPager.class.getSimpleName();
  private ScheduledExecutorService mScheduledExecutorService;

  @Bind(R.id.layout_top) RelativeLayout mTopLayout;
  @Bind(R.id.viewpager) ViewPager mViewPager;
  @Bind(R.id.indicator) LinearLayout mIndicator;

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
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so a new list from
      // fillViewPager replaces the old page views.
      return POSITION_NONE;
    }
  };

  public TopViewPager(Context context) {
    super(context);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    initView();
  }

  public TopViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    initView();
  }

  public TopViewPager(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    initView();
  }
  
  
  public void  initView(){

    mLayout = (LinearLayout) mInflater.inflate(R.layout.view_viewpager_top, this);
    ButterKnife.bind(this, mLayout);
    
    // 为ViewPager添加页面改变事件监听
    mViewPager.setAdapter(mPageAdapter);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      
      @Override
      public void onPageSelected(int position) {
        setCurrentDot(position);
      }
      
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
        
      }
      
      @Override
      public void onPageScrollStateChanged(int arg0) {
        
      }
    });
  }

  @Override
  public void setVisibility(int visibility) {
    // Only the inner top layout's visibility changes; this view's own visibility is left as it
    // was.
    mTopLayout.setVisibility(visibility);
  }

  public void setTopLayoutParams(LayoutParams lp) {
    mTopLayout.setLayoutParams(lp);
  }

  public void fillViewPager(List<View> views) {
    // A null or empty list is ignored, leaving the current pages and dots in place.
    if(views != null && views.size() >0){
      mViewContainer.clear();
      mDotViews.clear();
      mIndicator.removeAllViews();
      LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      for(int i=0;i<views.size();i++){
        mViewContainer.add(views.get(i));
        ImageView dotView = new ImageView(mContext);
        dotView.setLayoutParams(lp);
        dotView.setImageResource(R.drawable.selector_dot);
        dotView.setPadding(5,0 , 5, 0);
        // Each dot stays disabled; afterwards only its selected state changes, through
        // setCurrentDot.
        dotView.setEnabled(false);
        mDotViews.add(dotView);
        mIndicator.addView(dotView);
      }
      // A single page shows no indicator; two or more pages show it.
      if (mIndicator.getChildCount() <= 1) {
        mIndicator.setVisibility(View.GONE);
      }else {
        mIndicator.setVisibility(View.VISIBLE);
      }
      mPageAdapter.notifyDataSetChanged();
      // The pager may keep its current index across refills, so the dot for that index is selected
      // at once instead of waiting for a page change; an index past the new list selects no dot.
      setCurrentDot(mViewPager.getCurrentItem());
    }
  }

  /**
   * 设置当前的引导页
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


  private class ScrollTask implements Runnable {

    @Override
    public void run() {
      synchronized (mViewPager) {
        // The task runs on the executor thread, so it touches no views and only sends an empty
        // message for the handler to act on.
        handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
      }
    }

  }

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (mViewContainer.isEmpty()) {
        return;
      }
      // Example: with 3 pages and current item 2, (2 + 1) % 3 = 0, so the pager wraps back to the
      // first page with a smooth scroll.
      int nextIndex = (mViewPager.getCurrentItem() + 1) %  mViewContainer.size();
      if (mViewContainer.size() > nextIndex) {
        mViewPager.setCurrentItem(nextIndex, true);
      }
    };

  };

  public void startAutoPlayer() {

    // Only the first call creates and schedules the executor, first tick after 1 second and then
    // every 3 seconds; later calls while the field is set do nothing.
    if(mScheduledExecutorService == null){
      mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
      // 1秒后开始，每3秒切换一次图片显示
      mScheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1,3, TimeUnit.SECONDS);
    }
    
  }

  public void stopAutoPlayer() {
    // shutdown stops further runs, but the field keeps the shut-down executor, so a later
    // startAutoPlayer sees it non-null and schedules nothing.
    if(mScheduledExecutorService!=null && !mScheduledExecutorService.isShutdown()){
      mScheduledExecutorService.shutdown();
    }
  }

}
