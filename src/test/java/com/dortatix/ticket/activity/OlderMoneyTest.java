/*
 * Drives the older money screens under Robolectric: the bills screen with its balance and
 * transaction filters, cashback records by tab, consumption records and the money authorization
 * dialog. Each test signs in its own mobile number through the AppDriver helpers and opens a
 * screen with OlderMemberTest.open. It then waits with until for the server's answers to fill the
 * views before asserting. Lists are read through rows and row, which skip header and footer views,
 * so index 0 is always the first data row.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.ListView;

import com.dortatix.ticket.activity.activies.bills.BillsListActivity;
import com.dortatix.ticket.activity.activies.bills.BillsMainActivity;
import com.dortatix.ticket.activity.activies.money.MoneyAgreementsActivity;
import com.dortatix.ticket.activity.activies.money.MoneyCashbackRecordDescriptionActivity;
import com.dortatix.ticket.activity.activies.money.MoneyCashbackRecordDetailsActivity;
import com.dortatix.ticket.activity.activies.money.MoneyCashbackRecordListActivity;
import com.dortatix.ticket.activity.activies.money.MoneyConsumptionRecordActivity;
import com.dortatix.ticket.activity.activies.user.WebviewMainActivity;
import com.dortatix.ticket.activity.views.widgets.MoneyAuthorizationDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.dortatix.ticket.activity.AppDriver.*;
import static com.dortatix.ticket.activity.OlderMemberTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older bills and transactions, cashback and consumption records, money agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class OlderMoneyTest {
    // JUnit builds a new instance for each test, so each test gets its own driver, and stop shuts
    // that driver down after the test.
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    /** Rows of a pull-to-refresh list, without its header and footer. */
    private static int rows(ListView list) {
        // The adapter count includes header and footer views, so both are subtracted: an adapter
        // of 3 with one header and one footer gives 1 row. A list with no adapter yet counts 0, so
        // until can poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String row(ListView list, int i) {
        // The index is shifted past the headers, so i = 0 is the first data row. A null
        // convertView makes getView build a fresh row, and the tests match its text as
        // '|'-separated fields.
        return textOf(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list));
    }

    @Test
    public void billsShowBalanceAndFilterTransactionsByTypeAndDate() throws Exception {
        // The new-user amount of this number is why the balance reads ￥50.00 and the list later
        // shows one +50.00 row.
        signedInHome("13800012001");
        Activity bills = open(BillsMainActivity.class, false);
        // The balance comes from the server after the screen opens, so the test polls for it
        // instead of reading it at once.
        until("balance", () -> text(bills, R.id.balance).equals("￥50.00"));
        assertEquals("0", text(bills, R.id.privilege_num));
        tap(bills, R.id.invests);
        WebView page = next(bills, WebviewMainActivity.class, 500).findViewById(R.id.webview);
        // The invest button opens the web screen on the server's page with the signed-in mobile as
        // the query value.
        assertEquals(app.server.baseUrl() + "/web/getmoney.htm?mobileno=13800012001", shadowOf(page).getLastLoadedUrl());

        tap(bills, R.id.bills);
        Activity list = next(bills, BillsListActivity.class, 500);
        ListView rows = list.findViewById(R.id.list);
        until("the new-user amount", () -> rows(rows) == 1);
        assertTrue(row(rows, 0), row(rows, 0).startsWith("收益|+50.00|"));
        tap(list, R.id.withdraw);
        // The withdraw filter reloads the list, and this user has no withdrawals.
        until("no withdrawals", () -> rows(rows) == 0);
        tap(list, R.id.profit);
        until("profits", () -> rows(rows) == 1);

        // Querying with no start date is refused with a toast before any request.
        assertEquals("请输入查询日期!", tapToast(list, R.id.btn_query));
        tap(list, R.id.start_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH is zero-based, and DatePickerDialog.updateDate expects the same, so the
        // month passes unchanged.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the dialog's date callback time to write the chosen date into the field.
        idle(100);
        // %tF prints the date as year-month-day, the form the start-date field shows.
        assertEquals(String.format("%tF", tomorrow), text(list, R.id.start_date));
        tap(list, R.id.btn_query);
        // Every record of this user is dated today or earlier, so a start date of tomorrow leaves
        // none.
        until("nothing from tomorrow on", () -> rows(rows) == 0);
    }

    @Test
    public void cashbackRecordsByTabWithDetailAndDescription() throws Exception {
        signedInHome("13800012002");
        Activity records = open(MoneyCashbackRecordListActivity.class, false);
        ListView list = records.findViewById(R.id.list);
        until("recharge record", () -> rows(list) == 1);
        // pick takes an adapter position, so the header count is added to reach the first record.
        pick(records, R.id.list, list.getHeaderViewsCount());
        Activity detail = next(records, MoneyCashbackRecordDetailsActivity.class, 500);
        assertEquals("充值方式: 充值", text(detail, R.id.way));
        assertEquals("剩余金额: 50.00", text(detail, R.id.amount));

        // Each tab reloads the list: only the recharge tab holds this user's record.
        tap(records, R.id.tab_cash_record);
        until("no cash cashback", () -> rows(list) == 0);
        tap(records, R.id.tab_recharge_record);
        until("recharge again", () -> rows(list) == 1);
        tap(records, R.id.tab_pay_record);
        until("no pay cashback", () -> rows(list) == 0);

        records.findViewById(R.id.title_bar_right).performClick();
        next(records, MoneyCashbackRecordDescriptionActivity.class, 500);
    }

    @Test
    public void cashbackRecordsWithoutSignedInUserClose() {
        // Built with no signed-in user, the screen closes during onCreate and explains why in a
        // toast.
        Activity records = Robolectric.buildActivity(MoneyCashbackRecordListActivity.class).create().get();
        assertTrue(records.isFinishing());
        assertEquals("用户信息错误，请重新登录", toast());
    }

    @Test
    public void consumptionRecordsAndTheMoneyAgreement() throws Exception {
        signedInHome("13800012003");
        Activity records = open(MoneyConsumptionRecordActivity.class, false);
        ListView list = records.findViewById(R.id.list);
        until("wallet record", () -> rows(list) == 1);
        assertTrue(row(list, 0), row(list, 0).startsWith("新人奖励|50.00|"));

        // The dialog is built directly over the records screen rather than reached through its UI.
        MoneyAuthorizationDialog dialog = new MoneyAuthorizationDialog(records, R.style.MyDialog);
        dialog.show();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        // The agreements link both dismisses the dialog and opens the agreement screen.
        dialog.findViewById(R.id.agreements).performClick();
        assertFalse(dialog.isShowing());
        Activity agreement = next(records, MoneyAgreementsActivity.class, 500);
        assertTrue(text(agreement, R.id.agreements).startsWith("资金授权协议\n"));
    }
}
