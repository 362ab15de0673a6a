/*
 * Binds the views of UserMainActivity's layout to its fields and wires click listeners to its
 * handler methods. bind must run after the layout is set. For each id it asks the Finder for the
 * view, which throws if the view is absent, and casts it to the field's declared type. For
 * clickable ids it also attaches a DebouncingOnClickListener that calls the named method on the
 * target. Five ids both fill a field and get a listener, nine only fill a field, and ten only get
 * a listener. unbind clears the fourteen fields but leaves the listeners on the views.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

/**
 * The type parameter lets the same binder serve subclasses of UserMainActivity. It writes the
 * target's fields directly, so those fields must stay non-private and in this package for this
 * class to compile.
 */
public class UserMainActivity$$ViewBinder<T extends UserMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView overwrites it before the
    // cast or listener uses it.
    View view;
    // The last argument only describes the binding. It becomes part of the exception message when
    // the id is missing from source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_money_pack, "field 'tv_money_pack'");
    target.tv_money_pack = finder.castView(view, R.id.tv_money_pack, "field 'tv_money_pack'");
    view = finder.findRequiredView(source, R.id.privilege_num, "field 'mPrivilegeNumView'");
    target.mPrivilegeNumView = finder.castView(view, R.id.privilege_num, "field 'mPrivilegeNumView'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.iv_message_icon, "field 'iv_message_icon'");
    target.iv_message_icon = finder.castView(view, R.id.iv_message_icon, "field 'iv_message_icon'");
    view = finder.findRequiredView(source, R.id.cashback_num, "field 'mCashbackNumView'");
    target.mCashbackNumView = finder.castView(view, R.id.cashback_num, "field 'mCashbackNumView'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIconView'");
    target.mIconView = finder.castView(view, R.id.iv_head, "field 'mIconView'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.tv_phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.tv_nickname_id, "field 'tv_nickname_id'");
    target.tv_nickname_id = finder.castView(view, R.id.tv_nickname_id, "field 'tv_nickname_id'");
    // For ids with both a field and a method, the description names both, so a missing view
    // reports every binding it would break.
    view = finder.findRequiredView(source, R.id.iv_invest, "field 'mInvestImgView' and method 'gotoInvest'");
    target.mInvestImgView = finder.castView(view, R.id.iv_invest, "field 'mInvestImgView'");
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has
    // handled the first one, so a quick double tap cannot run gotoInvest twice. target is final so
    // that the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoInvest();
      }
    });
    view = finder.findRequiredView(source, R.id.bind_wechat, "field 'mWeChatBindLayout' and method 'bindWechant'");
    target.mWeChatBindLayout = finder.castView(view, R.id.bind_wechat, "field 'mWeChatBindLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bindWechant();
      }
    });
    view = finder.findRequiredView(source, R.id.bind_mobile, "field 'mBindMobileView' and method 'bindMobile'");
    target.mBindMobileView = finder.castView(view, R.id.bind_mobile, "field 'mBindMobileView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bindMobile();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_alipay, "field 'mBindAlipayView' and method 'bindAlipay'");
    target.mBindAlipayView = finder.castView(view, R.id.tv_bind_alipay, "field 'mBindAlipayView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bindAlipay();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_card, "field 'layout_card' and method 'gotoCard'");
    target.layout_card = finder.castView(view, R.id.layout_card, "field 'layout_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoCard();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tv_card_num'");
    target.tv_card_num = finder.castView(view, R.id.tv_card_num, "field 'tv_card_num'");
    // From here on, the ids have only a click handler, so each view is looked up and given a
    // listener but not stored on the target.
    view = finder.findRequiredView(source, R.id.scan, "method 'gotoScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoScan();
      }
    });
    view = finder.findRequiredView(source, R.id.activation_code, "method 'gotoCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoCode();
      }
    });
    // Listener-only ids still go through findRequiredView, so every one of them must exist in the
    // layout or bind throws.
    view = finder.findRequiredView(source, R.id.lins_header, "method 'gotoInfosHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoInfosHome();
      }
    });
    view = finder.findRequiredView(source, R.id.my_money_pack, "method 'gotoMyMoneyPack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMyMoneyPack();
      }
    });
    view = finder.findRequiredView(source, R.id.my_capital_consume, "method 'gotoCaptialConsume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoCaptialConsume();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cashback_record, "method 'gotoCashback_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoCashback_record();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_privilege, "method 'gotoPrivilegeHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoPrivilegeHome();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order, "method 'gotoOrderHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoOrderHome();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_message, "method 'gotoMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_settings, "method 'gotoSettingsHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoSettingsHome();
      }
    });
  }

  /**
   * Nulls only the fourteen view fields so the activity stops referencing them. Listeners set in
   * bind stay on the views and still hold target.
   */
  @Override
  public void unbind(T target) {
    target.tv_money_pack = null;
    target.mPrivilegeNumView = null;
    target.tv_message = null;
    target.iv_message_icon = null;
    target.mCashbackNumView = null;
    target.mIconView = null;
    target.mPhoneView = null;
    target.tv_nickname_id = null;
    target.mInvestImgView = null;
    target.mWeChatBindLayout = null;
    target.mBindMobileView = null;
    target.mBindAlipayView = null;
    target.layout_card = null;
    target.tv_card_num = null;
  }
}
