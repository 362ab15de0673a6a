package com.dortatix.ticket.activity.views.widgets.addviewrecommend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

/**
 * Binds each field to its view ID. mTopLayout must be a RelativeLayout here, or the cast fails at
 * bind time.
 */
public class TopSlideView$$ViewBinder<T extends TopSlideView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mTopLayout'");
    target.mTopLayout = (RelativeLayout) finder.castView(view, R.id.layout_top, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.viewflipper, "field 'mFlipper'");
    target.mFlipper = (MyViewFlipper) finder.castView(view, R.id.viewflipper, "field 'mFlipper'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (LinearLayout) finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  /**
   * After unbind the fields are null, so the view's methods must not run.
   */
  @Override public void unbind(T target) {
    target.mTopLayout = null;
    target.mFlipper = null;
    target.mIndicator = null;
  }
}
