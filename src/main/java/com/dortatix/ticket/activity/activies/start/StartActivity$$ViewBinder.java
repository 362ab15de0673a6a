/*
 * Binds the required splash image view onto the activity's startimg field and clears it on unbind;
 * a missing id makes binding fail with the field named in the message.
 */
package com.dortatix.ticket.activity.activies.start;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.startimg, "field 'startimg'");
    target.startimg = finder.castView(view, R.id.startimg, "field 'startimg'");
  }

  @Override public void unbind(T target) {
    target.startimg = null;
  }
}
