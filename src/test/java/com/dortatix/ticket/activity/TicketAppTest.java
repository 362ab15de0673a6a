/*
 * Drives the ticket app through Robolectric with the AppDriver helpers against the local server
 * that `app.server` runs. `firstStartToLogin` walks a first start from splash to guide to sign-in,
 * and `signIn` fills and submits the form. Most tests build on these two. Later tests relaunch
 * `StartActivity` to reach the downloaded start picture, or follow the version check into
 * `DownLoadingActivity`. There they start `UpgradeControllerService` by hand and watch the apk and
 * its ".info" side file on external storage. The SD card is marked mounted before each test and
 * the driver is stopped after each.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.dortatix.ticket.upgrade.UpgradeControllerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The oldest ticket app: its start with picture and ad, the guide, sign-in, the version check and download. */
@RunWith(RobolectricTestRunner.class)
public class TicketAppTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own driver, released in
     * `stop`.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void sdCard() {
        // The start picture and the apk are written to external storage, so the mounted state is
        // set before each test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's SD card
    }

    @After
    public void stop() {
        app.stop();
    }

    /** First start: the splash, then the guide; leaving the guide opens sign-in. */
    static Activity firstStartToLogin() throws Exception {
        // `next` waits, up to the given milliseconds, for the named activity started from the
        // given one; 6000 covers the splash delay.
        Activity guide = next(launch(StartActivity.class), WelcomeActivity.class, 6000);
        // The message repeats the screen texts so that a failure shows what was actually
        // displayed.
        assertTrue(texts(guide).toString(), texts(guide).toString().contains("门票激活后即可使用")); // assets/agreement3.txt
        click(guide, R.id.leftbutton);
        return next(guide, LoginActivity.class, 500);
    }

    /**
     * Returns the same login activity, so callers can chain `next(signIn(...), MainActivity.class,
     * ...)` or read the toast it caused.
     */
    static Activity signIn(Activity login, String user, String pass) {
        type(login, R.id.login_user, user);
        type(login, R.id.login_pass, pass);
        click(login, R.id.login_btn);
        return login;
    }

    @Test
    public void firstStartShowsGuideThenSignIn() throws Exception {
        assertTrue(texts(firstStartToLogin()).contains("登录"));
    }

    @Test
    public void laterStartShowsDownloadedPictureThenSignIn() throws Exception {
        // A first start is needed before a later start, and it triggers the start picture
        // download.
        firstStartToLogin();
        TicketsApplication application = (TicketsApplication) org.robolectric.RuntimeEnvironment.getApplication();
        File picture = new File(application.dir + "/Picture/startad0001.png");
        // Relaunching before the file exists would not reach the advertising screen.
        until("start picture downloaded", picture::exists);

        // With a picture on disk, the start screen goes to `AdvertisingActivity` instead of the
        // guide.
        Activity ad = next(launch(StartActivity.class), AdvertisingActivity.class, 6000);
        ImageView image = ad.findViewById(R.id.adver_img);
        // A width of 160 shows that the bitmap came from the downloaded file.
        assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()); // the stand-in's picture
        next(ad, LoginActivity.class, 5000);
    }

    @Test
    public void laterStartAfterALongerPictureListShowsTheFirstPictureAgain() throws Exception {
        firstStartToLogin();
        TicketsApplication application = (TicketsApplication) org.robolectric.RuntimeEnvironment.getApplication();
        until("start picture downloaded", new File(application.dir + "/Picture/startad0001.png")::exists);
        // Index 2 is stored as if the last run showed the third picture; the app must reset the
        // index to 0 for the list it now has.
        application.getpPreferences().edit().putInt("picture", 2).commit(); // the third of a longer list last time
        next(launch(StartActivity.class), AdvertisingActivity.class, 6000);
        until("first picture again", () -> application.getpPreferences().getInt("picture", -1) == 0);
    }

    @Test
    public void signInOpensMainAndWrongOrEmptyFieldsStay() throws Exception {
        Activity login = firstStartToLogin();
        // An empty password is refused with a toast, and the activity stays open for the next try.
        signIn(login, "13900000001", "");
        assertEquals("帐号和密码不能为空", toast());
        next(signIn(login, "13900000001", "secret1"), MainActivity.class, 3000);
        // A successful sign-in stores `logined` as true in the app's preferences.
        assertTrue(TicketsApplication.getInstance().getpPreferences().getBoolean("logined", false));

        // A new `LoginActivity` is needed because the first one has moved on to main.
        Activity again = launch(LoginActivity.class);
        signIn(again, "13900000001", "wrong");
        // The refusal comes from the server, so it is polled rather than read at once.
        until("refused", () -> "帐号或密码错误".equals(toast()));
    }

    @Test
    public void mainChecksVersionAndDownloadsTheApk() throws Exception {
        Activity main = next(signIn(firstStartToLogin(), "13900000002", "secret2"), MainActivity.class, 3000);
        Activity prompt = next(main, DownLoadingActivity.class, 3000);
        click(prompt, R.id.down_loading_ok);
        // Robolectric only records the `startService` call, so the service is built and started by
        // hand on the next line.
        Intent start = shadowOf(prompt).getNextStartedService();
        assertEquals(UpgradeControllerService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UpgradeControllerService.class, start).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "piaojia/unzip/piaojia.apk");
        // The download counts as finished when the apk has bytes and its ".info" resume file has
        // been removed.
        until("apk downloaded", () -> apk.length() > 0 && !new File(apk.getPath() + ".info").exists());
    }

    @Test
    public void anInterruptedApkDownloadEndsAsTheWholeApk() throws Exception {
        Activity main = next(signIn(firstStartToLogin(), "13900000004", "secret4"), MainActivity.class, 3000);
        Activity prompt = next(main, DownLoadingActivity.class, 3000);
        click(prompt, R.id.down_loading_ok);
        Intent start = shadowOf(prompt).getNextStartedService();
        // The full size is read from the download URL itself, to compare with the resumed file.
        long whole = new java.net.URL(start.getStringExtra("url")).openConnection().getContentLengthLong();
        File apk = new File(Environment.getExternalStorageDirectory(), "piaojia/unzip/piaojia.apk");
        File info = new File(apk.getPath() + ".info");
        apk.getParentFile().mkdirs();
        // A 100-byte partial file plus a ".info" file holding the offset 100 as a long form the
        // state that an interrupted download leaves.
        java.nio.file.Files.write(apk.toPath(), new byte[100]); // an earlier download cut off after 100 bytes
        try (java.io.DataOutputStream out = new java.io.DataOutputStream(new java.io.FileOutputStream(info))) {
            out.writeLong(100);
        }
        Robolectric.buildService(UpgradeControllerService.class, start).create().startCommand(0, 1);
        until("apk downloaded", () -> !info.exists());
        assertEquals(whole, apk.length()); // the stand-in sends the whole file, range or not
    }

    @Test
    public void aFailedApkDownloadIsRetriedFromItsNotification() throws Exception {
        Activity main = next(signIn(firstStartToLogin(), "13900000005", "secret5"), MainActivity.class, 3000);
        Activity prompt = next(main, DownLoadingActivity.class, 3000);
        click(prompt, R.id.down_loading_ok);
        Intent start = shadowOf(prompt).getNextStartedService();
        // The server is stopped before the service runs, so the download fails.
        app.server.stop(); // the network is gone
        Robolectric.buildService(UpgradeControllerService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = prompt.getSystemService(NotificationManager.class);
        // The failure is shown as notification 1001; the test waits until it is posted.
        until("error shown", () -> shadowOf(notifications).getNotification(1001) != null);
        // Sending that notification's content intent must start the service again, and that start
        // is the retry.
        shadowOf(notifications).getNotification(1001).contentIntent.send();
        assertEquals(UpgradeControllerService.class.getName(), shadowOf(prompt).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkStartSignInAndVersionCheckSaySo() throws Exception {
        Activity login = firstStartToLogin();
        // A null active network means no connection for every step below.
        shadowOf(login.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Start, sign-in and main each have to report the missing network; the toast is reset
        // first so each assertion sees only its own step's toast.
        for (Runnable step : new Runnable[] {() -> launch(StartActivity.class), () -> signIn(login, "13900000003", "secret3"),
                () -> launch(MainActivity.class)}) {
            ShadowToast.reset();
            step.run();
            // Idling lets the posted work run before the toast is read.
            idle(100);
            assertEquals("网络不给力，请检查网络设置", toast());
        }
    }
}
