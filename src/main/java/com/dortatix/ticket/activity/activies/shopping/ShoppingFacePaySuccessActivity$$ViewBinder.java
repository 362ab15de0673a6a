/*
 * Connects ShoppingFacePaySuccessActivity to its layout through ButterKnife. bind finds each view
 * id in the source, casts it to the field's type and stores it on the activity. It also attaches
 * debounced click listeners that forward to the activity's handler methods, and unbind clears the
 * same fields afterwards. bind must run after the layout is set, because every lookup is required;
 * the activity calls ButterKnife.bind right after setContentView.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;

import com.dortatix.ticket.activity.R;

/**
 * The type parameter is the activity itself, so every assignment writes the activity's
 * package-private fields directly and ButterKnife can pass the concrete target without casts.
 */
public class ShoppingFacePaySuccessActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingFacePaySuccessActivity>
    implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first requires the view to exist, using the quoted description in the
     * error when it is missing. It then casts the view to the field's declared type, which fails
     * if the layout uses an incompatible widget class.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same lookup-then-cast pattern repeats for every field below. The local view variable
        // is reused, so each listener further down attaches to the view found just before it.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
        target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
        view = finder.findRequiredView(source, R.id.merchant, "field 'mMerchantView'");
        target.mMerchantView = finder.castView(view, R.id.merchant, "field 'mMerchantView'");
        view = finder.findRequiredView(source, R.id.total_amount, "field 'mTotalAmountView'");
        target.mTotalAmountView = finder.castView(view, R.id.total_amount, "field 'mTotalAmountView'");
        view = finder.findRequiredView(source, R.id.total_amount_discount, "field 'mTotalAmountDiscountView'");
        target.mTotalAmountDiscountView = finder.castView(view, R.id.total_amount_discount, "field 'mTotalAmountDiscountView'");
        view = finder.findRequiredView(source, R.id.total_amount_discounted, "field 'mTotalAmountDiscountedView'");
        target.mTotalAmountDiscountedView = finder.castView(view, R.id.total_amount_discounted, "field 'mTotalAmountDiscountedView'");
        view = finder.findRequiredView(source, R.id.privilege_amount, "field 'mPrivilegeAmountView'");
        target.mPrivilegeAmountView = finder.castView(view, R.id.privilege_amount, "field 'mPrivilegeAmountView'");
        view = finder.findRequiredView(source, R.id.balance_pj_amount, "field 'mBalancePJAmountView'");
        target.mBalancePJAmountView = finder.castView(view, R.id.balance_pj_amount, "field 'mBalancePJAmountView'");
        view = finder.findRequiredView(source, R.id.date, "field 'mDateView'");
        target.mDateView = finder.castView(view, R.id.date, "field 'mDateView'");
        view = finder.findRequiredView(source, R.id.paytotal_amount, "field 'mPayTotalAmountView'");
        target.mPayTotalAmountView = finder.castView(view, R.id.paytotal_amount, "field 'mPayTotalAmountView'");
        view = finder.findRequiredView(source, R.id.pj_cashback_amount, "field 'mPJCashbackAmountView'");
        target.mPJCashbackAmountView = finder.castView(view, R.id.pj_cashback_amount, "field 'mPJCashbackAmountView'");
        view = finder.findRequiredView(source, R.id.tv_orderno, "field 'tv_orderno'");
        target.tv_orderno = finder.castView(view, R.id.tv_orderno, "field 'tv_orderno'");
        view = finder.findRequiredView(source, R.id.lins_code, "field 'lins_code'");
        target.lins_code = finder.castView(view, R.id.lins_code, "field 'lins_code'");
        view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
        target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
        view = finder.findRequiredView(source, R.id.code_number, "field 'tv_code'");
        target.tv_code = finder.castView(view, R.id.code_number, "field 'tv_code'");
        view = finder.findRequiredView(source, R.id.pj_cashback_radio, "field 'mPJCashbackRadioView'");
        target.mPJCashbackRadioView = finder.castView(view, R.id.pj_cashback_radio, "field 'mPJCashbackRadioView'");
        view = finder.findRequiredView(source, R.id.layout_pj_cashback, "field 'mPJCashbackLayout'");
        target.mPJCashbackLayout = finder.castView(view, R.id.layout_pj_cashback, "field 'mPJCashbackLayout'");
        view = finder.findRequiredView(source, R.id.layout_givegoods_container, "field 'mGiveGoodsContainer'");
        target.mGiveGoodsContainer = finder.castView(view, R.id.layout_givegoods_container, "field 'mGiveGoodsContainer'");
        view = finder.findRequiredView(source, R.id.layout_givegoods, "field 'layout_givegoods'");
        target.layout_givegoods = finder.castView(view, R.id.layout_givegoods, "field 'layout_givegoods'");
        // This one view carries a field and two click handlers, so its description names all three
        // for the error message if the id is absent.
        view = finder.findRequiredView(source, R.id.img_ads, "field 'mAdsImageView', method 'toInvestUrl', and method 'openRechargeAdv'");
        target.mAdsImageView = finder.castView(view, R.id.img_ads, "field 'mAdsImageView'");
        // The debouncing listener collapses clicks that arrive in quick succession, so a rapid
        // double tap does not run the handlers twice.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                // Both handlers run on every click, toInvestUrl first and openRechargeAdv second.
                target.toInvestUrl();
                target.openRechargeAdv();
              }
            });
        view = finder.findRequiredView(source, R.id.adsview, "field 'mAdsView'");
        target.mAdsView = finder.castView(view, R.id.adsview, "field 'mAdsView'");
        // The share icon is kept as a field so the activity can hide or show it, and its click
        // runs toShare.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'toShare'");
        target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.toShare();
              }
            });
        view = finder.findRequiredView(source, R.id.tv_lins, "field 'tv_lins'");
        target.tv_lins = finder.castView(view, R.id.tv_lins, "field 'tv_lins'");
        view = finder.findRequiredView(source, R.id.img_type, "field 'img_type'");
        target.img_type = finder.castView(view, R.id.img_type, "field 'img_type'");
        view = finder.findRequiredView(source, R.id.tv_zbuy_name, "field 'tv_zbuy_name'");
        target.tv_zbuy_name = finder.castView(view, R.id.tv_zbuy_name, "field 'tv_zbuy_name'");
        view = finder.findRequiredView(source, R.id.tv_zbuy_amount, "field 'tv_zbuy_amount'");
        target.tv_zbuy_amount = finder.castView(view, R.id.tv_zbuy_amount, "field 'tv_zbuy_amount'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
        target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
        view = finder.findRequiredView(source, R.id.rl_mobile, "field 'rl_mobile'");
        target.rl_mobile = finder.castView(view, R.id.rl_mobile, "field 'rl_mobile'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
        target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
        view = finder.findRequiredView(source, R.id.tv_mobile_number, "field 'tv_mobile_number'");
        target.tv_mobile_number = finder.castView(view, R.id.tv_mobile_number, "field 'tv_mobile_number'");
        view = finder.findRequiredView(source, R.id.et_sendcode, "field 'et_sendcode'");
        target.et_sendcode = finder.castView(view, R.id.et_sendcode, "field 'et_sendcode'");
        // The send-code label is stored because the activity writes countdown numbers into it and
        // disables it; its click starts sendCode.
        view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'sendCode'");
        target.tv_sendcode = finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.sendCode();
              }
            });
        view = finder.findRequiredView(source, R.id.lins_request, "field 'lins_request'");
        target.lins_request = finder.castView(view, R.id.lins_request, "field 'lins_request'");
        // btn_open forwards to recevieZBuy, which reads the mobile and code fields bound above, so
        // those lookups must stay in bind for the handler to work.
        view = finder.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'recevieZBuy'");
        target.btn_open = finder.castView(view, R.id.btn_open, "field 'btn_open'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.recevieZBuy();
              }
            });
        // tv_copy only needs a click handler, so the view is found but not stored on the target.
        // It must still exist in the layout, because the lookup is required.
        view = finder.findRequiredView(source, R.id.tv_copy, "method 'toCopy'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.toCopy();
              }
            });
    }
  /**
   * Nulls each field that bind assigned, so the activity no longer holds those views. The
   * listeners attached in bind stay on the views and are not removed here. Nothing is cleared for
   * tv_copy because it has no field.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mMerchantView = null;
    target.mTotalAmountView = null;
    target.mTotalAmountDiscountView = null;
    target.mTotalAmountDiscountedView = null;
    target.mPrivilegeAmountView = null;
    target.mBalancePJAmountView = null;
    target.mDateView = null;
    target.mPayTotalAmountView = null;
    target.mPJCashbackAmountView = null;
    target.tv_orderno = null;
    target.lins_code = null;
    target.iv_code = null;
    target.tv_code = null;
    target.mPJCashbackRadioView = null;
    target.mPJCashbackLayout = null;
    target.mGiveGoodsContainer = null;
    target.layout_givegoods = null;
    target.mAdsImageView = null;
    target.mAdsView = null;
    target.iv_share = null;
    target.tv_lins = null;
    target.img_type = null;
    target.tv_zbuy_name = null;
    target.tv_zbuy_amount = null;
    target.et_mobile = null;
    target.rl_mobile = null;
    target.tv_mobile = null;
    target.tv_mobile_number = null;
    target.et_sendcode = null;
    target.tv_sendcode = null;
    target.lins_request = null;
    target.btn_open = null;
  }
}
