/*
 * Binds the five fields of ShoppingActivityListAdapter.ViewHolder from a row via the ButterKnife
 * finder, and nulls them in unbind. Each id must be present, and castView gives the ImageView, the
 * three TextViews and the RelativeLayout their declared types. The quoted field name appears in
 * the error when a lookup or cast fails.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class ShoppingActivityListAdapter$ViewHolder$$ViewBinder<T extends ShoppingActivityListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = (TextView) finder.castView(view, R.id.time, "field 'timeView'");
    view = (View) finder.findRequiredView(source, R.id.image, "field 'imgView'");
    target.imgView = (ImageView) finder.castView(view, R.id.image, "field 'imgView'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = (TextView) finder.castView(view, R.id.content, "field 'contentView'");
    view = (View) finder.findRequiredView(source, R.id.layout_details, "field 'detailsLayout'");
    target.detailsLayout = (RelativeLayout) finder.castView(view, R.id.layout_details, "field 'detailsLayout'");
  }

  @Override public void unbind(T target) {
    // Mirrors bind field for field, so a binding added there needs a matching null here.
    target.timeView = null;
    target.imgView = null;
    target.titleView = null;
    target.contentView = null;
    target.detailsLayout = null;
  }
}
