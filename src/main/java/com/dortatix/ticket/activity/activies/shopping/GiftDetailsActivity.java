/*
 * Shows one coupon gift package received through the "couponcenter" intent extra: it fills the
 * header (picture, title, claim button state) from that bean, loads the coupons inside the package
 * into a list, and lets the user claim the package. onCreate runs the init steps in a fixed order:
 * read the extra, set up the title bar, find the views, attach the adapter, fill the data and
 * start the load, then wire the claim click. Network results come back through two callback
 * fields; one fills the adapter and the other updates the claim button. Tapping a listed coupon
 * opens PrivilegeDetailsActivity for it.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.privilege.PrivilegeDetailsActivity;
import com.dortatix.ticket.activity.models.CashbackCouponModel;
import com.dortatix.ticket.activity.models.CouponCenterBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.models.pojo.CouponCenterReq;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.CouponCenterService;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.HasCouponAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

/**
 * 加载礼包详情的Activity
 */
public class GiftDetailsActivity extends Activity {

    /**
     * Holds this activity; it is passed as the context to the CouponCenterService calls.
     */
    private GiftDetailsActivity mContext;

    /**
     * Gift package read from the intent in initPre; it stays null when the extra is absent, and
     * initData then skips all filling and loading.
     */
    private CouponCenterBean couponCenterBean;
    private TitleBarView titleBar;
    private ImageView gift_pic;
    private ImageView iv_gift_get;
    private ListView listView;
    private TextView tv_gift_title;
    private HasCouponAdapter mAdapter;
    private LinearLayout rl_gift;
    private ImageView gift_get;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gift);
        mContext = this;
        // initPre must run before initData, which reads couponCenterBean. initAdapter must run
        // before initData because the list callback writes into mAdapter.
        initPre();
        initTitile();
        initView();
        initAdapter();
        initData();
        initClick();
    }

    private void initPre() {

        couponCenterBean = (CouponCenterBean) getIntent().getSerializableExtra("couponcenter");

    }

    private void initTitile() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setTitle("领取优惠券");
        titleBar.setLeftBtnVisiable(View.VISIBLE);
        titleBar.setRightBtnVisiable(View.GONE);
        titleBar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftDetailsActivity.this.finish();
            }
        });
    }

    private void initView() {
        rl_gift = (LinearLayout) findViewById(R.id.rl_gift);
        // gift_get and iv_gift_get are both looked up by R.id.iv_gift_get, so they refer to the
        // same view; initData styles it through one field, and the click and claim callback use
        // the other.
        gift_get = (ImageView) findViewById(R.id.iv_gift_get);

        gift_pic = (ImageView) findViewById(R.id.gift_pic);
        tv_gift_title = (TextView) findViewById(R.id.tv_gift_title);
        iv_gift_get = (ImageView) findViewById(R.id.iv_gift_get);
        listView = (ListView) findViewById(R.id.listview);
    }

    private void initAdapter() {
        mAdapter = new HasCouponAdapter(this);
        listView.setAdapter(mAdapter);
        // itemClickListener is a field initializer, so it already exists when onCreate reaches
        // this line.
        listView.setOnItemClickListener(itemClickListener);//添加条目点击事件

    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The item comes from the list's own adapter and is cast to CashbackCoupon; a null
            // item opens nothing.
            CashbackCoupon hasCouponBean = (CashbackCoupon) parent.getAdapter().getItem(position);
            if(hasCouponBean != null){
                Intent intent = new Intent(GiftDetailsActivity.this,PrivilegeDetailsActivity.class);
                intent.putExtra("privilege",hasCouponBean);
                // The coupon is passed as the "privilege" extra together with a fixed status of
                // "0".
                intent.putExtra("status","0");
                GiftDetailsActivity.this.startActivity(intent);
            }

        }
    };

    private void initData() {

        // The gift container is made visible even when no bean was passed.
        rl_gift.setVisibility(View.VISIBLE);


        if(couponCenterBean != null){
            // A received code of "0" gives the active background and an enabled claim button. Any
            // other value, including null, greys the container and disables the button. The code
            // "2" picks the coupon_taked image, and every other value picks coupon_geted.
            if(couponCenterBean.getReceived() != null && "0".equals(couponCenterBean.getReceived())){
                rl_gift.setBackgroundResource(R.mipmap.bg_gift);
                iv_gift_get.setBackgroundResource(R.mipmap.gift_get);
                iv_gift_get.setEnabled(true);
                tv_gift_title.setTextColor(getResources().getColor(R.color.zhi));
            }else {
                rl_gift.setBackgroundResource(R.mipmap.bg_item_gray_gif);
                if(couponCenterBean.getReceived() != null && "2".equals(couponCenterBean.getReceived())){
                    iv_gift_get.setBackgroundResource(R.mipmap.coupon_taked);
                }else {
                    iv_gift_get.setBackgroundResource(R.mipmap.coupon_geted);
                }
                iv_gift_get.setEnabled(false);
                tv_gift_title.setTextColor(getResources().getColor(R.color.scale));
            }


            // Both sizing helpers run before the image is requested and the title is set.
            UIUtils.setListImageHeightGift(this,gift_pic);

            if (couponCenterBean.getImgUrl() != null) {
                // A null image URL falls back to the default picture. Otherwise the image is
                // loaded with the same default as the placeholder and the screen width as a size
                // argument.
                MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(), gift_pic, R.mipmap.img_default_bigger, Utils.getScreenWidth(this), 0);
            } else {
                gift_pic.setImageResource(R.mipmap.img_default_bigger);
            }

            UIUtils.setHeightGift(this, rl_gift);
            if (couponCenterBean.getTitle() != null) {
                tv_gift_title.setText(couponCenterBean.getTitle());
            }

            // The coupon list is requested only when the bean has an activity id; without one the
            // list stays empty.
            if(couponCenterBean.getActivityId() != null){
                loadData(couponCenterBean.getActivityId());
            }

        }


    }

    private void initClick() {
        gift_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Claims using the couponCenterBean field read in initPre.
                getCoupon(couponCenterBean);
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void getCoupon(CouponCenterBean couponCenterBean) {

        // Only the non-null bean fields are copied; the rest keep CouponCenterReq's defaults.
        CouponCenterReq centerReq = new CouponCenterReq();
        if (couponCenterBean.getActivityType() != null) {
            centerReq.activityType = couponCenterBean.getActivityType();
        }
        if (couponCenterBean.getCouponId() != null) {
            centerReq.couponId = couponCenterBean.getCouponId();
        }

        if (couponCenterBean.getCouponType() != null) {
            centerReq.couponType = couponCenterBean.getCouponType();
        }

        if (couponCenterBean.getActivityId() != null) {
            centerReq.activityId = couponCenterBean.getActivityId();
        }

        // The outcome arrives in couponCallback.
        CouponCenterService.getInstance().reciveCoupon(mContext, centerReq, couponCenterBean, couponCallback);
    }

    private ModelBase.OnResultBean couponCallback = new ModelBase.OnResultBean() {

        @Override
        public void OnListener(CouponCenterBean couponCenterBean, ModelBase model) {

            // On success the button shows the claimed image and is disabled, which blocks a second
            // claim. On failure the server message is toasted and the button stays enabled, so the
            // user can retry.
            if (model.isSuccess()) {

                gift_get.setBackgroundResource(R.mipmap.coupon_geted);
                gift_get.setEnabled(false);

            } else {
                MyToast.show(model.resultMsg);
            }

        }
    };

    private void loadData(String activityId) {

        // The response is delivered to callback below.
        CouponCenterService.getInstance().giftHasCoupon(mContext, activityId, callback);

    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            if (model.isSuccess()) {

                // A successful response for this request is expected to be a CashbackCouponModel.
                CashbackCouponModel cashbackCouponModel = (CashbackCouponModel) model;
                if (cashbackCouponModel != null) {
                    List<CashbackCoupon> hasCouponList = cashbackCouponModel.getCashbackCouponList();
                    // A null or empty list leaves the adapter unchanged, so nothing appears rather
                    // than an error.
                    if (hasCouponList != null && hasCouponList.size() > 0) {
                        mAdapter.setData(hasCouponList);
                    }
                }

            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking; onPageStart here pairs with onPageEnd in onPause under the same
        // page name.
        MobclickAgent.onPageStart("GiftDetailsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GiftDetailsActivity");
        MobclickAgent.onPause(this);
    }
}
