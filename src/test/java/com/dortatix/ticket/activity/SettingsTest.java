package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;

import com.dortatix.ticket.activity.activies.member.LoginNicknameUpdateActivity;
import com.dortatix.ticket.activity.activies.member.MemberInfosActivity;
import com.dortatix.ticket.activity.models.TokenPersist;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void profileTakesAvatarFromAlbumAndNewNickname() throws Exception {
        Activity user = userTab("13800006001");
        click(user, R.id.lins_header);
        Activity infos = next(user, MemberInfosActivity.class, 3000);
        until("profile shown", () -> texts(infos).contains("用户6001"));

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
}
