/*
 * Feeds a ListView of search results from a list of BaseMerchantBean. setData swaps the list and
 * asks the list view to redraw; getCount and getItem read that list, and getView turns one bean
 * into one row. Each row layout carries six display blocks and six top markers, bound through
 * ViewHolder. getView shows only block 1, fills its image, title, distance and selling-point text
 * from the bean, and hides the rest. Inflated rows keep their holder in the view tag and are
 * reused by later getView calls.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.BaseMerchantBean;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;

import java.util.List;

/**
 * Description: 搜索
 */
public class ItemSearchListAdapter extends BaseAdapter {

    /**
     * Null until setData is called; getCount then reports 0, so no rows are drawn.
     */
    private List<BaseMerchantBean> mList;

    private Context mContext;

    private LayoutInflater mInflater;

    public ItemSearchListAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, and notifyDataSetChanged makes the list view re-read the
     * count and the rows. Passing null empties the list.
     */
    public void setData(List<BaseMerchantBean> dataList) {
        this.mList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mList ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when setData changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse. The holder and the image
        // height changes are made once per inflated row and stay with it when the row is recycled.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_recommend_list, parent, false);
            holder = new ViewHolder(convertView);
            UIUtils.setListImageHeight(mContext, holder.imgView1);
            UIUtils.setListImageHeightBig(mContext, holder.imgView6);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All six top markers are hidden on every call, whether the row is new or reused.
        holder.top_1.setVisibility(View.GONE);
        holder.top_2.setVisibility(View.GONE);
        holder.top_3.setVisibility(View.GONE);
        holder.top_4.setVisibility(View.GONE);
        holder.top_5.setVisibility(View.GONE);
        holder.top_6.setVisibility(View.GONE);

        BaseMerchantBean data = (BaseMerchantBean) getItem(position);

        // The time text of block 1 is hidden for every item.
        holder.time_ago1.setVisibility(View.GONE);

        if (null != data) {
            // Only block 1 is shown. Blocks 2 to 6 are hidden on each bind, so a reused row never
            // shows them.
            holder.lin_item1.setVisibility(View.VISIBLE);
            holder.lin_item2.setVisibility(View.GONE);
            holder.lin_item3.setVisibility(View.GONE);
            holder.lin_item4.setVisibility(View.GONE);
            holder.lin_item5.setVisibility(View.GONE);
            holder.lin_item6.setVisibility(View.GONE);

            if (data.imageUrl != null) {
                // The URL is stored as the image's tag before the load is started through
                // MyProjectApi.
                holder.imgView1.setTag(data.imageUrl);
                //图片显示
                MyProjectApi.getInstance().diaplayImageSearch(data.imageUrl, holder.imgView1, 0, 0);
            } else {
                // Without a URL the default image is set, which also replaces any image left from
                // a reused row.
                holder.imgView1.setImageResource(R.mipmap.img_default_bigger);
            }

            if (Utils.notEmpty(data.title)) {
                holder.nameView1.setText(data.title);
            } else {
                // An empty title clears the text rather than leaving the previous row's name.
                holder.nameView1.setText("");
            }
            if (Utils.notEmpty(data.distance)) {
                holder.distanceView1.setText(data.distance);
                holder.distanceView1.setVisibility(View.VISIBLE);
            } else {
                // Distance and selling point are hidden when empty, and are shown again when a
                // later item has them.
                holder.distanceView1.setVisibility(View.GONE);
            }

            if (Utils.notEmpty(data.salePoint)) {
                holder.tag1View1.setText(data.salePoint);
                holder.tag1View1.setVisibility(View.VISIBLE);
            } else {
                holder.tag1View1.setVisibility(View.GONE);
            }
        }

        // The row view is disabled on every bind, whether new or reused.
        convertView.setEnabled(false);
        return convertView;
    }

    /**
     * Fields are package-private so that ItemSearchListAdapter$ViewHolder$$ViewBinder can assign
     * them. The constructor's ButterKnife.bind fills all of them from the row view and throws if
     * the layout lacks any bound id.
     */
    class ViewHolder {
        @Bind(R.id.lin_item_1) LinearLayout lin_item1;
        @Bind(R.id.image_1) ImageView imgView1;
        @Bind(R.id.name_1) TextView nameView1;
        @Bind(R.id.distance_1) TextView distanceView1;
        @Bind(R.id.tag1_1) TextView tag1View1;
        @Bind(R.id.time_ago_1) TextView time_ago1;

        @Bind(R.id.lin_item_2) LinearLayout lin_item2;
        @Bind(R.id.image_2_first) RoundImageView imgView2_first;
        @Bind(R.id.image_2_secend) RoundImageView imgView2_second;
        @Bind(R.id.image_2_third) RoundImageView imgView2_third;
        @Bind(R.id.name_2) TextView nameView2;
        @Bind(R.id.distance_2) TextView distanceView2;
        @Bind(R.id.tag1_2) TextView tag1View2;
        @Bind(R.id.time_ago_2) TextView time_ago2;

        @Bind(R.id.lin_item_3) LinearLayout lin_item3;
        @Bind(R.id.name_3) TextView nameView3;
        @Bind(R.id.distance_3) TextView distanceView3;
        @Bind(R.id.tag1_3) TextView tag1View3;
        @Bind(R.id.time_ago_3) TextView time_ago3;

        @Bind(R.id.lin_item_4) LinearLayout lin_item4;
        @Bind(R.id.image_4) RoundImageView imgView4;
        @Bind(R.id.name_4) TextView nameView4;
        @Bind(R.id.distance_4) TextView distanceView4;
        @Bind(R.id.tag1_4) TextView tag1View4;
        @Bind(R.id.time_ago_4) TextView time_ago4;

        @Bind(R.id.lin_item_5) LinearLayout lin_item5;
        @Bind(R.id.image_5) RoundImageView imgView5;
        @Bind(R.id.name_5) TextView nameView5;
        @Bind(R.id.distance_5) TextView distanceView5;
        @Bind(R.id.tag1_5) TextView tag1View5;
        @Bind(R.id.time_ago_5) TextView time_ago5;

        @Bind(R.id.lin_item_6) LinearLayout lin_item6;
        @Bind(R.id.image_6) ImageView imgView6;
        @Bind(R.id.name_6) TextView nameView6;
        @Bind(R.id.distance_6) TextView distanceView6;
        @Bind(R.id.tag1_6) TextView tag1View6;
        @Bind(R.id.time_ago_6) TextView time_ago6;

        @Bind(R.id.top_1) TextView top_1;
        @Bind(R.id.top_2) TextView top_2;
        @Bind(R.id.top_3) TextView top_3;
        @Bind(R.id.top_4) TextView top_4;
        @Bind(R.id.top_5) TextView top_5;
        @Bind(R.id.top_6) TextView top_6;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
