/*
 * Connects OtherIDCardAddActivity's views. bind looks up the title bar, the username label, the
 * real-name and certificate-number inputs and the two certificate-type radio buttons, and assigns
 * each to its activity field. It also sends clicks on the bind button to the activity's bind
 * method. unbind nulls the six view fields so the activity no longer holds them.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class OtherIDCardAddActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.OtherIDCardAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    // Each lookup throws if the layout lacks the id, and castView converts the view to the field's
    // declared type. The quoted text identifies the member in either error.
    view = finder.findRequiredView(source, R.id.text_username, "field 'mUsernameView'");
    target.mUsernameView = finder.castView(view, R.id.text_username, "field 'mUsernameView'");
    view = finder.findRequiredView(source, R.id.text_realname, "field 'mRealnameView'");
    target.mRealnameView = finder.castView(view, R.id.text_realname, "field 'mRealnameView'");
    view = finder.findRequiredView(source, R.id.text_otheridcard, "field 'mOtherIDcardView'");
    target.mOtherIDcardView = finder.castView(view, R.id.text_otheridcard, "field 'mOtherIDcardView'");
    view = finder.findRequiredView(source, R.id.passport, "field 'mPassportView'");
    target.mPassportView = finder.castView(view, R.id.passport, "field 'mPassportView'");
    view = finder.findRequiredView(source, R.id.officers, "field 'mOfficersView'");
    target.mOfficersView = finder.castView(view, R.id.officers, "field 'mOfficersView'");
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'bind'");
    // The debouncing listener drops further clicks until the main thread's next message has run,
    // so a fast double tap calls bind only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.bind();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mUsernameView = null;
    target.mRealnameView = null;
    target.mOtherIDcardView = null;
    target.mPassportView = null;
    target.mOfficersView = null;
  }
}
