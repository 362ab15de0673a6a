/*
 * Connects MemberAccountsActivity to its layout. bind looks up the title bar and the two password
 * rows by id, assigns the title bar to the activity, and sends each row's clicks to the matching
 * navigation method. unbind clears only the title bar field, so the click listeners stay attached
 * to their views.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class MemberAccountsActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.MemberAccountsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.paypwd, "method 'gotoPaypwdActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.gotoPaypwdActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.loginpwd, "method 'gotoLoginPwdActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.gotoLoginPwdActivity();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
  }
}
