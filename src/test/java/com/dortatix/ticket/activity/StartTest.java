package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.AdapterView;

import com.dortatix.ticket.activity.activies.start.AdsActivity;
import com.dortatix.ticket.activity.activies.start.StartActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectCityTagActivity;
import com.dortatix.ticket.activity.services.LoadGifService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start ad, the first-run guide, onboarding to Home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class StartTest {
    // One driver per test instance; its server field gives the base URL that the onboarding test
    // queries directly.
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        // Runs after every test, so the driver is stopped before the next test creates a new one.
        app.stop();
    }

    @Test
    public void firstStartShowsAdThenGuideThenLogin() throws Exception {
        Activity login = firstStartToLogin();
        assertTrue(texts(login).contains("手机快捷登录"));
    }

    @Test
    public void onboardingStoresTagsAndOpensHomeFeed() throws Exception {
        home("13800000001"); // signed in by SMS on the first start
        Activity home = restart(); // second start: first city, first interest, second spending level

        // Reads the tags back from the backend with the saved token, so the check covers what the
        // server kept and not only what the screen showed.
        String tags = get(app.server.baseUrl() + "/pj/v1/user/getUserTag", com.dortatix.ticket.activity.models.TokenPersist.getToken());
        // The reply is the failure message, so a mismatch prints it whole; the ids are matched as
        // literal JSON text.
        assertTrue(tags, tags.contains("\"txtIds\":\"1,2\"") && tags.contains("\"consumeIds\":\"1\""));
        until("feed shows seed merchants", () -> texts(home).contains("湖畔小馆"));
    }

    @Test
    public void nextWithNoCityChosenStays() throws Exception {
        // The start flag is reset before launch so that StartActivity leads through AdsActivity to
        // SelectCityTagActivity; each next call waits up to the given milliseconds.
        com.dortatix.ticket.activity.models.UserPersist.setStartInto(false);
        Activity city = next(next(launch(StartActivity.class), AdsActivity.class, 3000),
                SelectCityTagActivity.class, 4000);
        // An adapter on the list means the cities have loaded, so the refusal below comes from
        // choosing none.
        until("cities", () -> ((AdapterView<?>) city.findViewById(R.id.lv)).getAdapter() != null);
        click(city, R.id.tv_next);
        assertEquals("请选择城市", toast());
        // Idles so that any delayed start of an activity would already be recorded when none is
        // asserted.
        idle(300);
        assertEquals(null, org.robolectric.Shadows.shadowOf(city).getNextStartedActivity());
    }

    @Test
    public void startedGifServiceStoresTheGifItIsGiven() throws Exception {
        java.io.File gif = new java.io.File(Environment.getExternalStorageDirectory(), "logo/start.gif");
        gif.getParentFile().mkdirs();
        LoadGifService service = Robolectric.buildService(LoadGifService.class,
                new Intent().putExtra("gifUrl", "http://cdn.example/static/start.gif")).create().startCommand(0, 1).get();
        // The service stops itself once it is done, so this wait comes before the file length is
        // checked.
        until("stored and stopped", () -> shadowOf(service).isStoppedBySelf());
        assertTrue(gif.length() > 0);
    }
}
