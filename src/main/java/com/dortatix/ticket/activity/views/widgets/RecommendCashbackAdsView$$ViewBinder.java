/*
 * Resolves the four child views of a RecommendCashbackAdsView's inflated layout into its fields
 * when ButterKnife.bind runs in initView, and clears those fields again in unbind.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class RecommendCashbackAdsView$$ViewBinder<T extends com.dortatix.ticket.activity.views.widgets.RecommendCashbackAdsView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is missing, and castView fails if a
   * view's type does not match its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.image, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.merchant, "field 'merchantView'");
    target.merchantView = finder.castView(view, R.id.merchant, "field 'merchantView'");
    view = finder.findRequiredView(source, R.id.cashbackcontent, "field 'cashbackContentView'");
    target.cashbackContentView = finder.castView(view, R.id.cashbackcontent, "field 'cashbackContentView'");
    view = finder.findRequiredView(source, R.id.cashbackcontent_label, "field 'cashbackContentLabelView'");
    target.cashbackContentLabelView = finder.castView(view, R.id.cashbackcontent_label, "field 'cashbackContentLabelView'");
  }

  @Override public void unbind(T target) {
    target.imgView = null;
    target.merchantView = null;
    target.cashbackContentView = null;
    target.cashbackContentLabelView = null;
  }
}
