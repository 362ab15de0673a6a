/*
 * Binds ShoppingPrivilegeActivity's title bar, list view and empty-state text view by id, and
 * routes btn_submit clicks to submit through a debouncing listener. unbind nulls the three view
 * fields.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class ShoppingPrivilegeActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingPrivilegeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // The submit button is looked up only to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three bound fields are cleared; the adapter and the data lists held by the activity
    // are left untouched.
    target.mTitlebar = null;
    target.mListView = null;
    target.emptyView = null;
  }
}
