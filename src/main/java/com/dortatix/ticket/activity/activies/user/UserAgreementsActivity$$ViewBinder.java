/*
 * Connects the agreement layout to UserAgreementsActivity by storing the title bar and the text
 * view that will show the agreement text; no listeners are set. bind throws, naming the quoted
 * field, if either id is missing or of the wrong type, and unbind nulls both fields.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class UserAgreementsActivity$$ViewBinder<T extends UserAgreementsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.agreements, "field 'mAgreementsView'");
    target.mAgreementsView = finder.castView(view, R.id.agreements, "field 'mAgreementsView'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mAgreementsView = null;
  }
}
