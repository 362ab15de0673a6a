/*
 * Shows the merchants where a ticket applies, taken directly from the merList of the "ticket"
 * Intent extra with no network call. onCreate finishes with a toast if there is no logged-in user
 * with a uid, no ticket, or a null or empty merList. Only after those checks does it set up the
 * title bar and fill the adapter once.
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Ticket;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.TicketMerchantListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 门票适用逛商家列表
 * 
 */
public class TicketMerchantListActivity extends BaseActivity {

    private TicketMerchantListActivity mContext;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    @Bind(R.id.list)
    ListView mListView;
    private TicketMerchantListAdapter mAdapter;

    private Ticket mTicket;
    private User mUser;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_ticket_merchant_list);
        ButterKnife.bind(this);
        mContext = this;
        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }
        mTicket = (Ticket) getIntent().getSerializableExtra("ticket");
        if (mTicket == null) {
            // 有错误
            MyToast.show(R.string.error_message_null_goodsid);
            finish();
            return;
        }
        // An empty list is rejected here, so the adapter never starts with zero merchants.
        if (mTicket.merList == null || mTicket.merList.size() == 0) {
            // 没有商家
            MyToast.show(R.string.error_message_ticket_no_location);
            finish();
            return;
        }

        initTitleBar();
        mAdapter = new TicketMerchantListAdapter(this, mUser);
        mListView.setAdapter(mAdapter);
        // The adapter is attached to the list first, and setData then fills it with the ticket's
        // merchants.
        mAdapter.setData(mTicket.merList);
        UIUtils.setEmptyView(mListView, mContext);
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_merchantlist_loc);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);

        // Only a back button is offered; the right button is hidden but, as INVISIBLE rather than
        // GONE, it still takes up its space.
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);

        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
