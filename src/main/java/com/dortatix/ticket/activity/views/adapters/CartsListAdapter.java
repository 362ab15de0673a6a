/*
 * Shows the goods in a shopping cart, one row each, and keeps a parallel list of selection flags
 * that the hosting screen reads through getSelectedList. Callers set the goods with setData and
 * then rebuild the flags with refreshSelectedList, because getView reads one flag per position.
 * One click listener serves the select icon and the plus and minus buttons. The icon toggles its
 * flag, while plus and minus send a new quantity to ShoppingService and report the result through
 * the two result callbacks and the optional AdapterCallBack.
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
import com.dortatix.ticket.activity.activies.shopping.ShoppingCartsActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.CartsGoods;
import com.dortatix.ticket.activity.models.pojo.GiveGoods;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.ShoppingService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.GiveGoodsView;

import java.util.ArrayList;
import java.util.List;

public class CartsListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private User mUser;
    private List<CartsGoods> mGoodsList;

    /**
     * Holds one flag per goods item, at the same index as the goods list. selectAll, clearAll and
     * the icon click keep its length, and refreshSelectedList resets it to one false per item.
     */
    private List<Boolean> selectedList = new ArrayList<Boolean>();
    public CartsListAdapter(Context context, User user) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    public void setData(List<CartsGoods> GoodsList) {
        mGoodsList = GoodsList;
        notifyDataSetChanged();
    }

    public void refreshSelectedList() {
        selectedList.clear();
        if (mGoodsList != null)
            for (CartsGoods goods : mGoodsList) {
                selectedList.add(false);
            }
        notifyDataSetChanged();
    }

    public List<Boolean> getSelectedList() {
        return selectedList;
    }

    /**
     * Returns true when every flag is true, and also when there are no flags at all. The loop
     * stops at the first false.
     */
    public boolean isAllSelected(){
        boolean isAllSelected = true;
        if (selectedList.size() > 0) {
            for (int i = 0 ; i < selectedList.size() ; i++) {
                Boolean item = selectedList.get(i);
                if (!item) {
                    isAllSelected = false;
                    break;
                }
            }
        }

        return isAllSelected;
    }

    /**
     * Toggles the flags as a group: if every flag is set, all become false; otherwise all become
     * true. For example, [true, false, true] becomes [true, true, true], and a second call gives
     * [false, false, false]. The length is read before clearing so that the same number of flags
     * is rebuilt.
     */
    public void selectAll() {
        if (selectedList.size() > 0) {
            int count =  selectedList.size();
            boolean isAllSelected = isAllSelected();
            selectedList.clear();
            for (int i = 0 ; i < count ; i++) {
                if (isAllSelected) {
                    selectedList.add(false);
                } else {
                    selectedList.add(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearAll(){
        if (selectedList.size() > 0) {
            int count =  selectedList.size();
            selectedList.clear();
            for (int i = 0 ; i < count ; i++) {
                selectedList.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mGoodsList == null) ? 0:mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mGoodsList == null) ? null:mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_carts_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CartsGoods goods = (CartsGoods) getItem(position);
        if (goods != null) {
            // Throws if the flag list is shorter than the goods list, which happens when setData
            // is not followed by refreshSelectedList.
            holder.iconView.setSelected(selectedList.get(position));
            holder.iconView.setTag(position);
            holder.iconView.setOnClickListener(listener);

            holder.imgView.setTag(goods.smallImg);
            MyProjectApi.getInstance().diaplayImage(goods.smallImg, holder.imgView, 200, 200);
            holder.nameView.setText(goods.goodsName);
            holder.detailsView.setText(goods.gdescription);
            holder.priceView.setText("￥" + goods.memberPrive);
            holder.amountView.setText(goods.ordercount);
            holder.plusView.setTag(position);
            holder.plusView.setOnClickListener(listener);
            holder.minusView.setTag(position);
            holder.minusView.setOnClickListener(listener);

            // Status "0" shows the status label, draws the price in the normal color and hides the
            // select icon while keeping its space. Any other status, including null, hides the
            // label, draws the price red and shows the icon.
            if ("0".equals(goods.status)) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.priceView.setTextColor(mContext.getResources().getColor(R.color.normal));
                holder.iconView.setVisibility(View.INVISIBLE);
            } else {
                holder.statusView.setVisibility(View.GONE);
                holder.priceView.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.iconView.setVisibility(View.VISIBLE);
            }

            // A recycled row still holds the gift views of the item it showed before, so they are
            // removed before this item's gifts are added.
            holder.giveGoodsLayout.removeAllViews();
            if (goods.giveGoods != null) {
                for (GiveGoods giveGoods : goods.giveGoods) {
                    GiveGoodsView view = new GiveGoodsView(mContext);
                    view.setData(giveGoods);
                    holder.giveGoodsLayout.addView(view);
                }
            }

            // The gift container is shown only when at least one gift view was added, so an empty
            // or null gift list hides it.
            if (holder.giveGoodsLayout.getChildCount() > 0) {
                holder.giveGoodsContainer.setVisibility(View.VISIBLE);
            } else {
                holder.giveGoodsContainer.setVisibility(View.GONE);
            }

        }

        convertView.setEnabled(false);
        return convertView;
    }

    View.OnClickListener listener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // The position comes from the clicked view's tag, set in getView. When Utils.notEmpty
            // rejects ordercount, the count stays 0.
            int position = (Integer) v.getTag();
            CartsGoods goods = (CartsGoods) getItem(position);
            int count = 0;
            if (Utils.notEmpty(goods.ordercount)) {
                count = Integer.parseInt(goods.ordercount);
            }
            switch (v.getId()) {
                case R.id.icon:
                    // Removing and reinserting at the same index replaces the flag in place, so
                    // the flag list keeps its length and order. The view's own selected state
                    // decides the new value.
                    selectedList.remove(position);
                    if (v.isSelected()) {
                        selectedList.add(position, false);
                        v.setSelected(false);
                    } else {
                        selectedList.add(position, true);
                        v.setSelected(true);
                    }

                    if (mCallback != null) {
                        mCallback.onSelectionClick();
                    }
                    break;

                case R.id.minus:
                    // Counts of 1 or less send nothing, so the quantity is never lowered below 1
                    // here. From 3, the request asks for 2.
                    if (count > 1) {
                        count--;
                        DialogUtil.showProgressDialog(mContext);
                        ShoppingService.getInstance().editShoppingCar(goods.CartID,""+count, callbackMinus);
                    }
                    break;

                case R.id.plus:
                    // From an ordercount of "3", the request asks for "4". The amount shown in the
                    // row is not changed here.
                    count++;
                    DialogUtil.showProgressDialog(mContext);
                    ShoppingService.getInstance().editShoppingCar(goods.CartID, ""+count, callbackPlus);
                    break;
            }

            // Runs after every click on the three views, whichever branch was taken and whether or
            // not a request was sent.
            if (mCallback != null) {
                mCallback.showTotalPrice();
            }
        }
    };

    /**
     * Handles the plus request. It first closes the progress dialog opened in onClick. On success
     * it shows a toast and passes the model to the screen; on failure it shows the error text
     * followed by the server's resultMsg.
     */
    private ModelBase.OnResult callbackPlus = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                MyToast.show("添加成功");
                if (mCallback != null) {
                    mCallback.editShoppingCarSuccess(model);
                }
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    /**
     * Handles the minus request the same way as callbackPlus, with its own success toast.
     */
    private ModelBase.OnResult callbackMinus = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                MyToast.show("移除成功");
                if (mCallback != null) {
                    mCallback.editShoppingCarSuccess(model);
                }
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    /**
     * Optional. Every use is null-checked, so without it clicks still toggle flags and send
     * requests, but nothing reaches the screen.
     */
    private ShoppingCartsActivity.AdapterCallBack mCallback;
    public void setAdapterCallBack(ShoppingCartsActivity.AdapterCallBack adapterCallBack) {
        mCallback = adapterCallBack;
    }


    static class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.icon)
        ImageView iconView;
        @Bind(R.id.image)
        ImageView imgView;
        @Bind(R.id.name)
        TextView nameView;
        @Bind(R.id.price)
        TextView priceView;
        @Bind(R.id.details)
        TextView detailsView;
        @Bind(R.id.amount)
        TextView amountView;
        @Bind(R.id.plus)
        ImageView plusView;
        @Bind(R.id.minus)
        ImageView minusView;
        @Bind(R.id.status)
        TextView statusView;
        @Bind(R.id.layout_givegoods)
        LinearLayout giveGoodsLayout;
        @Bind(R.id.container_givegoods)
        RelativeLayout giveGoodsContainer;
    }
}
