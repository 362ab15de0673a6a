/*
 * Shows one row per ordered good, each with a star rating and a comment box. The user's answers
 * are kept in a parallel list of Comment objects, which callers read through getmCommentList.
 * setData rebuilds that list with one default entry per good, so positions in both lists line up.
 * getView draws a row from the good and its Comment. The rating listeners write back to the
 * Comment at the row's tagged position and refresh the list, and a text watcher writes the comment
 * text back through the holder's ref.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.shopping.ShoppingCartsActivity;
import com.dortatix.ticket.activity.models.pojo.Comment;
import com.dortatix.ticket.activity.models.pojo.OrderGoods;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderCommentListAdapter extends BaseAdapter {
    private Context mContext;
    private OrderCommentListAdapter mAdapter;
    private User mUser;
    private List<OrderGoods> mGoodsList;
    private List<Comment> mCommentList = new ArrayList<>();

    private LayoutInflater mInflater;
    private ShoppingCartsActivity.AdapterCallBack mCallback;

    public OrderCommentListAdapter(Context context, User user) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mAdapter = this;
        mUser = user;
    }

    /**
     * Each default Comment takes the good's oid as its id and starts at "5" stars with empty text;
     * a null list empties the comments and shows no rows. Calling this drops any ratings or text
     * entered so far.
     */
    public void setData(List<OrderGoods> GoodsList) {
        mGoodsList = GoodsList;

        mCommentList.clear();
        if (mGoodsList != null) {
            for (int i = 0; i < mGoodsList.size(); i++) {
                OrderGoods orderGoods = mGoodsList.get(i);
                Comment comment = new Comment();
                comment.id = orderGoods.oid;
                comment.number = "5";
                comment.comment = "";
                mCommentList.add(comment);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy: edits made in the rows appear in it, and a later setData
     * clears it in place.
     */
    public List<Comment> getmCommentList() {
        return mCommentList;
    }

    @Override
    public int getCount() {
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList == null ? null : mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_comment_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Records which position this recycled holder now shows, so the one watcher on its
        // EditText writes to the right Comment; it is set before setText below so that write lands
        // on the current entry.
        holder.ref = position;

        final OrderGoods goods = (OrderGoods) getItem(position);
        // Indexed by the same position as the good, which relies on setData having built one
        // Comment per good.
        final Comment comment = mCommentList.get(position);
        if (goods != null) {
            // 商品名称
            MyProjectApi.getInstance().diaplayImage(goods.isImg, holder.imgView, 0, 0);
            holder.nameView.setText(goods.goodsName);

            // 评论
            int starNum = Integer.valueOf(comment.number);
            holder.ratingBar.setRating(starNum);
            // Below five stars the comment box shows; at five it hides and the stored text is
            // cleared, so a full rating always keeps an empty comment.
            if (starNum < 5) {
                holder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                holder.commentLayout.setVisibility(View.GONE);
                comment.comment="";
            }
            holder.comment.setText(comment.comment);
            final ViewHolder capturedHolder=holder;
            // TextWatchers pile up on a reused EditText, so each holder adds just one, and it
            // reads capturedHolder.ref when the text changes rather than the position of the first
            // bind.
            if (!holder.watcherAdded) {
            holder.watcherAdded = true;
            holder.comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                 // Skips the write when ref is past the end of the current list, for example after
                 // setData has shortened it.
                 if (mCommentList.size()>capturedHolder.ref){
                     mCommentList.get(capturedHolder.ref).comment = s.toString();
                 }
                }
            });
            }

            // The rating and touch listeners are shared by all rows, so each view carries its
            // position in its tag.
            holder.ratingBar.setTag(position);
            holder.commentLayout.setTag(position);
            holder.comment.setTag(position);
            // The EditText is stored under a keyed tag because the untyped tag slot already holds
            // the holder.
            convertView.setTag(R.id.tag_comment_view, holder.comment);
            holder.ratingBar.setOnRatingBarChangeListener(ratingBarChangeListener);
            holder.ratingBar.setOnTouchListener(onTouchListener);
        }
        convertView.setEnabled(false);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView imgView;
        @Bind(R.id.name)
        TextView nameView;
        @Bind(R.id.ratingbar)
        RatingBar ratingBar;
        @Bind(R.id.layout_comment)
        LinearLayout commentLayout;
        @Bind(R.id.comment)
        EditText comment;
        int ref;
        boolean watcherAdded;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private int touchedPosition = -1;

    /**
     * Stores only user changes to a rating other than 5: 3.0 is written as "3", and the refresh
     * runs getView again. setRating in getView passes fromUser false, so rebinding does not come
     * back here.
     */
    private RatingBar.OnRatingBarChangeListener ratingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            if (fromUser && rating != 5.0) { // 当点击星星改变评分
                int position = (int) ratingBar.getTag();
                String cResult = new DecimalFormat("0").format(rating);
                mCommentList.get(position).number = cResult;
                notifyDataSetChanged();
            }
        }

    };

    /**
     * On release, x as a fraction of the bar width decides the case; for example x 450 on a width
     * of 500 gives 0.9, which is past 0.85, so the tap toggles the full rating.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // 如果是松开
            if (event.getAction() == MotionEvent.ACTION_UP) {
                RatingBar ratingBar = (RatingBar) v;
                int position = (int) ratingBar.getTag();
                float x = event.getX();
                float rating = (float) 0;
                float per = x / v.getWidth();
                // Touch on the last star toggles between full and not full
                if (per > 0.85) {
                    if (ratingBar.getRating() == (float) 5.0) {
                        // 4.5 is written as "4", because DecimalFormat rounds half to even by
                        // default.
                        rating = (float) 4.5;
                    } else {
                        rating = (float) 5.0;
                    }
                    String cResult = new DecimalFormat("0").format(rating);
                    mCommentList.get(position).number = cResult;
                    notifyDataSetChanged();
                }
            }
            // Returning false lets the RatingBar still handle the touch itself.
            return false;
        }
    };


}
