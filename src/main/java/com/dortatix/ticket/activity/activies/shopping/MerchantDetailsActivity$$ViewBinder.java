/*
 * Attaches the views of the merchant detail layout to the activity's title bar, list, video share
 * and follow buttons and share overlay fields, and clears them again on unbind.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class MerchantDetailsActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the given field description when the id is
   * absent from source; castView then converts the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.video_share, "field 'video_share'");
    target.video_share = finder.castView(view, R.id.video_share, "field 'video_share'");
    view = finder.findRequiredView(source, R.id.video_interest, "field 'video_interest'");
    target.video_interest = finder.castView(view, R.id.video_interest, "field 'video_interest'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rl_share'");
    target.rl_share = finder.castView(view, R.id.rl_share, "field 'rl_share'");
  }

  /**
   * Nulls the same five fields so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
    target.video_share = null;
    target.video_interest = null;
    target.rl_share = null;
  }
}
