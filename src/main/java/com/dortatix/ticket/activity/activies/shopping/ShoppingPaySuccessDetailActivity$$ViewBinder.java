package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

/**
 * Connects the annotated fields and the getMoney handler to the layout by id. Each id must exist
 * in the layout; otherwise bind fails, naming the field or method in the message.
 */
public class ShoppingPaySuccessDetailActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingPaySuccessDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.sendMoney, "field 'mSendMoneyView'");
    target.mSendMoneyView = finder.castView(view, R.id.sendMoney, "field 'mSendMoneyView'");
    view = finder.findRequiredView(source, R.id.sendMoney2, "field 'mSendMoney2View'");
    target.mSendMoney2View = finder.castView(view, R.id.sendMoney2, "field 'mSendMoney2View'");
    view = finder.findRequiredView(source, R.id.rateMonth, "field 'mRateMonthView'");
    target.mRateMonthView = finder.castView(view, R.id.rateMonth, "field 'mRateMonthView'");
    view = finder.findRequiredView(source, R.id.btn, "method 'getMoney'");
    // Debounced, so repeated quick taps open the web page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMoney();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the bound views only. The button's click listener is left attached.
    target.mTitlebar = null;
    target.mSendMoneyView = null;
    target.mSendMoney2View = null;
    target.mRateMonthView = null;
  }
}
