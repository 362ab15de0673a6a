/*
 * Binds LandscapePath items to rows built from the landscape_path layout, each showing a title and
 * description passed through Utils.replaceBlank, a picture loaded by the shared ImageLoader, and a
 * marker image. getView reuses rows through a Holder in the view tag and sets each new row's outer
 * layout to the height given to the constructor. The marker is hidden when
 * TicketDBManger.lookMessageCenter, queried with the item's id, returns an entry equal to that id.
 * getNoReadSum counts, over the whole list, the items whose ids are missing from one such lookup.
 */
package com.dortatix.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.db.TicketDBManger;
import com.dortatix.ticket.entity.LandscapePath;
import com.dortatix.ticket.utlis.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {
	static String TAG = "LandscapePathAdapter";
	Context mContext;
	/**
	 * Assigned to LayoutParams.height, so it is in pixels.
	 */
	int itemHeight;
	List<LandscapePath> list;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	LayoutInflater mInflater;
	private TicketDBManger dbManger;
	List<String> list2 = new ArrayList<String>();
	public MessageCenterAdapter(Context context, List<LandscapePath> list,
			DisplayImageOptions options, int itemHeight) {
		this.mContext = context;
		this.itemHeight = itemHeight;
		this.list = list;
		// Replaces the caller's context with the application context, which the inflater and each
		// TicketDBManger are built from.
		mContext = context.getApplicationContext();
		imageLoader = ImageLoader.getInstance();
		this.options = options;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn and getNoReadSum loops zero times.
		return list == null ? 0 : list.size();
	}

	@Override
	public LandscapePath getItem(int position) {
		return (LandscapePath) (list == null ? 0 : list.get(position));
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id belongs to the slot, not to the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LandscapePath landscapePath = list.get(position);
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.landscape_path, null);
			holder.rl = (RelativeLayout)convertView.findViewById(R.id.outLayout);
			// The cast needs outLayout to be a child of a LinearLayout in landscape_path. The
			// height is applied only when inflating because recycled rows keep it.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.rl.getLayoutParams();
			linearParams.height = itemHeight;
			holder.rl.setLayoutParams(linearParams);
			holder.landscapePathTitleTv = (TextView) convertView
					.findViewById(R.id.landscapePathTitleTv);
			holder.landscapePathDigestTv = (TextView) convertView
					.findViewById(R.id.landscapePathDigestTv);
			holder.landscapePathIv = (ImageView) convertView
					.findViewById(R.id.landscapePathIv);
			holder.redPuintIv = (ImageView) convertView.findViewById(R.id.redPuintIvs);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
			// A reused row may have the marker hidden from its last item, so it is made visible
			// before this item's check runs.
			holder.redPuintIv.setVisibility(View.VISIBLE);
		}
			
		holder.landscapePathTitleTv.setText(Utils.replaceBlank(landscapePath.getTitle()));
		holder.landscapePathDigestTv.setText(Utils.replaceBlank(landscapePath.getDescription()));
		dbManger = new TicketDBManger(mContext);
		
		// The query runs per bind with a new manager and replaces list2 each time.
		list2 = dbManger.lookMessageCenter(landscapePath.getId());
		
		// Any entry equal to this item's id hides the marker; no match or an empty result keeps it
		// shown. For example, id "12" with result ["12"] hides it.
		for (int i = 0; i < list2.size(); i++) {
			if(list2.get(i).equals(landscapePath.getId())){
				holder.redPuintIv.setVisibility(View.GONE);
			}
		}
		String path = landscapePath.getPic();
		imageLoader.displayImage(path, holder.landscapePathIv, options);
		return convertView;
	}
	
	/**
	 * 未读的条数：已读表里没有其编号的行
	 */
	public int getNoReadSum(){
		// A single lookup serves the whole list instead of one per row; nothing is cached, so each
		// call queries the database again.
		List<String> read = new TicketDBManger(mContext).lookMessageCenter("");
		int sum = 0;
		// For example, items with ids a, b and c, and a lookup returning [b], give 2.
		for (int i = 0; i < getCount(); i++) {
			if (!read.contains(list.get(i).getId())) {
				sum++;
			}
		}
		return sum;
	}
	
	
	/**
	 * Caches the child views so findViewById runs only when a row is inflated.
	 */
	class Holder {
		TextView landscapePathTitleTv;
		TextView landscapePathDigestTv;
		ImageView landscapePathIv;
		ImageView redPuintIv;
		RelativeLayout rl;
		LinearLayout itemLayout;
	}
	
	
}
