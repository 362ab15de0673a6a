/*
 * Connects VIPDetailsActivity's title bar and image view by id, throwing if either is missing from
 * the layout, and clears both fields in unbind. No click handlers are attached.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class VIPDetailsActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.VIPDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mImageView = null;
  }
}
