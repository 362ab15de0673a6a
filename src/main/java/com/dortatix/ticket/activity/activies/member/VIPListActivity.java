/*
 * Shows a paged list of VIP entries for the user's saved city and opens VIPDetailsActivity for a
 * tapped entry. Every load goes through loadVipList, which stores the requested page in the static
 * VipReq.sPageNo before calling VipService. callbackQuery reads that same value to decide whether
 * to replace or append results, and steps it back on failure. Pull-to-refresh requests page "1"
 * and load-more requests the page after sPageNo. The page counter is therefore state shared by the
 * request, the callback and the list listener.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.VipModel;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.models.pojo.VipData;
import com.dortatix.ticket.activity.models.pojo.VipReq;
import com.dortatix.ticket.activity.services.VipService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.VipListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class VIPListActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    XListView mListView;

    private Context mContext;
    private User mUser;
    /**
     * Holds every page loaded since the last successful page-"1" result. The adapter's setData is
     * called with this list after each successful load.
     */
    private List<VipData> mVipDatas = new ArrayList<>();
    private VipListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_list);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        if(mUser != null && Utils.notEmpty(mUser.uid)) {
            initTitleBar();

            // 初始化 XListView
            mListView.setPullLoadEnable(true);
            mAdapter = new VipListAdapter(this, mUser);
            mListView.setAdapter(mAdapter);
            mListView.setXListViewListener(xlistViewListener);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The item is fetched through the list view's own adapter at position i,
                    // rather than by indexing into mVipDatas.
                    VipData vipData = (VipData) adapterView.getAdapter().getItem(i);
                    Intent intent = new Intent(mContext, VIPDetailsActivity.class);
                    intent.putExtra("vipdata", vipData);
                    startActivity(intent);
                }
            });
            UIUtils.setEmptyView(mListView, mContext);

            // The first load asks for page "1", which also clears any earlier results when it
            // succeeds.
            loadVipList("1");
        }else {
            MyToast.show(R.string.error_message_erroruser);
            finish();
        }
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_vip);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadVipList(String pageNo) {
        DialogUtil.showProgressDialog(this);

        VipReq req = new VipReq();
        // A new VipReq is built for each request with the persisted city. The page number, though,
        // lives in a static field, so it outlives this request and this activity.
        req.cityName = UserPersist.getUserCity();
        VipReq.sPageNo = pageNo;
        VipService.getInstance().getMerPriList(req, callbackQuery);
    }

    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            // The refresh and load-more indicators are stopped whatever the outcome, before the
            // result is examined.
            onLoad();
            VipModel vipModel = (VipModel) model;
            if(vipModel.isSuccess()) {
                List<VipData> vipDataList = vipModel.getVipList();
                // A success with a null list changes nothing, and sPageNo keeps the advanced page,
                // so the next load-more asks for the page after it.
                if(vipDataList != null) {
                    // Example: a refresh sets "1", so the old rows are dropped. A load-more after
                    // that sets "2", and its rows are appended after page 1's.
                    if("1".equals(VipReq.sPageNo)) {
                        mVipDatas.clear();
                    }
                    mVipDatas.addAll(vipDataList);
                    mAdapter.setData(mVipDatas);
                }
            }else {
                // Step back to the last requested page that did not fail, so load-more retries it.
                VipReq.sPageNo = "" + (Integer.valueOf(VipReq.sPageNo).intValue() - 1);
                MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    private void onLoad() {
        // stop refresh or more
        if(mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            // The refresh-time label is set to a fixed text rather than a formatted time.
            mListView.setRefreshTime("刚刚");
        }
    }

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadVipList("1");
        }

        @Override
        public void onLoadMore() {
            // The next page is one past the last requested page that did not fail, e.g. "3"
            // after "2".
            int page = Integer.valueOf(VipReq.sPageNo).intValue();
            loadVipList("" + (page + 1));
        }
    };
}
