/*
 * Fills the six view fields of a ticket row holder from the inflated row and clears them again on
 * unbind, for ButterKnife to call.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

/**
 * The type parameter lets the same binder serve the ticket row holder or any subclass of it.
 */
public class TicketListAdapter$ViewHolder$$ViewBinder<T extends TicketListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is looked up as a required view, so a layout missing one fails right here. It is then
   * cast to the field's declared type; the quoted field names appear only in failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.used_count, "field 'usedCountView'");
    target.usedCountView = finder.castView(view, R.id.used_count, "field 'usedCountView'");
    view = finder.findRequiredView(source, R.id.btn_active, "field 'activeBtn'");
    target.activeBtn = finder.castView(view, R.id.btn_active, "field 'activeBtn'");
    view = finder.findRequiredView(source, R.id.btn_gift, "field 'giftBtn'");
    target.giftBtn = finder.castView(view, R.id.btn_gift, "field 'giftBtn'");
  }

  /**
   * Nulls every field that bind set, so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.nameView = null;
    target.dateView = null;
    target.usedCountView = null;
    target.activeBtn = null;
    target.giftBtn = null;
  }
}
