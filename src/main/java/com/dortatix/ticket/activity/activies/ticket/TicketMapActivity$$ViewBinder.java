/*
 * ButterKnife binder for TicketMapActivity: finds the title bar and map view by id, casts them
 * into the activity's fields, and nulls both fields again on unbind.
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class TicketMapActivity$$ViewBinder<T extends TicketMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    // Required lookup, so a layout without the map id fails binding instead of leaving mapView
    // null.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mapView = null;
  }
}
