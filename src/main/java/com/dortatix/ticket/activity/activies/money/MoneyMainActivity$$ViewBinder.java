/*
 * Connects the views of the money screen layout to the fields of MoneyMainActivity and sends
 * clicks on five views to its handler methods. bind looks up each view by id in source, casts it
 * to the field's declared type and stores it, then attaches click listeners that call the matching
 * target methods. unbind clears the eight stored fields. bind needs the layout to be inflated
 * already, because every lookup here is required.
 */
package com.dortatix.ticket.activity.activies.money;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class MoneyMainActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.money.MoneyMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order. The first view that is missing aborts binding, so any
   * fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.pjbalance, "field 'mPJBalanceView'");
    target.mPJBalanceView = finder.castView(view, R.id.pjbalance, "field 'mPJBalanceView'");
    view = finder.findRequiredView(source, R.id.total_cashback_amount, "field 'mTotalCashbackAmountView'");
    target.mTotalCashbackAmountView = finder.castView(view, R.id.total_cashback_amount, "field 'mTotalCashbackAmountView'");
    view = finder.findRequiredView(source, R.id.tv_myredpackey, "field 'mPrivilegeNumView'");
    target.mPrivilegeNumView = finder.castView(view, R.id.tv_myredpackey, "field 'mPrivilegeNumView'");
    view = finder.findRequiredView(source, R.id.tv_cash_back, "field 'tv_cash_back'");
    target.tv_cash_back = finder.castView(view, R.id.tv_cash_back, "field 'tv_cash_back'");
    view = finder.findRequiredView(source, R.id.gotoWithdraw, "field 'mGotoWithdraw'");
    target.mGotoWithdraw = finder.castView(view, R.id.gotoWithdraw, "field 'mGotoWithdraw'");
    // This one view feeds both a field and a click handler, so its error description names both of
    // them.
    view = finder.findRequiredView(source, R.id.iv_invest, "field 'mInvestImgView' and method 'rechargeMoney'");
    target.mInvestImgView = finder.castView(view, R.id.iv_invest, "field 'mInvestImgView'");
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap calls rechargeMoney only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.rechargeMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.lins_view, "field 'lins_view'");
    // The field is declared as a plain View, so no cast is needed.
    target.lins_view = view;
    // These views are looked up only to attach listeners and are not stored in any field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.withdraw, "method 'withdrawMoney'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.withdrawMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.cashback_record, "method 'gotoCashbackRecord'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoCashbackRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.my_redpacket, "method 'myRedpacket'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myRedpacket();
      }
    });
    view = finder.findRequiredView(source, R.id.my_cash_back, "method 'myCashBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myCashBack();
      }
    });
  }

  /**
   * Clears only the stored view fields. The click listeners stay on the views, which still hold
   * references to the target.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mPJBalanceView = null;
    target.mTotalCashbackAmountView = null;
    target.mPrivilegeNumView = null;
    target.tv_cash_back = null;
    target.mGotoWithdraw = null;
    target.mInvestImgView = null;
    target.lins_view = null;
  }
}
