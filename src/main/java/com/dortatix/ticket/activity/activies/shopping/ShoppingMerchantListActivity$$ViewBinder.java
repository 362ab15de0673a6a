/*
 * Binds ShoppingMerchantListActivity to its layout. bind looks up the title bar, list and search
 * views by id and casts each into the matching activity field, then sends clicks on btn_back to
 * goBack. unbind clears the three view fields.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class ShoppingMerchantListActivity$$ViewBinder<T extends ShoppingMerchantListActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these ids stops at bind.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    // The debouncing listener filters rapid repeat taps, so one double tap does not run goBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Only the three fields are cleared here; the back button keeps the click listener set in bind.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
    target.mSearchView = null;
  }
}
