/*
 * Connects the details screen's layout to the activity: bind finds each view by resource id in
 * source, casts it to the field's type and stores it on target, then attaches click listeners that
 * call the target's handler methods. unbind later clears the stored view fields. findRequiredView
 * throws when an id is absent, using the given description in the message, so the layout must
 * contain every id listed here. bind has to run before any field or handler of the activity is
 * used.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since every field and
 * method it touches is declared on ShoppingDetailsActivity.
 */
public class ShoppingDetailsActivity$$ViewBinder<T extends ShoppingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each id is looked up once, and that single
   * result feeds both the cast and, where there is a handler, the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView guarantees the view exists, and castView
    // converts it to the field's declared type, failing with the same description if the view has
    // a different class.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.topview, "field 'mTopView'");
    target.mTopView = finder.castView(view, R.id.topview, "field 'mTopView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.name, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.img_give, "field 'mGiveImgView'");
    target.mGiveImgView = finder.castView(view, R.id.img_give, "field 'mGiveImgView'");
    view = finder.findRequiredView(source, R.id.img_discount, "field 'mDiscountImgView'");
    target.mDiscountImgView = finder.castView(view, R.id.img_discount, "field 'mDiscountImgView'");
    view = finder.findRequiredView(source, R.id.good_tag1, "field 'mTag1View'");
    target.mTag1View = finder.castView(view, R.id.good_tag1, "field 'mTag1View'");
    view = finder.findRequiredView(source, R.id.good_tag2, "field 'mTag2View'");
    target.mTag2View = finder.castView(view, R.id.good_tag2, "field 'mTag2View'");
    view = finder.findRequiredView(source, R.id.s_title1, "field 'mTitle1View'");
    target.mTitle1View = finder.castView(view, R.id.s_title1, "field 'mTitle1View'");
    view = finder.findRequiredView(source, R.id.s_title2, "field 'mTitle2View'");
    target.mTitle2View = finder.castView(view, R.id.s_title2, "field 'mTitle2View'");
    view = finder.findRequiredView(source, R.id.s_title3, "field 'mTitle3View'");
    target.mTitle3View = finder.castView(view, R.id.s_title3, "field 'mTitle3View'");
    view = finder.findRequiredView(source, R.id.layout_givegoods, "field 'mGiveGoodsLayout'");
    target.mGiveGoodsLayout = finder.castView(view, R.id.layout_givegoods, "field 'mGiveGoodsLayout'");
    view = finder.findRequiredView(source, R.id.layout_imagedetail, "field 'mImagedetailLayout'");
    target.mImagedetailLayout = finder.castView(view, R.id.layout_imagedetail, "field 'mImagedetailLayout'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPriceView'");
    target.mPriceView = finder.castView(view, R.id.price, "field 'mPriceView'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceView'");
    target.mGoodsPriceView = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceView'");
    view = finder.findRequiredView(source, R.id.discount_price, "field 'mDiscountPriceView'");
    target.mDiscountPriceView = finder.castView(view, R.id.discount_price, "field 'mDiscountPriceView'");
    view = finder.findRequiredView(source, R.id.quantity, "field 'mQuantityView'");
    target.mQuantityView = finder.castView(view, R.id.quantity, "field 'mQuantityView'");
    view = finder.findRequiredView(source, R.id.imagedetail, "field 'mDetailImageView'");
    target.mDetailImageView = finder.castView(view, R.id.imagedetail, "field 'mDetailImageView'");
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmountView'");
    target.mAmountView = finder.castView(view, R.id.amount, "field 'mAmountView'");
    view = finder.findRequiredView(source, R.id.carts_amount, "field 'mCartsAmountView'");
    target.mCartsAmountView = finder.castView(view, R.id.carts_amount, "field 'mCartsAmountView'");
    view = finder.findRequiredView(source, R.id.favourites, "field 'mFavouritesView'");
    target.mFavouritesView = finder.castView(view, R.id.favourites, "field 'mFavouritesView'");
    // The buy view is both a field and a click target, so its description names both uses. A
    // missing id then reports the field and the method together.
    view = finder.findRequiredView(source, R.id.buy, "field 'mBuyView' and method 'buy'");
    target.mBuyView = finder.castView(view, R.id.buy, "field 'mBuyView'");
    // The debouncing listener ignores further debounced clicks until the main thread has reset it
    // after the current one. A quick double tap on buy therefore calls target.buy() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy();
      }
    });
    // Share, plus, minus and the layouts below have a handler but no field. Only the listener is
    // attached, and nothing from these lookups is stored on the target.
    view = finder.findRequiredView(source, R.id.share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    // Plus and minus only rewrite the amount text. buy and addCarts read that text later, so the
    // quantity never lives anywhere except in that view.
    view = finder.findRequiredView(source, R.id.plus, "method 'countPlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.countPlus();
      }
    });
    view = finder.findRequiredView(source, R.id.minus, "method 'countMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.countMinus();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_favourites, "method 'addFavourites'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addFavourites();
      }
    });
    // The carts and merchant layouts open other screens. Their handlers run with whatever goods
    // state the activity holds when they are tapped.
    view = finder.findRequiredView(source, R.id.layout_carts, "method 'gotoCartsActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoCartsActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_merchant, "method 'gotoMerchantActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMerchantActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.addcarts, "method 'addCarts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCarts();
      }
    });
  }

  /**
   * unbind nulls only the fields that bind assigned. The click listeners stay on their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mTopView = null;
    target.mTitleView = null;
    target.mGiveImgView = null;
    target.mDiscountImgView = null;
    target.mTag1View = null;
    target.mTag2View = null;
    target.mTitle1View = null;
    target.mTitle2View = null;
    target.mTitle3View = null;
    target.mGiveGoodsLayout = null;
    target.mImagedetailLayout = null;
    target.mPriceView = null;
    target.mGoodsPriceView = null;
    target.mDiscountPriceView = null;
    target.mQuantityView = null;
    target.mDetailImageView = null;
    target.mAmountView = null;
    target.mCartsAmountView = null;
    target.mFavouritesView = null;
    target.mBuyView = null;
  }
}
