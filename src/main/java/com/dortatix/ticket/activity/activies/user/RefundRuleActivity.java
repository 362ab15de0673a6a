/*
 * Shows the refund rules as a single image. onCreate looks up the title bar and image view, sets
 * up the title bar, then asks AboutService for about-us data. The callback displays the image at
 * returnCap scaled to the screen width, or a default picture when the data or that field is null.
 * The view lookups must run before initTitleBar and initData, because both use the fields the
 * lookups set.
 */
package com.dortatix.ticket.activity.activies.user;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.models.AboutUsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.AboutService;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class RefundRuleActivity extends ForQuitBaseActivity {

    private ImageView tv_content;
    private TitleBarView titebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_refund_rule);
        initView();
        initTitleBar();
        initData();
    }

    private void initData() {
        AboutService.getInstance().getAboutUs(callback);
    }

    /**
     * A result whose data or returnCap is null shows R.mipmap.img_default instead. Otherwise the
     * image loads at the full screen width, with 0 as the last argument.
     */
    private ModelBase.OnResult callback=new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            AboutUsModel aboutUsModel= (AboutUsModel) model;
            if(aboutUsModel.getData()!=null&&aboutUsModel.getData().getReturnCap()!=null) {
                MyProjectApi.getInstance().diaplayImage(aboutUsModel.getData().getReturnCap(), tv_content, Utils.getScreenWidth(RefundRuleActivity.this),0);
            }else{
                tv_content.setImageResource(R.mipmap.img_default);
            }
        }
    };
    /**
     * The left button finishes the screen. The right one is hidden with GONE, so it takes no
     * layout space.
     */
    private void initTitleBar() {
        titebar.setTitle("退款规则");
        titebar.setLeftBtnVisiable(View.VISIBLE);
        titebar.setRightBtnVisiable(View.GONE);
        titebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both ids must exist in activity_refund_rule; the casts assume a TitleBarView and an
     * ImageView.
     */
    private void initView() {
        titebar = (TitleBarView) findViewById(R.id.titebar);
        tv_content = (ImageView) findViewById(R.id.tv_content);
    }

    /**
     * Page tracking under RefundRuleActivity; onPause ends the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RefundRuleActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RefundRuleActivity");
        MobclickAgent.onPause(this);
    }
}
