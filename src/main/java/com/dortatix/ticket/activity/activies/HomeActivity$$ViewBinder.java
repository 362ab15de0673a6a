/*
 * Binds HomeActivity's title bar view by id and fills mTitle from string resources using the
 * source's context; unbind clears only the view field and leaves the string in place.
 */
package com.dortatix.ticket.activity.activies;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    Context context = finder.getContext(source);
    target.mTitle = context.getResources().getString(R.string.title_home);
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
  }
}
