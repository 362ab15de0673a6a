/*
 * Feeds a list of CashbackCoupon items to a list widget, one image row per coupon, loading each
 * image from the coupon's info value. setData swaps the list and asks the widget to redraw.
 * getCount treats a null list as empty. getView reuses recycled rows through a Hodler kept in each
 * row's tag.
 */
package com.dortatix.ticket.activity.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.LogUtil;

import java.util.List;

/**
 * @className com.dortatix.ticket.activity.test.PrivilegeAdapter
 * @description 抵扣券适配器
 */
public class PrivilegeAdapter extends BaseAdapter {

    /**
     * Row holder: the constructor lets ButterKnife fill iv_msg from the inflated row, so lookups
     * happen once per new row.
     */
    static class Hodler {
        @Bind(R.id.iv_message)
        ImageView iv_msg;

        public Hodler(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private LayoutInflater mInflater;

    private List<CashbackCoupon> mPrivilegeList;  //数据源（全部）

    private Context mContext;
    private String mCurrentStatus;  //当前状态

    public PrivilegeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for rows before setData has
        // supplied a list.
        return mPrivilegeList == null ? 0 : mPrivilegeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPrivilegeList == null ? null : mPrivilegeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when setData replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        // A null convertView means no recycled row is available; the holder is stored as the tag
        // so later reuse skips the view lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_test, parent, false);
            hodler = new Hodler(convertView);
            convertView.setTag(hodler);

        } else {
            hodler = (Hodler) convertView.getTag();
        }

        LogUtil.e("进来的次数=" + position);

        // getView is only reached when getCount is above zero, so mPrivilegeList is non-null here.
        MyProjectApi.getInstance().diaplayImage(mPrivilegeList.get(position).getInfo(), hodler.iv_msg, 0, 0);

        return convertView;
    }


    /**
     * Keeps the caller's list reference itself, so later edits to that list show up on the next
     * refresh.
     */
    public void setData(List<CashbackCoupon> listData) {
        mPrivilegeList = listData;
        notifyDataSetChanged();
    }

}
