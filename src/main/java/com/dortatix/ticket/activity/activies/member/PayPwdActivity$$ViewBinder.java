/*
 * Butter Knife view binder for PayPwdActivity that assigns the title bar, the three password
 * fields and the forgot-password text to the activity's fields. It wires debouncing click
 * listeners on the forgot-password text and the submit button to forgetPwd and updatePwd. unbind
 * clears the five view fields but leaves the listeners attached.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class PayPwdActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.PayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if the id is absent from the inflated layout; the quoted text
    // names the field for that message.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.oldpwd, "field 'mOldPwdView'");
    target.mOldPwdView = finder.castView(view, R.id.oldpwd, "field 'mOldPwdView'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwdView'");
    target.mPwdView = finder.castView(view, R.id.pwd, "field 'mPwdView'");
    view = finder.findRequiredView(source, R.id.pwdagain, "field 'mPwdAgainView'");
    target.mPwdAgainView = finder.castView(view, R.id.pwdagain, "field 'mPwdAgainView'");
    // The forgot-password text is both a field and a click target, so one lookup serves the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.tv_forget_paypwd, "field 'tv_forget_paypwd' and method 'forgetPwd'");
    target.tv_forget_paypwd = finder.castView(view, R.id.tv_forget_paypwd, "field 'tv_forget_paypwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.forgetPwd();
      }
    });
    // The submit button is bound only through its click handler and never stored, which is why
    // unbind does not touch it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'updatePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.updatePwd();
      }
    });
  }

  /**
   * Nulling the fields drops this binder's references to the views so they are not held after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mOldPwdView = null;
    target.mPwdView = null;
    target.mPwdAgainView = null;
    target.tv_forget_paypwd = null;
  }
}
