/*
 * Fills the five view fields of a ShoppingListActivity from its layout and clears them again. bind
 * looks each view up by resource id and casts it to the field's type, and unbind sets the same
 * fields back to null, so for one target bind comes first and unbind after it.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.TabBarView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class ShoppingListActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from source, findRequiredView fails, and its
   * error message names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.tabbar, "field 'mTabbar'");
    target.mTabbar = finder.castView(view, R.id.tabbar, "field 'mTabbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.layout_search, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search, "field 'mSearchView'");
  }

  /**
   * Drops the references taken in bind so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mTabbar = null;
    target.mListView = null;
    target.mSearchLayout = null;
    target.mSearchView = null;
  }
}
