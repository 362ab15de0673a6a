/*
 * Connects the register screen's layout views to RegisterActivity's fields and click handlers, and
 * clears those fields again. bind looks up each required view by id from source, casts it to the
 * field's type and stores it on the target. The agreements, send-code and register views also get
 * debounced click listeners that call the matching activity methods. unbind nulls the same seven
 * fields, so it pairs with an earlier bind.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from source, and the description string
        // names the field so the failing binding can be identified.
        View view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
        target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
        View view2 = (View) finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
        target.mPhoneView = (EditText) finder.castView(view2, R.id.phone, "field 'mPhoneView'");
        View view3 = (View) finder.findRequiredView(source, R.id.pwd, "field 'mPwdView'");
        target.mPwdView = (EditText) finder.castView(view3, R.id.pwd, "field 'mPwdView'");
        View view4 = (View) finder.findRequiredView(source, R.id.pwdagain, "field 'mPwdAgainView'");
        target.mPwdAgainView = (EditText) finder.castView(view4, R.id.pwdagain, "field 'mPwdAgainView'");
        View view5 = (View) finder.findRequiredView(source, R.id.smscode, "field 'mSmscodeView'");
        target.mSmscodeView = (EditText) finder.castView(view5, R.id.smscode, "field 'mSmscodeView'");
        View view6 = (View) finder.findRequiredView(source, R.id.agreements, "field 'mAgreementsView' and method 'clickAgreements'");
        target.mAgreementsView = (TextView) finder.castView(view6, R.id.agreements, "field 'mAgreementsView'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not call clickAgreements twice.
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAgreements();
            }
        });
        View view7 = (View) finder.findRequiredView(source, R.id.send_smscode, "field 'mSendSmscodeView' and method 'sendSmscode'");
        target.mSendSmscodeView = (TextView) finder.castView(view7, R.id.send_smscode, "field 'mSendSmscodeView'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendSmscode();
            }
        });
        // The register button has no field on the activity and only its listener is set, so unbind
        // has nothing to clear for it.
        View view8 = (View) finder.findRequiredView(source, R.id.btn_register, "method 'register'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitlebar = null;
        target.mPhoneView = null;
        target.mPwdView = null;
        target.mPwdAgainView = null;
        target.mSmscodeView = null;
        target.mAgreementsView = null;
        target.mSendSmscodeView = null;
    }
}
