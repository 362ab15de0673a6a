/*
 * Wires the login screen's layout to its activity. bind looks up each view by resource id, stores
 * seven of them in the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. unbind clears those seven fields. The quoted descriptions appear
 * only in ButterKnife's error messages when a view is absent or has the wrong type.
 */
package com.dortatix.ticket.activity.activies.start.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * Generic over T, so a subclass of the activity can reuse this binder.
 */
public class QuickLoginStartActivity$$ViewBinder<T extends QuickLoginStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local variable is reused for every lookup, and each listener is attached before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is not in the layout, so a missing view fails at bind
    // time rather than later as a null field.
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = (EditText) finder.castView(view, R.id.phone, "field 'mPhoneView'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = (View) finder.findRequiredView(source, R.id.service_number, "field 'mServiceTelView' and method 'callService'");
    target.mServiceTelView = (TextView) finder.castView(view, R.id.service_number, "field 'mServiceTelView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.callService();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.smscode, "field 'mSmscodeView'");
    target.mSmscodeView = (EditText) finder.castView(view, R.id.smscode, "field 'mSmscodeView'");
    view = (View) finder.findRequiredView(source, R.id.send_smscode, "field 'mSendSmscodeView' and method 'sendSmscode'");
    target.mSendSmscodeView = (TextView) finder.castView(view, R.id.send_smscode, "field 'mSendSmscodeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendSmscode();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_wechat, "field 'mWechatBtn' and method 'wechatlogin'");
    target.mWechatBtn = (TextView) finder.castView(view, R.id.btn_wechat, "field 'mWechatBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.wechatlogin();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_alipay, "field 'mAlipayBtn' and method 'alipaylogin'");
    target.mAlipayBtn = (TextView) finder.castView(view, R.id.btn_alipay, "field 'mAlipayBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.alipaylogin();
        }
      });
    // These three views are bound only for clicks, so they have no field and nothing to clear in
    // unbind.
    view = (View) finder.findRequiredView(source, R.id.agreements, "method 'clickAgreements'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickAgreements();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.accounts_login, "method 'accountsLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.accountsLogin();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.login();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mPhoneView = null;
    target.mServiceTelView = null;
    target.mSmscodeView = null;
    target.mSendSmscodeView = null;
    target.mWechatBtn = null;
    target.mAlipayBtn = null;
  }
}
