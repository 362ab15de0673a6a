/*
 * Shows one merchant cashback card: an image, the merchant name, and a cashback ratio with its
 * label, all taken from a MerchantCashback. The constructor that takes data stores the model
 * before initView, so that fillData, called at the end of inflation and binding, can fill the
 * views. The two layout constructors leave the model null, and the card then keeps the layout's
 * own contents.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.MerchantCashback;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

public class RecommendCashbackAdsView extends LinearLayout {

    @Bind(R.id.image)
    ImageView imgView;
    @Bind(R.id.merchant)
    TextView merchantView;
    @Bind(R.id.cashbackcontent)
    TextView cashbackContentView;
    @Bind(R.id.cashbackcontent_label)
    TextView cashbackContentLabelView;

    private MerchantCashback mData;



    private LayoutInflater mInflater;
    private LinearLayout mLayout;
    private Context mContext;

    public RecommendCashbackAdsView(Context context, MerchantCashback data) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
        initView();
    }

    public RecommendCashbackAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public RecommendCashbackAdsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public void initView() {
        mLayout = (LinearLayout) mInflater.inflate(R.layout.view_recommend_cashback_ads, this);
        ButterKnife.bind(this, mLayout);
        fillData();
    }

    /**
     * Does nothing without data. The ratio text and its label are set only when returnRatio is
     * non-empty, so an empty ratio leaves whatever the layout already shows.
     */
    private void fillData() {
        if (mData == null) {
            return ;
        }
        imgView.setTag(mData.shopSmallpic);
        MyProjectApi.getInstance().diaplayImage(mData.shopSmallPic, imgView, 0, 0);
        merchantView.setText(mData.merchantCname);
        if (Utils.notEmpty(mData.returnRatio)) {
            // A ratio of "5" shows as "5%". A showType of "1" picks the "up to" cashback label,
            // and any other value picks the plain cashback label.
            cashbackContentView.setText(mData.returnRatio+"%");
            if ("1".equals(mData.showType)) {
                cashbackContentLabelView.setText("最高返现");
            } else {
                cashbackContentLabelView.setText("返现");
            }
        }
    }

}
