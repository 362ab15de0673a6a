/*
 * Shows one VIP entry's image for a signed-in user. onCreate checks the persisted user, then reads
 * the VipData passed under "vipdata", which VIPListActivity sets when an item is tapped. If the
 * entry has a shop_pri value, onCreate asks MyProjectApi to load that image into the image view. A
 * missing user closes the screen with an error toast.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.models.pojo.VipData;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class VIPDetailsActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.image)
    ImageView mImageView;

    private User mUser;
    private VipData mVipData;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_detail);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        if(mUser != null && Utils.notEmpty(mUser.uid)) {
            // A missing extra or an empty shop_pri is not treated as an error: the title bar is
            // still set up and the image view is left as laid out.
            mVipData = (VipData) getIntent().getSerializableExtra("vipdata");
            // 显示图片
            if(mVipData != null && Utils.notEmpty(mVipData.shop_pri)) {
                // The view is tagged with the same shop_pri value that is passed to diaplayImage,
                // along with the width from Utils.getScreenWidth and 0 as the last argument.
                mImageView.setTag(mVipData.shop_pri);
                MyProjectApi.getInstance().diaplayImage(mVipData.shop_pri,
                        mImageView,
                        Utils.getScreenWidth(mContext), 0);
            }

            initTitleBar();
        }else {
            MyToast.show(R.string.error_message_erroruser);
            finish();
        }
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_vip_details);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
