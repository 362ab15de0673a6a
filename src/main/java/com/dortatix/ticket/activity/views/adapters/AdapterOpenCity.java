/*
 * Displays CityModel entries as item_opencity rows, each with a name and a rounded image. getView
 * reuses rows through a CityHolder stored in the view tag. The image is loaded through
 * MyProjectApi when the model has an image value; otherwise a default picture is shown. setData
 * swaps the list and calls notifyDataSetChanged to redraw.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.CityModel;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;

import java.util.List;

public class AdapterOpenCity extends BaseAdapter {
    private Context mContext;
    private LayoutInflater infalter;
    /**
     * Held by reference and must be non-null, because getCount calls size() on it directly.
     */
    private List<CityModel> mOpenlist;

    public AdapterOpenCity(Context context, List<CityModel> openList){
        mContext = context;
        mOpenlist = openList;
        infalter = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mOpenlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mOpenlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHolder cityHolder;
        // Children are looked up only when a row is first inflated; recycled rows reuse the holder
        // from their tag.
        if (convertView == null){
            convertView = infalter.inflate(R.layout.item_opencity,null);
            cityHolder = new CityHolder();
            cityHolder.openCity_text = (TextView) convertView.findViewById(R.id.opencity_text);
            cityHolder.iv_city = (RoundImageView) convertView.findViewById(R.id.iv_city);
            convertView.setTag(cityHolder);
        }else {
            cityHolder = (CityHolder) convertView.getTag();
        }
        CityModel cityModel = mOpenlist.get(position);
        if(cityHolder != null){
            // An empty city name leaves the label's current text unchanged.
            if (Utils.notEmpty(cityModel.getCityName())) {
                cityHolder.openCity_text.setText(cityModel.getCityName());
            }
            // The default picture in the else branch keeps a recycled row from showing another
            // city's image.
            if (Utils.notEmpty(cityModel.getCityImg())) {
                MyProjectApi.getInstance().diaplayImage(cityModel.getCityImg(), cityHolder.iv_city,0,0);
            }else {
                cityHolder.iv_city.setImageResource(R.mipmap.img_default_big);
            }
        }
        return convertView;
    }

    /**
     * iv_city is declared as ImageView but holds the RoundImageView found at inflation.
     */
    private class CityHolder{
        TextView openCity_text;
        ImageView iv_city;
    }

    /**
     * Replaces the list and redraws every row; the new list must be non-null for getCount.
     */
    public void setData(List<CityModel> openCityModels){
        mOpenlist = openCityModels;
        notifyDataSetChanged();
    }
}
