/*
 * Reuses the MoneyInvestActivity web page, loading the URL from the "agreementUrl" extra under a
 * fixed title.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import com.dortatix.ticket.activity.activies.money.MoneyInvestActivity;

/**
 * 本金消费协议（网页，extra "agreementUrl"）
 */
public class CapitalAgreementActivity extends MoneyInvestActivity {

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("agreementUrl");
    }

    @Override
    protected String getPageTitle() {
        return "本金消费协议";
    }
}
