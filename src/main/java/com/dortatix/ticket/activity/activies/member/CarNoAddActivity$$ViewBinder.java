/*
 * Connects CarNoAddActivity to its layout. bind looks up the title bar, the user name label and
 * the two car inputs by id, casts each to the type of its target field, and routes taps on the
 * save button to target.save(). unbind clears the four view fields; the click listener stays on
 * the save button.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class CarNoAddActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.CarNoAddActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'mUsernameView'");
    target.mUsernameView = finder.castView(view, R.id.text_username, "field 'mUsernameView'");
    view = finder.findRequiredView(source, R.id.text_cartype, "field 'mCarTypeView'");
    target.mCarTypeView = finder.castView(view, R.id.text_cartype, "field 'mCarTypeView'");
    view = finder.findRequiredView(source, R.id.text_carno, "field 'mCarNoView'");
    target.mCarNoView = finder.castView(view, R.id.text_carno, "field 'mCarNoView'");
    // The save button is looked up only to attach the listener, and no field keeps it. The
    // debouncing listener filters rapid repeated taps, so a quick double tap starts a single
    // request.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  public void unbind(T target) {
    target.mTitlebar = null;
    target.mUsernameView = null;
    target.mCarTypeView = null;
    target.mCarNoView = null;
  }
}
