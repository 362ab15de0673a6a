/*
 * Shows a header of ad images in a flipper with a dot indicator. It flips automatically every two
 * seconds and also on horizontal flings. loadAdsImageViews turns a CirCleBean list into ImageViews
 * tagged with their list index, and fillViewFlipper installs them, rebuilds the dots and creates
 * the gesture detector. That index tag ties the parts together: the in-animation listener and
 * onFling read it to select a dot, and the click listener reads it to open the matching entry of
 * mAdvDataList. Until the first fill, the flipper holds a single default image and touches go
 * unhandled.
 */
package com.dortatix.ticket.activity.views.widgets.addviewrecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.CirCleBean;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TopSlideView extends LinearLayout implements GestureDetector.OnGestureListener {

    /**
     * Fling limits: horizontal travel must exceed 120 px at more than 200 px/s, and vertical drift
     * above 250 px cancels the fling.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private static final int SWIPE_MAX_OFF_PATH = 250;

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout mLayout;
    @Bind(R.id.viewflipper)
    MyViewFlipper mFlipper;
    @Bind(R.id.indicator)
    LinearLayout mIndicator;
    @Bind(R.id.layout_top)
    RelativeLayout mTopLayout;  //  最外层的layout

    private GestureDetector mGestureDetector;
    private List<ImageView> mDotViews;
    /**
     * Ad entries whose positions match the index tags on the flipper's images; the click listener
     * reads them.
     */
    private List<CirCleBean> mAdvDataList;
    /**
     * Kept so onFling can attach it again to the new in-animation it loads on each fling.
     */
    private Animation.AnimationListener mInAnimListener;

    public TopSlideView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public TopSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public TopSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public void initView() {
        mLayout = (LinearLayout) mInflater.inflate(R.layout.view_slide_top, this);
        ButterKnife.bind(this, mLayout);

        // Placeholder shown before any ads load. It has no index tag, so clicking it does nothing.
        ImageView img = new ImageView(mContext);
        img.setImageResource(R.mipmap.img_default);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        mFlipper.addView(img);

        mFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof ViewFlipper) {
                    ViewFlipper temp = (ViewFlipper) view;
                    if (temp != null) {
                        // The current child is cast to ImageView, so a click on a child of any
                        // other type throws.
                        ImageView img = (ImageView) temp.getCurrentView();
                        if (img != null) {
                            Object obj = img.getTag(R.id.tag_shopping_top_image);
                            if (obj != null) {
                                int position = (Integer) obj;
                                // The index is checked against the current list, so an index
                                // beyond the end of a shorter list is ignored.
                                if (mAdvDataList != null && mAdvDataList.size() > position) {
                                    UIUtils.openAds(mContext, mAdvDataList.get(position), "");
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    public void setVisibility(int visibility) {
        // Applies the visibility to the inner top layout, not to this view itself.
        mTopLayout.setVisibility(visibility);
    }

    public void setTopLayoutParams(LayoutParams params) {
        mTopLayout.setLayoutParams(params);
    }

    public ViewFlipper getViewFlipper() {
        return mFlipper;
    }

    public void loadAdsImageViews(List<CirCleBean> advDataList) {
        // The list is stored even when it is null or empty, but then nothing is rebuilt and the
        // old images stay. Each image gets a plain tag holding its URL and a keyed tag holding its
        // index i.
        mAdvDataList = advDataList;
        if (mAdvDataList != null && mAdvDataList.size() > 0) {
            List<View> views = new ArrayList<View>();
            for (int i = 0; i < mAdvDataList.size(); i++) {
                ImageView imgView = new ImageView(mContext);
                imgView.setTag(mAdvDataList.get(i).getImgUrl());
                imgView.setTag(R.id.tag_shopping_top_image, i);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                MyProjectApi.getInstance().diaplayImage(mAdvDataList.get(i).getImgUrl(), imgView, 0, 0);
                views.add(imgView);
            }
            fillViewFlipper(views);
        }
    }

    /**
     * Null or empty input is ignored. The gesture detector is created here, so flings only work
     * after the first non-empty fill.
     */
    public void fillViewFlipper(List<View> views) {
        if (views != null && views.size() > 0) {
            mIndicator.removeAllViews();
            mFlipper.removeAllViews();
            mGestureDetector = new GestureDetector(mContext, this);

            mDotViews = new ArrayList<ImageView>();
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < views.size(); i++) {
                mFlipper.addView(views.get(i));

                ImageView dot = new ImageView(mContext);
                dot.setLayoutParams(params);
                dot.setImageResource(R.drawable.selector_dot);
                dot.setPadding(5, 0, 5, 0);
                dot.setEnabled(false);
                mDotViews.add(dot);
                mIndicator.addView(dot);
            }
            // With two or more children, flipping starts only if the first child is an ImageView;
            // a single child hides the dots.
            if (mFlipper.getChildCount() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
                View view = mFlipper.getChildAt(0);
                if (view instanceof ImageView) {
                    mFlipper.setInAnimation(mContext, R.anim.slide_left_in);
                    mFlipper.setOutAnimation(mContext, R.anim.slide_left_out);
                    mFlipper.setFlipInterval(2000);
                    mFlipper.startFlipping();
                }
            } else {
                mIndicator.setVisibility(View.GONE);
            }
            // The in-animation set at this point, and those set on fling, get the listener. It
            // expects every child to be an ImageView carrying an Integer index tag.
            Animation anim = mFlipper.getInAnimation();
            if (anim != null) {
                anim.setAnimationListener(mInAnimListener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        Object obj = ((ImageView) mFlipper.getCurrentView()).getTag(R.id.tag_shopping_top_image);
                        int page = (Integer) obj;
                        setCurrentDot(page);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });
            }
            // Starts on the first dot, which matches the first child added.
            setCurrentDot(0);
        }
    }

    private void setCurrentDot(int page) {
        // Selects the dot at page and deselects all others; a page outside the list leaves no dot
        // selected.
        for (int i = 0; i < mDotViews.size(); i++) {
            if (i == page) {
                mDotViews.get(i).setSelected(true);
            } else {
                mDotViews.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mFlipper != null) {
            mFlipper.onDetachedFromWindow();
        }
    }

    /**
     * GestureDetector重载函数
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first fill there is no detector, and touches are reported as unhandled.
        if (mGestureDetector != null) {
            return mGestureDetector.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * 当按下击屏时
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // Makes the flipper clickable again on each touch down, undoing the switch-off in onFling,
        // and returns false.
        mFlipper.setClickable(true);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mFlipper.setClickable(false);
        try {
            // Example: a swipe from x=500 to x=300 with vertical drift 40 and velocityX -800
            // passes all three checks (40<=250, 500-300=200>120, 800>200), so showNext runs. A
            // drift of 300 returns here before any flip.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                return false;
            }
            // right to left swipe
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // Loading the animation creates a new Animation object, so the shared listener
                // must be attached again or flips done by fling would not update the dots when the
                // animation starts.
                mFlipper.setInAnimation(mContext, R.anim.slide_left_in);
                mFlipper.getInAnimation().setAnimationListener(mInAnimListener);
                mFlipper.setOutAnimation(mContext, R.anim.slide_left_out);
                mFlipper.showNext();
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                mFlipper.setInAnimation(mContext, R.anim.slide_right_in);
                mFlipper.getInAnimation().setAnimationListener(mInAnimListener);
                mFlipper.setOutAnimation(mContext, R.anim.slide_right_out);
                mFlipper.showPrevious();
            }
            // The dot is also set directly after either branch. A child without an index tag makes
            // the unboxing throw, and the catch prints that.
            Object obj = mFlipper.getCurrentView().getTag(R.id.tag_shopping_top_image);
            int page = (Integer) obj;
            setCurrentDot(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns false, even after a flip.
        return false;
    }

}
