/*
 * Connects the order screen's layout to its activity. `bind` looks up each view by id in `source`,
 * casts it to the field's type and stores it on `target`. It also attaches click handlers that
 * forward taps on the address, empty-address, privilege-layout and buy views to the matching
 * activity methods. `unbind` clears the same fields afterwards, so a `bind` call must come first.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class ShoppingOrderActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.ShoppingOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `findRequiredView` reports the quoted field or method description when the id is absent from
   * the layout. That way a missing view names the member that needed it instead of failing later
   * with a null reference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.receiver, "field 'mReceiverView'");
    target.mReceiverView = finder.castView(view, R.id.receiver, "field 'mReceiverView'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mMobileView'");
    target.mMobileView = finder.castView(view, R.id.mobile, "field 'mMobileView'");
    // One lookup serves both the field and the click handler, so `view` is given its listener
    // before it is reassigned to the next id.
    view = finder.findRequiredView(source, R.id.address, "field 'mAddressView' and method 'editAddress'");
    target.mAddressView = finder.castView(view, R.id.address, "field 'mAddressView'");
    // `DebouncingOnClickListener` suppresses rapid repeated taps, so a double tap on address does
    // not open the address list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.editAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address, "field 'mAddressLayout'");
    target.mAddressLayout = finder.castView(view, R.id.layout_address, "field 'mAddressLayout'");
    view = finder.findRequiredView(source, R.id.empty_view_address, "field 'mEmptyAddressView' and method 'addAddress'");
    target.mEmptyAddressView = finder.castView(view, R.id.empty_view_address, "field 'mEmptyAddressView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.totalprice, "field 'mTotalpriceView'");
    target.mTotalpriceView = finder.castView(view, R.id.totalprice, "field 'mTotalpriceView'");
    view = finder.findRequiredView(source, R.id.goodslist, "field 'mGoodsListView'");
    target.mGoodsListView = finder.castView(view, R.id.goodslist, "field 'mGoodsListView'");
    view = finder.findRequiredView(source, R.id.privilege, "field 'privilegeView'");
    target.privilegeView = finder.castView(view, R.id.privilege, "field 'privilegeView'");
    view = finder.findRequiredView(source, R.id.layout_privilege, "field 'mPrivilegeLayout' and method 'selectPrivilege'");
    target.mPrivilegeLayout = finder.castView(view, R.id.layout_privilege, "field 'mPrivilegeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectPrivilege();
      }
    });
    // Buy is bound only to a method, not to a field, which is why `unbind` has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.buy, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buy();
      }
    });
  }

  /**
   * Nulls exactly the ten fields set in `bind`, so the activity no longer references its views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mReceiverView = null;
    target.mMobileView = null;
    target.mAddressView = null;
    target.mAddressLayout = null;
    target.mEmptyAddressView = null;
    target.mTotalpriceView = null;
    target.mGoodsListView = null;
    target.privilegeView = null;
    target.mPrivilegeLayout = null;
  }
}
