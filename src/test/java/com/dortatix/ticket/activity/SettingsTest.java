/*
 * Tests the profile, the login mobile, login and pay passwords, settings, help and feedback, legal
 * texts and the update offer, each through the screens a user taps. Most tests start on tab 我的 for
 * a number of their own and open the profile with profile. They then check both the toast or the
 * closing screen and the server's stored user through me, which fetches getUserInfo with the saved
 * token. refused taps submit and asserts a toast while the screen stays open, and the input-check
 * tests are built from it. The update test changes the installed versionName and restarts so the
 * start-up check compares it with the server's release.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatix.ticket.activity.activies.member.ForgotPayPwdActivity;
import com.dortatix.ticket.activity.activies.member.LoginNicknameUpdateActivity;
import com.dortatix.ticket.activity.activies.member.LoginPwdActivity;
import com.dortatix.ticket.activity.activies.member.LoginPwdSettingActivity;
import com.dortatix.ticket.activity.activies.member.MemberInfosActivity;
import com.dortatix.ticket.activity.activies.member.MemberMainActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.user.QuickLoginActivity;
import com.dortatix.ticket.activity.activies.user.ServiceFeedbackAddActivity;
import com.dortatix.ticket.activity.activies.user.ServiceMainActivity;
import com.dortatix.ticket.activity.activies.user.UserAboutusActivity;
import com.dortatix.ticket.activity.activies.user.UserAgreementsActivity;
import com.dortatix.ticket.activity.activies.user.UserFAQActivity;
import com.dortatix.ticket.activity.activies.user.UserUsageActivity;
import com.dortatix.ticket.activity.activies.member.ModifyMobileActivity;
import com.dortatix.ticket.activity.activies.member.PayPwdActivity;
import com.dortatix.ticket.activity.activies.member.PayPwdSettingActivity;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.views.widgets.dialog.VersionUpDateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, login mobile, passwords, settings, help, legal texts, app update. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class SettingsTest {
    // JUnit makes a new instance per test, so each test drives its own app and server.
    private final AppDriver app = new AppDriver();

    /** Each test is a fresh start of the app's process: no image loader left from an earlier test. */
    @After
    public void stop() {
        app.stop();
    }

    private String me() throws Exception {
        // Returns the raw JSON of the stored user, which the tests search for single fields.
        return get(app.server.baseUrl() + "/pj/v1/user/getUserInfo", TokenPersist.getToken());
    }

    /** The profile screen, opened from the header of tab 我的 once the server's answer is shown. */
    private static Activity profile(Activity user) throws Exception {
        click(user, R.id.lins_header);
        Activity infos = next(user, MemberInfosActivity.class, 3000);
        // A filled bound-username field shows the server's answer has reached the screen.
        until("profile filled", () -> text(infos, R.id.tv_bind_username).length() > 0);
        return infos;
    }

    @Test
    public void profileTakesAvatarFromAlbumAndNewNickname() throws Exception {
        Activity user = userTab("13800006001");
        Activity infos = profile(user);
        assertTrue(texts(infos).contains("用户6001"));

        // avatar: 相册 in the popup, the gallery answers with a picture
        click(infos, R.id.layout_icon);
        popup().findViewById(R.id.tv_album).performClick();
        // The album choice starts a pick intent for a result, which is taken from the shadow
        // instead of running a gallery.
        Intent pick = shadowOf(infos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(infos.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 400×300 PNG in the cache serves as the photo the gallery returns.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes back as RESULT_OK with the photo's file URI, as a gallery would send it.
        shadowOf(infos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until("upload answered", () -> "上传成功".equals(toast()));
        // The stored avatar is a URL under the server's /files/, so the picture was uploaded.
        assertTrue(me(), me().contains("\"userface\":\"" + app.server.baseUrl() + "/files/"));

        // nickname
        click(infos, R.id.layout_bind_username);
        Activity nick = next(infos, LoginNicknameUpdateActivity.class, 500);
        type(nick, R.id.name, "小明Tom");
        click(nick, R.id.btn_submit);
        until("nickname saved", nick::isFinishing);
        assertTrue(me(), me().contains("\"nickname\":\"小明Tom\""));
    }

    @Test
    public void avatarFromAlbumLeavesThePickedPhotoAsItWas() throws Exception {
        Activity infos = profile(userTab("13800006012"));
        click(infos, R.id.layout_icon);
        popup().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(infos).getNextStartedActivityForResult().intent;
        File photo = new File(infos.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The bytes are read before the upload, so any change to the picked file during the upload
        // would show.
        byte[] picked = java.nio.file.Files.readAllBytes(photo.toPath());
        shadowOf(infos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until("upload answered", () -> "上传成功".equals(toast()));
        org.junit.Assert.assertArrayEquals(picked, java.nio.file.Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void loginMobileChangesBySmsCode() throws Exception {
        Activity infos = profile(userTab("13800006002"));
        click(infos, R.id.tv_bind_mobile);
        Activity modify = next(infos, ModifyMobileActivity.class, 500);
        type(modify, R.id.phone, "13800006102");
        // smsCode gets the code for the new number from the send button, and the code is typed as
        // the user would.
        type(modify, R.id.smscode, smsCode(modify.findViewById(R.id.send_smscode)));
        click(modify, R.id.btn_submit);
        until("mobile changed", modify::isFinishing);
        // The server now holds the new mobile.
        assertTrue(me(), me().contains("\"mobileno\":\"13800006102\""));
    }

    @Test
    public void loginPasswordIsSetThenChanged() throws Exception {
        Activity user = userTab("13800006003");
        Activity infos = profile(user);
        click(infos, R.id.layout_bind_password);
        Activity set = next(infos, LoginPwdSettingActivity.class, 500);
        type(set, R.id.pwd, "abc123");
        type(set, R.id.pwdagain, "abc123");
        click(set, R.id.btn_submit);
        until("password set", set::isFinishing);

        // back on 我的, the profile opened again now offers to change it
        Activity again = profile(user);
        assertTrue(texts(again).contains("更改密码"));
        click(again, R.id.layout_bind_password);
        Activity change = next(again, LoginPwdActivity.class, 500);
        type(change, R.id.oldpwd, "abc123");
        type(change, R.id.pwd, "xyz789");
        type(change, R.id.pwdagain, "xyz789");
        click(change, R.id.btn_submit);
        until("password changed", change::isFinishing);
        // The server now stores the new login password.
        assertTrue(me(), me().contains("\"userpass\":\"xyz789\""));
    }

    @Test
    public void payPasswordIsSetChangedAndRecovered() throws Exception {
        Activity user = userTab("13800006004");
        Activity infos = profile(user);
        click(infos, R.id.layout_pay_password);
        Activity set = next(infos, PayPwdSettingActivity.class, 500);
        type(set, R.id.pwd, "123456");
        type(set, R.id.pwdagain, "123456");
        click(set, R.id.btn_submit);
        until("pay password set", set::isFinishing);
        // Success is shown as a toast once the setting screen closes.
        assertEquals("密码设置成功", toast());

        Activity again = profile(user);
        click(again, R.id.layout_pay_password);
        Activity change = next(again, PayPwdActivity.class, 500);
        type(change, R.id.oldpwd, "123456");
        type(change, R.id.pwd, "654321");
        type(change, R.id.pwdagain, "654321");
        click(change, R.id.btn_submit);
        until("pay password changed", change::isFinishing);
        // The server now stores the new pay password.
        assertTrue(me(), me().contains("\"paypass\":\"654321\""));

        // forgotten: reset by an SMS code to the bound mobile
        again = profile(user);
        click(again, R.id.layout_pay_password);
        change = next(again, PayPwdActivity.class, 500);
        click(change, R.id.tv_forget_paypwd);
        Activity forgot = next(change, ForgotPayPwdActivity.class, 500);
        // The reset screen shows the bound mobile the code is sent to.
        assertTrue(texts(forgot).contains("13800006004"));
        type(forgot, R.id.pwd, "112233");
        type(forgot, R.id.pwdagain, "112233");
        type(forgot, R.id.smscode, smsCode(forgot.findViewById(R.id.send_smscode)));
        click(forgot, R.id.btn_submit);
        until("pay password reset", forgot::isFinishing);
        assertEquals("重设密码成功", toast());
        // The password set through the reset replaces the changed one.
        assertTrue(me(), me().contains("\"paypass\":\"112233\""));
    }

    @Test
    public void settingsShowAboutUsageClearCacheAndLogOut() throws Exception {
        Activity user = userTab("13800006005");
        click(user, R.id.layout_settings);
        Activity settings = next(user, MemberMainActivity.class, 500);
        click(settings, R.id.aboutus);
        Activity about = next(settings, UserAboutusActivity.class, 500);
        // Each picture loads asynchronously, so the test waits for the drawable before going on.
        until("about-us picture", () -> ((ImageView) about.findViewById(R.id.iv_aboutus)).getDrawable() != null);
        click(settings, R.id.usage);
        Activity usage = next(settings, UserUsageActivity.class, 500);
        until("usage picture", () -> ((ImageView) usage.findViewById(R.id.iv_usage)).getDrawable() != null);

        // settings opened again once the pictures seen are on disk: 清除 empties the cache
        until("pictures cached", () -> cached(usage.getCacheDir()) > 0);
        click(user, R.id.layout_settings);
        settings = next(user, MemberMainActivity.class, 500);
        TextView size = settings.findViewById(R.id.clearCache);
        assertFalse(size.getText().toString(), "0B".equals(size.getText().toString()));
        click(settings, R.id.rl_clearcache);
        // Clearing needs the popup's confirmation, and the popup closes when it is done.
        popup().findViewById(R.id.clear).performClick();
        until("cache cleared", () -> popup() == null);
        assertEquals("0B", size.getText().toString());

        click(settings, R.id.btn_logout);
        // After logout, home's 我的 tab asks for a login again.
        Activity home = next(settings, HomeActivity.class, 500);
        click(home, R.id.tab3);
        next(home, QuickLoginActivity.class, 500);
    }

    /** Bytes in the files under dir. */
    private static long cached(File dir) {
        long n = 0;
        // Sums file sizes recursively: a 100-byte file plus a subdirectory with a 20-byte file
        // gives 120.
        for (File f : dir.listFiles()) n += f.isDirectory() ? cached(f) : f.length();
        return n;
    }

    /** Whether the update dialog is up. */
    private static boolean updateOffered() {
        // getShownDialogs also lists dialogs already dismissed, so isShowing is checked as well.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof VersionUpDateDialog && d.isShowing()) return true;
        return false;
    }

    @Test
    public void updateIsOfferedOnStartWhileTheServerHasANewerVersion() throws Exception {
        home("13800006007");
        // the phone holds an older build than the server's latest release (seed: 1.0)
        Application phone = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(phone.getPackageManager()).getInternalMutablePackageInfo(phone.getPackageName());
        // The package manager's own info is changed, so the app reads 0.9 as its installed
        // version.
        installed.versionName = "0.9";
        // Restarting runs the start-up version check again against the changed version.
        restart();
        until("update offered", SettingsTest::updateOffered);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the server's version with a leading V.
        assertEquals("V1.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        // The not-now button dismisses the dialog.
        dialog.findViewById(R.id.tv_no_update).performClick();
        assertFalse(dialog.isShowing());

        // updated to the latest: the next start offers nothing
        installed.versionName = "1.0";
        // The reset clears the earlier dialog from the shown list, so only a new offer could
        // count.
        ShadowDialog.reset();
        restart();
        // With nothing to wait for, a fixed idle gives the check time to run before asserting no
        // offer.
        idle(2000);
        assertFalse(updateOffered());
    }

    @Test
    public void feedbackIsKeptByTheServer() throws Exception {
        Activity user = userTab("13800006006");
        click(user, R.id.layout_settings);
        Activity settings = next(user, MemberMainActivity.class, 500);
        click(settings, R.id.feedback);
        Activity service = next(settings, ServiceMainActivity.class, 500);
        // The service phone comes from the server, so the test waits for it.
        until("service phone", () -> texts(service).contains("客服电话: 400-600-0000"));
        click(service, R.id.faq);
        next(service, UserFAQActivity.class, 500);
        click(service, R.id.feedback);
        Activity add = next(service, ServiceFeedbackAddActivity.class, 500);
        type(add, R.id.name, "王芳");
        type(add, R.id.email, "wf@example.com");
        type(add, R.id.questions, "希望增加夜宵商家");
        click(add, R.id.btn_submit);
        until("feedback sent", add::isFinishing);
        // The server numbers the feedback it keeps, and this is the first.
        assertEquals("提交成功，感谢您的反馈（第1条）", toast());
    }

    @Test
    public void userAgreementOpensFromLogin() throws Exception {
        // The user agreement is reached from the login screen of a first start.
        Activity login = firstStartToLogin();
        click(login, R.id.agreements);
        Activity agreements = next(login, UserAgreementsActivity.class, 500);
        assertTrue(text(agreements, R.id.agreements).startsWith("用户协议"));
    }

    /** Taps submit and checks the toast while the screen stays open. */
    private static void refused(Activity screen, String toast) throws Exception {
        // tapToast taps the button and returns the toast it caused.
        assertEquals(toast, tapToast(screen, R.id.btn_submit));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void profileInputsAreCheckedBeforeAndByTheServer() throws Exception {
        Activity user = userTab("13800006009");
        Activity infos = profile(user);

        click(infos, R.id.layout_bind_username);
        Activity nick = next(infos, LoginNicknameUpdateActivity.class, 500);
        // The nickname is refused when empty, when too short at 2 characters, and when it has
        // characters outside the allowed set.
        refused(nick, "请输入昵称");
        type(nick, R.id.name, "ab");
        refused(nick, "昵称长度有误");
        type(nick, R.id.name, "ab_c!");
        refused(nick, "用户名只能是英文、中文和数字");

        click(infos, R.id.layout_bind_password);
        Activity set = next(infos, LoginPwdSettingActivity.class, 500);
        refused(set, "请输入新密码");
        type(set, R.id.pwd, "123456");
        // An all-digit 123456 is refused with the 6-to-16 letters-or-digits message.
        refused(set, "密码为6到16位字母或数字");
        type(set, R.id.pwd, "abc123");
        type(set, R.id.pwdagain, "abc124");
        // The second entry must match the first.
        refused(set, "两次输入的密码不一致");
        type(set, R.id.pwdagain, "abc123");
        click(set, R.id.btn_submit);
        until("password set", set::isFinishing);

        // changing it with a wrong old password: the server refuses
        Activity again = profile(user);
        click(again, R.id.layout_bind_password);
        Activity change = next(again, LoginPwdActivity.class, 500);
        type(change, R.id.oldpwd, "abc999");
        type(change, R.id.pwd, "xyz789");
        type(change, R.id.pwdagain, "xyz789");
        // The old password is checked by the server, and the screen stays open on refusal.
        refused(change, "原密码错误");

        click(again, R.id.layout_pay_password);
        Activity pay = next(again, PayPwdSettingActivity.class, 500);
        type(pay, R.id.pwd, "12345");
        // A 5-digit pay password is refused on the screen.
        refused(pay, "新密码必须为6位数字");
        // Only the valid login password was saved, and the pay password is still empty.
        assertTrue(me(), me().contains("\"userpass\":\"abc123\"") && me().contains("\"paypass\":\"\""));
    }

    @Test
    public void newLoginMobileNeedsAFreeNumberAndItsCode() throws Exception {
        Activity infos = profile(userTab("13800006010"));
        click(infos, R.id.tv_bind_mobile);
        Activity modify = next(infos, ModifyMobileActivity.class, 500);
        type(modify, R.id.phone, "1380000");
        click(modify, R.id.send_smscode);
        // A 7-digit number is refused before any code is sent.
        assertEquals("手机号格式不正确", toast());

        // a number already registered (the user's own) gets no code
        type(modify, R.id.phone, "13800006010");
        idle(100);
        click(modify, R.id.send_smscode);
        // The refusal comes from the server, so the test waits for the toast's prefix and then
        // checks the reason in full.
        until("refused", () -> toast().startsWith("验证码发送失败"));
        assertEquals("验证码发送失败:该手机号已注册", toast());

        type(modify, R.id.phone, "13800006110");
        refused(modify, "请输入验证码");
        type(modify, R.id.smscode, "000000");
        // A wrong code is refused, and the stored mobile below is still the old one.
        refused(modify, "验证码错误");
        assertTrue(me(), me().contains("\"mobileno\":\"13800006010\""));
    }

    @Test
    public void feedbackNeedsNameEmailAndQuestion() throws Exception {
        Activity user = userTab("13800006011");
        click(user, R.id.layout_settings);
        Activity settings = next(user, MemberMainActivity.class, 500);
        click(settings, R.id.feedback);
        Activity service = next(settings, ServiceMainActivity.class, 500);
        click(service, R.id.feedback);
        Activity add = next(service, ServiceFeedbackAddActivity.class, 500);
        // The fields are checked in order: name, then email present, then the question. The email
        // format is checked only once all three are filled, so the bad address is reported last.
        refused(add, "请输入姓名");
        type(add, R.id.name, "王芳");
        refused(add, "请输入邮箱");
        type(add, R.id.email, "wf.example.com");
        refused(add, "请输入问题描述");
        type(add, R.id.questions, "营业时间不准");
        refused(add, "输入邮箱格式有误!");
    }
}
