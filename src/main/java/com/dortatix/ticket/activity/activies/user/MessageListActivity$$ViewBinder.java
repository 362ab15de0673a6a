/*
 * Generated ButterKnife binder for MessageListActivity: bind finds the title bar and list views by
 * id, failing if either is absent, and casts them into the activity's fields, while unbind clears
 * those fields.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class MessageListActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.user.MessageListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names appear only in the error raised when a view is missing or has the
    // wrong type.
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
