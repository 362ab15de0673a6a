/*
 * Backs a list of Recommend records, showing each row as one of six layout groups inside a single
 * inflated row. setData stores the list and two flags, and notifyDataSetChanged makes the list
 * call getCount and getView again. getView reuses rows through a ViewHolder kept in the view's
 * tag, hides every group except the one picked by the record's template value, then fills that
 * group's image, name, distance, sale point, elapsed-time label and name color. The two flags
 * override each record's template as it is drawn, and until setData is called the list is empty.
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
import com.dortatix.ticket.activity.models.MapId;
import com.dortatix.ticket.activity.models.pojo.Recommend;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;

import java.util.List;

/**
 * Every row is built from the same layout, item_shopping_recommend_list. The groups lin_item1 to
 * lin_item6 are switched on and off per row, so a recycled row can serve any template.
 */
public class ShoppingItemListAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied. Callers that change this list afterward must call setData or
	 * notifyDataSetChanged for the rows to follow.
	 */
	private List<Recommend> mList;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * When set, every drawn record is forced to template "1"; isRecommend forces "4". Both are
	 * applied in getView, which writes the value into the record itself.
	 */
	private boolean isHot;
	private boolean isRecommend;

	/**
	 * 构造函数
	 */
	public ShoppingItemListAdapter(Context context) {
		// The inflater and context both come from the constructor argument; the context is later
		// used for image sizing and color lookups.
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	/**
	 * 设置数据
	 */
	public void setData(List<Recommend> dataList,boolean isHot, boolean isRecommend) {
		// A null list is allowed: getCount then returns 0, so getView is never asked for a row.
		mList = dataList;
		this.isHot = isHot;
		this.isRecommend = isRecommend;
		// Needed even when only the flags change, because the flags are read in getView; without
		// this call, rows already on screen keep their old template.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Zero rows for a null list, so the list shows nothing instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions come from the range given by getCount, so get stays in bounds as long as the
		// list is not shrunk without a new setData.
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when setData supplies a different
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup partent) {

		ViewHolder holder = null;
		// A null convertView means no row is free for reuse: inflate a new one with attachToRoot
		// false, because the list adds the row to the parent itself.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_shopping_recommend_list,
					partent, false);
			holder = new ViewHolder(convertView);
			// Image heights are set only here, once per inflated row; recycled rows keep the size
			// they got at inflation.
			UIUtils.setListImageHeight(mContext, holder.imgView1);
			UIUtils.setListImageHeightBig(mContext, holder.imgView6);
			// Storing the holder in the tag lets the else branch skip the id lookups when the row
			// is reused.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The record may be null only if mList is null, which cannot happen here while getCount is
		// 0.
		Recommend data = (Recommend) getItem(position);

		// Each top label is hidden on every call and never shown again in this method, so a
		// recycled row never carries one over.
		holder.top_1.setVisibility(View.GONE);
		holder.top_2.setVisibility(View.GONE);
		holder.top_3.setVisibility(View.GONE);
		holder.top_4.setVisibility(View.GONE);
		holder.top_5.setVisibility(View.GONE);
		holder.top_6.setVisibility(View.GONE);
		// The two overrides run in order, so with both flags true the record ends up with template
		// "4". The assignment changes the Recommend object inside mList, so the new template stays
		// on it after the row is drawn.
		if (isHot) {
			data.template = "1";
		}
		if (isRecommend) {
			data.template = "4";
		}
		if (data != null) {
			// Exactly one of the six groups becomes visible in each branch. Setting all six each
			// time is what keeps a recycled row from showing the group its previous record used.
			if ("1".equals(data.template)) {
				holder.lin_item1.setVisibility(View.VISIBLE);
				holder.lin_item2.setVisibility(View.GONE);
				holder.lin_item3.setVisibility(View.GONE);
				holder.lin_item4.setVisibility(View.GONE);
				holder.lin_item5.setVisibility(View.GONE);
				holder.lin_item6.setVisibility(View.GONE);
				// Template 1 is the only branch that sizes the image again and passes a default
				// resource and the screen width to diaplayImage; the other branches use the
				// four-argument form with zeros.
				if( Utils.notEmpty(data.imgUrl1))
				{
					LogUtil.e("imgUrl1==" + ApiConstants.NEW_IMAGE_BASE_URL	+ data.imgUrl1);
					UIUtils.setListImageHeightTemplate1(mContext, holder.imgView1);
					MyProjectApi.getInstance().diaplayImage(data.imgUrl1,
							holder.imgView1, R.mipmap.img_default_bigger,Utils.getScreenWidth(mContext) , 0);
				}
				else
				{
					holder.imgView1.setImageResource(R.mipmap.img_default_bigger);
				}
				// An empty name is written as "" instead of leaving the view alone, so a recycled
				// row does not show the previous record's name.
				if (Utils.notEmpty(data.name)) {
					holder.nameView1.setText(data.name);
				} else {
					holder.nameView1.setText("");
				}
				// Distance and sale point are hidden instead of blanked when empty; the visible
				// branch must set VISIBLE again because a recycled row may have hidden them.
				if (Utils.notEmpty(data.distance)) {
					holder.distanceView1.setText(data.distance);
					holder.distanceView1.setVisibility(View.VISIBLE);
				} else {
					holder.distanceView1.setVisibility(View.GONE);
				}
				if (Utils.notEmpty(data.salePoint)) {
					holder.tag1View1.setText(data.salePoint);
					holder.tag1View1.setVisibility(View.VISIBLE);
				} else {
					holder.tag1View1.setVisibility(View.GONE);
				}

				// Elapsed time is now minus timeFresh, worked out with integer division, so each
				// unit is truncated. A difference of zero or less, meaning a timeFresh at or after
				// now, shows "刚刚".
				if(System.currentTimeMillis() - data.timeFresh > 0)
				{
					// Up to one whole minute, for example 90,000 ms giving 1 minute, shows "刚刚".
					if((System.currentTimeMillis() - data.timeFresh)/1000/60<=1)
					{
						holder.time_ago1.setText("刚刚");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60>1&&(System.currentTimeMillis() - data.timeFresh)/1000/60<=59)
					{
						// From 2 to 59 minutes the minute count is shown; 150,000 ms gives 2,
						// shown as "2分钟前".
						holder.time_ago1.setText((System.currentTimeMillis() - data.timeFresh)/1000/60+"分钟前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60>=1&&(System.currentTimeMillis() - data.timeFresh)/1000/60/60<24)
					{
						// At 3,600,000 ms the minutes reach 60 and the hours reach 1, so the
						// ranges join without a gap: 1 to 23 hours show the hour count.
						holder.time_ago1.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60+"小时前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24>=1)
					{
						// 24 hours or more always gives at least one day; 90,000,000 ms is 1500
						// minutes, 25 hours, 1 day, shown as "1天前".
						holder.time_ago1.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24+"天前");
					}
				} else {
					holder.time_ago1.setText("刚刚");
				}
				// The name color depends on whether the value from MapId.getSpKey() contains
				// sortId followed by "mapid": s828282 if it does, zhi if not. An empty sortId
				// always gets zhi.
				if (Utils.notEmpty(data.sortId)&&MapId.getSpKey().contains(data.sortId+"mapid")) {
					holder.nameView1.setTextColor(mContext.getResources().getColor(R.color.s828282));
				} else {
					holder.nameView1.setTextColor(mContext.getResources().getColor(R.color.zhi));
				}
			} else if ("2".equals(data.template)) {
				holder.lin_item1.setVisibility(View.GONE);
				holder.lin_item2.setVisibility(View.VISIBLE);
				holder.lin_item3.setVisibility(View.GONE);
				holder.lin_item4.setVisibility(View.GONE);
				holder.lin_item5.setVisibility(View.GONE);
				holder.lin_item6.setVisibility(View.GONE);
				LogUtil.e("imgUrl2==" + ApiConstants.NEW_IMAGE_BASE_URL	+ data.imgUrl2);
				if (Utils.notEmpty(data.imgUrl2)) {
					// The URL is kept in the image view's tag before loading; the same pattern is
					// repeated for every image this adapter loads from a URL.
					holder.imgView2_first.setTag(data.imgUrl2);
					MyProjectApi.getInstance().diaplayImage(data.imgUrl2,
							holder.imgView2_first, 0,0 );
				} else {
					holder.imgView2_first
							.setImageResource(R.mipmap.img_default_big);
				}
				if (Utils.notEmpty(data.imgUrl3)) {
					holder.imgView2_second.setTag(data.imgUrl3);
					MyProjectApi.getInstance().diaplayImage(data.imgUrl3,
							holder.imgView2_second, 0,0 );
				} else {
					holder.imgView2_second
							.setImageResource(R.mipmap.img_default_big);
				}
				if (Utils.notEmpty(data.imgUrl4)) {
					holder.imgView2_third.setTag(data.imgUrl4);
					MyProjectApi.getInstance().diaplayImage(data.imgUrl4,
							holder.imgView2_third,  0,0 );
				} else {
					holder.imgView2_third
							.setImageResource(R.mipmap.img_default_big);
				}
				if (Utils.notEmpty(data.name)) {
					holder.nameView2.setText(data.name);
				} else {
					holder.nameView2.setText("");
				}
				if (Utils.notEmpty(data.distance)) {
					holder.distanceView2.setText(data.distance);
					holder.distanceView2.setVisibility(View.VISIBLE);
				} else {
					holder.distanceView2.setVisibility(View.GONE);
				}
				if (Utils.notEmpty(data.salePoint)) {
					holder.tag1View2.setText(data.salePoint);
					holder.tag1View2.setVisibility(View.VISIBLE);
				} else {
					holder.tag1View2.setVisibility(View.GONE);
				}

				// The elapsed-time label uses the same ranges as template 1, written to time_ago2.
				if(System.currentTimeMillis() - data.timeFresh > 0)
				{
					if((System.currentTimeMillis() - data.timeFresh)/1000/60<=1)
					{
						holder.time_ago2.setText("刚刚");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60>1&&(System.currentTimeMillis() - data.timeFresh)/1000/60<=59)
					{
						holder.time_ago2.setText((System.currentTimeMillis() - data.timeFresh)/1000/60+"分钟前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60>=1&&(System.currentTimeMillis() - data.timeFresh)/1000/60/60<24)
					{
						holder.time_ago2.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60+"小时前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24>=1)
					{
						holder.time_ago2.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24+"天前");
					}
				} else {
					holder.time_ago2.setText("刚刚");
				}

				if (Utils.notEmpty(data.sortId)&&MapId.getSpKey().contains(data.sortId+"mapid")) {
					holder.nameView2.setTextColor(mContext.getResources().getColor(R.color.s828282));
				} else {
					holder.nameView2.setTextColor(mContext.getResources().getColor(R.color.zhi));
				}
			} else if ("3".equals(data.template)) {
				holder.lin_item1.setVisibility(View.GONE);
				holder.lin_item2.setVisibility(View.GONE);
				holder.lin_item3.setVisibility(View.VISIBLE);
				holder.lin_item4.setVisibility(View.GONE);
				holder.lin_item5.setVisibility(View.GONE);
				holder.lin_item6.setVisibility(View.GONE);
				if (Utils.notEmpty(data.name)) {
					holder.nameView3.setText(data.name);
				} else {
					holder.nameView3.setText("");
				}
				if (Utils.notEmpty(data.distance)) {
					holder.distanceView3.setText(data.distance);
					holder.distanceView3.setVisibility(View.VISIBLE);
				} else {
					holder.distanceView3.setVisibility(View.GONE);
				}
				if (Utils.notEmpty(data.salePoint)) {
					holder.tag1View3.setText(data.salePoint);
					holder.tag1View3.setVisibility(View.VISIBLE);
				} else {
					holder.tag1View3.setVisibility(View.GONE);
				}

				if(System.currentTimeMillis() - data.timeFresh > 0)
				{
					if((System.currentTimeMillis() - data.timeFresh)/1000/60<=1)
					{
						holder.time_ago3.setText("刚刚");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60>1&&(System.currentTimeMillis() - data.timeFresh)/1000/60<=59)
					{
						holder.time_ago3.setText((System.currentTimeMillis() - data.timeFresh)/1000/60+"分钟前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60>=1&&(System.currentTimeMillis() - data.timeFresh)/1000/60/60<24)
					{
						holder.time_ago3.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60+"小时前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24>=1)
					{
						holder.time_ago3.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24+"天前");
					}
				} else {
					holder.time_ago3.setText("刚刚");
				}

				if (Utils.notEmpty(data.sortId)&&MapId.getSpKey().contains(data.sortId+"mapid")) {
					holder.nameView3.setTextColor(mContext.getResources().getColor(R.color.s828282));
				} else {
					holder.nameView3.setTextColor(mContext.getResources().getColor(R.color.zhi));
				}
			} else if ("4".equals(data.template)) {
				holder.lin_item1.setVisibility(View.GONE);
				holder.lin_item2.setVisibility(View.GONE);
				holder.lin_item3.setVisibility(View.GONE);
				holder.lin_item4.setVisibility(View.VISIBLE);
				holder.lin_item5.setVisibility(View.GONE);
				holder.lin_item6.setVisibility(View.GONE);

				// An empty imgUrl2 falls back to img_default_big so a reused row does not keep the
				// last record's picture.
				if (Utils.notEmpty(data.imgUrl2)
						) {
					holder.imgView4.setTag(data.imgUrl2);
					MyProjectApi.getInstance().diaplayImage(data.imgUrl2,
							holder.imgView4, 0,0 );
				} else {
					holder.imgView4.setImageResource(R.mipmap.img_default_big);
				}
				if (Utils.notEmpty(data.name)) {
					holder.nameView4.setText(data.name);
				} else {
					holder.nameView4.setText("");
				}
				if (Utils.notEmpty(data.distance)) {
					holder.distanceView4.setText(data.distance);
					holder.distanceView4.setVisibility(View.VISIBLE);
				} else {
					holder.distanceView4.setVisibility(View.GONE);
				}
				if (Utils.notEmpty(data.salePoint)) {
					holder.tag1View4.setText(data.salePoint);
					holder.tag1View4.setVisibility(View.VISIBLE);
				} else {
					holder.tag1View4.setVisibility(View.GONE);
				}

				if(System.currentTimeMillis() - data.timeFresh > 0)
				{
					if((System.currentTimeMillis() - data.timeFresh)/1000/60<=1)
					{
						holder.time_ago4.setText("刚刚");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60>1&&(System.currentTimeMillis() - data.timeFresh)/1000/60<=59)
					{
						holder.time_ago4.setText((System.currentTimeMillis() - data.timeFresh)/1000/60+"分钟前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60>=1&&(System.currentTimeMillis() - data.timeFresh)/1000/60/60<24)
					{
						holder.time_ago4.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60+"小时前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24>=1)
					{
						holder.time_ago4.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24+"天前");
					}
				} else {
					holder.time_ago4.setText("刚刚");
				}

				if (Utils.notEmpty(data.sortId)&&MapId.getSpKey().contains(data.sortId+"mapid")) {
					holder.nameView4.setTextColor(mContext.getResources().getColor(R.color.s828282));
				} else {
					holder.nameView4.setTextColor(mContext.getResources().getColor(R.color.zhi));
				}
			} else if ("5".equals(data.template)) {
				holder.lin_item1.setVisibility(View.GONE);
				holder.lin_item2.setVisibility(View.GONE);
				holder.lin_item3.setVisibility(View.GONE);
				holder.lin_item4.setVisibility(View.GONE);
				holder.lin_item5.setVisibility(View.VISIBLE);
				holder.lin_item6.setVisibility(View.GONE);
				if (Utils.notEmpty(data.imgUrl2)
						) {
					holder.imgView5.setTag(data.imgUrl2);
					MyProjectApi.getInstance()
							.diaplayImage(data.imgUrl2, holder.imgView5,  0,0 );
				} else {
					holder.imgView5.setImageResource(R.mipmap.img_default_big);
				}
				if (Utils.notEmpty(data.name)) {
					holder.nameView5.setText(data.name);
				} else {
					holder.nameView5.setText("");
				}
				if (Utils.notEmpty(data.distance)) {
					holder.distanceView5.setText(data.distance);
					holder.distanceView5.setVisibility(View.VISIBLE);
				} else {
					holder.distanceView5.setVisibility(View.GONE);
				}
				if (Utils.notEmpty(data.salePoint)) {
					holder.tag1View5.setText(data.salePoint);
					holder.tag1View5.setVisibility(View.VISIBLE);
				} else {
					holder.tag1View5.setVisibility(View.GONE);
				}

				if(System.currentTimeMillis() - data.timeFresh > 0)
				{
					if((System.currentTimeMillis() - data.timeFresh)/1000/60<=1)
					{
						holder.time_ago5.setText("刚刚");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60>1&&(System.currentTimeMillis() - data.timeFresh)/1000/60<=59)
					{
						holder.time_ago5.setText((System.currentTimeMillis() - data.timeFresh)/1000/60+"分钟前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60>=1&&(System.currentTimeMillis() - data.timeFresh)/1000/60/60<24)
					{
						holder.time_ago5.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60+"小时前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24>=1)
					{
						holder.time_ago5.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24+"天前");
					}
				} else {
					holder.time_ago5.setText("刚刚");
				}

				if (Utils.notEmpty(data.sortId)&&MapId.getSpKey().contains(data.sortId+"mapid")) {
					holder.nameView5.setTextColor(mContext.getResources().getColor(R.color.s828282));
				} else {
					holder.nameView5.setTextColor(mContext.getResources().getColor(R.color.zhi));
				}
			} else if ("6".equals(data.template)) {
				holder.lin_item1.setVisibility(View.GONE);
				holder.lin_item2.setVisibility(View.GONE);
				holder.lin_item3.setVisibility(View.GONE);
				holder.lin_item4.setVisibility(View.GONE);
				holder.lin_item5.setVisibility(View.GONE);
				holder.lin_item6.setVisibility(View.VISIBLE);
				if (Utils.notEmpty(data.imgUrl5)
						) {
					holder.imgView6.setTag(data.imgUrl5);
					MyProjectApi.getInstance().diaplayImage(data.imgUrl5,holder.imgView6, 0,0 );
				} else {
					holder.imgView6.setImageResource(R.mipmap.img_default_bigger);
				}

				if (Utils.notEmpty(data.name)) {
					holder.nameView6.setText(data.name);
				} else {
					holder.nameView6.setText("");
				}
				if (Utils.notEmpty(data.distance)) {
					holder.distanceView6.setText(data.distance);
					holder.distanceView6.setVisibility(View.VISIBLE);
				} else {
					holder.distanceView6.setVisibility(View.GONE);
				}
				if (Utils.notEmpty(data.salePoint)) {
					holder.tag1View6.setText(data.salePoint);
					holder.tag1View6.setVisibility(View.VISIBLE);
				} else {
					holder.tag1View6.setVisibility(View.GONE);
				}
				if(System.currentTimeMillis() - data.timeFresh > 0)
				{
					if((System.currentTimeMillis() - data.timeFresh)/1000/60<=1)
					{
						holder.time_ago6.setText("刚刚");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60>1&&(System.currentTimeMillis() - data.timeFresh)/1000/60<=59)
					{
						holder.time_ago6.setText((System.currentTimeMillis() - data.timeFresh)/1000/60+"分钟前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60>=1&&(System.currentTimeMillis() - data.timeFresh)/1000/60/60<24)
					{
						holder.time_ago6.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60+"小时前");
					}
					else if((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24>=1)
					{
						holder.time_ago6.setText((System.currentTimeMillis() - data.timeFresh)/1000/60/60/24+"天前");
					}
				} else {
					holder.time_ago6.setText("刚刚");
				}

				// The same sortId check as the other templates, but applied to name, distance,
				// sale point and time label together.
				if (Utils.notEmpty(data.sortId)&&MapId.getSpKey().contains(data.sortId+"mapid")) {
					holder.nameView6.setTextColor(mContext.getResources().getColor(R.color.s828282));
					holder.distanceView6.setTextColor(mContext.getResources().getColor(R.color.s828282));
					holder.tag1View6.setTextColor(mContext.getResources().getColor(R.color.s828282));
					holder.time_ago6.setTextColor(mContext.getResources().getColor(R.color.s828282));
				} else {
					// Here the fallback color is white instead of zhi, for all four text views.
					holder.nameView6.setTextColor(mContext.getResources().getColor(R.color.white));
					holder.distanceView6.setTextColor(mContext.getResources().getColor(R.color.white));
					holder.tag1View6.setTextColor(mContext.getResources().getColor(R.color.white));
					holder.time_ago6.setTextColor(mContext.getResources().getColor(R.color.white));
				}
			} else {
				holder.lin_item1.setVisibility(View.VISIBLE);
				holder.lin_item2.setVisibility(View.GONE);
				holder.lin_item3.setVisibility(View.GONE);
				holder.lin_item4.setVisibility(View.GONE);
				holder.lin_item5.setVisibility(View.GONE);
				holder.lin_item6.setVisibility(View.GONE);

				// When imgUrl5 is empty nothing is written to imgView1, so a recycled row keeps
				// whatever image it last showed.
				if (Utils.notEmpty(data.imgUrl5)) {
					holder.imgView1.setTag(data.imgUrl5);
					MyProjectApi.getInstance().diaplayImage(data.imgUrl5,
							holder.imgView1, 0,0 );
				}
				if (Utils.notEmpty(data.name)) {
					holder.nameView1.setText(data.name);
				} else {
					holder.nameView1.setText("");
				}

				if (Utils.notEmpty(data.distance)) {
					holder.distanceView1.setText(data.distance);
					holder.distanceView1.setVisibility(View.VISIBLE);
				} else {
					holder.distanceView1.setVisibility(View.GONE);
				}
				if (Utils.notEmpty(data.salePoint)) {
					holder.tag1View1.setText(data.salePoint);
					holder.tag1View1.setVisibility(View.VISIBLE);
				} else {
					holder.tag1View1.setVisibility(View.GONE);
				}
				// Same name color rule as template 1; this branch does not set time_ago1.
				if (Utils.notEmpty(data.sortId)&&MapId.getSpKey().contains(data.sortId+"mapid")) {
					holder.nameView1.setTextColor(mContext.getResources().getColor(R.color.s828282));
				} else {
					holder.nameView1.setTextColor(mContext.getResources().getColor(R.color.zhi));
				}
			}
		}
		// Every row returned here is disabled, whatever its template.
		convertView.setEnabled(false);
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.lin_item_1)
		LinearLayout lin_item1;
		@Bind(R.id.image_1)
		ImageView imgView1;
		@Bind(R.id.name_1)
		TextView nameView1;
		@Bind(R.id.distance_1)
		TextView distanceView1;
		@Bind(R.id.tag1_1)
		TextView tag1View1;
		@Bind(R.id.time_ago_1)
		TextView time_ago1;

		@Bind(R.id.lin_item_2)
		LinearLayout lin_item2;
		@Bind(R.id.image_2_first)
		RoundImageView imgView2_first;
		@Bind(R.id.image_2_secend)
		RoundImageView imgView2_second;
		@Bind(R.id.image_2_third)
		RoundImageView imgView2_third;
		@Bind(R.id.name_2)
		TextView nameView2;
		@Bind(R.id.distance_2)
		TextView distanceView2;
		@Bind(R.id.tag1_2)
		TextView tag1View2;
		@Bind(R.id.time_ago_2)
		TextView time_ago2;

		@Bind(R.id.lin_item_3)
		LinearLayout lin_item3;
		@Bind(R.id.name_3)
		TextView nameView3;
		@Bind(R.id.distance_3)
		TextView distanceView3;
		@Bind(R.id.tag1_3)
		TextView tag1View3;
		@Bind(R.id.time_ago_3)
		TextView time_ago3;

		@Bind(R.id.lin_item_4)
		LinearLayout lin_item4;
		@Bind(R.id.image_4)
		RoundImageView imgView4;
		@Bind(R.id.name_4)
		TextView nameView4;
		@Bind(R.id.distance_4)
		TextView distanceView4;
		@Bind(R.id.tag1_4)
		TextView tag1View4;
		@Bind(R.id.time_ago_4)
		TextView time_ago4;

		@Bind(R.id.lin_item_5)
		LinearLayout lin_item5;
		@Bind(R.id.image_5)
		RoundImageView imgView5;
		@Bind(R.id.name_5)
		TextView nameView5;
		@Bind(R.id.distance_5)
		TextView distanceView5;
		@Bind(R.id.tag1_5)
		TextView tag1View5;
		@Bind(R.id.time_ago_5)
		TextView time_ago5;

		@Bind(R.id.lin_item_6)
		LinearLayout lin_item6;
		@Bind(R.id.image_6)
		ImageView imgView6;
		@Bind(R.id.name_6)
		TextView nameView6;
		@Bind(R.id.distance_6)
		TextView distanceView6;
		@Bind(R.id.tag1_6)
		TextView tag1View6;
		@Bind(R.id.time_ago_6)
		TextView time_ago6;

		@Bind(R.id.top_1)
		TextView top_1;
		@Bind(R.id.top_2)
		TextView top_2;
		@Bind(R.id.top_3)
		TextView top_3;
		@Bind(R.id.top_4)
		TextView top_4;
		@Bind(R.id.top_5)
		TextView top_5;
		@Bind(R.id.top_6)
		TextView top_6;

		/**
		 * Binding happens once per inflated row; after this call every field is non-null, or the
		 * bind call has already failed on a missing id.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
