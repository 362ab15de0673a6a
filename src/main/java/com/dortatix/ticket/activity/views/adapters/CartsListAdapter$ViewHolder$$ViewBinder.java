/*
 * Wires a shopping-cart row holder to its views. bind looks up each of eleven ids in the row,
 * casts each view to the type of the matching holder field and stores it. unbind nulls the same
 * eleven fields, so the holder no longer references any view of the row.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class CartsListAdapter$ViewHolder$$ViewBinder<T extends CartsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row,
    // so every one of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.image, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.image, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.details, "field 'detailsView'");
    target.detailsView = finder.castView(view, R.id.details, "field 'detailsView'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.amount, "field 'amountView'");
    view = finder.findRequiredView(source, R.id.plus, "field 'plusView'");
    target.plusView = finder.castView(view, R.id.plus, "field 'plusView'");
    view = finder.findRequiredView(source, R.id.minus, "field 'minusView'");
    target.minusView = finder.castView(view, R.id.minus, "field 'minusView'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status, "field 'statusView'");
    // The gift layout and its container are separate views. The adapter adds gift rows to the
    // first and shows or hides the second depending on whether any were added.
    view = finder.findRequiredView(source, R.id.layout_givegoods, "field 'giveGoodsLayout'");
    target.giveGoodsLayout = finder.castView(view, R.id.layout_givegoods, "field 'giveGoodsLayout'");
    view = finder.findRequiredView(source, R.id.container_givegoods, "field 'giveGoodsContainer'");
    target.giveGoodsContainer = finder.castView(view, R.id.container_givegoods, "field 'giveGoodsContainer'");
  }

  /**
   * Nulling the fields is the only cleanup; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.iconView = null;
    target.imgView = null;
    target.nameView = null;
    target.priceView = null;
    target.detailsView = null;
    target.amountView = null;
    target.plusView = null;
    target.minusView = null;
    target.statusView = null;
    target.giveGoodsLayout = null;
    target.giveGoodsContainer = null;
  }
}
