/*
 * Shows the user's interests as a paged, pull-to-refresh list in which rows can be ticked one by
 * one or all at once, then sends the ticked ids to the service to cancel those interests.
 * Selection state lives in the adapter's two static maps, keyed by 0-based row index: a Boolean
 * tick flag, and the row's id or "" when unticked. The list callback grows these maps as pages
 * arrive. Item clicks and select-all update them, and the delete button reads the id map to build
 * a comma-joined request. When the service reports success, the screen closes. onCreate must find
 * the views before it builds the adapter and requests the first page.
 */
package com.dortatix.ticket.activity.activies.interest;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.models.InerestBean;
import com.dortatix.ticket.activity.models.InerestModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.services.InterestService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.EmptyView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣管理 取消编辑
 */
public class InterestCancleActivity extends ForQuitBaseActivity {
    /**
     * Held so that listeners inside anonymous classes can pass this activity as the Context for
     * service calls.
     */
    private InterestCancleActivity mContext;
    private TitleBarView titlebar;
    private XListView xlistview;
    private InterestCancleAdapter mAdapter;
    private EmptyView empty_view;
    private CheckBox check_cb;
    private LinearLayout tv_all_select;
    private TextView tv_delete;
    /**
     * Rebuilt on every delete click from the non-empty ids in the adapter's tag map, in row order.
     */
    private ArrayList<String> resultSelected = new ArrayList<String>();
    /**
     * The page most recently requested, kept as a string. initData sets it before each request,
     * and the list callback rolls it back by one on failure.
     */
    private String mCurrentPage = "1";
    /**
     * Rows accumulated across pages. Its indices are the keys of the adapter's selection maps, so
     * the list and the maps must grow in step.
     */
    private List<InerestBean> inerestList = new ArrayList<InerestBean>();
    /**
     * Handles every list response, whether it comes from the first load, a refresh or a load-more.
     */
    private ModelBase.OnResult inerestCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase m) {
            // The progress dialog and the list's refresh and load-more indicators are stopped
            // first, so they end on failure as well as on success.
            DialogUtil.cancelProgressDialog();
            onLoad();
            if (m.isSuccess()) {
                InerestModel model = (InerestModel) m;
                if (model != null) {
                    List<InerestBean> inerestBeanList = model.getData();
                    if (inerestBeanList != null && inerestBeanList.size() > 0) {
                        // A first-page response replaces everything. Rows and both selection maps
                        // are cleared, and the delete button and select-all box are reset, so no
                        // earlier selection survives a refresh.
                        if (mCurrentPage == "1") {
                            inerestList.clear();
                            InterestCancleAdapter.getIsSelectedTag().clear();
                            InterestCancleAdapter.getIsSelected().clear();
                            tv_delete.setBackgroundResource(R.color.weekcolor);
                            tv_delete.setEnabled(false);
                            check_cb.setChecked(false);
                        }
                        // New rows get map entries whose keys continue from the current row count:
                        // with 10 rows held and 5 arriving, keys 10 to 14 get "" and false. These
                        // entries are written before addAll because the loop bound uses the old
                        // size.
                        if (inerestList.size() <= 0) {
                            for (int j = 0; j < inerestBeanList.size(); j++) {
                                InterestCancleAdapter.getIsSelectedTag().put(j, "");
                                InterestCancleAdapter.getIsSelected().put(j, false);
                            }
                        } else if (inerestList.size() > 0) {
                            for (int j = inerestList.size(); j < inerestList.size() + inerestBeanList.size(); j++) {
                                InterestCancleAdapter.getIsSelectedTag().put(j, "");
                                InterestCancleAdapter.getIsSelected().put(j, false);
                            }
                        }

                        inerestList.addAll(inerestBeanList);
                    } else {
                        // An empty page leaves the rows and maps untouched and only disables
                        // delete.
                        tv_delete.setEnabled(false);
                    }
                    // Called even when nothing new arrived, so the list still redraws with the
                    // rows already held.
                    mAdapter.setData(inerestList);

                    // The empty view and the select-all control depend on the total number of rows
                    // held, not on this page alone.
                    if (inerestList.size() > 0) {
                        empty_view.setVisibility(View.GONE);
                        tv_all_select.setEnabled(true);
                    } else {
                        empty_view.setVisibility(View.VISIBLE);
                        tv_all_select.setEnabled(false);
                    }
                }
            } else {
                MyToast.show(m.resultMsg);
                // Undoes the increment made for a load-more, so the next load-more asks for the
                // same page again. For example, a failed request for "3" leaves mCurrentPage at
                // "2". Page 1 is never decremented.
                if (!mCurrentPage.equals("1")) {
                    mCurrentPage = String.valueOf(Integer.valueOf(mCurrentPage) - 1);
                }
            }
        }

    };
    /**
     * Pull-to-refresh restarts from page 1; load-more asks for the page after mCurrentPage.
     */
    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            initData("1");
            mCurrentPage = "1";
        }

        @Override
        public void onLoadMore() {
            // The page is parsed from the string, so mCurrentPage must always hold a decimal
            // integer.
            int page = Integer.valueOf(mCurrentPage) + 1;
            initData("" + page);
        }
    };
    // 删除返回结果
    private ModelBase.OnResult deleteBack = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase m) {
            // On success the screen closes; the list is not reloaded here.
            if (m.isSuccess()) {
                MyToast.show("取消成功");
                finish();
            } else {
                MyToast.show(m.resultMsg);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cancle_interest);
        mContext = this;
        // Views must be found before initTitleBar and initAdapter run, because both use them.
        initView();
        initTitleBar();
        initAdapter();
        // inerestCallback dismisses this dialog when the first page answers.
        DialogUtil.showProgressDialog(this);
        initData("1");
        initClick();
    }

    public void initTitleBar() {
        titlebar.setTitle(getString(R.string.intest));
        titlebar.setLeftBtnVisiable(View.GONE);
        titlebar.setRightBtnVisiable(View.VISIBLE);
        titlebar.setRightBtnTitle("取消编辑");
        // The right button leaves edit mode by finishing this screen with a slide animation.
        titlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_right_inter, R.anim.slide_left_outer);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InterestCancleActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InterestCancleActivity");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        xlistview = (XListView) findViewById(R.id.xlistview);
        empty_view = (EmptyView) findViewById(R.id.empty_view);

        xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(xlistViewListener);
        // While the user drags or flings, the adapter's scroll flag is set. When the list settles
        // the flag is cleared, and setScrollState redraws the rows.
        xlistview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        mAdapter.setScrollState(false);
                        break;
                    }
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                        mAdapter.setScrollState(true);
                        break;
                    }
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                        mAdapter.setScrollState(true);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        empty_view = (EmptyView) findViewById(R.id.empty_view);
        empty_view.setVisibility(View.GONE);
        titlebar = (TitleBarView) findViewById(R.id.titlebar);
        tv_all_select = (LinearLayout) findViewById(R.id.tv_all_select);
        check_cb = (CheckBox) findViewById(R.id.check_cb);
        tv_delete = (TextView) findViewById(R.id.tv_delete);

    }

    /**
     * Every list request goes through here, so mCurrentPage always names the page in flight.
     */
    private void initData(String page) {
        mCurrentPage = page;
        InterestService.getInstance().getInerestList(mContext, page, inerestCallback);
    }

    private void initAdapter() {
        // The adapter constructor replaces the static selection maps, so the adapter must be
        // created before any page arrives.
        mAdapter = new InterestCancleAdapter(this);
        xlistview.setAdapter(mAdapter);
        xlistview.setPullLoadEnable(true);
        xlistview.setAdapter(mAdapter);
        xlistview.setXListViewListener(xlistViewListener);
    }

    private void onLoad() {
        if (xlistview == null)
            return;
        xlistview.stopRefresh();
        xlistview.stopLoadMore();
        // Sets the "last refreshed" label that XListView shows.
        xlistview.setRefreshTime("刚刚");
    }

    private void initClick() {
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The clicked row's holder comes from the view tag set in the adapter's getView.
                InterestCancleAdapter.ViewHolder holder = (InterestCancleAdapter.ViewHolder) arg1.getTag();
                holder.item_cb.toggle();
                // Every single tap clears the select-all box, even one that ticks the last
                // unticked row.
                check_cb.setChecked(false);
                // A position of 0 is not a data row and leaves the maps unchanged. The third data
                // row, for example, arrives as 3 and is stored under key 2.
                if (arg2 >= 1) {
                    InterestCancleAdapter.getIsSelected().put(arg2 - 1, holder.item_cb.isChecked());

                    if (holder.item_cb.isChecked()) {
                        InerestBean item = (InerestBean) arg0.getItemAtPosition(arg2);
                        // xlistview的position默认从1开始，而getview和字段返回的postion默认是从0开始的
                        if (item != null) {
                            // A row with an empty id keeps its previous tag entry, normally "", so
                            // it is left out of the delete request.
                            if (Utils.notEmpty(item.getId())) {
                                InterestCancleAdapter.getIsSelectedTag().put(arg2 - 1, item.getId());
                            }
                        }
                    } else {
                        InterestCancleAdapter.getIsSelectedTag().put(arg2 - 1, "");
                    }
                }
                // Counts ticked rows by building a fresh row view for every position through
                // getView, which sets each checkbox from isSelected. Delete is enabled when at
                // least one row is ticked.
                int butt = 0;
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    LinearLayout lins = (LinearLayout) mAdapter.getView(i, null, null);
                    CheckBox item_cb = (CheckBox) lins.findViewById(R.id.item_cb);
                    if (item_cb.isChecked()) {
                        butt++;
                    }
                }
                if (butt > 0) {
                    tv_delete.setBackgroundResource(R.color.new_stroke);
                    tv_delete.setEnabled(true);
                } else {
                    tv_delete.setBackgroundResource(R.color.weekcolor);
                    tv_delete.setEnabled(false);
                }
            }
        });

        tv_all_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The whole container toggles check_cb, which only displays the state.
                check_cb.toggle();
                if (check_cb.isChecked()) {
                    // Ticking all writes true and the row's id for every index. Items are read
                    // from the list view at i + 1 to skip the leading position.
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        LogUtil.e("i==" + i + "   mAdapter.getCount()==" + mAdapter.getCount() + "  getItemAtPosition==" + xlistview.getItemAtPosition(i + 1));
                        LinearLayout lins = (LinearLayout) mAdapter.getView(i, null, null);
                        CheckBox item_cb = (CheckBox) lins.findViewById(R.id.item_cb);
                        item_cb.setChecked(true);
                        InterestCancleAdapter.getIsSelected().put(i, item_cb.isChecked());
                        InterestCancleAdapter.getIsSelectedTag().put(i, ((InerestBean) xlistview.getItemAtPosition(i + 1)).getId());
                    }
                    tv_delete.setBackgroundResource(R.color.new_stroke);
                    tv_delete.setEnabled(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Clearing all resets every index to false and "", then disables delete.
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        LogUtil.e("i==" + i + "   mAdapter.getCount()==" + mAdapter.getCount() + "  getItemAtPosition==" + xlistview.getItemAtPosition(i + 1));
                        LinearLayout lins = (LinearLayout) mAdapter.getView(i, null, null);
                        CheckBox item_cb = (CheckBox) lins.findViewById(R.id.item_cb);
                        item_cb.setChecked(true);
                        InterestCancleAdapter.getIsSelected().put(i, false);
                        InterestCancleAdapter.getIsSelectedTag().put(i, "");
                    }
                    tv_delete.setBackgroundResource(R.color.weekcolor);
                    tv_delete.setEnabled(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                resultSelected.clear();
                // Only keys below the row count are read, so the request covers the rows currently
                // held.
                for (int i = 0; i < inerestList.size(); i++) {
                    if (!"".equals(InterestCancleAdapter.getIsSelectedTag().get(i))) {
                        resultSelected.add(InterestCancleAdapter.getIsSelectedTag().get(Integer.valueOf(i)));
                    }
                }
                // Ids are joined with commas and no trailing comma: two ticked rows with ids 12
                // and 15 give "12,15". With nothing ticked the string is empty.
                StringBuffer buffer = new StringBuffer();
                for (int k = 0; k < resultSelected.size(); k++) {
                    LogUtil.e("resultSelected==" + resultSelected.get(k));
                    if (k == resultSelected.size() - 1) {
                        buffer.append(resultSelected.get(k));
                    } else {
                        buffer.append(resultSelected.get(k) + ",");
                    }
                }
                // The result arrives in deleteBack.
                InterestService.getInstance().deleteInterest(mContext, buffer.toString(), deleteBack);
            }
        });
    }

}
