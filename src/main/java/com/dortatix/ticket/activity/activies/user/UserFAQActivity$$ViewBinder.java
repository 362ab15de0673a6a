/*
 * Holds the ButterKnife binding for UserFAQActivity. bind looks up the title bar by id and stores
 * it in mTitlebar, and unbind clears that field.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class UserFAQActivity$$ViewBinder<T extends UserFAQActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception, not null, when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
  }
}
