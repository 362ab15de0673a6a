/*
 * Shows the user's messages in a pull-to-refresh, load-more list. Every load goes through
 * loadMessages, which fetches one page from MessageService, records that page on success, and
 * passes the reply to callback. Callback then replaces or extends mMessages and toggles the empty
 * view. Page one is reloaded on resume, on pull-down and after "mark all read" succeeds, and
 * scrolling to the end asks for the next page. Tapping a row opens MessageDetailActivity.
 */
package com.dortatix.ticket.activity.activies.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.MessageModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Message;
import com.dortatix.ticket.activity.services.MessageService;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.MessageListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 */
public class MessageListActivity extends BaseActivity {
    private MessageListActivity mContext;
    private MessageListAdapter mAdapter;
    /**
     * Holds every message loaded so far across pages. It is cleared only when page one comes back,
     * and this same list instance is handed to the adapter.
     */
    private List<Message> mMessages = new ArrayList<>();

    @Bind(R.id.list)
    XListView mListView;
    private final String PAGEONE = "1";
    /**
     * Last page that loaded successfully, held as the string the service is given. It starts at
     * page one.
     */
    private String mCurrentPage = PAGEONE;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        mListView.setPullLoadEnable(true);
        mAdapter = new MessageListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
        mListView.setOnItemClickListener(itemClickListener);
        // Keeps the returned placeholder view so callback can later remove or re-add that same
        // view as the list fills or empties.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);
    }

    /**
     * The page is recorded when its reply succeeds, so the callback can tell a page-one reload from
     * an append, and load-more counts on from this value.
     */
    private void loadMessages(final String page) {
        MessageService.getInstance().getMessage(mContext, page, new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (model.isSuccess()) {
                    mCurrentPage = page;
                }
                callback.OnListener(model);
            }
        });
    }

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    /**
     * 初始化头部
     */
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.sidebar_news);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnTitle("全部已读");
        mTitlebar.setRightBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageService.getInstance().setMsgIsRead(mContext, isReadCallback);
            }
        });
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private ModelBase.OnResult isReadCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase mb) {
            if (mb.isSuccess()) {
                //回调，设置消息数量
                UserPersist.getUserInfo().setMsgNum("0");
                // Once the server accepts mark-all-read, the cached unread count is zeroed and
                // also passed as "0" to Utils.senMsgRecivie. Page one is then reloaded so the list
                // shows the new read state.
                Utils.senMsgRecivie("0", mContext);
                loadMessages("1");
            } else {
                MyToast.show(mb.resultMsg);
            }
        }
    };
    private ModelBase.OnResult callback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            // The indicators are stopped first, on success or failure, so neither the header nor
            // the footer keeps spinning.
            onLoad();
            MessageModel mModel = (MessageModel) model;
            if (mModel.isSuccess()) {
                List<Message> messages = mModel.getMessageList();
                if (messages != null) {
                    // mCurrentPage already holds this reply's page, so page one replaces the list
                    // and later pages append. With 10 items per page, after pages 1 and 2 the list
                    // holds 20.
                    if (PAGEONE.equals(mCurrentPage)) {
                        mMessages.clear();
                    }
                    mMessages.addAll(mModel.getMessageList());
                }
                mAdapter.setData(mMessages);
                if (mMessages.size() > 0) {
                    //移除空view
                    UIUtils.removeEmptyView(mListView, emptyView);
                } else {
                    //显示空view
                    UIUtils.addEmptyView(mListView, mContext, emptyView);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            loadMessages(PAGEONE);
        }

        @Override
        public void onLoadMore() {
            // Asks for the page one past the last successful one: if page 2 loaded last, this
            // requests "3".
            int page = Integer.valueOf(mCurrentPage) + 1;
            loadMessages(page + "");
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Message message = (Message) parent.getAdapter().getItem(position);
            if (message != null && message.msgId != null) {
                // No callback is passed for the detail request, and the detail screen opens
                // whether or not it succeeds.
                MessageService.getInstance().getMsgdetail(mContext, message.msgId, null);
            }
            Intent intent = new Intent(mContext, MessageDetailActivity.class);
            if (message != null) {
                intent.putExtra("message", message);
            }
            startActivity(intent);
        }
    };

    /**
     * Runs before every list reply is handled. Both indicators are stopped because either a
     * refresh or a load-more may be in flight, and the time label is set.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MessageListActivity");
        MobclickAgent.onResume(this);
        // Page one is reloaded on every resume, so returning from the detail screen rebuilds the
        // list from scratch.
        loadMessages(PAGEONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MessageListActivity");
        MobclickAgent.onPause(this);
    }
}
