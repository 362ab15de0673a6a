/*
 * Shows a list of BaseMerchantBean records as item_distance rows, each with a picture, name, sale
 * point and distance, and reuses row views through a ViewdistanceHolder tag. setData swaps in a
 * new list and redraws; until it is called the adapter reports no rows.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.BaseMerchantBean;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;

import java.util.List;

public class ItemDistanceListAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
    private Context mContext;
	private List<BaseMerchantBean> mList;
	public ItemDistanceListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

    /**
     * Keeps the caller's list object and redraws; passing null empties the adapter.
     */
    public void setData(List<BaseMerchantBean> dataList){
        mList = dataList;
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		// With no list set yet the count is zero, so getView is never asked for a row.
		return mList == null? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewdistanceHolder viewHolder;
		// Inflating against the parent without attaching keeps the row root's layout params; the
		// holder tag lets reused rows skip the view lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_distance, parent, false);
            viewHolder = new ViewdistanceHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
            viewHolder = (ViewdistanceHolder) convertView.getTag();
		}
        BaseMerchantBean baseMerchantBean = mList.get(position);
        if(baseMerchantBean != null) {
            // Only a non-empty imageUrl is loaded; otherwise the local img_default_big image is
            // set, which also replaces a picture left on a recycled row.
            if (Utils.notEmpty(baseMerchantBean.imageUrl)) {
                MyProjectApi.getInstance().diaplayImage(baseMerchantBean.imageUrl, viewHolder.iv_pic, 0, 0);
            }else {
            viewHolder.iv_pic.setImageResource(R.mipmap.img_default_big);
            }

            // Missing or empty text is written as "" so a recycled row does not show the previous
            // merchant's name or sale point.
            if (Utils.notEmpty(baseMerchantBean.name)){
                viewHolder.title.setText(baseMerchantBean.name);
            } else {
                viewHolder.title.setText("");
            }

            if (Utils.notEmpty(baseMerchantBean.salePoint)) {
                viewHolder.saidpoint.setText(baseMerchantBean.salePoint);
            } else {
                viewHolder.saidpoint.setText("");
            }
            // Distance is made visible explicitly because a recycled row may have been hidden for
            // an earlier merchant with no distance; a row first bound with an empty distance stays
            // GONE until it is rebound to a merchant that has one.
            if(Utils.notEmpty(baseMerchantBean.distance)){
                viewHolder.distance.setText(baseMerchantBean.distance);
                viewHolder.distance.setVisibility(View.VISIBLE);
            }else {
                viewHolder.distance.setVisibility(View.GONE);
            }
        }
		return convertView;
	}
	/**
	 * Holds the four views of one row, found once when the row is inflated.
	 */
	class ViewdistanceHolder{

        private RoundImageView iv_pic;
        private TextView title;
        private TextView saidpoint;
        private TextView distance;


        public ViewdistanceHolder(View view) {
            iv_pic = (RoundImageView) view.findViewById(R.id.iv_pic);
            title = (TextView) view.findViewById(R.id.title);
            saidpoint = (TextView) view.findViewById(R.id.saidpoint);
            distance = (TextView) view.findViewById(R.id.distance);

        }
    }


}
