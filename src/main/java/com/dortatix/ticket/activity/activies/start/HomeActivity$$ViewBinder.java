/*
 * Connects HomeActivity's annotated fields to its layout for ButterKnife. bind looks up five views
 * by id in the source, casts each one to its field's type and assigns it, then reads the home
 * title string. unbind clears only the view fields, so mTitle keeps its string.
 */
package com.dortatix.ticket.activity.activies.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.AdsView;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the given description when the id is absent, so a layout
    // missing any of these five ids stops binding here instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.adsview, "field 'mAdsView'");
    target.mAdsView = (AdsView) finder.castView(view, R.id.adsview, "field 'mAdsView'");
    view = (View) finder.findRequiredView(source, R.id.lins_shadow, "field 'lins_shadow'");
    target.lins_shadow = (LinearLayout) finder.castView(view, R.id.lins_shadow, "field 'lins_shadow'");
    view = (View) finder.findRequiredView(source, R.id.shadow_merchant, "field 'shadow_merchant'");
    target.shadow_merchant = (ImageView) finder.castView(view, R.id.shadow_merchant, "field 'shadow_merchant'");
    view = (View) finder.findRequiredView(source, R.id.shadow_scan, "field 'shadow_scan'");
    target.shadow_scan = (ImageView) finder.castView(view, R.id.shadow_scan, "field 'shadow_scan'");
    view = (View) finder.findRequiredView(source, R.id.shadow_search, "field 'shadow_search'");
    target.shadow_search = (ImageView) finder.castView(view, R.id.shadow_search, "field 'shadow_search'");
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_home);
  }

  @Override public void unbind(T target) {
    target.mAdsView = null;
    target.lins_shadow = null;
    target.shadow_merchant = null;
    target.shadow_scan = null;
    target.shadow_search = null;
  }
}
