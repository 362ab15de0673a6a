/*
 * Looks up each widget of the cashback detail screen by resource id and stores it in the matching
 * package-visible field of the target activity. unbind clears the same eleven fields.
 * ButterKnife.bind(this) in the activity, called after setContentView, reaches bind, so every id
 * below must exist in that layout.
 */
package com.dortatix.ticket.activity.activies.money;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class PJCashbackRecordDetailsActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.money.PJCashbackRecordDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view and then casts it. findRequiredView throws when the id is
    // absent, and castView fails when the widget is not of the declared type. In both cases the
    // quoted field name goes into the error message.
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = (TextView) finder.castView(view, R.id.fee, "field 'fee'");
    view = (View) finder.findRequiredView(source, R.id.pay_count, "field 'pay_count'");
    target.pay_count = (TextView) finder.castView(view, R.id.pay_count, "field 'pay_count'");
    view = (View) finder.findRequiredView(source, R.id.lins_pay, "field 'lins_pay'");
    // lins_pay and lins_fee are bound as RelativeLayouts, not as their inner text views, because
    // the activity shows and hides each one as a whole container.
    target.lins_pay = (RelativeLayout) finder.castView(view, R.id.lins_pay, "field 'lins_pay'");
    view = (View) finder.findRequiredView(source, R.id.lins_fee, "field 'lins_fee'");
    target.lins_fee = (RelativeLayout) finder.castView(view, R.id.lins_fee, "field 'lins_fee'");
    view = (View) finder.findRequiredView(source, R.id.amount, "field 'mAmountView'");
    target.mAmountView = (TextView) finder.castView(view, R.id.amount, "field 'mAmountView'");
    view = (View) finder.findRequiredView(source, R.id.typeTitle, "field 'mTypeTitleView'");
    target.mTypeTitleView = (TextView) finder.castView(view, R.id.typeTitle, "field 'mTypeTitleView'");
    view = (View) finder.findRequiredView(source, R.id.type, "field 'mTypeView'");
    target.mTypeView = (TextView) finder.castView(view, R.id.type, "field 'mTypeView'");
    view = (View) finder.findRequiredView(source, R.id.date, "field 'mDateView'");
    target.mDateView = (TextView) finder.castView(view, R.id.date, "field 'mDateView'");
    view = (View) finder.findRequiredView(source, R.id.orderno, "field 'mOrdernoView'");
    target.mOrdernoView = (TextView) finder.castView(view, R.id.orderno, "field 'mOrdernoView'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mContentView = (TextView) finder.castView(view, R.id.content, "field 'mContentView'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, in the same order, so the activity keeps no view references
    // after unbinding; reading these fields afterwards yields null.
    target.mTitlebar = null;
    target.fee = null;
    target.pay_count = null;
    target.lins_pay = null;
    target.lins_fee = null;
    target.mAmountView = null;
    target.mTypeTitleView = null;
    target.mTypeView = null;
    target.mDateView = null;
    target.mOrdernoView = null;
    target.mContentView = null;
  }
}
