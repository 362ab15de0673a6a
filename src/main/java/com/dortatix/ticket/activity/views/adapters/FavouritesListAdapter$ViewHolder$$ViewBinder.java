/*
 * Wires a favourites row holder to its five views. bind finds each id in the row, casts the view
 * to the holder field's type and stores it, failing with the quoted field description if an id is
 * missing from the layout.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class FavouritesListAdapter$ViewHolder$$ViewBinder<T extends FavouritesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.image, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.details, "field 'detailsView'");
    target.detailsView = finder.castView(view, R.id.details, "field 'detailsView'");
    view = finder.findRequiredView(source, R.id.favtype, "field 'favTypeView'");
    target.favTypeView = finder.castView(view, R.id.favtype, "field 'favTypeView'");
  }

  /**
   * Setting the five fields to null means the holder no longer references the row's views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.imgView = null;
    target.nameView = null;
    target.priceView = null;
    target.detailsView = null;
    target.favTypeView = null;
  }
}
