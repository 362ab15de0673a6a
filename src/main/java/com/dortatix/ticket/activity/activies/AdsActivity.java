/*
 * Shows a splash ad with a countdown, then opens the landing screen on first launch or the login
 * screen otherwise. onCreate loads the image from the intent extra and starts a one-second Handler
 * loop. Each tick lowers timecount and posts itself again until the count reaches zero, and then
 * toNext starts the next activity and finishes this one. Skipping and onDestroy both remove the
 * pending tick, so no stale callback fires after leaving.
 */
package com.dortatix.ticket.activity.activies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.user.LoginActivity;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

public class AdsActivity extends Activity {
    @Bind(R.id.img)
    ImageView mImageView;
    @Bind(R.id.timecount)
    TextView mTimeCountView;

    private Handler mHandler;

    /**
     * Seconds left. Starting at 3, the ticks show 2, 1 and 0, and the tick that reaches 0 calls
     * toNext, so the ad stays about three seconds.
     */
    private int timecount = 3;

    private AdsActivity mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_ads);

        ButterKnife.bind(this);

        mContext = this;

        String mAppAdUrl = getIntent().getStringExtra("activity_app_image_url");

        //如果有广告图片链接 则显示图片 否则直接跳转
        if (Utils.notEmpty(mAppAdUrl)) {
            MyProjectApi.getInstance().diaplayImage(mAppAdUrl, mImageView, 0, 0);

            mHandler = new Handler();

            timeRefresh();
        } else {
            // Without an ad URL no Handler is created and the screen moves on at once.
            toNext();
        }
    }

    /**
     * 跳过广告
     */
    @OnClick(R.id.skip)
    public void gotoNext() {
        mHandler.removeCallbacks(mHanlderCallBack);

        toNext();
    }

    /**
     * 判断下一步的操作
     */
    public void toNext() {
        Intent intent;
        // The first-launch flag is cleared before the landing screen starts, so the landing screen
        // appears only on the first launch.
        if (UserPersist.isFirstLanding()) {
            //执行启动页
            //同时更改首次启动参数
            UserPersist.finishedFirstLanding();

            intent = new Intent(mContext, LandingActivity.class);
            startActivity(intent);

            this.finish();

        } else {
            //直接登录
            intent = new Intent(mContext, LoginActivity.class);

            startActivity(intent);
            this.finish();
        }
    }

    private Runnable mHanlderCallBack = new Runnable() {
        @Override
        public void run() {
            timecount--;
            mTimeCountView.setText("" + timecount);
            if (timecount == 0) {
                toNext();

            } else {
                timeRefresh();
            }
        }
    };

    public void timeRefresh() {
        mHandler.postDelayed(mHanlderCallBack, 1000);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mHanlderCallBack);
        }
        super.onDestroy();
    }
}
