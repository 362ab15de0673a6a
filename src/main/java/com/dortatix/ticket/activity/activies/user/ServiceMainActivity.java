/*
 * A customer-service hub screen that shows a support phone number and links to the FAQ and
 * feedback pages. The number is first read from UserPersist so it appears at once. loadData then
 * asks the server for common data and, if a non-empty kfMobile arrives, replaces the shown number
 * and saves it for later visits. mServiceTel is shared by the label, the refresh and the dial
 * action.
 */
package com.dortatix.ticket.activity.activies.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.CommonModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ServiceMainActivity extends BaseActivity {

    private Context mContext;
    /**
     * The current support number. It starts from the stored value and may be replaced by
     * loadData's reply.
     */
    private String mServiceTel;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.service)
    TextView mServiceTelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback_main);

        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();

        // The stored number is shown before the request is sent, so the label is filled even when
        // the request fails or returns nothing usable.
        mServiceTel = UserPersist.getServiceTel();
        mServiceTelView.setText("客服电话: " + mServiceTel);
        loadData();
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.sidebar_service);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadData() {
        UserService.getInstance().getCommonData(new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (model.isSuccess()) {
                    CommonModel commonModel = (CommonModel) model;
                    // A failed request, a missing data block or an empty number all leave the
                    // cached number in place.
                    if (commonModel.data != null && Utils.notEmpty(commonModel.data.kfMobile)) {
                        mServiceTel = commonModel.data.kfMobile;
                        mServiceTelView.setText("客服电话: " + mServiceTel);
                        // Saving lets the next visit start from this number before its own request
                        // returns.
                        UserPersist.saveServiceTel(mServiceTel);
                    }
                }
            }
        });
    }

    @OnClick(R.id.faq)
    public void gotoFAQHome() {
        Intent intent = new Intent(this, UserFAQActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.feedback)
    public void gotoFeebbackHome() {
        Intent intent = new Intent(this, ServiceFeedbackAddActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.service)
    public void gotoServiceHome() {
        // A tap does nothing while no number is known. ACTION_DIAL only opens the dialer with the
        // number filled in, so "12345" becomes "tel:12345" and the user still has to place the
        // call.
        if (Utils.notEmpty(mServiceTel)) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mServiceTel));
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ServiceMainActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ServiceMainActivity");
        MobclickAgent.onPause(this);
    }
}
