/*
 * Binds the title bar, list and empty-state image of a BankCardsListActivity by id, and routes
 * debounced add-button clicks to addBankCard; a missing id makes findRequiredView fail. unbind
 * clears only the three view fields.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class BankCardsListActivity$$ViewBinder<T extends BankCardsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    // The empty image is bound as a field so the activity can register it as the list's empty
    // view.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.btn_add, "method 'addBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addBankCard();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
    target.emptyView = null;
  }
}
