/*
 * Shows the user's capital-consume entries and opens a detail screen for entries that are switched
 * on. onCreate binds the views and sets up the title bar, while each onResume starts a fresh load
 * through CapitalConsumeService with a progress dialog showing. The shared callback closes the
 * dialog and then shows either a filled list or the empty view. Tapping a row goes through
 * startCapitalDetail, which starts CapitalDetailActivity only when the entry's fields pass its
 * checks.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.capitalconsume.CapitalBean;
import com.dortatix.ticket.activity.models.capitalconsume.CapitalListModel;
import com.dortatix.ticket.activity.services.CapitalConsumeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.AdapterCapitalConsume;
import com.dortatix.ticket.activity.views.widgets.EmptyView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

public class CaptalActivity extends BaseActivity {

    /**
     * The activity itself, set in onCreate, used as the Context for dialogs, the adapter and
     * intents.
     */
    private CaptalActivity mContext;
    private TitleBarView titlebar;

    /**
     * Replaced by a new adapter on every successful load that returns a non-empty list.
     */
    private AdapterCapitalConsume adapterCapital;

    @Bind(R.id.list_opencaptial)
    ListView list_opencaptial;

    @Bind(R.id.empty_view)
    EmptyView empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_captal_consume);
        // Must come after setContentView so the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        // initView has to run first because titlebar is looked up here rather than bound, and
        // initTitleBar dereferences it.
        initView();
        initTitleBar();
    }

    /**
     * @描述: 初始化数据
     */
    private void initData() {
        DialogUtil.showProgressDialog(mContext);
        CapitalConsumeService.getInstance().getCapitalList(callback);
    }

    //请求数据的回调方法
    private ModelBase.OnResult callback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            // The dialog is closed before any branch, so it goes away on success and on failure
            // alike.
            DialogUtil.cancelProgressDialog();
            if(model.isSuccess()){
                CapitalListModel capitalListModel = (CapitalListModel) model;
                if(capitalListModel != null){
                    List<CapitalBean> capitalBeen = capitalListModel.getData();
                    // A null list or one with size 0 falls to the else branch, which hides the
                    // list and shows the empty view.
                    if(capitalBeen != null && capitalBeen.size() >0){
                        adapterCapital = new AdapterCapitalConsume(mContext,capitalBeen);
                        list_opencaptial.setAdapter(adapterCapital);
                        list_opencaptial.setVisibility(View.VISIBLE);
                        list_opencaptial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The item is read from the adapter that received the click, so it
                                // matches the row tapped.
                                CapitalBean capitalBean  = (CapitalBean) parent.getAdapter().getItem(position);
                                startCapitalDetail(capitalBean);
                            }
                        });
                        empty_view.setVisibility(View.GONE);
                    }else{
                        list_opencaptial.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    }
                }else{
                    list_opencaptial.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                }
            }else{
                // On failure only a toast is shown, and the list and empty view keep their current
                // visibility.
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * @描述: 初始化UI
     */
    private void initView() {
        titlebar = (TitleBarView) findViewById(R.id.titlebar);
    }

    /**
     * @描述: 初始化自定义布局的TitleBarView上的title
     */
    private void initTitleBar() {
        titlebar.setTitle("本金可消费");
        titlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * @描述: 已开通时跳转到详情界面
     */
    private void startCapitalDetail(CapitalBean item) {
        // Only an isOpen value of exactly "1" together with a non-empty third-party type starts
        // the detail screen, so any other tap does nothing. The name is optional, and without it
        // no "title" extra is sent.
        if(Utils.notEmpty(item.getIsOpen()) && ("1").equals(item.getIsOpen())){
            if(Utils.notEmpty(item.getThirdpType())){
                Intent intent = new Intent(mContext, CapitalDetailActivity.class);
                intent.putExtra("thirdType",item.getThirdpType());
                if(Utils.notEmpty(item.getName())){
                    intent.putExtra("title",item.getName());
                }
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CaptalActivity");
        MobclickAgent.onResume(this);
        // Loading here instead of in onCreate makes the list reload every time the screen returns
        // to the foreground, including the first time it is shown.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CaptalActivity");
        MobclickAgent.onPause(this);
    }

}
