package com.dortatix.ticket.activity.activies.user;

import com.dortatix.ticket.activity.activies.money.MoneyInvestActivity;

/**
 * 旧版本的网页页面（extra "webview_url" 网址，"titlebar_title" 标题），与理财网页同一个页面
 */
public class WebviewMainActivity extends MoneyInvestActivity {

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("webview_url");
    }

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("titlebar_title");
    }
}
