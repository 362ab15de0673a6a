/*
 * Binds the container and message text views of a SearchEmptyView's layout, failing if either id
 * is missing or of the wrong type, and nulls both in unbind.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class SearchEmptyView$$ViewBinder<T extends com.dortatix.ticket.activity.views.widgets.SearchEmptyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'mContainerLayout'");
    target.mContainerLayout = finder.castView(view, R.id.layout_empty, "field 'mContainerLayout'");
    view = finder.findRequiredView(source, R.id.text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text, "field 'mTextView'");
  }

  /**
   * After this, calling setVisibility on the widget would throw, because that method uses the
   * container.
   */
  @Override public void unbind(T target) {
    target.mContainerLayout = null;
    target.mTextView = null;
  }
}
