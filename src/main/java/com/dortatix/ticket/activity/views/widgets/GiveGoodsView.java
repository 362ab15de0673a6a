/*
 * Shows one item line of type "0" or "1": a tag, a name and an optional amount, all filled by
 * setData. The layout is chosen when the view is built, with a separate one used inside
 * ShoppingDetailsActivity. Tapping the name opens that goods' details only for a type "0" item
 * that has an id.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.shopping.ShoppingDetailsActivity;
import com.dortatix.ticket.activity.models.pojo.GiveGoods;
import com.dortatix.ticket.activity.utils.Utils;

public class GiveGoodsView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.layout_givegoods)
    RelativeLayout mLayoutGiveGoods;

    @Bind(R.id.givegoods_tag)
    TextView mTagView;

    @Bind(R.id.givegoods_name)
    TextView mNameView;

    @Bind(R.id.givegoods_amount)
    TextView mAmountView;

    private LinearLayout mLayout;

    private Context mContext;
    private LayoutInflater mInflater;

    private GiveGoods mGiveGoods;

    public GiveGoodsView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public GiveGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public GiveGoodsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public void initView() {
        // The context must be the ShoppingDetailsActivity itself for the alternate layout; a
        // wrapped context falls through to the default one.
        if (mContext instanceof ShoppingDetailsActivity) {
            mLayout = (LinearLayout) mInflater.inflate(R.layout.view_givegoods_shoppingdetail, this);
        } else {
            mLayout = (LinearLayout) mInflater.inflate(R.layout.view_givegoods, this);
        }

        // Binding fills the four @Bind fields, which the listener setup below and setData need.
        ButterKnife.bind(this, mLayout);

        // The whole row gets this listener too, but only the name id has a case in onClick.
        mLayoutGiveGoods.setOnClickListener(this);
        mNameView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.givegoods_name:
                // Navigation needs data to be set, a non-empty id and type "0"; type "1" items and
                // taps before setData do nothing.
                if (null != mGiveGoods && Utils.notEmpty(mGiveGoods.gId) && "0".equals(mGiveGoods.gType)) {
                    Intent intent = new Intent(mContext, ShoppingDetailsActivity.class);
                    intent.putExtra("goodsid", mGiveGoods.gId);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    public void setData(GiveGoods giveGoods) {
        // A null argument is ignored, and any earlier data stays.
        if (null != giveGoods) {
            mGiveGoods = giveGoods;
            // Any type other than "0" or "1" leaves the tag text as it was.
            if ("0".equals(giveGoods.gType)) {
                mTagView.setText("[赠品]");
            } else if ("1".equals(giveGoods.gType)) {
                mTagView.setText("[红包]");
            }

            mNameView.setText(giveGoods.gName);

            // An empty amount leaves the previous amount text in place.
            if (Utils.notEmpty(giveGoods.amount)) {
                mAmountView.setText("× " + giveGoods.amount);
            }

        }
    }

    public void hideAmountView() {
        mAmountView.setVisibility(GONE);
    }
}
