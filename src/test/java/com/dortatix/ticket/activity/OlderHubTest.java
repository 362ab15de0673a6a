/*
 * Exercises the older hub (activies.HomeActivity) and the screens it opens under Robolectric,
 * using the same AppDriver statics for sign-in, navigation and polling with until. Tabs here are
 * ActivityGroups that embed their screens, so tab(tab(hub)) reaches a screen two levels down; the
 * EmbeddedActivityGroup shadow lets those screens find their parent. Several checks go past the UI
 * to the server with get and a token. The helpers register, give, comment and scan each carry out
 * one multi-step user action and return the toast it ends with. Scanning works by writing a QR
 * image to the file named by CaptureActivity.FRAME_FILE before the scanner opens.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatix.ticket.activity.activies.AdsActivity;
import com.dortatix.ticket.activity.activies.LandingActivity;
import com.dortatix.ticket.activity.activies.order.OrderCommentActivity;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.RecommendListActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketActivateActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketDetailsActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketListActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketMerchantListActivity;
import com.dortatix.ticket.activity.activies.user.LoginActivity;
import com.dortatix.ticket.activity.activies.user.WebviewMainActivity;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.pojo.Order;
import com.dortatix.ticket.activity.models.pojo.OrderGoods;
import com.dortatix.ticket.activity.services.LoadApkService;
import com.dortatix.ticket.activity.utils.CryptoUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.Zxing.CaptureActivity;
import com.dortatix.ticket.activity.views.widgets.DrawerMenuView;
import com.dortatix.ticket.activity.views.widgets.TopViewPager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gugalor.citylist.CityList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version (v2): its start, its hub (activies.HomeActivity) and the screens it opens: member QR home, tickets, face-pay orders, old home list, mall tabs, scan and update. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class, OlderHubTest.EmbeddedActivityGroup.class})
public class OlderHubTest {
    /**
     * Robolectric's ShadowActivity answers getParent() from a field only its own setParent fills; a tab's screen
     * that LocalActivityManager embeds has its parent in Activity.mParent, as on the phone (the older tabs read it).
     */
    @Implements(ActivityGroup.class)
    public static class EmbeddedActivityGroup extends ShadowActivityGroup {
        @RealObject
        ActivityGroup real;

        @Override
        @Implementation
        protected Activity getParent() {
            // Reads the parent by field name through reflection, so embedded groups report the
            // parent the framework set.
            return ReflectionHelpers.getField(real, "mParent");
        }
    }

    // JUnit makes a new instance per test, so each test gets its own driver.
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void olderStartLeadsToSignInAndItsHubNeedsASignedInUser() throws Exception {
        // With no signed-in user, the hub toasts and finishes itself at once.
        Activity hub = launch(com.dortatix.ticket.activity.activies.HomeActivity.class);
        assertEquals("用户信息错误，请重新登录", toast());
        assertTrue(hub.isFinishing());

        // The ad URL extra makes AdsActivity show that image and count down before moving on.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AdsActivity.class)
                .putExtra("activity_app_image_url", app.server.baseUrl() + "/static/start_v2.png");
        Activity ads = Robolectric.buildActivity(AdsActivity.class, start).setup().get();
        Activity guide = next(ads, LandingActivity.class, 4000); // the 3 s countdown, first landing
        // Each fling moves from x 300 to x 50 (down at time 0, up at 50 ms) with x velocity -2000,
        // paging the guide forward; after three flings it hands over to sign-in.
        for (int i = 0; i < 3; i++) {
            ((LandingActivity) guide).onFling(android.view.MotionEvent.obtain(0, 0, 0, 300, 200, 0),
                    android.view.MotionEvent.obtain(0, 50, 1, 50, 200, 0), -2000, 0);
        }
        Activity login = next(guide, LoginActivity.class, 500);
        // a later start without an ad goes to the sign-in at once
        next(launch(AdsActivity.class), LoginActivity.class, 500);

        // signed in there (a fresh process: no current hub), it goes where its branch for no known caller goes
        get(app.server.baseUrl() + "/pj/v1/user/editPwd?newpass=abc123", register("13800009010"));
        com.dortatix.ticket.activity.activies.start.HomeActivity.sInstance = null;
        type(login, R.id.phone, "13800009010");
        type(login, R.id.pwd, "abc123");
        click(login, R.id.btn_login);
        next(login, com.dortatix.ticket.activity.activies.start.HomeActivity.class, 3000);
    }

    @Test
    public void olderAdLeftDuringCountdownOpensNothingLater() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AdsActivity.class)
                .putExtra("activity_app_image_url", app.server.baseUrl() + "/static/start_v2.png");
        org.robolectric.android.controller.ActivityController<AdsActivity> ads = Robolectric.buildActivity(AdsActivity.class, start).setup();
        // Back is pressed during the countdown and the screen is destroyed.
        ads.get().onBackPressed();
        ads.pause().stop().destroy();
        // Idling past the 3 s countdown then shows whether any delayed start still fires.
        idle(4000);
        assertNull(shadowOf(ads.get()).getNextStartedActivity());
    }

    @Test
    public void memberQrHomeShowsTheCodeAndOpensItsAd() throws Exception {
        Activity hub = hub("13800009001");
        assertEquals("首页", text(hub, R.id.title_bar_title));
        Activity main = tab(hub);
        ImageView qr = main.findViewById(R.id.qrcode);
        ImageView ad = main.findViewById(R.id.ads);
        // the images may come from the loader's memory cache before the screen is shown
        until("member QR code", () -> shadowOf(qr.getDrawable()).getCreatedFromResId() != R.mipmap.img_default);
        until("the ad", () -> shadowOf(ad.getDrawable()).getCreatedFromResId() != R.mipmap.img_default);
        tap(main, R.id.ads);
        Activity web = next(hub, WebviewMainActivity.class, 500);
        // The web view's last loaded URL shows that the ad opened its target page.
        assertTrue(((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(web.findViewById(R.id.webview)))
                .getLastLoadedUrl().endsWith("/web/adv/member-day.htm"));
        tap(main, R.id.activate);
        next(hub, TicketActivateActivity.class, 500);
    }

    @Test
    public void ticketsListDetailMerchantsAndActivate() throws Exception {
        Activity hub = hub("13800009002");
        click(hub, R.id.tab1);
        // The ticket list sits two groups deep under the hub, hence tab(tab(hub)).
        Activity list = tab(tab(hub));
        idle(1500); // the first tab's tickets
        // unactive switches to the tickets not yet activated.
        tap(list, R.id.unactive);
        ListView rows = list.findViewById(R.id.list);
        until("tickets", () -> rowsText(rows).contains("星光影城2D电影票"));
        pickText(list, R.id.list, "星光影城2D电影票");
        Activity detail = next(hub, TicketDetailsActivity.class, 500);
        assertEquals("星光影城2D电影票", text(detail, R.id.name));
        tap(detail, R.id.maplist);
        Activity merchants = next(detail, TicketMerchantListActivity.class, 500);
        // The first merchant row is read at once, with no wait.
        assertTrue(textOf(((ListView) merchants.findViewById(R.id.list)).getAdapter().getView(0, null, null)).contains("星光影城"));

        row(rows, "星光影城2D电影票").findViewById(R.id.btn_active).performClick();
        // Activating moves the ticket out of this tab, so the wait needs both the toast and the
        // row's absence.
        until("activated", () -> "激活成功!".equals(toast()) && !rowsText(rows).contains("星光影城"));
        tap(list, R.id.active);
        until("in the active tab", () -> rowsText(rows).contains("星光影城2D电影票"));
        tap(list, R.id.invalid);
        // The expired tab holds a different ticket from the ones above.
        until("expired tab", () -> rowsText(rows).contains("老街面馆早餐券"));
    }

    @Test
    public void giveATicketNeedsARegisteredPhone() throws Exception {
        String friend = register("13800009013");
        Activity hub = hub("13800009003");
        click(hub, R.id.tab1);
        Activity list = tab(tab(hub));
        idle(1500); // the first tab's tickets
        tap(list, R.id.unactive);
        ListView rows = list.findViewById(R.id.list);
        until("tickets", () -> rowsText(rows).contains("湖畔小馆双人套餐"));
        // The three gives run in order on the same row. An empty phone fails locally, and an
        // unknown number fails at the server with its reason appended to the generic message. The
        // registered friend then succeeds.
        assertEquals("请输入对方手机号", give(rows, ""));
        assertEquals("操作失败，请稍后再试:该手机号尚未注册", give(rows, "13900000000"));
        assertEquals("赠送成功!", give(rows, "13800009013"));
        until("given away", () -> !rowsText(rows).contains("湖畔小馆双人套餐"));
        // The friend's token reads the friend's tickets, where the given one must appear.
        assertTrue(get(app.server.baseUrl() + "/f/app/user/myTicket.json?activate=0", friend).contains("湖畔小馆双人套餐"));
    }

    @Test
    public void facePayOrderCancelledThenItsGoodsCommented() throws Exception {
        Activity hub = hub("13800009004");
        String token = TokenPersist.getToken();
        // an order left unpaid (WeChat is not installed) by the current version's face pay
        get(app.server.baseUrl() + "/pj/v1/user/faceSendPay?merchantid=2001&amount=30&paytype=2", token);
        click(hub, R.id.tab1);
        // The orders tab holds its own tabs; facepay switches to the face-pay orders screen.
        Activity orders = tab(hub);
        click(orders, R.id.facepay);
        Activity facepay = tab(orders);
        ListView rows = facepay.findViewById(R.id.list);
        until("unpaid order", () -> rowsText(rows).contains("未支付"));
        Order order = null;
        // Keeps the last Order item in the adapter, a server-built order that the comment helper
        // reuses.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof Order) order = (Order) rows.getAdapter().getItem(i);
        }
        row(rows, "湖畔小馆").findViewById(R.id.btn_cancel).performClick();
        until("cancelled", () -> rowsText(rows).contains("已取消"));

        // The same order is commented three times. With no goods the screen refuses, the first
        // comment with goods succeeds, and a repeat is refused by the server.
        assertEquals("该订单没有可评价的商品", comment(order, false));
        assertEquals("评价成功", comment(order, true));
        assertEquals("操作失败，请稍后再试:该订单已评价", comment(order, true));
        // oid=0 checks directly that the server rejects an unknown order.
        assertTrue(get(app.server.baseUrl() + "/f/app/order/commentGoods.json?oid=0", token).contains("订单不存在"));
    }

    @Test
    public void oldHomeListBannersToolsAndDrawer() throws Exception {
        home("13800009005");
        // The old list screen is launched directly after signing in, not reached from a tab.
        Activity old = launch(RecommendListActivity.class);
        // The banner pager is found by type in the decor view.
        TopViewPager banner = find(old.getWindow().getDecorView(), TopViewPager.class);
        // The banner is first awaited out of INVISIBLE, then checked as VISIBLE once the 推荐 rows
        // have loaded.
        until("banners", () -> banner.getVisibility() != View.INVISIBLE);
        ListView rows = old.findViewById(R.id.list);
        until("recommended rows", () -> rowsText(rows).contains("星光影城") && rowsText(rows).contains("杭州十家必吃面馆"));
        until("banner on 推荐", () -> banner.getVisibility() == View.VISIBLE);
        // Clicking the first banner image opens merchant 2001, as the next line's extra shows.
        find(banner.findViewById(R.id.viewpager), ImageView.class).performClick();
        assertEquals("2001", next(old, MerchantDetailsActivity.class, 500).getIntent().getStringExtra("merchant_id"));
        ViewGroup tabs = old.findViewById(R.id.layout_category_tab);
        // Category tabs are TextViews in layout_category_tab, and the one reading 美食 is clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("美食".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        until("美食 rows", () -> !rowsText(rows).contains("星光影城") && rowsText(rows).contains("老街面馆"));
        tap(old, R.id.activation_code);
        next(old, TicketActivateActivity.class, 500);
        tap(old, R.id.scan);
        next(old, CaptureActivity.class, 500);

        // A DrawerMenuView built on the old screen supplies the menu list; item 0 reads 会员卡 and
        // item 1 opens the ticket list.
        ListView menu = new DrawerMenuView(old).getListView();
        assertEquals("会员卡|", textOf(menu.getAdapter().getView(0, null, menu)));
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1); // 我的电子票
        next(old, TicketListActivity.class, 500);
    }

    @Test
    public void mallTabsShowCategoriesAndGoodsOfTheCity() throws Exception {
        Activity hub = hub("13800009006");
        click(hub, R.id.tab3);
        // The mall tab is itself a group, and tab(mall) is its goods screen.
        Activity mall = tab(hub);
        Activity goods = tab(mall);
        ListView rows = goods.findViewById(R.id.list);
        until("goods", () -> rowsText(rows).contains("星光影城2D电影票"));
        String shown = rowsText(rows);
        assertTrue(shown, shown.contains("电影票|丽人") && shown.contains("湖畔小馆双人套餐") && !shown.contains("海鲜码头四人餐")); // 上海

        tap(goods, R.id.city);
        Activity cities = next(hub, CityList.class, 500);
        ListView names = ((android.app.ListActivity) cities).getListView();
        names.performItemClick(names.getAdapter().getView(5, null, names), 5, 5); // 宁波
        // on the phone the group hands the result to the tab's screen that asked (request 1, REQ_CITY_CODE);
        // Robolectric gives it to the group, so it is handed on here as ActivityGroup.dispatchActivityResult does
        ReflectionHelpers.callInstanceMethod(goods, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 1),
                ReflectionHelpers.ClassParameter.from(int.class, shadowOf(cities).getResultCode()),
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(cities).getResultIntent()));
        // The result handed on above reloads the goods for 宁波, whose 海鲜码头四人餐 was absent under 上海.
        until("宁波 goods", () -> rowsText(rows).contains("海鲜码头四人餐"));
        assertEquals("宁波", text(goods, R.id.city));
    }

    @Test
    public void scanOpensFacePayForThisAppsMerchantCodesOnly() throws Exception {
        Activity hub = hub("13800009007");
        // Both codes are encrypted with the same key. Only the pjz prefix is accepted, and the
        // part after @ becomes merchant_id.
        assertEquals("此二维码非票夹二维码", scan(hub, CryptoUtil.encryptWithPadding("other@2001", "20152046")));
        scan(hub, CryptoUtil.encryptWithPadding("pjz@2001", "20152046"));
        Activity pay = next(hub, ShoppingFacePayActivity.class, 500);
        assertEquals("2001", pay.getIntent().getStringExtra("merchant_id"));
    }

    @Test
    public void scanOfACodeThatIsNotEncryptedSaysItIsNotThisAppsCode() throws Exception {
        // A plain, unencrypted URL is also refused with the same toast.
        assertEquals("此二维码非票夹二维码", scan(hub("13800009014"), "https://example.com/pay?id=2001"));
    }

    @Test
    public void updateIsDownloadedThenInstalledAndOfferedOnce() throws Exception {
        home("13800009008");
        Application phone = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(phone.getPackageManager()).getInternalMutablePackageInfo(phone.getPackageName());
        installed.versionName = "0.9"; // older than the server's latest release (seed: 1.0)
        // The hub is launched after the version change so its update check sees 0.9.
        Activity hub = launch(com.dortatix.ticket.activity.activies.HomeActivity.class);
        until("update offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "软件有新版本了，需要更新吗?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 更新
        // The positive button starts the download service, not an activity.
        until("download started", () -> shadowOf(hub).peekNextStartedService() != null);
        Intent service = shadowOf(hub).getNextStartedService();
        assertEquals(LoadApkService.class.getName(), service.getComponent().getClassName());
        // The download needs mounted external storage with free space, so both are set before the
        // service runs; registerStats gives 10000 blocks total, free and available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        // Robolectric does not run services that the hub starts, so the requested intent is run by
        // hand.
        Robolectric.buildService(LoadApkService.class, service).create().startCommand(0, 1);
        Intent[] install = {null};
        until("installer opened", () -> {
            Intent i = shadowOf(phone).getNextStartedActivity();
            if (i != null && "application/vnd.android.package-archive".equals(i.getType())) install[0] = i;
            return install[0] != null; // kept once seen: the check runs again after the wait
        });
        // The installer's URI points at the downloaded file, which must not be empty.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);

        ShadowAlertDialog.reset(); // a release that is not forced is offered once
        launch(com.dortatix.ticket.activity.activies.HomeActivity.class);
        idle(1500);
        // The relaunched hub shows no dialog, so the release is not offered again.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // ---------------------------------------------------------------- helpers

    /** A friend who signed up by SMS on the stand-in; returns the friend's token. */
    private String register(String phone) throws Exception {
        // The SMS endpoint's JSON carries the code, which is fed straight into fastLogin.
        String sms = get(app.server.baseUrl() + "/pj/v1/user/sendMemberSms?type=6&mobile=" + phone, "");
        String code = sms.replaceAll("(?s).*\"smscode\":\"(\\d+)\".*", "$1");
        String login = get(app.server.baseUrl() + "/pj/v1/user/fastLogin?mobile=" + phone + "&smscode=" + code, "");
        // The token pattern accepts only lowercase hex; any other token leaves the whole body
        // unchanged.
        return login.replaceAll("(?s).*\"token\":\"([0-9a-f]+)\".*", "$1");
    }

    /** Taps 转赠 on the row, types the phone, confirms (下一步, then 确认转赠) and returns the toast. */
    private static String give(ListView rows, String phone) throws Exception {
        row(rows, "湖畔小馆双人套餐").findViewById(R.id.btn_gift).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_phonenum)).setText(phone);
        // The toast count taken before confirming makes the later wait require a toast that this
        // call caused, not an older one.
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // An empty phone stops at the first step, so the second confirm is skipped.
        if (!phone.isEmpty()) {
            dialog.findViewById(R.id.btn_confirm).performClick();
        }
        until("toast", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > shown);
        return toast();
    }

    /** Opens the order's comment screen as its caller does (the order in LocalData), rates 4 stars with a remark, submits. */
    private static String comment(Order order, boolean withGoods) throws Exception {
        OrderGoods goods = new OrderGoods();
        goods.oid = "8001";
        goods.goodsName = "湖畔小馆双人套餐";
        // An empty goods list makes the screen refuse at once, with no submit.
        order.detailList = withGoods ? Collections.singletonList(goods) : new ArrayList<OrderGoods>();
        // The order must be in LocalData before launch so the screen finds it.
        LocalData.put("order", order);
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        Activity screen = launch(OrderCommentActivity.class);
        if (withGoods) {
            ListView list = screen.findViewById(R.id.list);
            // The rating goes through the listener of one built row.
            android.widget.RatingBar stars = list.getAdapter().getView(0, null, list).findViewById(R.id.ratingbar);
            stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
            // A second row is built so the visible comment box proves the rating reached the
            // adapter's data, not just one view.
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(View.VISIBLE, row.findViewById(R.id.layout_comment).getVisibility());
            ((TextView) row.findViewById(R.id.comment)).setText("味道不错，上菜慢");
            tap(screen, R.id.btn_submit);
        }
        until("toast", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > shown);
        return toast();
    }

    /** Shows the code to the hub's scanner and hands its result back; returns the latest toast. */
    private static String scan(Activity hub, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Paints the 300x300 bit matrix as black on white, pixel by pixel.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        }
        // Saved as a PNG under CaptureActivity.FRAME_FILE, the file the scanner reads.
        ImageIO.write(image, "png", new File(RuntimeEnvironment.getApplication().getFilesDir(), CaptureActivity.FRAME_FILE));
        click(hub, R.id.tab_scan);
        Activity camera = next(hub, CaptureActivity.class, 500);
        // The scanner finishes once it has decoded the frame.
        until("code read", camera::isFinishing);
        // Robolectric does not deliver the result back by itself, so it is passed to the hub,
        // which then toasts or opens a screen.
        shadowOf(hub).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return toast();
    }
}
