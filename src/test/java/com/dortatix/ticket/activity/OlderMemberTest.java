/*
 * Robolectric tests for the older member screens: register, addresses, bank cards, car plates,
 * email and certificates, the account menu and VIP cards. Most tests sign in through AppDriver's
 * signedInHome, then open a screen with open() by the explicit Intent the app would send. Forms
 * are checked first with bad input through tapToast, then saved. After a form finishes, back()
 * runs the list screen's pause and resume, and the test waits for the list to show the saved row.
 * Some results are checked on the server with direct GET requests.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dortatix.ticket.activity.activies.bills.BillsMainActivity;
import com.dortatix.ticket.activity.activies.member.AddressAddActivity;
import com.dortatix.ticket.activity.activies.member.AddressListActivity;
import com.dortatix.ticket.activity.activies.member.BankCardsAddActivity;
import com.dortatix.ticket.activity.activies.member.BankCardsListActivity;
import com.dortatix.ticket.activity.activies.member.CarNoAddActivity;
import com.dortatix.ticket.activity.activies.member.CarNoListActivity;
import com.dortatix.ticket.activity.activies.member.EmailAddActivity;
import com.dortatix.ticket.activity.activies.member.IDCardAddActivity;
import com.dortatix.ticket.activity.activies.member.LoginPwdActivity;
import com.dortatix.ticket.activity.activies.member.MemberAccountsActivity;
import com.dortatix.ticket.activity.activies.member.OtherIDCardAddActivity;
import com.dortatix.ticket.activity.activies.member.PayPwdActivity;
import com.dortatix.ticket.activity.activies.member.VIPDetailsActivity;
import com.dortatix.ticket.activity.activies.member.VIPListActivity;
import com.dortatix.ticket.activity.activies.money.MoneyCashbackRecordDetailsActivity;
import com.dortatix.ticket.activity.activies.money.MoneyConsumptionRecordActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.user.RegisterActivity;
import com.dortatix.ticket.activity.activies.user.UserAgreementsActivity;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.utils.NaviJump;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older register, address, bank card, car plate, email and certificate, account and VIP screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class OlderMemberTest {
    // A new driver for each test, stopped after it.
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    /** An older screen started by the explicit intent the phone sends; the screens that read a "user" extra get the signed-in one. */
    static <T extends Activity> T open(Class<T> cls, boolean withUser) {
        // setup() takes the screen through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // The extra is the persisted user object, read at the time of the call.
        if (withUser) intent.putExtra("user", UserPersist.getUser().getUser());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The user comes back to a screen left open under another. */
    static void back(Activity activity) {
        // Pausing then resuming reruns onResume; the list screens below show a row saved in a
        // child form only after this.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    private static int count(ListView list) {
        // A list with no adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row view; its clicks go to listeners bound in getView, not to a view on
        // screen.
        return list.getAdapter().getView(i, null, list);
    }

    /** A screen that finishes in onCreate goes no further, as on the phone. */
    @Test
    public void olderScreensWithoutSignedInUserClose() {
        // None of these screens is signed in here, though the Intent carries a user extra.
        for (Class<? extends Activity> cls : java.util.Arrays.asList(AddressListActivity.class, BankCardsListActivity.class,
                CarNoListActivity.class, EmailAddActivity.class, IDCardAddActivity.class, OtherIDCardAddActivity.class,
                MemberAccountsActivity.class, VIPListActivity.class, BillsMainActivity.class,
                MoneyCashbackRecordDetailsActivity.class, MoneyConsumptionRecordActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("user", UserPersist.getUser().getUser());
            // Only create runs, since each screen finishes inside onCreate.
            Activity screen = Robolectric.buildActivity(cls, intent).create().get();
            // The class name labels the failing screen.
            assertTrue(cls.getSimpleName(), screen.isFinishing());
            assertEquals("用户信息错误，请重新登录", toast());
        }
    }

    @Test
    public void registerChecksTheFormThenSignsUpAndGoesHome() throws Exception {
        Activity register = open(RegisterActivity.class, false);
        // A seven-digit number is refused before any code is sent.
        type(register, R.id.phone, "1380001");
        assertEquals("手机号格式不正确", tapToast(register, R.id.send_smscode));
        type(register, R.id.phone, "13800011001");
        type(register, R.id.smscode, smsCode(register.findViewById(R.id.send_smscode)));
        type(register, R.id.pwd, "abc123");
        // The two passwords differ by one character.
        type(register, R.id.pwdagain, "abc124");
        assertEquals("两次输入的密码不一致", tapToast(register, R.id.btn_register));
        type(register, R.id.pwdagain, "abc123");
        assertEquals("请先阅读用户协议", tapToast(register, R.id.btn_register));
        // Opening the agreement is what lets registration go ahead.
        tap(register, R.id.agreements);
        next(register, UserAgreementsActivity.class, 500);
        click(register, R.id.btn_register);
        // Sign-up then goes home, allowed up to 3000 ms.
        next(register, HomeActivity.class, 3000);
        assertEquals("13800011001", UserPersist.getUser().getUser().mobileno);

        // the server keeps the account: the number cannot be registered again
        Activity again = open(RegisterActivity.class, false);
        type(again, R.id.phone, "13800011001");
        // The server refuses a code for a number it already holds.
        assertEquals("验证码发送失败:该手机号已注册", tapToast(again, R.id.send_smscode));
    }

    /** Fills the address form; the area is picked province, city, district in the region dialog. */
    private static void fillAddress(Activity form, String receiver) throws Exception {
        type(form, R.id.text_receiver, receiver);
        type(form, R.id.text_phone, "13900001111");
        type(form, R.id.text_zipcode, "310000");
        tap(form, R.id.text_area);
        // Each pick refills the same dialog list with the next level, so province, city and
        // district are chosen in turn from it.
        ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            int i = 0;
            while (!name.equals(regions.getAdapter().getItem(i))) i++;
            regions.performItemClick(row(regions, i), i, i);
        }
        idle(100); // the dialog's cancel listener runs from the looper
        type(form, R.id.text_addressdetails, "文三路1号");
    }

    private Activity saved(Activity list, Activity form) throws Exception {
        // Waits for the form to close, then returns to the list so it reloads.
        tap(form, R.id.btn_save);
        until("saved", form::isFinishing);
        back(list);
        return list;
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        signedInHome("13800011002");
        // The list is opened with no user extra.
        Activity list = open(AddressListActivity.class, false);
        ListView rows = list.findViewById(R.id.list);
        tap(list, R.id.btn_add);
        Activity add = next(list, AddressAddActivity.class, 500);
        assertEquals("请输入收货人", tapToast(add, R.id.btn_save));
        type(add, R.id.text_receiver, "张三");
        // A five-digit phone number is refused.
        type(add, R.id.text_phone, "12345");
        assertEquals("手机号格式不正确", tapToast(add, R.id.btn_save));
        fillAddress(add, "张三");
        assertEquals("浙江省杭州市西湖区", text(add, R.id.text_area));
        saved(list, add);
        until("address listed", () -> count(rows) == 1);
        // Row texts are joined with "|"; the row shows receiver, phone, area with street.
        assertTrue(textOf(row(rows, 0)).contains("张三|13900001111|浙江省杭州市西湖区文三路1号|"));

        row(rows, 0).findViewById(R.id.edit).performClick();
        // Edit opens the form filled with the saved values.
        Activity edit = next(list, AddressAddActivity.class, 500);
        assertEquals("张三", text(edit, R.id.text_receiver));
        type(edit, R.id.text_receiver, "李四");
        saved(list, edit);
        until("edited", () -> textOf(row(rows, 0)).startsWith("李四|"));

        tap(list, R.id.btn_add);
        // add now holds the second form.
        fillAddress(add = next(list, AddressAddActivity.class, 500), "王五");
        saved(list, add);
        until("second address", () -> count(rows) == 2);
        // The address list request is sent with an empty token.
        String uid = UserPersist.getUser().getUser().uid, url = app.server.baseUrl() + "/f/app/address/getAddress.json?uid=" + uid;
        // The first address saved is the default (1) and the second is not (0).
        assertTrue(get(url, "").matches(".*\"isdefault\":\"1\".*\"receiveuser\":\"李四\".*\"isdefault\":\"0\".*"));
        row(rows, 1).findViewById(R.id.select_defaultaddr).performClick();
        until("default moved", () -> {
            // until's condition cannot throw a checked exception, so request failures are rethrown
            // as AssertionError.
            try {
                return get(url, "").matches(".*\"isdefault\":\"0\".*\"isdefault\":\"1\".*\"receiveuser\":\"王五\".*");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Deleting the first row, which is no longer the default, leaves only the second address.
        row(rows, 0).findViewById(R.id.del).performClick();
        until("deleted", () -> count(rows) == 1 && textOf(row(rows, 0)).startsWith("王五|"));
    }

    @Test
    public void bankCardAddedFromTheListThenDeleted() throws Exception {
        signedInHome("13800011003");
        Activity cards = open(BankCardsListActivity.class, false);
        ListView list = cards.findViewById(R.id.list);
        // The empty view shows while there are no cards.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.empty_view).getVisibility());
        tap(cards, R.id.btn_add);
        Activity form = next(cards, BankCardsAddActivity.class, 500);
        type(form, R.id.cardowner, "张三");
        type(form, R.id.cardno, "6222021234567890");
        // Focusing the bank field looks up the bank from the card number just typed.
        form.findViewById(R.id.bankname).requestFocus();
        until("bank looked up", () -> text(form, R.id.bankname).equals("中国工商银行"));
        click(form, R.id.btn_save);
        until("card saved", form::isFinishing);
        back(cards);
        until("card listed", () -> count(list) == 1);
        assertEquals("中国工商银行", text(row(list, 0), R.id.bank));
        // The listed number keeps only its last four digits.
        assertEquals("**** **** ****7890", text(row(list, 0), R.id.cardno));

        row(list, 0).findViewById(R.id.del).performClick();
        until("card deleted", () -> count(list) == 0);
        // The empty view returns after the only card is deleted.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void carPlatesAreAddedEditedAndDeletedByLongPress() throws Exception {
        signedInHome("13800011004");
        // The plate list gets the user extra.
        Activity list = open(CarNoListActivity.class, true);
        ListView rows = list.findViewById(R.id.list);
        tap(list, R.id.btn_add);
        Activity add = next(list, CarNoAddActivity.class, 500);
        type(add, R.id.text_cartype, "轿车");
        // A car type alone is not enough to save.
        assertEquals("请输入车牌号", tapToast(add, R.id.btn_save));
        type(add, R.id.text_carno, "浙A12345");
        saved(list, add);

        // Picking the plate opens the form to edit it.
        pickText(list, R.id.list, "浙A12345");
        Activity edit = next(list, CarNoAddActivity.class, 500);
        assertEquals("轿车", text(edit, R.id.text_cartype));
        type(edit, R.id.text_carno, "浙A54321");
        saved(list, edit);
        // The edit replaces the plate in the one row; nothing is added.
        until("edited", () -> count(rows) == 1 && textOf(row(rows, 0)).equals("轿车|浙A54321|"));

        // The long-click listener is called directly; the first item of the menu it opens deletes.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row(rows, 0), 0, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        menu.getListView().performItemClick(row(menu.getListView(), 0), 0, 0);
        until("deleted", () -> count(rows) == 0);
    }

    @Test
    public void emailIdCardAndOtherCertificateAreKeptForTheUser() throws Exception {
        signedInHome("13800011005");
        Activity email = open(EmailAddActivity.class, true);
        // An empty address is refused on the screen.
        assertEquals("请输入邮箱", tapToast(email, R.id.btn_bind));
        type(email, R.id.text_email, "tom.example.com");
        // A malformed address gets past that check and is refused with a message after the failure
        // prefix.
        assertEquals("绑定邮箱失败:请输入正确的邮箱", tapToast(email, R.id.btn_bind));
        type(email, R.id.text_email, "tom@example.com");
        tap(email, R.id.btn_bind);
        until("email saved", email::isFinishing);
        // Opened again once an email is bound, the button reads as a change.
        assertEquals("修改", ((TextView) open(EmailAddActivity.class, true).findViewById(R.id.btn_bind)).getText().toString());

        Activity id = open(IDCardAddActivity.class, true);
        type(id, R.id.text_realname, "张三");
        assertEquals("请输入身份证号", tapToast(id, R.id.btn_bind));
        // A ten-digit number is refused with the name.
        type(id, R.id.text_idcard, "3301061990");
        assertEquals("请输入正确的姓名和身份证号", tapToast(id, R.id.btn_bind));
        type(id, R.id.text_idcard, "33010619900101123X");
        tap(id, R.id.btn_bind);
        until("ID card saved", id::isFinishing);

        Activity other = open(OtherIDCardAddActivity.class, true);
        // The other-certificate screen takes the real name saved with the ID card and locks it.
        assertEquals("张三", text(other, R.id.text_realname));
        assertFalse(other.findViewById(R.id.text_realname).isEnabled());
        assertEquals("请输入证件号码", tapToast(other, R.id.btn_bind));
        type(other, R.id.text_otheridcard, "军字第0001号");
        // A number with no certificate type chosen is refused.
        assertEquals("添加证件失败:请选择证件类型", tapToast(other, R.id.btn_bind));
        other.findViewById(R.id.officers).performClick();
        tap(other, R.id.btn_bind);
        until("certificate saved", other::isFinishing);

        // The user's record on the server must hold all four saved values.
        String me = get(app.server.baseUrl() + "/pj/v1/user/getUserInfo", TokenPersist.getToken());
        assertTrue(me, me.contains("\"email\":\"tom@example.com\"") && me.contains("\"username\":\"张三\"")
                && me.contains("\"certtype\":\"军官证\"") && me.contains("\"field1\":\"军字第0001号\""));
    }

    @Test
    public void accountSecurityMenuOpensPayAndLoginPasswords() throws Exception {
        signedInHome("13800011006");
        Activity menu = open(MemberAccountsActivity.class, false);
        // Each tap must start its own password screen from the menu.
        tap(menu, R.id.paypwd);
        next(menu, PayPwdActivity.class, 500);
        tap(menu, R.id.loginpwd);
        next(menu, LoginPwdActivity.class, 500);
    }

    @Test
    public void vipCardsOfTheUsersCityAndTheirDetail() throws Exception {
        Activity home = signedInHome("13800011007");
        // The VIP list is reached from home through NaviJump.
        NaviJump.gotoVipActivity(home);
        Activity vips = next(home, VIPListActivity.class, 500);
        ListView list = vips.findViewById(R.id.list);
        // Headers and footers are taken off the row count, leaving the two cards of the user's
        // city.
        until("cards of 上海", () -> count(list) - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        pickText(vips, R.id.list, "静安书局会员卡");
        Activity card = next(vips, VIPDetailsActivity.class, 500);
        // The card image's tag holds its image path.
        assertEquals("static/vip_3002_card.png", card.findViewById(R.id.image).getTag());
    }
}
