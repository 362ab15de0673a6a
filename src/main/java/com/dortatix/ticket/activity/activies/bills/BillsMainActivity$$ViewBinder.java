/*
 * Connects BillsMainActivity to its layout. bind stores the title bar, balance and privilege-count
 * views in the activity's fields and attaches click listeners that call the activity's four
 * navigation methods. unbind clears those three fields again. It has to run before the activity's
 * callback writes the balance and count into the views.
 */
package com.dortatix.ticket.activity.activies.bills;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class BillsMainActivity$$ViewBinder<T extends BillsMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The four clickable ids are bound only for clicks, so no field is set for them. A missing id
   * fails the binding with the quoted field or method name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.balance, "field 'mBalanceView'");
    target.mBalanceView = finder.castView(view, R.id.balance, "field 'mBalanceView'");
    view = finder.findRequiredView(source, R.id.privilege_num, "field 'mPriNumView'");
    target.mPriNumView = finder.castView(view, R.id.privilege_num, "field 'mPriNumView'");
    view = finder.findRequiredView(source, R.id.bills, "method 'gotoBillsActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoBillsActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_privilege, "method 'gotoPrivilegeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoPrivilegeActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.invests, "method 'gotoInvestsActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoInvestsActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_withdraw, "method 'gotoWithdrawActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoWithdrawActivity();
      }
    });
  }

  /**
   * Clears only the three view fields; the navigation listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mBalanceView = null;
    target.mPriNumView = null;
  }
}
