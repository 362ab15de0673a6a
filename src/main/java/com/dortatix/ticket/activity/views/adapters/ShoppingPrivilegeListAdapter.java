/*
 * A list adapter for picking at most one Privilege. selectedMap holds one flag per row, keyed by
 * the position as a string. A click on a row's background toggles that row and clears every other
 * flag. getSelectedItem returns the first flagged row, and the give button is hidden.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.Privilege;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingPrivilegeListAdapter extends BaseAdapter {

    private List<Privilege> mPrivilegeList;
    /**
     * The selection lives here rather than in row views, so it survives scrolling and view
     * recycling.
     */
    private Map<String, Boolean> selectedMap = new HashMap<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public ShoppingPrivilegeListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Each index of the new list is set to false, so a replaced list starts with nothing selected;
     * keys past the new size remain, but getSelectedItem only checks indices below getCount.
     */
    public void setData(List<Privilege> privilegeList) {
        mPrivilegeList = privilegeList;
        if(mPrivilegeList != null){
            for(int i=0;i<mPrivilegeList.size();i++){
                selectedMap.put(i +"",false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The privilege whose flag is set, or null when none is chosen.
     */
    public Object getSelectedItem() {
        for (int i = 0; i < getCount(); i++) {
            if (Boolean.TRUE.equals(selectedMap.get(i + ""))) {
                return getItem(i);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return (mPrivilegeList == null) ? 0 : mPrivilegeList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mPrivilegeList == null) ? null : mPrivilegeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_privilege_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        Privilege privilege = (Privilege) getItem(position);
        if (privilege != null) {
            holder.nameView.setText(privilege.name);
            holder.amountView.setText(privilege.amount);
            // Start and end dates are joined with "-".
            holder.validityView.setText(privilege.start_date + "-" + privilege.end_date);
            if (Utils.notEmpty(privilege.starting_price)) {
                // For example, "50" shows "满50元可用". When the price is empty, the text is
                // cleared.
                holder.startPriceView.setText("满" + privilege.starting_price + "元可用");
            } else {
                holder.startPriceView.setText("");
            }

            // INVISIBLE keeps the button's space, so rows keep the same layout as in the other
            // coupon list.
            holder.giveBtn.setVisibility(View.INVISIBLE);

            // 点选一张券，再点取消；选中的券由 getSelectedItem 交给下单页
            final String key = position + "";
            // The stored flag is copied into the view's selected state on every bind, including
            // for recycled rows.
            holder.mBgLayout.setSelected(Boolean.TRUE.equals(selectedMap.get(key)));
            holder.mBgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trace: if row 2 is selected, clicking row 2 gives false and all flags end up
                    // false; clicking row 3 instead clears every flag and then sets row 3 to true.
                    boolean selected = !Boolean.TRUE.equals(selectedMap.get(key));
                    for (String k : selectedMap.keySet()) {
                        selectedMap.put(k, false);
                    }
                    selectedMap.put(key, selected);
                    // Redraws all rows so that the row that was selected before loses its
                    // highlight.
                    notifyDataSetChanged();
                }
            });

        }

        view.setEnabled(false);
        return view;
    }

    /**
     * Fields are package-private so the ButterKnife binder can assign them directly.
     */
    static class ViewHolder {
        @Bind(R.id.rl_bg)
        LinearLayout mBgLayout;
        @Bind(R.id.name)
        TextView nameView;
        @Bind(R.id.amount)
        TextView amountView;
        @Bind(R.id.validity)
        TextView validityView;
        @Bind(R.id.start_price)
        TextView startPriceView;
        @Bind(R.id.text_monty)
        TextView moneySymbolView;
        @Bind(R.id.image)
        ImageView redPriceView;
        @Bind(R.id.btn_give)
        Button giveBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
