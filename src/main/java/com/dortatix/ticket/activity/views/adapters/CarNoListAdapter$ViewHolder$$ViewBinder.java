/*
 * Looks up the car-type and car-number views by id inside a row view and stores them in the
 * holder's two fields. unbind sets both fields back to null, so the holder no longer references
 * the row's views.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class CarNoListAdapter$ViewHolder$$ViewBinder<T extends CarNoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cartype, "field 'cartypeView'");
    target.cartypeView = finder.castView(view, R.id.cartype, "field 'cartypeView'");
    view = finder.findRequiredView(source, R.id.carno, "field 'carnoView'");
    target.carnoView = finder.castView(view, R.id.carno, "field 'carnoView'");
  }

  @Override public void unbind(T target) {
    target.cartypeView = null;
    target.carnoView = null;
  }
}
