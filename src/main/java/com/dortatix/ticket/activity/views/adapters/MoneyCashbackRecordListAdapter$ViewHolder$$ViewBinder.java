/*
 * Binds each view of a cashback record row to the matching field of
 * MoneyCashbackRecordListAdapter.ViewHolder, and clears those fields again. ButterKnife.bind in
 * the holder's constructor leads to bind, which looks up each id under the source through the
 * Finder and casts it to the field's declared type. unbind nulls the same eleven fields, so every
 * id listed must exist in the row layout the adapter inflates.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class MoneyCashbackRecordListAdapter$ViewHolder$$ViewBinder<T extends MoneyCashbackRecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required id under source and then casts it to the field's type. The
   * quoted text names the field in the error raised when the id is absent or its view has another
   * type, so a layout missing any of these ids makes binding fail instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable, overwritten by every lookup before its value is stored in the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.cash_label, "field 'cashLabelView'");
    target.cashLabelView = finder.castView(view, R.id.cash_label, "field 'cashLabelView'");
    view = finder.findRequiredView(source, R.id.cash, "field 'cashView'");
    target.cashView = finder.castView(view, R.id.cash, "field 'cashView'");
    view = finder.findRequiredView(source, R.id.rate_label, "field 'rateLabelView'");
    target.rateLabelView = finder.castView(view, R.id.rate_label, "field 'rateLabelView'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rateView'");
    target.rateView = finder.castView(view, R.id.rate, "field 'rateView'");
    view = finder.findRequiredView(source, R.id.time_label, "field 'timeLabelView'");
    target.timeLabelView = finder.castView(view, R.id.time_label, "field 'timeLabelView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.details_label, "field 'detailsLabelView'");
    target.detailsLabelView = finder.castView(view, R.id.details_label, "field 'detailsLabelView'");
    view = finder.findRequiredView(source, R.id.details, "field 'detailsView'");
    target.detailsView = finder.castView(view, R.id.details, "field 'detailsView'");
    view = finder.findRequiredView(source, R.id.img_flag, "field 'flagView'");
    target.flagView = finder.castView(view, R.id.img_flag, "field 'flagView'");
    view = finder.findRequiredView(source, R.id.layout_label, "field 'labelLayout'");
    target.labelLayout = finder.castView(view, R.id.layout_label, "field 'labelLayout'");
    view = finder.findRequiredView(source, R.id.layout_value, "field 'valueLayout'");
    target.valueLayout = finder.castView(view, R.id.layout_value, "field 'valueLayout'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder stops referring to the row's
   * views; no view is changed.
   */
  @Override public void unbind(T target) {
    target.cashLabelView = null;
    target.cashView = null;
    target.rateLabelView = null;
    target.rateView = null;
    target.timeLabelView = null;
    target.timeView = null;
    target.detailsLabelView = null;
    target.detailsView = null;
    target.flagView = null;
    target.labelLayout = null;
    target.valueLayout = null;
  }
}
