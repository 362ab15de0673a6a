/*
 * Binds BindMobileCaptalActivity's views and clicks. Each required view is looked up in source by
 * id, cast to its field type and stored. The send-code view is both stored and wired to
 * sendSmscode, and the bind button, which has no field, is wired to bind. unbind clears the five
 * view fields but leaves the listeners on their views.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

// Generated code from Butter Knife. Do not modify!
public class BindMobileCaptalActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.capitalconsume.BindMobileCaptalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.smscode, "field 'mSmscodeView'");
    target.mSmscodeView = finder.castView(view, R.id.smscode, "field 'mSmscodeView'");
    // A single lookup serves both the field and the listener, so the description names both.
    view = finder.findRequiredView(source, R.id.send_smscode, "field 'mSendSmscodeView' and method 'sendSmscode'");
    target.mSendSmscodeView = finder.castView(view, R.id.send_smscode, "field 'mSendSmscodeView'");
    // Debouncing drops a click that follows the previous one too closely, which keeps a double tap
    // from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.sendSmscode();
      }
    });
    view = finder.findRequiredView(source, R.id.quick_login_tips, "field 'mQuickLoginTipsView'");
    target.mQuickLoginTipsView = finder.castView(view, R.id.quick_login_tips, "field 'mQuickLoginTipsView'");
    // The bind button is only found, not stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.bind();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mPhoneView = null;
    target.mSmscodeView = null;
    target.mSendSmscodeView = null;
    target.mQuickLoginTipsView = null;
  }
}
