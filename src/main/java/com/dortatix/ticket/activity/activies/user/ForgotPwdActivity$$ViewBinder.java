/*
 * Connects ForgotPwdActivity's annotated fields and click handlers to its layout. bind looks up
 * each required view by id in source and casts it into the matching field of target. It wires
 * debounced listeners so that send_smscode calls sendSmscode and btn_submit calls findPwd. unbind
 * nulls the six fields again. Every lookup is required, so the layout must contain all seven ids
 * before bind runs.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class ForgotPwdActivity$$ViewBinder<T extends ForgotPwdActivity> implements ButterKnife.ViewBinder<T> {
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
    // One lookup supplies both the mSendSmscodeView field and its click handler.
    view = finder.findRequiredView(source, R.id.send_smscode, "field 'mSendSmscodeView' and method 'sendSmscode'");
    target.mSendSmscodeView = finder.castView(view, R.id.send_smscode, "field 'mSendSmscodeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendSmscode();
      }
    });
    // btn_submit is bound only for clicks, so it has no field and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'findPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
