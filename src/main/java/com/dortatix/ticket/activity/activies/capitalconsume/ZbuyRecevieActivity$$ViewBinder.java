/*
 * Binds the ZbuyRecevieActivity view fields to their views: the web view to R.id.webview and the
 * title bar to R.id.titlebar. Each view is looked up as required and cast, so a missing view fails
 * with the quoted field name. unbind sets both fields back to null.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ZbuyRecevieActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.capitalconsume.ZbuyRecevieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mTitlebar = null;
  }
}
