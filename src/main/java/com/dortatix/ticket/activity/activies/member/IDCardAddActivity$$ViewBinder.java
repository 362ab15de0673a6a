/*
 * Connects IDCardAddActivity to its layout. bind looks up the title bar, the user name label, the
 * real name input and the ID card input by id and casts each into the target's fields. It then
 * attaches a debouncing listener to the bind button that calls target.bind(). unbind nulls the
 * four view fields.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class IDCardAddActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.IDCardAddActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'mUsernameView'");
    target.mUsernameView = finder.castView(view, R.id.text_username, "field 'mUsernameView'");
    view = finder.findRequiredView(source, R.id.text_realname, "field 'mRealnameView'");
    target.mRealnameView = finder.castView(view, R.id.text_realname, "field 'mRealnameView'");
    view = finder.findRequiredView(source, R.id.text_idcard, "field 'mIDcardView'");
    target.mIDcardView = finder.castView(view, R.id.text_idcard, "field 'mIDcardView'");
    // The button has no field of its own, so unbind has nothing to clear for it. findRequiredView
    // still fails the bind if the id is missing.
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'bind'");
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
    target.mRealnameView = null;
    target.mIDcardView = null;
  }
}
