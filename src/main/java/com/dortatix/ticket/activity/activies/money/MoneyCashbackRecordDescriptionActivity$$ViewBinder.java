/*
 * Binds the title bar of MoneyCashbackRecordDescriptionActivity from its layout in bind, and nulls
 * it in unbind; it is the only view that activity's code holds.
 */
package com.dortatix.ticket.activity.activies.money;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class MoneyCashbackRecordDescriptionActivity$$ViewBinder<T extends MoneyCashbackRecordDescriptionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
        target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    }

    @Override
    public void unbind(T target) {
        target.mTitlebar = null;
    }
}
