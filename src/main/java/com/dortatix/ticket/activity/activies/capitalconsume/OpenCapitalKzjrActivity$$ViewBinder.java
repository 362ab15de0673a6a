/*
 * Binds the title bar, the two labels, the name and ID-number inputs and the next button of
 * OpenCapitalKzjrActivity. It also wires the button's click to btnNext, and unbind sets every
 * bound field back to null.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class OpenCapitalKzjrActivity$$ViewBinder<T extends OpenCapitalKzjrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_truename, "field 'tv_truename'");
    target.tv_truename = finder.castView(view, R.id.tv_truename, "field 'tv_truename'");
    view = finder.findRequiredView(source, R.id.true_name, "field 'true_name'");
    target.true_name = finder.castView(view, R.id.true_name, "field 'true_name'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tv_card_number'");
    target.tv_card_number = finder.castView(view, R.id.tv_card_number, "field 'tv_card_number'");
    view = finder.findRequiredView(source, R.id.id_card_number, "field 'id_card_number'");
    target.id_card_number = finder.castView(view, R.id.id_card_number, "field 'id_card_number'");
    // The failure message names both the field and btnNext because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'btnNext'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    // ButterKnife's debouncing listener drops further clicks until the main thread has moved on,
    // so a rapid double tap does not call btnNext twice and start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tv_truename = null;
    target.true_name = null;
    target.tv_card_number = null;
    target.id_card_number = null;
    target.btn_next = null;
  }
}
