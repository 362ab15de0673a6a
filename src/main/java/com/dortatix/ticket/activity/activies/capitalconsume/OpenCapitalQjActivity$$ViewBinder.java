/*
 * Connects OpenCapitalQjActivity's annotated fields to the views of its content layout, and routes
 * clicks on three of those views to the activity's handler methods. ButterKnife.bind on the
 * activity reaches bind, which must run after the layout is set because every lookup is required.
 * unbind clears the same eleven fields that bind assigns.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class OpenCapitalQjActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.capitalconsume.OpenCapitalQjActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found under source by its id and then cast to the field's declared type. The
   * quoted text only names the field or method in the error raised when a required view is missing
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_lins, "field 'tv_lins'");
    target.tv_lins = finder.castView(view, R.id.tv_lins, "field 'tv_lins'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.iv_check_agreement, "field 'iv_check_agreement'");
    target.iv_check_agreement = finder.castView(view, R.id.iv_check_agreement, "field 'iv_check_agreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'gotoCapitalAgreement'");
    target.tv_agreement = finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast double
    // tap on the agreement text starts only one agreement screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoCapitalAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'openCapital'");
    target.btn_open = finder.castView(view, R.id.btn_open, "field 'btn_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openCapital();
      }
    });
    view = finder.findRequiredView(source, R.id.lins_request, "field 'lins_request'");
    target.lins_request = finder.castView(view, R.id.lins_request, "field 'lins_request'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_sendcode, "field 'et_sendcode'");
    target.et_sendcode = finder.castView(view, R.id.et_sendcode, "field 'et_sendcode'");
    // The send-code view keeps both its field, which the activity's countdown rewrites and
    // disables, and a debounced listener that calls sendCode.
    view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'sendCode'");
    target.tv_sendcode = finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding the views. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tv_lins = null;
    target.im_back = null;
    target.iv_check_agreement = null;
    target.tv_agreement = null;
    target.btn_open = null;
    target.lins_request = null;
    target.et_mobile = null;
    target.et_sendcode = null;
    target.tv_sendcode = null;
    target.tv_mobile = null;
  }
}
