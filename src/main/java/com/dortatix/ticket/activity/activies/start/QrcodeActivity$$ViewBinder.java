/*
 * Binds QrcodeActivity's views, click handlers and title string from a view hierarchy, and later
 * releases those view references. bind looks up each required view by id, stores it in the
 * activity field when there is one, and attaches a debounced click listener that forwards to the
 * matching activity method. unbind must only run after bind, and clears the view fields so the
 * activity no longer holds those views.
 */
package com.dortatix.ticket.activity.activies.start;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class QrcodeActivity$$ViewBinder<T extends QrcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time with the quoted description if the id is absent, so a
    // layout without any of these views breaks binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcodeView'");
    target.qrcodeView = finder.castView(view, R.id.qrcode, "field 'qrcodeView'");
    view = finder.findRequiredView(source, R.id.ads, "field 'adsView' and method 'openAds'");
    target.adsView = finder.castView(view, R.id.ads, "field 'adsView'");
    // The debouncing listener collapses rapid repeated taps into one call of the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openAds();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_message, "field 'messageView' and method 'gotoMessage'");
    target.messageView = finder.castView(view, R.id.btn_message, "field 'messageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_main, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, R.id.layout_main, "field 'mMainLayout'");
    view = finder.findRequiredView(source, R.id.qrcode_refresh, "field 'mQrcodeRefreshView' and method 'refreshQrcode'");
    target.mQrcodeRefreshView = finder.castView(view, R.id.qrcode_refresh, "field 'mQrcodeRefreshView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refreshQrcode();
      }
    });
    // The back button and the activate view get click handlers only; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.activate, "method 'gotoActivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoActivate();
      }
    });
    // The title is read from resources once during bind.
    Resources res = finder.getContext(source).getResources();
    target.mTitle = res.getString(R.string.title_home);
  }

  /**
   * Only view fields are nulled; mTitle is a plain string and keeps its value.
   */
  @Override public void unbind(T target) {
    target.qrcodeView = null;
    target.adsView = null;
    target.messageView = null;
    target.mMainLayout = null;
    target.mQrcodeRefreshView = null;
  }
}
