/*
 * Binds the bank-card form's views into a BankCardsAddActivity. Each required view is looked up by
 * id in the source, cast and stored in its field, and the save button is wired to save() through a
 * debouncing listener. unbind clears the four view fields again.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class BankCardsAddActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.member.BankCardsAddActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.cardno, "field 'mCardNoView'");
    target.mCardNoView = finder.castView(view, R.id.cardno, "field 'mCardNoView'");
    view = finder.findRequiredView(source, R.id.bankname, "field 'mBanknameView'");
    target.mBanknameView = finder.castView(view, R.id.bankname, "field 'mBanknameView'");
    view = finder.findRequiredView(source, R.id.cardowner, "field 'mCardOwnerView'");
    target.mCardOwnerView = finder.castView(view, R.id.cardowner, "field 'mCardOwnerView'");
    // The save button is not stored in a field; it only calls target.save(), and the debouncing
    // listener drops clicks that come too quickly after one it has already handled.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.save();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mCardNoView = null;
    target.mBanknameView = null;
    target.mCardOwnerView = null;
  }
}
