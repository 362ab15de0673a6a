/*
 * Hosts three order screens as TabHost tabs, showing the ticket list, the order list and the
 * face-pay order list, under a custom row of three tab views. onCreate checks the persisted user,
 * builds the tabs in setupIntent and wires the views, so a click both highlights the tapped view
 * and switches the TabHost by tag. The tab-change listener slides content in the direction of
 * travel. onResume can switch to a tag left in LocalData under "order_selected_tab", which is
 * consumed once.
 */
package com.dortatix.ticket.activity.activies.order;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ticket.TicketListActivity;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.ArrayList;

public class OrderMainActivity extends TabActivity implements View.OnClickListener {
    private static final String TAG = OrderMainActivity.class.getSimpleName();
    /**
     * These tags are also the values another screen stores under "order_selected_tab" to pick a
     * tab on resume.
     */
    public static final String TAB_TICKET = "A_TAB";
    public static final String TAB_PAY = "B_TAB";
    public static final String TAB_FACEPAY = "C_TAB";
    private static final int DEFAULT_TAB_INDEX = 0;

    private User mUser;

    private TabHost mTabHost;

    private Context mContext;


    /**
     * Custom tab views in TabHost order, so index i here matches tab index i; onResume relies on
     * that when it calls mTabs.get(getCurrentTab()).
     */
    private final ArrayList<View> mTabs = new ArrayList<View>();

    /**
     * Index of the tab shown before a change; the change listener compares against it to choose
     * the slide direction, then updates it.
     */
    private int mCurrentTab = 0;

    @SuppressWarnings("unused")
    private boolean mIsTabPayOrder = false;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_order_main);
        mContext = this;
        ButterKnife.bind(this);
        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }
        setupIntent();

        mTabs.add(findViewById(R.id.ticket));
        mTabs.add(findViewById(R.id.pay));
        mTabs.add(findViewById(R.id.facepay));
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // The first view is marked selected to match setCurrentTab(0) in setupIntent.
        mTabs.get(0).setSelected(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a stored tag triggers a switch; an unknown tag leaves the current tab in place, but
        // the views are still synced and the key cleared.
        if (LocalData.has("order_selected_tab")) {
            String tab = LocalData.getString("order_selected_tab");
            if (TAB_TICKET.equals(tab)) {
                mTabHost.setCurrentTabByTag(TAB_TICKET);
            } else if (TAB_PAY.equals(tab)) {
                mTabHost.setCurrentTabByTag(TAB_PAY);
            } else if (TAB_FACEPAY.equals(tab)) {
                mTabHost.setCurrentTabByTag(TAB_FACEPAY);
            }
            setCurrentTab(mTabs.get(mTabHost.getCurrentTab()));
            // Removed after use, so a later return without a new tag keeps the user's current tab.
            LocalData.remove("order_selected_tab");
        }
    }

    private void setupIntent() {
        this.mTabHost = getTabHost();
        TabHost localTabHost = this.mTabHost;
        // Each tab's content is an Intent, so TabHost runs that activity inside this one; this is
        // why FacePayOrderListActivity uses getParent() as its context.
        localTabHost.addTab(buildTabSpec(TAB_TICKET, R.string.tab_looking,
                R.mipmap.icon_tab_looking_unselect, new Intent(this,
                        TicketListActivity.class)));
        localTabHost.addTab(buildTabSpec(TAB_PAY, R.string.tab_shop,
                R.mipmap.icon_tab_shop_unselect, new Intent(this, OrderListActivity.class)));
        localTabHost.addTab(buildTabSpec(TAB_FACEPAY, R.string.tab_shop,
                R.mipmap.icon_tab_shop_unselect, new Intent(this, FacePayOrderListActivity.class)));
        localTabHost.setCurrentTab(0);

        getTabHost().setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                View currentView = getTabHost().getCurrentView();
                // A move to a higher index slides left: going from 0 to 2, the new content enters
                // with slide_left_in and child 0 leaves with slide_left_out; going from 2 to 0
                // uses the right-hand pair.
                if (getTabHost().getCurrentTab() > mCurrentTab) {
                    currentView.setAnimation(AnimationUtils.loadAnimation(
                            OrderMainActivity.this, R.anim.shopping_slide_left_in));

                    View previousView = getTabHost().getTabContentView()
                            .getChildAt(mCurrentTab);
                    // getChildAt returns null for an index with no child, so the old view is
                    // animated only when it exists.
                    if (previousView != null) {
                        previousView
                                .setAnimation(AnimationUtils.loadAnimation(
                                        OrderMainActivity.this, R.anim.shopping_slide_left_out));
                    }

                } else {
                    currentView.setAnimation(AnimationUtils.loadAnimation(
                            OrderMainActivity.this, R.anim.shopping_slide_right_in));

                    View previousView = getTabHost().getTabContentView()
                            .getChildAt(mCurrentTab);
                    if (previousView != null) {
                        previousView
                                .setAnimation(AnimationUtils.loadAnimation(
                                        OrderMainActivity.this, R.anim.shopping_slide_right_out));
                    }

                }
                mCurrentTab = getTabHost().getCurrentTab();
            }
        });
    }

    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
                                         final Intent content) {
        return this.mTabHost.newTabSpec(tag)
                .setIndicator(getString(resLabel), getResources().getDrawable(resIcon))
                .setContent(content);
    }

    @Override
    public void onClick(View v) {
        // Highlights the tapped view first, then switches the TabHost, which fires the change
        // listener and its slide animation.
        setCurrentTab(v);
        switch (v.getId()) {
            case R.id.ticket:
                mTabHost.setCurrentTabByTag(TAB_TICKET);
                break;
            case R.id.pay:
                mTabHost.setCurrentTabByTag(TAB_PAY);
                break;
            case R.id.facepay:
                mTabHost.setCurrentTabByTag(TAB_FACEPAY);
                break;
        }
    }

    /**
     * Selects every view whose id equals v's id and deselects all the others, so with distinct ids
     * exactly one tab appears selected.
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
