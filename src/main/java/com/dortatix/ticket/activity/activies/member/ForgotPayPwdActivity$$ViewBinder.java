/*
 * Binds the forgot-trading-password form into a ForgotPayPwdActivity. The phone field, both
 * password fields, the SMS code field and the send-code view are looked up by id and stored, and
 * two buttons are wired to their handler methods through debouncing listeners. unbind clears the
 * six view fields.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class ForgotPayPwdActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.ForgotPayPwdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwdView'");
    target.mPwdView = finder.castView(view, R.id.pwd, "field 'mPwdView'");
    view = finder.findRequiredView(source, R.id.pwdagain, "field 'mPwdAgainView'");
    target.mPwdAgainView = finder.castView(view, R.id.pwdagain, "field 'mPwdAgainView'");
    view = finder.findRequiredView(source, R.id.smscode, "field 'mSmscodeView'");
    target.mSmscodeView = finder.castView(view, R.id.smscode, "field 'mSmscodeView'");
    // The send-code view is kept as a field, so the activity can change its text and enabled state
    // during the countdown, and it is also wired to sendSmscode().
    view = finder.findRequiredView(source, R.id.send_smscode, "field 'mSendSmscodeView' and method 'sendSmscode'");
    target.mSendSmscodeView = finder.castView(view, R.id.send_smscode, "field 'mSendSmscodeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sendSmscode();
        }
      });
    // The submit button is not stored and only calls findPwd(); findRequiredView fails the binding
    // if this id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'findPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.findPwd();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mPhoneView = null;
    target.mPwdView = null;
    target.mPwdAgainView = null;
    target.mSmscodeView = null;
    target.mSendSmscodeView = null;
  }
}
