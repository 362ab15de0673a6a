/*
 * Connects CashbackCouponListActivity to its layout: bind stores the title bar, the three status
 * tabs and the list into the activity's fields, and routes each tab's click to the matching show
 * method. unbind nulls all five fields so that the activity no longer holds the views.
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class CashbackCouponListActivity$$ViewBinder<T extends CashbackCouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    // findRequiredView fails when the id is missing from the layout, and its message names both
    // the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.unuse, "field 'mUnuseView' and method 'showUnuseList'");
    target.mUnuseView = finder.castView(view, R.id.unuse, "field 'mUnuseView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showUnuseList();
      }
    });
    view = finder.findRequiredView(source, R.id.used, "field 'mUsedView' and method 'showUsedList'");
    target.mUsedView = finder.castView(view, R.id.used, "field 'mUsedView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showUsedList();
      }
    });
    view = finder.findRequiredView(source, R.id.invalid, "field 'mInvalidView' and method 'showInvalidList'");
    target.mInvalidView = finder.castView(view, R.id.invalid, "field 'mInvalidView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showInvalidList();
      }
    });
    // The list is bound last and gets no click handler here; the activity attaches its item click
    // listener itself.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mUnuseView = null;
    target.mUsedView = null;
    target.mInvalidView = null;
    target.mListView = null;
  }
}
