/*
 * Binds the cash-coupon screen's views for ButterKnife: bind finds the title bar and list in the
 * source and casts them into the target's fields. The uncheck view only gets a debounced click
 * handler that calls uncheck() and is not kept in a field. unbind therefore clears just the two
 * stored fields.
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class FacePayPrivilegeListActivity$$ViewBinder<T extends FacePayPrivilegeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.uncheck, "method 'uncheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uncheck();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
  }
}
