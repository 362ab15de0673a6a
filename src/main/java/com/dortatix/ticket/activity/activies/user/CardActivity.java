/*
 * Shows a coupon wallet screen with two entries, taking their counts from a BillsBean passed in
 * the intent under billsBean. onCreate must call initView before initClick and initData, because
 * both use the views that initView looks up. Tapping either entry first checks the stored user's
 * mobile number. Without a number the user goes to BindMobileActivity in its normal mode;
 * otherwise the tap opens the cashback coupon list or the privilege screen.
 */
package com.dortatix.ticket.activity.activies.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.privilege.CashbackCouponListActivity;
import com.dortatix.ticket.activity.models.BillsBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class CardActivity extends BaseActivity {
    /**
     * Kept so the click listeners can build intents, since this inside a listener refers to the
     * listener.
     */
    private CardActivity mContext;

    private TextView cashback_num;
    private TextView privilege_num;

    private RelativeLayout layout_cashback_record;
    private RelativeLayout layout_privilege;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_card);
        mContext = this;

        // initView must run first, because initClick and initData dereference the fields it fills.
        initView();
        initTitle();
        initClick();
        initData();
    }

    private void initTitle() {
        TitleBarView titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setTitle("卡包");

        titlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardActivity.this.finish();
            }
        });
    }

    private void initView() {
        layout_cashback_record = (RelativeLayout) findViewById(R.id.layout_cashback_record);
        layout_privilege = (RelativeLayout) findViewById(R.id.layout_privilege);

        cashback_num = (TextView) findViewById(R.id.cashback_num);
        privilege_num = (TextView) findViewById(R.id.privilege_num);
    }

    private void initData() {
        // A missing extra yields null, which leaves both counts as the layout defines them.
        BillsBean billsBean = (BillsBean) getIntent().getSerializableExtra("billsBean");
        if (billsBean != null) {
            // A non-empty count is shown and made visible. An empty one is written as "0" without
            // changing the view's visibility.
            if (Utils.notEmpty(billsBean.getFxCouponNum())) {
                cashback_num.setVisibility(View.VISIBLE);
                cashback_num.setText(billsBean.getFxCouponNum());
            } else {
                cashback_num.setText("0");
            }
            if (Utils.notEmpty(billsBean.getXjCouponNum())) {
                privilege_num.setVisibility(View.VISIBLE);
                privilege_num.setText(billsBean.getXjCouponNum());
            } else {
                privilege_num.setText("0");
            }
        }
    }

    private void initClick(){
        layout_cashback_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is re-read on every tap, so a number bound in
                // BindMobileActivity takes effect on the next tap without reopening this screen.
                if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                    Intent intent = new Intent(mContext,BindMobileActivity.class);
                    // false selects BindMobileActivity's back-button mode, which has no skip
                    // button and no quick-login tips.
                    intent.putExtra("bind_mobile_login", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CashbackCouponListActivity.class);
                    startActivity(intent);
                }
            }
        });

        layout_privilege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same gate as the cashback entry; it opens the privilege screen only when a
                // number is on record.
                if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                    Intent intent = new Intent(mContext,BindMobileActivity.class);
                    intent.putExtra("bind_mobile_login", false);
                    startActivity(intent);
                } else {
                    NaviJump.gotoPrivilegeActivity(mContext);
                }
            }
        });
    }

    // ===============友盟统计===================================
    public void onResume() {
        super.onResume();
        // This page name is reported to analytics, and onPageEnd in onPause closes the page with
        // the same string.
        MobclickAgent.onPageStart("CardActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CardActivity");
        MobclickAgent.onPause(this);
    }
}
