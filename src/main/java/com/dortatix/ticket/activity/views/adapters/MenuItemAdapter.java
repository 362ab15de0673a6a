package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sidebar menu adapter. Each row's LvMenuItem.type picks its layout: 0 is an icon entry, 1 a
 * subheader and 2 a separator.
 */
public class MenuItemAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * List order is display order. getItemId returns the position, so reordering entries also
     * changes their ids.
     */
    private List<LvMenuItem> mItems = new ArrayList<>(Arrays.asList(
            new LvMenuItem(R.mipmap.icon_sidebar_vip, R.string.sidebar_vip),
            new LvMenuItem(R.mipmap.icon_sidebar_tickets, R.string.sidebar_tickets),
            new LvMenuItem(R.mipmap.icon_sidebar_money, R.string.sidebar_money),
            new LvMenuItem(R.mipmap.icon_sidebar_gift, R.string.sidebar_gift),
            new LvMenuItem(R.mipmap.icon_sidebar_orders, R.string.sidebar_orders),
            new LvMenuItem(R.mipmap.icon_sidebar_favourites, R.string.sidebar_favourites),
            new LvMenuItem(R.mipmap.icon_sidebar_carts, R.string.sidebar_carts),
            new LvMenuItem(R.mipmap.icon_sidebar_news, R.string.sidebar_news),
            new LvMenuItem(R.mipmap.icon_sidebar_settings, R.string.sidebar_settings),
            new LvMenuItem(R.mipmap.icon_sidebar_service, R.string.sidebar_service)
    ));

    private final int mIconSize;
    private LayoutInflater mInflater;

    public MenuItemAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mIconSize = context.getResources().getDimensionPixelSize(R.dimen.spacing_large);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires getItemViewType to return a value from 0 to this count minus one, so
        // this count must cover every type value used in mItems.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).type;
    }

    /**
     * Fetched once, when the adapter is constructed. getView reads msgNum from this object rather
     * than fetching the user again.
     */
    public UserModel mUserModel=UserPersist.getUser();
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LvMenuItem item = mItems.get(position);
        switch (item.type) {
            case 0:
                // ListView only passes back a view of the same type, so a non-null convertView
                // already has this layout.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_sidebar, parent, false);
                }
                TextView itemView = (TextView) convertView.findViewById(R.id.text);
                itemView.setText(item.name);
                Drawable icon = mContext.getResources().getDrawable(item.icon);
                Drawable iconMsg = mContext.getResources().getDrawable(R.drawable.bg_btn_msgnum);
                // If the icon resolves to null, nothing is set and the row keeps the drawables of
                // the view it was recycled from.
                if (icon != null) {
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    iconMsg.setBounds(0, 0, iconMsg.getMinimumWidth(), iconMsg.getMinimumWidth());

                    // Unread-message badge only on the news entry
                    if (Utils.notEmpty(mUserModel.msgNum) && !"0".equals(mUserModel.msgNum)) {
                        // Every branch sets all four drawables, so a recycled row never keeps a
                        // badge from its previous entry.
                        if(R.string.sidebar_news==item.name){
                            TextViewCompat.setCompoundDrawablesRelative(itemView, icon, null, iconMsg, null);
                        }else{
                            TextViewCompat.setCompoundDrawablesRelative(itemView, icon, null, null, null);
                        }
                    } else {
                        TextViewCompat.setCompoundDrawablesRelative(itemView, icon, null, null, null);
                    }
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_sidebar_subheader, parent, false);
                }
                // The subheader layout's root view is the TextView itself.
                TextView subHeader = (TextView) convertView;
                subHeader.setText(item.name);
                break;
            case 2:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_sidebar_separator, parent, false);
                }
                break;
        }

        // Each row's tag holds its position, overwriting any earlier tag.
        convertView.setTag(position);
        return convertView;
    }

    /**
     * Tints the drawable by multiplying it with the theme's textColorSecondary. Does nothing if
     * the attribute does not resolve.
     */
    public void setIconColor(Drawable icon) {
        int textColorSecondary = android.R.attr.textColorSecondary;
        TypedValue value = new TypedValue();
        if (mContext.getTheme().resolveAttribute(textColorSecondary, value, true)) {
            int baseColor = mContext.getResources().getColor(value.resourceId);
            icon.setColorFilter(baseColor, PorterDuff.Mode.MULTIPLY);
        }
    }
}
