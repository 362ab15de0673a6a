/*
 * Wires the fields of ShoppingPrivilegeListAdapter.ViewHolder to views by id. bind looks up each
 * required view in source and casts it to the field's type, and the description string names the
 * field in error messages. unbind nulls the same eight fields, so the holder lets go of its views.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class ShoppingPrivilegeListAdapter$ViewHolder$$ViewBinder<T extends ShoppingPrivilegeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row layout, so a layout without any one
    // of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mBgLayout'");
    target.mBgLayout = finder.castView(view, R.id.rl_bg, "field 'mBgLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.amount, "field 'amountView'");
    view = finder.findRequiredView(source, R.id.validity, "field 'validityView'");
    target.validityView = finder.castView(view, R.id.validity, "field 'validityView'");
    view = finder.findRequiredView(source, R.id.start_price, "field 'startPriceView'");
    target.startPriceView = finder.castView(view, R.id.start_price, "field 'startPriceView'");
    view = finder.findRequiredView(source, R.id.text_monty, "field 'moneySymbolView'");
    target.moneySymbolView = finder.castView(view, R.id.text_monty, "field 'moneySymbolView'");
    // R.id.image is cast to the ImageView field type.
    view = finder.findRequiredView(source, R.id.image, "field 'redPriceView'");
    target.redPriceView = finder.castView(view, R.id.image, "field 'redPriceView'");
    view = finder.findRequiredView(source, R.id.btn_give, "field 'giveBtn'");
    target.giveBtn = finder.castView(view, R.id.btn_give, "field 'giveBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mBgLayout = null;
    target.nameView = null;
    target.amountView = null;
    target.validityView = null;
    target.startPriceView = null;
    target.moneySymbolView = null;
    target.redPriceView = null;
    target.giveBtn = null;
  }
}
