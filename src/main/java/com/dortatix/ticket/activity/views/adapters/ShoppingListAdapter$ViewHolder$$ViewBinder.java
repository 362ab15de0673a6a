/*
 * Wires a ShoppingListAdapter.ViewHolder to the views of one goods row. bind finds each of the
 * holder's fourteen views by resource id inside the given source and assigns it to the matching
 * field. unbind sets the same fourteen fields back to null. ButterKnife.bind in the holder's
 * constructor is what drives bind, so every id listed here must exist in the inflated layout.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

/**
 * The generic bound lets this one binder serve ViewHolder and any subclass of it.
 */
public class ShoppingListAdapter$ViewHolder$$ViewBinder<T extends ShoppingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails with the
   * quoted field description when the view is absent. castView then converts the found view to the
   * field's declared type, so a layout widget of the wrong kind fails here at bind time rather
   * than later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.image, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.img_give, "field 'giveImgView'");
    target.giveImgView = finder.castView(view, R.id.img_give, "field 'giveImgView'");
    view = finder.findRequiredView(source, R.id.img_discount, "field 'discountImgView'");
    target.discountImgView = finder.castView(view, R.id.img_discount, "field 'discountImgView'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPriceView'");
    target.goodsPriceView = finder.castView(view, R.id.goods_price, "field 'goodsPriceView'");
    view = finder.findRequiredView(source, R.id.discount_price, "field 'discountPriceView'");
    target.discountPriceView = finder.castView(view, R.id.discount_price, "field 'discountPriceView'");
    view = finder.findRequiredView(source, R.id.s_title1, "field 'title1View'");
    target.title1View = finder.castView(view, R.id.s_title1, "field 'title1View'");
    view = finder.findRequiredView(source, R.id.s_title2, "field 'title2View'");
    target.title2View = finder.castView(view, R.id.s_title2, "field 'title2View'");
    view = finder.findRequiredView(source, R.id.s_title3, "field 'title3View'");
    target.title3View = finder.castView(view, R.id.s_title3, "field 'title3View'");
    view = finder.findRequiredView(source, R.id.good_tag1, "field 'tag1View'");
    target.tag1View = finder.castView(view, R.id.good_tag1, "field 'tag1View'");
    view = finder.findRequiredView(source, R.id.good_tag2, "field 'tag2View'");
    target.tag2View = finder.castView(view, R.id.good_tag2, "field 'tag2View'");
    view = finder.findRequiredView(source, R.id.favourites, "field 'favouritesBtn'");
    target.favouritesBtn = finder.castView(view, R.id.favourites, "field 'favouritesBtn'");
    view = finder.findRequiredView(source, R.id.share, "field 'shareBtn'");
    target.shareBtn = finder.castView(view, R.id.share, "field 'shareBtn'");
  }

  /**
   * Clearing every reference stops the holder from pointing at views of a layout that is no longer
   * in use. A holder used after this call sees only null fields.
   */
  @Override public void unbind(T target) {
    target.imgView = null;
    target.titleView = null;
    target.giveImgView = null;
    target.discountImgView = null;
    target.priceView = null;
    target.goodsPriceView = null;
    target.discountPriceView = null;
    target.title1View = null;
    target.title2View = null;
    target.title3View = null;
    target.tag1View = null;
    target.tag2View = null;
    target.favouritesBtn = null;
    target.shareBtn = null;
  }
}
