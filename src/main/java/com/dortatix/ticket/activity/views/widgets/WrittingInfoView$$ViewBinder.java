/*
 * Binds the six child views of a WrittingInfoView, from its title text to its WebView, to fields
 * of the same names, and clears them on unbind, following the ButterKnife ViewBinder contract.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class WrittingInfoView$$ViewBinder<T extends WrittingInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For each id, findRequiredView fails with the quoted field description if the view is absent,
    // and castView converts it to the field's declared type, so tv_about_commend receives a
    // LinearLayout and webview a WebView.
    view = finder.findRequiredView(source, R.id.merchant_title, "field 'merchant_title'");
    target.merchant_title = finder.castView(view, R.id.merchant_title, "field 'merchant_title'");
    view = finder.findRequiredView(source, R.id.tv_about_commend, "field 'tv_about_commend'");
    target.tv_about_commend = finder.castView(view, R.id.tv_about_commend, "field 'tv_about_commend'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.tv_saidpoint, "field 'tv_saidpoint'");
    target.tv_saidpoint = finder.castView(view, R.id.tv_saidpoint, "field 'tv_saidpoint'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Nulls all six bound fields so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.merchant_title = null;
    target.tv_about_commend = null;
    target.tv_distance = null;
    target.tv_saidpoint = null;
    target.tv_date = null;
    target.webview = null;
  }
}
