/*
 * Binds PrivilegeListActivity's title bar, three status tabs and list view from the source view
 * tree into the target's fields, and wires the tab clicks to its showUnuseList, showUsedList and
 * showInvalidList handlers. bind must run before the activity uses those fields, and unbind clears
 * them again.
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class PrivilegeListActivity$$ViewBinder<T extends PrivilegeListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // view bound here must exist in the layout; castView then checks the view against the field's
    // type.
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBarView) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.unuse, "field 'mUnuseView' and method 'showUnuseList'");
    target.mUnuseView = (TextView) finder.castView(view, R.id.unuse, "field 'mUnuseView'");
    // DebouncingOnClickListener suppresses a click that closely follows another, so a quick double
    // tap on a tab triggers one reload rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showUnuseList();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.used, "field 'mUsedView' and method 'showUsedList'");
    target.mUsedView = (TextView) finder.castView(view, R.id.used, "field 'mUsedView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showUsedList();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.invalid, "field 'mInvalidView' and method 'showInvalidList'");
    target.mInvalidView = (TextView) finder.castView(view, R.id.invalid, "field 'mInvalidView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showInvalidList();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (XListView) finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields stay null until bind runs again, so the activity holds no references
    // to its views.
    target.mTitlebar = null;
    target.mUnuseView = null;
    target.mUsedView = null;
    target.mInvalidView = null;
    target.mListView = null;
  }
}
