/*
 * Screen for editing which channel categories appear in the user's own list and which appear only
 * as recommendations. It loads the channel list for the user's city and splits it into the two
 * lists using per-pid flags kept in UserPersist. It renders each list into a TableLayout with at
 * most three text items per row. The right title button's text is the mode state: "编辑" means
 * viewing and "完成" means editing. In editing mode, taps move categories between the lists and
 * rewrite their flags. Leaving the screen stores the user's list in LocalData and returns a
 * selected channel as the activity result.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.ChannelModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class RecommendCategoryActivity extends ForQuitBaseActivity implements View.OnClickListener {

    private Context mContext;

    /**
     * Items per table row; the row count is the item count divided by this, rounded up.
     */
    private static final int ITEM_ROW_MAX_COUNT = 3;

    @Bind(R.id.layout_my_items)
    TableLayout mMyItemsLayout;
    @Bind(R.id.layout_recommend_items)
    TableLayout mRecommendItemsLayout;
    /**
     * 自定的titleBar
     */
    @Bind(R.id.titlebar)
    TitleBarView titleBar;

    /**
     * mMyCategoryList is the user's list, mRecommendCategoryList holds the remaining channels, and
     * mAllCategory holds every loaded channel of type "1"; the recommended list is derived from
     * the other two.
     */
    private List<ChannelBean> mMyCategoryList = new ArrayList<ChannelBean>();
    private List<ChannelBean> mRecommendCategoryList = new ArrayList<ChannelBean>();
    private List<ChannelBean> mAllCategory = new ArrayList<ChannelBean>();

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recommend_category);
        mContext = this;
        ButterKnife.bind(this);

        initTitleBar();

        loadMyChannel();
    }

    /**
     * 获得我的分类
     */
    private void loadMyChannel() {

        // Passes the user's city id and a null for the third argument; the reply arrives in
        // myChannelCallback.
        GoodsService.getInstance().getUserClassifyList(mContext, UserPersist.getUserCityId(), null, myChannelCallback);

    }

    private ModelBase.OnResultChannelBean myChannelCallback = new ModelBase.OnResultChannelBean() {

        @Override
        public void OnListener(ChannelBean channelBean, ModelBase model) {

            // The model is cast before the success check, so this callback expects a ChannelModel
            // even on failure.
            ChannelModel channelModel = (ChannelModel) model;
            if (channelModel.isSuccess()) {

                List<ChannelBean> channelBeanList = channelModel.getData();

                if (channelBeanList != null && channelBeanList.size() > 0) {

                    // All three lists are cleared only when the reply holds channels, so an empty
                    // reply keeps the previous contents and layout.
                    mMyCategoryList.clear();
                    mAllCategory.clear();
                    mRecommendCategoryList.clear();

                    for (int i = 0; i < channelBeanList.size(); i++) {

                        // A channel enters the user's list only if its pid and type are non-empty,
                        // the flag stored for its pid is the empty string, and its type is "1". A
                        // stored flag equal to the pid (written at 461 and 573) keeps it out.
                        if (Utils.notEmpty(channelBeanList.get(i).getPid()) && Utils.notEmpty(channelBeanList.get(i).getChannelType())) {

                            if ("".equals(UserPersist.getChannelPid(channelBeanList.get(i).getPid()))) {

                                if (channelBeanList.get(i).getChannelType().equals("1")) {

                                    mMyCategoryList.add(channelBeanList.get(i));

                                }

                            }
                        }

                        // Every type "1" channel goes into mAllCategory, including ones with a
                        // missing pid.
                        if (Utils.notEmpty(channelBeanList.get(i).getChannelType()) && channelBeanList.get(i).getChannelType().equals("1")) {

                            mAllCategory.add(channelBeanList.get(i));

                        }

                    }

                    refreshItemsLayout(mMyItemsLayout, mMyCategoryList);

                    // This must follow the loop, because it excludes the pids already placed in
                    // mMyCategoryList.
                    extractRecommenCategoryList();

                    refreshItemsLayout(mRecommendItemsLayout, mRecommendCategoryList);

                }
            } else {
                MyToast.show(model.resultMsg);
            }


        }
    };


    /**
     * 初始化titleBar
     */
    private void initTitleBar() {

        titleBar.setTitle("编辑频道");
        titleBar.setLeftBtnVisiable(View.VISIBLE);
        titleBar.setLeftBtnRes(R.mipmap.icon_back);
        titleBar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToPreviousActivity(null);
            }
        });
        titleBar.setRightBtnTitle("编辑");
        titleBar.setRightBtnVisiable(View.VISIBLE);
        titleBar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own title is the mode flag. "完成" (finish) turns editing off and
                // also leaves the screen with the current list.
                if ("编辑".equals(titleBar.getRightTitle())) {
                    editLayout(mMyItemsLayout, true);
                    titleBar.setRightBtnTitle("完成");
                } else if ("完成".equals(titleBar.getRightTitle())) {
                    editLayout(mMyItemsLayout, false);
                    titleBar.setRightBtnTitle("编辑");
                    backToPreviousActivity(null);
                }
            }
        });
    }


    // 提取推荐分类列表,不包含我的分类化列表
    private void extractRecommenCategoryList() {
        // An empty mAllCategory returns early; the callback has already cleared the recommended
        // list.
        if (mAllCategory == null || mAllCategory.size() <= 0) return;
        mRecommendCategoryList.clear();
        for (int i = 0; i < mAllCategory.size(); i++) {
            boolean isRecommendExistInMy = false;
            // Matches by pid, and null pids never match, so a channel with no pid always lands in
            // the recommended list.
            for (int j = 0; j < mMyCategoryList.size(); j++) {
                if (mAllCategory.get(i).getPid() != null && mMyCategoryList.get(j).getPid() != null) {
                    if (mAllCategory.get(i).getPid().equals(mMyCategoryList.get(j).getPid())) {
                        isRecommendExistInMy = true;
                        break;
                    }
                }
            }
            if (!isRecommendExistInMy) {
                mRecommendCategoryList.add(mAllCategory.get(i));

                if (Utils.notEmpty(mAllCategory.get(i).getPid())) {
                    // Stores the pid as its own flag value, which keeps this channel out of the
                    // user's list on the next load (see 374).
                    UserPersist.setChannelPid(mAllCategory.get(i).getPid(), mAllCategory.get(i).getPid());
                }
            }
        }
    }

    // 创建子项视图
    private TextView createItem(ChannelBean channelBean) {
        // The width is 100 dp converted to pixels and rounded; for example, a density of 2.0 gives
        // 200.5, truncated to 200. The margins and padding below are plain pixel values.
        TableRow.LayoutParams params = new TableRow.LayoutParams((int) (100 * Utils.getScreenDensity(mContext) + 0.5f), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 24;
        params.topMargin = 24;

        TextView textView = new TextView(mContext);
        textView.setLayoutParams(params);
        textView.setPadding(0, 10, 0, 10);
        textView.setBackgroundResource(R.mipmap.bg_btn_recommend_category);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(mContext.getResources().getColor(R.color.zhi));
        textView.setText(channelBean.getChannelName());
        textView.setTextSize(13);
        // The plain tag holds the ChannelBean that onClick reads back. The keyed tag is a separate
        // slot that holds the editable flag, and every new item starts with it set to false.
        textView.setTag(channelBean);
        textView.setMaxEms(7);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTag(R.id.tag_recommend_category_editable, false);
        textView.setOnClickListener(this);
        return textView;
    }

    // 刷新itemss
    private void refreshItemsLayout(TableLayout tableLayout, List<ChannelBean> categoryList) {
        // A null list returns without clearing the table, leaving the old rows on screen.
        if (categoryList == null) return;
        tableLayout.removeAllViews();
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tableRowParams.topMargin = 25;
        tableRowParams.height = 60;
        // The row height that takes effect is 196 pixels, from the later assignment.
        tableRowParams.height = 196;
        if (categoryList != null && categoryList.size() > 0) {
            // Rounds up; for example, 7 items give (7 + 2) / 3 = 3 rows.
            int rowCount = (categoryList.size() + ITEM_ROW_MAX_COUNT - 1) / ITEM_ROW_MAX_COUNT;

            for (int i = 0; i < rowCount; i++) {
                TableRow tableRow = new TableRow(mContext);
                tableRow.setLayoutParams(tableRowParams);

                // Full rows take three items. The last partial row takes the remainder; with 7
                // items, row 2 gets 7 - 6 = 1 item.
                if (categoryList.size() >= (i + 1) * ITEM_ROW_MAX_COUNT) {
                    for (int j = 0; j < ITEM_ROW_MAX_COUNT; j++) {
                        tableRow.addView(createItem(categoryList.get(i * ITEM_ROW_MAX_COUNT + j)));
                    }
                } else {
                    for (int j = 0; j < categoryList.size() - (i * ITEM_ROW_MAX_COUNT); j++) {
                        tableRow.addView(createItem(categoryList.get(i * ITEM_ROW_MAX_COUNT + j)));
                    }
                }
                tableLayout.addView(tableRow);
            }
        }
    }

    // 切换编辑模式
    private void editLayout(TableLayout tableLayout, boolean editable) {
        // Expects the structure built by refreshItemsLayout: TableRow children that each hold
        // TextViews. Turning editing on gives every item the delete background and an editable
        // flag of true. Turning it off restores the normal background and disables the items, so
        // they no longer receive clicks.
        if (tableLayout != null && tableLayout.getChildCount() > 0) {
            for (int i = 0; i < tableLayout.getChildCount(); i++) {
                TableRow tableRow = (TableRow) tableLayout.getChildAt(i);
                if (tableRow != null && tableRow.getChildCount() > 0) {
                    for (int j = 0; j < tableRow.getChildCount(); j++) {
                        TextView textView = (TextView) tableRow.getChildAt(j);
                        if (editable) {
                            textView.setBackgroundResource(R.mipmap.bg_btn_recommend_del);
                            textView.setTag(R.id.tag_recommend_category_editable, true);
                            textView.setEnabled(true);
                        } else {
                            textView.setBackgroundResource(R.mipmap.bg_btn_recommend_category);
                            textView.setTag(R.id.tag_recommend_category_editable, false);
                            textView.setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    // 返回到上一页面
    public void backToPreviousActivity(ChannelBean channelBean) {

        // Saves the user's list in LocalData under "recommend_category_list" and returns the
        // selected channel. That is the given channel, or the last entry of the user's list when
        // the argument is null, or no extra at all when the list is empty. It then finishes with
        // RESULT_OK.
        LogUtil.e("跳转到出去");
        Intent intent = new Intent(mContext, RecommendListActivity.class);
        LocalData.put("recommend_category_list", mMyCategoryList);
        if (channelBean != null) {
            intent.putExtra("recommend_category_list_selected", channelBean);
        } else {
            if (mMyCategoryList.size() > 0) {
                ChannelBean bean = mMyCategoryList.get(mMyCategoryList.size() - 1);
                intent.putExtra("recommend_category_list_selected", bean);
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Taps act only in editing mode; in viewing mode they do nothing.
        if ("完成".equals(titleBar.getRightTitle())) {
            Object object = view.getTag();
            if (view instanceof TextView && object instanceof ChannelBean) {
                ChannelBean category = (ChannelBean) object;
                TextView categoryTextView = (TextView) view;

                // Membership is checked with ChannelBean.equals. An item from the user's list
                // moves only when its editable tag is true, and all of them are set to true when
                // editing turns on.
                if (mMyCategoryList.contains(category)) {
                    if ((boolean) categoryTextView.getTag(R.id.tag_recommend_category_editable)) {
                        // Moving an item to the recommended side stores the pid as its flag, so
                        // the next load keeps it out of the user's list.
                        mMyCategoryList.remove(category);
                        mRecommendCategoryList.add(category);

                        UserPersist.setChannelPid(category.getPid(), category.getPid());

                        // Redrawing creates fresh items with the normal style, so edit mode is
                        // applied again to the user's list afterwards.
                        refreshItemsLayout(mMyItemsLayout, mMyCategoryList);
                        refreshItemsLayout(mRecommendItemsLayout, mRecommendCategoryList);

                        if ("完成".equals(titleBar.getRightTitle())) {
                            editLayout(mMyItemsLayout, true);
                        }

                    }
                } else if (mRecommendCategoryList.contains(category)) {
                    // A recommended item needs no editable flag. Tapping it moves it into the
                    // user's list and stores an empty flag, so the next load keeps it there.
                    mRecommendCategoryList.remove(category);
                    mMyCategoryList.add(category);

                    UserPersist.setChannelPid(category.getPid(), "");

                    refreshItemsLayout(mMyItemsLayout, mMyCategoryList);

                    if ("完成".equals(titleBar.getRightTitle())) {
                        editLayout(mMyItemsLayout, true);
                    }
                    refreshItemsLayout(mRecommendItemsLayout, mRecommendCategoryList);
                }
            }

        } else if ("编辑".equals(titleBar.getRightTitle())) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with the onPageEnd call in onPause under the same name.
        MobclickAgent.onPageStart("RecommendCategoryActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommendCategoryActivity");
        MobclickAgent.onPause(this);
    }

}
