/*
 * Fills FacePayPopupWindows' three cashback row fields from the views with the matching ids in the
 * source, and nulls them on unbind.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class FacePayPopupWindows$$ViewBinder<T extends FacePayPopupWindows> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when the id is absent, so all three rows
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.layout_balance_cashback, "field 'mBalanceCashbackLayout'");
    target.mBalanceCashbackLayout = finder.castView(view, R.id.layout_balance_cashback, "field 'mBalanceCashbackLayout'");
    view = finder.findRequiredView(source, R.id.layout_alipay_cashback, "field 'mAlipayCashbackLayout'");
    target.mAlipayCashbackLayout = finder.castView(view, R.id.layout_alipay_cashback, "field 'mAlipayCashbackLayout'");
    view = finder.findRequiredView(source, R.id.layout_wechat_cashback, "field 'mWechatCashbackLayout'");
    target.mWechatCashbackLayout = finder.castView(view, R.id.layout_wechat_cashback, "field 'mWechatCashbackLayout'");
  }

  /**
   * Clearing the fields drops the popup's references to those views.
   */
  @Override public void unbind(T target) {
    target.mBalanceCashbackLayout = null;
    target.mAlipayCashbackLayout = null;
    target.mWechatCashbackLayout = null;
  }
}
