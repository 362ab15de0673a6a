package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import backend.StandInServer;
import com.dortatix.ticket.activity.activies.start.AdsActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.start.LandingActivity;
import com.dortatix.ticket.activity.activies.start.StartActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectCityTagActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectLoveTagActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectMoneyActivity;
import com.dortatix.ticket.activity.activies.user.QuickLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as the user and the phone would: the stand-in server, the looper, the screens. */
final class AppDriver {
    final StandInServer server = StandInServer.start(0);

    AppDriver() {
        System.setProperty("ticket.backend", server.baseUrl());
        // a fresh app process: ButterKnife's click gate starts open (an earlier test may have ended
        // before the frame that reopens it), and no image loader is left from an earlier test's files
        try {
            java.lang.reflect.Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.set(null, true);
            if (com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
            }
            ((TicketsApplication) RuntimeEnvironment.getApplication()).initImageLoader(); // this app's, as at its start
            java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    void stop() {
        server.stop();
        System.clearProperty("ticket.backend");
    }

    static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Lets time pass (main looper and the app's worker threads) until the screen starts another. */
    static Activity next(Activity from, Class<? extends Activity> expected, long ms) throws Exception {
        Intent intent = null;
        for (long t = 0; t < ms && intent == null; t += 100) {
            idle(100);
            intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits until the condition holds, letting the looper run. */
    static void until(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    static void fling(Activity guide) {
        ((LandingActivity) guide).onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0),
                MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 200, 0), -2000, 0);
    }

    /** First start: splash, the downloaded start GIF with its countdown, the guide pages, then login. */
    static Activity firstStartToLogin() throws Exception {
        Activity ads = next(launch(StartActivity.class), AdsActivity.class, 3000);
        until("start GIF shown", () -> ((ImageView) ads.findViewById(R.id.img)).getDrawable() != null);
        Activity guide = next(ads, LandingActivity.class, 4000);
        fling(guide);
        fling(guide);
        fling(guide);
        return next(guide, QuickLoginActivity.class, 500);
    }

    /** Signs in by SMS code on the first start (the code read from the toast, as the user reads the SMS). */
    static Activity signedInHome(String phone) throws Exception {
        Activity login = firstStartToLogin();
        type(login, R.id.phone, phone);
        type(login, R.id.smscode, smsCode(login.findViewById(R.id.send_smscode)));
        click(login, R.id.btn_login);
        return next(login, HomeActivity.class, 3000);
    }

    /** Taps the send button; the SMS code is read from the toast, as the user reads the SMS. */
    static String smsCode(View send) throws Exception {
        int shown = ShadowToast.shownToastCount();
        send.performClick();
        until("SMS code", () -> ShadowToast.shownToastCount() > shown && toast().matches(".*\\d{6}"));
        return toast().replaceAll("\\D", "");
    }

    /** Signed in on the first start, the first-run overlay tapped away. */
    static Activity home(String phone) throws Exception {
        Activity home = signedInHome(phone);
        click(home, R.id.lins_shadow);
        click(home, R.id.lins_shadow);
        return home;
    }

    /** Signed in, tab 我的 shown once its balance has loaded. */
    static Activity userTab(String phone) throws Exception {
        Activity home = home(phone);
        click(home, R.id.tab3);
        Activity user = tab(home);
        until("balance", () -> text(user, R.id.tv_money_pack).startsWith("¥"));
        return user;
    }

    /** A later start of the app: start ad, then city, interests and spending to Home. */
    static Activity restart() throws Exception {
        Activity city = next(next(launch(StartActivity.class), AdsActivity.class, 3000), SelectCityTagActivity.class, 4000);
        if (city.isFinishing()) {
            return next(city, HomeActivity.class, 500); // tags already stored
        }
        pick(city, R.id.lv, 0);
        click(city, R.id.tv_next);
        Activity love = next(city, SelectLoveTagActivity.class, 500);
        pick(love, R.id.lv, 0);
        click(love, R.id.tv_next);
        Activity money = next(love, SelectMoneyActivity.class, 500);
        pick(money, R.id.xlistview, 1);
        click(money, R.id.tv_next);
        return next(money, HomeActivity.class, 3000);
    }

    /** Signed in on the current version's start (one session serves both), then the older hub by its explicit intent. */
    static Activity hub(String phone) throws Exception {
        home(phone);
        return launch(com.dortatix.ticket.activity.activies.HomeActivity.class);
    }

    /** The row of the list that shows the text. */
    static View row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (textOf(v).contains(text)) return v;
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of all rows of the list. */
    static String rowsText(AdapterView<?> list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) b.append(textOf(list.getAdapter().getView(i, null, list)));
        return b.toString();
    }

    /** The first view of the class under the view. */
    static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T hit = find(((ViewGroup) view).getChildAt(i), cls);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Taps the row at position once the list has it. */
    static void pick(Activity screen, int listId, int position) throws Exception {
        AdapterView<?> list = screen.findViewById(listId);
        until("list filled", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Taps the row that shows the text in a list with that id (pages of a pager may hold several), once it has it. */
    static void pickText(Activity screen, int listId, String text) throws Exception {
        AdapterView<?>[] hit = {null};
        int[] at = {-1};
        until("row " + text, () -> {
            for (AdapterView<?> list : lists(screen.getWindow().getDecorView(), listId, new ArrayList<>())) {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    if (textOf(list.getAdapter().getView(i, null, list)).contains(text)) {
                        hit[0] = list;
                        at[0] = i;
                        return true;
                    }
                }
            }
            return false;
        });
        hit[0].performItemClick(hit[0].getAdapter().getView(at[0], null, hit[0]), at[0], 0);
    }

    private static List<AdapterView<?>> lists(View view, int id, List<AdapterView<?>> out) {
        if (view instanceof AdapterView && view.getId() == id) {
            out.add((AdapterView<?>) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
        return out;
    }

    /** The texts of every TextView under the view, shown or not, each followed by '|'. */
    static String textOf(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The content of the popup window shown last, null while none is showing. */
    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w == null || !w.isShowing() ? null : w.getContentView();
    }

    /** A GET on the stand-in with the user's token, as the app sends it. */
    static String get(String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("token", token);
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The screen shown in Home's current tab. */
    static Activity tab(Activity home) {
        return ((android.app.ActivityGroup) home).getLocalActivityManager().getCurrentActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        StartHost.collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** A click on a ButterKnife-bound view, then the looper runs so its debounce lets the next click through. */
    static void tap(Activity activity, int id) throws Exception {
        click(activity, id);
        idle(100);
    }

    /** Taps a ButterKnife-bound view and returns the toast it leaves. */
    static String tapToast(Activity screen, int id) throws Exception {
        int shown = ShadowToast.shownToastCount();
        tap(screen, id);
        until("toast", () -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
