/*
 * Reuses the MoneyInvestActivity web page, loading the URL from "webview_url" and the title from
 * "titlebar_title".
 */
package com.dortatix.ticket.activity.activies.user;

import com.dortatix.ticket.activity.activies.money.MoneyInvestActivity;

/**
 * 旧版本的网页界面：网址在 extra "webview_url"，标题在 "titlebar_title"，由现有的网页界面 MoneyInvestActivity 显示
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
