/*
 * Binds the ZeroBuyActivity title bar field to R.id.titlebar, looked up as required so a missing
 * view fails with the field name, and nulls the field on unbind.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ZeroBuyActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.capitalconsume.ZeroBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
  }
}
