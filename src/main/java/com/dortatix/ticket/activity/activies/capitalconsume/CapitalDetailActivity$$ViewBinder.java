/*
 * Binds CapitalDetailActivity's title bar, remaining-amount text, list and empty view by id,
 * casting each to its field type. bind fails with the quoted description when an id is missing,
 * and unbind sets all four fields back to null. No click listeners are involved.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

// Generated code from Butter Knife. Do not modify!
public class CapitalDetailActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.capitalconsume.CapitalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_amout, "field 'tv_amout'");
    target.tv_amout = finder.castView(view, R.id.tv_amout, "field 'tv_amout'");
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.castView(view, R.id.empty_view, "field 'empty_view'");
  }

  /**
   * After unbind the activity's view fields are null, so later code must check them before use, as
   * onLoad does for xlistview.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tv_amout = null;
    target.xlistview = null;
    target.empty_view = null;
  }
}
