/*
 * Connects ShoppingPayActivity's fields and click handlers to the views of its layout. bind finds
 * each view by id under source, casts it to the field's type and stores it on the target. For five
 * ids it also attaches a click listener that calls back into the activity, and one of those five
 * has no field. unbind clears the view fields so the activity stops holding them. The listeners
 * already set on the views are left in place.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * Typed on T so the binder also serves subclasses of ShoppingPayActivity. Writing the fields
 * directly works because they are package-visible and the binder is in the same package.
 */
public class ShoppingPayActivity$$ViewBinder<T extends ShoppingPayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, and the third argument names the field or method for the error
     * raised when the id is missing or the view has another type. A layout lacking any of these
     * ids therefore fails here, not later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for each lookup. Order matters only in that each
        // setOnClickListener below applies to the view found just before it.
        view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
        target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
        view = (View) finder.findRequiredView(source, R.id.totalprice, "field 'mTotalpriceView'");
        target.mTotalpriceView = (TextView) finder.castView(view, R.id.totalprice, "field 'mTotalpriceView'");
        view = (View) finder.findRequiredView(source, R.id.paysum, "field 'mPaySumView'");
        target.mPaySumView = (TextView) finder.castView(view, R.id.paysum, "field 'mPaySumView'");
        view = (View) finder.findRequiredView(source, R.id.balance, "field 'mBalanceView'");
        target.mBalanceView = (TextView) finder.castView(view, R.id.balance, "field 'mBalanceView'");
        view = (View) finder.findRequiredView(source, R.id.check_balance, "field 'mBalanceCheckView'");
        target.mBalanceCheckView = (ImageView) finder.castView(view, R.id.check_balance, "field 'mBalanceCheckView'");
        view = (View) finder.findRequiredView(source, R.id.check_alipay, "field 'mAlipayCheckView'");
        target.mAlipayCheckView = (ImageView) finder.castView(view, R.id.check_alipay, "field 'mAlipayCheckView'");
        view = (View) finder.findRequiredView(source, R.id.check_wechat, "field 'mWeChatCheckView'");
        target.mWeChatCheckView = (ImageView) finder.castView(view, R.id.check_wechat, "field 'mWeChatCheckView'");
        view = (View) finder.findRequiredView(source, R.id.balance_cashback, "field 'mBalanceCashbackView'");
        target.mBalanceCashbackView = (TextView) finder.castView(view, R.id.balance_cashback, "field 'mBalanceCashbackView'");
        view = (View) finder.findRequiredView(source, R.id.alipay_cashback, "field 'mAlipayCashbackView'");
        target.mAlipayCashbackView = (TextView) finder.castView(view, R.id.alipay_cashback, "field 'mAlipayCashbackView'");
        view = (View) finder.findRequiredView(source, R.id.wechat_cashback, "field 'mWechatCashbackView'");
        target.mWechatCashbackView = (TextView) finder.castView(view, R.id.wechat_cashback, "field 'mWechatCashbackView'");
        // The balance, Alipay and WeChat rows are both stored as fields and made clickable. A
        // click goes to the matching check method on the activity, which sets the three check
        // images.
        view = (View) finder.findRequiredView(source, R.id.layout_balance, "field 'mBalanceLayout' and method 'balanceCheck'");
        target.mBalanceLayout = (RelativeLayout) finder.castView(view, R.id.layout_balance, "field 'mBalanceLayout'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a quick double tap calls the handler once. target is final so the
        // anonymous listener can capture it.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.balanceCheck();
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.layout_alipay, "field 'mAlipayLayout' and method 'alipayCheck'");
        target.mAlipayLayout = (RelativeLayout) finder.castView(view, R.id.layout_alipay, "field 'mAlipayLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.alipayCheck();
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.layout_wechat, "field 'mWechatLayout' and method 'wechatCheck'");
        target.mWechatLayout = (RelativeLayout) finder.castView(view, R.id.layout_wechat, "field 'mWechatLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.wechatCheck();
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.layout_balance_cashback, "field 'mBalanceCashbackLayout'");
        target.mBalanceCashbackLayout = (RelativeLayout) finder.castView(view, R.id.layout_balance_cashback, "field 'mBalanceCashbackLayout'");
        view = (View) finder.findRequiredView(source, R.id.layout_alipay_cashback, "field 'mAlipayCashbackLayout'");
        target.mAlipayCashbackLayout = (RelativeLayout) finder.castView(view, R.id.layout_alipay_cashback, "field 'mAlipayCashbackLayout'");
        view = (View) finder.findRequiredView(source, R.id.layout_wechat_cashback, "field 'mWechatCashbackLayout'");
        target.mWechatCashbackLayout = (RelativeLayout) finder.castView(view, R.id.layout_wechat_cashback, "field 'mWechatCashbackLayout'");
        view = (View) finder.findRequiredView(source, R.id.paytotal, "field 'mPayTotalView'");
        target.mPayTotalView = (TextView) finder.castView(view, R.id.paytotal, "field 'mPayTotalView'");
        // The buy button's handler sends the payment request and disables the button itself, so
        // later taps are blocked until a failed reply or onResume enables it again.
        view = (View) finder.findRequiredView(source, R.id.buy, "field 'mPayBtn' and method 'buy'");
        target.mPayBtn = (TextView) finder.castView(view, R.id.buy, "field 'mPayBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.buy();
                    }
                }
        );
        // pay_recharge gets only a click handler and no field, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.pay_recharge, "method 'recharge'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.recharge();
                    }
                }
        );
    }

    /**
     * Clears each field bound above. The views keep their listeners, which still reach the
     * activity through the captured target.
     */
    @Override
    public void unbind(T target) {
        target.mTitlebar = null;
        target.mTotalpriceView = null;
        target.mPaySumView = null;
        target.mBalanceView = null;
        target.mBalanceCheckView = null;
        target.mAlipayCheckView = null;
        target.mWeChatCheckView = null;
        target.mBalanceCashbackView = null;
        target.mAlipayCashbackView = null;
        target.mWechatCashbackView = null;
        target.mBalanceLayout = null;
        target.mAlipayLayout = null;
        target.mWechatLayout = null;
        target.mBalanceCashbackLayout = null;
        target.mAlipayCashbackLayout = null;
        target.mWechatCashbackLayout = null;
        target.mPayTotalView = null;
        target.mPayBtn = null;
    }
}
