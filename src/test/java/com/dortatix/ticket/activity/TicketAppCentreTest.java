package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;
import com.dortatix.ticket.adapter.LandscapePathAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dortatix.ticket.activity.AppDriver.*;
import static com.dortatix.ticket.activity.TicketAppTest.firstStartToLogin;
import static com.dortatix.ticket.activity.TicketAppTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The oldest ticket app after sign-in: its hub's tickets and tabs, the user centre and the more menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class TicketAppCentreTest {
    // Created per test instance; its server's base URL is what the page addresses below are
    // compared against.
    private final AppDriver app = new AppDriver();

    @Before
    public void sdCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stop() throws Exception {
        idle(300); // replies still on their way land in this test
        app.stop();
    }

    /** Signed in on the first start: the hub, its tickets loaded. */
    static TabActivity hub(String user) throws Exception {
        // Signs in with the password secret and waits up to 3000 ms for MainActivity; tab() and
        // the tests rely on it being a TabActivity.
        TabActivity main = (TabActivity) next(signIn(firstStartToLogin(), user, "secret"), MainActivity.class, 3000);
        ListView tickets = main.findViewById(R.id.myticket_lv);
        // The tickets list only gets an adapter once the ticket reply is in, so callers receive a
        // hub with its tickets loaded.
        until("tickets", () -> tickets.getAdapter() != null);
        return main;
    }

    /** Taps the hub's tab at the index and returns its screen. */
    static Activity tab(TabActivity main, int index) throws Exception {
        // Clicks the tab's own view, as a user tap would. The indexes used here are 1 surprise, 3
        // discover, 4 user centre and 5 guide.
        main.getTabWidget().getChildTabViewAt(index).performClick();
        idle(100); // laid out: the pages of a pager are in
        // The tabs host activities through the LocalActivityManager, so its current activity is
        // the screen of the tapped tab.
        return main.getLocalActivityManager().getCurrentActivity();
    }

    static Activity more(String user) throws Exception {
        // Signs in, opens the user centre (index 4) and taps image9, which starts MoreActivity
        // within 500 ms.
        Activity centre = tab(hub(user), 4);
        click(centre, R.id.image9);
        return next(centre, MoreActivity.class, 500);
    }

    /** Draws a gesture through the cells (0-8, row by row) on the lock view. */
    static void draw(Activity screen, int... cells) throws Exception {
        View lock = screen.findViewById(R.id.gesturepwd_unlock_lockview);
        // Each cell is a third of the lock view's width and height; cell c sits at column c % 3
        // and row c / 3 and is touched at its centre, e.g. cell 5 at (2.5w, 1.5h).
        float w = lock.getWidth() / 3f, h = lock.getHeight() / 3f;
        // Sends cells.length + 1 events, and Math.min keeps the last index in range: for 0,1,2,5
        // they are DOWN 0, MOVE 1, MOVE 2, MOVE 5, then UP on 5 again.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long t = SystemClock.uptimeMillis();
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (c % 3 + 0.5f) * w, (c / 3 + 0.5f) * h, 0));
        }
        // Lets the lock view's answer to the gesture settle before callers read its text.
        idle(100);
    }

    static String loaded(Activity screen, int webView) {
        // Returns the URL that Robolectric's WebView shadow recorded last for that view id.
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void userCentreShowsBalanceAndLogsInAgainWhenTheSessionExpired() throws Exception {
        TabActivity main = hub("13900000011");
        Activity centre = tab(main, 4);
        until("balance", () -> text(centre, R.id.accountMoney).endsWith("元"));
        assertEquals("13900000011", text(centre, R.id.loginAccount));

        // Overwrites the stored session so that the relaunched hub's requests carry "expired".
        TicketsApplication.getInstance().getpPreferences().edit().putString("sessionId", "expired").commit();
        Activity again = launch(MainActivity.class);
        // Clears earlier toasts, so the wait below only sees one shown by the relaunched centre.
        ShadowToast.reset();
        Activity centre2 = tab((TabActivity) again, 4);
        until("balance refused", () -> ShadowToast.showedToast("网络连接失败，请稍后再试"));
        // the unfinished orders answer ret 100: the centre signs in again with the stored account and asks again
        until("signed in again", () -> !"expired".equals(TicketsApplication.getInstance().getpPreferences().getString("sessionId", "")));
        assertEquals(View.GONE, centre2.findViewById(R.id.redimage2).getVisibility()); // no unpaid orders
    }

    @Test
    public void userCentreUsesTheNewSessionAfterSigningInAgain() throws Exception {
        hub("13900000022");
        TicketsApplication.getInstance().getpPreferences().edit().putString("sessionId", "expired").commit();
        Activity centre = tab((TabActivity) launch(MainActivity.class), 4);
        until("signed in again", () -> !"expired".equals(TicketsApplication.getInstance().getpPreferences().getString("sessionId", "")));
        // Calling onResume by hand stands for coming back to the centre, which then asks for the
        // balance again, now with the new session.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre); // back on the centre
        until("balance", () -> text(centre, R.id.accountMoney).endsWith("元"));
    }

    @Test
    public void discoverPageOpensLinksAndSharesFromThePage() throws Exception {
        Activity shopping = tab(hub("13900000012"), 3);
        assertTrue(loaded(shopping, R.id.progress_webview), loaded(shopping, R.id.progress_webview)
                .startsWith(app.server.baseUrl() + "/ticket/TwoPointOne/web/shopping_activity.htm?r=shopping_activity&sessionId="));
        WebView page = shopping.findViewById(R.id.progress_webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://api.ticketservice.example/goods/1.htm");
        Activity details = next(shopping, ShoppingDetails.class, 500);
        assertEquals(app.server.baseUrl() + "/goods/1.htm", loaded(details, R.id.webview_detials));

        WebView detailPage = details.findViewById(R.id.webview_detials);
        String backend = System.clearProperty("ticket.backend"); // a link to another site keeps its host
        try { // it opens in the browser, not in a page with the app's script bridge
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://outside.example/1.htm");
            assertEquals("http://outside.example/1.htm", shadowOf(shopping).getNextStartedActivity().getDataString());
            shadowOf(detailPage).getWebViewClient().shouldOverrideUrlLoading(detailPage, "http://outside.example/2.htm");
            assertEquals("http://outside.example/2.htm", shadowOf(details).getNextStartedActivity().getDataString());
        } finally {
            System.setProperty("ticket.backend", backend);
        }
        // The outside links left the details page on its first URL.
        assertEquals(app.server.baseUrl() + "/goods/1.htm", loaded(details, R.id.webview_detials));

        shadowOf(detailPage).getWebViewClient().shouldOverrideUrlLoading(detailPage,
                "fake://wistron/interactionweb/Share/{\"title\":\"好物\",\"content\":\"一起买\",\"url\":\"http://x/1\"}");
        Activity share = next(details, ShareWebViewActivity.class, 500);
        // ShareWebViewActivity starts a chooser whose wrapped Intent holds the text to share.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals("一起买\nhttp://x/1", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // a page that fails to load gives way to the retry text, which loads it again
        shadowOf(detailPage).getWebViewClient().onReceivedError(detailPage, -2, "offline", "http://x");
        // Idles so the screen can swap in its error view after onReceivedError.
        idle(100);
        assertEquals(View.VISIBLE, details.findViewById(R.id.webview_error).getVisibility());
        click(details, R.id.webview_error);
        // After the retry click the WebView itself is visible again.
        assertEquals(View.VISIBLE, detailPage.getVisibility());
    }

    @Test
    public void surpriseShowsPromotionsAndPagedDiscoveries() throws Exception {
        Activity surprise = tab(hub("13900000013"), 1);
        // contains rather than startsWith, so only the page path is checked and not its host or
        // query.
        assertTrue(loaded(surprise, R.id.surprise_web).contains("/ticket/TwoPointOne/web/sales_promotion.htm"));
        ListView list = surprise.findViewById(R.id.surpriseListView);
        until("the tab's own first load", () -> list.getAdapter() != null); // else both loads ask for the current page
        // The button loads the discoveries; its first page is awaited next.
        click(surprise, R.id.business_information_bt);
        until("first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 12); // 10, header and footer
        pickText(surprise, R.id.surpriseListView, "西湖");
        Activity detail = next(surprise, LandscapePathActivityDetail.class, 500);
        assertEquals("西湖的门票用票夹就能入园", text(detail, R.id.detail_description));
        // The header and footer make the list wrap its adapter in a HeaderViewListAdapter; the
        // inner LandscapePathAdapter counts the unread rows.
        LandscapePathAdapter rows = (LandscapePathAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(rows.getCount() - 1, rows.getNoReadSum()); // all but 西湖 unread
    }

    @Test
    public void messageBoxListsMessagesAndAlerts() throws Exception {
        Activity centre = tab(hub("13900000014"), 4);
        click(centre, R.id.image7);
        Activity box = next(centre, MessageCenterActivity.class, 500);
        pickText(box, R.id.message_center_lv, "新人");
        Activity detail = next(box, LandscapePathActivityDetail.class, 500);
        assertEquals("消息详情", text(detail, R.id.title));
        // Switches the box to its alerts; the wrapped adapter is checked because the outer count
        // would still include header and footer.
        click(box, R.id.message_center_notifation_bt);
        ListView list = box.findViewById(R.id.message_center_lv);
        assertEquals(0, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount()); // no pushed alerts
    }

    @Test
    public void messageBoxOfflineShowsEachCachedMessageOnce() throws Exception {
        Activity centre = tab(hub("13900000023"), 4);
        click(centre, R.id.image7);
        Activity box = next(centre, MessageCenterActivity.class, 500);
        ListView list = box.findViewById(R.id.message_center_lv);
        until("messages", () -> rowsText(list).contains("新人"));
        // The count of rows shown online is the baseline for the offline clicks.
        int shown = list.getAdapter().getCount();
        // A null active network makes the device look offline, so both clicks below must show the
        // cached messages; an unchanged count means no message was added twice.
        shadowOf(box.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(box, R.id.message_center_picture_bt);
        click(box, R.id.message_center_picture_bt);
        assertEquals(shown, list.getAdapter().getCount());
    }

    @Test
    public void tradePasswordIsAGestureSetTwiceThenChecked() throws Exception {
        Activity more = more("13900000015");
        click(more, R.id.more_account);
        Activity account = next(more, AccountManageActivity.class, 500);
        click(account, R.id.accountSafe);
        Activity safe = next(account, AccountSafeActivity.class, 500);
        // Finding the trade password before one is set is refused with a toast.
        click(safe, R.id.findPass);
        assertEquals("请先设置交易密码", toast());
        click(safe, R.id.settingPass);
        Activity question = next(safe, AccountSetDealPassFirst.class, 500);
        click(question, R.id.setDealBtn);
        assertEquals("答案不能为空", toast());
        type(question, R.id.inputAnswer, "杭州");
        click(question, R.id.setDealBtn);
        Activity create = next(question, CreateGesturePasswordActivity.class, 500);
        // Three cells are too few: the screen asks for a redraw with at least four.
        draw(create, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(create, R.id.gesturepwd_unlock_text));
        draw(create, 0, 1, 2, 5);
        // The same four-cell gesture drawn a second time confirms the password.
        draw(create, 0, 1, 2, 5);
        assertEquals("交易密码设置成功", toast());

        // With a password set, settingPass on a relaunched AccountSafeActivity goes to the unlock
        // screen instead of the question.
        Activity safe2 = launch(AccountSafeActivity.class);
        click(safe2, R.id.settingPass);
        Activity unlock = next(safe2, UnlockGesturePasswordActivity.class, 500);
        // A wrong pattern costs one attempt, leaving four.
        draw(unlock, 0, 3, 6, 7);
        assertEquals("密码错误，还可以再输入4次", text(unlock, R.id.gesturepwd_unlock_text));
        draw(unlock, 0, 1, 2, 5);
        assertEquals("密码错误，还可以再输入4次", text(unlock, R.id.gesturepwd_unlock_text)); // right: no new failure
    }

    @Test
    public void tradePasswordAnswerMayHaveEighteenCharacters() throws Exception {
        Activity more = more("13900000024");
        click(more, R.id.more_account);
        Activity account = next(more, AccountManageActivity.class, 500);
        click(account, R.id.accountSafe);
        Activity safe = next(account, AccountSafeActivity.class, 500);
        click(safe, R.id.settingPass);
        Activity question = next(safe, AccountSetDealPassFirst.class, 500);
        type(question, R.id.inputAnswer, "abcdefghijklmnopqr"); // 18: "答案不超过18个字符"
        click(question, R.id.setDealBtn);
        // isFinishing shows the screen accepted the 18-character answer and closed.
        assertTrue(question.isFinishing()); // on to the gesture
    }

    @Test
    public void loginPasswordChangesWithTheRightOldOne() throws Exception {
        Activity more = more("13900000016");
        click(more, R.id.more_account);
        Activity account = next(more, AccountManageActivity.class, 500);
        click(account, R.id.accountSafe);
        Activity safe = next(account, AccountSafeActivity.class, 500);
        click(safe, R.id.modifyPass);
        Activity modify = next(safe, ModifyPswActivity.class, 500);
        type(modify, R.id.modify_old, "wrong");
        type(modify, R.id.modify_new, "secret2");
        type(modify, R.id.modify_again, "secret2");
        click(modify, R.id.modify_ok);
        // The refusal comes back from the backend later, hence until rather than an assert.
        until("refused", () -> "原密码错误".equals(toast()));
        // Only the old field is retyped; the new and confirm fields still hold secret2.
        type(modify, R.id.modify_old, "secret");
        click(modify, R.id.modify_ok);
        until("changed", () -> "密码修改成功".equals(toast()));
        // Signing in afresh with secret2 and reaching MainActivity within 3000 ms shows the change
        // was stored on the backend.
        next(signIn(launch(LoginActivity.class), "13900000016", "secret2"), MainActivity.class, 3000);
    }

    @Test
    public void bankCardIsAddedShownAndRemoved() throws Exception {
        Activity more = more("13900000017");
        click(more, R.id.more_bank_card);
        Activity add = next(more, AddBankCardFirst.class, 500);
        click(add, R.id.addOK);
        assertEquals("银行卡号不能为空", toast());
        // The number is typed with spaces; the show screen masks it and keeps its last four
        // digits, 2333.
        type(add, R.id.cardNum, "6222 0000 1111 2222 333");
        click(add, R.id.cardType);
        // Picks the third item of the card type dialog, which the show screen then names as 建设银行.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        type(add, R.id.cardUserName, "张三");
        // Adding raises a confirmation dialog; its positive button adds the card and opens
        // ShowBanCardActivity.
        click(add, R.id.addOK);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity show = next(add, ShowBanCardActivity.class, 500);
        assertEquals("建设银行", text(show, R.id.bankBindName));
        assertEquals("**** **** **** *** 2333", text(show, R.id.cardBindNum));

        // With a card bound, the bank card entry opens the show screen instead of the add form.
        click(more, R.id.more_bank_card);
        next(more, ShowBanCardActivity.class, 500);
        // A long click asks to remove the card; confirming leads back to AddBankCardFirst.
        show.findViewById(R.id.cardBindLayout).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(show, AddBankCardFirst.class, 500);
    }

    @Test
    public void guideInstructionsAboutAndCustomerService() throws Exception {
        TabActivity main = hub("13900000018");
        Activity guide = tab(main, 5);
        assertTrue(text(guide, R.id.help).contains("票夹")); // assets/agreement.txt
        click(guide, R.id.rightbutton);
        Activity more = next(guide, MoreActivity.class, 500);
        click(more, R.id.more_about);
        Activity about = next(more, AboutActivity.class, 500);
        assertTrue(text(about, R.id.about).contains("门票、会员卡")); // assets/about.txt (GBK)
        // MoreActivity stays alive under About, so its guide and service items are tapped on it
        // directly.
        click(more, R.id.more_guide);
        next(more, UseGuideActivity.class, 500);
        click(more, R.id.more_service);
        Activity service = next(more, ClientServerManageActivity.class, 500);
        click(service, R.id.question);
        assertEquals("网页做", toast());
    }

    @Test
    public void smsSwitchStopsAndResumesPush() throws Exception {
        Activity more = more("13900000019");
        click(more, R.id.more_sms);
        Activity sms = next(more, GetSmsActivity.class, 500);
        // Each switch click toggles JPush: stopped after the first, running again after the
        // second.
        click(sms, R.id.switchView);
        assertTrue(JPushInterface.isPushStopped(sms));
        click(sms, R.id.switchView);
        assertFalse(JPushInterface.isPushStopped(sms));
    }

    @Test
    public void ticketDetailsAndTheCarWashMapAfterANewSignIn() throws Exception {
        TabActivity main = hub("13900000020");
        pickText(main, R.id.myticket_lv, "西湖游船票");
        Activity detail = next(main, TictetDetailListShowActivity.class, 3000);
        // The detail screen shows the price with two decimals.
        assertEquals("票价 ：55.00", text(detail, R.id.Price));

        // an expired session: the map signs in again and asks for the car washes again
        TicketsApplication.getInstance().getpPreferences().edit().putString("sessionId", "expired").commit();
        pickText(main, R.id.myticket_lv, "洗车卡");
        CarWashActivity map = (CarWashActivity) next(main, CarWashActivity.class, 500);
        // mData is read straight from the activity; two entries mean the request repeated after
        // signing in again succeeded.
        until("car washes on the map", () -> map.mData.size() == 2);
        click(map, R.id.liebiao);
        Activity list = next(map, XiCheFangTicketsDetails.class, 500);
        // The collected text puts each wash's name and address on separate lines.
        until("car wash list", () -> textOf(list.getWindow().getDecorView()).contains("滨江洗车房\n江南大道200号"));
    }

    @Test
    public void aRecycledTicketRowShowsTheDateInPlaceOfTheBalance() throws Exception {
        ListView list = hub("13900000022").findViewById(R.id.myticket_lv);
        View row = list.getAdapter().getView(1, null, list); // 洗车卡: its balance in place of the date
        list.getAdapter().getView(0, row, list); // scrolled out and reused for 西湖游船票
        // The reused row must reset both views: the date shows again and the balance hides.
        assertEquals(View.VISIBLE, row.findViewById(R.id.myticket_item_time).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.money).getVisibility());
    }

    @Test
    public void unusedTicketIsGivenOrActivatedWithAnIdCard() throws Exception {
        TabActivity main = hub("13900000021");
        // Switches the list to unused tickets, whose first row offers giving and activating.
        click(main, R.id.myticket_no_use);
        ListView list = main.findViewById(R.id.myticket_lv);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.zengsong).performClick();
        Activity give = next(main, ZengsongActivity.class, 500);
        click(give, R.id.ticket_dialog_ok);
        // The give screen's OK starts a chooser; its wrapped Intent's text carries the activation
        // code.
        String text = shadowOf(give).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT);
        // \d{8} requires exactly eight digits after the fixed prefix.
        assertTrue(text, text.matches("送你一张宋城演出票，激活码：\\d{8}"));

        row.findViewById(R.id.jihuo).performClick();
        Activity activate = next(main, ActivateTicketDialogActivity.class, 500);
        click(activate, R.id.ticket_dialog_ok);
        assertEquals("身份证号不能为空", toast());
        // An 18-character ID number, after the empty one was refused.
        type(activate, R.id.ticket_dialog_card, "330100199001011234");
        click(activate, R.id.ticket_dialog_ok);
        until("activated", () -> "激活成功".equals(toast()));
        assertTrue(activate.isFinishing());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main); // back on the hub
        // The usable list should now end with the activated ticket, which is awaited in its last
        // row.
        click(main, R.id.myticket_use);
        until("now usable", () -> textOf(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).contains("宋城演出票"));
        assertNotEquals(0, list.getAdapter().getCount());
    }
}
