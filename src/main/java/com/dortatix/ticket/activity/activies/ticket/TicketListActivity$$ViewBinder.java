/*
 * Wires TicketListActivity to its layout: bind fetches each required view by id into the target's
 * fields. It gives the active, unactive and invalid tabs debounced click listeners that call
 * showActiveList, showUnActiveList and showInvalidList. unbind nulls all five fields. Each tab
 * view is both stored and clicked, so a single lookup serves both the field and the listener.
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class TicketListActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.ticket.TicketListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    // The description names both the field and the method, since a missing view breaks both
    // bindings.
    view = finder.findRequiredView(source, R.id.active, "field 'mActiveView' and method 'showActiveList'");
    target.mActiveView = finder.castView(view, R.id.active, "field 'mActiveView'");
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on a tab does not
    // fire its method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showActiveList();
      }
    });
    view = finder.findRequiredView(source, R.id.unactive, "field 'mUnactiveView' and method 'showUnActiveList'");
    target.mUnactiveView = finder.castView(view, R.id.unactive, "field 'mUnactiveView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showUnActiveList();
      }
    });
    view = finder.findRequiredView(source, R.id.invalid, "field 'mInvalidView' and method 'showInvalidList'");
    target.mInvalidView = finder.castView(view, R.id.invalid, "field 'mInvalidView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showInvalidList();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mActiveView = null;
    target.mUnactiveView = null;
    target.mInvalidView = null;
    target.mListView = null;
  }
}
