/*
 * Collects static screen helpers: attaching and removing placeholder views for empty lists,
 * opening merchant, article or web screens from banner data, building banner image views, sizing
 * images from the screen width, keeping a search history string, toggling a back-to-top button and
 * handling a scan result. No helper keeps state of its own; the only persistence is the search
 * history, read and written through UserPersist. Most sizing helpers divide the screen width, less
 * a fixed 30 or 20 pixels, by a per-screen ratio. They set the result as the height, using the
 * layout-params class of the expected parent, so the image keeps its ratio on any device width.
 */
package com.dortatix.ticket.activity.utils;

import com.dortatix.ticket.activity.network.MyProjectApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity;
import com.dortatix.ticket.activity.activies.shopping.WrittingDetailsActivity;
import com.dortatix.ticket.activity.activies.user.WebviewMainActivity;
import com.dortatix.ticket.activity.activies.user.ZXingSuceessActivity;
import com.dortatix.ticket.activity.models.CirCleBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.QcodeBean;
import com.dortatix.ticket.activity.models.QcodeModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.AdvData;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.services.ZxingService;
import com.dortatix.ticket.activity.views.widgets.EmptyView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class UIUtils {


    /**
     * 金钱标志: ¥
     */
    public static final String SYMBOL_MONEY = "\u00a5";
    /**
     * 减字符号: -
     */
    public static final String SYMBOL_MINUS = "- ";

    /**
     * 当数据为空时显示的view
     *
     * @param lvLeft
     * @param mContext
     */
    public static void setEmptyView(ListView lvLeft, Context mContext) {
        // Adds the placeholder as a sibling of the list, and the list then decides when to show
        // it. The list must already be attached to a parent ViewGroup, or the addView call throws.
        EmptyView emptyView = new EmptyView(mContext);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // It starts gone; once registered with setEmptyView, the list toggles it from the
        // adapter's item count.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lvLeft.getParent()).addView(emptyView);
        lvLeft.setEmptyView(emptyView);
    }

    /**
     * 当数据为空时显示的view
     *
     * @param lvLeft
     * @param mContext
     */
    public static View addEmptyView(View lvLeft, Context mContext, View emptyView) {
        // A caller can pass back the view returned earlier, so the same instance is reused instead
        // of a new EmptyView being built each time.
        if (emptyView == null) {
            emptyView = new EmptyView(mContext);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Unlike setEmptyView, the new view is visible at once because nothing toggles it; the
            // caller takes it away with removeEmptyView.
            emptyView.setVisibility(View.VISIBLE);
        }
        ViewGroup parent = (ViewGroup) lvLeft.getParent();
        // A non-negative child index means the view is already attached, so it is not added again.
        if (parent.indexOfChild(emptyView) >= 0) {
            LogUtil.e("mSearchEmptyView==emptyView> 0");
        } else {
            LogUtil.e("mSearchEmptyView==emptyView<0");
            // Under an XListView the placeholder goes in as a footer row, because an adapter view
            // does not accept direct addView children.
            if (parent instanceof XListView) {
                ((XListView) parent).addFooterView(emptyView);
            } else {
                parent.addView(emptyView);
            }
        }
        // Returned so the caller can keep it for removeEmptyView and for reuse on the next call.
        return emptyView;
    }

    /**
     * 当数据为空时显示的view
     *
     * @param lvLeft
     */
    public static void removeEmptyView(View lvLeft, View emptyView) {
        // Mirrors addEmptyView, using footer removal for an XListView parent and plain removeView
        // otherwise. lvLeft must still sit in the parent it had when the view was added.
        ViewGroup parent = (ViewGroup) lvLeft.getParent();
        if (parent instanceof XListView) {
            ((XListView) parent).removeFooterView(emptyView);
        } else {
            parent.removeView(emptyView);
        }
    }


    /**
     * Routes a banner by content type. "1" opens the merchant detail screen and "2" opens the
     * article screen, both with the same extras plus the caller's channelId. Any other type, or an
     * empty content id, does nothing.
     */
    public static void openAds(Context mContext, CirCleBean mAdvData, String channelId) {
        if (mAdvData == null) {
            return;
        }
        LogUtil.e("mAdvData==" + mAdvData.getContentType());
        // 1 商家  2 图文
        if ("1".equals(mAdvData.getContentType())) {
            if (Utils.notEmpty(mAdvData.getContentId())) {

                Intent intent = new Intent(mContext, MerchantDetailsActivity.class);
                intent.putExtra("merchant_id", mAdvData.getContentId());// 商家id
                // The tag extras are only put when present, so a missing tag leaves the extra
                // absent instead of storing null.
                if (mAdvData.getConstTagIds() != null)
                    intent.putExtra("merchant_sumtag", mAdvData.getConstTagIds());// 商家类别
                if (mAdvData.getTxtTagId() != null)
                    intent.putExtra("merchant_txttag", mAdvData.getTxtTagId());// 商家标签
                intent.putExtra("merchant_distance", "");// 商家距离

                intent.putExtra("channelId", channelId);//频道id

                mContext.startActivity(intent);

            }
        } else if ("2".equals(mAdvData.getContentType())) {
            if (Utils.notEmpty(mAdvData.getContentId())) {
                // The article screen receives its content id under the same merchant_id key used
                // for merchants.
                Intent intent = new Intent(mContext, WrittingDetailsActivity.class);
                intent.putExtra("merchant_id", mAdvData.getContentId());// 商家id
                if (mAdvData.getConstTagIds() != null)
                    intent.putExtra("merchant_sumtag", mAdvData.getConstTagIds());// 商家类别
                if (mAdvData.getTxtTagId() != null)
                    intent.putExtra("merchant_txttag", mAdvData.getTxtTagId());// 商家标签
                intent.putExtra("merchant_distance", "");// 商家距离

                intent.putExtra("channelId", channelId);//频道id

                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 旧版首页广告(AdvData)：网页广告（adv_type 1）打开其网址
     */
    public static void openAds(Context mContext, AdvData mAdvData) {
        // Only web banners (adv_type "1") with a non-empty url are opened, and the banner name
        // becomes the web screen's title bar; null data and other types are ignored.
        if (mAdvData != null && "1".equals(mAdvData.adv_type) && Utils.notEmpty(mAdvData.url)) {
            Intent intent = new Intent(mContext, WebviewMainActivity.class);
            intent.putExtra("titlebar_title", mAdvData.adv_name);
            intent.putExtra("webview_url", mAdvData.url);
            mContext.startActivity(intent);
        }
    }

    /**
     * Uses the same routing as openAds, but the channelId extra is always sent as an empty string.
     */
    public static void openGlobalAds(Context mContext, CirCleBean mAdvData) {
        if (mAdvData == null) {
            return;
        }
        // 1 商家  2 图文
        if ("1".equals(mAdvData.getContentType())) {
            if (Utils.notEmpty(mAdvData.getContentId())) {

                Intent intent = new Intent(mContext, MerchantDetailsActivity.class);
                intent.putExtra("merchant_id", mAdvData.getContentId());// 商家id
                if (mAdvData.getConstTagIds() != null)
                    intent.putExtra("merchant_sumtag", mAdvData.getConstTagIds());// 商家类别
                if (mAdvData.getTxtTagId() != null)
                    intent.putExtra("merchant_txttag", mAdvData.getTxtTagId());// 商家标签
                intent.putExtra("merchant_distance", "");// 商家距离

                intent.putExtra("channelId", "");//频道id

                mContext.startActivity(intent);

            }
        } else if ("2".equals(mAdvData.getContentType())) {
            if (Utils.notEmpty(mAdvData.getContentId())) {
                Intent intent = new Intent(mContext, WrittingDetailsActivity.class);

                intent.putExtra("merchant_id", mAdvData.getContentId());// 商家id
                if (mAdvData.getConstTagIds() != null)
                    intent.putExtra("merchant_sumtag", mAdvData.getConstTagIds());// 商家类别
                if (mAdvData.getTxtTagId() != null)
                    intent.putExtra("merchant_txttag", mAdvData.getTxtTagId());// 商家标签
                intent.putExtra("merchant_distance", "");// 商家距离

                intent.putExtra("channelId", "");//频道id

                mContext.startActivity(intent);

            }
        }
    }


    /**
     * Builds a wrap-content TextView capped at 150 dp converted to pixels with rounding. For
     * example, density 2.0 gives 150*2+0.5 = 300.5, cast to 300 px.
     */
    public static TextView createGivegoodsItemTextView(Context context) {

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView meiti = new TextView(context);
        meiti.setGravity(Gravity.CENTER_VERTICAL);
        meiti.setMaxWidth((int) (150 * Utils.getScreenDensity(context) + 0.5f));
        meiti.setLayoutParams(lp);
        // The 15 is read in scaled pixels, the default unit of TextView.setTextSize.
        meiti.setTextSize(15);
        return meiti;
    }

    /**
     * Builds one ImageView per banner for a pager and tags each with its list index under
     * tag_shopping_top_image, so the one shared click listener can tell which position was tapped.
     */
    public static List<View> getAdsImageViews(Context context, List<CirCleBean> advDataList, View.OnClickListener itemClick) {
        //加载顶部轮播图片(采用ViewPager实现)
        List<View> advPics = new ArrayList<View>();
        //根据图片的URL进行实例化
        if (advDataList == null || advDataList.size() <= 0) {
            // Null or empty input yields an empty list, never null.
            return advPics;
        }

        // 创建多个ImageView，并将其存入list
        for (int i = 0; i < advDataList.size(); i++) {
            final ImageView imgView = new ImageView(context);
            imgView.setTag(R.id.tag_shopping_top_image, i);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);

            try {
                imgView.setOnClickListener(itemClick);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null context stops the loop and returns only the views added so far.
            if (context == null) {
                return advPics;
            }

            // The image address is the base image URL joined with the banner's relative path,
            // passed through MyProjectApi.toBackend. The same default picture shows while loading
            // and on error.
            Glide.with(context).load(MyProjectApi.toBackend(ApiConstants.NEW_IMAGE_BASE_URL + advDataList.get(i).getImgUrl()))
                    .placeholder(R.mipmap.img_defalut_bigggger)
                    .error(R.mipmap.img_defalut_bigggger)
                    .into(imgView);

            advPics.add(imgView);
        }
        return advPics;
    }


    /**
     * @param @param context
     * @param @param imageView    设定文件
     * @return void    返回类型
     * @Title: setListImageHeightCashBack
     * @Description: 返现
     */
    public static void setListImageHeightCashBack(Context context, ImageView imageview) {
        Double height;
        // Height is (screen width - 30) / 3.9. A width of 1080 gives 1050 / 3.9 ≈ 269.2, truncated
        // to 269 px by intValue.
        height = (Utils.getScreenWidth(context) - 30) / 3.9;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        // These margins are set in raw pixels, not dp.
        params.leftMargin = 30;
        params.topMargin = 30;
        params.rightMargin = 30;
        imageview.setLayoutParams(params);

    }

    /**
     * @param @param context
     * @param @param imageView    设定文件
     * @return void    返回类型
     * @Title: setListImageHeight
     * @Description: 商家列表
     */
    public static void setListImageHeight(Context context, ImageView imageView, Double x) {
        // Same as the cash-back sizing but with the ratio x from the caller. A Double argument
        // selects this overload, while a primitive double selects the RelativeLayout version
        // below. An x of zero gives infinity, whose intValue is Integer.MAX_VALUE.
        Double height;
        height = (Utils.getScreenWidth(context) - 30) / x;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        params2.leftMargin = 30;
        params2.topMargin = 30;
        params2.rightMargin = 30;
        imageView.setLayoutParams(params2);
    }

    /**
     * @param @param context
     * @param @param imageView    设定文件
     * @return void    返回类型
     * @Title: setListImageHeightQj
     * @Description: 全局
     */
    public static void setListImageHeightQj(Context context, ImageView imageView) {
        Double height;
        // Ratio 5: a width of 1080 gives 1050 / 5 = 210 px.
        height = (Utils.getScreenWidth(context) - 30) / (double) 5;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        params2.leftMargin = 30;
        params2.topMargin = 30;
        params2.rightMargin = 30;
        imageView.setLayoutParams(params2);
    }

    /**
     * @param @param context
     * @param @param imageView    设定文件
     * @return void    返回类型
     * @Title: setImageHeightOrder
     * @Description: 订单详情
     */
    public static void setImageHeightOrder(Context context, ImageView imageView) {
        Double height;
        // Nothing is deducted from the width and no margins are set. 1080 / 4.31 ≈ 250.6 gives 250
        // px.
        height = Utils.getScreenWidth(context) / (double) 4.31;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        imageView.setLayoutParams(params2);
    }

    /**
     * @param @param context
     * @param @param imageView    设定文件
     * @return void    返回类型
     * @Title: setListImageHeightInterest
     */
    public static void setListImageHeightInterest(Context context, ImageView imageView, double x) {
        Double height;
        // The width and height use different deductions, 84 px for the width and 30 px before
        // dividing by x for the height.
        height = (Utils.getScreenWidth(context) - 30) / x;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                Utils.getScreenWidth(context) - 84,
                height.intValue());
        imageView.setLayoutParams(params2);
    }

    /**
     * @param @param context
     * @param @param imageView
     * @param @param x         设定文件
     * @return void    返回类型
     * @Title: setListImageHeight Template 2
     */
    public static void setListImageHeight(Context context, ImageView imageView, double x) {
        // Uses the full screen width and a height of width / x, aligned to the parent's bottom.
        // The 30 px side padding shrinks the drawn image inside the same box, and the params type
        // expects a RelativeLayout parent.
        Double height;
        height = (Utils.getScreenWidth(context) / x);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                Utils.getScreenWidth(context),
                height.intValue());

        imageView.setPadding(30, 0, 30, 0);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageView.setLayoutParams(params2);
    }

    /**
     * Same box as the template-2 version, but for a LinearLayout parent and without padding or
     * bottom alignment.
     */
    public static void setListImageHeightOrder(Context context, ImageView imageView, double x) {
        Double height;
        height = (Utils.getScreenWidth(context) / x);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                Utils.getScreenWidth(context),
                height.intValue());
        imageView.setLayoutParams(params2);
    }

    /**
     * @param @param context
     * @param @param imageView 设定文件 template 6 图片宽高
     * @return void 返回类型
     * @Title: setListImageHeightTemplate6
     * @Description: 商家详情
     */
    public static void setListImageHeightTemplate6(Context context, ImageView imageView) {
        Double height;
        // (width - 20) / 1.51, for example 1060 / 1.51 ≈ 702 px, set as FrameLayout params.
        height = (Utils.getScreenWidth(context) - 20) / 1.51;
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        imageView.setLayoutParams(params2);
    }

    /**
     * @param @param context
     * @param @param imageView 设定文件 template 1
     * @return void    返回类型
     * @Title: setListImageHeightTemplate1
     * @Description: 全局
     */
    public static void setListImageHeightTemplate1(Context context, ImageView imageView) {
        Double height;
        // (width - 20) / 2.53. A width of 1080 gives 1060 / 2.53 ≈ 418.97, truncated to 418 px.
        height = (Utils.getScreenWidth(context) - 20) / 2.53;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        imageView.setLayoutParams(params2);
    }

    /**
     * @param @param context
     * @param @param imageView    设定文件
     * @return void    返回类型
     * @Title: setOerderQj
     * @Description: 首页套餐
     */
    public static void setOerderQj(Context context, ImageView imageView) {
        Double height;
        // 1050 / 4.29 ≈ 244.76 for a 1080 px screen, so 244 px.
        height = (Utils.getScreenWidth(context) - 30) / 4.29;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        imageView.setLayoutParams(params2);
    }

    /**
     * @param @param context
     * @param @param imageView    设定文件
     * @return void    返回类型
     * @Title: setListImageHeightGift
     * @Description: 细节图片
     */
    public static void setListImageHeightGift(Context context, ImageView imageView) {
        Double height;
        // 1050 / 3.7 ≈ 283.78 for a 1080 px screen, so 283 px.
        height = (Utils.getScreenWidth(context) - 30) / 3.7;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        params2.leftMargin = 30;
        params2.topMargin = 30;
        params2.rightMargin = 30;
        imageView.setLayoutParams(params2);
    }

    public static void setHeightGift(Context context, LinearLayout lins) {
        Double height;
        height = (Utils.getScreenWidth(context) - 30) / 3.7;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue() + 90);
        params2.leftMargin = 30;
        params2.topMargin = 30;
        params2.rightMargin = 30;
        lins.setLayoutParams(params2);
    }

    public static void setListImageHeight(Context context, ImageView imageView) {
        Double height;
        // Same ratio as template 1 but with 30 subtracted: 1050 / 2.53 ≈ 415 px for a 1080 px
        // screen.
        height = (Utils.getScreenWidth(context) - 30) / 2.53;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        imageView.setLayoutParams(params2);
    }

    /**
     * @param context
     * @param imageView
     */
    public static void setListImageHeightFramlayout(Context context, ImageView imageView) {
        Double height;
        height = (Utils.getScreenWidth(context) - 30) / 2.53;
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        imageView.setLayoutParams(params2);
    }

    public static void setListImageHeightBig(Context mContext, ImageView imgView6) {
        Double height;
        // 1050 / 1.51 ≈ 695.36, truncated to 695 px, set as FrameLayout params.
        height = (Utils.getScreenWidth(mContext) - 30) / 1.51;
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.intValue());
        imgView6.setLayoutParams(params2);

    }


    /**
     * Keeps recent searches as one comma-joined string with a trailing comma and the newest entry
     * first; any earlier copy of the item is dropped. For example, a stored "b,a," with item "a"
     * becomes "a,b,".
     */
    public static void persistHistory(String item) {
        if (!Utils.notEmpty(item)) {
            return;
        }
        String mHistoryStrNew = item + ",";
        String mHistoryStr = UserPersist.getSearchList();
        if (Utils.notEmpty(mHistoryStr)) {
            // split drops trailing empty strings, so the trailing comma does not add a blank
            // entry.
            String[] mHistoryArray = mHistoryStr.split(",");
            if (mHistoryArray != null && mHistoryArray.length > 0) {
                for (int i = 0; i < mHistoryArray.length; i++) {
                    // Only stored indices 0 to 9 are scanned, so at most eleven entries survive:
                    // the new one plus ten old ones, or ten if the item was among them.
                    if (i > 9) {
                        break;
                    }
                    if (!item.equals(mHistoryArray[i])) {
                        mHistoryStrNew += mHistoryArray[i] + ",";
                    }
                }
            }

        }
        UserPersist.setSearchList(mHistoryStrNew);
    }

    /**
     * Shows the back-to-top image once the estimated scroll distance exceeds one screen height.
     * The estimate is the first child's height times the first visible position, minus that
     * child's top, so it assumes equal row heights. For example, 200 px rows at position 12 with
     * top -50 give 2450, which is above a 1920 px screen, so the image shows.
     */
    public static void backToTop(Context context, XListView listView, ImageView imageView) {
        int scrollHeight = 0;
        // With a null or empty list, the image's visibility is left unchanged.
        if (listView != null && listView.getChildCount() > 0) {
            View firstView = listView.getChildAt(0);
            if (firstView != null) {
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int top = firstView.getTop();
                scrollHeight = firstView.getHeight() * firstVisiblePosition - top;
            }
            if (scrollHeight > Utils.getScreenHeight(context)) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 扫码
     *
     * @param
     * @return void
     */
    public static void payScanSuccess(final Context context, Intent data) {
        //返回扫码结果
        String result = "";
        // The result is read from the SCAN_RESULT extra, then from the extras bundle under the
        // same key; with no data it stays empty.
        if (data != null) {
            result = data.getStringExtra("SCAN_RESULT");
            if (!Utils.notEmpty(result)) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    result = bundle.getString("SCAN_RESULT");
                }
            }
        }
        LogUtil.e("result==3" + result);
        try {
            final String merchantId = result;
            // There are three outcomes. A result starting with http opens the face-pay screen with
            // the whole text as merchant_id. A non-empty result under 15 characters only shows a
            // failure toast. Anything else, including an empty result, goes to ZxingService for
            // activation.
            if (Utils.notEmpty(result) && result.startsWith("http")) {
                Intent intent = new Intent(context, ShoppingFacePayActivity.class);
                intent.putExtra("merchant_id", merchantId);
                context.startActivity(intent);

            } else if (Utils.notEmpty(result) && result.length() < 15) {
                MyToast.show("扫码失败，请重新扫描");
            } else {
                // The callback closes the progress dialog on both branches. On success it casts
                // the response to QcodeModel and passes its data to the success screen as the
                // qrcodebean extra.
                ZxingService.getInstance().setQorde(context, result, new ModelBase.OnResult() {
                    @Override
                    public void OnListener(ModelBase t) {
                        if (t.isSuccess()) {
                            MyToast.show("已激活");
                            DialogUtil.cancelProgressDialog();
                            QcodeModel qcodeModel = (QcodeModel) t;
                            if (qcodeModel != null) {
                                QcodeBean qcodeBean = qcodeModel.getData();
                                if (qcodeBean != null) {
                                    Intent intent = new Intent(context, ZXingSuceessActivity.class);
                                    intent.putExtra("qrcodebean", qcodeBean);
                                    context.startActivity(intent);
                                }
                            }
                        } else {
                            DialogUtil.cancelProgressDialog();
                            MyToast.show(t.resultMsg);
                        }
                    }
                });
            }
            Log.d("scan code=====:", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps the hint in a size span so only the hint text changes size. The true flag makes size a
     * dp value, and a hint rejected by Utils.notEmpty is left unchanged.
     */
    public static void setHintSize(EditText textView, int size) {
        if (Utils.notEmpty(textView.getHint())) {
            SpannableString text = new SpannableString(textView.getHint());
            AbsoluteSizeSpan aText = new AbsoluteSizeSpan(size, true);
            // The span covers the whole hint, from 0 to its length, and the spanned text is set
            // back as the new hint.
            text.setSpan(aText, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setHint(new SpannedString(text));
        }
    }

    /**
     * 银行卡图标：各银行的标志图没有，都用同一个银行卡图标
     */
    public static void setBankIcon(String bankName, ImageView imageView) {
        imageView.setImageResource(R.mipmap.icon_bank);
    }


}
