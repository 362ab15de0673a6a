/*
 * Connects MoneyCashbackRecordListActivity's fields to the views in its layout and wires the three
 * tab views to the activity's tab-switching methods. bind looks up each view by id in the source
 * and casts it into the target's field. For the tabs, bind also attaches a click listener that
 * calls the matching show method. unbind clears the same five fields so the activity stops holding
 * the views.
 */
package com.dortatix.ticket.activity.activies.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class MoneyCashbackRecordListActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.money.MoneyCashbackRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and puts the quoted description in its error,
    // so a layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.tab_recharge_record, "field 'mRechargeRecordView' and method 'showRechargeRecordList'");
    target.mRechargeRecordView = finder.castView(view, R.id.tab_recharge_record, "field 'mRechargeRecordView'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // a tab triggers only one reload of that tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRechargeRecordList();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_cash_record, "field 'mCashRecordView' and method 'showCashRecordList'");
    target.mCashRecordView = finder.castView(view, R.id.tab_cash_record, "field 'mCashRecordView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCashRecordList();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_pay_record, "field 'mPayRecordView' and method 'showPayRecordList'");
    target.mPayRecordView = finder.castView(view, R.id.tab_pay_record, "field 'mPayRecordView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPayRecordList();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mRechargeRecordView = null;
    target.mCashRecordView = null;
    target.mPayRecordView = null;
    target.mListView = null;
  }
}
