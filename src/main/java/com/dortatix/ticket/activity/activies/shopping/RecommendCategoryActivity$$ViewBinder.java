/*
 * Connects RecommendCategoryActivity's three @Bind fields to their views. ButterKnife.bind in the
 * activity calls bind, and unbind releases the references.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.TableLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class RecommendCategoryActivity$$ViewBinder<T extends RecommendCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required; the quoted field text is used in the error message when
   * the view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_my_items, "field 'mMyItemsLayout'");
    target.mMyItemsLayout = finder.castView(view, R.id.layout_my_items, "field 'mMyItemsLayout'");
    view = finder.findRequiredView(source, R.id.layout_recommend_items, "field 'mRecommendItemsLayout'");
    target.mRecommendItemsLayout = finder.castView(view, R.id.layout_recommend_items, "field 'mRecommendItemsLayout'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
  }

  /**
   * Clears the three fields so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mMyItemsLayout = null;
    target.mRecommendItemsLayout = null;
    target.titleBar = null;
  }
}
