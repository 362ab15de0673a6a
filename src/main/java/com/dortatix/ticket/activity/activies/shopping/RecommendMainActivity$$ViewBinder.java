/*
 * Implements ButterKnife's view binding for the recommend screen. bind looks up each view by id in
 * source, casts it into the matching field of target, and attaches debouncing click listeners that
 * call the target's handler methods. unbind clears the same six view fields. bind must run after
 * the layout is set, because findRequiredView throws when an id is absent from the view tree.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.CustomCategoryTabView;

public class RecommendMainActivity$$ViewBinder<T extends RecommendMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only describes the binding, for the error message thrown when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.lins_location, "field 'lins_location'");
    target.lins_location = finder.castView(view, R.id.lins_location, "field 'lins_location'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCityView' and method 'changeCity'");
    target.mCityView = finder.castView(view, R.id.city, "field 'mCityView'");
    // The debouncing listener ignores a second click that arrives before the first one's frame has
    // passed, so a quick double tap calls changeCity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeCity();
      }
    });
    view = finder.findRequiredView(source, R.id.message, "field 'mMessageView' and method 'gotoMessageActivity'");
    target.mMessageView = finder.castView(view, R.id.message, "field 'mMessageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMessageActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.layout_top, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.categorytab_view, "field 'mCategoryTabView'");
    target.mCategoryTabView = finder.castView(view, R.id.categorytab_view, "field 'mCategoryTabView'");
    // scan and search get click handlers but no field, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.scan, "method 'gotoScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoScan();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'gotoSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoSearch();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.lins_location = null;
    target.mCityView = null;
    target.mMessageView = null;
    target.mTopLayout = null;
    target.mCategoryTabView = null;
  }
}
