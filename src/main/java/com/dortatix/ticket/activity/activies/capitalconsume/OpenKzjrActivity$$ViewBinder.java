/*
 * Connects OpenKzjrActivity's annotated fields to its layout's views, and routes clicks on the
 * send-code view and the next button to sendSmsCode and btnCommit. bind must follow setContentView
 * because every lookup is required. unbind clears the eight fields that bind assigned.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class OpenKzjrActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.capitalconsume.OpenKzjrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found under source by its id and cast to the field type. The quoted text names
    // the field or method in the error raised for a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.true_name, "field 'true_name'");
    target.true_name = finder.castView(view, R.id.true_name, "field 'true_name'");
    view = finder.findRequiredView(source, R.id.id_card_number, "field 'id_card_number'");
    target.id_card_number = finder.castView(view, R.id.id_card_number, "field 'id_card_number'");
    view = finder.findRequiredView(source, R.id.mobile_number, "field 'mobile_number'");
    target.mobile_number = finder.castView(view, R.id.mobile_number, "field 'mobile_number'");
    // The send-code view is both a field, which the countdown rewrites and disables, and a
    // debounced click target.
    view = finder.findRequiredView(source, R.id.send_smscode, "field 'send_smscode' and method 'sendSmsCode'");
    target.send_smscode = finder.castView(view, R.id.send_smscode, "field 'send_smscode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendSmsCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_vercode, "field 'et_vercode'");
    target.et_vercode = finder.castView(view, R.id.et_vercode, "field 'et_vercode'");
    view = finder.findRequiredView(source, R.id.tv_vecode, "field 'tv_vecode'");
    target.tv_vecode = finder.castView(view, R.id.tv_vecode, "field 'tv_vecode'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // btn_next has no field, only a debounced listener that calls btnCommit, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnCommit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.true_name = null;
    target.id_card_number = null;
    target.mobile_number = null;
    target.send_smscode = null;
    target.et_vercode = null;
    target.tv_vecode = null;
    target.tv_tips = null;
  }
}
