/*
 * Connects LoginActivity to its layout. bind looks up each view by id in the given source, stores
 * six of them in the target's fields and attaches click handlers that call the target's methods;
 * unbind clears those six fields again. Every lookup is required, so a layout that lacks any
 * listed id fails binding with the quoted description instead of leaving a field null.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final so the anonymous listeners below can capture target, and each
   * handler calls back into the same activity instance that was bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwdView'");
    target.mPwdView = finder.castView(view, R.id.pwd, "field 'mPwdView'");
    // service_number is both a field and a click source, so the one view is cast into
    // mServiceTelView and then given the callService listener.
    view = finder.findRequiredView(source, R.id.service_number, "field 'mServiceTelView' and method 'callService'");
    target.mServiceTelView = finder.castView(view, R.id.service_number, "field 'mServiceTelView'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap runs callService once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.callService();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wechat, "field 'mWechatBtn' and method 'wechatlogin'");
    target.mWechatBtn = finder.castView(view, R.id.btn_wechat, "field 'mWechatBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.wechatlogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_alipay, "field 'mAlipayBtn' and method 'alipaylogin'");
    target.mAlipayBtn = finder.castView(view, R.id.btn_alipay, "field 'mAlipayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.alipaylogin();
      }
    });
    // From here on the views serve only as click sources: each is looked up to attach its listener
    // and is not stored on the target.
    view = finder.findRequiredView(source, R.id.agreements, "method 'clickAgreements'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickAgreements();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd, "method 'forgetpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.forgetpwd();
      }
    });
    view = finder.findRequiredView(source, R.id.quick_login, "method 'quickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.quickLogin();
      }
    });
  }

  /**
   * Clears only the six stored fields. The click listeners stay on their views and still reference
   * the target.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mPhoneView = null;
    target.mPwdView = null;
    target.mServiceTelView = null;
    target.mWechatBtn = null;
    target.mAlipayBtn = null;
  }
}
