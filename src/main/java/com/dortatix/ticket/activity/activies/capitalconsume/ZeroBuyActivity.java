/*
 * Screen that inflates activity_user_open_zerobuy and binds its title bar, then runs title-bar and
 * data setup in that order. On resume and pause it reports the page start and end to the analytics
 * agent.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.os.Bundle;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ZeroBuyActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBarView titlebar;
    private ZeroBuyActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_open_zerobuy);
        // bind must follow setContentView so that R.id.titlebar exists in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        initData();

    }

    private void initTitleBar() {

    }

    private void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The page is recorded under the class name, and onPause ends the same name, so the two
        // strings must match.
        MobclickAgent.onPageStart("ZeroBuyActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZeroBuyActivity");// 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
