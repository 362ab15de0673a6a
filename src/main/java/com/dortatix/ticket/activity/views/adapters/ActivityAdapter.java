/*
 * Binds a list of ZbuyModel entries to item_activity rows, with at most one row shown as selected.
 * getView reuses recycled rows through a GiveHolder stored in the view tag. It fills the name
 * label, shows the type badge only for activity type "0", and gives each row a nested
 * FxXjActivityAdapter over that model's zp list. Selection is held in positionClick. setPosition
 * changes it and setData swaps the list; both call notifyDataSetChanged, so every visible row
 * rechecks its state.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.capitalconsume.ZbuyModel;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZbuyModel> giveList = new ArrayList<ZbuyModel>();
    private LayoutInflater inflater;
    /**
     * Index of the selected row; -1 means nothing is selected, so every row draws unchecked.
     */
    private int positionClick =-1;

    public ActivityAdapter(Context context, List<ZbuyModel> list) {
        mContext = context;
        // Keeps the caller's list reference in place of the initial empty list; a null list is
        // tolerated by getCount and getItem.
        giveList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return giveList == null ? 0 : giveList.size();
    }

    @Override
    public Object getItem(int position) {
        return giveList == null ? null : giveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GiveHolder giveHolder;
        // Only new rows are inflated and have their children looked up; recycled rows bring their
        // holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activity, null);
            giveHolder = new GiveHolder(convertView);
            convertView.setTag(giveHolder);
        } else {
            giveHolder = (GiveHolder) convertView.getTag();
        }
        // Every branch below sets visibility or checked state explicitly, because a recycled row
        // still shows whatever the previous item set.
        ZbuyModel giveInfoModel = giveList.get(position);
        if (giveInfoModel != null) {
            if (Utils.notEmpty(giveInfoModel.getName())) {
                giveHolder.tv_give_explain.setText(giveInfoModel.getName());
                giveHolder.tv_give_explain.setVisibility(View.VISIBLE);
            } else {
                giveHolder.tv_give_explain.setVisibility(View.GONE);
            }
            // Only type "0" shows the badge block; any other type, or an empty one, hides it.
            if (Utils.notEmpty(giveInfoModel.getActivityType())){
                if ("0".equals(giveInfoModel.getActivityType())){
                    giveHolder.img_type.setImageResource(R.mipmap.img_bigger_qj);
                    giveHolder.rl_activity.setVisibility(View.VISIBLE);
                }else {
                    giveHolder.rl_activity.setVisibility(View.GONE);
                }
            }else {
                giveHolder.rl_activity.setVisibility(View.GONE);
            }
            if (giveInfoModel.getZpList() != null && giveInfoModel.getZpList().size() > 0) {
                // A new nested adapter is built on each bind; setting null clears a list left over
                // from a recycled row.
                FxXjActivityAdapter fxXjAdapter = new FxXjActivityAdapter(giveInfoModel.getZpList(),mContext);
                giveHolder.item_list_give.setAdapter(fxXjAdapter);
            } else {
                giveHolder.item_list_give.setAdapter(null);
            }
            // Example: with positionClick 2, row 2 is checked and all others are unchecked; with
            // -1, all are unchecked. Background and checked state are set together so the two stay
            // in step.
            if (positionClick != -1){
                if (positionClick == position){
                    giveHolder.im_check.setBackgroundResource(R.mipmap.icon_facepay_pjbalance_checked);
                    giveHolder.im_check.setChecked(true);
                }else{
                    giveHolder.im_check.setBackgroundResource(R.mipmap.icon_facepay_pjbalance_uncheck_gray);
                    giveHolder.im_check.setChecked(false);
                }
            }else{
                giveHolder.im_check.setBackgroundResource(R.mipmap.icon_facepay_pjbalance_uncheck_gray);
                giveHolder.im_check.setChecked(false);
            }
        }
        return convertView;
    }

    /**
     * Caches the child views of one row; im_check is the only public field and can be reached from
     * outside the adapter.
     */
    public class GiveHolder {
        private TextView tv_give_explain;
        private MyListView item_list_give;
        public CheckBox im_check;
        private ImageView img_type;
        private RelativeLayout rl_activity;

        public GiveHolder(View view) {
            tv_give_explain = (TextView) view.findViewById(R.id.tv_give_explain);
            item_list_give = (MyListView) view.findViewById(R.id.item_list_give);
            im_check = (CheckBox) view.findViewById(R.id.im_check);
            img_type = (ImageView) view.findViewById(R.id.img_type);
            rl_activity = (RelativeLayout) view.findViewById(R.id.rl_activity);
        }
    }

    /**
     * Replaces the list and redraws; positionClick is kept, so the same index is still selected in
     * the new list.
     */
    public void setData(List<ZbuyModel> givInfolist) {
        giveList = givInfolist;
        notifyDataSetChanged();
    }

    /**
     * Marks one row as selected and redraws all rows; pass -1 to clear the selection.
     */
    public void setPosition(int position){
        positionClick = position;
        notifyDataSetChanged();
    }
}
