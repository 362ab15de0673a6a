/*
 * Sets DrawerMenuView's list field from the view with id list in the source, and clears it on
 * unbind.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class DrawerMenuView$$ViewBinder<T extends DrawerMenuView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail at bind time, naming the field.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
