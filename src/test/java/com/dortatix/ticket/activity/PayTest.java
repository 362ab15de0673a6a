package com.dortatix.ticket.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.webkit.WebView;

import com.dortatix.ticket.activity.activies.capitalconsume.ZbuyRecevieActivity;
import com.dortatix.ticket.activity.activies.member.PayPwdSettingActivity;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePaySuccessActivity;

import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J14: face pay, payment result, scanning a QR code, activation codes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class PayTest {
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void facePayByBalanceAfterSettingPayPassword() throws Exception {
        Activity pay = facePayAt(signedInHome("13800003001"), "湖畔小馆");
        type(pay, R.id.paysum, "30");
        tap(pay, R.id.balance_pj_check); // 小金库抵扣 off: the balance is chosen in the pay list
        tap(pay, R.id.btn_pay);
        payWith(0);
        // no pay password yet: the prompt, then the setting screen
        View prompt = popup();
        assertTrue(words(prompt).contains("请先设置支付密码"));
        prompt.findViewById(R.id.clear).performClick();
        Activity setting = next(pay, PayPwdSettingActivity.class, 500);
        type(setting, R.id.pwd, "135790");
        type(setting, R.id.pwdagain, "135790");
        click(setting, R.id.btn_submit);
        until("password set", setting::isFinishing);
        shadowOf(pay).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        payWith(0);
        password("135790");
        Activity done = next(pay, ShoppingFacePaySuccessActivity.class, 3000);
        List<String> shown = texts(done);
        assertTrue(shown.toString(), shown.contains("湖畔小馆") && shown.contains("余额抵扣: ¥30.00"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\d{14}\\d+"))); // order no
        assertTrue(balance().contains("\"amount\":\"20.90\"")); // 50 - 30, plus 3% cashback
    }

    @Test
    public void paidFromWalletShowsCashbackThenOpensZeroBuy() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Activity pay = facePayAt(signedInHome("13800003002"), "湖畔小馆");
        type(pay, R.id.paysum, "30");
        pick(pay, R.id.activityinfo, 0); // 消费满20元送钱夹体验金
        tap(pay, R.id.btn_pay); // the ticked 小金库 (50.00) covers it: paid at once, no password
        Activity done = next(pay, ShoppingFacePaySuccessActivity.class, 3000);
        until("cashback popup", () -> popup() != null && words(popup()).contains("0.90"));
        assertTrue(texts(done).contains("13800003002")); // 钱夹理财账号
        tap(done, R.id.btn_open);
        Activity zbuy = next(done, ZbuyRecevieActivity.class, 3000);
        String url = shadowOf((WebView) zbuy.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("activityId=7001"));
    }

    private String balance() throws Exception {
        return get(app.server.baseUrl() + "/pj/v1/user/getUserOther", TokenPersist.getToken());
    }

    /** A click on a ButterKnife-bound view, then the looper runs so its debounce lets the next click through. */
    private static void tap(Activity activity, int id) throws Exception {
        click(activity, id);
        idle(100);
    }

    /** Waits for the pay list popup, picks the pay type's row and confirms. */
    private static void payWith(int row) throws Exception {
        until("pay list", () -> popup() != null && popup().findViewById(R.id.list_pay_type) != null);
        View list = popup();
        AdapterView<?> types = list.findViewById(R.id.list_pay_type);
        until("pay types", () -> types.getAdapter() != null && types.getAdapter().getCount() > row);
        types.performItemClick(types.getAdapter().getView(row, null, types), row, 0);
        list.findViewById(R.id.btn_pay).performClick();
    }

    /** Types the 6 digits into the pay password window. */
    private static void password(String digits) throws Exception {
        until("password window", () -> popup() != null && popup().findViewById(R.id.payPwd) != null);
        ViewGroup boxes = popup().findViewById(R.id.payPwd);
        for (int i = 0; i < 6; i++) ((TextView) boxes.getChildAt(i)).setText(digits.substring(i, i + 1));
    }

    /** The content of the popup window shown last. */
    private static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w == null || !w.isShowing() ? null : w.getContentView();
    }

    private static List<String> words(View v) {
        List<String> texts = new ArrayList<>();
        StartHost.collect(v, texts);
        return texts;
    }

    /** Home feed -> the merchant's card -> 买单. */
    private static Activity facePayAt(Activity home, String merchant) throws Exception {
        click(home, R.id.lins_shadow);
        click(home, R.id.lins_shadow);
        Activity feed = tab(home);
        until("feed shows " + merchant, () -> texts(feed).contains(merchant));
        tapRow(feed.getWindow().getDecorView(), merchant);
        Activity details = next(feed, MerchantDetailsActivity.class, 1000);
        until("merchant loaded", () -> texts(details).contains(merchant));
        click(details, R.id.tv_pay);
        Activity pay = next(details, ShoppingFacePayActivity.class, 3000);
        until("pay info", () -> ((TextView) pay.findViewById(R.id.merchantname)).getText().length() > 0);
        return pay;
    }

    /** Taps the list row that shows the text. */
    private static boolean tapRow(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                return list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapRow(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
