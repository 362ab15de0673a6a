/*
 * Runs the last onboarding step: the user ticks consumption ranges fetched through
 * SelectTagService into an XListView with both pull gestures off. Next joins the chosen tag ids
 * into the stored consumption tag. If the stored user info has a uid, the text and consumption
 * tags are sent through UserService.saveUserTag, and callback opens HomeActivity on success;
 * otherwise HomeActivity opens at once. callbackQuery refills the shared list, seeds the adapter's
 * static position-keyed tables and pushes the list through setData. Click handling maps list
 * positions to table indices by subtracting one.
 */
package com.dortatix.ticket.activity.activies.start.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.MoneyTagListModel;
import com.dortatix.ticket.activity.models.MoneyTagModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.SelectTagService;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleSelectBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SelectMoneyActivity extends  ForQuitBaseActivity  {
    private XListView xlistview;
    private SelectMoneyAdapter mAdapter;
    private TextView tv_next;
    private TitleSelectBarView titlebar;
    /**
     * Shared with the adapter from initAdapter onward. Its size limits the Next scan, so until the
     * callback fills it, Next only shows the prompt toast.
     */
    private ArrayList<MoneyTagModel> list = new ArrayList<>();
    private ArrayList<String> resultSelected = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏标题栏
        setContentView(R.layout.activity_select_money);
        initView();
        initTitleBar();
        initAdapter();
        initData();
        initClick();
    }

    public void initTitleBar() {
        titlebar.setTitle(getString(R.string.big_tag));
        titlebar.setTitleSize(15);
        titlebar.setLeftBtnVisiable(View.VISIBLE);
        titlebar.setRightBtnVisiable(View.GONE);
        titlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        xlistview = (XListView) findViewById(R.id.xlistview);
        // With both pull gestures off, the only data load is the single request made in initData.
        xlistview.setPullLoadEnable(false);
        xlistview.setPullRefreshEnable(false);
        titlebar = (TitleSelectBarView) findViewById(R.id.titlebar);
        tv_next = (TextView) findViewById(R.id.tv_next);
        TextView tv = (TextView) findViewById(R.id.tv);
        tv.setText("选择适合自己的消费区间");
    }

    private void initAdapter(){
        mAdapter = new SelectMoneyAdapter(list,this);
        xlistview.setAdapter(mAdapter);
    }

    private void initData() {
        // The answer arrives in callbackQuery, which dismisses the progress dialog before reading
        // the data.
        SelectTagService.getInstance().getMoenyTag(callbackQuery);
    }

    private void initClick(){
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                SelectMoneyAdapter.ViewHolder holder = (SelectMoneyAdapter.ViewHolder) arg1.getTag();
                holder.item_cb.toggle();
                // Table keys are one lower than the reported position, and position 0 is ignored.
                // For example, tapping position 3 writes key 2 in both tables, while the tag id is
                // read with getItemAtPosition(3).
                if(arg2 >= 1){
                    SelectMoneyAdapter.getIsSelected().put(arg2-1, holder.item_cb
                            .isChecked());
                    if(holder.item_cb.isChecked()){
                        SelectMoneyAdapter.getIsSelectedTag().put(arg2-1, ((MoneyTagModel)arg0.getItemAtPosition(arg2)).getTagId());
                    }
                    else {
                        SelectMoneyAdapter.getIsSelectedTag().put(arg2-1, "");
                    }
                }
            }

        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultSelected.clear();
                // Scans the indices below list.size() and keeps every id that is not an empty
                // string. The callback seeds each index with an empty string, so untouched ranges
                // drop out.
                for(int i = 0; i < list.size(); i++){
                    if(!"".equals(SelectMoneyAdapter.getIsSelectedTag().get(i))){
                        resultSelected.add(SelectMoneyAdapter.getIsSelectedTag().get(i));
                    }
                }
                if(resultSelected != null && resultSelected.size() > 0){
                    // Joins the ids with commas and no trailing separator; for example, ids 4 and
                    // 7 become "4,7".
                    StringBuffer sb = new StringBuffer();
                    for(int i = 0; i < resultSelected.size(); i++){
                        LogUtil.e("resultSelected=="+resultSelected.get(i));
                        if(i == resultSelected.size() - 1){
                            sb.append(resultSelected.get(i));
                        }else{
                            sb.append(resultSelected.get(i)+",");
                        }
                    }
                    if(sb != null){
                        UserPersist.setCosumTag(sb.toString());
                    }
                    LogUtil.e("CosumTag==="+UserPersist.getTextTag()+"   "+UserPersist.getCosumTag());
                    // A non-empty uid decides the route. With a uid, the tags are uploaded and
                    // navigation waits for callback. Without one, HomeActivity opens now and
                    // finish() drops this screen from the back stack.
                    if(Utils.notEmpty(UserPersist.getUserInfo().getUid())){
                          UserService.getInstance().saveUserTag(UserPersist.getTextTag(), sb.toString(),callback);
                    }else{
                        Intent intent = new Intent(SelectMoneyActivity.this,HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }else{
                    MyToast.show("请选择适合自己的消费区间");
                }
            }
        });
    }

    /**登录之后保存标签用户回调   */
    private ModelBase.OnResult callback= new ModelBase.OnResult() {

        // Runs once saveUserTag answers: success opens HomeActivity, and failure shows the server
        // message while the user stays on this screen and can press Next again.
        @Override
        public void OnListener(ModelBase model) {
                if(model.isSuccess()){
                    Intent intent = new Intent(SelectMoneyActivity.this,HomeActivity.class);
                    startActivity(intent);
                }else {
                    MyToast.show(model.resultMsg);
                }
        }
    };

    /**
     * 获取金额偏好记录
     */
    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        // Dismisses the progress dialog. On success with a non-empty list, it replaces list's
        // contents, seeds both tables for every index and refreshes the adapter. Success with no
        // data leaves everything unchanged, and a failure shows the server message.
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            final MoneyTagListModel moneyTagListModel = (MoneyTagListModel) model;
            if (moneyTagListModel.isSuccess()) {
                if (moneyTagListModel.getData() != null && moneyTagListModel.getData().size() > 0) {
                    List<MoneyTagModel> moneyTagmodelList = moneyTagListModel.getData();
                    list.clear();
                    list.addAll(moneyTagmodelList);
                    for (int i = 0; i < list.size(); i++) {
                        SelectMoneyAdapter.getIsSelectedTag().put(i, "");
                        SelectMoneyAdapter.getIsSelected().put(i, false);
                    }
                    mAdapter.setData(list);
                }
            } else {
                MyToast.show(moneyTagListModel.resultMsg);
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the end calls in onPause, so the analytics agent records each stay on this
        // page.
        MobclickAgent.onPageStart("SelectMoneyActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectMoneyActivity");
        MobclickAgent.onPause(this);
    }
}
