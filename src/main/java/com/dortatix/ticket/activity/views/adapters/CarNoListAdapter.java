/*
 * Shows a user's cars in a list and opens the edit screen for one of them. setData swaps in the
 * list and asks the list view to redraw. getView inflates a row only when no recycled row is
 * given, keeps its ViewHolder in the row's tag, and writes each car's type and number into it.
 * edit finds a car by the position held in a view's tag and starts CarNoAddActivity with that car
 * and the user passed to the constructor.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.member.CarNoAddActivity;
import com.dortatix.ticket.activity.models.pojo.Car;
import com.dortatix.ticket.activity.models.pojo.User;

import java.util.List;

public class CarNoListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private User mUser;
    private List<Car> mCarList;
    public CarNoListAdapter(Context context, User user) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    public void setData(List<Car> carList) {
        mCarList = carList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before the first setData, counts as empty, so the list view asks for no
        // rows.
        return (mCarList == null) ? 0:mCarList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mCarList == null) ? null:mCarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_member_infos_carno_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Car car = (Car) getItem(position);
        if (car != null) {
            holder.cartypeView.setText(car.carType);
            holder.carnoView.setText(car.carNo);
        }

        return convertView;
    }

    public void edit(TextView view) {
        // The view's tag must hold the row position as an Integer. getView does not set this tag,
        // so the caller must.
        int position = (Integer) view.getTag();
        Car car = (Car) getItem(position);
        Intent i = new Intent(mContext, CarNoAddActivity.class);
        i.putExtra("car", car);
        i.putExtra("user", mUser);
        mContext.startActivity(i);
    }


    static class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.cartype)
        TextView cartypeView;
        @Bind(R.id.carno)
        TextView carnoView;
    }
}
