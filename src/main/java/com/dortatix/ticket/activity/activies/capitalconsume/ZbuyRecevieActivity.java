/*
 * Shows a web page for a purchase result. onCreate reads the target address and either a
 * payment-result model or an order from the launching Intent. It sets up the WebView and loads the
 * address with the merchant name, activity id and cash-back amount added as encoded query
 * parameters. The payment model wins when present, the order is read only when the model is null,
 * and any value not found stays an empty string. onResume and onPause report page visibility to
 * the analytics agent, and onDestroy tears the WebView down.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import com.dortatix.ticket.activity.network.MyProjectApi;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.FacePaySuccessModel;
import com.dortatix.ticket.activity.models.OrderBean;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.WebViewUtils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ZbuyRecevieActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    private String zbuyUrl;//载入的链接
    private FacePaySuccessModel mDataModel;//支付成功时的model
    private OrderBean mOrder;
    private ZbuyRecevieActivity mContext;
    private String mUrl;//拼接的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview_main);
        // bind must run after setContentView, because it looks up R.id.webview and R.id.titlebar
        // in the inflated layout, and every later use of mWebView and mTitlebar depends on it.
        ButterKnife.bind(this);
        mContext = this;
        zbuyUrl = getIntent().getStringExtra("zbuyUrl");
        mDataModel = (FacePaySuccessModel) getIntent().getSerializableExtra("mDataModel");
        mOrder = (OrderBean) getIntent().getSerializableExtra("mOrder");
        WebViewUtils.WebViewSetting(mContext, mWebView, true, mTitlebar);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        initTitleBar();
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Mixed-content mode exists only from API 21 on; compatibility mode lets a secure page
        // load some insecure resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Without an address nothing is loaded and the WebView stays blank.
        if (Utils.notEmpty(zbuyUrl)) {
            String merchantName = "";
            String activityId = "";
            String fxAmount = "";
            if (mDataModel != null) {
                if (mDataModel.merchant != null) {
                    merchantName = mDataModel.merchant;
                }
                // The activity id is read from the nested model only when merchant is also
                // non-null and every object on the path is present.
                if (mDataModel.merchant != null && mDataModel.getZbuyModel() != null && mDataModel.getZbuyModel().getActivityId() != null) {
                    activityId = mDataModel.getZbuyModel().getActivityId();
                }
                if (mDataModel.cashbackAmount != null) {
                    fxAmount = mDataModel.cashbackAmount;
                }
            } else if (mOrder != null) {
                if (mOrder.getMerchantName() != null) {
                    merchantName = mOrder.getMerchantName();
                }
                if (mOrder.getActivityId() != null) {
                    activityId = mOrder.getActivityId();
                }
                if (mOrder.getAllFxAmount() != null) {
                    fxAmount = mOrder.getAllFxAmount();
                }
            }
            // Example: base address "base", merchant "A B", activity "7" and amount "1.50" give
            // base?sourceType=fromApp&merchantName=A+B&activityId=7&fxAmount=1.50. The query is
            // joined with '?', so the base address is expected to carry no query of its own.
            mUrl = zbuyUrl + "?sourceType=fromApp&merchantName=" + encodeParam(merchantName) + "&activityId=" + encodeParam(activityId) + "&fxAmount=" + encodeParam(fxAmount);
            LogUtil.e("mUrl==" + mUrl);
            mWebView.loadUrl(MyProjectApi.toBackend(mUrl));
        }
    }

    public void initTitleBar() {
        mTitlebar.setTitle("活动名称");
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToPreviousActivity();
            }
        });
    }

    public void backToPreviousActivity() {
        this.finish();
    }

    /**
     * URLEncoder turns spaces into '+' and non-ASCII characters into %XX UTF-8 bytes. Java
     * guarantees UTF-8 support, so the branch that returns the raw value is not expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the field is nulled afterwards so the
        // destroyed WebView is not used again.
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZbuyRecevieActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZbuyRecevieActivity");// 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
