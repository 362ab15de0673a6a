/*
 * Shows one goods item to the logged-in user and lets them change a quantity, toggle a favourite,
 * share it, add it to the cart or go on to the order screen. onCreate checks the user and the
 * "goodsid" extra, disables buying, then starts the goods request and the cart-count request.
 * Their callbacks fill the views when the server answers, and fillData re-enables buying unless
 * the item is sold out. mGoods is shared state: each action checks it and reloads when it is still
 * null, and the favourite callback flips its fid. The chosen quantity exists only as the text of
 * mAmountView.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.MyApplication;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.CartsGoodsModel;
import com.dortatix.ticket.activity.models.FavouritesModel;
import com.dortatix.ticket.activity.models.GoodsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.CartsGoods;
import com.dortatix.ticket.activity.models.pojo.DetailGoods;
import com.dortatix.ticket.activity.models.pojo.GiveGoods;
import com.dortatix.ticket.activity.models.pojo.ShoppingReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.FavouritesService;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.ShoppingService;
import com.dortatix.ticket.activity.utils.CryptoUtil;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.ShareUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.GiveGoodsView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.TopSlideView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailsActivity extends BaseActivity {
    /**
     * The view fields are set by ButterKnife.bind in onCreate, so no method may touch them before
     * that call.
     */
    @Bind(R.id.topview)
    TopSlideView    mTopView;
    @Bind(R.id.name)
    TextView        mTitleView;
    @Bind(R.id.img_give)
    ImageView       mGiveImgView;
    @Bind(R.id.img_discount)
    ImageView       mDiscountImgView;
    @Bind(R.id.good_tag1)
    TextView        mTag1View;
    @Bind(R.id.good_tag2)
    TextView        mTag2View;
    @Bind(R.id.s_title1)
    TextView        mTitle1View;
    @Bind(R.id.s_title2)
    TextView        mTitle2View;
    @Bind(R.id.s_title3)
    TextView        mTitle3View;
    @Bind(R.id.layout_givegoods)
    LinearLayout    mGiveGoodsLayout;
    @Bind(R.id.layout_imagedetail)
    LinearLayout    mImagedetailLayout;
    @Bind(R.id.price)
    TextView        mPriceView;
    @Bind(R.id.goods_price)
    TextView        mGoodsPriceView;
    @Bind(R.id.discount_price)
    TextView        mDiscountPriceView;
    @Bind(R.id.quantity)
    TextView        mQuantityView;
    @Bind(R.id.imagedetail)
    ImageView        mDetailImageView;
    @Bind(R.id.amount)
    TextView        mAmountView;
    @Bind(R.id.carts_amount)
    TextView        mCartsAmountView;
    @Bind(R.id.buy)
    TextView        mBuyView;
    @Bind(R.id.titlebar)
    TitleBarView    mTitlebar;
    @Bind(R.id.favourites)
    ImageView mFavouritesView;


    /**
     * mGoods stays null until the goods callback succeeds with a non-null detail. Every click
     * handler tests it before use.
     */
    private DetailGoods mGoods;
    /**
     * mGoodsId comes from the "goodsid" extra. onCreate finishes the screen if it is empty, so
     * later code can rely on it being present.
     */
    private String mGoodsId;
    /**
     * mFromUserId is an optional extra and may be null. addCarts sends it only when non-empty,
     * while buy copies it as it is.
     */
    private String mFromUserId;

    private User mUser;

    /**
     * sInstance holds the last created instance in a static field until that same instance is
     * destroyed.
     */
    public static Activity sInstance;

    /**
     * The steps must run in this order. Binding has to come before any view access, and the user
     * and goods id checks have to come before their values are sent in requests.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_details);
        ButterKnife.bind(this);
        sInstance = this;
        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // The return after finish() keeps the rest of onCreate from issuing requests with a
        // missing uid.
        if(mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        mGoodsId = getIntent().getStringExtra("goodsid");
        mFromUserId = getIntent().getStringExtra("fromuserid");
        if(!Utils.notEmpty(mGoodsId)) {
            MyToast.show(R.string.error_message_null_goodsid);
            finish();
            return;
        }


        //商品加载完成前不能购买
        mBuyView.setEnabled(false);
        // Buying was just disabled, so the buy button stays inactive until fillData runs after a
        // successful load.
        initTitleBar();
        loadGoods();
        // This request shows no progress dialog of its own, but its callback cancels the shared
        // one. Whichever of the two responses arrives first dismisses the dialog that loadGoods
        // opened.
        showCartsAmount();
    }

    private void showCartsAmount() {
        ShoppingService.getInstance().getShopNum(mUser.uid, callbackCarts);
    }

    //loadTitlebar
    public void initTitleBar(){
        // The right button is made INVISIBLE rather than GONE, so it still keeps its space in the
        // title bar.
        mTitlebar.setTitle(R.string.shopping_title_goodsdetail);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 异步任务回调事件
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        // The callback cancels the progress dialog before anything else, so the dialog closes on
        // both success and failure.
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();

            // The cast assumes GoodsService hands back a GoodsModel; any other model type would
            // throw here.
            GoodsModel mGoodsModel = (GoodsModel) model;
            if (mGoodsModel.isSuccess()) {
                mGoods = mGoodsModel.getDetailGoods();
                // A successful response without detail data leaves the screen empty and the buy
                // button disabled.
                if (mGoods != null) {
                    loadImageViews();
                    fillData();
                }
            } else {
                MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    /**
     * On success the cart badge changes only when shopNum is non-empty; an empty value keeps the
     * previous text.
     */
    private ModelBase.OnResult callbackCarts = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();

            CartsGoodsModel cartsModel = (CartsGoodsModel) model;
            if (cartsModel.isSuccess()) {
                String num = cartsModel.shopNum;
                if(Utils.notEmpty(num)) {
                    mCartsAmountView.setText(num);
                }
            } else {
                MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    private ModelBase.OnResult callbackAddCarts = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // On success the progress dialog is left open. The follow-up cart-count callback
            // cancels it, so it stays up until the badge is refreshed.
            if(model.isSuccess()) {
                ShoppingService.getInstance().getShopNum(mUser.uid, callbackCarts);
                MyToast.show("添加成功");
            } else {
                DialogUtil.cancelProgressDialog();
                MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    /**
     * This method is also the retry path: share aside, each action that finds mGoods null calls it
     * again.
     */
    private void loadGoods() {
        DialogUtil.showProgressDialog(this);
        GoodsService.getInstance().getGoods(mUser.uid,mGoodsId, callback);
    }

    /**
     * The slider gets one ImageView per ad image URL. An absent or empty array leaves the slider
     * untouched.
     */
    private void loadImageViews() {
        if(mGoods.goodsAdImg == null || mGoods.goodsAdImg.length <= 0) {
            return;
        }
        List<View> views = new ArrayList<View>();
        for(int i = 0; i< mGoods.goodsAdImg.length;i++) {
            ImageView imgView = new ImageView(this);
            imgView.setTag(mGoods.goodsAdImg[i]);
            // The URL is kept as the plain tag and the position i under a keyed tag, so each view
            // carries both values separately.
            imgView.setTag(R.id.tag_shopping_top_image,i);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Passing 0 and 0 for the size differs from the detail images below, which pass the
            // screen width.
            MyProjectApi.getInstance().diaplayImage(mGoods.goodsAdImg[i], imgView, 0, 0);
            views.add(imgView);
        }
        mTopView.fillViewFlipper(views);
    }

    /**
     * The introduction images are appended below any children the layout already has. One shared
     * LayoutParams object makes each image fill the width and wrap its height.
     */
    private void loadDetailImageView() {
        if(mGoods.introductionImg == null || mGoods.introductionImg.length <= 0) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for(int i = 0; i< mGoods.introductionImg.length;i++) {
            ImageView imgView = new ImageView(this);
            imgView.setTag(mGoods.introductionImg[i]);
            imgView.setLayoutParams(params);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            MyProjectApi.getInstance().diaplayImage(mGoods.introductionImg[i], imgView, Utils.getScreenWidth(this), 0);
            mImagedetailLayout.addView(imgView);
        }
    }


    public void fillData() {
        //如果是已售罄的商品，不能购买
        if("1".equals(mGoods.isSale)) {
            mBuyView.setEnabled(false);
            mBuyView.setText(getString(R.string.tab_soldout));
        } else {
            mBuyView.setEnabled(true);
            mBuyView.setText(getString(R.string.tab_buy));
        }
        mTitleView.setText(mGoods.goodsName);
        if(Utils.notEmpty(mGoods.good_tage1)) {
            mTag1View.setText(mGoods.good_tage1);
        } else {
            mTag1View.setVisibility(View.GONE);
        }
        if(Utils.notEmpty(mGoods.good_tage2)) {
            mTag2View.setText(mGoods.good_tage2);
        } else {
            mTag2View.setVisibility(View.GONE);
        }
        // One GiveGoodsView is added per gift entry. The layout is made visible only here, so it
        // keeps its layout-defined visibility when there are no gifts.
        if(mGoods.giveGoods != null && mGoods.giveGoods.size() > 0) {
            for(GiveGoods giveGoods : mGoods.giveGoods) {
                GiveGoodsView giveGoodsView = new GiveGoodsView(this);
                giveGoodsView.setData(giveGoods);
                mGiveGoodsLayout.addView(giveGoodsView);
            }
            mGiveGoodsLayout.setVisibility(View.VISIBLE);
        }
        mTitle1View.setText(mGoods.s_title1);
        mTitle2View.setText(mGoods.s_title2);
        mTitle3View.setText(mGoods.s_title3);
        mPriceView.setText("￥" + mGoods.memberPrive);
        mGoodsPriceView.setText("市场价￥" + mGoods.goodsPrice);
        // setFlags replaces the paint's whole flag set with the strike-through flag alone.
        mGoodsPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mDiscountPriceView.setText("会员价￥" + mGoods.discountPrice);
        mDiscountPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // All three discount views are hidden first and shown only when discountPrice parses above
        // zero. For example, "12.5" shows the struck-through market and member prices and the
        // discount image. Both "0" and an empty value keep them hidden.
        mGoodsPriceView.setVisibility(View.GONE);
        mDiscountPriceView.setVisibility(View.GONE);
        mDiscountImgView.setVisibility(View.GONE);
        if(Utils.notEmpty(mGoods.discountPrice) && Double.valueOf(mGoods.discountPrice) > 0) {
            mGoodsPriceView.setVisibility(View.VISIBLE);
            mDiscountPriceView.setVisibility(View.VISIBLE);
            mDiscountImgView.setVisibility(View.VISIBLE);
            mPriceView.setText("￥" + mGoods.memberPrive);
        }
        mGiveImgView.setVisibility(View.GONE);
        // A discount_type of "0" shows the gift image; every other value leaves it hidden.
        if("0".equals(mGoods.discount_type)) {
            mGiveImgView.setVisibility(View.VISIBLE);
        }

        // The quantity view shows goodsNum followed by the unit character.
        mQuantityView.setText(mGoods.goodsNum+"件");

        loadDetailImageView();


        // A non-empty fid marks the item as favourited. addFavourites and callbackFav use this
        // same test to decide which way to toggle.
        if(Utils.notEmpty(mGoods.fid)) {
            mFavouritesView.setSelected(true);
        } else {
            mFavouritesView.setSelected(false);
        }
    }

    @OnClick(R.id.share)
    public void share() {
        if(mGoods != null && mUser != null) {
            // The plaintext has the form "uid;gid". For example, uid "u1" and gid "g9" give
            // "u1;g9", which is then encrypted.
            String sharepwd = mUser.uid +";"+mGoods.gid;
            String encryptSharepwd="";
            // If encryption throws, the stack trace is printed and the empty string is used. The
            // share text is still sent, with nothing between the ￥ marks.
            try {
                encryptSharepwd = CryptoUtil.encryptWithPadding(sharepwd,"SHARE_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The encrypted value sits between two ￥ marks inside the share text, next to the
            // goods name and the app name.
            String shareText ="复制这条信息，打开手机"+MyApplication.getContext().getString(R.string.app_name)+"即可看到【"+mGoods.goodsName +"】￥"+encryptSharepwd+"￥票口令";
            ShareUtil.share(this,shareText);
        }
    }

    @OnClick(R.id.plus)
    public void countPlus() {
        // The count is read from the amount text and grows by one, so "3" becomes "4".
        int count = 0;
        if (Utils.notEmpty(mAmountView)) {
            count = Integer.parseInt(mAmountView.getText().toString());
        }
        count++;
        mAmountView.setText(""+count);
    }

    @OnClick(R.id.minus)
    public void countMinus() {
        int count = 0;
        if (Utils.notEmpty(mAmountView)) {
            count = Integer.parseInt(mAmountView.getText().toString());
        }
        // Decrementing stops at 1: "2" becomes "1" and "1" stays "1". A count of 0 is not raised
        // and stays 0.
        if (count > 1) {
            count--;
        }
        mAmountView.setText(""+count);
    }

    /**
     * Taps toggle the favourite through the server. The progress dialog opened here is closed by
     * callbackFav, and without goods data the tap reloads instead.
     */
    @OnClick(R.id.layout_favourites)
    public void addFavourites() {
        if(mGoods != null) {
            DialogUtil.showProgressDialog(this);
            // A non-empty fid means the item is already saved, so the tap deletes that favourite
            // by its id. Otherwise a new one is saved from the goods fields.
            if(Utils.notEmpty(mGoods.fid)) {
                FavouritesService.getInstance().delFavorite(mGoods.fid, callbackFav);
            } else {
                ShoppingReq req = new ShoppingReq();
                req.uid = mUser.uid;
                req.goodsid = mGoods.gid;
                req.goodsname = mGoods.goodsName;
                req.memberprive = mGoods.memberPrive;
                FavouritesService.getInstance().saveFavorite(req, callbackFav);
            }
        } else {
            MyToast.show(R.string.error_message_null_goods);
            loadGoods();
        }

    }

    private ModelBase.OnResult callbackFav = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            FavouritesModel favouritesModel = (FavouritesModel) model;
            if(favouritesModel.isSuccess()) {
                // The direction is read from mGoods.fid when the response arrives, using the same
                // test as the request. A delete clears fid, and a save stores the returned fid so
                // the next tap deletes it.
                if(Utils.notEmpty(mGoods.fid)) {
                    mGoods.fid = "";
                    mFavouritesView.setSelected(false);
                } else {
                    mGoods.fid = favouritesModel.fid;
                    mFavouritesView.setSelected(true);
                }
            } else {
                MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    @OnClick(R.id.layout_carts)
    public void gotoCartsActivity() {
        // The details screen finishes after starting the cart screen, so going back from the cart
        // does not return here.
        NaviJump.gotoCartsActivity(this);
        finish();
    }

    @OnClick(R.id.layout_merchant)
    public void gotoMerchantActivity() {
        // Nothing happens until goods data with a non-empty merchantID is loaded. The merchant
        // name is passed both as merchant_name and as the title bar title.
        if(mGoods != null && Utils.notEmpty(mGoods.merchantID)) {
            Intent intent = new Intent(this,ShoppingListActivity.class);
            intent.putExtra("merchant_id",mGoods.merchantID);
            intent.putExtra("merchant_name",mGoods.mname);
            intent.putExtra("activity_image_url",mGoods.mpic);
            intent.putExtra("titlebar_title",mGoods.mname);
            startActivity(intent);
        }
    }

    @OnClick(R.id.addcarts)
    public void addCarts() {
        if(mGoods != null) {
            ShoppingReq req = new ShoppingReq();
            req.uid = mUser.uid;
            req.goodsid = mGoods.gid;
            req.goodsname = mGoods.goodsName;
            req.memberprive = mGoods.memberPrive;
            // fromuserid is set only when non-empty, so the request carries no empty referrer.
            if(Utils.notEmpty(mFromUserId)) {
                req.fromuserid = mFromUserId;
            }
            // Only a positive amount sends the request. Zero returns silently and shows no dialog.
            int amount = Integer.parseInt(mAmountView.getText().toString());
            if(amount > 0) {
                req.ordercount = mAmountView.getText().toString();
                DialogUtil.showProgressDialog(this);
                ShoppingService.getInstance().saveShoppingCar(req,callbackAddCarts);
            }
        } else {
            MyToast.show(R.string.error_message_null_goods);
            loadGoods();
        }
    }

    /**
     * Builds a one-item order from the loaded goods and the amount text, stores it in LocalData
     * and opens ShoppingOrderActivity, which reads it from there. A zero amount shows a message
     * instead, and missing goods trigger a reload.
     */
    @OnClick(R.id.buy)
    public void buy() {
        if(mGoods != null) {
            int amount = Integer.parseInt(mAmountView.getText().toString());
            if(amount > 0) {
                CartsGoods cartsGoods = new CartsGoods();
                // goodsid is taken from the intent extra mGoodsId, not from mGoods.gid.
                cartsGoods.goodsid = mGoodsId;
                cartsGoods.memberPrive = mGoods.memberPrive;
                cartsGoods.gdescription = mGoods.gdescription;
                cartsGoods.goodsName = mGoods.goodsName;
                cartsGoods.smallImg = mGoods.isImg;
                cartsGoods.fromuserid = mFromUserId;
                cartsGoods.merchantID = mGoods.merchantID;
                List<CartsGoods> cartsGoodsList = new ArrayList<>();
                cartsGoodsList.add(cartsGoods);
                if (Utils.notEmpty(mAmountView)) {
                    // The total is amount times memberPrive, for example 3 × "19.9" = 59.7. An
                    // empty price leaves the total at 0.
                    double totalPrice = 0;
                    if (Utils.notEmpty(mGoods.memberPrive)) {
                        double price = Double.parseDouble(mGoods.memberPrive);
                        totalPrice = amount * price;
                    }

                    cartsGoods.ordercount = mAmountView.getText().toString();

                    // Gift entries are rebuilt per order: each gift amount is multiplied by the
                    // order count.
                    if (mGoods.giveGoods != null) {
                        cartsGoods.giveGoods = new ArrayList<>();
                        if (Utils.notEmpty(cartsGoods.ordercount)) {
                            Double ordercountDouble = Double.valueOf(cartsGoods.ordercount);
                            for (int i = 0; i < mGoods.giveGoods.size(); i++) {
                                GiveGoods giveGoods = mGoods.giveGoods.get(i);
                                GiveGoods cartsGiveGoods = new GiveGoods();
                                if (Utils.notEmpty(giveGoods.amount)) {
                                    // DecimalFormat("0") rounds to a whole number half-even. For
                                    // example, amount "2" with count "3" gives "6", and "1.5" × 3
                                    // = 4.5 gives "4".
                                    cartsGiveGoods.amount = new DecimalFormat("0").format(Double.valueOf(giveGoods.amount) * ordercountDouble);
                                } else {
                                    cartsGiveGoods.amount = giveGoods.amount;
                                }
                                cartsGiveGoods.gId = giveGoods.gId;
                                cartsGiveGoods.gName = giveGoods.gName;
                                cartsGiveGoods.gType = giveGoods.gType;
                                cartsGoods.giveGoods.add(cartsGiveGoods);
                            }
                        } else {
                            // This branch reuses the original GiveGoods objects instead of
                            // building scaled copies.
                            cartsGoods.giveGoods.addAll(mGoods.giveGoods);
                        }
                    }
                    // The order screen reads the list and total under these keys, so the names
                    // must match on both sides.
                    LocalData.put("goodslist", cartsGoodsList);
                    LocalData.put("totalprice", totalPrice);
                    Intent intent = new Intent(this, ShoppingOrderActivity.class);
                    startActivity(intent);
                }
            } else {
                MyToast.show(R.string.error_message_goods_count_zero);
            }
        } else {
            MyToast.show(R.string.error_message_null_goods);
            loadGoods();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float topHeight = mTopView.getHeight();
        // Raw Y is measured in screen coordinates. Touches less than 300 pixels below the slider's
        // height are also sent to the slider, so a 400-pixel slider receives touches with raw Y
        // under 700.
        if(ev.getRawY() < 300+topHeight) {
            mTopView.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still points to this instance, so destroying an older
        // screen does not clear a newer one.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
