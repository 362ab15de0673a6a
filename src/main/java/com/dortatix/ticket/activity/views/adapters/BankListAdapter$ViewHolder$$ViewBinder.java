/*
 * Fills the five fields of BankListAdapter.ViewHolder (one ImageView and four TextViews) from a
 * row view, and unbind clears them. bind runs from ButterKnife.bind in the ViewHolder constructor.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class BankListAdapter$ViewHolder$$ViewBinder<T extends BankListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each ID must be present in the row layout, because findRequiredView fails otherwise;
    // castView assigns the view to the matching field type.
    view = finder.findRequiredView(source, R.id.icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.bank, "field 'bankView'");
    target.bankView = finder.castView(view, R.id.bank, "field 'bankView'");
    view = finder.findRequiredView(source, R.id.cardtype, "field 'cardTypeView'");
    target.cardTypeView = finder.castView(view, R.id.cardtype, "field 'cardTypeView'");
    view = finder.findRequiredView(source, R.id.cardno, "field 'cardnoView'");
    target.cardnoView = finder.castView(view, R.id.cardno, "field 'cardnoView'");
    view = finder.findRequiredView(source, R.id.del, "field 'delBtn'");
    target.delBtn = finder.castView(view, R.id.del, "field 'delBtn'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.iconView = null;
    target.bankView = null;
    target.cardTypeView = null;
    target.cardnoView = null;
    target.delBtn = null;
  }
}
