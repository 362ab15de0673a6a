/*
 * Connects the settings layout to SettingsMainActivity. bind stores the title bar and sends taps
 * on the usage and about-us rows to gotoUsageHome and gotoAboutusHome. Each lookup throws, naming
 * the quoted member, if the id is missing from the layout. unbind clears only mTitlebar, the one
 * stored view.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class SettingsMainActivity$$ViewBinder<T extends SettingsMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    // The row views are not kept; each only receives a debouncing listener.
    view = finder.findRequiredView(source, R.id.usage, "method 'gotoUsageHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoUsageHome();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutus, "method 'gotoAboutusHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoAboutusHome();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
  }
}
