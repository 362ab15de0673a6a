/*
 * Runs the second onboarding step: the user ticks any number of content tags fetched through
 * SelectTagService. Next stores the ticked tags as one comma-joined text tag and then opens
 * SelectMoneyActivity. The adapter is built on list before the request returns. callbackQuery
 * refills that same list, seeds the adapter's static position-keyed tables with false and an empty
 * string, and hands the list over through setData. Item taps write each position's tag string, or
 * an empty string, into those tables, and Next reads them back over list's indices.
 */
package com.dortatix.ticket.activity.activies.start.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.TextTagListModel;
import com.dortatix.ticket.activity.models.TextTagModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.SelectTagService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleSelectBarView;

import java.util.ArrayList;
import java.util.List;

public class SelectLoveTagActivity extends  ForQuitBaseActivity {
    private GridView lv;
    private SelectLoveTagAdapter mAdapter;
    private TextView tv_next;
    private TitleSelectBarView titlebar;
    /**
     * Shared with the adapter from initAdapter onward. Its size limits the Next scan, so while it
     * is empty Next only shows the prompt toast.
     */
    private ArrayList<TextTagModel> list = new ArrayList<>();
    private ArrayList<String> resultSelected = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        initView();
        initTitleBar();
        // The adapter must exist before initData, because callbackQuery calls mAdapter.setData
        // when the response arrives.
        initAdapter();
        initData();
        initClick();
    }

    public void initTitleBar(){
        titlebar.setTitle(getString(R.string.big_tag));
        titlebar.setTitleSize(15);
        titlebar.setLeftBtnRes(R.mipmap.love_back);
        titlebar.setRightBtnVisiable(View.INVISIBLE);
        titlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        ImageView lins = (ImageView) findViewById(R.id.lins);
        // An alpha of 255 makes the image's background drawable fully opaque.
        lins.getBackground().setAlpha(255);
        lv = (GridView) findViewById(R.id.lv);
        titlebar = (TitleSelectBarView) findViewById(R.id.titlebar);
        tv_next = (TextView) findViewById(R.id.tv_next);
        TextView tv_city = (TextView) findViewById(R.id.tv);
        tv_city.setText("选择您喜欢的内容");
    }

    private void initData() {
        SelectTagService.getInstance().getTxtTag(callbackQuery);
    }

    private void initAdapter(){
        mAdapter = new SelectLoveTagAdapter(list,this);
        lv.setAdapter(mAdapter);
    }
    private void initClick(){
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Other positions are not reset here, so several tags can be selected at once.
                // cb's new state decides whether the position holds its getTags string or an empty
                // one.
                SelectLoveTagAdapter.ViewHolder holder = (SelectLoveTagAdapter.ViewHolder) arg1.getTag();
                holder.cb.toggle();
                holder.item_cb_ck.toggle();
                SelectLoveTagAdapter.getIsSelected().put(arg2, holder.cb
                        .isChecked());
                if(holder.cb.isChecked()){
                    SelectLoveTagAdapter.getIsSelectedTag().put(arg2, ((TextTagModel)arg0.getItemAtPosition(arg2)).getTags());
                }
                else {
                    SelectLoveTagAdapter.getIsSelectedTag().put(arg2, "");
                }
            }

        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each stored tag string may hold several comma-separated values, and all of them
                // are split out in position order.
                resultSelected.clear();
                for(int i = 0; i < list.size(); i++){
                    if(!"".equals(SelectLoveTagAdapter.getIsSelectedTag().get(i))){
                        String str = SelectLoveTagAdapter.getIsSelectedTag().get(i);
                        String [] arr = str.split(",");
                        for(int j = 0;j < arr.length;j++){
                            resultSelected.add(arr[j]);
                        }
                    }
                }
                // The result of Utils.removeSame is joined with a comma after every element except
                // the last. For example, positions holding "a,b" and "c" give [a, b, c], which
                // becomes "a,b,c" if removeSame drops nothing.
                List<String> rlist = Utils.removeSame(resultSelected);
                if(rlist != null && rlist.size() > 0){
                    StringBuffer sb = new StringBuffer();
                    for(int i = 0;i < rlist.size();i++){
                        LogUtil.e(""+rlist.get(i));
                        if(i == rlist.size() - 1){
                            sb.append(rlist.get(i));
                        }else{
                            sb.append(rlist.get(i)+",");
                        }
                    }
                    if(sb != null){
                        UserPersist.setTextTag(sb.toString());
                    }
                    // Moves on only after the text tag is saved; with nothing selected, the toast
                    // asks for a choice and the screen stays open.
                    Intent intent = new Intent(SelectLoveTagActivity.this, SelectMoneyActivity.class);
                    startActivity(intent);
                }else{
                    MyToast.show("请选择您喜欢的内容");
                }
            }
        });
    }
    /**
     * Dismisses the progress dialog. On success with a non-empty list, it replaces list's
     * contents, reseeds both tables for every index and then refreshes the adapter. Success with
     * no data changes nothing, and a failure shows the server message.
     */
    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            final TextTagListModel textTagListModel = (TextTagListModel) model;
            if (textTagListModel.isSuccess()) {
                if (textTagListModel.getData() != null && textTagListModel.getData().size() > 0) {
                    List<TextTagModel> textTagModelList = textTagListModel.getData();
                    list.clear();
                    list.addAll(textTagModelList);
                    for (int i = 0; i < list.size(); i++) {
                        SelectLoveTagAdapter.getIsSelectedTag().put(i, "");
                        SelectLoveTagAdapter.getIsSelected().put(i, false);
                    }
                    mAdapter.setData(list);
                }
            } else {
                MyToast.show(textTagListModel.resultMsg);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the end calls in onPause, so the analytics agent records each stay on this
        // page.
        MobclickAgent.onPageStart("SelectLoveTagActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectLoveTagActivity");
        MobclickAgent.onPause(this);
    }
}
