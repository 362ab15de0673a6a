/*
 * Binds and releases the views of the article detail screen for ButterKnife. bind looks up five
 * required views by resource id in the given source and casts each one into the matching field of
 * the target, and unbind clears those same five fields. bind has to run after the layout is set,
 * because findRequiredView fails when an id is absent.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class WrittingDetailsActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.WrittingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that ButterKnife puts into its error message if the
    // view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (XListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.video_share, "field 'video_share'");
    target.video_share = (ImageView) finder.castView(view, R.id.video_share, "field 'video_share'");
    view = (View) finder.findRequiredView(source, R.id.video_interest, "field 'video_interest'");
    target.video_interest = (ImageView) finder.castView(view, R.id.video_interest, "field 'video_interest'");
    view = (View) finder.findRequiredView(source, R.id.rl_share, "field 'rl_share'");
    target.rl_share = (RelativeLayout) finder.castView(view, R.id.rl_share, "field 'rl_share'");
  }

  @Override
  public void unbind(T target) {
    // These lines clear exactly the fields set in bind, so the target holds no views after
    // unbinding.
    target.mTitlebar = null;
    target.mListView = null;
    target.video_share = null;
    target.video_interest = null;
    target.rl_share = null;
  }
}
