/*
 * Shows promotional activities as rows with a time, image, title and content, and handles taps on
 * them. getView fills each row and tags its image, content and details views with the row
 * position. The shared listener reads that position back, looks up the activity and acts according
 * to the view id. A tap on the image or the details area opens ShoppingListActivity for that
 * activity, and a tap on the content switches it between one line and the full text.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.shopping.ShoppingListActivity;
import com.dortatix.ticket.activity.models.pojo.GoodsActivity;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.List;

/**
 *
 * 促销活动列表Adapter适配
 *
 */
public class ShoppingActivityListAdapter extends BaseAdapter {

    private List<GoodsActivity> mGoodsActivityList;
    private LayoutInflater mInflater;
    private Context mContext;
    private User mUser;

    public ShoppingActivityListAdapter(Context context, User user) {
        super();
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    public void setData(List<GoodsActivity> goodsList) {
        mGoodsActivityList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGoodsActivityList == null ? 0 : mGoodsActivityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsActivityList == null ? null : mGoodsActivityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_activity_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GoodsActivity goodsActivity = (GoodsActivity)getItem(position);
        if (goodsActivity != null) {
            // The plain tag already holds the image URL, so the position goes under the separate
            // tag_activity_list_image_position key.
            holder.imgView.setTag(goodsActivity.imgUrl);
            holder.imgView.setTag(R.id.tag_activity_list_image_position, position);
            holder.imgView.setOnClickListener(listener);
            MyProjectApi.getInstance().diaplayImage(goodsActivity.imgUrl, holder.imgView, 0 , 0);

            holder.timeView.setText(goodsActivity.created);
            holder.titleView.setText(goodsActivity.title);
            holder.contentView.setText(goodsActivity.content);

            // Positions are rewritten on each bind because a recycled row still carries the tags
            // of the item it showed before.
            holder.contentView.setTag(position);
            holder.contentView.setOnClickListener(listener);
            holder.detailsLayout.setTag(position);
            holder.detailsLayout.setOnClickListener(listener);
        }

        // Item无法被选中
        convertView.setEnabled(false);

        return convertView;
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // -1 marks a position that could not be read: a missing or non-Integer tag throws
            // inside the try, the exception is printed, and the click is ignored.
            int position = -1;
            try {
                // The image view is the only view whose plain tag is a URL string, so it alone
                // reads the keyed tag.
                if (v instanceof ImageView) {
                    position = (Integer) v.getTag(R.id.tag_activity_list_image_position);

                } else {
                    position = (Integer) v.getTag();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (position == -1) {
                return;
            }
            GoodsActivity goodsActivity = (GoodsActivity) getItem(position);

            // Dispatch is by view id, so only the three views wired in getView act; the image and
            // the details area open the same screen with the same extras.
            switch (v.getId()) {
                case R.id.image:
                    Intent intentImage = new Intent(mContext, ShoppingListActivity.class);
                    // The extras carry the activity id, its image URL and the title-bar text under
                    // string keys that ShoppingListActivity must read with the same names.
                    intentImage.putExtra("activityid", goodsActivity.aid);
                    intentImage.putExtra("activity_image_url", goodsActivity.imgUrl);
                    intentImage.putExtra("titlebar_title", mContext.getString(R.string.shopping_title_activity_goods));
                    mContext.startActivity(intentImage);
                    break;
                case R.id.content:
                    TextView view = (TextView)v;
                    // The choice depends on the current layout: text that spans two or more lines
                    // collapses to one, and single-line text expands. For example, a three-line
                    // description shrinks on the first tap and regrows on the next.
                    if (view.getLineCount() > 1) {
                        view.setSingleLine(true);
                    }else {
                        view.setSingleLine(false);
                    }
                    view.setText(goodsActivity.content);
                    break;

                case R.id.layout_details:
                    Intent intent = new Intent(mContext, ShoppingListActivity.class);
                    intent.putExtra("activityid", goodsActivity.aid);
                    intent.putExtra("activity_image_url", goodsActivity.imgUrl);
                    intent.putExtra("titlebar_title", mContext.getString(R.string.shopping_title_activity_goods));
                    mContext.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Caches the row's widgets so a recycled row is filled without looking them up again.
     */
    static class ViewHolder {
        @Bind(R.id.image) ImageView imgView;
        @Bind(R.id.time) TextView timeView;
        @Bind(R.id.title) TextView titleView;
        @Bind(R.id.content) TextView contentView;
        @Bind(R.id.layout_details) RelativeLayout detailsLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
