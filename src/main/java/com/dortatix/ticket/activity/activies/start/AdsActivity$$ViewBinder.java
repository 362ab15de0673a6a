/*
 * Binds AdsActivity to its layout. It stores the ad image and the countdown text view in the
 * activity's fields. Taps on the image run gotoDetail, and taps on the skip view run gotoNext,
 * both through debouncing listeners. unbind clears the two fields only.
 */
package com.dortatix.ticket.activity.activies.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class AdsActivity$$ViewBinder<T extends AdsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so a tap anywhere on the stored ad
    // image opens the ad's target.
    view = finder.findRequiredView(source, R.id.img, "field 'mImageView' and method 'gotoDetail'");
    target.mImageView = finder.castView(view, R.id.img, "field 'mImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.timecount, "field 'mTimeCountView'");
    target.mTimeCountView = finder.castView(view, R.id.timecount, "field 'mTimeCountView'");
    // The skip view is not kept in a field; it is looked up only to attach the gotoNext listener.
    view = finder.findRequiredView(source, R.id.skip, "method 'gotoNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoNext();
      }
    });
  }

  /**
   * The click listeners attached in bind stay on their views; only the field references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTimeCountView = null;
  }
}
