/*
 * Runs the first onboarding step: a grid of open cities where the user picks one city. If both the
 * consumption tag and the text tag are already stored, it opens HomeActivity instead. Otherwise
 * initData asks CityListService for the cities, and callbackQuery builds the adapter, fills list
 * and seeds the adapter's static position-keyed tables with false and an empty id. Taps write to
 * those tables and leave at most one position holding a non-empty id. The Next button reads the
 * tables back over list's indices, stores the chosen id and opens SelectLoveTagActivity.
 */
package com.dortatix.ticket.activity.activies.start.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.models.CityListModel;
import com.dortatix.ticket.activity.models.CityModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.CityListService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleSelectBarView;

import java.util.ArrayList;
import java.util.List;

public class SelectCityTagActivity extends  ForQuitBaseActivity  {
    private GridView lv;
    private SelectCityTagAdapter mAdapter;
    private TextView tv_next,tv_city;
    private TitleSelectBarView titlebar;
    /**
     * Holds the fetched cities. Its size limits the Next button's scan, so until the callback
     * fills it, Next only shows the prompt toast.
     */
    private ArrayList<CityModel> list;

    /**
     * Rebuilt on every Next press from the adapter's id table. It is cleared first so that earlier
     * presses leave nothing behind.
     */
    private ArrayList<String> resultSelected = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        initView();
        initTitleBar();

        initClick();
        // Onboarding is skipped only when both stored tags pass Utils.notEmpty. finish() removes
        // this screen, so Back from HomeActivity does not return here.
        if(Utils.notEmpty(UserPersist.getCosumTag())&& Utils.notEmpty(UserPersist.getTextTag())){
            Intent intent = new Intent(SelectCityTagActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }else{
            initData();
        }
    }

    public void initTitleBar(){
        titlebar.setTitle(getString(R.string.big_tag));
        titlebar.setTitleSize(15);
        titlebar.setLeftBtnRes(R.mipmap.icon_back);
        titlebar.setRightBtnVisiable(View.INVISIBLE);
        titlebar.setLeftBtnVisiable(View.GONE);
        titlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        lv = (GridView) findViewById(R.id.lv);
        titlebar = (TitleSelectBarView) findViewById(R.id.titlebar);
        tv_next = (TextView) findViewById(R.id.tv_next);

        tv_city = (TextView) findViewById(R.id.tv_city);

        // The field tv_city is hidden here. The local of the same name declared next refers to the
        // separate R.id.tv view, which carries the prompt text.
        tv_city.setVisibility(View.GONE);

        TextView tv_city = (TextView) findViewById(R.id.tv);
        tv_city.setText("你生活在哪个城市");

        list = new ArrayList<>();
    }

    private void initData() {
        // The answer arrives in callbackQuery, which also dismisses the progress dialog.
        CityListService.getInstance().getOpenCityList(callbackQuery);
    }

    private void initClick(){
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The row view's tag holds the adapter's ViewHolder. Toggling cb and item_cb_ck
                // together keeps them in step, and cb's new state is what gets recorded under the
                // tapped position.
                SelectCityTagAdapter.ViewHolder holder = (SelectCityTagAdapter.ViewHolder) arg1.getTag();
                holder.cb.toggle();
                holder.item_cb_ck.toggle();
                SelectCityTagAdapter.getIsSelected().put(arg2, holder.cb
                        .isChecked());
                if(holder.cb.isChecked()){
                    // A checked city stores its id under its position, and its name is persisted
                    // at once, before Next is pressed.
                    SelectCityTagAdapter.getIsSelectedTag().put(arg2, ((CityModel)arg0.getItemAtPosition(arg2)).getCityId());
                    UserPersist.saveUserCity(((CityModel)arg0.getItemAtPosition(arg2)).getCityName());

                    // Keeps the selection single: every other position is reset to false and an
                    // empty id. For example, if city 2 is checked and city 5 is then tapped,
                    // position 2's id becomes empty, so Next finds only position 5's id.
                    for(int i = 0;i < mAdapter.getCount();i++){
                        LinearLayout layout = (LinearLayout) mAdapter.getView(i, null, null);
                        CheckBox item_cb = (CheckBox) layout.findViewById(R.id.item_cb);
                        if(arg2 != i){
                            item_cb.setChecked(false);
                            SelectCityTagAdapter.getIsSelected().put(i, false);
                            SelectCityTagAdapter.getIsSelectedTag().put(i, "");
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                }
                else {
                    // Unchecking empties the id so that Next skips this position; the city name
                    // saved on an earlier tap stays persisted.
                    SelectCityTagAdapter.getIsSelectedTag().put(arg2, "");
                }
            }

        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultSelected.clear();
                // Only indices below list.size() are scanned, and entries equal to the empty
                // string are dropped. The callback seeds every index with an empty string, so only
                // tapped positions survive.
                for(int i = 0; i < list.size(); i++){
                    if(!"".equals(SelectCityTagAdapter.getIsSelectedTag().get(i))){
                        resultSelected.add(SelectCityTagAdapter.getIsSelectedTag().get(i));
                    }
                }
                LogUtil.e("resultSelected=="+String.valueOf(resultSelected));
                // When at least one id was collected, the first one is saved as the user's city;
                // when none was, a toast asks for a choice and the screen stays open.
                if(resultSelected != null && resultSelected.size() > 0){
                    for(int i = 0; i < resultSelected.size(); i++){
                        UserPersist.saveUserCityId(resultSelected.get(0));
                    }
                    Intent intent = new Intent(SelectCityTagActivity.this, SelectLoveTagActivity.class);
                    startActivity(intent);
                }else{
                    MyToast.show("请选择城市");
                }
            }
        });
    }


    /**
     * Success with non-null data replaces the grid's adapter with one built on the fetched cities
     * and reseeds both tables for each position. A failure or null data shows the server message.
     * Success with an empty list just leaves list cleared.
     */
    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            final CityListModel openCityModel = (CityListModel) model;
            if (openCityModel.isSuccess() && openCityModel.getData() != null) {
                List<CityModel> openCityModels = openCityModel.getData();
                list.clear();
                if (openCityModels != null && openCityModels.size() > 0) {

                    mAdapter = new SelectCityTagAdapter(openCityModels,SelectCityTagActivity.this);
                    lv.setAdapter(mAdapter);
                    list.addAll(openCityModels);
                    for (int i = 0; i < openCityModels.size(); i++) {
                        SelectCityTagAdapter.getIsSelectedTag().put(i, "");
                        SelectCityTagAdapter.getIsSelected().put(i, false);
                    }
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the end calls in onPause, so the analytics agent records each stay on this
        // page.
        MobclickAgent.onPageStart("SelectCityTagActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectCityTagActivity");
        MobclickAgent.onPause(this);
    }
}
