/*
 * An ad overlay whose layout holds a background container, a cover image, a ViewPager and a row of
 * dots. setData adds one dot per item and installs a pager adapter. Each page loads its image
 * through MyProjectApi and opens its ad with UIUtils.openGlobalAds when tapped. A page change
 * listener moves the enabled state from the old dot to the new one. Tapping the close button or
 * the background hides the background container.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.CirCleBean;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class AdsView extends RelativeLayout  implements View.OnClickListener{
	private Context mContext;
	private LayoutInflater mInflater;
	private RelativeLayout mLayout;
	private RelativeLayout mBg;
	private ImageView mCoverBg;
	private ViewPager mLunboViewPager;
	private LinearLayout pointGroup;
	private ImageView mCloseView;
	private Animation mAnimation;
	
	/**
	 * Index of the last selected page, written by MyPageChangeListener.
	 */
	private int currentItem = 0; // 当前图片的索引号
	
	
	public AdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		initView();
	}
	
	public AdsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		initView();
	}
	
	public AdsView(Context context) {
		super(context);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		initView();
	}

	/**
	 * Inflating with this as the root returns this, so mLayout is the view itself.
	 */
	private void initView(){
		mLayout = (RelativeLayout) mInflater.inflate(
				R.layout.view_ads_main, this);
		mBg = (RelativeLayout) mLayout.findViewById(R.id.rl_bg);
		mCoverBg = (ImageView) mLayout.findViewById(R.id.cover);
		mLunboViewPager = (ViewPager) mLayout.findViewById(R.id.vp);
		pointGroup = (LinearLayout) mLayout.findViewById(R.id.point_group);
		mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ads_in);
		mCloseView = (ImageView) mLayout.findViewById(R.id.close);
		mCloseView.setOnClickListener(this);
		// This listener is replaced if setBgOnListener is called later.
		mBg.setOnClickListener(this);
	}
	
	/**
	 * dataList must not be null, because the loop calls size() before the adapter's null check
	 * could apply. Each call appends dots without removing earlier ones.
	 */
	public void setData(List<CirCleBean> dataList){
		for (int i = 0; i < dataList.size(); i++) {
			addDot(i);
		}
		mLunboViewPager.setAdapter(new MyPagerAdapter(mContext, dataList));
		mLunboViewPager.setAnimation(mAnimation);
		mLunboViewPager.setOnPageChangeListener(new MyPageChangeListener());
	}
	
	/**
	 * The enabled flag marks the current page's dot, so only dot 0 starts enabled, matching the
	 * pager's first page. The 25 margin is in pixels.
	 */
	public void addDot(int i) {
		ImageView point = new ImageView(mContext);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.rightMargin = 25;
		point.setLayoutParams(lp);
		point.setBackgroundResource(R.drawable.point_bg);
		
		if (i == 0) {
			point.setEnabled(true);
		} else {
			point.setEnabled(false);
		}
		
		pointGroup.addView(point);

	}
	
	/**
	 * The new listener replaces this view as the background's listener, so background taps no
	 * longer reach onClick's rl_bg branch.
	 */
	public void setBgOnListener(OnClickListener listner){
		mBg.setOnClickListener(listner);
	}
	
	public void setBgVisiable(int visiable){
		mCoverBg.setVisibility(visiable);
	}
	public void setViewPagerVisiable(int visiable){
		mLunboViewPager.setVisibility(visiable);
	}
	public void setLinerlayoutVisiable(int visiable){
		pointGroup.setVisibility(visiable);
	}
	
	/**
	 * The given visibility is applied to the cover, the pager and the dots, but not to mBg.
	 */
	public void setViewGone(int visiable){
		mCoverBg.setVisibility(visiable);
		mLunboViewPager.setVisibility(visiable);
		pointGroup.setVisibility(visiable);
	}
	class MyPagerAdapter extends PagerAdapter {
		private Context mContext;
		private List<CirCleBean> dataList ;
		public MyPagerAdapter(Context context,List<CirCleBean> dataLists){
			this.dataList = dataLists;
			this.mContext = context;
		}
		@Override
		public int getCount() {
			// A null list yields zero pages.
			if(dataList==null)return 0;
			return dataList.size();
		}
		
		public CirCleBean getItem(int position){
			if(dataList==null||dataList.size()==0) return null;
			return dataList.get(position);
		}
		
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			// The object is the page view returned by instantiateItem, so it is removed from the
			// pager directly.
			RelativeLayout view = (RelativeLayout) arg2;
			((ViewPager) arg0).removeView(view);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = View.inflate(mContext, R.layout.item_ads_main_viewpager, null);
			
			// The page position is also stored on the image view under tag_global_ads_image, so
			// the click handler can recover it. The size check keeps the lookup inside the list.
			view.setTag(Integer.valueOf(position));
			//image view
			final CirCleBean advData = getItem(position);
			if(advData!=null){
				RoundImageView imageView = (RoundImageView) view.findViewById(R.id.imageView1);
				//tag
				imageView.setTag(R.id.tag_global_ads_image,Integer.valueOf(position));
				if(Utils.notEmpty(advData.getImgUrl())){
					// The first size argument is 250 dp in pixels, rounded by adding 0.5 before
					// truncation; for example, at density 2.0 it is 500.5, which becomes 500. The
					// second is the screen height.
					MyProjectApi.getInstance().setGlideImgAndGif(mContext, advData.getImgUrl(), imageView,R.mipmap.img_default,
							(int) (250.0f * Utils.getScreenDensity(mContext) + 0.5f),Utils.getScreenHeight(mContext));
				}
				//actions
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int internalPosition = (Integer)v.getTag(R.id.tag_global_ads_image);
						if(dataList.size()>internalPosition){
							final CirCleBean advDataTemp = dataList.get(internalPosition);
							UIUtils.openGlobalAds(mContext, advDataTemp);
						}
					}
				});
				//add
				container.addView(view, 0);
			}
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is its own view, which instantiateItem returns.
			return arg0 == arg1;
		}
	}
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		
		/**
		 * This starts at 0 to match dot 0 being enabled in addDot.
		 */
		private int oldPosition = 0;

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int position) {
			currentItem = position;

			// For example, moving from page 0 to page 2 enables dot 2, disables dot 0 and records
			// 2 as the old position.
			pointGroup.getChildAt(position).setEnabled(true);
			pointGroup.getChildAt(oldPosition).setEnabled(false);
			// 更新oldPosition
			oldPosition = position;
		}
	}
	
	@Override
	public void onClick(View v) {
		// The close button and the background both remove mBg with GONE.
		switch(v.getId()){
			case R.id.close:{
				mBg.setVisibility(View.GONE);
				break;
			}
			case R.id.rl_bg:{
				mBg.setVisibility(View.GONE);
				break;
			}
			default:{
				break;
			}
		}
		
	}
}
