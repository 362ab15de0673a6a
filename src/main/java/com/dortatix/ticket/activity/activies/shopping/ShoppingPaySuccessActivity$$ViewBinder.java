/*
 * Connects ShoppingPaySuccessActivity to its layout. bind looks up each required view by id in the
 * source, casts it into the matching activity field, and wires the cashback record view to
 * gotoCashbackRecord through a debouncing click listener. unbind clears the view fields again.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class ShoppingPaySuccessActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.name_label, "field 'mNameLabelView'");
    target.mNameLabelView = finder.castView(view, R.id.name_label, "field 'mNameLabelView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmountView'");
    target.mAmountView = finder.castView(view, R.id.amount, "field 'mAmountView'");
    view = finder.findRequiredView(source, R.id.img_ads, "field 'mAdsView'");
    target.mAdsView = finder.castView(view, R.id.img_ads, "field 'mAdsView'");
    // This view is looked up only to attach its click listener and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cashback_record, "method 'gotoCashbackRecord'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the record list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCashbackRecord();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops the view references so the activity no longer holds its layout after unbinding; the
    // click listener set in bind stays attached.
    target.mTitlebar = null;
    target.mNameLabelView = null;
    target.mNameView = null;
    target.mAmountView = null;
    target.mAdsView = null;
  }
}
