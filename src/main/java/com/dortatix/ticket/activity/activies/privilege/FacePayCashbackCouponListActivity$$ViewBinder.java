/*
 * Binds the cashback-coupon screen's views for ButterKnife. bind finds the title bar, the list and
 * the uncheck view in the source and casts each into the target's fields. It also gives the
 * uncheck view a debounced click handler that calls uncheck().
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class FacePayCashbackCouponListActivity$$ViewBinder<T extends FacePayCashbackCouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.uncheck, "field 'mUnCheckView' and method 'uncheck'");
    target.mUnCheckView = finder.castView(view, R.id.uncheck, "field 'mUnCheckView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uncheck();
      }
    });
  }

  /**
   * Clears every field set in bind, so the target keeps no references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
    target.mUnCheckView = null;
  }
}
