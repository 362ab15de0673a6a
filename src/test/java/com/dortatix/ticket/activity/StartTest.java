package com.dortatix.ticket.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortatix.ticket.activity.activies.start.AdsActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.start.LandingActivity;
import com.dortatix.ticket.activity.activies.start.StartActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectCityTagActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectLoveTagActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectMoneyActivity;
import com.dortatix.ticket.activity.activies.user.QuickLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J1-J3: the start ad, the first-run guide, onboarding to Home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class StartTest {
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    static void fling(Activity guide) {
        ((LandingActivity) guide).onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0),
                MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 200, 0), -2000, 0);
    }

    /** First start: splash, the downloaded start GIF with its countdown, the guide pages, then login. */
    static Activity firstStartToLogin() throws Exception {
        Activity ads = next(launch(StartActivity.class), AdsActivity.class, 3000);
        assertNotNull("start GIF shown", ((ImageView) ads.findViewById(R.id.img)).getDrawable());
        Activity guide = next(ads, LandingActivity.class, 4000);
        fling(guide);
        fling(guide);
        fling(guide);
        return next(guide, QuickLoginActivity.class, 500);
    }

    @Test
    public void firstStartShowsAdThenGuideThenLogin() throws Exception {
        Activity login = firstStartToLogin();
        assertTrue(texts(login).contains("手机快捷登录"));
    }

    static void pick(Activity screen, int listId, int position) throws Exception {
        AdapterView<?> list = screen.findViewById(listId);
        until("list filled", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    static String get(String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("token", token);
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void onboardingStoresTagsAndOpensHomeFeed() throws Exception {
        // sign in by SMS from the first start, leave the first-run overlay on Home
        Activity login = firstStartToLogin();
        type(login, R.id.phone, "13800000001");
        click(login, R.id.send_smscode);
        until("SMS code", () -> toast() != null && toast().matches(".*\\d{6}"));
        type(login, R.id.smscode, toast().replaceAll("\\D", ""));
        click(login, R.id.btn_login);
        Activity home = next(login, HomeActivity.class, 3000);
        click(home, R.id.lins_shadow);
        click(home, R.id.lins_shadow);

        // second start: onboarding
        Activity city = next(next(launch(StartActivity.class), AdsActivity.class, 3000),
                SelectCityTagActivity.class, 4000);
        pick(city, R.id.lv, 0);
        click(city, R.id.tv_next);
        Activity love = next(city, SelectLoveTagActivity.class, 500);
        pick(love, R.id.lv, 0);
        click(love, R.id.tv_next);
        Activity money = next(love, SelectMoneyActivity.class, 500);
        pick(money, R.id.xlistview, 1);
        click(money, R.id.tv_next);
        home = next(money, HomeActivity.class, 3000);

        String tags = get(app.server.baseUrl() + "/pj/v1/user/getUserTag", com.dortatix.ticket.activity.models.TokenPersist.getToken());
        assertTrue(tags, tags.contains("\"txtIds\":\"1,2\"") && tags.contains("\"consumeIds\":\"1\""));
        Activity homeTab = home;
        until("feed shows seed merchants", () -> texts(homeTab).contains("湖畔小馆"));
    }

    @Test
    public void nextWithNoCityChosenStays() throws Exception {
        com.dortatix.ticket.activity.models.UserPersist.setStartInto(false);
        Activity city = next(next(launch(StartActivity.class), AdsActivity.class, 3000),
                SelectCityTagActivity.class, 4000);
        until("cities", () -> ((AdapterView<?>) city.findViewById(R.id.lv)).getAdapter() != null);
        click(city, R.id.tv_next);
        assertEquals("请选择城市", toast());
        idle(300);
        assertEquals(null, org.robolectric.Shadows.shadowOf(city).getNextStartedActivity());
    }
}
