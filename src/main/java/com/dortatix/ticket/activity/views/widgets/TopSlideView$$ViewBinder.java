/*
 * Looks up the top layout, flipper and dot indicator of a TopSlideView by resource id within the
 * given source, casts each to its field's type and stores it on the target; unbind clears those
 * same three fields.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class TopSlideView$$ViewBinder<T extends TopSlideView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.layout_top, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.viewflipper, "field 'mFlipper'");
    target.mFlipper = finder.castView(view, R.id.viewflipper, "field 'mFlipper'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override public void unbind(T target) {
    target.mTopLayout = null;
    target.mFlipper = null;
    target.mIndicator = null;
  }
}
