/*
 * Connects EmailAddActivity to its layout. bind finds the title bar, the user name label, the
 * email input and the bind button by id and stores them in the target's fields. The button lookup
 * serves both as the mBindBtn field and as the source of taps, which call target.bind() through a
 * debouncing listener. unbind nulls all four fields.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class EmailAddActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.EmailAddActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'mUsernameView'");
    target.mUsernameView = finder.castView(view, R.id.text_username, "field 'mUsernameView'");
    view = finder.findRequiredView(source, R.id.text_email, "field 'mEmailView'");
    target.mEmailView = finder.castView(view, R.id.text_email, "field 'mEmailView'");
    // One lookup covers both uses, so the description passed here names the field and the method
    // together.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBindBtn' and method 'bind'");
    target.mBindBtn = finder.castView(view, R.id.btn_bind, "field 'mBindBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  public void unbind(T target) {
    target.mTitlebar = null;
    target.mUsernameView = null;
    target.mEmailView = null;
    target.mBindBtn = null;
  }
}
