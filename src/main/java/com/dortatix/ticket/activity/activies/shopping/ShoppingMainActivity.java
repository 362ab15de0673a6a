/*
 * Runs the shopping section as a tab host with two child activities, a goods home tab and a
 * merchant list tab, and a city label at the top. The custom views in mTabs act as the tab
 * buttons: a click marks the clicked view as selected and switches the host by tag. The host's
 * change listener then slides the pages in the direction of travel. The chosen city is saved
 * through UserPersist and read back on every resume, so the label follows changes made by the city
 * picker or elsewhere.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gugalor.citylist.CityList;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.ArrayList;

/**
 * 购物模块TAB首页
 */
public class ShoppingMainActivity extends TabActivity implements View.OnClickListener {

    private final static String TAG = ShoppingMainActivity.class.getSimpleName();

    private Context mContext;
    private User mUser;
    private int mCurrentTab = 0;

    private final ArrayList<View> mTabs = new ArrayList<>();

    private TabHost mTabHost;

    private final static int DEFAULT_TAB_INDEX = 0;

    private static final int REQ_CITY_CODE = 1;

    @Bind(R.id.city)
    TextView mCityView;

    /**
     * The tabs are set up only after the user check passes; without a uid the activity finishes
     * before any child activity starts. The order of mTabs must match the tab order, because
     * DEFAULT_TAB_INDEX selects the first view while setupIntent shows tab 0.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_main);
        mContext = this;

        ButterKnife.bind(this);

        UserModel userModel = UserPersist.getUser();
        mUser = userModel.getUser();
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        setupIntent();

        mTabs.add(findViewById(R.id.looking));
        mTabs.add(findViewById(R.id.shop));

        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        mTabs.get(DEFAULT_TAB_INDEX).setSelected(true);

        Log.d(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        mCityView.setText(UserPersist.getUserCity());
    }

    @OnClick(R.id.city)
    public void changeCity() {
        Intent cityList = new Intent(mContext, CityList.class);
        startActivityForResult(cityList, REQ_CITY_CODE);
    }

    /**
     * Accepts the picker's result for RESULT_OK or result code 2. It saves and shows only a
     * non-empty city, so a cancelled or blank pick keeps the current one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CITY_CODE:
                if ((resultCode == RESULT_OK || resultCode == 2) && data != null) {
                    String city = data.getStringExtra("city");
                    if (Utils.notEmpty(city)) {
                        UserPersist.saveUserCity(city);
                        mCityView.setText(city);
                    }
                }
                break;
        }
    }

    /**
     * 初始化子Activity页面TAB
     */
    private void setupIntent() {
        // Each tab's content is an Intent, so the tab host starts that child activity itself.
        this.mTabHost = getTabHost();

        TabHost localTabHost = this.mTabHost;

        localTabHost.addTab(buildTabSpec("A_TAB", R.string.tab_looking, R.mipmap.icon_tab_looking_unselect, new Intent(this, ShoppingHomeActivity.class)));
        localTabHost.addTab(buildTabSpec("B_TAB", R.string.tab_shop, R.mipmap.icon_tab_shop_unselect, new Intent(this, ShoppingMerchantListActivity.class)));

        // 默认显示第一个TAB
        localTabHost.setCurrentTab(0);

        // Compares the new index with mCurrentTab, the tab shown before the change. Moving to a
        // higher index, say from 0 to 1, plays the left-slide animations on the new page and on
        // the old child at index 0; otherwise the right-slide ones run. mCurrentTab is updated
        // last, after the outgoing child at the old index has been animated.
        getTabHost().setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                View view = ShoppingMainActivity.this.getTabHost().getCurrentView();
                if (ShoppingMainActivity.this.getTabHost().getCurrentTab() > mCurrentTab) {
                    view.setAnimation(AnimationUtils.loadAnimation(ShoppingMainActivity.this, R.anim.shopping_slide_left_in));

                    View view1 = ShoppingMainActivity.this.getTabHost().getTabContentView().getChildAt(mCurrentTab);
                    if (view1 != null)
                        view1.setAnimation(AnimationUtils.loadAnimation(ShoppingMainActivity.this, R.anim.shopping_slide_left_out));

                } else {
                    view.setAnimation(AnimationUtils.loadAnimation(ShoppingMainActivity.this, R.anim.shopping_slide_right_in));

                    View view1 = ShoppingMainActivity.this.getTabHost().getTabContentView().getChildAt(mCurrentTab);
                    if (view1 != null)
                        view1.setAnimation(AnimationUtils.loadAnimation(ShoppingMainActivity.this, R.anim.shopping_slide_right_out));

                }
                mCurrentTab = ShoppingMainActivity.this.getTabHost().getCurrentTab();
            }
        });
    }

    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon, final Intent content) {
        return this.mTabHost.newTabSpec(tag)
                .setIndicator(getString(resLabel), getResources().getDrawable(resIcon))
                .setContent(content);
    }

    /**
     * The selected state changes before the switch, so the highlighted tab view matches the page
     * being shown.
     */
    @Override
    public void onClick(View v) {
        setCurrentTab(v);

        switch (v.getId()) {
            case R.id.looking:
                this.mTabHost.setCurrentTabByTag("A_TAB");
                break;

            case R.id.shop:
                this.mTabHost.setCurrentTabByTag("B_TAB");
                break;
        }
    }

    /**
     * Matches by view id, so when v is one of the tab views, exactly that one ends up selected.
     */
    public void setCurrentTab(View v) {
        for (View tab : mTabs) {
            if (tab.getId() == v.getId()) {
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }
        }
    }

}
