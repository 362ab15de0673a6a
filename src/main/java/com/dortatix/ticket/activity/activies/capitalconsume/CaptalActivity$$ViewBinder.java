/*
 * Binds the list and empty-state views of CaptalActivity from the inflated layout into its fields
 * and sets both back to null on unbind.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.EmptyView;

public class CaptalActivity$$ViewBinder<T extends CaptalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so binding fails, naming the quoted field, if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.list_opencaptial, "field 'list_opencaptial'");
    target.list_opencaptial = finder.castView(view, R.id.list_opencaptial, "field 'list_opencaptial'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.castView(view, R.id.empty_view, "field 'empty_view'");
  }

  @Override public void unbind(T target) {
    target.list_opencaptial = null;
    target.empty_view = null;
  }
}
