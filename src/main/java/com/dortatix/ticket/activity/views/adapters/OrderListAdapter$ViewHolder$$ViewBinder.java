/*
 * Looks up each view of one order-list row by resource id and stores it in the matching field of
 * an OrderListAdapter.ViewHolder, then clears those fields again on unbind. ButterKnife.bind,
 * called from the ViewHolder constructor with the row view as source, reaches bind here, so the
 * holder fields are ready as soon as the constructor returns. The quoted string passed with each
 * lookup names the field in the error raised when a view is missing or has the wrong type. bind
 * and unbind touch the same set of fields, so a field added to or removed from the holder must be
 * changed in both methods.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

/**
 * T is bounded by ViewHolder, so the same binder also accepts any subclass of that holder and
 * writes into the inherited fields.
 */
public class OrderListAdapter$ViewHolder$$ViewBinder<T extends com.dortatix.ticket.activity.views.adapters.OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds a required view, which throws when the id is absent from the
   * row layout, and then casts it to the declared type of the target field. A layout that lacks
   * one of these ids, or holds a view of another type under it, therefore fails here when the row
   * is first inflated, not later when the adapter sets text on it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.merchant, "field 'merchant'");
    target.merchant = finder.castView(view, R.id.merchant, "field 'merchant'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'total_amount'");
    target.total_amount = finder.castView(view, R.id.total_amount, "field 'total_amount'");
    view = finder.findRequiredView(source, R.id.total_amount_discount, "field 'total_amount_discount'");
    target.total_amount_discount = finder.castView(view, R.id.total_amount_discount, "field 'total_amount_discount'");
    view = finder.findRequiredView(source, R.id.total_amount_should, "field 'total_amount_should'");
    target.total_amount_should = finder.castView(view, R.id.total_amount_should, "field 'total_amount_should'");
    view = finder.findRequiredView(source, R.id.privilege_amount, "field 'privilege_amount'");
    target.privilege_amount = finder.castView(view, R.id.privilege_amount, "field 'privilege_amount'");
    view = finder.findRequiredView(source, R.id.balance_pj_amount, "field 'balance_pj_amount'");
    target.balance_pj_amount = finder.castView(view, R.id.balance_pj_amount, "field 'balance_pj_amount'");
    view = finder.findRequiredView(source, R.id.paytotal_amount, "field 'paytotal_amount'");
    target.paytotal_amount = finder.castView(view, R.id.paytotal_amount, "field 'paytotal_amount'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.pj_cashback_amount, "field 'pj_cashback_amount'");
    target.pj_cashback_amount = finder.castView(view, R.id.pj_cashback_amount, "field 'pj_cashback_amount'");
    view = finder.findRequiredView(source, R.id.layout_pj_cashback, "field 'layout_pj_cashback'");
    target.layout_pj_cashback = finder.castView(view, R.id.layout_pj_cashback, "field 'layout_pj_cashback'");
    view = finder.findRequiredView(source, R.id.pj_cashback_radio, "field 'pj_cashback_radio'");
    target.pj_cashback_radio = finder.castView(view, R.id.pj_cashback_radio, "field 'pj_cashback_radio'");
    view = finder.findRequiredView(source, R.id.iv_pay_pic, "field 'iv_pay_pic'");
    target.iv_pay_pic = finder.castView(view, R.id.iv_pay_pic, "field 'iv_pay_pic'");
    // view_lins is declared as a plain View, so the found view is assigned directly and no cast
    // check is made.
    view = finder.findRequiredView(source, R.id.view_lins, "field 'view_lins'");
    target.view_lins = view;
    view = finder.findRequiredView(source, R.id.tv_orderno, "field 'tv_orderno'");
    target.tv_orderno = finder.castView(view, R.id.tv_orderno, "field 'tv_orderno'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tv_copy'");
    target.tv_copy = finder.castView(view, R.id.tv_copy, "field 'tv_copy'");
    view = finder.findRequiredView(source, R.id.lins_refund_explain, "field 'lins_refund_explain'");
    target.lins_refund_explain = finder.castView(view, R.id.lins_refund_explain, "field 'lins_refund_explain'");
    view = finder.findRequiredView(source, R.id.tv_refund_explain, "field 'tv_refund_explain'");
    target.tv_refund_explain = finder.castView(view, R.id.tv_refund_explain, "field 'tv_refund_explain'");
    view = finder.findRequiredView(source, R.id.tv_refund_rule, "field 'tv_refund_rule'");
    target.tv_refund_rule = finder.castView(view, R.id.tv_refund_rule, "field 'tv_refund_rule'");
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order'");
    target.tv_cancel_order = finder.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'");
    view = finder.findRequiredView(source, R.id.lins_code, "field 'lins_code'");
    target.lins_code = finder.castView(view, R.id.lins_code, "field 'lins_code'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
    target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
    view = finder.findRequiredView(source, R.id.code_number, "field 'code_number'");
    target.code_number = finder.castView(view, R.id.code_number, "field 'code_number'");
    view = finder.findRequiredView(source, R.id.lins_zerobuy, "field 'lins_zerobuy'");
    target.lins_zerobuy = finder.castView(view, R.id.lins_zerobuy, "field 'lins_zerobuy'");
    view = finder.findRequiredView(source, R.id.img_zerobuy, "field 'img_zerobuy'");
    target.img_zerobuy = finder.castView(view, R.id.img_zerobuy, "field 'img_zerobuy'");
  }

  /**
   * Sets to null every field that bind filled, in the same order, so the holder keeps no
   * references to the row's views after release.
   */
  @Override public void unbind(T target) {
    target.merchant = null;
    target.total_amount = null;
    target.total_amount_discount = null;
    target.total_amount_should = null;
    target.privilege_amount = null;
    target.balance_pj_amount = null;
    target.paytotal_amount = null;
    target.date = null;
    target.pj_cashback_amount = null;
    target.layout_pj_cashback = null;
    target.pj_cashback_radio = null;
    target.iv_pay_pic = null;
    target.view_lins = null;
    target.tv_orderno = null;
    target.tv_copy = null;
    target.lins_refund_explain = null;
    target.tv_refund_explain = null;
    target.tv_refund_rule = null;
    target.tv_cancel_order = null;
    target.lins_code = null;
    target.iv_code = null;
    target.code_number = null;
    target.lins_zerobuy = null;
    target.img_zerobuy = null;
  }
}
