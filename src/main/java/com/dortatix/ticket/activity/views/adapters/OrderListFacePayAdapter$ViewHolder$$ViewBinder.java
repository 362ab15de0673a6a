/*
 * Binds the five widget fields of an OrderListFacePayAdapter.ViewHolder from a row through the
 * ButterKnife finder, and clears them in unbind. Each required lookup fails with the quoted field
 * name in its message if the id is missing. castView converts the found view to the field's type:
 * Button for the cancel action and TextView for the rest.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class OrderListFacePayAdapter$ViewHolder$$ViewBinder<T extends OrderListFacePayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.merchant, "field 'merchantView'");
    target.merchantView = (TextView) finder.castView(view, R.id.merchant, "field 'merchantView'");
    view = (View) finder.findRequiredView(source, R.id.date, "field 'dateView'");
    target.dateView = (TextView) finder.castView(view, R.id.date, "field 'dateView'");
    view = (View) finder.findRequiredView(source, R.id.flag, "field 'flagView'");
    target.flagView = (TextView) finder.castView(view, R.id.flag, "field 'flagView'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = (TextView) finder.castView(view, R.id.price, "field 'priceView'");
    view = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields that bind sets, so afterwards the holder keeps no references to
    // the row.
    target.merchantView = null;
    target.dateView = null;
    target.flagView = null;
    target.priceView = null;
    target.btnCancel = null;
  }
}
