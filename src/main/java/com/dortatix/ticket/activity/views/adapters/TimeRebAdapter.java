/*
 * A list adapter that shows one TimeRebInfoBean per row in three text views. The list comes from
 * the constructor or from setData, which replaces it and redraws. Rows are recycled through a
 * TimeHolder kept in the view tag.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.TimeRebInfoBean;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class TimeRebAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context mContext;
    private List<TimeRebInfoBean> timeRebInfoBeanList;
    public TimeRebAdapter(Context context,List<TimeRebInfoBean> timeRebInfoBeanList){
        inflater = LayoutInflater.from(context);
        mContext = context;
        // Kept by reference; a null list gives zero rows.
        this.timeRebInfoBeanList = timeRebInfoBeanList;
    }
    @Override
    public int getCount() {
        return timeRebInfoBeanList == null ? 0 : timeRebInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return (timeRebInfoBeanList == null) ? null : timeRebInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeHolder timeHolder = null;
        if(convertView == null){
            // Inflated without a parent, so the layout's root params are not applied.
            convertView = inflater.inflate(R.layout.item_time_reb,null);
            timeHolder = new TimeHolder(convertView);
            convertView.setTag(timeHolder);
        }else{
            timeHolder = (TimeHolder)convertView.getTag();
        }
        // Skips filling when the list is empty or null, which leaves a recycled row's old text in
        // place.
        if(timeRebInfoBeanList != null && timeRebInfoBeanList.size() > 0){
            TimeRebInfoBean timeRebInfoBean = timeRebInfoBeanList.get(position);
            // Each null field clears its text, so a recycled row does not show the previous row's
            // value.
            if(timeRebInfoBean.getReturnNum() != null  ){

                timeHolder.tv_cashback_num.setText(timeRebInfoBean.getReturnNum());
                // setTextFold is applied to the cashback number only after its text is set.
                Utils.setTextFold(timeHolder.tv_cashback_num);
            }else{
                timeHolder.tv_cashback_num.setText("");
            }
            if(timeRebInfoBean.getWork() != null  ){
                timeHolder.tv_cashback_work.setText(timeRebInfoBean.getWork());
            }else{
                timeHolder.tv_cashback_work.setText("");
            }
            if(timeRebInfoBean.getWorkTime() != null ){
                timeHolder.tv_cashback_worktime.setText(timeRebInfoBean.getWorkTime());
            }else{
                timeHolder.tv_cashback_worktime.setText("");
            }
        }
        return convertView;
    }
    class TimeHolder{
        private TextView tv_cashback_work,tv_cashback_num,tv_cashback_worktime;
        public TimeHolder(View view){
            tv_cashback_work = (TextView)view.findViewById(R.id.tv_cashback_work);
            tv_cashback_num = (TextView)view.findViewById(R.id.tv_cashback_num);
            tv_cashback_worktime = (TextView)view.findViewById(R.id.tv_cashback_worktime);
        }
    }

    /**
     * Takes the new list by reference and redraws; passing null empties the list.
     */
    public void setData(List<TimeRebInfoBean> timeRebInfolist){
        timeRebInfoBeanList = timeRebInfolist;
        notifyDataSetChanged();
    }
}
