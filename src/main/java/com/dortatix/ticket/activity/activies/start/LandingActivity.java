/*
 * Shows an intro carousel of guide images in a ViewFlipper, with a row of dot indicators, and
 * leaves for the quick-login screen after the last page. onCreate builds one ImageView per entry
 * of imgIds, tagging each with its index, and hands them to fillViewFlipper. That method also
 * creates one dot per page and the gesture detector. Activity touch events go to the detector, and
 * onFling reads the current page from the view's tag to decide whether to move, stop or exit. It
 * then re-highlights the matching dot.
 */
package com.dortatix.ticket.activity.activies.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.activies.user.QuickLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class LandingActivity extends ForQuitBaseActivity implements GestureDetector.OnGestureListener {
    @Bind(R.id.viewflipper)
    ViewFlipper mFlipper;
    @Bind(R.id.indicator)
    LinearLayout mIndicator;
    /**
     * Same object as this, used as the Context for the views, the detector and the intent built
     * here.
     */
    private LandingActivity mContext;
    /**
     * Array order is page order, and its length defines the last page that onFling checks for.
     */
    private static final int[] imgIds = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};// 放置图片资源id

    private GestureDetector mGestureDetector;
    /**
     * A fling counts only if it moves more than 120 pixels horizontally and faster than 200 pixels
     * per second, with no more than 250 pixels of vertical drift.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private static final int SWIPE_MAX_OFF_PATH = 250;

    private List<ImageView> mDotViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_landing);

        ButterKnife.bind(this);
        // Must be set before fillViewFlipper runs, because the detector and the dots are built
        // with it.
        mContext = this;

        if (null != imgIds && imgIds.length > 0) {
            List<View> views = new ArrayList<View>();
            for (int i = 0; i < imgIds.length; i++) {
                ImageView imgView = new ImageView(this);
                // The tag is the page index that onFling reads back with an Integer cast, so every
                // page view needs one.
                imgView.setTag(Integer.valueOf(i));
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgView.setImageResource(imgIds[i]);
                views.add(imgView);
            }
            fillViewFlipper(views);
        }
    }

    /**
     * Both containers are cleared first, so a second call replaces the pages and dots instead of
     * appending. The detector is only created here, so touches are ignored until this runs; a null
     * or empty list leaves everything untouched.
     */
    public void fillViewFlipper(List<View> views) {
        if ((null != views) && (views.size() > 0)) {
            mIndicator.removeAllViews();
            mFlipper.removeAllViews();
            mGestureDetector = new GestureDetector(mContext, this);

            mDotViews = new ArrayList<ImageView>();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < views.size(); i++) {
                mFlipper.addView(views.get(i));

                ImageView dot = new ImageView(mContext);
                dot.setLayoutParams(params);
                dot.setImageResource(R.drawable.selector_dot);
                dot.setPadding(5, 0, 5, 0);
                // The dot uses a selector drawable whose selected state gives the highlighted
                // look, toggled by setCurrentDot.
                dot.setEnabled(false);
                mDotViews.add(dot);
                mIndicator.addView(dot);
            }
            if (mDotViews.size() > 0) {
                setCurrentDot(0);
            }
        }
    }

    /**
     * Selects exactly one dot; a page outside 0 to size minus 1 leaves every dot unselected.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false until fillViewFlipper has created the detector, for example when no pages
        // were supplied.
        if (null != mGestureDetector) {
            return mGestureDetector.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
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

    /**
     * Every path returns false, so page flips, the exit and dot updates happen only as side
     * effects.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        try {
            // Example: a drag from y 100 to y 400 drifts 300, which is over 250, so it is not
            // taken as a horizontal fling.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                return false;
            }
            // 往左滑动 > MIN_DISTANCE
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // 向左甩动
                mFlipper.setInAnimation(mContext, R.anim.slide_left_in);
                mFlipper.setOutAnimation(mContext, R.anim.slide_left_out);
                View view = mFlipper.getCurrentView();
                int page = (Integer) view.getTag();
                // With three images the last index is 2, so a left fling there opens quick login
                // and finishes this screen instead of wrapping to the first page.
                if (page == imgIds.length - 1) {
                    Intent intent = new Intent(mContext, QuickLoginActivity.class);
                    startActivity(intent);
                    finish();
                    return false;
                } else {
                    mFlipper.showNext();
                }
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // 向右甩动
                mFlipper.setInAnimation(mContext, R.anim.slide_right_in);
                mFlipper.setOutAnimation(mContext, R.anim.slide_right_out);
                View view = mFlipper.getCurrentView();
                int page = (Integer) view.getTag();
                // On the first page a right fling does nothing, so the flipper never wraps
                // backward.
                if (page == 0) {
                    return false;
                } else {
                    mFlipper.showPrevious();
                }
            }
            // Runs after a flip, or when neither direction matched, so the highlighted dot always
            // follows the page on screen.
            View view = mFlipper.getCurrentView();
            int page = (Integer) view.getTag();
            setCurrentDot(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
