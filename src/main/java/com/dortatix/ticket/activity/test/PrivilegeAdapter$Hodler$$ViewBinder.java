/*
 * Binds the Hodler's iv_msg field to the R.id.iv_message image view inside a given source view,
 * and clears it on unbind.
 */
package com.dortatix.ticket.activity.test;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class PrivilegeAdapter$Hodler$$ViewBinder<T extends PrivilegeAdapter.Hodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's required lookup fails with an error naming iv_msg if the row layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.iv_message, "field 'iv_msg'");
    target.iv_msg = finder.castView(view, R.id.iv_message, "field 'iv_msg'");
  }

  @Override public void unbind(T target) {
    target.iv_msg = null;
  }
}
