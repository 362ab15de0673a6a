/*
 * Binds the title bar and the list of TicketMerchantListActivity by id into the target's fields,
 * failing with the quoted field name if either view is missing. unbind nulls both fields so the
 * activity stops holding them.
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class TicketMerchantListActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.ticket.TicketMerchantListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
  }
}
