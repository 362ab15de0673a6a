/*
 * Robolectric tests that drive the older app's mall from a signed-in hub, through the AppDriver
 * helpers and the test server it runs. Each test signs in with its own mobile number, moves from
 * screen to screen by tapping real views, and finds each newly started screen with next. It waits
 * with until for data that loads after a screen opens. Some state is set straight on the server
 * through GET requests carrying the session token: a coupon, an address, a pay password, a wallet
 * payment, favourites. The tab host shadows in @Config let the hub's tabs host real embedded
 * activities, which the helpers reach through tab().
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.dortatix.ticket.activity.activies.member.AddressListActivity;
import com.dortatix.ticket.activity.activies.user.WebviewMainActivity;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingActivityListActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingCartsActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFavouritesActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingListActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingOrderActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingPayActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingPaySuccessActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingPaySuccessDetailActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingPrivilegeActivity;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.views.widgets.DrawerMenuView;
import com.dortatix.ticket.activity.views.widgets.TopSlideView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's (v2) mall from its hub's shopping tabs: browse, cart, checkout and pay, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class, OlderHubTest.EmbeddedActivityGroup.class})
public class OlderMallTest {
    // JUnit makes a new instance for each test, so each test gets its own driver and its own
    // server, reached through app.server.
    private final AppDriver app = new AppDriver();

    // Runs after every test, including one that fails, so one test's driver does not carry into
    // the next.
    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void browseCategorySearchPromotionsAndGoodsDetail() throws Exception {
        // Every test here signs in with a different number, so carts, coupons, wallets and
        // favourites are not shared between tests.
        Activity hub = hub("13800010001");
        Activity home = mall(hub);
        // tapText returns false when no clickable view in any row shows the text, so a missing
        // category fails here. The list opened from the embedded mall home is looked for on the
        // hub.
        assertTrue(tapText(home.findViewById(R.id.list), "电影票"));
        Activity category = next(hub, ShoppingListActivity.class, 500);
        ListView goods = category.findViewById(R.id.list);
        // The category filter must keep the film ticket and drop the restaurant goods.
        until("films", () -> rowsText(goods).contains("星光影城2D电影票") && !rowsText(goods).contains("湖畔小馆"));

        search(home, "双人");
        Activity found = next(hub, ShoppingListActivity.class, 500);
        // The search result must hold the matching set meal and no cinema goods.
        until("found", () -> rowsText(found.findViewById(R.id.list)).matches(".*湖畔小馆双人套餐.*") && !rowsText(found.findViewById(R.id.list)).contains("影城"));

        // The slider's flipper is filled after loading, so its four pages are awaited before one
        // is chosen.
        ViewFlipper ads = find(home.getWindow().getDecorView(), TopSlideView.class).getViewFlipper();
        until("ads", () -> ads.getChildCount() == 4);
        ads.setDisplayedChild(3); // 全部活动
        ads.performClick();
        Activity promotions = next(hub, ShoppingActivityListActivity.class, 500);
        ListView rows = promotions.findViewById(R.id.list);
        until("promotions", () -> rowsText(rows).contains("周末观影季") && rowsText(rows).contains("美食节"));
        // The promotion opens from its row's details area, not from a click on the whole row.
        row(rows, "周末观影季").findViewById(R.id.layout_details).performClick();
        Activity promoted = next(promotions, ShoppingListActivity.class, 500);
        until("promoted goods", () -> rowsText(promoted.findViewById(R.id.list)).contains("星光影城2D电影票"));
        assertFalse(rowsText(promoted.findViewById(R.id.list)).contains("湖畔小馆"));

        pickText(promoted, R.id.list, "星光影城2D电影票");
        Activity detail = next(promoted, ShoppingDetailsActivity.class, 500);
        // The price text shows once the detail has loaded.
        until("detail", () -> "￥35".equals(text(detail, R.id.price)));
        // Three fields are joined with "|" so one assertion checks member price, stock and the buy
        // label together.
        assertEquals("会员价￥30|200件|立即购买", text(detail, R.id.discount_price) + "|" + text(detail, R.id.quantity) + "|" + text(detail, R.id.buy));
        tap(detail, R.id.layout_merchant);
        Activity shop = next(detail, ShoppingListActivity.class, 500);
        until("the shop's goods", () -> rowsText(shop.findViewById(R.id.list)).contains("星光影城2D电影票"));
        // The title bar's right button opens a popup menu; rowsText ends each row with "|", hence
        // the trailing bar.
        shop.findViewById(R.id.title_bar_right).performClick();
        ListView menu = popup().findViewById(R.id.list);
        assertEquals("关于本店|分享本店|", rowsText(menu));
        // Only the Intent started by the first item is checked; the merchant screen is not
        // launched.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Intent about = shadowOf(shop).getNextStartedActivity();
        assertEquals(MerchantDetailsActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("2003", about.getStringExtra("merchant_id"));
    }

    @Test
    public void cartCheckoutWithAddressAndCouponThenBalancePay() throws Exception {
        Activity hub = hub("13800010002");
        // Token and uid are read after sign-in, for the direct server calls below.
        String token = TokenPersist.getToken(), uid = UserPersist.getUser().getUser().uid;
        get(app.server.baseUrl() + "/pj/v1/user/receiveCoupon?activityId=5003", token); // 新人礼包 from the coupon centre
        Activity detail = goodsDetail(hub, "美食券", "老街面馆手工挂面礼盒");
        // Plus raises the quantity to 2 before adding, so the cart badge reads 2.
        tap(detail, R.id.plus);
        assertEquals("添加成功", tapToast(detail, R.id.addcarts));
        until("cart count", () -> "2".equals(text(detail, R.id.carts_amount)));
        tap(detail, R.id.layout_carts);
        Activity cart = next(detail, ShoppingCartsActivity.class, 500);
        ListView rows = cart.findViewById(R.id.list);
        until("cart", () -> rowsText(rows).contains("老街面馆手工挂面礼盒"));
        // With no row selected, checkout is refused.
        assertEquals("请选择要结算的商品", tapToast(cart, R.id.buy));
        row(rows, "老街面馆手工挂面礼盒").findViewById(R.id.minus).performClick();
        // Minus takes one off the cart row, leaving an amount of 1.
        until("one left", () -> "移除成功".equals(toast()) && text(row(rows, "挂面"), R.id.amount).equals("1"));
        tap(cart, R.id.selectall);
        // Select-all then prices the single remaining item at 52.00.
        assertEquals("合计: ￥52.00", text(cart, R.id.totalprice));
        tap(cart, R.id.buy);

        Activity order = next(cart, ShoppingOrderActivity.class, 500);
        // Lets the order screen finish loading before buy is tapped.
        idle(500);
        assertEquals("请添加收货地址", tapToast(order, R.id.buy)); // sent by post
        get(app.server.baseUrl() + "/f/app/address/addAddress.json?uid=" + uid + "&mobileno=13800010002&receiveuser=" + enc("张三")
                + "&provincename=" + enc("浙江省") + "&cityname=" + enc("杭州市") + "&address=" + enc("文三路1号"), token);
        // The address added on the server just before is listed here.
        tap(order, R.id.empty_view_address);
        Activity addresses = next(order, AddressListActivity.class, 500);
        pick(addresses, R.id.list, 0);
        // The list's result code and Intent are handed to the order screen's onActivityResult by
        // hand.
        shadowOf(order).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("收货人: 张三|收货地址: 浙江省杭州市文三路1号", text(order, R.id.receiver) + "|" + text(order, R.id.address));
        tap(order, R.id.layout_privilege);
        Activity coupons = next(order, ShoppingPrivilegeActivity.class, 500);
        ListView usable = coupons.findViewById(R.id.list);
        // With a 52.00 total, the coupon named for a 50 threshold is offered and the one named for
        // 200 is not.
        until("coupons", () -> rowsText(usable).contains("满50减5元"));
        assertFalse(rowsText(usable).contains("满200减25元"));
        row(usable, "满50减5元").findViewById(R.id.rl_bg).performClick();
        tap(coupons, R.id.btn_submit);
        shadowOf(order).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 52.00 less the 5 off gives 47.00.
        assertEquals("￥47.00", text(order, R.id.totalprice));
        tap(order, R.id.buy);

        // The pay screen is allowed up to 1000 ms to start.
        Activity pay = next(order, ShoppingPayActivity.class, 1000);
        assertEquals("47.00元|50.00元", text(pay, R.id.paytotal) + "|" + text(pay, R.id.balance));
        tap(pay, R.id.layout_wechat);
        assertEquals("没有安装微信应用!", tapToast(pay, R.id.buy)); // WeChat stays unpaid
        // Paying from the balance of 50.00 covers the 47.00 due.
        tap(pay, R.id.layout_balance);
        assertEquals("支付成功", tapToast(pay, R.id.buy));
        Activity paid = next(pay, ShoppingPaySuccessActivity.class, 500);
        // The success screen shows the goods name and the amount paid.
        assertEquals("购买|老街面馆手工挂面礼盒|47.00", text(paid, R.id.name_label) + "|" + text(paid, R.id.name) + "|" + text(paid, R.id.amount));
        assertTrue(get(app.server.baseUrl() + "/pj/v1/user/getUserOther", token).contains("\"amount\":\"3.00\"")); // 50 - 47 from the wallet

        // The success-detail screen is started on its own with the three extras it reads.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ShoppingPaySuccessDetailActivity.class)
                .putExtra("sendmoney", "5").putExtra("rate", "8").putExtra("month", "12");
        Activity more = Robolectric.buildActivity(ShoppingPaySuccessDetailActivity.class, detailIntent).setup().get();
        // The sendmoney extra of 5 appears in the cash text, and rate 8 with month 12 in the yield
        // text.
        assertEquals("用户消费后可领取5元现金一次", text(more, R.id.sendMoney));
        assertTrue(text(more, R.id.rateMonth).contains("年化8%的投资收益(12月期)"));
        tap(more, R.id.btn);
        // Its button starts the web view screen.
        assertEquals(WebviewMainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyNowFromTheWalletIsRefusedWithoutThePayPassword() throws Exception {
        // The next request sets a pay password for this user before checkout.
        Activity hub = hub("13800010003");
        get(app.server.baseUrl() + "/pj/v1/thirdpInvest/editThirdpPassword?newpass=123456&newpassAgain=123456", TokenPersist.getToken());
        // buyNow goes from the goods detail through the order to the pay screen.
        Activity pay = buyNow(hub, "星光影城2D电影票");
        assertEquals("35.00元|50.00元", text(pay, R.id.paytotal) + "|" + text(pay, R.id.balance));
        assertEquals("操作失败，请稍后再试:请输入支付密码", tapToast(pay, R.id.buy)); // the user has a pay password, the screen sends none
        // After the refusal the pay screen stays open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void buyNowFromAWalletHoldingExactlyTheTotal() throws Exception {
        Activity hub = hub("13800010005");
        get(app.server.baseUrl() + "/pj/v1/user/faceSendPay?merchantid=2006&amount=15&paytype=3&useybalance=1", TokenPersist.getToken()); // 动力健身: no cashback
        // After the 15 paid at the merchant, the wallet holds the same 35.00 the ticket costs.
        Activity pay = buyNow(hub, "星光影城2D电影票");
        assertEquals("35.00元|35.00元", text(pay, R.id.paytotal) + "|" + text(pay, R.id.balance));
        // A balance equal to the total is enough to pay.
        assertEquals("支付成功", tapToast(pay, R.id.buy));
    }

    @Test
    public void favouritesAddListSearchRemove() throws Exception {
        Activity hub = hub("13800010004");
        String token = TokenPersist.getToken(), uid = UserPersist.getUser().getUser().uid;
        Activity home = mall(hub);
        // The film is opened from the mall home; the detail screen is found on the hub.
        pickText(home, R.id.list, "星光影城2D电影票");
        Activity detail = next(hub, ShoppingDetailsActivity.class, 500);
        until("detail", () -> "￥35".equals(text(detail, R.id.price)));
        tap(detail, R.id.layout_favourites);
        // The favourite mark turns selected once the server has saved it.
        until("favourite", () -> detail.findViewById(R.id.favourites).isSelected());
        for (String gid : new String[]{"8001", "8003"}) { // 湖畔小馆双人套餐, and 悦颜补水护理 (sold out)
            get(app.server.baseUrl() + "/f/app/favorites/saveFavorite.json?uid=" + uid + "&goodsid=" + gid, token);
        }

        // A drawer menu is built on the hub just to reach its rows; clicking the favourites row
        // starts the list from the hub.
        ListView menu = new DrawerMenuView(hub).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (textOf(menu.getAdapter().getView(i, null, menu)).contains("我的收藏")) menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        }
        Activity favourites = next(hub, ShoppingFavouritesActivity.class, 500);
        ListView rows = favourites.findViewById(R.id.list);
        // The pattern requires the three in this order, the last saved first: the two added by
        // request, then the film added on screen.
        until("favourites", () -> rowsText(rows).matches(".*悦颜补水护理.*湖畔小馆双人套餐.*星光影城2D电影票.*"));
        pickText(favourites, R.id.list, "悦颜补水护理");
        // A sold-out favourite shows a toast instead of opening.
        assertEquals("该商品已下架", toast());
        search(favourites, "影城");
        // Searching keeps only matching favourites; cancel brings back the full list.
        until("search", () -> !rowsText(rows).contains("湖畔小馆"));
        click(favourites, R.id.search_cancel);
        until("all again", () -> rowsText(rows).contains("湖畔小馆"));
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (textOf(rows.getAdapter().getView(i, null, rows)).contains("湖畔小馆")) {
                // The long-click listener is called directly for the matching row, with no row
                // view.
                rows.getOnItemLongClickListener().onItemLongClick(rows, null, i, i);
            }
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 删除
        // Only the deleted favourite goes; the film stays.
        until("removed", () -> !rowsText(rows).contains("湖畔小馆") && rowsText(rows).contains("星光影城2D电影票"));
        pickText(favourites, R.id.list, "星光影城2D电影票");
        Activity again = next(favourites, ShoppingDetailsActivity.class, 500);
        // The film's detail opened from favourites still shows it as a favourite.
        until("still a favourite", () -> again.findViewById(R.id.favourites).isSelected());
    }

    // ---------------------------------------------------------------- helpers

    /** The hub's mall tab, then its goods tab once the goods of the city show. */
    private static Activity mall(Activity hub) throws Exception {
        // The mall is embedded two tab hosts deep: the hub's current tab, then that tab's current
        // tab.
        click(hub, R.id.tab3);
        Activity home = tab(tab(hub));
        // The mall home is returned only once its goods have loaded.
        until("goods", () -> rowsText(home.findViewById(R.id.list)).contains("星光影城2D电影票"));
        return home;
    }

    /** From the mall tab: the category, then the goods in its list. */
    private static Activity goodsDetail(Activity hub, String category, String goods) throws Exception {
        // The category is opened from the mall home, then the named goods from its list.
        assertTrue(tapText(mall(hub).findViewById(R.id.list), category));
        Activity list = next(hub, ShoppingListActivity.class, 500);
        pickText(list, R.id.list, goods);
        Activity detail = next(list, ShoppingDetailsActivity.class, 500);
        // Buy turns enabled once the detail has loaded.
        until("detail of " + goods, () -> text(detail, R.id.name).equals(goods) && detail.findViewById(R.id.buy).isEnabled());
        return detail;
    }

    /** From the mall tab's goods: 立即购买, 提交订单, the pay screen. */
    private static Activity buyNow(Activity hub, String goods) throws Exception {
        Activity home = mall(hub);
        pickText(home, R.id.list, goods);
        Activity detail = next(hub, ShoppingDetailsActivity.class, 500);
        // Buy turns enabled once the detail has loaded; tapping it opens the order screen.
        until("detail of " + goods, () -> detail.findViewById(R.id.buy).isEnabled());
        tap(detail, R.id.buy);
        Activity order = next(detail, ShoppingOrderActivity.class, 500);
        // Lets the order screen load before it is submitted.
        idle(300);
        tap(order, R.id.buy);
        return next(order, ShoppingPayActivity.class, 1000);
    }

    private static String enc(String s) throws Exception {
        // Encodes Chinese query values as UTF-8 for the direct server requests.
        return java.net.URLEncoder.encode(s, "UTF-8");
    }

    private static void search(Activity screen, String words) {
        EditText input = screen.findViewById(R.id.search_input);
        input.setText(words);
        // Fires the screen's editor action listener as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Taps the innermost view with a click listener that shows the text, in the list's rows. */
    private static boolean tapText(AdapterView<?> list, String text) {
        // Each row is built fresh through getView; the first row that gets a click stops the scan.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (tapText(list.getAdapter().getView(i, null, list), text)) return true;
        }
        return false;
    }

    private static boolean tapText(View v, String text) {
        // Children are tried before the view itself, so the deepest matching clickable view is the
        // one clicked.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        // The view is clicked only if it has a listener and its text contains the words;
        // performClick reports whether a listener ran.
        return v.hasOnClickListeners() && textOf(v).contains(text) && v.performClick();
    }
}
