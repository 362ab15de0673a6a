/*
 * Binds the title bar and the usage image of UserUsageActivity by id in bind, and sets both fields
 * back to null in unbind.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class UserUsageActivity$$ViewBinder<T extends UserUsageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    // Both views are required, so a layout without iv_usage makes bind fail instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.iv_usage, "field 'iv_usage'");
    target.iv_usage = finder.castView(view, R.id.iv_usage, "field 'iv_usage'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.iv_usage = null;
  }
}
