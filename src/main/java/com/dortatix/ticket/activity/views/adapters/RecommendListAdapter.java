/*
 * Feeds an AdapterView with recommendation rows plus one extra row, a horizontal strip of hot
 * items, placed at index 2, or earlier when the list has fewer than two items. getCount,
 * getItemViewType and getItem share one position scheme. Rows before the strip map straight onto
 * mList, rows after it map onto mList shifted down by one, and the strip row reads nothing from
 * mList. getView binds item rows through a ButterKnife ViewHolder, choosing one of six layout
 * containers from each item's template string, and builds the strip from dataList, hotPid and
 * isDispTitle. setData, setHorList and setVisibleHot replace that shared state and each calls
 * notifyDataSetChanged, so the list redraws after any of them, in any order.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.MapId;
import com.dortatix.ticket.activity.models.pojo.Recommend;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.CustomCategoryTabView;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;

import java.util.List;

/**
 * Two row types come out of getView: type 0 is an item row bound through ViewHolder, and type 1 is
 * the hot strip, which is rebuilt from scratch on every bind.
 */
public class RecommendListAdapter extends BaseAdapter {
    final int TYPE_2 = 1;
    final int TYPE_1 = 0;
    /**
     * Passed to NaviJump when a strip image is clicked. It stays empty until setHorList supplies a
     * value.
     */
    private String hotPid = "";
    /**
     * Count of leading items that get the pinned badge, counted from the head of mList; 0 hides
     * every badge. A negative value also hides them all, because neither comparison in getView can
     * then succeed.
     */
    private int topsize = 0;
    /**
     * Scratch value written at the start of each getView call and read only within that same call.
     */
    private int viewType;
    /**
     * Main items. A null or empty list still gives one row, the strip.
     */
    private List<Recommend> mList;
    private Context mContext;
    /**
     * Supplies the strip heading text; when it is null, or its hot title is empty, a fixed default
     * heading is used instead.
     */
    private ChannelBean mRecommendCategory;
    /**
     * Receives selectCategory when the strip's "more" text is clicked.
     */
    private CustomCategoryTabView mCategoryTabView;
    /**
     * Items shown inside the strip. A null or empty list keeps the strip hidden even when
     * isDispTitle allows it.
     */
    private List<Recommend> dataList;
    private LayoutInflater mInflater;
    /**
     * Strip switch: null or "0" keeps the strip hidden; any other value shows it, provided
     * dataList has entries.
     */
    private String isDispTitle;

    /**
     * Stores the given references as they are, with no copy, so the adapter reads the caller's
     * list object directly. The strip stays hidden until setVisibleHot and setHorList have both
     * supplied data.
     */
    public RecommendListAdapter(Context context, List<Recommend> data, CustomCategoryTabView customCategoryTabView,ChannelBean recommendCategory) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = data;
        this.mCategoryTabView = customCategoryTabView;
        this.mRecommendCategory = recommendCategory;
    }

    /**
     * Returns 1 for the strip row and 0 for item rows. Traced: a null or empty list puts the strip
     * at position 0, the only row. One item gives item 0 at position 0 and the strip at position
     * 1. With four items the count is 5, the strip sits at position 2, and items occupy positions
     * 0, 1, 3 and 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList == null || mList.size() == 0) {
            return 1;
        } else if (mList.size() == 1) {
            return position == 1 ? 1 : 0;
        } else {
            return position == 2 ? 1 : 0;
        }
    }

    /**
     * Must match the two values getItemViewType returns, so that the framework only hands getView
     * a recycled convertView of the same row type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }


    /**
     * Replaces the list and the pinned count together because the badges in getView depend on
     * both; the redraw then rebinds every visible row.
     */
    public void setData(int topsize,List<Recommend> data) {
        this.mList = data;
        this.topsize = topsize;
        notifyDataSetChanged();
    }


    /**
     * One more than the item count, to make room for the strip. A null list gives 1 and an empty
     * list also gives 1, so the strip row always exists.
     */
    @Override
    public int getCount() {
        return mList == null ? 1 : mList.size() + 1;
    }

    /**
     * Undoes the strip's shift: positions above 2 read index position minus one. With five items,
     * position 3 reads mList.get(2) and position 5 reads mList.get(4), while positions 0 and 1
     * read their own index. The strip position has no item of its own; getView only calls this for
     * type-0 rows.
     */
    @Override
    public Object getItem(int position) {
        return mList == null || mList.size() <= 0 ? null : (position > 2 ? mList.get(position - 1) : mList.get(position));
    }

    /**
     * The position doubles as the id, so ids follow positions rather than items and change when
     * the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Item rows reuse convertView through its tagged ViewHolder. The strip row ignores convertView
     * and is inflated anew each time.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewType = getItemViewType(position);
        if (viewType == 0) {
            ViewHolder holder;
            // Image heights are set only when a row view is first created; a recycled row keeps
            // them, so these two calls are not repeated on reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_shopping_recommend_list, parent, false);
                holder = new ViewHolder(convertView);
                UIUtils.setListImageHeight(mContext, holder.imgView1);
                UIUtils.setListImageHeightBig(mContext, holder.imgView6);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LogUtil.e("现在的展示条数==" + getCount());

            // Goes through getItem so the index shift after the strip applies: with topsize 3 and
            // many items, position 3 binds mList.get(2).
            final Recommend data = (Recommend) getItem(position);
            LogUtil.e("position====" + position + "  topsize==" + topsize);
            // 置顶条目显示置顶标记
            if (topsize != 0) {
                // Pinned items are the first topsize entries of mList. When topsize is 3 or more,
                // that run crosses the strip at position 2, so position ≤ topsize covers it; for
                // example, topsize 3 marks positions 0, 1 and 3, which are items 0, 1 and 2. With
                // topsize 1 or 2, all pinned items sit before the strip, so position < topsize is
                // used; topsize 2 marks positions 0 and 1. All six badges switch together so that
                // whichever template container ends up visible shows the right state.
                if (topsize >= 3) {
                    if (position <= topsize) {
                        holder.top_1.setVisibility(View.VISIBLE);
                        holder.top_2.setVisibility(View.VISIBLE);
                        holder.top_3.setVisibility(View.VISIBLE);
                        holder.top_4.setVisibility(View.VISIBLE);
                        holder.top_5.setVisibility(View.VISIBLE);
                        holder.top_6.setVisibility(View.VISIBLE);
                    } else {
                        holder.top_1.setVisibility(View.GONE);
                        holder.top_2.setVisibility(View.GONE);
                        holder.top_3.setVisibility(View.GONE);
                        holder.top_4.setVisibility(View.GONE);
                        holder.top_5.setVisibility(View.GONE);
                        holder.top_6.setVisibility(View.GONE);
                    }
                } else {
                    if (position + 1 <= topsize) {
                        holder.top_1.setVisibility(View.VISIBLE);
                        holder.top_2.setVisibility(View.VISIBLE);
                        holder.top_3.setVisibility(View.VISIBLE);
                        holder.top_4.setVisibility(View.VISIBLE);
                        holder.top_5.setVisibility(View.VISIBLE);
                        holder.top_6.setVisibility(View.VISIBLE);
                    } else {
                        holder.top_1.setVisibility(View.GONE);
                        holder.top_2.setVisibility(View.GONE);
                        holder.top_3.setVisibility(View.GONE);
                        holder.top_4.setVisibility(View.GONE);
                        holder.top_5.setVisibility(View.GONE);
                        holder.top_6.setVisibility(View.GONE);
                    }
                }
            } else {
                // Badges are hidden explicitly because a recycled row may still carry visible
                // badges from the item it showed before.
                holder.top_1.setVisibility(View.GONE);
                holder.top_2.setVisibility(View.GONE);
                holder.top_3.setVisibility(View.GONE);
                holder.top_4.setVisibility(View.GONE);
                holder.top_5.setVisibility(View.GONE);
                holder.top_6.setVisibility(View.GONE);
            }
            // Each template branch makes exactly one of the six containers visible and hides the
            // other five, so a row recycled from a different template never shows two layouts at
            // once.
            if (data != null) {
                // Template "1": one wide image, sized by setListImageHeightTemplate1 and loaded
                // with the screen width, with img_default_bigger as its placeholder.
                if ("1".equals(data.template)) {
                    holder.lin_item1.setVisibility(View.VISIBLE);
                    holder.lin_item2.setVisibility(View.GONE);
                    holder.lin_item3.setVisibility(View.GONE);
                    holder.lin_item4.setVisibility(View.GONE);
                    holder.lin_item5.setVisibility(View.GONE);
                    holder.lin_item6.setVisibility(View.GONE);
                    // With no URL the placeholder is set directly, which also replaces any image a
                    // recycled row still held.
                    if (Utils.notEmpty(data.imgUrl1)) {
                        holder.imgView1.setTag(data.imgUrl1);
                        UIUtils.setListImageHeightTemplate1(mContext, holder.imgView1);
                        MyProjectApi.getInstance().diaplayImage(
                                data.imgUrl1, holder.imgView1,
                                R.mipmap.img_default_bigger, Utils.getScreenWidth(mContext), 0);
                    } else {
                        holder.imgView1.setImageResource(R.mipmap.img_default_bigger);
                    }
                    // The name is blanked rather than left alone, so text from a recycled row
                    // never leaks into an item with no name.
                    if (Utils.notEmpty(data.name)) {
                        holder.nameView1.setText(data.name);
                    } else {
                        holder.nameView1.setText("");
                    }

                    // Distance and sale point hide their views when empty instead of showing blank
                    // text; a recycled row gets them shown again when the next item has values.
                    if (Utils.notEmpty(data.distance)) {
                        holder.distanceView1.setText(data.distance);
                        holder.distanceView1.setVisibility(View.VISIBLE);
                    } else {
                        holder.distanceView1.setVisibility(View.GONE);
                    }

                    if (Utils.notEmpty(data.salePoint)) {
                        holder.tag1View1.setText(data.salePoint);
                        holder.tag1View1.setVisibility(View.VISIBLE);
                    } else {
                        holder.tag1View1.setVisibility(View.GONE);
                    }

                    // Elapsed milliseconds are integer-divided down to minutes, hours and days.
                    // Less than 2 minutes (under 120000 ms) shows "刚刚"; 2 to 59 minutes shows
                    // "N分钟前"; 1 to 23 hours shows "N小时前"; 24 hours or more shows "N天前". For
                    // example, 150 minutes gives 150/60 = 2, so "2小时前", and 30 hours gives "1天前".
                    // The ranges meet with no gap because each unit is the previous one divided
                    // again. Zero or negative elapsed time falls to the else branch and also shows
                    // "刚刚".
                    if (System.currentTimeMillis() - data.timeFresh > 0) {
                        if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 1) {
                            holder.time_ago1.setText("刚刚");

                        } else if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 > 1 && (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 59) {
                            holder.time_ago1.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 + "分钟前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60) >= 1 && ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 < 24)) {
                            holder.time_ago1.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 + "小时前");
                            LogUtil.e("小时前==" + (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60);
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24) >= 1) {
                            holder.time_ago1.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24 + "天前");
                            LogUtil.e("天前==" + (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24);
                        }

                    } else {
                        holder.time_ago1.setText("刚刚");
                    }
                    // The name turns color s828282 when sortId is non-empty and MapId.getSpKey()
                    // contains sortId followed by "mapid"; otherwise it gets color zhi. Both
                    // branches set the color so that recycled rows are reset.
                    if (Utils.notEmpty(data.sortId) && MapId.getSpKey().contains(data.sortId + "mapid")) {
                        holder.nameView1.setTextColor(mContext.getResources().getColor(R.color.s828282));
                    } else {
                        holder.nameView1.setTextColor(mContext.getResources().getColor(R.color.zhi));
                    }
                } else if ("2".equals(data.template)) {
                    holder.lin_item1.setVisibility(View.GONE);
                    holder.lin_item2.setVisibility(View.VISIBLE);
                    holder.lin_item3.setVisibility(View.GONE);
                    holder.lin_item4.setVisibility(View.GONE);
                    holder.lin_item5.setVisibility(View.GONE);
                    holder.lin_item6.setVisibility(View.GONE);
                    if (Utils.notEmpty(data.imgUrl2)) {
                        holder.imgView2_first.setTag(data.imgUrl2);
                        MyProjectApi.getInstance().diaplayImage(
                                data.imgUrl2, holder.imgView2_first,
                                R.mipmap.img_default_big, 0, 0);
                    } else {
                        holder.imgView2_first.setImageResource(R.mipmap.img_default_big);
                    }
                    if (Utils.notEmpty(data.imgUrl3)) {
                        holder.imgView2_second.setTag(data.imgUrl3);
                        MyProjectApi.getInstance().diaplayImage(
                                data.imgUrl3, holder.imgView2_second,
                                R.mipmap.img_default_big, 0, 0);
                    } else {
                        holder.imgView2_second.setImageResource(R.mipmap.img_default_big);
                    }
                    if (Utils.notEmpty(data.imgUrl4)) {
                        holder.imgView2_third.setTag(data.imgUrl4);
                        LogUtil.e("imgView2_third===" + Utils.getViewWidth(holder.imgView2_first)
                                + Utils.getViewWidth(holder.imgView2_second)
                                + Utils.getViewWidth(holder.imgView2_third));
                        MyProjectApi.getInstance().diaplayImage(
                                data.imgUrl4, holder.imgView2_third,
                                R.mipmap.img_default_big, 0, 0);
                    } else {
                        holder.imgView2_third.setImageResource(R.mipmap.img_default_big);
                    }
                    if (Utils.notEmpty(data.name)) {
                        holder.nameView2.setText(data.name);
                    } else {
                        holder.nameView2.setText("");
                    }

                    if (Utils.notEmpty(data.distance)) {
                        holder.distanceView2.setText(data.distance);
                        holder.distanceView2.setVisibility(View.VISIBLE);
                    } else {
                        holder.distanceView2.setVisibility(View.GONE);
                    }

                    if (Utils.notEmpty(data.salePoint)) {
                        holder.tag1View2.setText(data.salePoint);
                        holder.tag1View2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tag1View2.setVisibility(View.GONE);
                    }
                    if (System.currentTimeMillis() - data.timeFresh > 0) {
                        if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 1) {
                            holder.time_ago2.setText("刚刚");
                        } else if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 > 1 && (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 59) {
                            holder.time_ago2.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 + "分钟前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60) >= 1 && ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 < 24)) {
                            holder.time_ago2.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 + "小时前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24) >= 1) {
                            holder.time_ago2.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24 + "天前");
                        }
                    } else {
                        holder.time_ago2.setText("刚刚");
                    }
                    if (Utils.notEmpty(data.sortId) && MapId.getSpKey().contains(data.sortId + "mapid")) {
                        holder.nameView2.setTextColor(mContext.getResources().getColor(R.color.s828282));
                    } else {
                        holder.nameView2.setTextColor(mContext.getResources().getColor(R.color.zhi));
                    }
                } else if ("3".equals(data.template)) {
                    holder.lin_item1.setVisibility(View.GONE);
                    holder.lin_item2.setVisibility(View.GONE);
                    holder.lin_item3.setVisibility(View.VISIBLE);
                    holder.lin_item4.setVisibility(View.GONE);
                    holder.lin_item5.setVisibility(View.GONE);
                    holder.lin_item6.setVisibility(View.GONE);
                    if (Utils.notEmpty(data.name)) {
                        holder.nameView3.setText(data.name);
                    } else {
                        holder.nameView3.setText("");
                    }

                    if (Utils.notEmpty(data.distance)) {
                        holder.distanceView3.setText(data.distance);
                        holder.distanceView3.setVisibility(View.VISIBLE);
                    } else {
                        holder.distanceView3.setVisibility(View.GONE);
                    }

                    if (Utils.notEmpty(data.salePoint)) {
                        holder.tag1View3.setText(data.salePoint);
                        holder.tag1View3.setVisibility(View.VISIBLE);
                    } else {
                        holder.tag1View3.setVisibility(View.GONE);
                    }
                    if (System.currentTimeMillis() - data.timeFresh > 0) {
                        if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 1) {
                            holder.time_ago3.setText("刚刚");
                        } else if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 > 1 && (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 59) {
                            holder.time_ago3.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 + "分钟前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60) >= 1 && ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 < 24)) {
                            holder.time_ago3.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 + "小时前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24) >= 1) {
                            holder.time_ago3.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24 + "天前");
                        }
                    } else {
                        holder.time_ago3.setText("刚刚");
                    }
                    if (Utils.notEmpty(data.sortId) && MapId.getSpKey().contains(data.sortId + "mapid")) {
                        holder.nameView3.setTextColor(mContext.getResources().getColor(R.color.s828282));
                    } else {
                        holder.nameView3.setTextColor(mContext.getResources().getColor(R.color.zhi));
                    }
                } else if ("4".equals(data.template)) {
                    holder.lin_item1.setVisibility(View.GONE);
                    holder.lin_item2.setVisibility(View.GONE);
                    holder.lin_item3.setVisibility(View.GONE);
                    holder.lin_item4.setVisibility(View.VISIBLE);
                    holder.lin_item5.setVisibility(View.GONE);
                    holder.lin_item6.setVisibility(View.GONE);
                    if (Utils.notEmpty(data.imgUrl2)) {
                        holder.imgView4.setTag(data.imgUrl2);
                        MyProjectApi.getInstance().diaplayImage(
                                data.imgUrl2, holder.imgView4,
                                R.mipmap.img_default_big, 0, 0);
                    } else {
                        holder.imgView4.setImageResource(R.mipmap.img_default_big);
                    }
                    if (Utils.notEmpty(data.name)) {
                        holder.nameView4.setText(data.name);
                    } else {
                        holder.nameView4.setText("");
                    }

                    if (Utils.notEmpty(data.distance)) {
                        holder.distanceView4.setText(data.distance);
                        holder.distanceView4.setVisibility(View.VISIBLE);
                    } else {
                        holder.distanceView4.setVisibility(View.GONE);
                    }

                    if (Utils.notEmpty(data.salePoint)) {
                        holder.tag1View4.setText(data.salePoint);
                        holder.tag1View4.setVisibility(View.VISIBLE);
                    } else {
                        holder.tag1View4.setVisibility(View.GONE);
                    }
                    if (System.currentTimeMillis() - data.timeFresh > 0) {
                        if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 1) {
                            holder.time_ago4.setText("刚刚");
                        } else if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 > 1 && (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 59) {
                            holder.time_ago4.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 + "分钟前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60) >= 1 && ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 < 24)) {
                            holder.time_ago4.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 + "小时前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24) >= 1) {
                            holder.time_ago4.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24 + "天前");
                        }
                    } else {
                        holder.time_ago4.setText("刚刚");
                    }
                    if (Utils.notEmpty(data.sortId) && MapId.getSpKey().contains(data.sortId + "mapid")) {
                        holder.nameView4.setTextColor(mContext.getResources().getColor(R.color.s828282));
                    } else {
                        holder.nameView4.setTextColor(mContext.getResources().getColor(R.color.zhi));
                    }
                } else if ("5".equals(data.template)) {
                    holder.lin_item1.setVisibility(View.GONE);
                    holder.lin_item2.setVisibility(View.GONE);
                    holder.lin_item3.setVisibility(View.GONE);
                    holder.lin_item4.setVisibility(View.GONE);
                    holder.lin_item5.setVisibility(View.VISIBLE);
                    holder.lin_item6.setVisibility(View.GONE);
                    if (Utils.notEmpty(data.imgUrl2)) {
                        holder.imgView5.setTag(data.imgUrl2);
                        MyProjectApi.getInstance().diaplayImage(
                                data.imgUrl2, holder.imgView5,
                                R.mipmap.img_default_big, 0, 0);
                    } else {
                        holder.imgView5.setImageResource(R.mipmap.img_default_big);
                    }
                    if (Utils.notEmpty(data.name)) {
                        holder.nameView5.setText(data.name);
                    } else {
                        holder.nameView5.setText("");
                    }

                    if (Utils.notEmpty(data.distance)) {
                        holder.distanceView5.setText(data.distance);
                        holder.distanceView5.setVisibility(View.VISIBLE);
                    } else {
                        holder.distanceView5.setVisibility(View.GONE);
                    }

                    if (Utils.notEmpty(data.salePoint)) {
                        holder.tag1View5.setText(data.salePoint);
                        holder.tag1View5.setVisibility(View.VISIBLE);
                    } else {
                        holder.tag1View5.setVisibility(View.GONE);
                    }
                    if (System.currentTimeMillis() - data.timeFresh > 0) {
                        if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 1) {
                            holder.time_ago5.setText("刚刚");
                        } else if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 > 1 && (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 59) {
                            holder.time_ago5.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 + "分钟前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60) >= 1 && ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 < 24)) {
                            holder.time_ago5.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 + "小时前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24) >= 1) {
                            holder.time_ago5.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24 + "天前");
                        }
                    } else {
                        holder.time_ago5.setText("刚刚");
                    }
                    if (Utils.notEmpty(data.sortId) && MapId.getSpKey().contains(data.sortId + "mapid")) {
                        holder.nameView5.setTextColor(mContext.getResources().getColor(R.color.s828282));
                    } else {
                        holder.nameView5.setTextColor(mContext.getResources().getColor(R.color.zhi));
                    }
                } else if ("6".equals(data.template)) {
                    holder.lin_item1.setVisibility(View.GONE);
                    holder.lin_item2.setVisibility(View.GONE);
                    holder.lin_item3.setVisibility(View.GONE);
                    holder.lin_item4.setVisibility(View.GONE);
                    holder.lin_item5.setVisibility(View.GONE);
                    holder.lin_item6.setVisibility(View.VISIBLE);
                    if (Utils.notEmpty(data.imgUrl5)) {
                        holder.imgView6.setTag(data.imgUrl5);
                        UIUtils.setListImageHeightTemplate6(mContext, holder.imgView6);
                        MyProjectApi.getInstance().diaplayImage(
                                data.imgUrl5, holder.imgView6,
                                Utils.getScreenWidth(mContext), 0);
                    } else {
                        holder.imgView6.setImageResource(R.mipmap.img_defalut_bigggger);
                    }
                    if (Utils.notEmpty(data.name)) {
                        holder.nameView6.setText(data.name);
                    } else {
                        holder.nameView6.setText("");
                    }
                    if (Utils.notEmpty(data.distance)) {
                        holder.distanceView6.setText(data.distance);
                        holder.distanceView6.setVisibility(View.VISIBLE);
                    } else {
                        holder.distanceView6.setVisibility(View.GONE);
                    }

                    if (Utils.notEmpty(data.salePoint)) {
                        holder.tag1View6.setText(data.salePoint);
                        holder.tag1View6.setVisibility(View.VISIBLE);
                    } else {
                        holder.tag1View6.setVisibility(View.GONE);
                    }
                    if (System.currentTimeMillis() - data.timeFresh > 0) {
                        if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 1) {
                            holder.time_ago6.setText("刚刚");
                        } else if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 > 1 && (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 59) {
                            holder.time_ago6.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 + "分钟前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60) >= 1 && ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 < 24)) {
                            holder.time_ago6.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 + "小时前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24) >= 1) {
                            holder.time_ago6.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24 + "天前");
                        }
                    } else {
                        holder.time_ago6.setText("刚刚");
                    }
                    // Unlike the other templates, this one recolors all four text views: s828282
                    // on the same sortId match, white otherwise.
                    if (Utils.notEmpty(data.sortId) && MapId.getSpKey().contains(data.sortId + "mapid")) {
                        holder.nameView6.setTextColor(mContext.getResources().getColor(R.color.s828282));
                        holder.distanceView6.setTextColor(mContext.getResources().getColor(R.color.s828282));
                        holder.tag1View6.setTextColor(mContext.getResources().getColor(R.color.s828282));
                        holder.time_ago6.setTextColor(mContext.getResources().getColor(R.color.s828282));
                    } else {
                        holder.nameView6.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.distanceView6.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.tag1View6.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.time_ago6.setTextColor(mContext.getResources().getColor(R.color.white));
                    }

                } else {
                    // The fallback binds through the template-1 views. When imgUrl1 is empty the
                    // default image is shown.
                    holder.lin_item1.setVisibility(View.VISIBLE);
                    holder.lin_item2.setVisibility(View.GONE);
                    holder.lin_item3.setVisibility(View.GONE);
                    holder.lin_item4.setVisibility(View.GONE);
                    holder.lin_item5.setVisibility(View.GONE);
                    holder.lin_item6.setVisibility(View.GONE);
                    // The fallback covers a null template and every value other than "1" to "6",
                    // since equals is called on the literal. Here the image is loaded through the
                    // four-argument call, without the template-1 height call or the screen width.
                    if (Utils.notEmpty(data.imgUrl1)) {
                        holder.imgView1.setTag(data.imgUrl1);
                        MyProjectApi.getInstance().diaplayImage(
                                data.imgUrl1, holder.imgView1, 0, 0);
                    } else {
                        holder.imgView1.setImageResource(R.mipmap.img_default_bigger);
                    }
                    if (Utils.notEmpty(data.name)) {
                        holder.nameView1.setText(data.name);
                    } else {
                        holder.nameView1.setText("");
                    }

                    if (Utils.notEmpty(data.distance)) {
                        holder.distanceView1.setText(data.distance);
                        holder.distanceView1.setVisibility(View.VISIBLE);
                    } else {
                        holder.distanceView1.setVisibility(View.GONE);
                    }
                    if (Utils.notEmpty(data.salePoint)) {
                        holder.tag1View1.setText(data.salePoint);
                        holder.tag1View1.setVisibility(View.VISIBLE);
                    } else {
                        holder.tag1View1.setVisibility(View.GONE);
                    }
                    if (System.currentTimeMillis() - data.timeFresh > 0) {
                        if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 1) {
                            holder.time_ago6.setText("刚刚");
                        } else if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 > 1 && (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 59) {
                            holder.time_ago6.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 + "分钟前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60) >= 1 && ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 < 24)) {
                            holder.time_ago6.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 + "小时前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24) >= 1) {
                            holder.time_ago6.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24 + "天前");
                        }
                    } else {
                        holder.time_ago6.setText("刚刚");
                    }
                    if (System.currentTimeMillis() - data.timeFresh > 0) {
                        if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 1) {
                            holder.time_ago1.setText("刚刚");
                        } else if ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 > 1 && (System.currentTimeMillis() - data.timeFresh) / 1000 / 60 <= 59) {
                            holder.time_ago1.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 + "分钟前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60) >= 1 && ((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 < 24)) {
                            holder.time_ago1.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 + "小时前");
                        } else if (((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24) >= 1) {
                            holder.time_ago1.setText((System.currentTimeMillis() - data.timeFresh) / 1000 / 60 / 60 / 24 + "天前");
                        }
                    } else {
                        holder.time_ago1.setText("刚刚");
                    }
                    if (Utils.notEmpty(data.sortId) && MapId.getSpKey().contains(data.sortId + "mapid")) {
                        holder.nameView1.setTextColor(mContext.getResources().getColor(R.color.s828282));
                    } else {
                        holder.nameView1.setTextColor(mContext.getResources().getColor(R.color.zhi));
                    }
                }
            }
            // Each item row is left disabled after binding. In this class, only the strip's own
            // views get click listeners.
            convertView.setEnabled(false);
        } else if (viewType == 1) {
            // The strip is always inflated fresh because items are appended to lin_hor with
            // addView below. Reusing the previous view would append the same items again on every
            // rebind.
            convertView = mInflater.inflate(R.layout.item_hor_scroll, parent, false);
            // The whole row and its heading block start GONE and stay hidden unless both later
            // checks pass.
            convertView.setVisibility(View.GONE);
            LinearLayout lin_hor = (LinearLayout) convertView.findViewById(R.id.lin_hor);
            RelativeLayout rl_lin = (RelativeLayout) convertView.findViewById(R.id.rl_lin);
            rl_lin.setVisibility(View.GONE);
            TextView tv_hotcake_more = (TextView) convertView.findViewById(R.id.tv_hotcake_more);
            TextView hot_title = (TextView) convertView.findViewById(R.id.hot_title);
            // The heading comes from the category's hot title; without one, the default "爆款推荐" is
            // shown.
            if (mRecommendCategory != null && Utils.notEmpty(mRecommendCategory.getHotTitle())) {
                hot_title.setText(mRecommendCategory.getHotTitle());
            } else {
                hot_title.setText("爆款推荐");
            }
            LogUtil.e("isDispTitle===     " + isDispTitle);

            // The "more" click only calls selectCategory with a new ChannelBean("0", "1"); the
            // adapter's own data is not touched here.
            tv_hotcake_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCategoryTabView.selectCategory(new ChannelBean("0", "1"));
                }
            });
            // Outcome by state: isDispTitle null leaves the row hidden from above, "0" hides it,
            // and any other value shows it only when dataList has entries, otherwise hiding it
            // again.
            if (isDispTitle != null) {
                LogUtil.e("isDispTitle===" + isDispTitle);
                if (isDispTitle.equals("0")) {
                    convertView.setVisibility(View.GONE);
                    rl_lin.setVisibility(View.GONE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    rl_lin.setVisibility(View.VISIBLE);
                    if (dataList != null && dataList.size() > 0) {
                        // Each entry inflates one addview_hotcake view with no parent and adds it
                        // with MATCH_PARENT params. The 30 passed to setMargins is a right margin
                        // in pixels, because that method takes pixels.
                        for (int i = 0; i < dataList.size(); i++) {
                            LogUtil.e("isDispTitle===dataList     " + dataList.get(i).template);
                            View view = LayoutInflater.from(mContext).inflate(R.layout.addview_hotcake, null);
                            ImageView image_hot = (ImageView) view.findViewById(R.id.image_hot);
                            TextView tv_content_hot = (TextView) view.findViewById(R.id.tv_content_hot);
                            TextView tv_distance_hot = (TextView) view.findViewById(R.id.tv_distance_hot);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            lp.setMargins(0, 0, 30, 0);
                            // Held in a final local so each click listener keeps its own item
                            // rather than the last one the loop reached.
                            final Recommend merchantCashback = dataList.get(i);
                            if (Utils.notEmpty(merchantCashback.name)) {
                                tv_content_hot.setText(merchantCashback.name);
                            } else {
                                tv_content_hot.setText("");
                            }
                            if (Utils.notEmpty(merchantCashback.distance)) {
                                tv_distance_hot.setText(merchantCashback.distance);
                                tv_distance_hot.setVisibility(View.VISIBLE);
                            } else {
                                tv_distance_hot.setVisibility(View.GONE);
                            }
                            // The strip image uses imgUrl2, the same field templates 4 and 5 use,
                            // and falls back to img_default_big.
                            if (Utils.notEmpty(merchantCashback.imgUrl2)) {
                                MyProjectApi.getInstance().diaplayImage(merchantCashback.imgUrl2, image_hot, 0, 0);
                            } else {
                                image_hot.setImageResource(R.mipmap.img_default_big);
                            }
                            // hotPid is read from the field when the click happens, not when the
                            // view is built, so a later setHorList changes the value sent for
                            // views already on screen.
                            image_hot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (merchantCashback != null) {
                                        NaviJump.gotoMerOrWritDetail(mContext, merchantCashback, hotPid, "1");
                                    }
                                }
                            });
                            lin_hor.addView(view, lp);
                        }
                    } else {
                        convertView.setVisibility(View.GONE);
                        rl_lin.setVisibility(View.GONE);
                    }
                }
            }
        }
        // For the strip this is the newly inflated view; for item rows it is the reused or newly
        // created row.
        return convertView;
    }


    /**
     * Sets the strip items and the value passed on click together. The redraw rebuilds the strip
     * because that row is inflated anew on every bind.
     */
    public void setHorList(List<Recommend> dataList, String hotPid) {
        this.dataList = dataList;
        this.hotPid = hotPid;
        notifyDataSetChanged();
    }

    /**
     * Only the strings null and "0" keep the strip hidden; see getView for how this combines with
     * dataList.
     */
    public void setVisibleHot(String isDispTitle) {
        this.isDispTitle = isDispTitle;
        notifyDataSetChanged();
    }


    /**
     * Holds six groups of views, one group per template container, each with its own badge, name,
     * distance, tag and time views. ButterKnife fills every annotated field from the row view in
     * the constructor, so each id must exist in item_shopping_recommend_list.
     */
    static class ViewHolder {
        /**
         * Badge for template 1. getView switches all six badges together, one per group.
         */
        @Bind(R.id.top_1)
        TextView top_1;
        @Bind(R.id.image_1)
        ImageView imgView1;
        @Bind(R.id.name_1)
        TextView nameView1;
        @Bind(R.id.distance_1)
        TextView distanceView1;
        @Bind(R.id.tag1_1)
        TextView tag1View1;
        @Bind(R.id.time_ago_1)
        TextView time_ago1;
        /**
         * Container for template 1, also used by the fallback branch for unknown templates.
         */
        @Bind(R.id.lin_item_1)
        LinearLayout lin_item1;

        @Bind(R.id.top_2)
        TextView top_2;
        /**
         * Template 2 is the only group with three images, filled from imgUrl2, imgUrl3 and imgUrl4
         * in that order.
         */
        @Bind(R.id.image_2_first)
        RoundImageView imgView2_first;
        @Bind(R.id.image_2_secend)
        RoundImageView imgView2_second;
        @Bind(R.id.image_2_third)
        RoundImageView imgView2_third;
        @Bind(R.id.name_2)
        TextView nameView2;
        @Bind(R.id.distance_2)
        TextView distanceView2;
        @Bind(R.id.tag1_2)
        TextView tag1View2;
        @Bind(R.id.time_ago_2)
        TextView time_ago2;
        @Bind(R.id.lin_item_2)
        LinearLayout lin_item2;

        /**
         * Group 3 has no image view, which matches its text-only binding in getView.
         */
        @Bind(R.id.top_3)
        TextView top_3;
        @Bind(R.id.name_3)
        TextView nameView3;
        @Bind(R.id.distance_3)
        TextView distanceView3;
        @Bind(R.id.tag1_3)
        TextView tag1View3;
        @Bind(R.id.time_ago_3)
        TextView time_ago3;
        @Bind(R.id.lin_item_3)
        LinearLayout lin_item3;

        @Bind(R.id.top_4)
        TextView top_4;
        /**
         * Template 4's image is loaded from imgUrl2.
         */
        @Bind(R.id.image_4)
        RoundImageView imgView4;
        @Bind(R.id.name_4)
        TextView nameView4;
        @Bind(R.id.distance_4)
        TextView distanceView4;
        @Bind(R.id.tag1_4)
        TextView tag1View4;
        @Bind(R.id.time_ago_4)
        TextView time_ago4;
        @Bind(R.id.lin_item_4)
        LinearLayout lin_item4;

        @Bind(R.id.top_5)
        TextView top_5;
        /**
         * Template 5's image is also loaded from imgUrl2.
         */
        @Bind(R.id.image_5)
        RoundImageView imgView5;
        @Bind(R.id.name_5)
        TextView nameView5;
        @Bind(R.id.distance_5)
        TextView distanceView5;
        @Bind(R.id.tag1_5)
        TextView tag1View5;
        @Bind(R.id.time_ago_5)
        TextView time_ago5;
        @Bind(R.id.lin_item_5)
        LinearLayout lin_item5;

        @Bind(R.id.top_6)
        TextView top_6;
        /**
         * Template 6's image is sized once at row creation and sized again per bind when a URL is
         * present.
         */
        @Bind(R.id.image_6)
        ImageView imgView6;
        @Bind(R.id.name_6)
        TextView nameView6;
        @Bind(R.id.distance_6)
        TextView distanceView6;
        @Bind(R.id.tag1_6)
        TextView tag1View6;
        /**
         * Time view for template 6, written by both the template-6 branch and the fallback branch.
         */
        @Bind(R.id.time_ago_6)
        TextView time_ago6;
        @Bind(R.id.lin_item_6)
        LinearLayout lin_item6;


        /**
         * Runs once per newly inflated row; recycled rows get their holder back from the view tag
         * instead.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
