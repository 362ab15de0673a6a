/*
 * Renders the rows of the interest cancel-edit list. Each row has a checkbox, a picture, a title,
 * a selling point, a cashback badge and a coupon grid that is fetched from the service for that
 * row. Row tick flags and row ids live in two static maps keyed by list index, which are shared
 * with the activity through static getters. The activity fills and reads both maps, while getView
 * only reads the tick flag. setData swaps in the activity's list and redraws, and setScrollState
 * redraws once scrolling stops.
 */
package com.dortatix.ticket.activity.activies.interest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.InerestBean;
import com.dortatix.ticket.activity.models.InterestCouponModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.InterestService;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.GridInterestAdapter;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兴趣管理取消编辑Adapter
 */
public class InterestCancleAdapter extends BaseAdapter {
    private List<InerestBean> list = new ArrayList<InerestBean>();
    private Context context;//运行上下文
    private LayoutInflater inflater = null;//动态布局映射
    /**
     * Static, so every instance and the activity share one map. Each constructor call replaces it,
     * which drops any earlier selection.
     */
    private static HashMap<Integer, Boolean> isSelected;//Item被选中的状态
    /**
     * For each index, holds the row's id when the row is selected and "" otherwise. The activity
     * builds the delete request from it.
     */
    private static HashMap<Integer, String> isSelectedTag;

    /**
     * getView does not read this flag; setScrollState uses it to redraw when scrolling ends.
     */
    private boolean scrollState = false;

    public InterestCancleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        isSelected = new HashMap<Integer, Boolean>();
        isSelectedTag = new HashMap<Integer, String>();
    }

    /**
     * Redraws only when the list becomes idle, not while it is moving.
     */
    public void setScrollState(boolean isScrolling) {
        this.scrollState = isScrolling;
        if (!scrollState) {
            notifyDataSetChanged();
        }
    }

    /**
     * After setData, list is the activity's own list, so the count follows that list's size.
     */
    public int getCount() {
        return list.size();
    }

    public Object getItem(int i) {
        return list.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    /**
     * A recycled row reuses the holder stored in its view tag. Otherwise the layout is inflated,
     * and its child views are looked up once and cached.
     */
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_interest_edit, null);
            holder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);//是否选中
            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);//内容
            holder.title = (TextView) convertView.findViewById(R.id.title);//标题
            holder.iv_back_pic = (ImageView) convertView.findViewById(R.id.iv_back_pic);//图片
            holder.lins_cashback = (LinearLayout) convertView.findViewById(R.id.lins_cashback);
            holder.cashback_rio = (TextView) convertView.findViewById(R.id.cashback_rio);
            holder.tv_scale = (TextView) convertView.findViewById(R.id.tv_scale);
            holder.gv_coupon = (MyGridView) convertView.findViewById(R.id.gv_coupon);

            // The picture's height is set once, when the row is inflated.
            UIUtils.setListImageHeightFramlayout(context, holder.iv_back_pic);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InerestBean inerestBean = list.get(position);
        if (null != inerestBean) {
            // Without an image URL the default picture is shown.
            if (Utils.notEmpty(inerestBean.getImageUrl())) {
                MyProjectApi.getInstance().diaplayImage(inerestBean.getImageUrl(), holder.iv_back_pic, R.mipmap.img_default_bigger, 0, 0);
            } else {
                holder.iv_back_pic.setImageResource(R.mipmap.img_default_bigger);
            }
            if (Utils.notEmpty(inerestBean.getTitle())) {
                holder.title.setText(inerestBean.getTitle());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setText("");
                holder.title.setVisibility(View.GONE);
            }
            if (Utils.notEmpty(inerestBean.getSalePoint())) {
                holder.tv_tag.setText(inerestBean.getSalePoint());
                holder.tv_tag.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag.setText("");
                holder.tv_tag.setVisibility(View.GONE);
            }
            // The item id is stored on the grid so that the coupon callback can check that the row
            // still shows this item.
            holder.gv_coupon.setTag(inerestBean.getId());
            LogUtil.e("inerestBean.getId==" + inerestBean.getId());
            // A typeA of "0" shows a plain cashback badge and "1" a top-cashback badge, each as
            // zgfx followed by "%": a zgfx of "5" shows "5%". Any other typeA, or an empty zgfx,
            // hides the badge.
            if (Utils.notEmpty(inerestBean.getTypeA())) {
                if ("0".equals(inerestBean.getTypeA())) {
                    if (Utils.notEmpty(inerestBean.getZgfx())) {
                        holder.tv_scale.setText(inerestBean.getZgfx() + "%");
                        holder.lins_cashback.setBackgroundResource(R.mipmap.cash_common);
                        holder.cashback_rio.setText("返现");
                        holder.lins_cashback.setVisibility(View.VISIBLE);
                    } else {
                        holder.lins_cashback.setVisibility(View.GONE);
                    }
                } else if ("1".equals(inerestBean.getTypeA())) {
                    if (Utils.notEmpty(inerestBean.getZgfx())) {
                        holder.tv_scale.setText(inerestBean.getZgfx() + "%");
                        holder.lins_cashback.setBackgroundResource(R.mipmap.cashback_top);
                        holder.cashback_rio.setText("最高返现");
                        holder.lins_cashback.setVisibility(View.VISIBLE);
                    } else {
                        holder.lins_cashback.setVisibility(View.GONE);
                    }
                } else {
                    holder.lins_cashback.setVisibility(View.GONE);
                }
            } else {
                holder.lins_cashback.setVisibility(View.GONE);
            }
            //优惠券
            final ViewHolder finalHolder = holder;
            // A coupon request is sent every time a row is bound, including the rows that getView
            // builds for the activity's tick counts.
            InterestService.getInstance().getCoupon(context, inerestBean.getSaid(), new ModelBase.OnResult() {
                @Override
                public void OnListener(ModelBase m) {
                    if (m.isSuccess()) {
                        InterestCouponModel model = (InterestCouponModel) m;
                        if (model.getData() != null && model.getData().size() > 0) {
                            List<String> listvalue = new ArrayList<String>();
                            List<String> listcoupon = new ArrayList<String>();
                            // Only the first value in the response map's iteration order is used.
                            // It is split on commas into one grid cell per piece, so "a,b" gives
                            // two cells.
                            for (Map.Entry<String, String> pair : model.getData().entrySet()) {
                                listvalue.add(pair.getValue().toString());
                            }
                            if (listvalue != null && listvalue.size() > 0) {
                                String[] split = listvalue.get(0).split(",");
                                for (int i = 0; i < split.length; i++) {
                                    listcoupon.add(split[i]);
                                }
                                if (listcoupon != null && listcoupon.size() > 0) {
                                    // If the row was reused for another item while the request
                                    // ran, the coupon grid is left as it is rather than
                                    // showing this item's coupons.
                                    if (finalHolder.gv_coupon.getTag().equals(inerestBean.getId())) {
                                        GridInterestAdapter adapter = new GridInterestAdapter(listcoupon, context);
                                        finalHolder.gv_coupon.setAdapter(adapter);
                                        finalHolder.gv_coupon.setClickable(false);
                                        finalHolder.gv_coupon.setPressed(false);
                                        finalHolder.gv_coupon.setEnabled(false);
                                        finalHolder.gv_coupon.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else if (finalHolder.gv_coupon.getTag().equals(inerestBean.getId())) {
                            // When there are no coupons, or the request fails, the grid is emptied
                            // and hidden, but only if the row still shows this item.
                            GridInterestAdapter adapter = new GridInterestAdapter(null, context);
                            finalHolder.gv_coupon.setAdapter(adapter);
                            finalHolder.gv_coupon.setVisibility(View.GONE);
                        }
                    } else if (finalHolder.gv_coupon.getTag().equals(inerestBean.getId())) {
                        GridInterestAdapter adapter = new GridInterestAdapter(null, context);
                        finalHolder.gv_coupon.setAdapter(adapter);
                        finalHolder.gv_coupon.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The tick is restored from isSelected so that a recycled row does not keep the previous
        // item's tick. An entry must exist for every position, because unboxing a missing entry
        // throws.
        holder.item_cb.setChecked(getIsSelected().get(position));
        return convertView;
    }

    /**
     * Stored as the row's view tag; the activity reads item_cb from it when a row is clicked.
     */
    public static class ViewHolder {
        CheckBox item_cb;
        TextView tv_tag;
        TextView title;
        ImageView iv_back_pic;
        LinearLayout lins_cashback;
        TextView cashback_rio;
        TextView tv_scale;
        GridView gv_coupon;
    }

    /**
     * 获取Item选中的状态
     *
     * @return HashMap<Integer, Boolean>
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * 获取Item选中的标识
     *
     * @return HashMap<Integer, String>
     */
    public static HashMap<Integer, String> getIsSelectedTag() {
        return isSelectedTag;
    }

    /**
     * 设置Item的选中状态
     *
     * @param isSelected HashMap<Integer, Boolean>
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        // Replaces the shared map; a later constructor call replaces it again.
        InterestCancleAdapter.isSelected = isSelected;
    }

    /**
     * 设置Item的选中标识
     *
     * @param isSelectedTag HashMap<Integer, String>
     */
    public static void setIsSelectedTag(HashMap<Integer, String> isSelectedTag) {
        InterestCancleAdapter.isSelectedTag = isSelectedTag;
    }

    /**
     * 为适配器设置数据
     *
     * @param listAll List<InerestBean>
     */
    public void setData(List<InerestBean> listAll) {
        // Keeps a reference to the caller's list rather than a copy, so rows the activity adds
        // later appear once notifyDataSetChanged runs.
        list = listAll;
        notifyDataSetChanged();
    }

}
