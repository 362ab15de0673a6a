/*
 * Connects the about-us layout to UserAboutusActivity by storing the title bar and the image view
 * that will hold the about-us picture; no click handlers are wired. bind throws if an id is
 * missing or a view has the wrong type, and unbind nulls both fields.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class UserAboutusActivity$$ViewBinder<T extends UserAboutusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_aboutus, "field 'iv_aboutus'");
    target.iv_aboutus = finder.castView(view, R.id.iv_aboutus, "field 'iv_aboutus'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.iv_aboutus = null;
  }
}
