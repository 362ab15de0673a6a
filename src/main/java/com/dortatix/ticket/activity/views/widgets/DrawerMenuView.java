/*
 * Builds a side-drawer menu. Each constructor stores the context, inflates the drawer layout into
 * this view, binds the list and then fills it with menu items from MenuItemAdapter. Tapping an
 * item marks it checked and opens the screen that matches its name resource. If a DrawerLayout was
 * handed in through setDrawerLayout, the tap also closes the left drawer. The list must be bound
 * before setDrawerContent runs, which is why initView binds first.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.views.adapters.LvMenuItem;
import com.dortatix.ticket.activity.views.adapters.MenuItemAdapter;

public class DrawerMenuView extends RelativeLayout {

    @Bind(R.id.list)
    ListView mListView;

    private Context mContext;
    private LayoutInflater mInflater;
    private RelativeLayout mLayout;

    /**
     * Stays null until setDrawerLayout is called; while it is null, item taps still navigate but
     * the drawer is left open.
     */
    private DrawerLayout mDrawerLayout;

    public DrawerMenuView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public DrawerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public DrawerMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public void initView() {
        // Inflating with this view as root attaches the layout's children to it and returns this
        // view itself, so the cast to RelativeLayout holds.
        mLayout = (RelativeLayout) mInflater.inflate(R.layout.view_drawermenu, this);

        // Must come before setDrawerContent, which uses mListView.
        ButterKnife.bind(this, mLayout);

        setDrawerContent();

    }

    public ListView getListView() {
        return mListView;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
    }

    private void setDrawerContent() {
        MenuItemAdapter mAdapter = new MenuItemAdapter(mContext);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Keeps the tapped row shown as checked in the list.
                mListView.setItemChecked(position, true);

                // item.name holds a string resource id, so each branch below compares ints against
                // R.string constants; a name matching no branch opens nothing.
                LvMenuItem item = (LvMenuItem)parent.getAdapter().getItem(position);


                if (R.string.sidebar_gift == item.name) {
                    NaviJump.gotoPrivilegeActivity(mContext);
                } else if (R.string.sidebar_favourites == item.name) {
                    NaviJump.gotoFavouritesActivity(mContext);
                } else if (R.string.sidebar_orders == item.name) {
                    NaviJump.gotoOrdersActivity(mContext);
                } else if (R.string.sidebar_tickets == item.name) {
                    NaviJump.gotoTicketsActivity(mContext);
                } else if (R.string.sidebar_vip == item.name) {
                    NaviJump.gotoVipActivity(mContext);
                } else if (R.string.sidebar_news == item.name) {
                    NaviJump.gotoMessageActivity(mContext);
                } else if (R.string.sidebar_settings == item.name) {
                    NaviJump.gotoMemberMainActivity(mContext);
                } else if(R.string.sidebar_service == item.name){
                    NaviJump.gotoServiceActivity(mContext);
                } else if(R.string.sidebar_money == item.name) {
                    NaviJump.gotoMyMoneyActivity(mContext);
                } else if (R.string.sidebar_carts == item.name) {
                    NaviJump.gotoCartsActivity(mContext);
                }

                // Runs after every tap, whether or not a screen was opened.
                if (null != mDrawerLayout) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }

            }
        });
    }
}
