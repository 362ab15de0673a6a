/*
 * Drives the coupon screens end to end under Robolectric through the shared AppDriver statics.
 * Each test signs in its own phone number with home(), moves between tabs and screens with click,
 * pickText and next, and waits on asynchronous results with until. It then checks the server side
 * with get and the token that TokenPersist holds. The private helpers row and find locate a list
 * row by its text by building row views from the adapter. signUp creates a second account whose
 * token lets a test read that account's coupons.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dortatix.ticket.activity.activies.interest.InterestCancleActivity;
import com.dortatix.ticket.activity.activies.privilege.CashbackCouponListActivity;
import com.dortatix.ticket.activity.activies.privilege.PrivilegeDetailsActivity;
import com.dortatix.ticket.activity.activies.privilege.PrivilegeListActivity;
import com.dortatix.ticket.activity.activies.shopping.CouponCenterActivity;
import com.dortatix.ticket.activity.activies.shopping.GiftDetailsActivity;
import com.dortatix.ticket.activity.activies.user.CardActivity;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.WrittingDetailsActivity;
import com.dortatix.ticket.activity.models.TokenPersist;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Follow, the coupon centre and my coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class CouponTest {
    // JUnit builds a new test instance for each test method, so each test gets its own AppDriver,
    // released in stop.
    private final AppDriver app = new AppDriver();

    // Runs after each test, whether it passed or failed.
    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void followMerchantShowsInFollowTabAndEditUnfollows() throws Exception {
        Activity home = home("13800002001");
        // tab(home) is the screen embedded in the home's current tab, and the merchant is picked
        // by its visible text.
        pickText(tab(home), R.id.list, "湖畔小馆");
        Activity merchant = next(home, MerchantDetailsActivity.class, 3000);
        // The details screen fills in asynchronously, so the name is polled for rather than
        // asserted at once.
        until("merchant loaded", () -> texts(merchant).contains("湖畔小馆"));
        click(merchant, R.id.title_bar_right_two);
        // The toast text is the only sign here that the follow worked, so until polls it.
        until("followed", () -> "关注成功".equals(toast()));

        click(home, R.id.tab1);
        Activity interest = tab(home);
        // texts(home) covers the whole home hierarchy, embedded tab included; both the place and
        // its coupon title must appear in the follow list.
        until("followed place with its coupons", () -> texts(home).contains("湖畔小馆") && texts(home).contains("满100减10元"));
        pickText(interest, R.id.xlistview, "湖畔小馆");
        Activity details = next(home, MerchantDetailsActivity.class, 3000);
        until("details", () -> texts(details).contains("湖畔小馆"));

        // The title bar's right button opens the screen that cancels follows.
        interest.findViewById(R.id.title_bar_right).performClick();
        Activity edit = next(interest, InterestCancleActivity.class, 500);
        pickText(edit, R.id.xlistview, "湖畔小馆");
        click(edit, R.id.tv_delete);
        // Success needs both the toast and the edit screen finishing itself.
        until("unfollowed", () -> "取消成功".equals(toast()) && edit.isFinishing());
        // The server's follow list, read with the signed-in token, shows that the unfollow was
        // stored and not just hidden in the UI.
        String list = get(app.server.baseUrl() + "/pj/v1/user/selectAttention", TokenPersist.getToken());
        assertFalse(list, list.contains("湖畔小馆"));
    }

    @Test
    public void followArticleThenUnfollowOnItsPage() throws Exception {
        Activity home = home("13800002004");
        pickText(tab(home), R.id.list, "周末带娃去哪儿");
        Activity article = next(home, WrittingDetailsActivity.class, 3000);
        // A fixed second lets the article page load before its follow button is tapped, because
        // nothing on the page is polled first.
        idle(1000);
        click(article, R.id.title_bar_right_two);
        until("followed", () -> "关注成功".equals(toast()));

        click(home, R.id.tab1);
        pickText(tab(home), R.id.xlistview, "周末带娃去哪儿");
        Activity again = next(home, WrittingDetailsActivity.class, 3000);
        idle(1000);
        click(again, R.id.title_bar_right_two);
        until("unfollowed", () -> "取消成功".equals(toast()));
        // Leaving tab1 and coming back reloads the follow list.
        click(home, R.id.tab0);
        click(home, R.id.tab1);
        // Requiring 关注 proves the tab has drawn, so the article's absence is not just an empty
        // screen.
        until("list reloaded without it", () -> texts(home).contains("关注") && !texts(home).contains("周末带娃去哪儿"));
    }

    @Test
    public void couponCentreClaimsCouponCashbackCouponAndGiftPack() throws Exception {
        Activity home = home("13800002002");
        click(home, R.id.tab1);
        // add_image on the follow tab opens the coupon centre.
        click(tab(home), R.id.add_image);
        Activity centre = next(home, CouponCenterActivity.class, 500);

        // 领取 on a coupon row: the row turns to claimed
        View row = row(centre, R.id.xlistview, "满100减10元");
        row.findViewById(R.id.iv_privilege_get).performClick();
        // find builds a fresh row from the adapter, so the disabled button reflects the adapter's
        // updated data, not the view that was clicked.
        until("row claimed", () -> !find(centre.findViewById(R.id.xlistview), "满100减10元").findViewById(R.id.iv_privilege_get).isEnabled());

        // a cashback coupon claimed on its detail page
        pickText(centre, R.id.xlistview, "观影返现8%");
        Activity detail = next(centre, PrivilegeDetailsActivity.class, 500);
        // The detail screen's title is what marks this as a cashback coupon's page.
        assertEquals("返现券详情", text(detail, R.id.title_bar_title));
        click(detail, R.id.tv_commit);
        until("claimed", () -> "领取成功".equals(toast()));
        assertEquals("已领取", text(detail, R.id.tv_commit));

        // the gift pack lists its coupons; 领取 claims them all; a coupon of it opens its detail
        pickText(centre, R.id.xlistview, "新人礼包");
        Activity gift = next(centre, GiftDetailsActivity.class, 500);
        click(gift, R.id.iv_gift_get);
        // The pack's claim button turning disabled is the signal that the claim went through.
        until("pack claimed", () -> !gift.findViewById(R.id.iv_gift_get).isEnabled());
        pickText(gift, R.id.listview, "满200减25元");
        Activity part = next(gift, PrivilegeDetailsActivity.class, 500);
        assertTrue(texts(part).contains("满200减25元"));

        // The four titles checked below come from the row claim, the cashback claim and the two
        // coupons in the gift pack.
        String mine = get(app.server.baseUrl() + "/pj/v1/user/getMyCoupon?size=9", TokenPersist.getToken());
        for (String title : new String[]{"满100减10元", "观影返现8%", "满50减5元", "满200减25元"}) {
            // The response body is the assertion message, so a failure shows what the server
            // returned.
            assertTrue(mine, mine.contains(title));
        }
    }

    @Test
    public void myCouponsInCardWalletAndOneGivenToAFriend() throws Exception {
        // The friend's account must exist before the give, or the server refuses it, as
        // giveRefusesMissingOrWrongPhoneAndAnUnknownFriend shows.
        String friend = signUp("13800002103");
        Activity home = home("13800002003");
        click(home, R.id.tab1);
        click(tab(home), R.id.add_image);
        Activity centre = next(home, CouponCenterActivity.class, 500);
        row(centre, R.id.xlistview, "满100减10元").findViewById(R.id.iv_privilege_get).performClick();
        row(centre, R.id.xlistview, "观影返现8%").findViewById(R.id.iv_cashback_get).performClick();
        // Only the cashback button is waited on; the wallet counts checked below confirm the other
        // claim as well.
        until("claimed", () -> !find(centre.findViewById(R.id.xlistview), "观影返现8%").findViewById(R.id.iv_cashback_get).isEnabled());

        // 我的 -> 卡包: one cash coupon, one cashback coupon
        click(home, R.id.tab3);
        Activity me = tab(home);
        // The 我的 count loads after the tab is shown, so it is polled; 1张 means one cash coupon.
        until("counts", () -> "1张".equals(text(me, R.id.privilege_num)));
        click(me, R.id.layout_card);
        Activity card = next(home, CardActivity.class, 500);
        assertEquals("1", text(card, R.id.cashback_num));
        assertEquals("1", text(card, R.id.privilege_num));
        click(card, R.id.layout_cashback_record);
        Activity cashback = next(card, CashbackCouponListActivity.class, 500);
        // row waits for the cashback coupon's row and fails by timeout if it never appears, so it
        // serves as an assertion.
        row(cashback, R.id.list, "观影返现8%");

        // 现金券: unused holds it, used does not
        click(card, R.id.layout_privilege);
        Activity cash = next(card, PrivilegeListActivity.class, 500);
        View coupon = row(cash, R.id.list, "满100减10元");
        click(cash, R.id.used);
        // find returns null once the used tab's adapter no longer holds the unused coupon.
        until("used tab empty", () -> find(cash.findViewById(R.id.list), "满100减10元") == null);
        // Lets the used tab's request settle before switching back.
        idle(300);
        click(cash, R.id.unuse);
        // The row is fetched again after the tab switch so the give button belongs to the current
        // data.
        coupon = row(cash, R.id.list, "满100减10元");

        // 赠送: the friend's phone, 下一步 shows it, 确认转赠 moves the coupon
        coupon.findViewById(R.id.btn_give).performClick();
        // ShadowDialog keeps the most recently shown dialog, which is the give dialog just opened.
        Dialog give = ShadowDialog.getLatestDialog();
        ((TextView) give.findViewById(R.id.et_phonenum)).setText("13800002103");
        // The first confirm validates the phone and switches the dialog to show it; the second
        // confirm sends the gift.
        give.findViewById(R.id.btn_confirm).performClick();
        assertEquals("您输入的手机号码为:13800002103", ((TextView) give.findViewById(R.id.tv_phonenum)).getText().toString());
        give.findViewById(R.id.btn_confirm).performClick();
        until("given", () -> "赠送成功".equals(toast()));
        until("gone from my list", () -> find(cash.findViewById(R.id.list), "满100减10元") == null);
        // The friend's token from signUp lets the test confirm that the coupon landed in the
        // friend's account.
        String theirs = get(app.server.baseUrl() + "/pj/v1/user/getMyCoupon", friend);
        assertTrue(theirs, theirs.contains("满100减10元"));
    }

    @Test
    public void giveRefusesMissingOrWrongPhoneAndAnUnknownFriend() throws Exception {
        Activity home = home("13800002005");
        click(home, R.id.tab1);
        click(tab(home), R.id.add_image);
        Activity centre = next(home, CouponCenterActivity.class, 500);
        row(centre, R.id.xlistview, "满100减10元").findViewById(R.id.iv_privilege_get).performClick();
        until("claimed", () -> !find(centre.findViewById(R.id.xlistview), "满100减10元").findViewById(R.id.iv_privilege_get).isEnabled());
        click(home, R.id.tab3);
        click(tab(home), R.id.layout_privilege);
        Activity cash = next(home, PrivilegeListActivity.class, 500);
        row(cash, R.id.list, "满100减10元").findViewById(R.id.btn_give).performClick();
        Dialog give = ShadowDialog.getLatestDialog();
        TextView confirm = give.findViewById(R.id.btn_confirm);

        confirm.performClick();
        // The empty-phone check runs locally and shows its toast straight away, so no wait is
        // needed.
        assertEquals("请输入对方手机号", toast());
        ((TextView) give.findViewById(R.id.et_phonenum)).setText("1380000");
        confirm.performClick();
        assertEquals("对方手机号格式不正确", toast());
        // A rejected phone leaves the dialog on its first step, with the button still reading 下一步.
        assertEquals("下一步", confirm.getText().toString());

        // nobody has signed up with this number: the server refuses, the coupon stays mine
        ((TextView) give.findViewById(R.id.et_phonenum)).setText("13800002199");
        // The first click passes the local format check and moves to the confirm step; the second
        // sends the request that the server rejects.
        confirm.performClick();
        confirm.performClick();
        until("refused", () -> "该手机号尚未注册".equals(toast()));
        String mine = get(app.server.baseUrl() + "/pj/v1/user/getMyCoupon", TokenPersist.getToken());
        assertTrue(mine, mine.contains("满100减10元"));
    }

    @Test
    public void claimWithServerDownToastsAndRowStaysClaimable() throws Exception {
        Activity home = home("13800002006");
        click(home, R.id.tab1);
        click(tab(home), R.id.add_image);
        Activity centre = next(home, CouponCenterActivity.class, 500);
        View row = row(centre, R.id.xlistview, "满100减10元");
        // The server is stopped after the list has loaded, so only the claim request fails.
        app.server.stop();
        row.findViewById(R.id.iv_privilege_get).performClick();
        until("network error", () -> "网络异常，请稍后重试".equals(toast()));
        // A freshly built row still has an enabled claim button, because a failed request does not
        // mark the coupon claimed.
        assertTrue(find(centre.findViewById(R.id.xlistview), "满100减10元").findViewById(R.id.iv_privilege_get).isEnabled());
    }

    /** A friend signs up on their own phone; returns their token. */
    private String signUp(String phone) throws Exception {
        // The SMS endpoint's response carries the code in its JSON, so no phone is needed.
        String sms = get(app.server.baseUrl() + "/pj/v1/user/sendMemberSms?type=6&mobile=" + phone, "");
        // (?s) lets . match newlines, so the whole body is replaced by the captured digits. If the
        // field is missing, the body comes back unchanged.
        String code = sms.replaceAll("(?s).*\"smscode\":\"(\\d+)\".*", "$1");
        String user = get(app.server.baseUrl() + "/pj/v1/user/fastLogin?mobile=" + phone + "&smscode=" + code, "");
        // The same replacement is used for the token, which is every character up to the next
        // quote.
        return user.replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
    }

    /** The row view (as the list's adapter builds it) that shows the text, once the list has it. */
    private static View row(Activity screen, int listId, String text) throws Exception {
        AdapterView<?> list = screen.findViewById(listId);
        // Polls until a row with the text exists, then builds it once more to return; the returned
        // view is new, not the one on screen.
        until("row " + text, () -> find(list, text) != null);
        return find(list, text);
    }

    private static View find(AdapterView<?> list, String text) {
        // The adapter is checked on every pass because the list may have none until its data
        // arrives, and then find returns null.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView asks the adapter for a newly built row, so the views on screen
            // are left untouched.
            View v = list.getAdapter().getView(i, null, list);
            // The first row whose text contains the string is returned, so a shorter title can
            // match a longer one.
            if (textOf(v).contains(text)) {
                return v;
            }
        }
        return null;
    }
}
