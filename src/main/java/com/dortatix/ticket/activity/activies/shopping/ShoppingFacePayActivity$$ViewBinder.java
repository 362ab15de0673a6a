/*
 * Connects ShoppingFacePayActivity's view fields and click handlers to its inflated layout. bind
 * walks a fixed sequence of ids; for each one it finds the view in source, casts it to the field's
 * type and stores it on target. For ids tied to a handler, it also attaches a debouncing click
 * listener that calls the named method on target. Four ids are looked up only to attach a handler
 * and are never stored. unbind clears every field that bind assigned and leaves the listeners on
 * the views.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyListView;

/**
 * T is bounded by the activity, so one binder also serves subclasses. Every target field must be
 * visible from this package for the direct assignments below.
 */
public class ShoppingFacePayActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity>
    implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind( final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws when the id is absent from source, and castView throws when the
        // view is not of the field's type; both quote the description string. A layout change that
        // drops or retypes one of these views therefore fails here at bind time, not later.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
        target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
        view = finder.findRequiredView(source, R.id.merchantname, "field 'mMerchantNameView'");
        target.mMerchantNameView = (TextView) finder.castView(view, R.id.merchantname, "field 'mMerchantNameView'");
        view = finder.findRequiredView(source, R.id.paysum, "field 'mPaySumView'");
        // The pay-sum and excluded-sum inputs are EditTexts, while the final sum at paysum_final
        // is a TextView. Each cast must match the field type declared in the activity.
        target.mPaySumView = (EditText) finder.castView(view, R.id.paysum, "field 'mPaySumView'");
        view = finder.findRequiredView(source, R.id.paysum_exclude, "field 'mPaySumExcludeView'");
        target.mPaySumExcludeView = (EditText) finder.castView(view, R.id.paysum_exclude, "field 'mPaySumExcludeView'");
        view = finder.findRequiredView(source, R.id.label_paysum_exclude, "field 'label_paysum_exclude'");
        target.label_paysum_exclude = (TextView) finder.castView(view, R.id.label_paysum_exclude,
            "field 'label_paysum_exclude'");
        view = finder.findRequiredView(source, R.id.paysum_final, "field 'mPaySumFinalView'");
        target.mPaySumFinalView = (TextView) finder.castView(view, R.id.paysum_final, "field 'mPaySumFinalView'");
        // The description names both the field and the handler because this view is stored and
        // also made clickable; castView below reuses only the field part.
        view = finder.findRequiredView(source, R.id.layout_paysum_exclude,
            "field 'layout_paysum_exclude' and method 'onLayoutPaysumExcludeClick'");
        target.layout_paysum_exclude = (RelativeLayout) finder.castView(view, R.id.layout_paysum_exclude,
            "field 'layout_paysum_exclude'");
        // The listener is set on view before the next lookup reassigns it, so it lands on
        // layout_paysum_exclude. Moving it after the tv_button lookup would attach it to tv_button
        // instead.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutPaysumExcludeClick();
            }
        });
        // tv_button follows the same pattern: it is stored and also wired to editVisible.
        view = finder.findRequiredView(source, R.id.tv_button, "field 'tv_button' and method 'editVisible'");
        target.tv_button = (TextView) finder.castView(view, R.id.tv_button, "field 'tv_button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editVisible();
            }
        });
        view = finder.findRequiredView(source, R.id.paysum_exclude_hint, "field 'mPaySumExcludeHint'");
        target.mPaySumExcludeHint = (TextView) finder.castView(view, R.id.paysum_exclude_hint, "field 'mPaySumExcludeHint'");
        view = finder.findRequiredView(source, R.id.discountinfo, "field 'mDiscountInfoView'");
        // discountinfo, giveinfo and activityinfo are all bound as MyListView, while lins_hui,
        // lins_zeng and lins_activity are bound as LinearLayout.
        target.mDiscountInfoView = (MyListView) finder.castView(view, R.id.discountinfo, "field 'mDiscountInfoView'");
        view = finder.findRequiredView(source, R.id.lins_hui, "field 'lins_hui'");
        target.lins_hui = (LinearLayout) finder.castView(view, R.id.lins_hui, "field 'lins_hui'");
        view = finder.findRequiredView(source, R.id.cashbackinfo, "field 'mCashbackInfoView'");
        target.mCashbackInfoView = (TextView) finder.castView(view, R.id.cashbackinfo, "field 'mCashbackInfoView'");
        view = finder.findRequiredView(source, R.id.privilege_num, "field 'mPriNumView'");
        target.mPriNumView = (TextView) finder.castView(view, R.id.privilege_num, "field 'mPriNumView'");
        view = finder.findRequiredView(source, R.id.cashback_coupon_num, "field 'mCCNumView'");
        target.mCCNumView = (TextView) finder.castView(view, R.id.cashback_coupon_num, "field 'mCCNumView'");
        view = finder.findRequiredView(source, R.id.balance_pj_used, "field 'mPJUsedBalanceView'");
        target.mPJUsedBalanceView = (TextView) finder.castView(view, R.id.balance_pj_used, "field 'mPJUsedBalanceView'");
        // The balance check image is stored and also calls checkPJBalance on tap.
        view = finder.findRequiredView(source, R.id.balance_pj_check, "field 'mPJCheckView' and method 'checkPJBalance'");
        target.mPJCheckView = (ImageView) finder.castView(view, R.id.balance_pj_check, "field 'mPJCheckView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkPJBalance();
            }
        });
        view = finder.findRequiredView(source, R.id.giveinfo, "field 'mGiveInfoView'");
        target.mGiveInfoView = (MyListView) finder.castView(view, R.id.giveinfo, "field 'mGiveInfoView'");
        view = finder.findRequiredView(source, R.id.lins_zeng, "field 'lins_zeng'");
        target.lins_zeng = (LinearLayout) finder.castView(view, R.id.lins_zeng, "field 'lins_zeng'");
        view = finder.findRequiredView(source, R.id.lins_activity, "field 'lins_activity'");
        target.lins_activity = (LinearLayout) finder.castView(view, R.id.lins_activity, "field 'lins_activity'");
        view = finder.findRequiredView(source, R.id.activityinfo, "field 'activityinfo'");
        target.activityinfo = (MyListView) finder.castView(view, R.id.activityinfo, "field 'activityinfo'");
        // Taps reach buy only through the debouncing listener, which ignores further taps until
        // the re-enable it posts to the view has run. Two taps delivered before that post runs
        // call buy once.
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'buy'");
        target.mPayBtn = (Button) finder.castView(view, R.id.btn_pay, "field 'mPayBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy();
            }
        });
        view = finder.findRequiredView(source, R.id.label_cashback, "field 'label_cashback'");
        target.label_cashback = (TextView) finder.castView(view, R.id.label_cashback, "field 'label_cashback'");
        view = finder.findRequiredView(source, R.id.lins_yellow, "field 'lins_yellow'");
        target.lins_yellow = (LinearLayout) finder.castView(view, R.id.lins_yellow, "field 'lins_yellow'");
        view = finder.findRequiredView(source, R.id.cashback_range, "field 'mCashbackRangeView'");
        target.mCashbackRangeView = (TextView) finder.castView(view, R.id.cashback_range, "field 'mCashbackRangeView'");
        view = finder.findRequiredView(source, R.id.total_amount, "field 'mTotalAmountView'");
        target.mTotalAmountView = (TextView) finder.castView(view, R.id.total_amount, "field 'mTotalAmountView'");
        view = finder.findRequiredView(source, R.id.total_pay_amount, "field 'mTotalPayAmountView'");
        target.mTotalPayAmountView = (TextView) finder.castView(view, R.id.total_pay_amount, "field 'mTotalPayAmountView'");
        view = finder.findRequiredView(source, R.id.total_discount, "field 'mTotalDiscountView'");
        target.mTotalDiscountView = (TextView) finder.castView(view, R.id.total_discount, "field 'mTotalDiscountView'");
        view = finder.findRequiredView(source, R.id.privilege_amount, "field 'mPrivilegeAmountView'");
        target.mPrivilegeAmountView = (TextView) finder.castView(view, R.id.privilege_amount, "field 'mPrivilegeAmountView'");
        view = finder.findRequiredView(source, R.id.balance_pj_amount, "field 'mBalancePJAmountView'");
        target.mBalancePJAmountView = (TextView) finder.castView(view, R.id.balance_pj_amount, "field 'mBalancePJAmountView'");
        // These three views are stored as returned, with no cast, so their fields take a plain
        // View.
        view = finder.findRequiredView(source, R.id.view_lin_top, "field 'view_lin_top'");
        target.view_lin_top = view;
        view = finder.findRequiredView(source, R.id.view_lin_bottom, "field 'view_lin_bottom'");
        target.view_lin_bottom = view;
        view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.view_line = view;
        view = finder.findRequiredView(source, R.id.layout_pay, "field 'layout_pay'");
        target.layout_pay = (LinearLayout) finder.castView(view, R.id.layout_pay, "field 'layout_pay'");
        view = finder.findRequiredView(source, R.id.lin_content, "field 'lin_content'");
        target.lin_content = (LinearLayout) finder.castView(view, R.id.lin_content, "field 'lin_content'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
        // tv_content_dismiss is stored and calls contentDismiss on tap, in the same way as the
        // other field-and-handler views.
        view = finder.findRequiredView(source, R.id.tv_content_dismiss, "field 'tv_content_dismiss' and method 'contentDismiss'");
        target.tv_content_dismiss = (TextView) finder.castView(view, R.id.tv_content_dismiss, "field 'tv_content_dismiss'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contentDismiss();
            }
        });
        // From here on, the lookups only attach handlers. layout_cashback, layout_privilege,
        // layout_cashback_coupon and layout_paysum have no field, yet the layout must still
        // contain them or findRequiredView throws.
        view = finder.findRequiredView(source, R.id.layout_cashback, "method 'content'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.content();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_privilege, "method 'gotoPrivilege'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPrivilege();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_cashback_coupon, "method 'gotoCashbackCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoCashbackCoupon();
            }
        });
        // layout_paysum calls onLayoutPaysumClick, while layout_paysum_exclude above calls
        // onLayoutPaysumExcludeClick.
        view = finder.findRequiredView(source, R.id.layout_paysum, "method 'onLayoutPaysumClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutPaysumClick();
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so the activity stops holding the views. The four
     * handler-only views had no field, and no listener is removed.
     */
    @Override
    public void unbind(T target) {
        target.mTitlebar = null;
        target.mMerchantNameView = null;
        target.mPaySumView = null;
        target.mPaySumExcludeView = null;
        target.label_paysum_exclude = null;
        target.mPaySumFinalView = null;
        target.layout_paysum_exclude = null;
        target.tv_button = null;
        target.mPaySumExcludeHint = null;
        target.mDiscountInfoView = null;
        target.lins_hui = null;
        target.mCashbackInfoView = null;
        target.mPriNumView = null;
        target.mCCNumView = null;
        target.mPJUsedBalanceView = null;
        target.mPJCheckView = null;
        target.mGiveInfoView = null;
        target.lins_zeng = null;
        target.lins_activity = null;
        target.activityinfo = null;
        target.mPayBtn = null;
        target.label_cashback = null;
        target.lins_yellow = null;
        target.mCashbackRangeView = null;
        target.mTotalAmountView = null;
        target.mTotalPayAmountView = null;
        target.mTotalDiscountView = null;
        target.mPrivilegeAmountView = null;
        target.mBalancePJAmountView = null;
        target.view_lin_top = null;
        target.view_lin_bottom = null;
        target.view_line = null;
        target.layout_pay = null;
        target.lin_content = null;
        target.tv_content = null;
        target.tv_content_dismiss = null;
    }
}
