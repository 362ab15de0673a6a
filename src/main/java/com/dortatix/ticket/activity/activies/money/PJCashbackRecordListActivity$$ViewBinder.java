/*
 * Binds the title bar and the XListView of the cashback list screen into the target activity's
 * fields by resource id. Binding fails with the field name if either id is missing or the view has
 * another type. unbind sets both fields back to null.
 */
package com.dortatix.ticket.activity.activies.money;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class PJCashbackRecordListActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.money.PJCashbackRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (XListView) finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mListView = null;
  }
}
