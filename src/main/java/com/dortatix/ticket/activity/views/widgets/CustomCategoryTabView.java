/*
 * A horizontal, scrollable row of text tabs built from a list of ChannelBean, plus an add button.
 * setCategoris rebuilds mGcList and the tab views together, so tab tag i and child i always match
 * list index i. selectCategory and tab clicks move the highlight to one tab, update channelId and
 * pass it to the OnTabSelectListener, which must be set before either runs. The add button opens
 * the category screen for a result when a user id is stored, and shows a login dialog otherwise.
 * After a programmatic selection with more than one tab, the next layout pass scrolls the chosen
 * tab toward the middle.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.shopping.RecommendCategoryActivity;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.dialog.LoginDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomCategoryTabView extends LinearLayout implements View.OnClickListener, Serializable{
    /**
     * Request code for the category screen; the hosting Activity gets it back with that screen's
     * result.
     */
    public static final int REQ_CATEGORY_ADD = 2;

    /**
     * The three bound fields are null until initView has run ButterKnife.bind.
     */
    @Bind(R.id.category_add)
    ImageView mCategoryAddView;
    @Bind(R.id.layout_category_tab)
    LinearLayout mCategoryTabLayout;
    @Bind(R.id.hscrollView)
    HorizontalScrollView mHscrollView;

    private LinearLayout mLayout;
    private Context mContext;

    /**
     * 品类集合
     */
    private List<ChannelBean> mGcList = new ArrayList<>();

    /**
     * The last selected channel. setCategoris reads it to keep the highlight when the list is
     * rebuilt, and scollTab reads it to find where to scroll.
     */
    public ChannelBean mChannelBean;

    /**
     * LayoutInflater
     */
    private LayoutInflater mInflater;
    /**
     * 回调监听
     */
    private OnTabSelectListener mSelectListener;
    /**
     * Id reported to the listener: the index type for fixed channels and the pid for custom ones.
     * It starts as "0".
     */
    private String channelId = "0";

    /**
     * All three constructors set mContext and mInflater before initView, which needs both.
     */
    public CustomCategoryTabView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public CustomCategoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public CustomCategoryTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * Inflates the layout directly into this view, binds the fields, then routes add-button clicks
     * to the same onClick that the tabs use.
     */
    public void initView() {
        mLayout = (LinearLayout) mInflater.inflate(R.layout.view_custom_category_tab, this);
        ButterKnife.bind(this, mLayout);
        mCategoryAddView.setOnClickListener(this);

    }

    /**
     * 选中品类
     *
     * @param channelBean
     */
    public void selectCategory(ChannelBean channelBean) {
        // A null channel leaves the current highlight and channelId untouched.
        if (channelBean == null) {
            return;
        }
        if (channelBean == null) {
            return;
        }
        // Clearing every tab first ensures at most one tab ends up highlighted.
        unSelectCategoryTabLayout();
        // A fixed channel (type "0") matches on equal index type, and a custom one (type "1")
        // matches on equal pid. The first match is highlighted, the listener fires with channelId and
        // the loop stops. With no match, all tabs stay unselected and the listener is not called.
        mChannelBean = channelBean;
        for (int i = 0; i < mGcList.size(); i++) {
            if (Utils.notEmpty(mChannelBean.getChannelType()) && mChannelBean.getChannelType().equals("0") && Utils.notEmpty(mGcList.get(i).getChannelType()) && mGcList.get(i).getChannelType().equals("0") && Utils.notEmpty(mChannelBean.getIndexType()) && Utils.notEmpty(mGcList.get(i).getIndexType()) && mChannelBean.getIndexType().equals(mGcList.get(i).getIndexType())) {
                // Tabs are tagged with their list index in createTab, so the Integer tag i finds
                // the tab for mGcList entry i.
                TextView viewWithTag = (TextView) mCategoryTabLayout.findViewWithTag(i);
                LogUtil.e("跳转到recommentMain  固定" + i);
                setTextViewHighlight(viewWithTag);
                // Each index type "0" to "3" sets channelId to the same string, so index type "2"
                // gives channelId "2". Any other index type keeps the previous channelId, and that
                // value is what gets reported.
                if ("0".equals(channelBean.getIndexType())) {
                    selectRecommendCategory();
                } else if ("2".equals(channelBean.getIndexType())) {
                    selectDistanceCategory();
                } else if ("3".equals(channelBean.getIndexType())) {
                    selectCashBackCategory();
                } else if ("1".equals(channelBean.getIndexType())) {
                    selectHotCategory();
                }
                mSelectListener.onTabSelect(channelId);
                break;
            }
            if (Utils.notEmpty(mChannelBean.getChannelType()) && mChannelBean.getChannelType().equals("1") && "1".equals(mGcList.get(i).getChannelType()) && Utils.notEmpty(mChannelBean.getPid()) && Utils.notEmpty(mGcList.get(i).getPid()) && mChannelBean.getPid().equals(mGcList.get(i).getPid())) {
                LogUtil.e("跳转到recommentMain  自定义" + i);
                TextView viewWithTag = (TextView) mCategoryTabLayout.findViewWithTag(i);
                setTextViewHighlight(viewWithTag);
                // Custom channels report their pid as the id.
                channelId = channelBean.getPid();
                mSelectListener.onTabSelect(channelId);
                break;
            }
        }
        // 滚动到最近的tab
        if (mGcList != null && mGcList.size() > 1) {
            mCategoryTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scollTab();
                    // Removing the listener makes scollTab run once for this selection instead of
                    // on every later layout.
                    mCategoryTabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }

    }


    /**
     * These four setters keep channelId in step with the fixed index types that selectCategory
     * checks.
     */
    public void selectRecommendCategory() {
        channelId = "0";
    }

    public void selectDistanceCategory() {
        channelId = "2";
    }

    public void selectCashBackCategory() {
        channelId = "3";
    }

    public void selectHotCategory() {
        channelId = "1";
    }

    /**
     * 选中品类
     *
     * @param position
     */
    public void selectCategory(int position) {
        // The position must be within mGcList; otherwise List.get throws
        // IndexOutOfBoundsException.
        ChannelBean channelBean = mGcList.get(position);
        selectCategory(channelBean);
    }

    /**
     * Returns the index of the first selected child, or -1 when none is selected. Every child is
     * cast to TextView, which holds because setCategoris adds only tabs.
     */
    public int getSelectPosition() {
        int position = -1;
        for (int i = 0; i < mCategoryTabLayout.getChildCount(); i++) {
            TextView child = (TextView) mCategoryTabLayout.getChildAt(i);
            if (child.isSelected()) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 设置兴趣Tab选中状态
     */
    public void setTextViewHighlight(TextView view) {
        // The selected state drives the selector background set in createTab, and it is what
        // getSelectPosition and getTabName read back.
        view.setSelected(true);
        view.setTextColor(mContext.getResources().getColor(R.color.new_text));
        view.setTextSize(15);
        TextPaint tp = view.getPaint();
        tp.setFakeBoldText(true);
    }

    /**
     * 设置兴趣Tab普通状态
     *
     * @param view
     */
    public void setTextViewNormal(TextView view) {
        // Uses the same size 15 as the highlight, so only color, boldness and selected state
        // differ between the two states.
        view.setTextColor(mContext.getResources().getColor(R.color.text_recommend_tab_normal));
        view.setTextSize(15);
        TextPaint tp = view.getPaint();
        tp.setFakeBoldText(false);
        view.setSelected(false);
    }

    /**
     * Finds the selected index with the same matching rules as selectCategory, then scrolls so the
     * right edge of that tab sits at the middle. With no match the index stays -1, getChildAt(-1)
     * returns null, totalLeft stays 0 and the row scrolls to the start.
     */
    public void scollTab() {
        int mSelectedPosition = -1;
        if (mChannelBean != null) {
            for (int i = 0; i < mGcList.size(); i++) {
                if (Utils.notEmpty(mChannelBean.getChannelType()) && mChannelBean.getChannelType().equals("0") && "0".equals(mGcList.get(i).getChannelType()) && Utils.notEmpty(mChannelBean.getIndexType()) && Utils.notEmpty(mGcList.get(i).getIndexType()) && mChannelBean.getIndexType().equals(mGcList.get(i).getIndexType())) {
                    mSelectedPosition = i;
                    break;
                }
                if (Utils.notEmpty(mChannelBean.getChannelType()) && mChannelBean.getChannelType().equals("1") && "1".equals(mGcList.get(i).getChannelType()) && Utils.notEmpty(mChannelBean.getPid()) && mChannelBean.getPid().equals(mGcList.get(i).getPid())) {
                    mSelectedPosition = i;
                    break;
                }
            }
            // Worked example: a 600-wide scroll view gives 300. Tabs 100, 120 and 80 wide with
            // index 2 selected give (100+30)+(120+30)+(80+30)=390, so the row scrolls to 90.
            int halfWidth = mHscrollView.getWidth() / 2;
            int totalLeft = 0;
            for (int i = 0; i < mSelectedPosition; i++) {
                totalLeft += mCategoryTabLayout.getChildAt(i).getWidth() + 30;
            }
            // A selected tab that is not laid out yet (width 0) adds nothing for itself.
            if (mCategoryTabLayout != null && mCategoryTabLayout.getChildAt(mSelectedPosition) != null && mCategoryTabLayout.getChildAt(mSelectedPosition).getWidth() > 0) {
                totalLeft += mCategoryTabLayout.getChildAt(mSelectedPosition).getWidth() + 30;
            }
            if (totalLeft > halfWidth) {
                mHscrollView.scrollTo(totalLeft - halfWidth, 0);
            } else {
                mHscrollView.scrollTo(0, 0);
            }
        }
    }

    /**
     * 获取选中的tab名称
     *
     * @return
     */
    public String getTabName() {
        // Returns the text of the first selected tab that has text, or "" if none qualifies.
        String result = "";
        for (int i = 0; i < mCategoryTabLayout.getChildCount(); i++) {
            TextView child = (TextView) mCategoryTabLayout.getChildAt(i);
            if (child.isSelected() && Utils.notEmpty(child.getText())) {
                result = child.getText().toString();
                break;
            }
        }
        return result;
    }

    /**
     * 通过品类集合 进行数据设置
     *
     * @param channelBeen
     */
    public void setCategoris(List<ChannelBean> channelBeen) {
        // Rebuilds the tabs from scratch and restores the highlight from mChannelBean without
        // calling the listener or changing channelId. A null list leaves the row empty.
        LogUtil.e("日志tag===第一步");
        mGcList.clear();
        mCategoryTabLayout.removeAllViews();
        // One params object is shared by every tab: 60 left margin, full height, centered.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = 60;
        params.gravity = Gravity.CENTER;
        if (channelBeen != null) {
            for (int i = 0; i < channelBeen.size(); i++) {
                TextView view = createTab(channelBeen.get(i).getChannelName(), i);
                // Uses the same match test as selectCategory, so a rebuilt list keeps the previous
                // choice highlighted.
                if (mChannelBean != null && Utils.notEmpty(mChannelBean.getChannelType()) && mChannelBean.getChannelType().equals("0")
                        && Utils.notEmpty(channelBeen.get(i).getChannelType()) && channelBeen.get(i).getChannelType().equals("0")
                        && Utils.notEmpty(mChannelBean.getIndexType()) && mChannelBean.getIndexType().equals(channelBeen.get(i).getIndexType())) {
                    setTextViewHighlight(view);
                } else if (mChannelBean != null && Utils.notEmpty(mChannelBean.getChannelType()) && mChannelBean.getChannelType().equals("1")
                        && Utils.notEmpty(channelBeen.get(i).getChannelType()) && channelBeen.get(i).getChannelType().equals("1")
                        && Utils.notEmpty(mChannelBean.getPid()) && mChannelBean.getPid().equals(channelBeen.get(i).getPid())) {
                    setTextViewHighlight(view);
                } else {
                    setTextViewNormal(view);
                }
                view.setLayoutParams(params);
                // Adding to mGcList and to the layout in the same step keeps list index, child
                // index and tag aligned.
                mGcList.add(channelBeen.get(i));
                mCategoryTabLayout.addView(view);
            }
        }
    }

    /**
     * 创建品类Tab
     *
     * @param name
     * @param position
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public TextView createTab(String name, int position) {
        TextView view = new TextView(mContext);
        // setBackground needs API 16, which is what the TargetApi annotation declares.
        view.setBackground(mContext.getResources().getDrawable(R.drawable.selector_tab_order_pay));
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(0, 0, 0, 0);
        view.setText(name);
        // onClick reads this tag back as an Integer to find the matching ChannelBean.
        view.setTag(position);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        // selectCategory and tab clicks call this listener without a null check.
        mSelectListener = listener;
    }

    public void unSelectCategoryTabLayout() {
        for (int i = 0; i < mCategoryTabLayout.getChildCount(); i++) {
            TextView child = (TextView) mCategoryTabLayout.getChildAt(i);
            setTextViewNormal(child);
        }
    }

    /**
     * Any TextView click moves the highlight first. The add button is an ImageView, so the tab
     * highlight stays where it was.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            unSelectCategoryTabLayout();
            setTextViewHighlight(((TextView) v));
        }
        Intent in;
        // Tabs created in createTab get no id, so they fall through to the default branch.
        switch (v.getId()) {
            case R.id.category_add:
                // Casting mContext to Activity requires this view to have been created with an
                // Activity context.
                if (Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
                    in = new Intent(mContext, RecommendCategoryActivity.class);
                    ((Activity) mContext).startActivityForResult(in, REQ_CATEGORY_ADD);
                } else {
                    LoginDialog dialog = new LoginDialog(mContext, R.style.MyDialog);
                    dialog.show();
                }

                break;
            default:
                // 更新选中状态品类
                int position = (Integer) v.getTag();
                // A tag at or past the list size skips the update and keeps the previous channelId
                // and mChannelBean.
                if (mGcList.size() > position) {
                    ChannelBean channelBean = mGcList.get(position);
                    // channelId becomes "" whenever the chosen id (index type or pid) is null.
                    if (Utils.notEmpty(channelBean.getChannelType()) && channelBean.getChannelType().equals("0")) {
                        if (channelBean.getIndexType() != null) {
                            channelId = channelBean.getIndexType();
                        } else {
                            channelId = "";
                        }
                    } else {
                        if (channelBean.getPid() != null) {
                            channelId = channelBean.getPid();
                        } else {
                            channelId = "";
                        }
                    }
                    // Storing the clicked bean lets a later setCategoris keep this tab
                    // highlighted. A click does not trigger scrolling.
                    mChannelBean = mGcList.get(position);
                }
                // Called even when the tag is out of range, with the current channelId.
                mSelectListener.onTabSelect(channelId);
                break;
        }
    }

    /**
     * 选中tab回调
     */
    public interface OnTabSelectListener {
        /**
         * @param id 品类id
         */
        public void onTabSelect(String id);
    }
}
