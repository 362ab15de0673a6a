/*
 * Exercises the wallet side of the app through Robolectric, with the `RealTabHostShadows` classes
 * registered for the tab activity, host and spec. Each test signs in its own phone number through
 * `userTab` or `home` from AppDriver. It then walks screens with `click`/`next` and waits on
 * server answers with `until`. Private helpers build on each other: `wallet` opens the wallet,
 * `openWithdraw` continues to withdrawal, `fillCard` fills the card form, and `back` pauses and
 * resumes a screen so that it reloads. `payAtMerchant` plays a scan result through the pay sheet,
 * and `rows`/`row` skip list header and footer views. Some outcomes are also checked on the server
 * with `get` and the token from `TokenPersist`.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dortatix.ticket.activity.activies.bills.BillsWithdrawActivity;
import com.dortatix.ticket.activity.activies.bills.BillsWithdrawSuccessActivity;
import com.dortatix.ticket.activity.activies.capitalconsume.CapitalAgreementActivity;
import com.dortatix.ticket.activity.activies.capitalconsume.CapitalDetailActivity;
import com.dortatix.ticket.activity.activies.capitalconsume.CaptalActivity;
import com.dortatix.ticket.activity.activies.capitalconsume.OpenCapitalKzjrActivity;
import com.dortatix.ticket.activity.activies.capitalconsume.OpenCapitalQjActivity;
import com.dortatix.ticket.activity.activies.capitalconsume.OpenKzjrActivity;
import com.dortatix.ticket.activity.activies.member.BankCardsAddActivity;
import com.dortatix.ticket.activity.activies.member.MemberInfosActivity;
import com.dortatix.ticket.activity.activies.member.PayPwdSettingActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePaySuccessActivity;
import com.dortatix.ticket.activity.activies.user.RefundRuleActivity;
import com.dortatix.ticket.activity.activies.money.MoneyInvestActivity;
import com.dortatix.ticket.activity.activies.money.MoneyMainActivity;
import com.dortatix.ticket.activity.activies.money.PJCashbackRecordDetailsActivity;
import com.dortatix.ticket.activity.activies.money.PJCashbackRecordListActivity;
import com.dortatix.ticket.activity.activies.order.OrderListActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity;
import com.dortatix.ticket.activity.utils.Zxing.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, withdraw, bank card, invest page, capital accounts, orders. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class WalletTest {
    // A new driver for each test instance, released by `stop` after each test.
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void walletShowsNewUserGiftAndItsCashbackRecord() throws Exception {
        // Each test uses its own phone number, so accounts differ between tests.
        Activity user = userTab("13800004001");
        // A new account starts with a 50.00 gift, shown on the user tab.
        assertEquals("¥50.00", text(user, R.id.tv_money_pack));
        Activity wallet = wallet(user);
        // The balance arrives from the server after the screen opens, so it is polled.
        until("wallet balance", () -> text(wallet, R.id.pjbalance).equals("50.00"));
        click(wallet, R.id.cashback_record);
        Activity records = next(wallet, PJCashbackRecordListActivity.class, 500);
        ListView list = records.findViewById(R.id.list);
        until("records", () -> rows(list) == 1);
        // List positions include the header views, so the first record sits at the header count.
        pick(records, R.id.list, list.getHeaderViewsCount());
        Activity detail = next(records, PJCashbackRecordDetailsActivity.class, 500);
        until("record detail", () -> text(detail, R.id.typeTitle).equals("新人奖励"));
        assertEquals("¥50.00", text(detail, R.id.amount));
    }

    /** The user comes back to a screen left open under another. */
    private static void back(Activity activity) {
        // The pause and resume pair stands in for returning to the screen; the tests rely on it to
        // make the screen load its data again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Fills in the card form; the bank is looked up when the bank field gets the focus. */
    private static void fillCard(Activity form, String owner, String cardNo) {
        type(form, R.id.cardowner, owner);
        type(form, R.id.cardno, cardNo);
        // The bank lookup runs on this focus change and uses the card number, so both fields must
        // be typed before it.
        form.findViewById(R.id.bankname).requestFocus();
    }

    private static Activity wallet(Activity user) throws Exception {
        click(user, R.id.my_money_pack);
        return next(user, MoneyMainActivity.class, 500);
    }

    @Test
    public void withdrawAddsCardThenPaysOutTheWholeBalance() throws Exception {
        Activity withdraw = openWithdraw(userTab("13800004002"));
        // A hidden card layout means no card is bound yet.
        until("no card yet", () -> withdraw.findViewById(R.id.layout_cardinfo).getVisibility() == View.GONE);
        click(withdraw, R.id.addcard);
        Activity form = next(withdraw, BankCardsAddActivity.class, 500);
        fillCard(form, "张三", "6222021234567890");
        until("bank looked up", () -> text(form, R.id.bankname).equals("中国工商银行"));
        click(form, R.id.btn_save);
        // The form finishes itself once the server accepts the card.
        until("card saved", form::isFinishing);

        back(withdraw);
        until("card shown", () -> text(withdraw, R.id.cardno).equals("卡号: 6222021234567890"));
        // The amount field is prefilled with the whole balance.
        assertEquals("50.00", text(withdraw, R.id.amount));
        click(withdraw, R.id.withdraw);
        Activity done = next(withdraw, BillsWithdrawSuccessActivity.class, 3000);
        assertEquals("提现申请成功", toast());
        assertEquals("¥50.00", text(done, R.id.amount));
        // The fee is 0.05 on 50.00 (0.1%), and the paid-out amount is 50.00 − 0.05 = 49.95.
        assertEquals("¥0.05", text(done, R.id.counterFee));
        assertEquals("¥49.95", text(done, R.id.amount_pay));
        click(done, R.id.checkdetails);
        Activity detail = next(done, PJCashbackRecordDetailsActivity.class, 500);
        until("withdraw record", () -> text(detail, R.id.typeTitle).equals("提现"));
        assertEquals("¥0.05", text(detail, R.id.fee));
        assertEquals("¥49.95", text(detail, R.id.pay_count));

        // the balance is now below the 10 yuan quota: withdrawing is off
        back(withdraw);
        until("balance reloaded", () -> text(withdraw, R.id.amount).equals("0.00"));
        assertFalse(withdraw.findViewById(R.id.withdraw).isEnabled());
    }

    private static Activity openWithdraw(Activity user) throws Exception {
        Activity wallet = wallet(user);
        click(wallet, R.id.withdraw);
        return next(wallet, BillsWithdrawActivity.class, 500);
    }

    @Test
    public void bankCardEditedFromWithdrawAndUnboundInProfile() throws Exception {
        Activity user = userTab("13800004003");
        Activity withdraw = openWithdraw(user);
        until("no card yet", () -> withdraw.findViewById(R.id.layout_cardinfo).getVisibility() == View.GONE);
        // The edit button is not shown while no card is bound.
        assertFalse(withdraw.findViewById(R.id.editcard).isShown());
        click(withdraw, R.id.addcard);
        Activity form = next(withdraw, BankCardsAddActivity.class, 500);
        fillCard(form, "李四", "6222021234567890");
        until("bank looked up", () -> text(form, R.id.bankname).equals("中国工商银行"));
        click(form, R.id.btn_save);
        until("card saved", form::isFinishing);
        back(withdraw);
        until("card shown", () -> withdraw.findViewById(R.id.layout_cardinfo).getVisibility() == View.VISIBLE);

        click(withdraw, R.id.editcard);
        Activity edit = next(withdraw, BankCardsAddActivity.class, 500);
        // Editing reuses the add form; a different card number prefix resolves to a different
        // bank.
        fillCard(edit, "李四", "6217001234567890");
        until("bank looked up", () -> text(edit, R.id.bankname).equals("中国建设银行"));
        click(edit, R.id.btn_save);
        until("card saved", edit::isFinishing);
        back(withdraw);
        until("edited card shown", () -> text(withdraw, R.id.bank).equals("银行: 中国建设银行"));

        // 个人设置: the card row offers 解绑, confirmed in the popup
        click(user, R.id.lins_header);
        Activity infos = next(user, MemberInfosActivity.class, 500);
        until("card row", () -> text(infos, R.id.tv_bind_bank).equals("解绑"));
        // The profile shows only the last four digits of the card.
        assertEquals("****7890", text(infos, R.id.tv_bank_name));
        click(infos, R.id.tv_bind_bank);
        // `popup` returns the open popup's view; null would mean that no confirmation appeared.
        View confirm = popup();
        assertNotNull(confirm);
        confirm.findViewById(R.id.clear).performClick();
        until("unbound", () -> text(infos, R.id.tv_bind_bank).equals("绑定"));
        assertEquals("解绑成功", toast());
        back(withdraw);
        // After unbinding, the withdraw screen falls back to asking for a card.
        until("withdraw asks for a card", () -> withdraw.findViewById(R.id.addcard).getVisibility() == View.VISIBLE);
        assertFalse(withdraw.findViewById(R.id.cardno).isShown());
    }

    @Test
    public void investAdOpensItsWebPage() throws Exception {
        Activity user = userTab("13800004004");
        // The ad image becomes visible only after the server answers.
        until("invest ad", () -> user.findViewById(R.id.iv_invest).getVisibility() == View.VISIBLE);
        click(user, R.id.iv_invest);
        Activity invest = next(user, MoneyInvestActivity.class, 500);
        assertTrue(texts(invest).contains("钱夹活动"));
        WebView page = invest.findViewById(R.id.webview);
        assertEquals(app.server.baseUrl() + "/web/wallet-ad.htm", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void capitalWalletOpensAfterAgreementAndShowsDetail() throws Exception {
        Activity user = userTab("13800004005");
        click(user, R.id.my_capital_consume);
        Activity capital = next(user, CaptalActivity.class, 500);
        ListView list = capital.findViewById(R.id.list_opencaptial);
        // The server offers three account kinds; row 0 is the one opened here.
        until("accounts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The click goes to a row view built fresh from the adapter, not to a child already laid
        // out in the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_open).performClick();
        Activity open = next(capital, OpenCapitalQjActivity.class, 500);
        assertEquals("绑定钱夹理财账号:13800004005", text(open, R.id.tv_mobile));

        click(open, R.id.btn_open);
        // Without the agreement checked, opening is refused; the idle lets that toast clear before
        // the next one.
        assertEquals("请同意本金消费协议", toast());
        idle(100);
        click(open, R.id.tv_agreement);
        Activity agreement = next(open, CapitalAgreementActivity.class, 500);
        WebView page = agreement.findViewById(R.id.webview);
        assertEquals(app.server.baseUrl() + "/web/agreement-0.htm", shadowOf(page).getLastLoadedUrl());

        ((CheckBox) open.findViewById(R.id.iv_check_agreement)).setChecked(true);
        click(open, R.id.btn_open);
        until("opened", open::isFinishing);
        assertEquals("开通成功", toast());
        back(capital);
        // The row is rebuilt from the adapter on each poll, so it reflects the reloaded balance.
        until("balance shown", () -> "¥50.00".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_amount)));
        pick(capital, R.id.list_opencaptial, 0);
        Activity detail = next(capital, CapitalDetailActivity.class, 500);
        until("remaining amount", () -> text(detail, R.id.tv_amout).equals("50.00"));
        ListView rows = detail.findViewById(R.id.xlistview);
        // One row signed "+ " is the gift coming in.
        until("the gift in", () -> rows(rows) == 1 && text(row(rows, 0), R.id.tv_sign).equals("+ "));
    }

    @Test
    public void kzjrAccountIsBoundByTheCodeItsFormCountsDownFor() throws Exception {
        home("13800004009");
        Activity form = launch(OpenCapitalKzjrActivity.class); // started by the explicit intent: nothing in the app opens it
        type(form, R.id.true_name, "张三");
        type(form, R.id.id_card_number, "330102199001011234");
        tap(form, R.id.btn_next);
        Activity bind = next(form, OpenKzjrActivity.class, 3000);
        // A disabled send button on arrival shows that a code was already sent and the countdown
        // is running.
        assertFalse(bind.findViewById(R.id.send_smscode).isEnabled()); // counting down for the code sent
        // Reads the server's private `smsCodes` map, keyed by phone number, through reflection.
        java.lang.reflect.Field sms = backend.StandInServer.class.getDeclaredField("smsCodes"); // the phone's SMS inbox
        sms.setAccessible(true);
        type(bind, R.id.et_vercode, ((java.util.Map<?, ?>) sms.get(app.server)).get("13800004009").toString());
        tap(bind, R.id.btn_next);
        until("bound", bind::isFinishing);
    }

    /** From tab 我的: scans the merchant's code, enters the amount, leaves the balance out and pays by the chosen row of the pay sheet. */
    private Activity payAtMerchant(Activity user, String amount, int payTypeRow) throws Exception {
        click(user, R.id.scan);
        // The scan opens `CaptureActivity` for a result, answered below with a URL for merchant
        // 2001.
        Intent scan = shadowOf(user).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(user).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", app.server.baseUrl() + "/pay/2001"));
        Activity pay = next(user, ShoppingFacePayActivity.class, 500);
        until("merchant", () -> text(pay, R.id.merchantname).contains("湖畔小馆"));
        type(pay, R.id.paysum, amount);
        tap(pay, R.id.balance_pj_check);
        click(pay, R.id.btn_pay);
        until("pay types", () -> popup() != null);
        View sheet = popup();
        ListView types = sheet.findViewById(R.id.list_pay_type);
        // The sheet lists three pay types; the caller picks the row: 0 pays from the balance and 1
        // through Alipay.
        until("pay types listed", () -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        // Position and id are both the chosen row.
        types.performItemClick(types.getAdapter().getView(payTypeRow, null, types), payTypeRow, payTypeRow);
        sheet.findViewById(R.id.btn_pay).performClick();
        return pay;
    }

    /** Alipay answers unpaid: the order list opens. */
    private Activity unpaidOrder(Activity user, String amount) throws Exception {
        // The failed Alipay path goes to the order list, so it is given up to 10 s.
        return next(payAtMerchant(user, amount, 1), OrderListActivity.class, 10000);
    }

    /** Row i of a list that has a pull-to-refresh header, as the list shows it. */
    private static View row(ListView list, int i) {
        // Adapter positions count the header views first, so row 0 is at the header count.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static int rows(ListView list) {
        // No adapter counts as 0 rows; otherwise headers and footers are taken off, so 1 header, 1
        // record and 1 footer give 1.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void unpaidOrderCancelledFilteredAndShared() throws Exception {
        Activity orders = unpaidOrder(userTab("13800004006"), "30");
        assertEquals("支付失败", toast());
        ListView list = orders.findViewById(R.id.list);
        until("the unpaid order", () -> rows(list) == 1);
        assertEquals("湖畔小馆", text(row(list, 0), R.id.merchant));
        View cancel = row(list, 0).findViewById(R.id.tv_cancel_order);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        until("cancelled", () -> "订单取消成功".equals(toast()));
        // The stored token lets the test ask the server directly.
        String token = com.dortatix.ticket.activity.models.TokenPersist.getToken();
        // The server's order list for `orderStatus=4` now holds the order.
        assertTrue(get(app.server.baseUrl() + "/pj/v1/user/orderListNew?orderStatus=4", token).contains("湖畔小馆"));

        // filter: 消费成功 has none, 已取消 has the order, without its cancel button
        click(orders, R.id.select_tv);
        popup().findViewById(R.id.tv_pay_success).performClick();
        until("paid orders", () -> rows(list) == 0);
        // Idling lets the first filter's work settle before the popup is opened again.
        idle(100);
        click(orders, R.id.select_tv);
        popup().findViewById(R.id.tv_cancle).performClick();
        until("cancelled orders", () -> rows(list) == 1);
        assertEquals("已取消", text(orders, R.id.select_tv));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_cancel_order).getVisibility());

        until("share button", () -> orders.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);
        click(orders, R.id.iv_share);
        // The chooser starts asynchronously, so the test waits for it.
        until("share sheet", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent is wrapped in the chooser's `EXTRA_INTENT`.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.server.baseUrl() + "/web/share.htm"));
    }

    @Test
    public void bankCardFormRefusesMissingFieldsAndUnknownCards() throws Exception {
        Activity withdraw = openWithdraw(userTab("13800004007"));
        until("no card yet", () -> withdraw.findViewById(R.id.layout_cardinfo).getVisibility() == View.GONE);
        click(withdraw, R.id.addcard);
        Activity form = next(withdraw, BankCardsAddActivity.class, 500);
        // An empty form is checked in order: first the card owner, then the card number.
        click(form, R.id.btn_save);
        assertEquals("持卡人不能为空", toast());
        idle(100);
        type(form, R.id.cardowner, "王五");
        click(form, R.id.btn_save);
        assertEquals("卡号不能为空", toast());
        idle(100);

        // the server knows no bank for this number: the bank stays empty and is asked for
        fillCard(form, "王五", "9999001234567890");
        until("lookup refused", () -> "无法识别该卡号，请核对".equals(toast()));
        assertEquals("", text(form, R.id.bankname));
        click(form, R.id.btn_save);
        assertEquals("银行不能为空", toast());
        idle(300);
        // After 300 ms the form is still open, so the save was refused.
        assertFalse(form.isFinishing());
        // The server's card record is an empty data object, so no card was stored.
        assertTrue(get(app.server.baseUrl() + "/pj/v1/user/getCard", com.dortatix.ticket.activity.models.TokenPersist.getToken()).contains("\"data\":{}"));
    }

    @Test
    public void paidOrderShowsRefundRule() throws Exception {
        // Every data source reports a 300 ms length, so the cashback sound can play under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0)); // the cashback sound
        Activity user = userTab("13800004008");
        // 个人设置 -> 支付密码
        click(user, R.id.lins_header);
        Activity infos = next(user, MemberInfosActivity.class, 500);
        click(infos, R.id.layout_pay_password);
        Activity setPwd = next(infos, PayPwdSettingActivity.class, 500);
        // The same six digits are entered later, in the pay password window.
        type(setPwd, R.id.pwd, "123456");
        type(setPwd, R.id.pwdagain, "123456");
        click(setPwd, R.id.btn_submit);
        until("pay password set", setPwd::isFinishing);

        // face pay from the balance (row 0) with that password
        Activity pay = payAtMerchant(user, "20", 0);
        until("password window", () -> popup() != null && popup().findViewById(R.id.payPwd) != null);
        ViewGroup digits = popup().findViewById(R.id.payPwd);
        // Filling the six boxes with d+1 gives 1 to 6, that is "123456"; no button is pressed, so
        // the window submits once the boxes are full.
        for (int d = 0; d < 6; d++) ((EditText) digits.getChildAt(d)).setText(String.valueOf(d + 1));
        next(pay, ShoppingFacePaySuccessActivity.class, 3000);
        Activity wallet = wallet(user);
        // Paying 20 adds 0.60 to the cumulative cashback.
        until("cashback so far", () -> text(wallet, R.id.total_cashback_amount).equals("累计返现 ¥0.60"));

        click(user, R.id.layout_order);
        Activity orders = next(user, OrderListActivity.class, 500);
        ListView list = orders.findViewById(R.id.list);
        until("the paid order", () -> rows(list) == 1);
        View paid = row(list, 0);
        // A paid order shows the refund explanation and hides the cancel button.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.lins_refund_explain).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.tv_cancel_order).getVisibility());
        paid.findViewById(R.id.tv_refund_rule).performClick();
        Activity rule = next(orders, RefundRuleActivity.class, 500);
        ImageView picture = rule.findViewById(R.id.tv_content);
        // Waits until the image is a bitmap not created from the default placeholder, meaning the
        // rule picture has loaded.
        until("rule picture", () -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.mipmap.img_default);
    }
}
