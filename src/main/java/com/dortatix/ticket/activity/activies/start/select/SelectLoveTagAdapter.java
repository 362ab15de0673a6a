/*
 * Adapter for the list of interest tags. Each row has two checkboxes that show one shared flag.
 * Selection lives in static maps keyed by position, which the screen reads and updates through the
 * static getters. A new adapter starts both maps empty. setData swaps the list in place and
 * redraws the rows.
 */
package com.dortatix.ticket.activity.activies.start.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.TextTagModel;

import java.util.HashMap;
import java.util.ArrayList;

/**
 * 选择喜欢的内容
 */
public class SelectLoveTagAdapter extends BaseAdapter {
    private ArrayList<TextTagModel> list;
    private LayoutInflater inflater;
    /**
     * Static like SelectMoneyAdapter's maps: every new adapter replaces them with empty ones.
     */
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * This class only creates this map; entries come through getIsSelectedTag().
     */
    private static HashMap<Integer, String> isSelectedTag;//选择的标签

    public SelectLoveTagAdapter(ArrayList<TextTagModel> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        // Creating new maps here discards the selection of any earlier adapter instance.
        isSelected = new HashMap<Integer, Boolean>();
        isSelectedTag = new HashMap<Integer, String>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it lines up with the map keys.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A recycled row keeps its old checked state, which is why the code below always sets
            // both checkboxes.
            convertView = inflater.inflate(R.layout.item_select_tag, null);
            holder.cb = (CheckBox) convertView.findViewById(R.id.item_cb);
            holder.item_cb_ck = (CheckBox) convertView.findViewById(R.id.item_cb_ck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every position needs an entry in isSelected before it is drawn.
        holder.cb.setChecked(getIsSelected().get(position));
        // The second checkbox follows the same flag as the first one.
        holder.item_cb_ck.setChecked(getIsSelected().get(position));
        holder.cb.setText(list.get(position).getTagName());
        return convertView;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static HashMap<Integer, String> getIsSelectedTag() {
        return isSelectedTag;
    }

    /**
     * Selection maps are keyed by position and are not cleared here.
     */
    public void setData(ArrayList<TextTagModel> listAll) {
        // Flags stay tied to positions, not to tags. If the list grows from 5 to 8 items,
        // positions 5 to 7 need entries in isSelected before the redraw. If the list is reordered,
        // the existing flags apply to whichever tags now sit at those positions.
        this.list = listAll;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        CheckBox cb;
        CheckBox item_cb_ck;
    }
}
