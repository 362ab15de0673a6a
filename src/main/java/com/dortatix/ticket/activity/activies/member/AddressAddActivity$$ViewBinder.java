/*
 * Wires the address-entry screen's widgets to the fields of an AddressAddActivity. bind looks up
 * each view by id in the given source, casts it into the matching field, and attaches debounced
 * click handlers that call citySelect and save. unbind clears the seven view fields so the
 * activity stops holding them, while the click listeners stay on the views.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every listed
    // view must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'mUsernameView'");
    target.mUsernameView = finder.castView(view, R.id.text_username, "field 'mUsernameView'");
    view = finder.findRequiredView(source, R.id.text_receiver, "field 'mReceiverView'");
    target.mReceiverView = finder.castView(view, R.id.text_receiver, "field 'mReceiverView'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.text_phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.text_zipcode, "field 'mZipcodeView'");
    target.mZipcodeView = finder.castView(view, R.id.text_zipcode, "field 'mZipcodeView'");
    view = finder.findRequiredView(source, R.id.text_area, "field 'mAreaView' and method 'citySelect'");
    target.mAreaView = finder.castView(view, R.id.text_area, "field 'mAreaView'");
    // The area view is kept in the local so it gets both the field and the click handler;
    // DebouncingOnClickListener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.citySelect();
      }
    });
    view = finder.findRequiredView(source, R.id.text_addressdetails, "field 'mAddrDetailView'");
    target.mAddrDetailView = finder.castView(view, R.id.text_addressdetails, "field 'mAddrDetailView'");
    // The save button has no field, so only its click handler is bound.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mUsernameView = null;
    target.mReceiverView = null;
    target.mPhoneView = null;
    target.mZipcodeView = null;
    target.mAreaView = null;
    target.mAddrDetailView = null;
  }
}
