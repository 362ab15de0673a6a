/*
 * Puts the list screen's title bar and list view into the activity's fields. Each view is looked
 * up by id from the source as a required view and cast to the field's type. Unbinding clears both
 * fields again.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ShoppingActivityListActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  /**
   * Sets both fields to null so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
  }
}
