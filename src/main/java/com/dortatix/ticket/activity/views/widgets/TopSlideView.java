/*
 * A banner strip that inflates its layout into itself, binds the top layout, flipper and dot
 * indicator, and shows one default image until fillViewFlipper replaces the pages. fillViewFlipper
 * adds one dot per page and auto-flips every two seconds when there are several pages and the
 * first is an ImageView. The selected dot follows the page through the in-animation listener and
 * the fling handler, both of which read the page index from each page's tag under
 * tag_shopping_top_image. Touching the view stops auto-play and feeds events to a gesture
 * detector, whose flings move to the next or previous page.
 */
package com.dortatix.ticket.activity.views.widgets;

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
import com.dortatix.ticket.activity.views.widgets.addviewrecommend.MyViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部轮播的布局View
 */
public class TopSlideView extends LinearLayout implements GestureDetector.OnGestureListener {
    /**
     * 最小水平滑动距离
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * 最大垂直偏移距离
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * 滑动速度阈值
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * 上下文变量
     */
    private Context mContext;
    /**
     * 布局
     */
    private LinearLayout mLayout;

    /**
     *
     * 获取手势探测器对象
     */
    private GestureDetector mGestureDetector;

    /**
     * 导航小圆点
     */
    private List<ImageView> mDotViews;

    /**
     * 布局加载器
     */
    private LayoutInflater mInflater;
    /**顶部布局*/
    @Bind(R.id.layout_top)
    RelativeLayout mTopLayout;
    /**图片展示*/
    @Bind(R.id.viewflipper)
    MyViewFlipper mFlipper;
    /**滚动的点部局*/
    @Bind(R.id.indicator)
    LinearLayout mIndicator;

    /**
     * Each constructor sets the context and inflater before initView, which needs the inflater to
     * build the layout.
     */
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

    /**
     * 布局加载
     */
    public void initView() {
        // Inflating with this as root and attaching returns this view itself, so the cast to
        // LinearLayout holds.
        mLayout = (LinearLayout) mInflater.inflate(R.layout.view_slide_top, this);
        // Binding has to happen before mFlipper is used on the following lines, or those fields
        // would still be null.
        ButterKnife.bind(this, mLayout);
        // Placeholder page shown until fillViewFlipper clears the flipper and adds real pages.
        ImageView view = new ImageView(mContext);
        view.setImageResource(R.mipmap.img_default);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        mFlipper.addView(view);
    }

    /**
     * 设置布局是否可见
     * @param visibility  布局可见性
     */
    @Override
    public void setVisibility(int visibility) {
        // Only the inner top layout changes visibility; super is not called, so the TopSlideView
        // itself keeps its own visibility.
        mTopLayout.setVisibility(visibility);
    }

    public void setTopLayoutParams(LayoutParams params) {
        mTopLayout.setLayoutParams(params);
    }

    /**
     * 返回flipper的对象
     * @return viewflipper
     * */
    public ViewFlipper getViewFlipper() {
        return mFlipper;
    }

    /**
     * 填充flipper
     * @param views 对象
     */
    public void fillViewFlipper(List<View> views) {
        // A null or empty list returns at once, leaving the placeholder page and any old dots
        // untouched.
        if (null == views || views.size() <= 0) {
            return;
        }
        // Old dots and pages are cleared so repeated calls do not pile up pages.
        mIndicator.removeAllViews();
        mFlipper.removeAllViews();
        //获取手势探测器对象
        mGestureDetector = new GestureDetector(mContext, this);
        mDotViews = new ArrayList<ImageView>();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < views.size(); i++) {
            // 赋值flipper
            mFlipper.addView(views.get(i));
            // 赋值导航点
            ImageView imgView = new ImageView(mContext);
            imgView.setLayoutParams(params);
            imgView.setImageResource(R.drawable.selector_dot);
            imgView.setPadding(5, 0, 5, 0);
            // Selection, not the enabled state, is what setCurrentDot changes to mark the current
            // page.
            imgView.setEnabled(false);
            mDotViews.add(imgView);
            mIndicator.addView(imgView);
        }
        // For example three pages give three visible dots and, if the first page is an ImageView,
        // a two-second auto flip; a single page hides the indicator and sets no animation.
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
        // The in-animation is null when none has been set, as with a single page or a non-image
        // first page; otherwise its listener re-syncs the dot as each transition starts.
        Animation inAnim = mFlipper.getInAnimation();
        if (inAnim != null) {
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    // The incoming page must carry an Integer tag holding its index for this cast
                    // to work.
                    int pos = (int) ((ImageView) mFlipper.getCurrentView()).getTag(R.id.tag_shopping_top_image);
                    setCurrentDot(pos);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // The first dot starts selected, matching the first page.
        setCurrentDot(0);
    }

    /**
     * 设置当前点
     *
     * @param position 当前点
     */
    private void setCurrentDot(int position) {
        // Exactly one dot is selected when position lies within the dot count; a position past the
        // end, such as 5 with three dots, leaves every dot unselected.
        for (int i = 0; i < mDotViews.size(); i++) {
            if (i == position) {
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
            // Forwards the detach to the flipper's own handler as well.
            mFlipper.onDetachedFromWindow();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 停止播放
        mFlipper.stopFlipping();

        // 就不自动播放
        mFlipper.setAutoStart(false);
        // Any touch stops flipping and turns off auto start, so auto-play does not resume; the
        // gesture detector then decides the return value.
        return mGestureDetector != null ? mGestureDetector.onTouchEvent(event) : false;
    }
    @Override
    public boolean onDown(MotionEvent e) {

        // Marks the flipper clickable at the start of a gesture; a fling sets it back to false.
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
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }
    @Override
    public void onLongPress(MotionEvent e) {
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        mFlipper.setClickable(false);
        try {
            // A fling drifting more than 250 pixels vertically is treated as no page swipe.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                return false;
            }
            // For example, a fling from x 400 to x 200 travels 200, over 120, and with horizontal
            // speed above 200 shows the next page; the mirror movement shows the previous one.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                // 向左滑动
                mFlipper.setInAnimation(mContext, R.anim.slide_left_in);
                mFlipper.setOutAnimation(mContext, R.anim.slide_left_out);
                mFlipper.showNext();
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                // 向右滑动
                mFlipper.setInAnimation(mContext, R.anim.slide_right_in);
                mFlipper.setOutAnimation(mContext, R.anim.slide_right_out);
                mFlipper.showPrevious();
            }
            // The dot is re-synced after every fling within the vertical limit, even one too short
            // to change the page.
            int pos = (int) (mFlipper.getCurrentView().getTag(R.id.tag_shopping_top_image));
            setCurrentDot(pos);
        } catch (Exception e) {
            // Exceptions, such as from a page without an integer tag, are printed and swallowed so
            // a fling never crashes the view.
            e.printStackTrace();
        }
        return false;
    }
}
