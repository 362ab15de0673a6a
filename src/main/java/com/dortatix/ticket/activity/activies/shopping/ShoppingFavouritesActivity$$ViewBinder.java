/*
 * Connects the activity's title bar, list and search fields to the views under their layout ids.
 * Each view is looked up as required and then cast to its widget type. unbind sets the same three
 * fields back to null so the activity no longer holds the views.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class ShoppingFavouritesActivity$$ViewBinder<T extends ShoppingFavouritesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of its field, which ButterKnife puts in the error it throws
    // when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (XListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchView'");
    target.mSearchView = (ShoppingSearchView) finder.castView(view, R.id.search, "field 'mSearchView'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
    target.mSearchView = null;
  }
}
