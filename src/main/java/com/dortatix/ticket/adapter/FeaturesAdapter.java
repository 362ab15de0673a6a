/*
 * Binds a list of LandscapePath items to rows built from the features layout. Each row shows a
 * title and description passed through Utils.replaceBlank, a picture fetched by the shared
 * ImageLoader, and a marker image. getView reuses rows through a Holder kept in the view's tag,
 * and forces each new row's outer layout to the height given to the constructor. It shows or hides
 * the marker from a TicketDBManger lookup on the item's id.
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

public class FeaturesAdapter extends BaseAdapter {
	static String TAG = "LandscapePathAdapter";
	Context mContext;
	/**
	 * Written straight into LayoutParams.height, so it is in pixels.
	 */
	int itemHeight;
	List<LandscapePath> list;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	LayoutInflater mInflater;
	private TicketDBManger dbManger;
	/**
	 * Replaced by every getView call with that row's lookup result; nothing reads it between rows.
	 */
	List<String> list2 = new ArrayList<String>();
	public FeaturesAdapter(Context context, List<LandscapePath> list,
			DisplayImageOptions options, int itemHeight) {
		this.mContext = context;
		this.itemHeight = itemHeight;
		this.list = list;
		// Overwrites the context assigned above with the application context, which the inflater
		// and every TicketDBManger then use.
		mContext = context.getApplicationContext();
		imageLoader = ImageLoader.getInstance();
		this.options = options;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public LandscapePath getItem(int position) {
		return (LandscapePath) (list == null ? 0 : list.get(position));
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id follows the slot, not the LandscapePath in it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LandscapePath landscapePath = list.get(position);
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.features, null);
			holder.rl = (RelativeLayout)convertView.findViewById(R.id.features_outLayout);
			// This cast needs features_outLayout to sit inside a LinearLayout in the features
			// layout. The height is set only on inflation because a recycled row keeps it.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.rl.getLayoutParams();
			linearParams.height = itemHeight;
			holder.rl.setLayoutParams(linearParams);
			holder.landscapePathTitleTv = (TextView) convertView
					.findViewById(R.id.features_TitleTv);
			holder.landscapePathDigestTv = (TextView) convertView
					.findViewById(R.id.features_Tv);
			holder.landscapePathIv = (ImageView) convertView
					.findViewById(R.id.features_Iv);
			holder.redPuintIv = (ImageView) convertView.findViewById(R.id.redPuintIv);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
			// A recycled row may still have the marker hidden for its previous item, so it is
			// shown again before this item's lookup decides.
			holder.redPuintIv.setVisibility(View.VISIBLE);
		}
			
		holder.landscapePathTitleTv.setText(Utils.replaceBlank(landscapePath.getTitle()));
		holder.landscapePathDigestTv.setText(Utils.replaceBlank(landscapePath.getDescription()));
		dbManger = new TicketDBManger(mContext);
		
		list2 = dbManger.look(landscapePath.getId());
		
		// Hides the marker if any returned entry equals this item's id; an empty result leaves it
		// visible. For example, id "7" with result ["7"] hides it.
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
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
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
