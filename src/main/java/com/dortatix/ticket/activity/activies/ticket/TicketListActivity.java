/*
 * Lists the user's tickets filtered by a status code, with tabs for "1", "0" and "2",
 * pull-to-refresh and paged loading. Every load goes through loadTickets, which stamps the request
 * with a sequence number. Only the latest request's reply reaches callback, which replaces the
 * list when the page is "1" and appends otherwise, records the page in mLoadedPage, and shows or
 * hides the empty view. onResume, tab clicks, refresh and the adapter's activate and give
 * callbacks reload page 1, while load more asks for the page after mLoadedPage. Tapping a row
 * opens TicketDetailsActivity for that ticket.
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.TicketModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Ticket;
import com.dortatix.ticket.activity.models.pojo.TicketReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.TicketService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.TicketListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class TicketListActivity extends BaseActivity {

    private Context mContext;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.active)
    TextView mActiveView;
    @Bind(R.id.unactive)
    TextView mUnactiveView;
    @Bind(R.id.invalid)
    TextView mInvalidView;

    private String mCurrentStatus = "";
    @Bind(R.id.list)
    XListView mListView;

    private TicketListAdapter mAdapter;

    private List<Ticket> mTickets = new ArrayList<Ticket>();
    private User mUser;

    // Sequence of the latest request; responses to older requests are ignored.
    private int mRequestSeq;
    // Last page whose response succeeded; load more continues from it.
    private String mLoadedPage = "1";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_ticket_list);
        ButterKnife.bind(this);

        mContext = this;
        // When this activity is hosted inside a parent activity, the parent becomes the context
        // used for the adapter, the empty view and the Intents.
        if (getParent() != null) {
            mContext = getParent();
        }

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();

        initTitleBar();

        mCurrentStatus = "-1";
        mListView.setPullLoadEnable(true);
        // Status "1" is the tab shown first, matching the selected state set on mActiveView next.
        mCurrentStatus = "1";
        mActiveView.setSelected(true);
        mAdapter = new TicketListAdapter(mContext, mUser);
        mAdapter.setAdapterCallBack(adapterCallBack);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
        mListView.setOnItemClickListener(itemClickListener);

        // The returned view is kept so callback can later remove it or add the same view back.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1 of the current tab, including on return from screens
        // opened here such as activation or details.
        loadTickets(mCurrentStatus, "1");
    }

    private void loadTickets(String status, String page) {
        // Without a logged-in user that has a uid, no request is sent and only a toast is shown.
        if (mUser != null && Utils.notEmpty(mUser.uid)) {

            TicketReq req = new TicketReq();
            req.userId = mUser.uid;
            req.activate = status;
            // sPageNo is static and shared. The callback reads it to decide whether to replace or
            // append, so it must be set before the request.
            TicketReq.sPageNo = page;
            // Example: tapping unactive sends seq 4, then tapping invalid sends seq 5. Reply 4
            // arrives late, 4 != 5, so it is dropped without touching the list.
            final int seq = ++mRequestSeq;
            TicketService.getInstance().myTicket(req, new ModelBase.OnResult() {

                @Override
                public void OnListener(ModelBase model) {
                    if (seq == mRequestSeq) {
                        callback.OnListener(model);
                    }
                }
            });
        } else {
            MyToast.show(R.string.error_message_erroruser);
            return;
        }
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_ticket);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnRes(-1);
        mTitlebar.setRightBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnTitle("激活");

        mTitlebar.setRightBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TicketActivateActivity.class);
                startActivity(intent);
            }
        });

        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.active)
    public void showActiveList() {
        mActiveView.setSelected(true);
        mUnactiveView.setSelected(false);
        mInvalidView.setSelected(false);
        // mCurrentStatus is set before loading so that later refresh, load more and the status
        // given to the adapter all follow the new tab.
        mCurrentStatus = "1";
        loadTickets("1", "1");
    }

    @OnClick(R.id.unactive)
    public void showUnActiveList() {
        mActiveView.setSelected(false);
        mUnactiveView.setSelected(true);
        mInvalidView.setSelected(false);
        mCurrentStatus = "0";
        loadTickets("0", "1");
    }

    @OnClick(R.id.invalid)
    public void showInvalidList() {
        mActiveView.setSelected(false);
        mUnactiveView.setSelected(false);
        mInvalidView.setSelected(true);
        mCurrentStatus = "2";
        loadTickets("2", "1");
    }

    /**
     * 数据返回的接口函数
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            // Runs for both success and failure replies, so the progress dialog and the list's
            // indicators are stopped either way.
            DialogUtil.cancelProgressDialog();
            onLoad();

            // The cast requires that myTicket replies with a TicketModel; any other ModelBase
            // would throw ClassCastException.
            TicketModel ticketModel = (TicketModel) model;
            if (ticketModel.isSuccess()) {
                // Recorded only on success. If pages 1 and 2 load and page 3 fails, mLoadedPage
                // stays "2" and the next load more asks for "3" again.
                mLoadedPage = TicketReq.sPageNo;
                List<Ticket> ticketList = ticketModel.getTicketList();
                if (ticketList != null) {
                    // Only the latest request's response gets here, so the static page is the
                    // one this response answers.
                    if ("1".equals(TicketReq.sPageNo)) {
                        mTickets.clear();
                    }
                    mTickets.addAll(ticketList);
                    mAdapter.setData(mTickets, mCurrentStatus);
                }
                // The empty view depends on the accumulated list, so an empty later page keeps the
                // earlier tickets visible.
                if (mTickets.size() > 0) {
                    UIUtils.removeEmptyView(mListView, emptyView);
                }
                else {
                    UIUtils.addEmptyView(mListView, mContext, emptyView);
                }
            } else {
                // On failure the list keeps its old contents, and the server's message is appended
                // to the generic failure text.
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            loadTickets(mCurrentStatus, "1");
        }

        @Override
        public void onLoadMore() {
            // Next page is one past the last loaded, e.g. "2" requests "3".
            int page = Integer.valueOf(mLoadedPage);
            page += 1;
            loadTickets(mCurrentStatus, "" + page);
        }
    };

    AdapterCallBack adapterCallBack = new AdapterCallBack() {

        @Override
        public void ticketActivateSuccess(String currentStatus) {
            // After an activation or gift succeeds in the adapter, the list switches to the status
            // it reports and reloads from page 1.
            mCurrentStatus = currentStatus;
            loadTickets(currentStatus, "1");
        }

        public void ticketGiveSuccess(String currentStatus) {
            mCurrentStatus = currentStatus;
            loadTickets(currentStatus, "1");
        }
    };

    private void onLoad() {
        if (mListView != null) {
            // Both indicators are stopped because the callback cannot tell whether a refresh or a
            // load more started the request.
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position counts rows as the parent's adapter sees them, so the ticket is read from
            // that adapter rather than by indexing mTickets.
            Ticket ticket = (Ticket) parent.getAdapter().getItem(position);
            Intent intent = new Intent(mContext, TicketDetailsActivity.class);
            intent.putExtra("ticket", ticket);
            startActivity(intent);
        }
    };

    /**
     * Handed to TicketListAdapter so that it can trigger a reload of a given status after an
     * activate or give action succeeds.
     */
    public interface AdapterCallBack {
        public void ticketActivateSuccess(String currentStatus);

        public void ticketGiveSuccess(String currentStatus);
    }

}
