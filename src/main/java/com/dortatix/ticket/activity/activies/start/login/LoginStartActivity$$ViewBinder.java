/*
 * Binds the login screen's views into fields of a LoginStartActivity and connects its click
 * handlers. bind looks up each required id in source, casts it into the matching target field, and
 * for clickable ids attaches a DebouncingOnClickListener that calls the target's handler method.
 * unbind clears those field references again. bind must run before the target reads any of these
 * fields.
 */
package com.dortatix.ticket.activity.activies.start.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class LoginStartActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.start.login.LoginStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the description string in its message, if the id is absent
    // from the layout, so every id listed here must exist in the inflated view tree.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwdView'");
    target.mPwdView = finder.castView(view, R.id.pwd, "field 'mPwdView'");
    // service_number is both a field and a click source, so this one lookup feeds both the cast
    // and the listener below.
    view = finder.findRequiredView(source, R.id.service_number, "field 'mServiceTelView' and method 'callService'");
    target.mServiceTelView = finder.castView(view, R.id.service_number, "field 'mServiceTelView'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, so a fast double tap calls callService once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callService();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wechat, "field 'mWechatBtn' and method 'wechatlogin'");
    target.mWechatBtn = finder.castView(view, R.id.btn_wechat, "field 'mWechatBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wechatlogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_alipay, "field 'mAlipayBtn' and method 'alipaylogin'");
    target.mAlipayBtn = finder.castView(view, R.id.btn_alipay, "field 'mAlipayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.alipaylogin();
      }
    });
    // The ids from here on are bound only for clicks and have no target field, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.agreements, "method 'clickAgreements'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAgreements();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd, "method 'forgetpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetpwd();
      }
    });
    view = finder.findRequiredView(source, R.id.quick_login, "method 'quickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.quickLogin();
      }
    });
  }

  /**
   * Only the seven field references are cleared; the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mPhoneView = null;
    target.lin = null;
    target.mPwdView = null;
    target.mServiceTelView = null;
    target.mWechatBtn = null;
    target.mAlipayBtn = null;
  }
}
