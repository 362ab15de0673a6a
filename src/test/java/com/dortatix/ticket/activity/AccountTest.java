/*
 * Robolectric tests that drive the sign-in, sign-out and message screens through AppDriver's
 * static helpers and check what a user would see: texts, toasts, view visibility and which
 * activity starts next. The RealTabHostShadows shadows in @Config are registered for every test in
 * the class. Signed-in state is read back from UserPersist and TokenPersist, where an empty token
 * means signed out. Each test uses its own mobile number, and guestHome and signedOut build the
 * signed-out starting points that several tests share.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.member.LoginPwdSettingActivity;
import com.dortatix.ticket.activity.activies.member.MemberInfosActivity;
import com.dortatix.ticket.activity.activies.member.MemberMainActivity;
import com.dortatix.ticket.activity.activies.user.ForgotPwdActivity;
import com.dortatix.ticket.activity.activies.user.LoginActivity;
import com.dortatix.ticket.activity.activies.user.MessageDetailActivity;
import com.dortatix.ticket.activity.activies.user.MessageListActivity;
import com.dortatix.ticket.activity.activies.user.QuickLoginActivity;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.views.widgets.dialog.LoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and the sign-in screens (bind mobile is left out: it needs a third-party sign-in the stand-ins refuse). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class AccountTest {
    // JUnit builds a fresh instance, and so a fresh driver, for each test; stop() runs after each
    // test, pass or fail.
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    // Follows one unread message from the home icon through the list's read-all to the detail
    // screen, then checks that 我的 shows no unread message left.
    @Test
    public void messagesShowUnreadThenAllReadAndDetail() throws Exception {
        // The test expects a freshly signed-in number to have exactly one unread message, the
        // new-member reward checked below.
        Activity home = home("13800005001");
        android.widget.ImageView icon = tab(home).findViewById(R.id.message);
        // The home tab's icon is checked by the resource its drawable was created from, which
        // Robolectric's shadow records.
        until("Home's unread icon", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_message_unread);
        click(home, R.id.tab3);
        Activity user = tab(home);
        TextView count = user.findViewById(R.id.tv_message);
        until("one unread message", () -> "1".equals(count.getText().toString()));
        // Besides the count, the unread marker icon on 我的 must be visible.
        assertEquals(View.VISIBLE, user.findViewById(R.id.iv_message_icon).getVisibility());

        click(user, R.id.layout_message);
        Activity list = next(user, MessageListActivity.class, 500);
        until("message listed", () -> texts(list).contains("新人奖励"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.msg_dot).getVisibility());
        click(list, R.id.title_bar_right); // 全部已读
        // Marking all as read must hide the row's dot as INVISIBLE, not GONE.
        until("read dot gone", () -> list.findViewById(R.id.msg_dot).getVisibility() == View.INVISIBLE);

        pick(list, R.id.list, 1); // row 0 is the pull-to-refresh header
        Activity detail = next(list, MessageDetailActivity.class, 500);
        // The detail screen must show the message's full body, not just the title seen in the
        // list.
        assertTrue(texts(detail).contains("欢迎加入，50元新人奖励已存入您的钱夹"));

        // back on 我的: no unread message left
        detail.finish();
        list.finish();
        // Switching to tab0 and back to tab3 shows 我的 again, after which the count must reach 0
        // and the icon be GONE.
        click(home, R.id.tab0);
        click(home, R.id.tab3);
        until("unread count cleared", () -> "0".equals(count.getText().toString()));
        assertEquals(View.GONE, user.findViewById(R.id.iv_message_icon).getVisibility());
    }

    /** First start, the sign-in screen left by its back button: Home as a guest. */
    private static Activity guestHome() throws Exception {
        // Starts from a first launch that ends on the sign-in screen.
        Activity login = firstStartToLogin();
        click(login, R.id.title_bar_left);
        Activity home = next(login, HomeActivity.class, 1000);
        click(home, R.id.lins_shadow);
        click(home, R.id.lins_shadow);
        return home;
    }

    // A guest tapping the message icon signs in by SMS in a dialog, after which the same tap opens
    // the messages.
    @Test
    public void messageIconSignedOutSignsInBySmsInDialog() throws Exception {
        // The message icon sits on the guest Home's first tab.
        Activity feed = tab(guestHome());
        click(feed, R.id.message);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing LoginDialog, or the steps below would type into the
        // wrong window.
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.phone)).setText("13800005002");
        ((TextView) dialog.findViewById(R.id.smscode)).setText(smsCode(dialog.findViewById(R.id.send_smscode)));
        // The code typed is the one smsCode returns for the dialog's send_smscode view.
        dialog.findViewById(R.id.btn_login).performClick();
        until("dialog closed", () -> !dialog.isShowing());
        // Success shows as the dialog closing and the stored user carrying the typed number.
        assertEquals("13800005002", UserPersist.getUserInfo().getMobileno());

        // the same tap now opens the messages
        click(feed, R.id.message);
        // Once signed in, the same icon opens MessageListActivity instead of the dialog.
        Activity list = next(feed, MessageListActivity.class, 500);
        until("message listed", () -> texts(list).contains("新人奖励"));
    }

    /** Signed in by SMS, then 我的 -> 设置 -> 退出登录: the account exists, Home is a guest's. */
    private static Activity signedOut(Activity home) throws Exception {
        // Logout is reached from 我的 (tab3) through layout_settings, and Home must start again
        // afterwards.
        click(home, R.id.tab3);
        Activity user = tab(home);
        click(user, R.id.layout_settings);
        Activity settings = next(user, MemberMainActivity.class, 500);
        click(settings, R.id.btn_logout);
        return next(settings, HomeActivity.class, 500);
    }

    // Sets a password from the profile screen of an SMS-created account, signs out, then signs in
    // with phone and password.
    @Test
    public void passwordSetInProfileThenSignsInWithIt() throws Exception {
        Activity home = home("13800005003");
        click(home, R.id.tab3);
        Activity user = tab(home);
        click(user, R.id.layout_settings);
        Activity settings = next(user, MemberMainActivity.class, 500);
        click(settings, R.id.infos);
        Activity infos = next(settings, MemberInfosActivity.class, 500);
        click(infos, R.id.layout_bind_password);
        Activity setPwd = next(infos, LoginPwdSettingActivity.class, 500);
        type(setPwd, R.id.pwd, "abc123");
        type(setPwd, R.id.pwdagain, "abc123");
        click(setPwd, R.id.btn_submit);
        // The password screen finishing counts as the password being saved.
        until("password set", setPwd::isFinishing);
        // Settings is still open under the finished screens, so logout is tapped there directly.
        click(settings, R.id.btn_logout);
        home = next(settings, HomeActivity.class, 500);

        click(home, R.id.tab3);
        // Signed out, tab3 opens QuickLoginActivity, whose accounts_login leads to the password
        // sign-in.
        Activity quick = next(home, QuickLoginActivity.class, 500);
        click(quick, R.id.accounts_login);
        Activity login = next(quick, LoginActivity.class, 500);
        type(login, R.id.phone, "13800005003");
        type(login, R.id.pwd, "abc123");
        click(login, R.id.btn_login);
        next(login, HomeActivity.class, 3000);
        // Password sign-in must end on Home with the same number stored for the user.
        assertEquals("13800005003", UserPersist.getUserInfo().getMobileno());
    }

    // After logout, a forgotten password is reset from the dialog's password form and then used to
    // sign in there.
    @Test
    public void forgotPasswordInLoginDialogThenPasswordSignIn() throws Exception {
        Activity feed = tab(signedOut(home("13800005004")));
        click(feed, R.id.message);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // accounts_login_label switches the dialog to its password form, whose forgetpwd link
        // starts ForgotPwdActivity over the feed.
        dialog.findViewById(R.id.accounts_login_label).performClick();
        View accounts = dialog.findViewById(R.id.accounts_login_layout);
        accounts.findViewById(R.id.forgetpwd).performClick();

        Activity forgot = next(feed, ForgotPwdActivity.class, 500);
        type(forgot, R.id.phone, "13800005004");
        type(forgot, R.id.smscode, smsCode(forgot.findViewById(R.id.send_smscode)));
        type(forgot, R.id.pwd, "new456");
        type(forgot, R.id.pwdagain, "new456");
        click(forgot, R.id.btn_submit);
        // The reset succeeds when ForgotPwdActivity finishes; the dialog is expected to be still
        // open afterwards.
        until("password reset", forgot::isFinishing);

        ((TextView) accounts.findViewById(R.id.user)).setText("13800005004");
        ((TextView) accounts.findViewById(R.id.pwd)).setText("new456");
        // Signing in with the new password from that dialog must close it and store the user.
        accounts.findViewById(R.id.btn_login).performClick();
        until("dialog closed", () -> !dialog.isShowing());
        assertEquals("13800005004", UserPersist.getUserInfo().getMobileno());
    }

    // Both third-party sign-ins must fail without leaving the sign-in screen or storing a token.
    @Test
    public void wechatNotInstalledAndAlipayUnauthorisedStaySignedOut() throws Exception {
        Activity login = firstStartToLogin();
        click(login, R.id.btn_wechat);
        // With no WeChat app installed, tapping btn_wechat only shows this toast.
        assertEquals("没有安装微信应用!", toast());
        idle(100); // butterknife takes one tap per frame
        click(login, R.id.btn_alipay);
        idle(3000); // the Alipay SDK answers without an auth code here (no Alipay app, placeholder keys)
        // No activity started, the screen still open and an empty token together mean the user
        // stays signed out.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", TokenPersist.getToken());
    }

    // Signed out, tab1 opens QuickLoginActivity, where each tap of btn_login reports one input
    // problem in turn before a valid code signs in.
    @Test
    public void followTabSignedOutOpensSmsSignInWhichChecksInput() throws Exception {
        Activity home = guestHome();
        click(home, R.id.tab1);
        Activity quick = next(home, QuickLoginActivity.class, 500);
        // The checks run in order: empty phone, wrong format, missing code, then the server's
        // wrong-code answer, each shown as a toast.
        assertEquals("请输入手机号", tapToast(quick, R.id.btn_login));
        type(quick, R.id.phone, "1380000");
        // A seven-digit number fails the format check.
        assertEquals("手机号格式不正确", tapToast(quick, R.id.btn_login));
        type(quick, R.id.phone, "13800005005");
        assertEquals("请输入验证码", tapToast(quick, R.id.btn_login));
        // The real code is requested and kept, but a wrong one is typed first.
        String code = smsCode(quick.findViewById(R.id.send_smscode));
        idle(100);
        type(quick, R.id.smscode, "000000");
        assertEquals("登录失败:验证码错误", tapToast(quick, R.id.btn_login));
        // A rejected code leaves the screen open and no token stored.
        assertFalse(quick.isFinishing());
        assertEquals("", TokenPersist.getToken());

        type(quick, R.id.smscode, code);
        click(quick, R.id.btn_login);
        // The kept code then signs in and returns to Home.
        next(quick, HomeActivity.class, 3000);
        assertEquals("13800005005", UserPersist.getUserInfo().getMobileno());
    }

    // Password sign-in and password reset each refuse bad input with their own toast, and a failed
    // reset changes nothing.
    @Test
    public void passwordSignInAndResetRejectWrongInput() throws Exception {
        // Starts from Home after logging out an SMS-created account, then opens the password
        // sign-in.
        Activity home = signedOut(home("13800005006"));
        click(home, R.id.tab3);
        Activity quick = next(home, QuickLoginActivity.class, 500);
        click(quick, R.id.accounts_login);
        Activity login = next(quick, LoginActivity.class, 500);
        type(login, R.id.phone, "13800005999");
        type(login, R.id.pwd, "abc123");
        // A number with no account is refused with the not-registered message.
        assertEquals("登录失败:该手机号未注册", tapToast(login, R.id.btn_login));
        type(login, R.id.phone, "13800005006"); // signed up by SMS, no password yet
        assertEquals("登录失败:密码错误", tapToast(login, R.id.btn_login));

        click(login, R.id.forgetpwd);
        Activity forgot = next(login, ForgotPwdActivity.class, 500);
        type(forgot, R.id.phone, "13800005006");
        type(forgot, R.id.pwd, "abc123");
        type(forgot, R.id.pwdagain, "abc124");
        type(forgot, R.id.smscode, "000000");
        // A mismatch between the two passwords is reported although the code is also wrong, so
        // this check comes first.
        assertEquals("两次输入的密码不一致", tapToast(forgot, R.id.btn_submit));
        type(forgot, R.id.pwd, "123456");
        type(forgot, R.id.pwdagain, "123456");
        // An all-digit password gets the format message.
        assertEquals("密码为6到16位字母或数字", tapToast(forgot, R.id.btn_submit));
        type(forgot, R.id.pwd, "abc123");
        type(forgot, R.id.pwdagain, "abc123");
        // Only with valid, matching passwords does the code check report its failure.
        assertEquals("找回密码失败:验证码错误", tapToast(forgot, R.id.btn_submit));
        assertFalse(forgot.isFinishing());
        // After the failed reset, the login screen still refuses abc123 as a wrong password.
        assertEquals("登录失败:密码错误", tapToast(login, R.id.btn_login));
    }
}
