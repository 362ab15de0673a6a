/*
 * Binds the four child views of a ShoppingSearchView to its fields by resource id and clears them
 * again on unbind, following the ButterKnife ViewBinder contract.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class ShoppingSearchView$$ViewBinder<T extends ShoppingSearchView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing from source,
    // and castView converts the found view to the field's type; each field is set before the next
    // lookup.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainerLayout'");
    target.mContainerLayout = finder.castView(view, R.id.container, "field 'mContainerLayout'");
    view = finder.findRequiredView(source, R.id.search_input, "field 'mInputView'");
    target.mInputView = finder.castView(view, R.id.search_input, "field 'mInputView'");
    view = finder.findRequiredView(source, R.id.del_text, "field 'mDelTextView'");
    target.mDelTextView = finder.castView(view, R.id.del_text, "field 'mDelTextView'");
    view = finder.findRequiredView(source, R.id.search_cancel, "field 'mCancelView'");
    target.mCancelView = finder.castView(view, R.id.search_cancel, "field 'mCancelView'");
  }

  /**
   * Nulls every field that bind set, so the target drops its view references.
   */
  @Override public void unbind(T target) {
    target.mContainerLayout = null;
    target.mInputView = null;
    target.mDelTextView = null;
    target.mCancelView = null;
  }
}
