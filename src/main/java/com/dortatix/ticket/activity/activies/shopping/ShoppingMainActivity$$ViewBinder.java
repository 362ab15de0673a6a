/*
 * Binds the city label of a ShoppingMainActivity and routes its clicks to changeCity through
 * ButterKnife's debouncing listener, which drops rapid repeat clicks; unbind clears the field
 * again.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class ShoppingMainActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'mCityView' and method 'changeCity'");
    target.mCityView = finder.castView(view, R.id.city, "field 'mCityView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeCity();
      }
    });
  }

  /**
   * Only the field is cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mCityView = null;
  }
}
