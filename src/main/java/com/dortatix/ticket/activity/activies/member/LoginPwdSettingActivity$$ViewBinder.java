/*
 * Connects the set-password screen's views to its fields. bind finds the title bar and both
 * password inputs by id, casts them to their field types, and sends submit clicks to updatePwd.
 * unbind clears the three fields.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class LoginPwdSettingActivity$$ViewBinder<T extends LoginPwdSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwdView'");
    target.mPwdView = finder.castView(view, R.id.pwd, "field 'mPwdView'");
    view = finder.findRequiredView(source, R.id.pwdagain, "field 'mPwdAgainView'");
    target.mPwdAgainView = finder.castView(view, R.id.pwdagain, "field 'mPwdAgainView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'updatePwd'");
    // Clicks that come while an earlier one is still pending are dropped, so a quick double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.updatePwd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mPwdView = null;
    target.mPwdAgainView = null;
  }
}
