/*
 * Shows a web page under a title bar. getPageUrl and getPageTitle are hooks that subclasses
 * override to read other extras. onCreate applies the shared WebView settings and loads the URL
 * through MyProjectApi.toBackend. onDestroy tears the WebView down. onResume and onPause report
 * page start and end under the runtime class name.
 */
package com.dortatix.ticket.activity.activies.money;

import com.dortatix.ticket.activity.network.MyProjectApi;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.WebViewUtils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 理财等网页：NaviJump.gotoInvestActivity 把网址放在 "titlebar_title"，标题放在 "titlebar_title_webview"。
 * The capital agreement and rule pages are the same screen with their own extras.
 */
public class MoneyInvestActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview_main);
        mWebView = (WebView) findViewById(R.id.webview);
        TitleBarView titlebar = (TitleBarView) findViewById(R.id.titlebar);
        // The hooks are called during onCreate, so an override may only rely on the intent, not on
        // fields the subclass sets later.
        titlebar.setTitle(getPageTitle());
        titlebar.setLeftBtnRes(R.mipmap.icon_back);
        titlebar.setRightBtnVisiable(View.INVISIBLE);
        titlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebViewUtils.WebViewSetting(this, mWebView, true);
        String url = getPageUrl();
        // When the URL is null or empty nothing is loaded, and the page stays blank under its
        // title.
        if (Utils.notEmpty(url)) {
            mWebView.loadUrl(MyProjectApi.toBackend(url));
        }
    }

    protected String getPageUrl() {
        return getIntent().getStringExtra("titlebar_title");
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra("titlebar_title_webview");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getClass() gives the subclass, so a rule page and an agreement page are counted under
        // their own names.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
