/*
 * Binds the nickname form into a LoginNicknameUpdateActivity. The title bar and name field are
 * found by id and stored, and the submit button calls updatePwd() through a debouncing listener.
 * unbind clears both fields but leaves the button's listener.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class LoginNicknameUpdateActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.LoginNicknameUpdateActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
    // The submit button is not kept as a field; it serves only as a click source.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'updatePwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.updatePwd();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mNameView = null;
  }
}
