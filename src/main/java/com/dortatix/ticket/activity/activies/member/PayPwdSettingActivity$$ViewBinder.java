/*
 * Butter Knife view binder for PayPwdSettingActivity that assigns the title bar and both password
 * fields and attaches a debouncing click listener calling updatePwd to the submit button. unbind
 * nulls the three fields again.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class PayPwdSettingActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.PayPwdSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source; the description string identifies
    // the field in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwdView'");
    target.mPwdView = finder.castView(view, R.id.pwd, "field 'mPwdView'");
    view = finder.findRequiredView(source, R.id.pwdagain, "field 'mPwdAgainView'");
    target.mPwdAgainView = finder.castView(view, R.id.pwdagain, "field 'mPwdAgainView'");
    // The submit button has a handler but no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'updatePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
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
