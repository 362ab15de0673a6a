/*
 * Lists gift and activity entries for the capital-consumption detail screen, each with a caption,
 * a type badge and a nested list of sub-items. setData swaps in a new list and refreshes the view.
 * getView recycles rows through a GiveHolder tag, fills the caption, and picks the badge images
 * from the activity type. It also gives the nested MyListView a fresh FxXjAdapter over the entry's
 * zp list.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.capitalconsume.ZbuyModel;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金消费明细赠去赠来界面
 */
public class GiveAdapter extends BaseAdapter {
    /**
     * Starts empty so the adapter can be shown before setData. setData may replace it with null,
     * which getCount reports as zero rows.
     */
    private List<ZbuyModel> giveList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public GiveAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        GiveHolder giveHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_give, null);
            giveHolder = new GiveHolder(convertView);
            convertView.setTag(giveHolder);
        } else {
            giveHolder = (GiveHolder) convertView.getTag();
        }
        ZbuyModel giveInfoModel = giveList.get(position);
        if (giveInfoModel != null) {
            // A missing name hides the caption instead of showing empty text, so the caption takes
            // no space.
            if (Utils.notEmpty(giveInfoModel.getName())) {
                giveHolder.tv_give_explain.setText(giveInfoModel.getName());
                giveHolder.tv_give_explain.setVisibility(View.VISIBLE);
            } else
                giveHolder.tv_give_explain.setVisibility(View.GONE);

            // Type "0" shows the activity icon and badge, and "-1" shows the give icon and badge.
            // Any other type, or an empty one, hides the whole rl_activity block. Both else
            // branches hide it, so a recycled row does not keep the previous badge.
            if (Utils.notEmpty(giveInfoModel.getActivityType()))
                if ("0".equals(giveInfoModel.getActivityType())) {
                    giveHolder.im_icon.setImageResource(R.mipmap.icon_activity);
                    giveHolder.img_type.setImageResource(R.mipmap.img_bigger_qj);
                    giveHolder.rl_activity.setVisibility(View.VISIBLE);
                    giveHolder.rl_activity.setVisibility(View.VISIBLE);
                } else if ("-1".equals(giveInfoModel.getActivityType())) {
                    giveHolder.img_type.setImageResource(R.mipmap.img_bigger_give);
                    giveHolder.im_icon.setImageResource(R.mipmap.icon_give);
                    giveHolder.rl_activity.setVisibility(View.VISIBLE);
                } else
                    giveHolder.rl_activity.setVisibility(View.GONE);
            else
                giveHolder.rl_activity.setVisibility(View.GONE);
            // A new FxXjAdapter is built on each bind. An entry with no sub-items gets a null
            // adapter, so the nested list drops the rows of the previous entry.
            if (giveInfoModel.getZpList() != null && giveInfoModel.getZpList().size() > 0) {
                FxXjAdapter fxXjAdapter = new FxXjAdapter(giveInfoModel.getZpList(), mContext);
                giveHolder.item_list_give.setAdapter(fxXjAdapter);
            } else
                giveHolder.item_list_give.setAdapter(null);


        }

        return convertView;
    }

    /**
     * Looks up the five row views once per inflated row; each id must exist in item_give.
     */
    class GiveHolder {
        private TextView tv_give_explain;
        private MyListView item_list_give;
        private ImageView im_icon;
        private ImageView img_type;
        private RelativeLayout rl_activity;

        public GiveHolder(View view) {
            tv_give_explain = (TextView) view.findViewById(R.id.tv_give_explain);
            item_list_give = (MyListView) view.findViewById(R.id.item_list_give);
            im_icon = (ImageView) view.findViewById(R.id.im_icon);
            img_type = (ImageView) view.findViewById(R.id.img_type);
            rl_activity = (RelativeLayout) view.findViewById(R.id.rl_activity);
        }
    }

    /**
     * 设置数据
     **/
    public void setData(List<ZbuyModel> givInfolist) {
        this.giveList = givInfolist;
        notifyDataSetChanged();
    }
}
