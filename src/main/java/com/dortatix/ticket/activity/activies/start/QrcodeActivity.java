/*
 * Shows the user's QR code image, keeps it fresh and routes taps to ads, messages, ticket
 * activation and back. onCreate fetches the code through UserService and starts a repeating
 * 60-second refresh on a Handler; each reply goes through setQrcodeCallBack, which loads the
 * returned URL into the image view. A manual refresh fetches at once and disables its button for
 * 30 seconds. onResume logs the page to Umeng analytics and requests ads for the user's city, and
 * onDestroy removes every pending Handler task so no refresh runs after the screen is gone.
 */
package com.dortatix.ticket.activity.activies.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketActivateActivity;
import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.CirCleBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.QrcondeModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;

public class QrcodeActivity extends BaseActivity{
    private static final String TAG = "HomeActivity";
    @Bind(R.id.qrcode)
    ImageView qrcodeView;
    @Bind(R.id.ads)
    ImageView adsView;
    @Bind(R.id.btn_message)
    ImageView messageView;
    @Bind(R.id.layout_main)
    LinearLayout mMainLayout;
    @Bind(R.id.qrcode_refresh)
    TextView mQrcodeRefreshView;
    @BindString(R.string.title_home)
    String mTitle;

    private Context mContext;
    private Handler mHandler;
    private CirCleBean mAdvData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mContext = this;

        // The first fetch runs before the Handler exists; the Handler must be created before
        // autoRefreshQrcode, which posts on it.
        setQrcode();
        mHandler = new Handler();
        autoRefreshQrcode();
    }

    private void loadAdv() {
        GoodsService.getInstance().findIndexAdv(UserPersist.getUserCity(),advCallback);
    }

    /**
     * Runs when the ad request returns and dismisses any progress dialog still showing.
     */
    private ModelBase.OnResult advCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            AdsModel ads = ((AdsModel) model);
        }
    };

    //设置二维码图片地址
    private void setQrcode() {
        UserService.getInstance().setQrcode(setQrcodeCallBack);

    }

    // 自动刷新二维码
    private void autoRefreshQrcode(){
        // Each run fetches again and re-posts itself, so fetches repeat every 60000 ms (60 s)
        // until onDestroy clears the queue.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setQrcode();
                autoRefreshQrcode();
            }
        }, 60000);
    }

    /**
     * The image is replaced only when the reply succeeds and carries a non-empty URL; a failed or
     * empty reply leaves the previous code on screen.
     */
    private ModelBase.OnResult setQrcodeCallBack = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            QrcondeModel qrcondeModel = (QrcondeModel) model;
            if (qrcondeModel.isSuccess()){
                String url = qrcondeModel.data;
                if(Utils.notEmpty(url))
                    MyProjectApi.getInstance().diaplayImage(url, qrcodeView, 0, 0);
            }
        }
    };

    @OnClick(R.id.qrcode_refresh)
    public void refreshQrcode(){
        setQrcode();
        mQrcodeRefreshView.setEnabled(false);
        mQrcodeRefreshView.setText(R.string.member_qrcode_refresh_finish);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mQrcodeRefreshView.setEnabled(true);
                mQrcodeRefreshView.setText(R.string.member_qrcode_refresh);
            }
        }, 30000);
    }

    @OnClick(R.id.btn_left)
    public void back(){
        finish();
    }

    @OnClick(R.id.ads)
    public void openAds(){
        UIUtils.openAds(this, mAdvData,"");
    }

    @OnClick(R.id.btn_message)
    public void gotoMessage(){
        NaviJump.gotoMessageActivity(mContext);
    }

    @OnClick(R.id.activate)
    public void gotoActivate(){
        Intent intent = new Intent(mContext,TicketActivateActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message on this Handler, covering both
        // the repeating refresh and the button re-enable, so neither touches views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and resume reporting pair with the end and pause calls in onPause so Umeng
        // can time the visit.
        MobclickAgent.onPageStart("QrcodeActivity");
        MobclickAgent.onResume(this);

        // Ads are requested again on every resume, not only on first creation.
        loadAdv();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QrcodeActivity");
        MobclickAgent.onPause(this);
    }

}
