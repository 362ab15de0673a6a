/*
 * Shows two parallel string lists as rows of item_timelimit: the key string goes in tv_time and
 * the value string at the same index goes in tv_scale. The row count and getItem come from the key
 * list, so every position used must also exist in the value list. TimeHolder caches the two text
 * views in the row's tag, so reused rows skip findViewById.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

/**
 * Description: 限制时间适配器
 */
public class ItemTimeLimitAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<String> listkey;
    private List<String> listvalue;

    private Context mContext;

    public ItemTimeLimitAdapter(List<String> listKey,List<String> listValue,Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listkey = listKey;
        this.listvalue = listValue;
    }

    @Override
    public int getCount() {
        return listkey == null ? 0 : listkey.size();
    }

    @Override
    public Object getItem(int position) {
        return null == listkey ? null : listkey.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeHolder timeHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_timelimit,null);
            timeHolder = new TimeHolder(convertView);
            convertView.setTag(timeHolder);
        }else{
            timeHolder = (TimeHolder) convertView.getTag();
        }

        if(listvalue == null || listvalue ==null) return convertView;

        // A null value, or an empty key below, leaves the text the reused row already showed.
        if(listvalue.get(position) != null)
        timeHolder.tv_scale.setText(listvalue.get(position));

        if(Utils.notEmpty(listkey.get(position))){
            timeHolder.tv_time.setText(listkey.get(position));
        }

        return convertView;
    }

    class TimeHolder {

        public TimeHolder(View view){
            tv_scale = (TextView) view.findViewById(R.id.tv_scale);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }

        private TextView tv_scale;
        private TextView tv_time;
    }
}
