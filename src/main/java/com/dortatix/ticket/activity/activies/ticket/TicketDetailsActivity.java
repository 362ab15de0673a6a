/*
 * Shows one ticket handed over in the "ticket" Intent extra. onCreate binds the views, then
 * requires a logged-in user with a uid and a non-null ticket, finishing early with a toast
 * otherwise. initTitleBar and fillData run only after both checks, because both dereference
 * mTicket. fillData sets the name, builds one slide per Goods_AdImg URL for the top slider, and
 * stacks one full-width image per IntroductionImg URL in the detail layout. Tapping maplist passes
 * the same ticket on to TicketMerchantListActivity.
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Ticket;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.TopSlideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 门票详情
 * 
 */
public class TicketDetailsActivity extends BaseActivity {

    private Context mContext;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    @Bind(R.id.topview)
    TopSlideView mTopView;

    @Bind(R.id.name)
    TextView mTitleView;

    @Bind(R.id.imagedetail)
    ImageView mDetailImageView;
    @Bind(R.id.layout_imagedetail)
    LinearLayout mImagedetailLayout;

    private Ticket mTicket;
    private User mUser;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_ticket_details);
        // Must run before any @Bind field is touched; until then the view fields are null.
        ButterKnife.bind(this);

        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            // finish alone does not end onCreate, so the return keeps the rest of setup from
            // running for a rejected user.
            finish();
            return;
        }
        mTicket = (Ticket) getIntent().getSerializableExtra("ticket");
        if (mTicket == null) {
            // 有错误
            MyToast.show(R.string.error_message_null_goodsid);
            finish();
            return;
        }
        initTitleBar();
        fillData();

    }

    public void initTitleBar() {
        if (Utils.notEmpty(mTicket.goods_name)) {
            mTitlebar.setTitle(mTicket.goods_name);
        }
        else {
            mTitlebar.setTitle(mTicket.goods_name);
        }
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);

        mTitlebar.setRightBtnVisiable(View.INVISIBLE);

        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadImageViews() {
        if (mTicket.Goods_AdImg != null && mTicket.Goods_AdImg.length > 0) {
            List<View> views = new ArrayList<View>();
            for (int i = 0; i < mTicket.Goods_AdImg.length; i++) {
                ImageView imgView = new ImageView(this);
                // The tag holds the slide's index in Goods_AdImg, e.g. 0 for the first URL.
                imgView.setTag(Integer.valueOf(i));
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                MyProjectApi.getInstance().diaplayImage(mTicket.Goods_AdImg[i], imgView, 0, 0);
                views.add(imgView);
            }

            // Reached only when there is at least one URL; with a null or empty array,
            // fillViewFlipper is not called at all.
            mTopView.fillViewFlipper(views);
        }
    }

    private void loadDetailImageView() {
        if (mTicket.IntroductionImg != null && mTicket.IntroductionImg.length > 0) {

            // A single LayoutParams instance is shared by every detail image: full width, with
            // height following the image.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < mTicket.IntroductionImg.length; i++) {
                ImageView imgView = new ImageView(this);
                imgView.setTag(mTicket.IntroductionImg[i]);// 在Tag里存放URL
                imgView.setLayoutParams(params);

                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The screen width is passed as the first size argument to match the MATCH_PARENT
                // width. Views are appended in array order, so they stack top to bottom as listed.
                MyProjectApi.getInstance().diaplayImage(mTicket.IntroductionImg[i], imgView, Utils.getScreenWidth(this), 0);

                mImagedetailLayout.addView(imgView);
            }
        }
    }

    /**
     * 填充数据
     */

    public void fillData() {
        mTitleView.setText(mTicket.goods_name);

        loadImageViews();
        loadDetailImageView();

    }

    @OnClick(R.id.maplist)
    public void gotoMerchantListActivity() {
        Intent intent = new Intent(mContext, TicketMerchantListActivity.class);
        // The merchant list reads the same "ticket" key and finishes itself if the ticket's
        // merList is null or empty.
        intent.putExtra("ticket", mTicket);
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The activity sees every touch before any view does, so the top slider gets each event
        // even when a child view would consume it. The slider's return value is ignored and normal
        // dispatch still follows.
        mTopView.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

}
