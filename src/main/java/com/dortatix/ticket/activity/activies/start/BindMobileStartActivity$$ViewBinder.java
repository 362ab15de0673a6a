/*
 * Wires a BindMobileStartActivity's views to its fields and click methods. bind looks up each view
 * by id through the finder, casts it into the matching field, and attaches debounced click
 * listeners that call sendSmscode and bind on the target. unbind clears the same fields so the
 * activity no longer holds its views.
 */
package com.dortatix.ticket.activity.activies.start;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class BindMobileStartActivity$$ViewBinder<T extends BindMobileStartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so a renamed id surfaces at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
        target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
        target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
        view = finder.findRequiredView(source, R.id.smscode, "field 'mSmscodeView'");
        target.mSmscodeView = finder.castView(view, R.id.smscode, "field 'mSmscodeView'");
        view = finder.findRequiredView(source, R.id.send_smscode, "field 'mSendSmscodeView' and method 'sendSmscode'");
        target.mSendSmscodeView = finder.castView(view, R.id.send_smscode, "field 'mSendSmscodeView'");
        // The debouncing listener absorbs rapid repeated taps, so one burst of taps triggers a
        // single sendSmscode call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendSmscode();
            }
        });
        view = finder.findRequiredView(source, R.id.quick_login_tips, "field 'mQuickLoginTipsView'");
        target.mQuickLoginTipsView = finder.castView(view, R.id.quick_login_tips, "field 'mQuickLoginTipsView'");
        // The bind button gets only a listener, not a field, which is why unbind has nothing of it
        // to clear.
        view = finder.findRequiredView(source, R.id.btn_bind, "method 'bind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bind();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitlebar = null;
        target.mPhoneView = null;
        target.mSmscodeView = null;
        target.mSendSmscodeView = null;
        target.mQuickLoginTipsView = null;
    }
}
