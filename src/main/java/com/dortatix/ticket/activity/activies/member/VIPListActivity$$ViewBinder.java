/*
 * Connects VIPListActivity's title bar and list view by id, throwing if either id is absent, and
 * nulls both fields in unbind. The list's listeners are set by the activity itself, not here.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class VIPListActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.VIPListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
  }
}
