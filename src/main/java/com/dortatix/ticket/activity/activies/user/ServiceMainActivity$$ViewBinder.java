/*
 * Connects the service menu layout to ServiceMainActivity. bind stores the title bar and the phone
 * number text view, then wires three rows to their handlers. The phone row is both a stored field
 * and a tap target for gotoServiceHome, while the FAQ and feedback rows are only tap targets.
 * unbind nulls the two stored fields and leaves the listeners in place.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ServiceMainActivity$$ViewBinder<T extends ServiceMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    // One lookup serves both the field and the click handler, so the error text names both uses.
    view = finder.findRequiredView(source, R.id.service, "field 'mServiceTelView' and method 'gotoServiceHome'");
    target.mServiceTelView = finder.castView(view, R.id.service, "field 'mServiceTelView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoServiceHome();
      }
    });
    view = finder.findRequiredView(source, R.id.faq, "method 'gotoFAQHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoFAQHome();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "method 'gotoFeebbackHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoFeebbackHome();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mServiceTelView = null;
  }
}
