/*
 * Fills the six TextView fields of AddressListAdapter.ViewHolder from a row view, and unbind
 * clears them again. bind is reached through ButterKnife.bind in the ViewHolder constructor.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the ID is absent from the row,
    // so every ID must exist in the inflated layout. castView then assigns the view to the field.
    view = finder.findRequiredView(source, R.id.receiver, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.receiver, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.select_defaultaddr, "field 'defaultAddrCheckView'");
    target.defaultAddrCheckView = finder.castView(view, R.id.select_defaultaddr, "field 'defaultAddrCheckView'");
    view = finder.findRequiredView(source, R.id.del, "field 'delView'");
    target.delView = finder.castView(view, R.id.del, "field 'delView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'editView'");
    target.editView = finder.castView(view, R.id.edit, "field 'editView'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the holder's references to the row's views.
    target.nameView = null;
    target.phoneView = null;
    target.addressView = null;
    target.defaultAddrCheckView = null;
    target.delView = null;
    target.editView = null;
  }
}
