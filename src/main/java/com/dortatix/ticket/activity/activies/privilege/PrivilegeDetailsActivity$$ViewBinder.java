/*
 * Binds the sixteen views of PrivilegeDetailsActivity to its fields through ButterKnife and clears
 * them again. bind looks up each view by its layout id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields to null. A field
 * added to the activity needs a matching pair of lines in both methods.
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.CircleImageView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class PrivilegeDetailsActivity$$ViewBinder<T extends PrivilegeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is required, so a layout that lacks one of these ids makes
   * ButterKnife throw. The quoted field description goes into that error message. castView then
   * converts the found View to the field's type, for example TitleBarView for mTitlebar or
   * LinearLayout for lins_remark. The order of the pairs does not matter because each one touches
   * only its own field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.iv_coupon_detail, "field 'iv_coupon_detail'");
    target.iv_coupon_detail = finder.castView(view, R.id.iv_coupon_detail, "field 'iv_coupon_detail'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tv_coupon_name'");
    target.tv_coupon_name = finder.castView(view, R.id.tv_coupon_name, "field 'tv_coupon_name'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.tv_amount_scale, "field 'tv_amount_scale'");
    target.tv_amount_scale = finder.castView(view, R.id.tv_amount_scale, "field 'tv_amount_scale'");
    view = finder.findRequiredView(source, R.id.top_amount, "field 'top_amount'");
    target.top_amount = finder.castView(view, R.id.top_amount, "field 'top_amount'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.tv_time_lin1, "field 'tv_time_lin1'");
    target.tv_time_lin1 = finder.castView(view, R.id.tv_time_lin1, "field 'tv_time_lin1'");
    view = finder.findRequiredView(source, R.id.tv_time_lin2, "field 'tv_time_lin2'");
    target.tv_time_lin2 = finder.castView(view, R.id.tv_time_lin2, "field 'tv_time_lin2'");
    view = finder.findRequiredView(source, R.id.tv_time_lin3, "field 'tv_time_lin3'");
    target.tv_time_lin3 = finder.castView(view, R.id.tv_time_lin3, "field 'tv_time_lin3'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.lins_remark, "field 'lins_remark'");
    target.lins_remark = finder.castView(view, R.id.lins_remark, "field 'lins_remark'");
    view = finder.findRequiredView(source, R.id.tv_use_merchant, "field 'tv_use_merchant'");
    target.tv_use_merchant = finder.castView(view, R.id.tv_use_merchant, "field 'tv_use_merchant'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
  }

  /**
   * Nulls every field that bind assigned, so the target keeps no references to views from a layout
   * that has been torn down.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mImageView = null;
    target.iv_coupon_detail = null;
    target.tv_coupon_name = null;
    target.amount = null;
    target.tv_amount_scale = null;
    target.top_amount = null;
    target.date = null;
    target.tv_time_lin1 = null;
    target.tv_time_lin2 = null;
    target.tv_time_lin3 = null;
    target.tv_time = null;
    target.tv_remark = null;
    target.lins_remark = null;
    target.tv_use_merchant = null;
    target.tv_commit = null;
  }
}
