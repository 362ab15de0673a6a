/*
 * Connects BindMobileActivity's annotated fields and click handlers to the views in its layout.
 * bind looks up each required view by id in source and casts it into the matching field on target.
 * It then attaches debounced listeners that call sendSmscode and bind. unbind clears the same
 * fields so the activity no longer holds its views. bind has to run after the layout is set,
 * because every lookup is required and fails with the quoted description when the id is missing.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.smscode, "field 'mSmscodeView'");
    target.mSmscodeView = finder.castView(view, R.id.smscode, "field 'mSmscodeView'");
    // The send_smscode view is both a field and a click source, so this one lookup feeds both.
    view = finder.findRequiredView(source, R.id.send_smscode, "field 'mSendSmscodeView' and method 'sendSmscode'");
    target.mSendSmscodeView = finder.castView(view, R.id.send_smscode, "field 'mSendSmscodeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendSmscode();
      }
    });
    view = finder.findRequiredView(source, R.id.quick_login_tips, "field 'mQuickLoginTipsView'");
    target.mQuickLoginTipsView = finder.castView(view, R.id.quick_login_tips, "field 'mQuickLoginTipsView'");
    // btn_bind has only a click handler and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
