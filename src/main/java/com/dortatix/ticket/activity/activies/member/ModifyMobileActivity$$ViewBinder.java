/*
 * Butter Knife view binder for ModifyMobileActivity that copies the layout's views into the
 * activity's fields and routes two button clicks to its methods. bind finds each required view by
 * id in the source, casts it to the field's type and assigns it. It puts debouncing click
 * listeners on the send-code view and the submit button. unbind nulls only the four view fields;
 * the listeners stay on the views.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class ModifyMobileActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.ModifyMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, and the quoted description
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.smscode, "field 'mSmscodeView'");
    target.mSmscodeView = finder.castView(view, R.id.smscode, "field 'mSmscodeView'");
    // This view is both stored in a field and given a click handler, so it is looked up once and
    // used twice.
    view = finder.findRequiredView(source, R.id.send_smscode, "field 'mSendSmscodeView' and method 'sendSmscode'");
    target.mSendSmscodeView = finder.castView(view, R.id.send_smscode, "field 'mSendSmscodeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.sendSmscode();
      }
    });
    // The submit button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'modify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.modify();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mPhoneView = null;
    target.mSmscodeView = null;
    target.mSendSmscodeView = null;
  }
}
