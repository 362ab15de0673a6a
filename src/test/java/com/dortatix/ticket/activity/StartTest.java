package com.dortatix.ticket.activity;

import android.app.Activity;
import android.widget.AdapterView;

import com.dortatix.ticket.activity.activies.start.AdsActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.start.StartActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectCityTagActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectLoveTagActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectMoneyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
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

    @Test
    public void firstStartShowsAdThenGuideThenLogin() throws Exception {
        Activity login = firstStartToLogin();
        assertTrue(texts(login).contains("手机快捷登录"));
    }

    @Test
    public void onboardingStoresTagsAndOpensHomeFeed() throws Exception {
        // signed in by SMS on the first start; the first-run overlay on Home tapped away
        Activity home = signedInHome("13800000001");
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
