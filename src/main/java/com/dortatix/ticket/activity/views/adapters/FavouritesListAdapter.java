/*
 * Shows a user's favourite goods in a list, one row per Favourites entry. setData replaces the
 * list and triggers a redraw. getView reuses a recycled row when one is given, taking its
 * ViewHolder from the row's tag; otherwise it inflates a new row and binds a holder to it. It then
 * writes the entry's image, texts, price and favourite type into the holder's views.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.Favourites;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.List;

public class FavouritesListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private User mUser;
    private List<Favourites> mFavouritesList;
    public FavouritesListAdapter(Context context, User user) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    public void setData(List<Favourites> favouritesList) {
        mFavouritesList = favouritesList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setData, or after setData(null), the list counts as empty. A non-null
        // list is indexed without a bounds check.
        return (mFavouritesList == null) ? 0:mFavouritesList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mFavouritesList == null) ? null:mFavouritesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflating with the parent but with attachToRoot false applies the parent's layout
        // params, while the list view stays in charge of attaching the row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_favourites_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Favourites favourites = (Favourites) getItem(position);
        if (favourites != null) {
            // The image URL is stored in the image view's tag before diaplayImage is asked to load
            // it into that same view.
            holder.imgView.setTag(favourites.smallImg);
            MyProjectApi.getInstance().diaplayImage(favourites.smallImg, holder.imgView, 0, 0);
            holder.nameView.setText(favourites.goodsName);
            holder.detailsView.setText(favourites.gdescription);
            // The price text is memberPrive prefixed with the ￥ sign, so a null memberPrive shows
            // as "￥null".
            holder.priceView.setText("￥" + favourites.memberPrive);
            holder.favTypeView.setText(favourites.favType);
        }

        return convertView;
    }

    static class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.image)
        ImageView imgView;
        @Bind(R.id.name)
        TextView nameView;
        @Bind(R.id.price)
        TextView priceView;
        @Bind(R.id.details)
        TextView detailsView;
        @Bind(R.id.favtype)
        TextView favTypeView;
    }
}
