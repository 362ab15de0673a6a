/*
 * Runs a startup ad screen. It shows the GIF only when FileUtil.isExistGif() and
 * UserPersist.getNetTure() both return true; otherwise it moves on at once. GifUtils reports
 * through its callback whether the GIF could be shown, which either starts the countdown or moves
 * on. The countdown is a Runnable that mHandler reposts once a second until it reaches zero.
 * Skipping, opening the ad's detail screen and onDestroy all remove the pending Runnable, so only
 * one path ends up calling toNext. Returning from the detail screen also moves on.
 */
package com.dortatix.ticket.activity.activies.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.WrittingDetailsActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectCityTagActivity;
import com.dortatix.ticket.activity.interfaces.InterfaceGifFile;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.utils.FileUtil;
import com.dortatix.ticket.activity.utils.GifUtils;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.Utils;

/**
 * Startup ad screen. It shows a stored GIF with a countdown, then moves on to the first-run guide
 * (LandingActivity) or city selection.
 */
public class AdsActivity extends ForQuitBaseActivity {

    private AdsActivity mContext;
    @Bind(R.id.img)
    ImageView mImageView;
    @Bind(R.id.timecount)
    TextView mTimeCountView;

    /**
     * Created in onCreate on the main thread, so the countdown Runnable touches the views on that
     * thread.
     */
    private Handler mHandler;
    /**
     * Seconds left on the countdown. Starting at 3, the display shows 2, 1 and then 0 at about
     * three seconds, at which point toNext runs.
     */
    private int timecount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ads);
        ButterKnife.bind(this);

        mContext = this;
        mHandler = new Handler();

        if(FileUtil.isExistGif() && UserPersist.getNetTure()) {
            GifUtils.setGifSD(mContext, mImageView, "", 1, new InterfaceGifFile() {
                @Override
                public void setGifLisnter(boolean flag) {
                    // A false flag means the GIF could not be shown, so the screen moves on at
                    // once without counting down.
                    if (!flag) {
                        toNext();
                    } else {
                        timeRefresh();
                    }
                }
            });
        }else{
            toNext();
        }
    }

    @OnClick(R.id.skip)
    public void gotoNext(){
        // The pending tick is removed first so the countdown cannot call toNext a second time
        // after the skip.
        mHandler.removeCallbacks(mHanlderCallBack);
        toNext();
    }

    @OnClick(R.id.img)
    public void gotoDetail(){
        LogUtil.e("点击事件==" + UserPersist.getStartAdvBean());
        // Does nothing when no start ad is stored.
        if(UserPersist.getStartAdvBean() != null){
            gotoMerOrWritDetailIdTag(AdsActivity.this,
                    UserPersist.getStartAdvBean().content_id,
                    UserPersist.getStartAdvBean().csmlable,
                    UserPersist.getStartAdvBean().taglable,
                    UserPersist.getStartAdvBean().content_type,
                    "");
        }
    }

    public void toNext(){
        // Both branches finish this activity, so back navigation does not return to the ad.
        if(UserPersist.getStartInto()){
            Intent intent = new Intent(mContext, LandingActivity.class);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(mContext, SelectCityTagActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private Runnable mHanlderCallBack = new Runnable() {
        @Override
        public void run() {
            // Decrements first and then displays, so the first visible update after one second is
            // 2, not 3.
            timecount--;
            mTimeCountView.setText("" + timecount);
            if(timecount != 0) {
                timeRefresh();
            }else{
                toNext();
            }
        }
    };

    public void timeRefresh(){
        mHandler.postDelayed(mHanlderCallBack, 1000);
    }

    /**
     * Launches a detail screen only for a non-empty id with rtype "1" (writing details) or "0"
     * (merchant details). Any other case does nothing, and the countdown keeps running. After a
     * launch the countdown is stopped, so the ad screen waits for the result instead of moving on
     * in the background.
     */
    public void gotoMerOrWritDetailIdTag(Context mContext, String id, String consumeTag,String textTag, String rtype,String channelId) {
        if(Utils.notEmpty(id)) {
            if (Utils.notEmpty(rtype) && rtype.equals("1")) {
                Intent intent = new Intent(mContext, WrittingDetailsActivity.class);
                intent.putExtra("merchant_id", id);
                if(consumeTag != null) {
                    intent.putExtra("merchant_sumtag", consumeTag);
                }
                if(textTag != null) {
                    intent.putExtra("merchant_txttag", textTag);
                }
                intent.putExtra("merchant_distance", "");
                intent.putExtra("channelId", channelId);
                // Request code 0 is the one onActivityResult checks before moving on.
                startActivityForResult(intent, 0);
                mHandler.removeCallbacks(mHanlderCallBack);

            } else if (Utils.notEmpty(rtype) && rtype.equals("0")) {
                Intent intent = new Intent(mContext, MerchantDetailsActivity.class);
                intent.putExtra("merchant_id", id);
                if(consumeTag != null) {
                    intent.putExtra("merchant_sumtag", consumeTag);
                }
                if(textTag != null) {
                    intent.putExtra("merchant_txttag", textTag);
                }
                intent.putExtra("merchant_distance", "");
                intent.putExtra("channelId", channelId);
                startActivityForResult(intent, 0);
                mHandler.removeCallbacks(mHanlderCallBack);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 0, whatever the result code or data, leads on to toNext.
        switch (requestCode){
            case 0:
                toNext();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AdsActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so that the Runnable cannot call toNext after the activity is
        // destroyed.
        mHandler.removeCallbacks(mHanlderCallBack);
        super.onDestroy();
    }
}
