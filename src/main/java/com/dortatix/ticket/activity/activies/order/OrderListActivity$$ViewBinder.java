/*
 * Connects OrderListActivity to its layout: bind looks up the list, the filter label and the share
 * icon by id and stores them in the activity's fields. It also routes clicks on the label, the
 * share icon and the back button to selectOrder, share and back, and unbind nulls the stored
 * views.
 */
package com.dortatix.ticket.activity.activies.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.select_tv, "field 'select_tv' and method 'selectOrder'");
    target.select_tv = finder.castView(view, R.id.select_tv, "field 'select_tv'");
    // Clicks go through a debouncing listener, so a repeated tap arriving right after the first
    // does not call selectOrder a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    // The back button is wired only for clicks, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.select_tv = null;
    target.iv_share = null;
  }
}
