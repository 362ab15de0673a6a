/*
 * Puts the cart screen's title bar, list, total-price text and select-all view into the activity's
 * fields. It also gives the select-all and buy views click listeners that call selectall() and
 * buy(). Unbinding clears the four fields.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class ShoppingCartsActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingCartsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.totalprice, "field 'mTotalpriceView'");
    target.mTotalpriceView = finder.castView(view, R.id.totalprice, "field 'mTotalpriceView'");
    view = finder.findRequiredView(source, R.id.selectall, "field 'mSelectAllView' and method 'selectall'");
    target.mSelectAllView = finder.castView(view, R.id.selectall, "field 'mSelectAllView'");
    // The debouncing listener drops a click that follows too closely on another, so a quick double
    // tap runs selectall() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectall();
      }
    });
    // The buy view is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.buy, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy();
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
    target.mTotalpriceView = null;
    target.mSelectAllView = null;
  }
}
