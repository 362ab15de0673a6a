/*
 * Binds the required pay-type list view onto the activity's list_pay_type field and sets it to
 * null on unbind; binding fails, naming that field, if the layout lacks the id.
 */
package com.dortatix.ticket.activity.activies.start;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class TestAdapterActivity$$ViewBinder<T extends TestAdapterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_pay_type, "field 'list_pay_type'");
    target.list_pay_type = finder.castView(view, R.id.list_pay_type, "field 'list_pay_type'");
  }

  @Override public void unbind(T target) {
    target.list_pay_type = null;
  }
}
