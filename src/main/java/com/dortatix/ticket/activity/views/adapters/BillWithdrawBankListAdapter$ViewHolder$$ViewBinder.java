/*
 * Connects the three ViewHolder fields of BillWithdrawBankListAdapter to views in a row by id, and
 * clears them again. bind looks up each id with findRequiredView, which fails with an error naming
 * the field if the view is absent, and then casts the view to the field's type. unbind sets the
 * fields back to null. ButterKnife.bind, called in the ViewHolder constructor, is what reaches
 * this class.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class BillWithdrawBankListAdapter$ViewHolder$$ViewBinder<T extends BillWithdrawBankListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'iconView'");
    target.iconView = (ImageView) finder.castView(view, R.id.icon, "field 'iconView'");
    view = (View) finder.findRequiredView(source, R.id.receipt_bank, "field 'bankView'");
    target.bankView = (TextView) finder.castView(view, R.id.receipt_bank, "field 'bankView'");
    view = (View) finder.findRequiredView(source, R.id.receipt_cardno, "field 'cardnoView'");
    target.cardnoView = (TextView) finder.castView(view, R.id.receipt_cardno, "field 'cardnoView'");
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.bankView = null;
    target.cardnoView = null;
  }
}
