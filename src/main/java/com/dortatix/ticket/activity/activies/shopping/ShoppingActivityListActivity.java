/*
 * Shows a list of goods activities and opens the goods list for the activity the user taps.
 * onCreate first reads the persisted user and closes the screen with a toast when there is no
 * usable uid. Otherwise it sets up the title bar, the adapter, the row click listener and the
 * empty view. Every onResume fetches the list again through GoodsService behind a progress dialog.
 * callbackActivity closes the dialog and either hands the result to the adapter or shows the
 * error. Tapping a row starts ShoppingListActivity with that row's aid as the "activityid" extra.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.GoodsActivityModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.GoodsActivity;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.ShoppingActivityListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

/**
 * 活动列表
 */
public class ShoppingActivityListActivity extends BaseActivity {
    private Context mContext;
    private User mUser;
    private ShoppingActivityListAdapter mAdapter;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    ListView mListView;

    private String mTitle;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.setContentView(R.layout.activity_shopping_activity_list);
        // Binding must follow setContentView so that the ids behind mTitlebar and mListView exist
        // in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // If the user is missing or its uid fails Utils.notEmpty, the screen closes. The return
        // stops onCreate before any view or adapter setup.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        // The caller may pass a title in the intent; when it is absent, initTitleBar uses the
        // default string resource.
        mTitle = getIntent().getStringExtra("titlebar_title");
        initTitleBar();
        mAdapter = new ShoppingActivityListAdapter(ShoppingActivityListActivity.this, mUser);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);

        // 列表为空时显示的视图
        UIUtils.setEmptyView(mListView, mContext);

    }

    public void initTitleBar() {
        // The title resource is the fallback whenever the extra is null or fails Utils.notEmpty.
        if (Utils.notEmpty(mTitle)) {
            mTitlebar.setTitle(mTitle);
        } else {
            mTitlebar.setTitle(R.string.shopping_title_activity);
        }
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        // INVISIBLE hides the right button but keeps its space in the bar.
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the screen comes back
        // to the front.
        loadGoodsActivity();
    }

    /**
     * 获取活动列表
     */
    private void loadGoodsActivity() {
        // The dialog stays up until callbackActivity cancels it.
        DialogUtil.showProgressDialog(this);
        GoodsService.getInstance().getActivityInfo(callbackActivity);
    }

    private ModelBase.OnResult callbackActivity = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            // The dialog is cancelled before the result is checked, so it closes on success and on
            // failure alike.
            DialogUtil.cancelProgressDialog();
            GoodsActivityModel goodsActivityModel = (GoodsActivityModel) model;
            if (goodsActivityModel.isSuccess()) {
                List<GoodsActivity> goodsList = goodsActivityModel.getGoodsActivity();
                // A successful reply with a null list leaves the adapter's previous rows in place.
                if (goodsList != null) {
                    mAdapter.setData(goodsList);
                }
            } else {
                // The toast joins the generic failure text with the server's resultMsg.
                MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked row's object is taken from the adapter at that position; only its aid is
            // passed on.
            GoodsActivity goodsActivity = (GoodsActivity) parent.getAdapter().getItem(position);
            Intent intent = new Intent(mContext, ShoppingListActivity.class);
            intent.putExtra("activityid", goodsActivity.aid);
            mContext.startActivity(intent);
        }
    };
}
