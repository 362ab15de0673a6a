/*
 * Binds the ten views of a face-pay coupon row to the ViewHolder fields and releases them again.
 * For each id, bind calls findRequiredView, which throws if the id is missing from the row, and
 * castView converts the view to the field's type. unbind sets the same ten fields to null so the
 * holder stops referring to the row's views.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

/**
 * T is bounded by ViewHolder, so the binder can assign its package-visible fields on that holder
 * or any subclass of it.
 */
public class FacePayCashbackCouponListAdapter$ViewHolder$$ViewBinder<T extends FacePayCashbackCouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the error raised when a lookup fails.
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.rl_bg, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.image_cashback, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_cashback, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.name_coupon_cashback, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_coupon_cashback, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.tv_amount_cashback, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.tv_amount_cashback, "field 'amountView'");
    view = finder.findRequiredView(source, R.id.tv_monty_cashback, "field 'tv_monty_cashback'");
    target.tv_monty_cashback = finder.castView(view, R.id.tv_monty_cashback, "field 'tv_monty_cashback'");
    view = finder.findRequiredView(source, R.id.details_cashback, "field 'details_cashback'");
    target.details_cashback = finder.castView(view, R.id.details_cashback, "field 'details_cashback'");
    view = finder.findRequiredView(source, R.id.tv_scale_explain_cashback, "field 'tv_scale_explain_cashback'");
    target.tv_scale_explain_cashback = finder.castView(view, R.id.tv_scale_explain_cashback, "field 'tv_scale_explain_cashback'");
    view = finder.findRequiredView(source, R.id.check, "field 'checkView'");
    target.checkView = finder.castView(view, R.id.check, "field 'checkView'");
    view = finder.findRequiredView(source, R.id.name_cashback, "field 'name_cashback'");
    target.name_cashback = finder.castView(view, R.id.name_cashback, "field 'name_cashback'");
    view = finder.findRequiredView(source, R.id.validity_cashback, "field 'validity_cashback'");
    target.validity_cashback = finder.castView(view, R.id.validity_cashback, "field 'validity_cashback'");
  }

  @Override
  public void unbind(T target) {
    target.containerLayout = null;
    target.imageView = null;
    target.nameView = null;
    target.amountView = null;
    target.tv_monty_cashback = null;
    target.details_cashback = null;
    target.tv_scale_explain_cashback = null;
    target.checkView = null;
    target.name_cashback = null;
    target.validity_cashback = null;
  }
}
