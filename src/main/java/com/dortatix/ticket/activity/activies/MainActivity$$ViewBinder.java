/*
 * Binds MainActivity's views by id from the given source: it stores the qrcode, ads, message and
 * main layout views into fields and wires click listeners. Those listeners call openAds,
 * gotoMessage and gotoActivate on the target. It also fills mTitle from the string resources of
 * the source's context.
 */
package com.dortatix.ticket.activity.activies;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class MainActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcodeView'");
    target.qrcodeView = finder.castView(view, R.id.qrcode, "field 'qrcodeView'");
    view = finder.findRequiredView(source, R.id.ads, "field 'adsView' and method 'openAds'");
    target.adsView = finder.castView(view, R.id.ads, "field 'adsView'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls openAds once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.openAds();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_message, "field 'messageView' and method 'gotoMessage'");
    target.messageView = finder.castView(view, R.id.btn_message, "field 'messageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_main, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, R.id.layout_main, "field 'mMainLayout'");
    // The activate view only gets a listener and is never kept in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.activate, "method 'gotoActivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoActivate();
      }
    });
    // mTitle is a plain string, not a view, so unbind leaves it set.
    Resources res = finder.getContext(source).getResources();
    target.mTitle = res.getString(R.string.title_home);
  }

  @Override public void unbind(T target) {
    target.qrcodeView = null;
    target.adsView = null;
    target.messageView = null;
    target.mMainLayout = null;
  }
}
