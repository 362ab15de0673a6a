/*
 * Binds BillsWithdrawActivity's fields to views found by id in the given source, and wires the add
 * card, edit card and withdraw views to addCard, editCard and submit. bind must run after the
 * layout is set, since every lookup is required; unbind nulls the same fourteen fields so the
 * activity drops its view references, while the click listeners stay attached to the views.
 */
package com.dortatix.ticket.activity.activies.bills;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class BillsWithdrawActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.bills.BillsWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if an id is absent from the source view tree, findRequiredView
    // fails with the quoted field description, and castView fails the same way if the view's type
    // does not match the field.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmountView'");
    target.mAmountView = finder.castView(view, R.id.amount, "field 'mAmountView'");
    view = finder.findRequiredView(source, R.id.layout_cardinfo, "field 'mWithdrawLayout'");
    target.mWithdrawLayout = finder.castView(view, R.id.layout_cardinfo, "field 'mWithdrawLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.bank, "field 'mBankView'");
    target.mBankView = finder.castView(view, R.id.bank, "field 'mBankView'");
    view = finder.findRequiredView(source, R.id.cardno, "field 'mCardNoView'");
    target.mCardNoView = finder.castView(view, R.id.cardno, "field 'mCardNoView'");
    view = finder.findRequiredView(source, R.id.addcard, "field 'mAddCardView' and method 'addCard'");
    target.mAddCardView = finder.castView(view, R.id.addcard, "field 'mAddCardView'");
    // The debouncing listener drops clicks that arrive before it re-enables itself on its next
    // posted run, so a fast double tap on the add card view starts BankCardsAddActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addCard();
      }
    });
    view = finder.findRequiredView(source, R.id.editcard, "field 'mEditCardView' and method 'editCard'");
    target.mEditCardView = finder.castView(view, R.id.editcard, "field 'mEditCardView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.editCard();
      }
    });
    // The same view variable is reused for each lookup; here the field is assigned before the
    // listener, and the handler calls submit, which still checks for a card id and amount text.
    view = finder.findRequiredView(source, R.id.withdraw, "field 'mWithdrawView' and method 'submit'");
    target.mWithdrawView = finder.castView(view, R.id.withdraw, "field 'mWithdrawView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_tips1, "field 'mWithdrawTipsView1'");
    target.mWithdrawTipsView1 = finder.castView(view, R.id.withdraw_tips1, "field 'mWithdrawTipsView1'");
    view = finder.findRequiredView(source, R.id.withdraw_tips2, "field 'mWithdrawTipsView2'");
    target.mWithdrawTipsView2 = finder.castView(view, R.id.withdraw_tips2, "field 'mWithdrawTipsView2'");
    view = finder.findRequiredView(source, R.id.withdraw_tips3, "field 'mWithdrawTipsView3'");
    target.mWithdrawTipsView3 = finder.castView(view, R.id.withdraw_tips3, "field 'mWithdrawTipsView3'");
    view = finder.findRequiredView(source, R.id.layout_withdraw_tips2, "field 'layout_withdraw_tips2'");
    target.layout_withdraw_tips2 = finder.castView(view, R.id.layout_withdraw_tips2, "field 'layout_withdraw_tips2'");
    view = finder.findRequiredView(source, R.id.layout_withdraw_tips3, "field 'layout_withdraw_tips3'");
    target.layout_withdraw_tips3 = finder.castView(view, R.id.layout_withdraw_tips3, "field 'layout_withdraw_tips3'");
  }

  @Override
  public void unbind(T target) {
    // unbind does not remove the three click listeners, which keep their reference to the target
    // after these fields are cleared.
    target.mTitlebar = null;
    target.mAmountView = null;
    target.mWithdrawLayout = null;
    target.mNameView = null;
    target.mBankView = null;
    target.mCardNoView = null;
    target.mAddCardView = null;
    target.mEditCardView = null;
    target.mWithdrawView = null;
    target.mWithdrawTipsView1 = null;
    target.mWithdrawTipsView2 = null;
    target.mWithdrawTipsView3 = null;
    target.layout_withdraw_tips2 = null;
    target.layout_withdraw_tips3 = null;
  }
}
