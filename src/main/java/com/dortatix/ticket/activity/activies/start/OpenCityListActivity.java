/*
 * Lets the user pick an opened city from a grid and returns the choice to the caller. The grid's
 * adapter starts with an empty list. Each onResume asks CityListService for the list, and
 * callbackQuery pushes a non-empty result into the adapter or toasts the server message on
 * failure. Tapping a cell returns the city name and id as extras with result code 2 and closes the
 * screen.
 */
package com.dortatix.ticket.activity.activies.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.models.CityListModel;
import com.dortatix.ticket.activity.models.CityModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.services.CityListService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.views.adapters.AdapterOpenCity;

import java.util.ArrayList;
import java.util.List;

public class OpenCityListActivity extends ForQuitBaseActivity {
    private Context mContext = this;
    /**
     * Set only when a city is chosen; the back button finishes without a result, so the caller
     * then gets the default cancelled code.
     */
    public static final int RESULT_CITY_CODE = 2;

    private GridView opencity_list;
    private LinearLayout lin_back;
    private ImageView img_back;
    private AdapterOpenCity adapterOpenCity;
    private ArrayList<CityModel> openList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opencity_list);
        initView();
        initData();
        initClick();
    }

    //初始化控件
    private void initView() {
        lin_back = (LinearLayout) findViewById(R.id.lin_back);
        img_back = (ImageView) findViewById(R.id.img_back);
        TextView title = (TextView) findViewById(R.id.tv);
        title.setText("您生活在哪个城市");
        opencity_list = (GridView) findViewById(R.id.opencity_list);
    }

    /**
     * The grid gets an adapter over an empty list before any data arrives; callbackQuery later
     * replaces its contents through setData.
     */
    private void initData() {
        openList = new ArrayList<CityModel>();
        adapterOpenCity = new AdapterOpenCity(this, openList);
        opencity_list.setAdapter(adapterOpenCity);
    }

    private void initClick() {
        opencity_list.setOnItemClickListener(new CityListOnItemClick());
        lin_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //获取已开通城市列表
    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            CityListModel openCityModel = (CityListModel) model;
            if (openCityModel.isSuccess() && openCityModel.getData() != null) {//查询成功
                List<CityModel> openCityModels = openCityModel.getData();
                // An empty successful list leaves the grid as it was rather than clearing it.
                if (openCityModels != null && openCityModels.size() > 0) {
                    adapterOpenCity.setData(openCityModels);
                }
            } else {
                // Also reached when the request succeeded but returned null data; the toast then
                // shows resultMsg.
                MyToast.show(model.resultMsg);
            }
        }
    };

    /*GridView适配器 item条目点击事件*/
    class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
            // The item is read back from the adapter by position, so it reflects the data last
            // passed to setData.
            String cityName = ((CityModel) opencity_list.getAdapter().getItem(pos)).getCityName();
            String cityId = ((CityModel) opencity_list.getAdapter().getItem(pos)).getCityId();
            // If either the name or the id is null, the tap is ignored and the screen stays open.
            if (cityName != null && cityId != null) {
                Intent intent = new Intent();
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityId", cityId);
                setResult(RESULT_CITY_CODE, intent);
                finish();
            }

        }

    }


    //页面逻辑处理，查询数据
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenCityListActivity");
        MobclickAgent.onResume(this);
        // The list is requested on every resume, so returning to this screen refreshes the grid.
        CityListService.getInstance().getOpenCityList(callbackQuery);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCityListActivity");
        MobclickAgent.onPause(this);
    }
}
