/*
 * ButterKnife binder that wires the title bar, password field and submit button of
 * TicketActivateActivity into its fields and routes submit-button clicks to submit().
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class TicketActivateActivity$$ViewBinder<T extends TicketActivateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.ticket_pass, "field 'mTicketpassView'");
    target.mTicketpassView = finder.castView(view, R.id.ticket_pass, "field 'mTicketpassView'");
    // A required lookup makes binding fail when the id is missing, rather than leaving the field
    // null; the debouncing listener drops clicks that follow too closely, so one tap fires submit
    // once.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'submit'");
    target.mSubmitBtn = finder.castView(view, R.id.btn_submit, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Clears the field references only; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mTicketpassView = null;
    target.mSubmitBtn = null;
  }
}
