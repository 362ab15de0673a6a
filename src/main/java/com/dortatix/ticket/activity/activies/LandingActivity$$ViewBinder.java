/*
 * Finds the flipper and indicator views by id in the given source, casts them and stores them into
 * the activity's fields; a missing view makes findRequiredView fail with the quoted field name.
 * Unbind only nulls both fields again.
 */
package com.dortatix.ticket.activity.activies;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class LandingActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.LandingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewflipper, "field 'mFlipper'");
    target.mFlipper = finder.castView(view, R.id.viewflipper, "field 'mFlipper'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  /**
   * Nulling the fields lets the bound views be released once the target is unbound; later use of
   * them would hit null.
   */
  @Override public void unbind(T target) {
    target.mFlipper = null;
    target.mIndicator = null;
  }
}
