/*
 * Lists the coupons carried by a QcodeBean passed in the intent under "qrcodebean". onCreate reads
 * the extra, looks up the views and attaches an AdapterZxingSuccess to the list, and sets up the
 * title bar. It then merges the bean's FX and XJ coupon lists into listAll and hands that list to
 * the adapter. The title back button and the get_back text both close the screen.
 */
package com.dortatix.ticket.activity.activies.user;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.models.QcodeBean;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.views.adapters.AdapterZxingSuccess;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ZXingSuceessActivity extends ForQuitBaseActivity {

    private TitleBarView titlebar;
    private ListView listView;
    private TextView get_back;
    private AdapterZxingSuccess mAdapter;
    /**
     * This list is handed to the adapter in initData, and it is cleared and refilled there, so it
     * holds only the current bean's coupons.
     */
    List<CashbackCoupon> listAll = new ArrayList<>();
    private QcodeBean qrcodebean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zxingsuceess_activity);
        // Order matters. initView must run before initTite, which uses titlebar, and before
        // initData, which uses mAdapter. initPre must run before initData so that qrcodebean is
        // set.
        initPre();
        initView();
        initTite();
        initData();
    }

    /**
     * 接收传递过来的值
     */
    private void initPre() {
        // This is null when the intent carries no such extra, in which case initData never fills
        // the adapter and the list stays empty.
        qrcodebean = (QcodeBean) getIntent().getSerializableExtra("qrcodebean");
        LogUtil.e("第几个券  " + qrcodebean);
    }

    private void initTite() {
        titlebar.setTitle("领取优惠券");
        titlebar.setLeftBtnVisiable(View.VISIBLE);
        titlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZXingSuceessActivity.this.finish();
            }
        });
        titlebar.setRightBtnVisiable(View.GONE);
    }

    private void initView() {
        titlebar = (TitleBarView) findViewById(R.id.titlebar);
        get_back = (TextView) findViewById(R.id.get_back);
        listView = (ListView) findViewById(R.id.listView);
        mAdapter = new AdapterZxingSuccess(this);
        listView.setAdapter(mAdapter);

        get_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZXingSuceessActivity.this.finish();
            }
        });
    }

    private void initData() {
        if (qrcodebean != null) {
            List<CashbackCoupon> fxList = qrcodebean.getFXList();
            List<CashbackCoupon> xjList = qrcodebean.getXJList();
            if (listAll != null) {
                listAll.clear();
            }
            // FX coupons are added before XJ coupons. With two FX and one XJ, the adapter gets
            // three rows with the two FX ones first. Null or empty sublists add nothing.
            if (fxList != null && fxList.size() > 0) {
                listAll.addAll(fxList);
            }
            if (xjList != null && xjList.size() > 0) {
                listAll.addAll(xjList);
            }
            for (int i = 0; i < listAll.size(); i++) {
                LogUtil.e("第几个券  " + listAll.get(i).getCouponName());
            }
            mAdapter.setData(listAll);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZXingSuceessActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZXingSuceessActivity");
        MobclickAgent.onPause(this);
    }


}
