/*
 * Wires the views of a QuickLoginActivity to its fields and click handlers, and clears those
 * fields again. bind looks up each view by id in the given source and casts it into the matching
 * field where one exists. It then attaches a click listener that calls the activity's handler.
 * unbind only nulls the fields. Because the binder assigns fields and calls methods directly, the
 * field and method names here must match the activity exactly.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class QuickLoginActivity$$ViewBinder<T extends QuickLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here, and the
   * quoted description names the field or method in the error. The single local view is reused, so
   * each listener is attached to the view found just before it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.service_number, "field 'mServiceTelView' and method 'callService'");
    target.mServiceTelView = finder.castView(view, R.id.service_number, "field 'mServiceTelView'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which keeps a
    // fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callService();
      }
    });
    view = finder.findRequiredView(source, R.id.smscode, "field 'mSmscodeView'");
    target.mSmscodeView = finder.castView(view, R.id.smscode, "field 'mSmscodeView'");
    view = finder.findRequiredView(source, R.id.send_smscode, "field 'mSendSmscodeView' and method 'sendSmscode'");
    target.mSendSmscodeView = finder.castView(view, R.id.send_smscode, "field 'mSendSmscodeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendSmscode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wechat, "field 'mWechatBtn' and method 'wechatlogin'");
    target.mWechatBtn = finder.castView(view, R.id.btn_wechat, "field 'mWechatBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wechatlogin();
      }
    });
    view = finder.findRequiredView(source, R.id.agreements, "field 'agreements' and method 'clickAgreements'");
    target.agreements = finder.castView(view, R.id.agreements, "field 'agreements'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAgreements();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_alipay, "field 'mAlipayBtn' and method 'alipaylogin'");
    target.mAlipayBtn = finder.castView(view, R.id.btn_alipay, "field 'mAlipayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.alipaylogin();
      }
    });
    // accounts_login and btn_login have no field in the activity; only their listeners are set, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.accounts_login, "method 'accountsLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.accountsLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
  }

  /**
   * Nulls the eight bound fields. The click listeners stay on the views and still reach the target
   * through their anonymous classes.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mPhoneView = null;
    target.mServiceTelView = null;
    target.mSmscodeView = null;
    target.mSendSmscodeView = null;
    target.mWechatBtn = null;
    target.agreements = null;
    target.mAlipayBtn = null;
  }
}
