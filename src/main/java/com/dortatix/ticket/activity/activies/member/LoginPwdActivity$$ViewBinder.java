/*
 * Connects the password-change screen's views to its fields. bind finds the title bar and the
 * three password inputs in the source by id, casts each one to its field's type, and routes
 * submit-button clicks to updatePwd. unbind later clears those four fields.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class LoginPwdActivity$$ViewBinder<T extends LoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a view is missing from the layout, the lookup fails, and the quoted text names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.oldpwd, "field 'mOldPwdView'");
    target.mOldPwdView = finder.castView(view, R.id.oldpwd, "field 'mOldPwdView'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwdView'");
    target.mPwdView = finder.castView(view, R.id.pwd, "field 'mPwdView'");
    view = finder.findRequiredView(source, R.id.pwdagain, "field 'mPwdAgainView'");
    target.mPwdAgainView = finder.castView(view, R.id.pwdagain, "field 'mPwdAgainView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'updatePwd'");
    // This listener drops a click that comes while an earlier one is still pending, so one tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.updatePwd();
      }
    });
  }

  /**
   * Only the fields are cleared here. The submit button's listener stays on that view.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mOldPwdView = null;
    target.mPwdView = null;
    target.mPwdAgainView = null;
  }
}
