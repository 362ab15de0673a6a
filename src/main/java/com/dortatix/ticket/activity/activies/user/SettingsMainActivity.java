/*
 * A settings menu screen with two entries, each opening another activity on top of this one.
 * onCreate must inflate the layout before binding so the title bar exists, then sets it up with a
 * back button that finishes the screen and a hidden right button. The resume and pause hooks
 * report the page to Umeng analytics under its class name, in start and end pairs.
 */
package com.dortatix.ticket.activity.activies.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class SettingsMainActivity extends BaseActivity {

    private Context mContext;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Requesting the window feature has to precede setContentView, or Android throws.
        setContentView(R.layout.activity_settings_main);

        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.sidebar_settings);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.usage)
    public void gotoUsageHome() {
        Intent intent = new Intent(this, UserUsageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.aboutus)
    public void gotoAboutusHome() {
        Intent intent = new Intent(this, UserAboutusActivity.class);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingsMainActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingsMainActivity");
        MobclickAgent.onPause(this);
    }
}
