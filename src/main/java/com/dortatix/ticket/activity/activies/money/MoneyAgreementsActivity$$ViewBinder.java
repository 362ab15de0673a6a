/*
 * Wires the agreements screen's title bar and text view into a MoneyAgreementsActivity. bind looks
 * up each required view by id in the source and casts it to its field's type, and unbind clears
 * both fields.
 */
package com.dortatix.ticket.activity.activies.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class MoneyAgreementsActivity$$ViewBinder<T extends MoneyAgreementsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is what the finder reports if the id is missing from the
        // layout or the view has the wrong type.
        View view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
        target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
        View view2 = (View) finder.findRequiredView(source, R.id.agreements, "field 'mAgreementsView'");
        target.mAgreementsView = (TextView) finder.castView(view2, R.id.agreements, "field 'mAgreementsView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitlebar = null;
        target.mAgreementsView = null;
    }
}
