/*
 * Backs a list of selectable money tags, one checkbox row per MoneyTagModel. Row check states live
 * in a static position-to-Boolean map, and a second static map holds chosen tags keyed by
 * position; both are shared by every instance and reset whenever an adapter is constructed.
 * Callers fill and read these maps through the static accessors, and getView reads the check map
 * each time a row is drawn.
 */
package com.dortatix.ticket.activity.activies.start.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.MoneyTagModel;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择返款
 *
 */
public class SelectMoneyAdapter extends BaseAdapter {
	private Context context ;
	private ArrayList<MoneyTagModel> list;
	private LayoutInflater inflater = null;
	private static HashMap<Integer, Boolean> isSelected;
	private static HashMap<Integer, String> isSelectedTag;//选择的标签

	/**
	 * 构造函数
	 * @param list
	 * @param context
	 */
	public SelectMoneyAdapter(ArrayList<MoneyTagModel> list, Context context) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		// Replacing the maps here drops any earlier selections, so a caller must fill isSelected
		// after building the adapter.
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
		
		// The position doubles as the id, so after setData the same id can name a different tag.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView =inflater.inflate(R.layout.item_select_money, null);
			holder.item_cb = (CheckBox)convertView.findViewById(R.id.item_cb);
			holder.tv_money_name = (TextView)convertView.findViewById(R.id.tv_money_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
        MoneyTagModel moneyTagModel = list.get(position);
        // The Boolean is unboxed, so every visible position needs an entry in isSelected; a
        // missing key yields null and throws.
        holder.item_cb.setChecked(getIsSelected().get(position));

        if(moneyTagModel != null && Utils.notEmpty(moneyTagModel.getTagName())){
            // The name is set only for a non-null model with a non-empty tag name.
            holder.tv_money_name.setText(moneyTagModel.getTagName());
        }
		
		return convertView;
	}

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static HashMap<Integer, String> getIsSelectedTag() {
        return isSelectedTag;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        SelectMoneyAdapter.isSelected = isSelected;
    }

    public static void setIsSelectedTag(HashMap<Integer, String> isSelectedTag) {
        SelectMoneyAdapter.isSelectedTag = isSelectedTag;
    }

    public static class ViewHolder{
		CheckBox item_cb;
		TextView tv_money_name;
	}
	
	/**
	 * Swaps in a new list and redraws; the static selection maps are left as they are, so their
	 * keys still refer to positions.
	 */
	public void setData(ArrayList<MoneyTagModel> listAll)
	{
		this.list = listAll;
		this.notifyDataSetChanged();
	}
}
