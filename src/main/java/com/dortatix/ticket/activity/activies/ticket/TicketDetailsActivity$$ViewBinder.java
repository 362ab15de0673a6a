/*
 * Wires TicketDetailsActivity to its layout: bind looks up each required view in source by id,
 * casts it to the type of the target's field and stores it there, then routes clicks on the
 * maplist view to gotoMerchantListActivity through a debouncing listener. unbind nulls the five
 * view fields so the activity stops holding them. The maplist view is never stored in a field, so
 * unbind has nothing to clear for it.
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class TicketDetailsActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.ticket.TicketDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that findRequiredView raises when this
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.topview, "field 'mTopView'");
    target.mTopView = finder.castView(view, R.id.topview, "field 'mTopView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.name, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.imagedetail, "field 'mDetailImageView'");
    target.mDetailImageView = finder.castView(view, R.id.imagedetail, "field 'mDetailImageView'");
    view = finder.findRequiredView(source, R.id.layout_imagedetail, "field 'mImagedetailLayout'");
    target.mImagedetailLayout = finder.castView(view, R.id.layout_imagedetail, "field 'mImagedetailLayout'");
    view = finder.findRequiredView(source, R.id.maplist, "method 'gotoMerchantListActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoMerchantListActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mTopView = null;
    target.mTitleView = null;
    target.mDetailImageView = null;
    target.mImagedetailLayout = null;
  }
}
