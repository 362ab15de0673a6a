/*
 * Connects MessageDetailActivity to its layout. bind looks up the title bar and four text views by
 * id in the source and casts each into its field on the target, and unbind sets those five fields
 * back to null. All lookups are required, so any missing id fails binding with the quoted
 * description.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds fields only; no click listeners are attached here, so every field is set with one lookup
   * followed by one cast.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDateView'");
    target.mDateView = finder.castView(view, R.id.date, "field 'mDateView'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.msgtitle, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.msgtitle, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.msg_typename, "field 'msg_typename'");
    target.msg_typename = finder.castView(view, R.id.msg_typename, "field 'msg_typename'");
  }

  /**
   * Clears every field set in bind, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mDateView = null;
    target.mContentView = null;
    target.mTitleView = null;
    target.msg_typename = null;
  }
}
