/*
 * Shows a list of VIP shops in a list view, one recycled row per item, each with the shop's
 * picture and name. setData swaps the list and redraws. getView reuses the holder kept in a
 * recycled row's tag, so each row's views are looked up only once.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.models.pojo.VipData;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.List;

public class VipListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<VipData> mVipList;

    private Context mContext;
    private User mUser;
    public VipListAdapter(Context context, User user) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    /**
     * A null list is allowed: getCount then returns 0 and getItem returns null.
     */
    public void setData(List<VipData> vipList) {
        mVipList = vipList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mVipList == null ? 0 : mVipList.size();
    }

    @Override
    public Object getItem(int position) {
        return mVipList == null ? null : mVipList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row brings its holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_vip_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VipData data = (VipData) getItem(position);
        if (data != null) {
            // Stores the picture value on the image view, then asks MyProjectApi to display that
            // picture into the same view.
            holder.imgView.setTag(data.shop_pic);
            MyProjectApi.getInstance().diaplayImage(data.shop_pic, holder.imgView, 0, 0);
            holder.nameView.setText(data.shop_name);
        }
        // The row is marked disabled whether or not an item was found for the position.
        convertView.setEnabled(false);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView imgView;
        @Bind(R.id.name)
        TextView nameView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
