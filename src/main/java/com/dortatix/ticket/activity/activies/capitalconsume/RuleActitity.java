/*
 * Reuses the MoneyInvestActivity web page, loading the URL from the "zbuyRUleURl" extra under a
 * fixed title.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import com.dortatix.ticket.activity.activies.money.MoneyInvestActivity;

/**
 * 活动规则（网页，extra "zbuyRUleURl"）
 */
public class RuleActitity extends MoneyInvestActivity {

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("zbuyRUleURl");
    }

    @Override
    protected String getPageTitle() {
        return "活动规则";
    }
}
