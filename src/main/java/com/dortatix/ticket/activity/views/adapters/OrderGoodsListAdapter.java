/*
 * Shows the goods of an order as read-only rows in an AdapterView. setData stores the list and
 * triggers a redraw, and getCount and getItem read that list, treating null as empty. getView
 * reuses or inflates a row, binds it through ViewHolder, then fills the image, name, description,
 * price, quantity and any gift items. Rows are disabled so they cannot be selected.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.CartsGoods;
import com.dortatix.ticket.activity.models.pojo.GiveGoods;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.views.widgets.GiveGoodsView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 订单商品列表数据Adapter适配
 *
 */
public class OrderGoodsListAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so later changes to it show only after
     * notifyDataSetChanged.
     */
    private List<CartsGoods> mGoodsList;
    private LayoutInflater mInflater;
    private Context mContext;
    private User mUser;

    private List<Boolean> selectedList = new ArrayList<Boolean>();

    public OrderGoodsListAdapter(Context context, User user) {
        super();
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    public void setData(List<CartsGoods> GoodsList) {
        mGoodsList = GoodsList;

        // The flags are cleared first so that they match the new list in size; a null list leaves
        // them empty, matching a getCount of 0.
        selectedList.clear();
        if (mGoodsList != null) {
            for (CartsGoods goods : mGoodsList) {
                selectedList.add(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be below getCount, or List.get throws.
        return mGoodsList == null ? null : mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so one is inflated and its
        // holder stored as the tag; recycled rows give back that same holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_order_goods_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CartsGoods goods = (CartsGoods)getItem(position);
        if (goods != null) {
            holder.imgView.setTag(goods.smallImg);
            MyProjectApi.getInstance().diaplayImage(goods.smallImg, holder.imgView, 0 , 0);
            holder.nameView.setText(goods.goodsName);
            holder.detailsView.setText(goods.gdescription);
            // The price is the yuan sign followed by memberPrive exactly as stored, so 12.5 shows
            // as ￥12.5 with no number formatting.
            holder.priceView.setText("￥" + goods.memberPrive);
            // 购买数量 orderCount
            holder.amountView.setText("购买数量: " + goods.ordercount);

            // A recycled row still holds the gift views of the goods it showed before, so they are
            // removed before new ones are added.
            holder.giveGoodsLayout.removeAllViews();
            if (goods.giveGoods != null) {
                for (GiveGoods giveGoods : goods.giveGoods) {
                    GiveGoodsView giveGoodsView = new GiveGoodsView(mContext);
                    giveGoodsView.setData(giveGoods);
                    holder.giveGoodsLayout.addView(giveGoodsView);
                }
            }
            // The gift container is shown only when at least one gift view was added; a null or
            // empty gift list hides it with GONE, so it takes no space.
            if (holder.giveGoodsLayout.getChildCount() > 0) {
                holder.giveGoodsContainer.setVisibility(View.VISIBLE);
            } else {
                holder.giveGoodsContainer.setVisibility(View.GONE);
            }
        }

        // Item无法被选中
        convertView.setEnabled(false);

        return convertView;
    }

    /**
     * Holds the row's widgets once they are bound, so getView does not search the row again each
     * time it is reused.
     */
    static class ViewHolder {
        @Bind(R.id.image) ImageView imgView;
        @Bind(R.id.name) TextView nameView;
        @Bind(R.id.price) TextView priceView;
        @Bind(R.id.details) TextView detailsView;
        @Bind(R.id.amount) TextView amountView;
        @Bind(R.id.layout_givegoods)LinearLayout giveGoodsLayout;
        @Bind(R.id.container_givegoods)RelativeLayout giveGoodsContainer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
