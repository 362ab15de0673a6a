/*
 * Connects MoneyCashbackRecordDetailsActivity to its nine views. bind finds each id in the source,
 * casts the view to TitleBarView or TextView, and stores it in the matching field. unbind sets
 * every one of those fields back to null. The ids and field names here must match the activity's
 * @Bind annotations, because onCreate uses the fields straight after binding.
 */
package com.dortatix.ticket.activity.activies.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class MoneyCashbackRecordDetailsActivity$$ViewBinder<T extends MoneyCashbackRecordDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
        target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
        View view2 = (View) finder.findRequiredView(source, R.id.interest, "field 'mInterestView'");
        target.mInterestView = (TextView) finder.castView(view2, R.id.interest, "field 'mInterestView'");
        // rate_label and rate are looked up as required views even though the activity hides them
        // by default, so both ids must still be present in the layout.
        View view3 = (View) finder.findRequiredView(source, R.id.rate_label, "field 'mRateLabelView'");
        target.mRateLabelView = (TextView) finder.castView(view3, R.id.rate_label, "field 'mRateLabelView'");
        View view4 = (View) finder.findRequiredView(source, R.id.rate, "field 'mRateView'");
        target.mRateView = (TextView) finder.castView(view4, R.id.rate, "field 'mRateView'");
        View view5 = (View) finder.findRequiredView(source, R.id.time, "field 'mTimeView'");
        target.mTimeView = (TextView) finder.castView(view5, R.id.time, "field 'mTimeView'");
        View view6 = (View) finder.findRequiredView(source, R.id.amount, "field 'mAmountView'");
        target.mAmountView = (TextView) finder.castView(view6, R.id.amount, "field 'mAmountView'");
        View view7 = (View) finder.findRequiredView(source, R.id.way, "field 'mWayView'");
        target.mWayView = (TextView) finder.castView(view7, R.id.way, "field 'mWayView'");
        View view8 = (View) finder.findRequiredView(source, R.id.date, "field 'mDateView'");
        target.mDateView = (TextView) finder.castView(view8, R.id.date, "field 'mDateView'");
        View view9 = (View) finder.findRequiredView(source, R.id.due_date, "field 'mDueDateView'");
        target.mDueDateView = (TextView) finder.castView(view9, R.id.due_date, "field 'mDueDateView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same nine fields that bind set, so the activity no longer references the
        // views once it is unbound.
        target.mTitlebar = null;
        target.mInterestView = null;
        target.mRateLabelView = null;
        target.mRateView = null;
        target.mTimeView = null;
        target.mAmountView = null;
        target.mWayView = null;
        target.mDateView = null;
        target.mDueDateView = null;
    }
}
