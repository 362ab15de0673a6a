package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatix.ticket.activity.activies.member.ForgotPayPwdActivity;
import com.dortatix.ticket.activity.activies.member.LoginNicknameUpdateActivity;
import com.dortatix.ticket.activity.activies.member.LoginPwdActivity;
import com.dortatix.ticket.activity.activies.member.LoginPwdSettingActivity;
import com.dortatix.ticket.activity.activies.member.MemberInfosActivity;
import com.dortatix.ticket.activity.activies.member.ModifyMobileActivity;
import com.dortatix.ticket.activity.activies.member.PayPwdActivity;
import com.dortatix.ticket.activity.activies.member.PayPwdSettingActivity;
import com.dortatix.ticket.activity.models.TokenPersist;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29-J37: profile, login mobile, passwords, settings, help, legal texts, app update. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class SettingsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    /** Signed in, first-run overlay away, tab 我的 shown. */
    private static Activity userTab(String phone) throws Exception {
        Activity home = signedInHome(phone);
        click(home, R.id.lins_shadow);
        click(home, R.id.lins_shadow);
        click(home, R.id.tab3);
        return tab(home);
    }

    private String me() throws Exception {
        return get(app.server.baseUrl() + "/pj/v1/user/getUserInfo", TokenPersist.getToken());
    }

    /** The profile screen, opened from the header of tab 我的 once the server's answer is shown. */
    private static Activity profile(Activity user) throws Exception {
        click(user, R.id.lins_header);
        Activity infos = next(user, MemberInfosActivity.class, 3000);
        until("profile filled", () -> ((TextView) infos.findViewById(R.id.tv_bind_username)).length() > 0);
        return infos;
    }

    /** Taps the send button and reads the code from the toast, as the user reads the SMS. */
    private static String smsCode(Activity screen) throws Exception {
        ShadowToast.reset();
        click(screen, R.id.send_smscode);
        until("SMS code", () -> toast() != null && toast().matches(".*\\d{6}"));
        return toast().replaceAll("\\D", "");
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void profileTakesAvatarFromAlbumAndNewNickname() throws Exception {
        Activity user = userTab("13800006001");
        Activity infos = profile(user);
        assertTrue(texts(infos).contains("用户6001"));

        // avatar: 相册 in the popup, the gallery answers with a picture
        click(infos, R.id.layout_icon);
        popup().getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(infos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(infos.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(infos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until("upload answered", () -> "上传成功".equals(toast()));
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
    public void loginMobileChangesBySmsCode() throws Exception {
        Activity infos = profile(userTab("13800006002"));
        click(infos, R.id.tv_bind_mobile);
        Activity modify = next(infos, ModifyMobileActivity.class, 500);
        type(modify, R.id.phone, "13800006102");
        type(modify, R.id.smscode, smsCode(modify));
        click(modify, R.id.btn_submit);
        until("mobile changed", modify::isFinishing);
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
        assertEquals("密码设置成功", toast());

        Activity again = profile(user);
        click(again, R.id.layout_pay_password);
        Activity change = next(again, PayPwdActivity.class, 500);
        type(change, R.id.oldpwd, "123456");
        type(change, R.id.pwd, "654321");
        type(change, R.id.pwdagain, "654321");
        click(change, R.id.btn_submit);
        until("pay password changed", change::isFinishing);
        assertTrue(me(), me().contains("\"paypass\":\"654321\""));

        // forgotten: reset by an SMS code to the bound mobile
        again = profile(user);
        click(again, R.id.layout_pay_password);
        change = next(again, PayPwdActivity.class, 500);
        click(change, R.id.tv_forget_paypwd);
        Activity forgot = next(change, ForgotPayPwdActivity.class, 500);
        assertTrue(texts(forgot).contains("13800006004"));
        type(forgot, R.id.pwd, "112233");
        type(forgot, R.id.pwdagain, "112233");
        type(forgot, R.id.smscode, smsCode(forgot));
        click(forgot, R.id.btn_submit);
        until("pay password reset", forgot::isFinishing);
        assertEquals("重设密码成功", toast());
        assertTrue(me(), me().contains("\"paypass\":\"112233\""));
    }
}
