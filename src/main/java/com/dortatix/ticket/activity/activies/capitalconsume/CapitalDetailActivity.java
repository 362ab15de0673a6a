/*
 * Shows a paged list of capital consumption records for the account type given by the thirdType
 * extra, with the remaining balance above it. onCreate loads page "1"; pull-to-refresh reloads
 * page "1", and load-more asks for the page after mCurrentPage. Each of these goes through
 * initData, which records the page and calls CapitalConsumeService with a page size of 10.
 * callBack then clears the list on page "1", appends the returned records, updates the balance and
 * switches between the list and the empty view. mCurrentPage is the state shared by the listener,
 * initData and callBack.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.location.BdLocationService;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.capitalconsume.CapitalCounsumeDetail;
import com.dortatix.ticket.activity.models.capitalconsume.CapitalDetailBean;
import com.dortatix.ticket.activity.models.capitalconsume.CapitalDetailModel;
import com.dortatix.ticket.activity.services.CapitalConsumeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.AdapterCapitalDetail;
import com.dortatix.ticket.activity.views.widgets.EmptyView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class CapitalDetailActivity extends BaseActivity {

    private CapitalDetailActivity mContext;

    @Bind(R.id.titlebar)
    TitleBarView titlebar;

    @Bind(R.id.tv_amout)
    TextView tv_amout;

    @Bind(R.id.xlistview)
    XListView xlistview;

    @Bind(R.id.empty_view)
    EmptyView empty_view;

    private String thirdType;

    private String title;

    /**
     * The adapter is built on this same list and setData receives it again, so callBack edits the
     * very data the list view shows.
     */
    List<CapitalDetailBean> capitalDetailBeanList = new ArrayList<>();

    private AdapterCapitalDetail adapterCapitalDetail;

    /**
     * Holds the page of the latest request as a decimal string starting at "1"; callBack reads it
     * to tell a reload from an appended page.
     */
    private String mCurrentPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_captal_detail);
        ButterKnife.bind(this);
        mContext = this;
        // initPre must run first because initTitleBar uses title and initData needs thirdType; the
        // adapter is created before any reply can reach callBack.
        initPre();
        initTitleBar();
        initAdapter();
        initData("1");
    }

    private void initPre() {
        thirdType = getIntent().getStringExtra("thirdType");
        title = getIntent().getStringExtra("title");
    }

    private void initTitleBar() {
        if (Utils.notEmpty(title)) {
            titlebar.setTitle(title);
        } else {
            titlebar.setTitle("明细");
        }
        titlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化adapter
    private void initAdapter() {
        adapterCapitalDetail = new AdapterCapitalDetail(mContext, capitalDetailBeanList);
        xlistview.setPullLoadEnable(true);
        xlistview.setAdapter(adapterCapitalDetail);
        xlistview.setXListViewListener(xlistViewListener);
    }

    private void initData(String page) {
        mCurrentPage = page;
        // Without thirdType no dialog appears and nothing is requested, so the list stays empty
        // and callBack is never called.
        if (Utils.notEmpty(thirdType)) {
            DialogUtil.showProgressDialog(mContext);
            //查看消费详情
            CapitalConsumeService.getInstance().capitalDetail(mContext,thirdType,null,page,"10",callBack);
        }
    }

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        //下拉刷新
        @Override
        public void onRefresh() {
            Intent intent = new Intent(mContext,BdLocationService.class);
            mContext.startService(intent);
            initData("1");
        }

        //加载更多
        @Override
        public void onLoadMore() {
            // The next page is one past the last requested, so "3" follows "2". It advances when
            // requested and steps back if that request fails.
            int page = Integer.valueOf(mCurrentPage);
            page = page + 1;
            initData("" + page);
        }
    };

    private ModelBase.OnResult callBack = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // The dialog and both list indicators are stopped before the result is examined, so
            // they end on success and failure alike.
            DialogUtil.cancelProgressDialog();
            onLoad();
            if(model.isSuccess()){
                CapitalDetailModel capitalDetailModel = (CapitalDetailModel) model;
                if (capitalDetailModel !=null){
                    CapitalCounsumeDetail capitalDetailModelData = capitalDetailModel.getData();
                    if (capitalDetailModelData !=null){
                        // An empty balance clears the text, so a value from an earlier reply is
                        // not left showing.
                        if (Utils.notEmpty(capitalDetailModelData.getRemainAmount())) {
                            tv_amout.setText(capitalDetailModelData.getRemainAmount() );
                        }else{
                            tv_amout.setText("");
                        }
                        List<CapitalDetailBean> capitalDetailBeen = capitalDetailModelData.getCapitalConsumeDetail();
                        // A reload replaces the list while later pages add to it: page "1" with 10
                        // records followed by page "2" with 4 leaves 14 rows.
                        if(mCurrentPage.equals("1")){
                            //当前是第一页，清空集合
                            capitalDetailBeanList.clear();
                        }

                        if (capitalDetailBeen!=null && capitalDetailBeen.size()>0){
                            capitalDetailBeanList .addAll(capitalDetailBeen);
                        }

                        // The empty view replaces the list only when no rows are held in total, so
                        // an empty later page keeps the earlier rows visible.
                        if (capitalDetailBeanList !=null && capitalDetailBeanList.size()>0){
                            empty_view.setVisibility(View.GONE);
                            xlistview.setVisibility(View.VISIBLE);
                        }else{
                            empty_view.setVisibility(View.VISIBLE);
                            xlistview.setVisibility(View.GONE);
                        }
                        adapterCapitalDetail.setData(capitalDetailBeanList);
                    }else{
                        // A missing data object hides the list but leaves capitalDetailBeanList as
                        // it was.
                        empty_view.setVisibility(View.VISIBLE);
                        xlistview.setVisibility(View.GONE);
                    }
                }else{
                    empty_view.setVisibility(View.VISIBLE);
                    xlistview.setVisibility(View.GONE);
                }
            }else{
                MyToast.show(model.resultMsg);//失败了提示
                // Page "1" is never decremented, so a failed reload stays at "1" rather than going
                // to "0". A failed page "3" leaves "2", and the next load-more asks for "3" again.
                if (!mCurrentPage.equals("1")) {
                    mCurrentPage = String.valueOf(Integer.valueOf(mCurrentPage) - 1);
                }
            }
        }
    };

    //停止刷新和加载更多
    private void onLoad() {
        // Both stop calls are made whichever gesture started the request; when xlistview is unset,
        // all three calls are skipped.
        if (xlistview != null) {
            xlistview.stopRefresh();
            xlistview.stopLoadMore();
            xlistview.setRefreshTime("刚刚");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CapitalDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CapitalDetailActivity");
        MobclickAgent.onPause(this);
    }
}
