/*
 * Connects a PayView to the twelve child views of its inflated layout and lets go of them again.
 * ButterKnife.bind(this, mLayout) in PayView.initView reaches bind here. bind resolves each id
 * inside the given source and writes the result into PayView's package-private fields, and unbind
 * clears the same fields. An @Bind field added to PayView needs a matching lookup here and a
 * matching null in unbind, so that the two lists stay in step.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class PayView$$ViewBinder<T extends com.dortatix.ticket.activity.views.widgets.PayView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required. findRequiredView fails with the quoted field description when the
    // id is absent from the layout, and castView fails when the view found is not of the field's
    // declared type. A layout change that drops or retypes one of these views therefore breaks
    // binding at inflation time rather than at first use.
    View view;
    view = finder.findRequiredView(source, R.id.balance, "field 'mBalanceView'");
    target.mBalanceView = finder.castView(view, R.id.balance, "field 'mBalanceView'");
    view = finder.findRequiredView(source, R.id.check_balance, "field 'mBalanceCheckView'");
    target.mBalanceCheckView = finder.castView(view, R.id.check_balance, "field 'mBalanceCheckView'");
    view = finder.findRequiredView(source, R.id.check_alipay, "field 'mAlipayCheckView'");
    target.mAlipayCheckView = finder.castView(view, R.id.check_alipay, "field 'mAlipayCheckView'");
    view = finder.findRequiredView(source, R.id.check_wechat, "field 'mWeChatCheckView'");
    target.mWeChatCheckView = finder.castView(view, R.id.check_wechat, "field 'mWeChatCheckView'");
    view = finder.findRequiredView(source, R.id.balance_tips, "field 'mBalanceTipsView'");
    target.mBalanceTipsView = finder.castView(view, R.id.balance_tips, "field 'mBalanceTipsView'");
    view = finder.findRequiredView(source, R.id.layout_balance, "field 'mBalanceLayout'");
    target.mBalanceLayout = finder.castView(view, R.id.layout_balance, "field 'mBalanceLayout'");
    view = finder.findRequiredView(source, R.id.layout_alipay, "field 'mAlipayLayout'");
    target.mAlipayLayout = finder.castView(view, R.id.layout_alipay, "field 'mAlipayLayout'");
    view = finder.findRequiredView(source, R.id.layout_wechat, "field 'mWechatLayout'");
    target.mWechatLayout = finder.castView(view, R.id.layout_wechat, "field 'mWechatLayout'");
    view = finder.findRequiredView(source, R.id.layout_thirdpartypay, "field 'mThirdpartyPayLayout'");
    target.mThirdpartyPayLayout = finder.castView(view, R.id.layout_thirdpartypay, "field 'mThirdpartyPayLayout'");
    view = finder.findRequiredView(source, R.id.layout_disable_thirdpartypay, "field 'mDisableThirdpartyPayLayout'");
    target.mDisableThirdpartyPayLayout = finder.castView(view, R.id.layout_disable_thirdpartypay, "field 'mDisableThirdpartyPayLayout'");
    view = finder.findRequiredView(source, R.id.layout_balance_pay_tips, "field 'mBalancePayTipsLayout'");
    target.mBalancePayTipsLayout = finder.castView(view, R.id.layout_balance_pay_tips, "field 'mBalancePayTipsLayout'");
    view = finder.findRequiredView(source, R.id.balance_pay_tips, "field 'mBalancePayTipsView'");
    target.mBalancePayTipsView = finder.castView(view, R.id.balance_pay_tips, "field 'mBalancePayTipsView'");
  }

  @Override public void unbind(T target) {
    // Drops each reference taken in bind, so the widget no longer holds its child views. After
    // this the fields are null, and any PayView method that touches them would throw.
    target.mBalanceView = null;
    target.mBalanceCheckView = null;
    target.mAlipayCheckView = null;
    target.mWeChatCheckView = null;
    target.mBalanceTipsView = null;
    target.mBalanceLayout = null;
    target.mAlipayLayout = null;
    target.mWechatLayout = null;
    target.mThirdpartyPayLayout = null;
    target.mDisableThirdpartyPayLayout = null;
    target.mBalancePayTipsLayout = null;
    target.mBalancePayTipsView = null;
  }
}
