/*
 * Fills each view field of an OrderGoodsListAdapter.ViewHolder from an inflated row, and clears
 * those fields again. bind looks up each id in the source through the ButterKnife finder, which
 * fails when a required view is missing, then casts the view to the field's widget type. unbind
 * sets the same seven fields back to null, so the holder stops referencing the row.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class OrderGoodsListAdapter$ViewHolder$$ViewBinder<T extends OrderGoodsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the field in the message the finder reports when the id is absent
    // or the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.image, "field 'imgView'");
    target.imgView = (ImageView) finder.castView(view, R.id.image, "field 'imgView'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.name, "field 'nameView'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = (TextView) finder.castView(view, R.id.price, "field 'priceView'");
    view = (View) finder.findRequiredView(source, R.id.details, "field 'detailsView'");
    target.detailsView = (TextView) finder.castView(view, R.id.details, "field 'detailsView'");
    view = (View) finder.findRequiredView(source, R.id.amount, "field 'amountView'");
    target.amountView = (TextView) finder.castView(view, R.id.amount, "field 'amountView'");
    view = (View) finder.findRequiredView(source, R.id.layout_givegoods, "field 'giveGoodsLayout'");
    target.giveGoodsLayout = (LinearLayout) finder.castView(view, R.id.layout_givegoods, "field 'giveGoodsLayout'");
    view = (View) finder.findRequiredView(source, R.id.container_givegoods, "field 'giveGoodsContainer'");
    target.giveGoodsContainer = (RelativeLayout) finder.castView(view, R.id.container_givegoods, "field 'giveGoodsContainer'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is cleared here, so both methods must change together when a binding
    // is added or removed.
    target.imgView = null;
    target.nameView = null;
    target.priceView = null;
    target.detailsView = null;
    target.amountView = null;
    target.giveGoodsLayout = null;
    target.giveGoodsContainer = null;
  }
}
