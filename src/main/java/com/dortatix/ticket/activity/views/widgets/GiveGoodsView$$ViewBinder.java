/*
 * Fills GiveGoodsView's row, tag, name and amount fields from the views with those ids in the
 * source, and nulls all four on unbind.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class GiveGoodsView$$ViewBinder<T extends GiveGoodsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, and castView
    // casts the view it finds to the field's type.
    view = finder.findRequiredView(source, R.id.layout_givegoods, "field 'mLayoutGiveGoods'");
    target.mLayoutGiveGoods = finder.castView(view, R.id.layout_givegoods, "field 'mLayoutGiveGoods'");
    view = finder.findRequiredView(source, R.id.givegoods_tag, "field 'mTagView'");
    target.mTagView = finder.castView(view, R.id.givegoods_tag, "field 'mTagView'");
    view = finder.findRequiredView(source, R.id.givegoods_name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.givegoods_name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.givegoods_amount, "field 'mAmountView'");
    target.mAmountView = finder.castView(view, R.id.givegoods_amount, "field 'mAmountView'");
  }

  /**
   * After this the fields are null, so the view's setData and hideAmountView must not be called.
   */
  @Override public void unbind(T target) {
    target.mLayoutGiveGoods = null;
    target.mTagView = null;
    target.mNameView = null;
    target.mAmountView = null;
  }
}
