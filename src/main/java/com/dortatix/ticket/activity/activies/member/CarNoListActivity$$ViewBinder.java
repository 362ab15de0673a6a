/*
 * Connects CarNoListActivity to its layout. bind finds the title bar, the user name label and the
 * list view by id and casts them into the target's fields. It sends taps on the add button to
 * target.addCarNo() through a debouncing listener. unbind nulls the three fields.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class CarNoListActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.CarNoListActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'mUsernameView'");
    target.mUsernameView = finder.castView(view, R.id.text_username, "field 'mUsernameView'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    // The add button keeps no field; it is found only so the click handler can be attached, and
    // findRequiredView fails the bind if the id is absent.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'addCarNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCarNo();
      }
    });
  }

  public void unbind(T target) {
    target.mTitlebar = null;
    target.mUsernameView = null;
    target.mListView = null;
  }
}
