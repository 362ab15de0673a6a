/*
 * Central place for opening the app's screens. Each static method builds an explicit Intent for
 * one Activity, adds the extras that screen needs, and starts it from the given context. Some
 * methods also pull one-shot values out of LocalData or record the opened item in UserPersist
 * before navigating, so the producing screen must have stored those values first. The detail
 * methods choose between the merchant screen and the writing screen from a type code.
 */
package com.dortatix.ticket.activity.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dortatix.ticket.activity.activies.member.MemberInfosActivity;
import com.dortatix.ticket.activity.activies.member.MemberMainActivity;
import com.dortatix.ticket.activity.activies.member.VIPListActivity;
import com.dortatix.ticket.activity.activies.money.MoneyInvestActivity;
import com.dortatix.ticket.activity.activies.money.MoneyMainActivity;
import com.dortatix.ticket.activity.activies.order.OrderListActivity;
import com.dortatix.ticket.activity.activies.privilege.CashbackCouponListActivity;
import com.dortatix.ticket.activity.activies.privilege.PrivilegeListActivity;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingCartsActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePaySuccessActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFavouritesActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingPaySuccessActivity;
import com.dortatix.ticket.activity.activies.shopping.WrittingDetailsActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketListActivity;
import com.dortatix.ticket.activity.activies.user.MessageListActivity;
import com.dortatix.ticket.activity.activies.user.QuickLoginActivity;
import com.dortatix.ticket.activity.activies.user.ServiceMainActivity;
import com.dortatix.ticket.activity.activies.user.SettingsMainActivity;
import com.dortatix.ticket.activity.models.FacePaySuccessModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Recommend;

public class NaviJump {
    /**
     * No method here adds FLAG_ACTIVITY_NEW_TASK, and the platform expects that flag when starting
     * from a non-Activity context, so callers pass an Activity.
     */
    public static void gotoHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public static void gotoLoginActivity(Context context) {
        Intent intent = new Intent(context, QuickLoginActivity.class);
        // REORDER_TO_FRONT brings an existing login screen on the stack to the top instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void gotoMemberMainActivity(Context context) {
        Intent intent = new Intent(context, MemberMainActivity.class);
        context.startActivity(intent);
    }

    public static void gotoMemberInfosActivity(Context context) {

        Intent intent = new Intent(context, MemberInfosActivity.class);
        context.startActivity(intent);
    }

    public static void gotoOrdersActivity(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    public static void gotoMessageActivity(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    public static void gotoSettingsActivity(Context context) {
        Intent intent = new Intent(context, SettingsMainActivity.class);
        context.startActivity(intent);
    }

    public static void gotoServiceActivity(Context context) {
        Intent intent = new Intent(context, ServiceMainActivity.class);
        context.startActivity(intent);
    }

    public static void gotoFacePaySuccessActivity(Context context) {
        Intent intent = new Intent(context, ShoppingFacePaySuccessActivity.class);

        // previous_activity is added only for an Activity context with a component name; otherwise
        // the success screen gets no such extra.
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            ComponentName cn = activity.getComponentName();
            if(cn != null) {
                String previousActivity = cn.getClassName();
                intent.putExtra("previous_activity", previousActivity);
            }

        }

        // The model is fetched with getAndRemove, so it must have been stored under this key
        // beforehand. If it was not, a null extra is sent. A value of another type throws
        // ClassCastException.
        FacePaySuccessModel model = (FacePaySuccessModel) LocalData.getAndRemove("facepay_success_model");
        intent.putExtra("facepay_success_model", model);

        context.startActivity(intent);
    }

    public static void gotoVipActivity(Context context) {
        Intent intent = new Intent(context, VIPListActivity.class);
        context.startActivity(intent);
    }

    public static void gotoPrivilegeActivity(Context context) {
        Intent intent = new Intent(context, PrivilegeListActivity.class);
        context.startActivity(intent);
    }

    public static void gotoUserMainActivity(Context mContext) {

        Intent intent = new Intent(mContext, HomeActivity.class);
        // Opens HomeActivity rather than a separate screen, passing D_TAB so the home screen can
        // choose which tab to show.
        intent.putExtra("home_selected_tab", "D_TAB");//首页跳转入口
        mContext.startActivity(intent);
    }

    public static void gotoCashbackCouponListActivity(Context context) {
        Intent intent = new Intent(context, CashbackCouponListActivity.class);
        context.startActivity(intent);
    }

    public static void gotoMyMoneyActivity(Context context) {
        Intent intent = new Intent(context, MoneyMainActivity.class);
        context.startActivity(intent);
    }

    public static void gotoInvestActivity(Activity activity, String url, String webviewTitle) {
        Intent intent = new Intent(activity, MoneyInvestActivity.class);
        // The url travels under the key titlebar_title and the page title under
        // titlebar_title_webview; the receiving screen must read them under these keys.
        intent.putExtra("titlebar_title", url);
        intent.putExtra("titlebar_title_webview", webviewTitle);

        activity.startActivity(intent);
    }


    /**
     * 店铺跳转
     */
    public static void gotoMerOrWritDetail(Context mContext, Recommend recommend, String channelId, String isBK) {

        // A null recommend opens nothing.
        if (recommend != null) {
            // The id is recorded before the type check, so it is saved even when an empty rtype
            // then opens no screen.
            UserPersist.setRids(recommend.id); // HomeActivity reports the items opened hourly
            if (Utils.notEmpty(recommend.rtype)) {
                // Only "1" opens the merchant screen; any other non-empty value, such as "2" or
                // "3", opens the writing screen.
                if ("1".equals(recommend.rtype)) { //1为正常的商户
                    LogUtil.e("goods-==" + recommend + "   recommend.rtype  MerchantDetailsActivity==" + recommend.rtype);
                    Intent intent = new Intent(mContext, MerchantDetailsActivity.class);
                    intent.putExtra("recommend", recommend);

                    // Null extras are left out entirely, so the receiving screen sees the key as
                    // absent rather than null.
                    if (channelId != null) {
                        intent.putExtra("channelId", channelId);
                    }
                    if (isBK != null) {
                        intent.putExtra("isBK", isBK);
                    }
                    mContext.startActivity(intent);
                } else {
                    LogUtil.e("goods-==" + recommend + "   recommend.rtype  WrittingDetailsActivity==" + recommend.rtype);
                    Intent intent = new Intent(mContext, WrittingDetailsActivity.class);
                    intent.putExtra("recommend", recommend);

                    if (channelId != null) {
                        intent.putExtra("channelId", channelId);
                    }
                    if (isBK != null) {
                        intent.putExtra("isBK", isBK);
                    }
                    mContext.startActivity(intent);

                }
            }

        }

    }

    /***
     * 各个界面跳转
     */

    public static void gotoMerOrWritDetailIdTag(Context mContext, String id, String consumeTag, String textTag, String rtype, String channelId, String distance, String isBK) {
        // An empty id opens nothing.
        if (Utils.notEmpty(id)) {
            // Only "2" opens the writing screen; null or any other value, including "1", opens the
            // merchant screen. An unknown rtype of "3" therefore lands on MerchantDetailsActivity
            // here, but on WrittingDetailsActivity in gotoMerOrWritDetail.
            if (rtype != null && rtype.equals("2")) {
                Intent intent = new Intent(mContext, WrittingDetailsActivity.class);
                intent.putExtra("merchant_id", id);

                // The tags and distance are added only when non-null, so the detail screen must
                // treat each of them as optional.
                if (null != consumeTag) {
                    intent.putExtra("merchant_sumtag", consumeTag);
                }
                if (null != textTag) {
                    intent.putExtra("merchant_txttag", textTag);
                }
                if (distance != null) {
                    intent.putExtra("merchant_distance", distance);
                }

                if (channelId != null) {
                    intent.putExtra("channelId", channelId);
                }
                if (isBK != null) {
                    intent.putExtra("isBK", isBK);
                }

                mContext.startActivity(intent);
            } else {


                // Same extras as the writing branch, aimed at the merchant screen; both branches
                // look up the item by merchant_id rather than by a Recommend object.
                Intent intent = new Intent(mContext, MerchantDetailsActivity.class);
                intent.putExtra("merchant_id", id);

                if (null != consumeTag) {
                    intent.putExtra("merchant_sumtag", consumeTag);
                }
                if (null != textTag) {
                    intent.putExtra("merchant_txttag", textTag);
                }
                if (distance != null) {
                    intent.putExtra("merchant_distance", distance);
                }

                if (channelId != null) {
                    intent.putExtra("channelId", channelId);
                }
                if (isBK != null) {
                    intent.putExtra("isBK", isBK);
                }

                mContext.startActivity(intent);
            }
        }
    }

    // 旧版本（侧边栏）的页面

    public static void gotoTicketsActivity(Context context) {
        Intent intent = new Intent(context, TicketListActivity.class);
        context.startActivity(intent);
    }

    public static void gotoFavouritesActivity(Context context) {
        Intent intent = new Intent(context, ShoppingFavouritesActivity.class);
        context.startActivity(intent);
    }

    public static void gotoCartsActivity(Context context) {
        Intent intent = new Intent(context, ShoppingCartsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 商城付款成功：商品名和实付金额由下单页存入 LocalData（仅单件商品的订单）。
     */
    public static void gotoPaySuccessActivity(Context context) {
        // Both one-shot values are fetched with getAndRemove, so they must have been stored before
        // this call, and a missing key sends a null extra.
        Intent intent = new Intent(context, ShoppingPaySuccessActivity.class);
        if (context instanceof Activity) {
            intent.putExtra("previous_activity", ((Activity) context).getComponentName().getClassName());
        }
        // The casts mean each stored value must be a String or null; any other type throws
        // ClassCastException.
        intent.putExtra("pay_success_name", (String) LocalData.getAndRemove("pay_success_name"));
        intent.putExtra("pay_success_amount", (String) LocalData.getAndRemove("pay_success_amount"));
        context.startActivity(intent);
    }
}
