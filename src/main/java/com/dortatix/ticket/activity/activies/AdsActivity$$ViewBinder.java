/*
 * Binds AdsActivity's image and countdown views by id into its fields, and gives the skip view a
 * debounced click listener that calls gotoNext; unbind clears only the two view fields.
 */
package com.dortatix.ticket.activity.activies;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class AdsActivity$$ViewBinder<T extends AdsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.img, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.timecount, "field 'mTimeCountView'");
    target.mTimeCountView = finder.castView(view, R.id.timecount, "field 'mTimeCountView'");
    view = finder.findRequiredView(source, R.id.skip, "method 'gotoNext'");
    // DebouncingOnClickListener ignores a click that follows closely on one just handled, so a
    // quick double tap on skip does not call gotoNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoNext();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTimeCountView = null;
  }
}
