/*
 * Copies each annotated widget field of an order goods view from its inflated layout, and clears
 * those fields again. bind and unbind touch the same six fields, so a field added to one must also
 * be added to the other.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class OrderGoodsView$$ViewBinder<T extends com.dortatix.ticket.activity.views.widgets.OrderGoodsView>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each line looks up a required view by id in source, checks that it has the field's type, and
    // assigns it; the quoted field name only labels the failure if the view is missing or of
    // another type.
    target.imageView = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'"));
    target.mNameView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.name, "field 'mNameView'"), R.id.name, "field 'mNameView'"));
    target.mPriceView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.price, "field 'mPriceView'"), R.id.price, "field 'mPriceView'"));
    target.mGiveTagView = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_give, "field 'mGiveTagView'"), R.id.img_give, "field 'mGiveTagView'"));
    target.mAmountView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.amount, "field 'mAmountView'"), R.id.amount, "field 'mAmountView'"));
    target.mShareBtn = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_share, "field 'mShareBtn'"), R.id.btn_share, "field 'mShareBtn'"));
  }

  public void unbind(T target)
  {
    // Nulling the fields drops the target's references to the views.
    target.imageView = null;
    target.mNameView = null;
    target.mPriceView = null;
    target.mGiveTagView = null;
    target.mAmountView = null;
    target.mShareBtn = null;
  }
}
