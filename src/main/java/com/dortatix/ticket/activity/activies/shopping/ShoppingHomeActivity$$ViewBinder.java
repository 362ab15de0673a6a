/*
 * Binds four views of ShoppingHomeActivity's layout to its package-visible fields by id, and sends
 * clicks on the city label to changeCity; unbind clears those fields again. Each lookup is
 * required, so a layout that lacks one of the ids fails binding.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class ShoppingHomeActivity$$ViewBinder<T extends ShoppingHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    // The city view is both a bound field and the click target, so one lookup feeds both, and the
    // debouncing listener drops rapid repeat clicks before changeCity runs.
    view = finder.findRequiredView(source, R.id.city, "field 'mCityView' and method 'changeCity'");
    target.mCityView = finder.castView(view, R.id.city, "field 'mCityView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.changeCity();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search, "field 'mSearchView'");
  }

  /**
   * Only the fields are nulled here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
    target.mCityView = null;
    target.mSearchView = null;
  }
}
