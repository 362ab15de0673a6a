/*
 * Binds the top layout, pager and indicator row of a TopViewPager by resource id and clears them
 * on unbind, per the ButterKnife ViewBinder contract.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class TopViewPager$$ViewBinder<T extends TopViewPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view is looked up and cast to its field type; a missing id fails with the
    // quoted field description.
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.layout_top, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  /**
   * Nulls the three bound fields so the target releases its views.
   */
  @Override public void unbind(T target) {
    target.mTopLayout = null;
    target.mViewPager = null;
    target.mIndicator = null;
  }
}
