/*
 * Connects a MerchantInfoView's annotated fields and click handlers to the views in its inflated
 * layout, then lets go of them again. bind looks up each required view by id in the source and
 * casts it into the matching field on the target. For lin_go_pay, tv_rule, iv_moblie and iv_adress
 * it also attaches a click listener that forwards to a method on the target. unbind nulls the same
 * fields that bind filled, so the fields are only usable between the two calls.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class MerchantInfoView$$ViewBinder<T extends MerchantInfoView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses ButterKnife's required-view search, which fails with the given description if
   * the id is not in the source. castView then converts the found view to the field's declared
   * type and fails on a type mismatch. The target is final so that the anonymous click listeners
   * below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each block overwrites it before the listener that
    // follows is attached, so each listener goes on the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.merchant_content, "field 'merchant_content'");
    target.merchant_content = finder.castView(view, R.id.merchant_content, "field 'merchant_content'");
    view = finder.findRequiredView(source, R.id.merchant_title, "field 'merchant_title'");
    target.merchant_title = finder.castView(view, R.id.merchant_title, "field 'merchant_title'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    // The description names both the field and the method because this one view fills lin_go_pay
    // and also receives the click handler. An error for a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.lin_go_pay, "field 'lin_go_pay' and method 'gotoshopfacepay'");
    target.lin_go_pay = finder.castView(view, R.id.lin_go_pay, "field 'lin_go_pay'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers
    // gotoshopfacepay once rather than twice. The listener holds the target, not the field, so it
    // keeps working through the captured reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoshopfacepay();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hui, "field 'iv_hui'");
    target.iv_hui = finder.castView(view, R.id.iv_hui, "field 'iv_hui'");
    view = finder.findRequiredView(source, R.id.iv_fan, "field 'iv_fan'");
    target.iv_fan = finder.castView(view, R.id.iv_fan, "field 'iv_fan'");
    view = finder.findRequiredView(source, R.id.iv_give, "field 'iv_give'");
    target.iv_give = finder.castView(view, R.id.iv_give, "field 'iv_give'");
    // tv_rule is both stored and made clickable, so the rule screen opens from the same underlined
    // text view that the target keeps a field for.
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'gotoActivityRule'");
    target.tv_rule = finder.castView(view, R.id.tv_rule, "field 'tv_rule'");
    // Same debounced forwarding as lin_go_pay, here to gotoActivityRule, which only navigates when
    // a rule URL has been cached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoActivityRule();
      }
    });
    // The following views are field-only: no listener is attached, and their content and
    // visibility are driven entirely by the target's own code.
    view = finder.findRequiredView(source, R.id.xianshi_cashback, "field 'xianshi_cashback'");
    target.xianshi_cashback = finder.castView(view, R.id.xianshi_cashback, "field 'xianshi_cashback'");
    view = finder.findRequiredView(source, R.id.top_cashback, "field 'top_cashback'");
    target.top_cashback = finder.castView(view, R.id.top_cashback, "field 'top_cashback'");
    view = finder.findRequiredView(source, R.id.pingshi_cashback, "field 'pingshi_cashback'");
    target.pingshi_cashback = finder.castView(view, R.id.pingshi_cashback, "field 'pingshi_cashback'");
    view = finder.findRequiredView(source, R.id.tv_reb_top, "field 'tv_reb_top'");
    target.tv_reb_top = finder.castView(view, R.id.tv_reb_top, "field 'tv_reb_top'");
    view = finder.findRequiredView(source, R.id.tv_reb_top_day, "field 'tv_reb_top_day'");
    target.tv_reb_top_day = finder.castView(view, R.id.tv_reb_top_day, "field 'tv_reb_top_day'");
    view = finder.findRequiredView(source, R.id.tv_cashback_commen, "field 'tv_cashback_commen'");
    target.tv_cashback_commen = finder.castView(view, R.id.tv_cashback_commen, "field 'tv_cashback_commen'");
    view = finder.findRequiredView(source, R.id.lins_cashback, "field 'lins_cashback'");
    target.lins_cashback = finder.castView(view, R.id.lins_cashback, "field 'lins_cashback'");
    view = finder.findRequiredView(source, R.id.lins_give, "field 'lins_give'");
    target.lins_give = finder.castView(view, R.id.lins_give, "field 'lins_give'");
    view = finder.findRequiredView(source, R.id.give_list, "field 'give_list'");
    target.give_list = finder.castView(view, R.id.give_list, "field 'give_list'");
    view = finder.findRequiredView(source, R.id.zbuy_list, "field 'zbuy_list'");
    target.zbuy_list = finder.castView(view, R.id.zbuy_list, "field 'zbuy_list'");
    view = finder.findRequiredView(source, R.id.tv_hui_explain, "field 'tv_hui_explain'");
    target.tv_hui_explain = finder.castView(view, R.id.tv_hui_explain, "field 'tv_hui_explain'");
    view = finder.findRequiredView(source, R.id.lins_hui, "field 'lins_hui'");
    target.lins_hui = finder.castView(view, R.id.lins_hui, "field 'lins_hui'");
    view = finder.findRequiredView(source, R.id.lins_pay, "field 'lins_pay'");
    target.lins_pay = finder.castView(view, R.id.lins_pay, "field 'lins_pay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.lins_tv, "field 'lins_tv'");
    target.lins_tv = finder.castView(view, R.id.lins_tv, "field 'lins_tv'");
    view = finder.findRequiredView(source, R.id.lins_device, "field 'lins_device'");
    target.lins_device = finder.castView(view, R.id.lins_device, "field 'lins_device'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_use_time, "field 'tv_use_time'");
    target.tv_use_time = finder.castView(view, R.id.tv_use_time, "field 'tv_use_time'");
    view = finder.findRequiredView(source, R.id.tv_aver, "field 'tv_aver'");
    target.tv_aver = finder.castView(view, R.id.tv_aver, "field 'tv_aver'");
    view = finder.findRequiredView(source, R.id.time_list, "field 'time_list'");
    target.time_list = finder.castView(view, R.id.time_list, "field 'time_list'");
    view = finder.findRequiredView(source, R.id.tv_about_commend, "field 'tv_about_commend'");
    target.tv_about_commend = finder.castView(view, R.id.tv_about_commend, "field 'tv_about_commend'");
    // The WebView is bound like any other field. Configuring and loading it is left to the target
    // after bind returns.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // iv_moblie is looked up only to attach a click handler. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_moblie, "method 'gotoMoblie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoMoblie();
      }
    });
    // iv_adress is handled the same way as iv_moblie: a click handler only, no stored field.
    view = finder.findRequiredView(source, R.id.iv_adress, "method 'gotoMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoMap();
      }
    });
  }

  /**
   * Only fields are reset here; the click listeners stay attached to their views and still
   * reference the target. The 33 assignments mirror the 33 fields set in bind, so a field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.merchant_content = null;
    target.merchant_title = null;
    target.tv_distance = null;
    target.tv_tag = null;
    target.lin_go_pay = null;
    target.iv_hui = null;
    target.iv_fan = null;
    target.iv_give = null;
    target.tv_rule = null;
    target.xianshi_cashback = null;
    target.top_cashback = null;
    target.pingshi_cashback = null;
    target.tv_reb_top = null;
    target.tv_reb_top_day = null;
    target.tv_cashback_commen = null;
    target.lins_cashback = null;
    target.lins_give = null;
    target.give_list = null;
    target.zbuy_list = null;
    target.tv_hui_explain = null;
    target.lins_hui = null;
    target.lins_pay = null;
    target.tv_pay = null;
    target.lins_tv = null;
    target.lins_device = null;
    target.grid_view = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.tv_use_time = null;
    target.tv_aver = null;
    target.time_list = null;
    target.tv_about_commend = null;
    target.webview = null;
  }
}
