/*
 * Shows an about-us page made of a single image fetched from the server. onCreate binds the views,
 * sets up a back-only title bar and calls initData, which asks AboutService for the about-us data.
 * The callback then passes the returned image reference to MyProjectApi.diaplayImage, which loads
 * it into iv_aboutus sized by the screen width. The page stays blank if the reply has no data or
 * no image.
 */
package com.dortatix.ticket.activity.activies.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.AboutUsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.AboutService;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class UserAboutusActivity extends BaseActivity {

    private Context mContext;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.iv_aboutus)
    ImageView iv_aboutus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_aboutus);

        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        initData();
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.settings_item_aboutus);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        AboutService.getInstance().getAboutUs(callback);
    }

    /**
     * Runs with the reply to getAboutUs and decides only from whether the data and its image
     * reference are present.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            AboutUsModel aboutUsModel = (AboutUsModel) model;
            if (aboutUsModel.getData() != null) {
                // Both levels are checked because either the data block or its image reference may
                // be null, and no load is attempted in that case. The width passed below comes
                // from Utils.getScreenWidth.
                if (aboutUsModel.getData().getAboutus() != null)
                MyProjectApi.getInstance().diaplayImage(aboutUsModel.getData().getAboutus(), iv_aboutus, Utils.getScreenWidth(mContext), 0);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserAboutusActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserAboutusActivity");
        MobclickAgent.onPause(this);
    }
}
