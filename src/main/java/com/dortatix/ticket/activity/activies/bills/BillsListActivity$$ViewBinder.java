/*
 * Connects BillsListActivity to its layout. bind finds each required view by id, stores it in the
 * activity's matching field, and attaches click listeners that call the activity's handlers: one
 * for each of the four tabs, the two date fields and the query button. unbind clears the view
 * fields so the activity no longer holds the views. bind has to run, through ButterKnife.bind in
 * onCreate, before any handler or view field is used.
 */
package com.dortatix.ticket.activity.activies.bills;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class BillsListActivity$$ViewBinder<T extends BillsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from source, and the quoted text names the
   * field or method so the failure shows which binding broke. castView then converts the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.all, "field 'mAllView' and method 'showAllList'");
    target.mAllView = finder.castView(view, R.id.all, "field 'mAllView'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled, so a quick double tap on a tab starts one load rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAllList();
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw, "field 'mWithdrawView' and method 'showWithdrawList'");
    target.mWithdrawView = finder.castView(view, R.id.withdraw, "field 'mWithdrawView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showWithdrawList();
      }
    });
    view = finder.findRequiredView(source, R.id.profit, "field 'mProfitView' and method 'showProfitList'");
    target.mProfitView = finder.castView(view, R.id.profit, "field 'mProfitView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showProfitList();
      }
    });
    view = finder.findRequiredView(source, R.id.consume, "field 'mConsumeView' and method 'showConsumeList'");
    target.mConsumeView = finder.castView(view, R.id.consume, "field 'mConsumeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showConsumeList();
      }
    });
    // No click handler is bound to the list here; the activity sets its refresh and paging
    // listener itself.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.start_date, "field 'mStartDateView' and method 'setStartDate'");
    target.mStartDateView = finder.castView(view, R.id.start_date, "field 'mStartDateView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setStartDate();
      }
    });
    view = finder.findRequiredView(source, R.id.end_date, "field 'mEndDateView' and method 'setEndDate'");
    target.mEndDateView = finder.castView(view, R.id.end_date, "field 'mEndDateView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setEndDate();
      }
    });
    // The query button is bound only for its click, so there is no field to set here or to clear
    // in unbind.
    view = finder.findRequiredView(source, R.id.btn_query, "method 'query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.query();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mAllView = null;
    target.mWithdrawView = null;
    target.mProfitView = null;
    target.mConsumeView = null;
    target.mListView = null;
    target.mStartDateView = null;
    target.mEndDateView = null;
  }
}
