/*
 * Fills RecommendTopViewPager's four view fields by looking up each id in the given source and
 * casting the result, and clears the same fields on unbind.
 */
package com.dortatix.ticket.activity.views.widgets.addviewrecommend;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class RecommendTopViewPager$$ViewBinder<T extends RecommendTopViewPager> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, and castView fails when the view is not of the
   * field's type; the quoted field name identifies the field in either error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mTopLayout'");
    target.mTopLayout = (LinearLayout) finder.castView(view, R.id.layout_top, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (LinearLayout) finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.viewflipper, "field 'mFlipper'");
    target.mFlipper = (MyViewFlipper) finder.castView(view, R.id.viewflipper, "field 'mFlipper'");
  }

  /**
   * Nulls the same four fields, so any later call on the target that uses them would hit null.
   */
  @Override public void unbind(T target) {
    target.mTopLayout = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mFlipper = null;
  }
}
