/*
 * Fills a FacePayPrivilegeListAdapter.ViewHolder's view fields from an inflated row, and clears
 * them again. bind looks up each of the ten views by resource id under the source view and casts
 * it to the field's declared type. unbind sets the same ten fields back to null. The ids and
 * fields here must match the @Bind annotations on ViewHolder, because ButterKnife.bind on the
 * holder goes through this binder.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class FacePayPrivilegeListAdapter$ViewHolder$$ViewBinder<T extends FacePayPrivilegeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the row layout instead of leaving the field
   * null. The quoted string names the target field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.rl_bg, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.amount, "field 'amountView'");
    view = finder.findRequiredView(source, R.id.text_monty, "field 'moneytView'");
    target.moneytView = finder.castView(view, R.id.text_monty, "field 'moneytView'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.validity, "field 'validityView'");
    target.validityView = finder.castView(view, R.id.validity, "field 'validityView'");
    view = finder.findRequiredView(source, R.id.details, "field 'detailsView'");
    target.detailsView = finder.castView(view, R.id.details, "field 'detailsView'");
    view = finder.findRequiredView(source, R.id.check, "field 'checkView'");
    target.checkView = finder.castView(view, R.id.check, "field 'checkView'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchant_name'");
    target.merchant_name = finder.castView(view, R.id.merchant_name, "field 'merchant_name'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer keeps references to the row's views.
   */
  @Override public void unbind(T target) {
    target.containerLayout = null;
    target.nameView = null;
    target.amountView = null;
    target.moneytView = null;
    target.textView5 = null;
    target.validityView = null;
    target.detailsView = null;
    target.checkView = null;
    target.merchant_name = null;
    target.imageView = null;
  }
}
