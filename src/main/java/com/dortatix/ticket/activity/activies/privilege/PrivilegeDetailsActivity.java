/*
 * Shows the details of one coupon. The coupon comes from a CashbackCoupon under the "privilege"
 * extra with a separate "status" string, or from a CouponCenterBean under "couponcenter". onCreate
 * binds the views and sets up the title bar, then runs one block for each non-null extra. Both
 * blocks write to the same views, so when both extras are present the coupon-center block
 * overwrites whatever it sets. A coupon type of "1" and a status of "0" together choose colours,
 * placeholder artwork, the amount unit and the title. Only the coupon-center path shows the commit
 * button, which sends a receive request through CouponCenterService and updates the button in the
 * callback.
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.CouponCenterBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.models.pojo.CouponCenterReq;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.CouponCenterService;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.CircleImageView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class PrivilegeDetailsActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.image)
    CircleImageView mImageView;
    /**
     * Background artwork switches between a type-specific image when status is "0" and
     * used_detail_hor for any other status.
     */
    @Bind(R.id.iv_coupon_detail)
    LinearLayout iv_coupon_detail;
    @Bind(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.tv_amount_scale)
    TextView tv_amount_scale;
    @Bind(R.id.top_amount)
    TextView top_amount;
    @Bind(R.id.date)
    TextView date;
    /**
     * The three tv_time_lin views are recoloured by type and status. They are shown or hidden
     * together with the validity-date, daily-hours and remark sections respectively.
     */
    @Bind(R.id.tv_time_lin1)
    TextView tv_time_lin1;
    @Bind(R.id.tv_time_lin2)
    TextView tv_time_lin2;
    @Bind(R.id.tv_time_lin3)
    TextView tv_time_lin3;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.lins_remark)
    LinearLayout lins_remark;
    @Bind(R.id.tv_use_merchant)
    TextView tv_use_merchant;
    /**
     * Receive button. It is hidden on the privilege path. On the coupon-center path it is shown
     * only when the received flag is "0", and the callback disables it after a successful receive.
     */
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Coupon read from the "privilege" extra; it is null when the activity was opened with a
     * coupon-center item instead.
     */
    private CashbackCoupon mPrivilege;
    private Context mContext;
    /**
     * Starts as the "status" extra and is replaced by the bean's received flag on the
     * coupon-center path. A value of "0" selects the active colours and artwork.
     */
    private String status;
    /**
     * Coupon read from the "couponcenter" extra. getCoupon dereferences it, which is why the click
     * listener that calls getCoupon is only installed inside the non-null block.
     */
    private CouponCenterBean couponCenterBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, otherwise the
        // call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privilege_detail);
        // Binding must follow setContentView so the ids resolve. initTitleBar and every later view
        // access depend on the fields bound here.
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        mPrivilege = (CashbackCoupon) getIntent().getSerializableExtra("privilege");
        status = (String) getIntent().getSerializableExtra("status");
        couponCenterBean = (CouponCenterBean) getIntent().getSerializableExtra("couponcenter");

        // Privilege path, skipped entirely when no "privilege" extra was passed.
        if (mPrivilege != null) {
            // Example: type "1" with status "0" paints all three strips e98b00, any other type
            // with "0" uses new_stroke, and any non-"0" status uses background.
            if (status.equals("0")) {
                if (Utils.notEmpty(mPrivilege.getCouponType()) && mPrivilege.getCouponType().equals("1")) {
                    tv_time_lin1.setBackgroundColor(mContext.getResources().getColor(R.color.e98b00));
                    tv_time_lin2.setBackgroundColor(mContext.getResources().getColor(R.color.e98b00));
                    tv_time_lin3.setBackgroundColor(mContext.getResources().getColor(R.color.e98b00));
                } else {
                    tv_time_lin1.setBackgroundColor(mContext.getResources().getColor(R.color.new_stroke));
                    tv_time_lin2.setBackgroundColor(mContext.getResources().getColor(R.color.new_stroke));
                    tv_time_lin3.setBackgroundColor(mContext.getResources().getColor(R.color.new_stroke));
                }
            } else {
                tv_time_lin1.setBackgroundColor(mContext.getResources().getColor(R.color.background));
                tv_time_lin2.setBackgroundColor(mContext.getResources().getColor(R.color.background));
                tv_time_lin3.setBackgroundColor(mContext.getResources().getColor(R.color.background));
            }

            // The privilege path never offers the receive button.
            tv_commit.setVisibility(View.GONE);

            // With an image URL, the URL is stored as the view's tag and loaded with a type and
            // status specific placeholder. Without a URL, the same resource is shown directly. For
            // example, type "2" with status "1" gets fx_detail_uncheck and the scale text colour.
            if (Utils.notEmpty(mPrivilege.getInfo())) {
                mImageView.setTag(mPrivilege.getInfo());
                if (Utils.notEmpty(mPrivilege.getCouponType()) && mPrivilege.getCouponType().equals("1")) {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                        MyProjectApi.getInstance().diaplayImage(mPrivilege.getInfo(), mImageView, R.mipmap.xj_detail_check, 0, 0);
                    } else {
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                        MyProjectApi.getInstance().diaplayImage(mPrivilege.getInfo(), mImageView, R.mipmap.xj_detail_uncheck, 0, 0);
                    }
                } else {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.new_text));
                        MyProjectApi.getInstance().diaplayImage(mPrivilege.getInfo(), mImageView, R.mipmap.fx_detail_check, 0, 0);
                    } else {
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                        MyProjectApi.getInstance().diaplayImage(mPrivilege.getInfo(), mImageView, R.mipmap.fx_detail_uncheck, 0, 0);
                    }
                }
            } else {
                if (Utils.notEmpty(mPrivilege.getCouponType()) && mPrivilege.getCouponType().equals("1")) {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                        mImageView.setImageResource(R.mipmap.xj_detail_check);
                    } else {
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                        mImageView.setImageResource(R.mipmap.xj_detail_uncheck);
                    }
                } else {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.new_text));
                        mImageView.setImageResource(R.mipmap.fx_detail_check);

                    } else {
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                        mImageView.setImageResource(R.mipmap.fx_detail_uncheck);
                    }
                }

            }

            // Type "1" gets the unit "元" and the string-resource title. Every other type,
            // including a null or empty type, gets "%" and the literal cashback title.
            if (Utils.notEmpty(mPrivilege.getCouponType()) && mPrivilege.getCouponType().equals("1")) {
                tv_amount_scale.setText("元");
                mTitlebar.setTitle(R.string.title_privilege_detail);
                // This branch tests only for null, so an empty starting price still sets the text.
                // The other branch requires a non-empty value.
                if (mPrivilege.getStartingPriceStr() != null) {
                    top_amount.setText("支付抵扣|满" + mPrivilege.getStartingPriceStr() + "元可用");
                }
                // When status is empty this branch leaves the background unchanged.
                if (Utils.notEmpty(status)) {
                    if (status.equals("0")) {
                        iv_coupon_detail.setBackgroundResource(R.mipmap.privilege_detail_hor);
                    } else {
                        iv_coupon_detail.setBackgroundResource(R.mipmap.used_detail_hor);
                    }
                }
            } else {
                tv_amount_scale.setText("%");
                mTitlebar.setTitle("返现券详情");
                if (Utils.notEmpty(mPrivilege.getStartingPriceStr())) {
                    top_amount.setText("额外返现|满" + mPrivilege.getStartingPriceStr() + "元可用");
                }
                if (Utils.notEmpty(status)) {
                    if (status.equals("0")) {
                        iv_coupon_detail.setBackgroundResource(R.mipmap.cashbacl_detail_hor);
                    } else {
                        iv_coupon_detail.setBackgroundResource(R.mipmap.used_detail_hor);
                    }
                }
            }
            if (Utils.notEmpty(mPrivilege.getCouponName())) {
                tv_coupon_name.setText(mPrivilege.getCouponName());
            }
            if (Utils.notEmpty(mPrivilege.getAmountStr())) {
                amount.setText(mPrivilege.getAmountStr());
            }

            // The date row and its strip appear only when both start and end dates are non-empty.
            // Otherwise both are set to GONE.
            if (Utils.notEmpty(mPrivilege.getStartDateStr()) && Utils.notEmpty(mPrivilege.getEndDateStr())) {
                date.setText("有效期：" + mPrivilege.getStartDateStr() + "~" + mPrivilege.getEndDateStr());
                date.setVisibility(View.VISIBLE);
                tv_time_lin1.setVisibility(View.VISIBLE);
            } else {
                date.setVisibility(View.GONE);
                tv_time_lin1.setVisibility(View.GONE);
            }
            // The same pairing applies to the daily hours, which need both a begin and an end
            // value.
            if (Utils.notEmpty(mPrivilege.getHourBegin()) && Utils.notEmpty(mPrivilege.getHourEnd())) {
                tv_time.setText("每日" + mPrivilege.getHourBegin() + "~" + mPrivilege.getHourEnd() + " 时可用");
                tv_time.setVisibility(View.VISIBLE);
                tv_time_lin2.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
                tv_time_lin2.setVisibility(View.GONE);
            }

            // All '#' characters are removed before display; the coupon-center path shows its
            // remark unchanged.
            if (Utils.notEmpty(mPrivilege.remark)) {
                String str = mPrivilege.remark.replace("#", "");
                tv_remark.setText(str);
                lins_remark.setVisibility(View.VISIBLE);
                tv_time_lin3.setVisibility(View.VISIBLE);
            } else {
                lins_remark.setVisibility(View.GONE);
                tv_time_lin3.setVisibility(View.GONE);
            }
            // The merchant text is only set when non-empty; otherwise the layout's existing text
            // remains.
            if (Utils.notEmpty(mPrivilege.getNames())) {
                tv_use_merchant.setText(mPrivilege.getNames());
            }
        }

        // Coupon-center path. It runs after the privilege path, so its assignments replace any
        // made there.
        if (couponCenterBean != null) {
            LogUtil.e("    couponCenterBean=" + couponCenterBean);
            // From here on status holds the bean's received flag, not the intent extra, and every
            // later check in this block reads this value.
            status = couponCenterBean.getReceived();
            if (status.equals("0")) {
                if (Utils.notEmpty(couponCenterBean.getCouponType()) && couponCenterBean.getCouponType().equals("1")) {
                    tv_time_lin1.setBackgroundColor(mContext.getResources().getColor(R.color.e98b00));
                    tv_time_lin2.setBackgroundColor(mContext.getResources().getColor(R.color.e98b00));
                    tv_time_lin3.setBackgroundColor(mContext.getResources().getColor(R.color.e98b00));
                } else {
                    tv_time_lin1.setBackgroundColor(mContext.getResources().getColor(R.color.new_stroke));
                    tv_time_lin2.setBackgroundColor(mContext.getResources().getColor(R.color.new_stroke));
                    tv_time_lin3.setBackgroundColor(mContext.getResources().getColor(R.color.new_stroke));
                }
            } else {
                tv_time_lin1.setBackgroundColor(mContext.getResources().getColor(R.color.background));
                tv_time_lin2.setBackgroundColor(mContext.getResources().getColor(R.color.background));
                tv_time_lin3.setBackgroundColor(mContext.getResources().getColor(R.color.background));
            }

            // Same URL-or-local choice as the privilege path, keyed on the bean's image URL and
            // received flag.
            if (Utils.notEmpty(couponCenterBean.getImgUrl())) {
                mImageView.setTag(couponCenterBean.getImgUrl());
                if (Utils.notEmpty(couponCenterBean.getCouponType()) && couponCenterBean.getCouponType().equals("1")) {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                        MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(), mImageView, R.mipmap.xj_detail_check, 0, 0);
                    } else {
                        MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(), mImageView, R.mipmap.xj_detail_uncheck, 0, 0);
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                    }
                } else {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.new_text));
                        MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(), mImageView, R.mipmap.fx_detail_check, 0, 0);
                    } else {
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                        MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(), mImageView, R.mipmap.fx_detail_uncheck, 0, 0);
                    }
                }
            } else {
                if (Utils.notEmpty(couponCenterBean.getCouponType()) && couponCenterBean.getCouponType().equals("1")) {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                        mImageView.setImageResource(R.mipmap.xj_detail_check);
                    } else {
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                        mImageView.setImageResource(R.mipmap.xj_detail_uncheck);
                    }

                } else {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.new_text));
                        mImageView.setImageResource(R.mipmap.fx_detail_check);
                    } else {
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                        mImageView.setImageResource(R.mipmap.fx_detail_uncheck);
                    }
                }

            }

            // The amount colour set here is the same as the one chosen in the image block for each
            // type and status pair.
            if (Utils.notEmpty(couponCenterBean.getCouponType()) && couponCenterBean.getCouponType().equals("1")) {
                tv_amount_scale.setText("元");
                mTitlebar.setTitle(R.string.title_privilege_detail);
                if (Utils.notEmpty(couponCenterBean.getStartPrice())) {
                    top_amount.setText("支付抵扣|满" + couponCenterBean.getStartPrice() + "元可用");
                }
                if (Utils.notEmpty(status)) {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                        iv_coupon_detail.setBackgroundResource(R.mipmap.privilege_detail_hor);
                    } else {
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                        iv_coupon_detail.setBackgroundResource(R.mipmap.used_detail_hor);
                    }
                }
            } else {
                tv_amount_scale.setText("%");
                mTitlebar.setTitle("返现券详情");
                if (Utils.notEmpty(couponCenterBean.getStartPrice())) {
                    top_amount.setText("额外返现|满" + couponCenterBean.getStartPrice() + "元可用");
                }
                if (Utils.notEmpty(status)) {
                    if (status.equals("0")) {
                        amount.setTextColor(mContext.getResources().getColor(R.color.new_text));
                        iv_coupon_detail.setBackgroundResource(R.mipmap.cashbacl_detail_hor);
                    } else {
                        amount.setTextColor(mContext.getResources().getColor(R.color.scale));
                        iv_coupon_detail.setBackgroundResource(R.mipmap.used_detail_hor);
                    }
                }
            }
            if (Utils.notEmpty(couponCenterBean.getTitle())) {
                tv_coupon_name.setText(couponCenterBean.getTitle());
            }
            if (Utils.notEmpty(couponCenterBean.getAmount())) {
                amount.setText(couponCenterBean.getAmount());
            }

            // Validity dates come from the bean's use start and end dates. Both must be non-empty
            // for the row and tv_time_lin1 to show.
            if (Utils.notEmpty(couponCenterBean.getUseStartDate()) && Utils.notEmpty(couponCenterBean.getUseEndDate())) {
                date.setText("有效期：" + couponCenterBean.getUseStartDate() + "~" + couponCenterBean.getUseEndDate());
                date.setVisibility(View.VISIBLE);
                tv_time_lin1.setVisibility(View.VISIBLE);
            } else {
                date.setVisibility(View.GONE);
                tv_time_lin1.setVisibility(View.GONE);
            }

            if (Utils.notEmpty(couponCenterBean.getUseStartTime()) && Utils.notEmpty(couponCenterBean.getUseEndTime())) {
                tv_time.setText("每日仅 " + couponCenterBean.getUseStartTime() + "~" + couponCenterBean.getUseEndTime() + " 时可用");
                tv_time.setVisibility(View.VISIBLE);
                tv_time_lin2.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
                tv_time_lin2.setVisibility(View.GONE);
            }
            if (Utils.notEmpty(couponCenterBean.getShops())) {
                tv_use_merchant.setText(couponCenterBean.getShops());
            }

            // Unlike the privilege path, the remark is shown without removing '#' characters.
            if (Utils.notEmpty(couponCenterBean.getRemark())) {
                tv_remark.setText(couponCenterBean.getRemark());
                lins_remark.setVisibility(View.VISIBLE);
                tv_time_lin3.setVisibility(View.VISIBLE);
            } else {
                lins_remark.setVisibility(View.GONE);
                tv_time_lin3.setVisibility(View.GONE);
            }

            // The receive button appears only while the received flag is "0".
            if (status.equals("0")) {
                tv_commit.setVisibility(View.VISIBLE);
            } else {
                tv_commit.setVisibility(View.GONE);
            }

            // The button is re-enabled each time onCreate runs, and the callback later toggles it
            // depending on the request outcome.
            tv_commit.setEnabled(true);
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCoupon();
                }
            });
        }
    }

    /**
     * Builds a receive request from the coupon-center bean and hands it to CouponCenterService
     * with callback. Only reachable from tv_commit's listener, so couponCenterBean is non-null
     * here.
     */
    private void getCoupon() {
        CouponCenterReq centerReq = new CouponCenterReq();
        // Each id field is copied only when non-null. A missing value leaves the request's own
        // default in place rather than writing null.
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

        // The outcome arrives asynchronously through callback; this method does not change the
        // button itself.
        CouponCenterService.getInstance().reciveCoupon(mContext, centerReq, couponCenterBean, callback);
    }

    /**
     * Result handler for reciveCoupon. On success it shows a toast, relabels the button and
     * disables it so the coupon cannot be requested twice from this screen. On failure it shows
     * the server's resultMsg and leaves the button enabled for a retry.
     */
    private ModelBase.OnResultBean callback = new ModelBase.OnResultBean() {
        @Override
        public void OnListener(CouponCenterBean Bean, ModelBase model) {
            if (model.isSuccess()) {
                MyToast.show("领取成功");
                tv_commit.setText("已领取");
                tv_commit.setEnabled(false);
            } else {
                MyToast.show(model.resultMsg);
                tv_commit.setEnabled(true);
            }
        }
    };


    /**
     * Uses a back icon on the left button that finishes the activity, and hides the right button
     * while keeping its space.
     */
    public void initTitleBar() {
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
     * Reports the page start under the class's simple name; the same name is passed in onPause so
     * the analytics library can pair the two.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PrivilegeDetailsActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * Ends the page and session timing that onResume started.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PrivilegeDetailsActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }
}
