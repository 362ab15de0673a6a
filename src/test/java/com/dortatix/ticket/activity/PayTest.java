/*
 * Tests face pay, scanning QR codes and activation codes through the app's screens against the
 * test server. facePayAt walks from the home feed through a merchant's details to the pay screen,
 * and payWith and password then drive the pay-type and pay-password popups. scan and scanOnly
 * write a QR picture of a text, tap the scan button and hand the capture screen's result back to
 * the screen that asked. orders and balance read the server's records over HTTP with the stored
 * token. Tests therefore check what was saved, not only what was shown.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortatix.ticket.activity.activies.capitalconsume.ZbuyRecevieActivity;
import com.dortatix.ticket.activity.activies.member.PayPwdSettingActivity;
import com.dortatix.ticket.activity.activies.order.OrderListActivity;
import com.dortatix.ticket.activity.activies.privilege.FacePayPrivilegeListActivity;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePaySuccessActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketActivateActivity;
import com.dortatix.ticket.activity.activies.user.ZXingSuceessActivity;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.utils.Zxing.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face pay, payment result, scanning a QR code, activation codes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class PayTest {
    // JUnit makes a new instance per test, so each test has its own driver, which stop ends after
    // the test.
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void facePayByBalanceAfterSettingPayPassword() throws Exception {
        Activity pay = facePayAt(home("13800003001"), "湖畔小馆");
        type(pay, R.id.paysum, "30");
        tap(pay, R.id.balance_pj_check); // 小金库抵扣 off: the balance is chosen in the pay list
        tap(pay, R.id.btn_pay);
        // Row 0 of the pay list is paying by balance.
        payWith(0);
        // no pay password yet: the prompt, then the setting screen
        View prompt = popup();
        assertTrue(words(prompt).contains("请先设置支付密码"));
        // The prompt's clear button leads to the pay-password setting screen.
        prompt.findViewById(R.id.clear).performClick();
        Activity setting = next(pay, PayPwdSettingActivity.class, 500);
        type(setting, R.id.pwd, "135790");
        type(setting, R.id.pwdagain, "135790");
        click(setting, R.id.btn_submit);
        until("password set", setting::isFinishing);
        // The setting screen's result is handed back by hand, so the pay screen learns a password
        // now exists before paying again.
        shadowOf(pay).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        payWith(0);
        // Only the six boxes are filled, with no confirm tap: the test goes straight on to wait
        // for the success screen.
        password("135790");
        Activity done = next(pay, ShoppingFacePaySuccessActivity.class, 3000);
        List<String> shown = texts(done);
        assertTrue(shown.toString(), shown.contains("湖畔小馆") && shown.contains("余额抵扣: ¥30.00"));
        // The order number has at least 15 digits.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\d{14}\\d+"))); // order no
        // A 3% cashback on 30 is 0.90, so 50 − 30 + 0.90 = 20.90.
        assertTrue(balance().contains("\"amount\":\"20.90\"")); // 50 - 30, plus 3% cashback
        assertFalse(done.findViewById(R.id.btn_open).isShown()); // no zero-buy: no sign-up
    }

    @Test
    public void paidFromWalletShowsCashbackThenOpensZeroBuy() throws Exception {
        // Every media source reports a 300 ms duration and no preparation delay, so a sound played
        // on the success screen can prepare without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Activity pay = facePayAt(home("13800003002"), "湖畔小馆");
        type(pay, R.id.paysum, "30");
        pick(pay, R.id.activityinfo, 0); // 消费满20元送钱夹体验金
        tap(pay, R.id.btn_pay); // the ticked 小金库 (50.00) covers it: paid at once, no password
        Activity done = next(pay, ShoppingFacePaySuccessActivity.class, 3000);
        // The popup shows the 3% cashback on 30, that is 0.90.
        until("cashback popup", () -> popup() != null && words(popup()).contains("0.90"));
        assertTrue(texts(done).contains("13800003002")); // 钱夹理财账号
        tap(done, R.id.btn_open);
        Activity zbuy = next(done, ZbuyRecevieActivity.class, 3000);
        String url = shadowOf((WebView) zbuy.findViewById(R.id.webview)).getLastLoadedUrl();
        // The zero-buy page is opened for the activity picked on the pay screen.
        assertTrue(url, url.contains("activityId=7001"));
        // The first and last '?' are at the same place, so the URL holds a single query start.
        assertEquals(url, url.indexOf('?'), url.lastIndexOf('?'));
    }

    @Test
    public void cashCouponLowersWhatIsLeftToPay() throws Exception {
        // The activation code gives this user the coupons before paying.
        Activity home = home("13800003009");
        // coupons from an activation code: 满100减10元 for this merchant, a cashback coupon for another
        click(home, R.id.tab3);
        Activity me = tab(home);
        tap(me, R.id.activation_code);
        Activity code = next(me, TicketActivateActivity.class, 500);
        type(code, R.id.ticket_pass, "WELCOME2024");
        tap(code, R.id.btn_submit);
        next(code, ZXingSuceessActivity.class, 3000);
        click(home, R.id.tab0);
        Activity pay = facePayAt(home, "湖畔小馆");
        // With no amount typed yet, no coupon can be used.
        assertEquals("无可用", text(pay, R.id.cashback_coupon_num));
        type(pay, R.id.paysum, "100");
        tap(pay, R.id.layout_privilege);
        Activity coupons = next(pay, FacePayPrivilegeListActivity.class, 500);
        pick(coupons, R.id.list, 0);
        // The chosen coupon reaches the pay screen only through this handed-back result.
        shadowOf(pay).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("- ¥10.00", text(pay, R.id.privilege_amount));
        // 100 − 10 − 50 = 40.
        assertEquals("¥40.00", text(pay, R.id.paysum_final)); // 100 - 10 - 小金库 50
    }

    @Test
    public void facePayRefusesMissingOrWrongAmounts() throws Exception {
        Activity pay = facePayAt(home("13800003006"), "湖畔小馆");
        // Paying with no amount is refused at once.
        tap(pay, R.id.btn_pay);
        assertEquals("请输入消费金额!", toast());
        type(pay, R.id.paysum, "10");
        pick(pay, R.id.activityinfo, 0); // needs 20
        // The popup names the activity's threshold of 20.
        assertTrue(words(popup()).contains("本活动【20】元才能参加哦~"));
        // A paysum_exclude of 40 against a total of 10 is refused on paying.
        type(pay, R.id.paysum_exclude, "40");
        tap(pay, R.id.btn_pay);
        assertEquals("输入金额有误,请重新输入", toast());
        // After a wait, the screen is still open and the server holds no order, so the refusal
        // happened before any request.
        idle(500);
        assertFalse(pay.isFinishing());
        assertEquals("[]", orders());
    }

    @Test
    public void unpaidWaysLeaveTheOrderUnpaid() throws Exception {
        Activity pay = facePayAt(home("13800003007"), "湖畔小馆");
        type(pay, R.id.paysum, "30");
        // As in the first test, the tick is undone so the pay list appears.
        tap(pay, R.id.balance_pj_check);
        // balance without a pay password: the prompt, cancelled
        tap(pay, R.id.btn_pay);
        // The popup view is kept so later rows can be picked without waiting for it again.
        View list = payWith(0);
        // not_clear cancels the prompt and leaves the pay list in place.
        popup().findViewById(R.id.not_clear).performClick();
        // WeChat is not installed
        payWith(list, 2);
        until("wechat answer", () -> "没有安装微信应用!".equals(toast()));
        assertTrue(pay.findViewById(R.id.btn_pay).isEnabled());
        // Alipay does not pay: the order list
        payWith(list, 1);
        next(pay, OrderListActivity.class, 10000);
        assertEquals("支付失败", toast());
        String orders = orders();
        // The order is kept with status "0" and none reaches "2", while the balance stays at
        // 50.00.
        assertTrue(orders, orders.contains("\"orderStatus\":\"0\"") && !orders.contains("\"orderStatus\":\"2\""));
        assertTrue(balance().contains("\"amount\":\"50.00\""));
    }

    @Test
    public void scanMerchantCodeOpensFacePayWithItsAmount() throws Exception {
        Activity home = home("13800003003");
        // The code's URL carries the amount and the merchant id. The pay screen shows that amount
        // and makes the field uneditable.
        Activity pay = scan(tab(home), "http://app.example/facepay?amount=25.00&mid=2001", ShoppingFacePayActivity.class);
        until("pay info", () -> texts(pay).contains("湖畔小馆"));
        TextView amount = pay.findViewById(R.id.paysum);
        assertEquals("25.00", amount.getText().toString());
        assertFalse(amount.isEnabled());
    }

    @Test
    public void scanMerchantCodeWithAnEmptyAmountOpensFacePay() throws Exception {
        // An empty amount in the code still opens face pay instead of closing it.
        Activity pay = scan(tab(home("13800003010")), "http://app.example/facepay?amount=&mid=2001", ShoppingFacePayActivity.class);
        until("pay info", () -> texts(pay).contains("湖畔小馆"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void scanActivationCodeOnMyTabShowsItsCoupons() throws Exception {
        Activity home = home("13800003004");
        click(home, R.id.tab3);
        // A plain text scanned on the My tab is taken as an activation code.
        Activity got = scan(tab(home), "PJGIFT2024QR0001", ZXingSuceessActivity.class);
        assertEquals("已激活", toast());
        until("coupons", () -> texts(got).contains("满150减20元"));
    }

    @Test
    public void activationCodeShowsReceivedCoupons() throws Exception {
        Activity home = home("13800003005");
        click(home, R.id.tab3);
        Activity me = tab(home);
        tap(me, R.id.activation_code);
        Activity code = next(me, TicketActivateActivity.class, 500);
        type(code, R.id.ticket_pass, "WELCOME2024");
        tap(code, R.id.btn_submit);
        Activity got = next(code, ZXingSuceessActivity.class, 3000);
        until("coupons", () -> texts(got).contains("满100减10元") && texts(got).contains("观影返现8%"));
        // The activation screen closes once the coupon screen is open.
        assertTrue(code.isFinishing());
    }

    @Test
    public void badScansAndCodesAreRefused() throws Exception {
        Activity home = home("13800003008");
        // a short code
        Activity feed = tab(home);
        // This code is not taken as any known kind and opens nothing, only a toast.
        scanOnly(feed, "ABC123");
        assertEquals("扫码失败，请重新扫描", toast());
        // a pay code of no known merchant: face pay says so and closes
        Activity pay = scan(feed, "http://app.example/facepay?mid=9999", ShoppingFacePayActivity.class);
        until("refused", () -> "无法识别的商家二维码".equals(toast()));
        until("closed", pay::isFinishing);
        // activation codes: none typed, then an unknown one
        click(home, R.id.tab3);
        Activity me = tab(home);
        tap(me, R.id.activation_code);
        Activity code = next(me, TicketActivateActivity.class, 500);
        // Submitting with no code typed is refused before any request.
        tap(code, R.id.btn_submit);
        assertEquals("请输入券密码", toast());
        type(code, R.id.ticket_pass, "NOSUCHCODE");
        tap(code, R.id.btn_submit);
        until("refused", () -> "激活码无效".equals(toast()));
        assertFalse(code.isFinishing());
    }

    /** The scan button of the tab screen; the camera stand-in sees a QR code of the text, its result goes back. */
    private static Activity scan(Activity screen, String text, Class<? extends Activity> expected) throws Exception {
        scanOnly(screen, text);
        return next(screen, expected, 3000);
    }

    private static void scanOnly(Activity screen, String text) throws Exception {
        // The encoded text becomes a 300×300 module grid, and each pixel turns black (0) or white
        // (0xffffff) from its module.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        }
        // The picture is saved as PNG under CaptureActivity.FRAME_FILE in the app's files
        // directory, which is where the capture screen reads its frame.
        ImageIO.write(image, "png", new File(RuntimeEnvironment.getApplication().getFilesDir(), CaptureActivity.FRAME_FILE));
        tap(screen, R.id.scan);
        Activity camera = next(screen, CaptureActivity.class, 500);
        // The capture screen finishes once it has decoded a code, and only then is its result
        // ready to hand back.
        until("code read", camera::isFinishing);
        shadowOf(screen).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private String orders() throws Exception {
        String list = get(app.server.baseUrl() + "/pj/v1/user/orderList", TokenPersist.getToken());
        // Keeps only the JSON array after "orderlist": that ends right before ,"shareinfo. For
        // {"orderlist":[{"a":1}],"shareinfo":{}} it gives [{"a":1}]. If the pattern does not
        // match, the whole answer is returned unchanged.
        return list.replaceAll(".*\"orderlist\":(\\[.*?\\]),\"shareinfo.*", "$1");
    }

    private String balance() throws Exception {
        // Returns the raw JSON answer, in which the tests look for the "amount" field.
        return get(app.server.baseUrl() + "/pj/v1/user/getUserOther", TokenPersist.getToken());
    }

    /** Waits for the pay list popup, picks the pay type's row and confirms; returns the popup's view. */
    private static View payWith(int row) throws Exception {
        // Waits until the current popup is the one that holds the pay-type list, not an earlier
        // popup.
        until("pay list", () -> popup() != null && popup().findViewById(R.id.list_pay_type) != null);
        View list = popup();
        payWith(list, row);
        return list;
    }

    private static void payWith(View list, int row) throws Exception {
        AdapterView<?> types = list.findViewById(R.id.list_pay_type);
        // Waits until the adapter has more than row items, so the index exists before it is
        // clicked.
        until("pay types", () -> types.getAdapter() != null && types.getAdapter().getCount() > row);
        // Clicks the row with a freshly built view, its position and an item id of 0.
        types.performItemClick(types.getAdapter().getView(row, null, types), row, 0);
        Thread.sleep(1100); // the pay button ignores a second tap within a second (SingleClick)
        list.findViewById(R.id.btn_pay).performClick();
    }

    /** Types the 6 digits into the pay password window. */
    private static void password(String digits) throws Exception {
        until("password window", () -> popup() != null && popup().findViewById(R.id.payPwd) != null);
        ViewGroup boxes = popup().findViewById(R.id.payPwd);
        // Each box gets one character, so digits needs at least 6 characters or substring throws.
        for (int i = 0; i < 6; i++) ((TextView) boxes.getChildAt(i)).setText(digits.substring(i, i + 1));
    }

    private static List<String> words(View v) {
        List<String> texts = new ArrayList<>();
        // Fills the list through StartHost.collect, and callers then look for a phrase among its
        // entries.
        StartHost.collect(v, texts);
        return texts;
    }

    /** Home feed -> the merchant's card -> 买单. */
    private static Activity facePayAt(Activity home, String merchant) throws Exception {
        Activity feed = tab(home);
        // pickText picks the feed row that shows the merchant's name.
        pickText(feed, R.id.list, merchant);
        Activity details = next(feed, MerchantDetailsActivity.class, 1000);
        until("merchant loaded", () -> texts(details).contains(merchant));
        click(details, R.id.tv_pay);
        Activity pay = next(details, ShoppingFacePayActivity.class, 3000);
        // A non-empty merchant name means the pay screen has its server answer.
        until("pay info", () -> text(pay, R.id.merchantname).length() > 0);
        return pay;
    }
}
