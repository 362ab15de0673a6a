/*
 * Connects BillsWithdrawSuccessActivity to its layout. bind finds each required view in source by
 * id, casts it to the target field's type and stores it, then routes clicks on the details button
 * to checkDetails. unbind clears the four view fields again.
 */
package com.dortatix.ticket.activity.activies.bills;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

// Generated code from Butter Knife. Do not modify!
public class BillsWithdrawSuccessActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.bills.BillsWithdrawSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.counterFee, "field 'counter_Fee'");
    target.counter_Fee = finder.castView(view, R.id.counterFee, "field 'counter_Fee'");
    view = finder.findRequiredView(source, R.id.amount_pay, "field 'amount_pay'");
    target.amount_pay = finder.castView(view, R.id.amount_pay, "field 'amount_pay'");
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmountView'");
    target.mAmountView = finder.castView(view, R.id.amount, "field 'mAmountView'");
    view = finder.findRequiredView(source, R.id.checkdetails, "method 'checkDetails'");
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap opens the details screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkDetails();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.counter_Fee = null;
    target.amount_pay = null;
    target.mAmountView = null;
  }
}
