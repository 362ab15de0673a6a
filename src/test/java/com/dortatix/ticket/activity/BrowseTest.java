package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatix.ticket.activity.activies.capitalconsume.RuleActitity;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.activies.shopping.RecommendCategoryActivity;
import com.dortatix.ticket.activity.activies.shopping.SearchActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingMerchantListActivity;
import com.dortatix.ticket.activity.activies.shopping.WrittingDetailsActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.start.OpenCityListActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketMapActivity;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.views.widgets.dialog.LoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home feed by channels, my channels, city, search, merchant and article details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class BrowseTest {
    private final AppDriver app = new AppDriver();

    // Runs after each test, even a failing one, so the server is stopped and the backend property
    // cleared before the next test's driver sets its own base URL.
    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void feedPagesRefreshesAndFiltersByChannel() throws Exception {
        Activity home = home("13800001001"), main = tab(home);
        View ad = home.findViewById(R.id.rl_bg), pager = home.findViewById(R.id.vp);
        // Before layout the pager's height is 0, so the centring checks below would compare
        // meaningless numbers; waiting for a height above 0 avoids that.
        until("ad layer", () -> ad.isShown() && pager.getHeight() > 0);
        assertEquals(home.findViewById(R.id.adsview).getHeight(), ad.getHeight()); // dims the whole screen
        // A delta of 1 allows for whole-pixel layout. For example, with an ad width of 481 the
        // centre is 240.5, and the pager's left plus half its width may be 240.
        assertEquals(ad.getWidth() / 2.0, pager.getLeft() + pager.getWidth() / 2.0, 1); // the ad centred
        assertEquals(ad.getHeight() / 2.0, pager.getTop() + pager.getHeight() / 2.0, 1);
        // rows builds every adapter row, so items below the visible area count too.
        until("feed", () -> rows(page(main)).containsAll(Arrays.asList("湖畔小馆", "周末带娃去哪儿", "西湖边的老茶馆")));
        View feed = page(main);
        // The first page lacks this older item, so its appearance after the footer tap proves that
        // a second page was fetched.
        assertFalse(rows(feed).contains("运河夜游攻略"));

        clickText(footer(feed), "查看更多");
        until("older page", () -> rows(feed).contains("运河夜游攻略"));
        pull(feed.findViewById(R.id.list));
        until("refreshed", () -> "没有新内容啦".equals(text(feed, R.id.tv_top_visible)));

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3); // swipe to 附近
        // Index 3 of the pager has to match the selected tab in the channel strip.
        assertEquals("附近", selectedChannel(main));
        View near = page(main);
        until("nearby shops", () -> rows(near).containsAll(Arrays.asList("湖畔小馆", "老街面馆", "星光影城", "动力健身")));
        near.findViewById(R.id.checkbox_class).performClick();
        // The popup's first list holds the groups and its second holds the group's items.
        choose("美食", "全部"); // the whole group
        until("category filter", () -> rows(near).contains("老街面馆") && !rows(near).contains("星光影城"));
        assertEquals("美食", text(near, R.id.checkbox_class));
        near.findViewById(R.id.checkbox_location).performClick();
        choose("杭州", "湖滨");
        until("area filter", () -> rows(near).contains("老街面馆") && !rows(near).contains("湖畔小馆"));
        assertEquals("湖滨", text(near, R.id.checkbox_location));
        ((AdapterView<?>) near.findViewById(R.id.list)).performItemClick(null, 1, 0); // row 0 is the refresh header
        Activity shop = next(main, MerchantDetailsActivity.class, 2000);
        until("merchant", () -> texts(shop).contains("老街面馆"));
    }

    @Test
    public void nearbyLoadMoreSaysWhenNoMoreShops() throws Exception {
        // Waiting for the recommended feed first makes sure the channel pages exist before
        // swiping.
        Activity main = tab(home("13800001009"));
        until("feed", () -> rows(page(main)).contains("湖畔小馆"));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        View near = page(main);
        until("nearby shops", () -> rows(near).contains("动力健身"));
        clickText(footer(near), "查看更多"); // all six shops came on page 1
        until("end of list", () -> "没有更多数据！".equals(toast()));
    }

    @Test
    public void editingMyChannelsRebuildsTheStrip() throws Exception {
        Activity main = tab(home("13800001002"));
        until("channels", () -> channels(main).contains("美食"));
        click(main, R.id.category_add);
        Activity edit = next(main, RecommendCategoryActivity.class, 1000);
        // The edit screen fills its two grids from the server, so the test waits for them.
        until("my channels", () -> textsIn(edit.findViewById(R.id.layout_my_items)).contains("美食"));

        click(edit, R.id.title_bar_right); // 编辑
        clickText(edit.findViewById(R.id.layout_my_items), "美食");
        // In edit mode, tapping an item in my channels moves it into the recommended grid, which
        // then holds just that item.
        assertEquals(Arrays.asList("美食"), textsIn(edit.findViewById(R.id.layout_recommend_items)));
        click(edit, R.id.title_bar_right); // 完成
        returnTo(main, edit);
        // The strip is rebuilt from the result that returnTo delivers, so it polls until 美食 is
        // gone.
        until("strip rebuilt", () -> channels(main).equals(Arrays.asList("推荐", "热门", "附近", "返现")));
    }

    @Test
    public void switchingCityReloadsTheFeed() throws Exception {
        Activity main = tab(home("13800001003"));
        until("feed", () -> rows(page(main)).contains("湖畔小馆"));
        click(main, R.id.city);
        Activity cities = next(main, OpenCityListActivity.class, 1000);
        pick(cities, R.id.opencity_list, 1);
        returnTo(main, cities);

        assertEquals("宁波", text(main, R.id.city));
        until("宁波 feed", () -> rows(page(main)).contains("海鲜码头"));
        // The feed has been replaced, not added to.
        assertFalse(rows(page(main)).contains("湖畔小馆"));
    }

    @Test
    public void searchByHotWordHistoryAndKeyword() throws Exception {
        Activity main = tab(home("13800001004"));
        click(main, R.id.search);
        Activity search = next(main, SearchActivity.class, 1000);
        until("hot words", () -> texts(search).containsAll(Arrays.asList("面馆", "影城")));
        clickText(search.findViewById(R.id.hot_container), "面馆");
        Activity found = next(search, ShoppingMerchantListActivity.class, 1000);
        until("results", () -> rows(found.getWindow().getDecorView()).containsAll(Arrays.asList("三十年老字号", "杭州十家必吃面馆")));
        assertFalse(rows(found.getWindow().getDecorView()).contains("西湖边的杭帮菜"));

        click(main, R.id.search);
        Activity again = next(main, SearchActivity.class, 1000);
        // The hot word tapped above was stored as search history and shows in a new search screen.
        assertEquals(Arrays.asList("面馆"), rows((AdapterView<?>) again.findViewById(R.id.lishi_list)));
        type(again, R.id.search_input, "影城");
        ((EditText) again.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity cinema = next(again, ShoppingMerchantListActivity.class, 1000);
        until("keyword results", () -> rows(cinema.getWindow().getDecorView()).contains("IMAX巨幕"));
    }

    @Test
    public void merchantDetailsCallMapAndRules() throws Exception {
        Activity main = tab(home("13800001005"));
        until("feed", () -> rows(page(main)).contains("招牌东坡肉"));
        pickText(main, R.id.list, "招牌东坡肉");
        Activity shop = next(main, MerchantDetailsActivity.class, 2000);
        until("details", () -> texts(shop).containsAll(Arrays.asList("湖畔小馆", "西湖区北山街12号", "0571-80000001")));

        click(shop, R.id.iv_moblie);
        // getNextStartedActivity removes the dial intent from the queue, so the later next() calls
        // see only the screens started after it.
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-80000001", dial.getDataString());
        idle(100); // the next tap after a frame
        click(shop, R.id.iv_adress);
        assertTrue(texts(next(shop, TicketMapActivity.class, 1000)).contains("西湖区北山街12号"));
        idle(100);
        click(shop, R.id.tv_rule);
        Activity rules = next(shop, RuleActitity.class, 1000);
        assertTrue(texts(rules).contains("活动规则"));
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/web/zbuy-rule/2001.htm"));

        assertEquals(Arrays.asList("101"), UserPersist.getRids()); // the feed item opened, for Home's hourly report
        // Advancing the main looper clock by an hour lets a task delayed by that much run. until
        // then polls while the report request completes.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        // After the report the stored list holds a single empty string, not an empty list.
        until("report taken", () -> UserPersist.getRids().equals(Arrays.asList("")));
    }

    @Test
    public void articleDetailsLeadToRelatedMerchant() throws Exception {
        Activity main = tab(home("13800001006"));
        until("feed", () -> rows(page(main)).contains("吃货指南"));
        pickText(main, R.id.list, "吃货指南");
        Activity article = next(main, WrittingDetailsActivity.class, 2000);
        View page = article.getWindow().getDecorView();
        until("article", () -> texts(article).containsAll(Arrays.asList("杭州十家必吃面馆", "本地人私藏")) && rows(page).contains("老街面馆"));
        assertFalse(rows(page).contains("吃货指南")); // the article itself is not among its related items
        // Whole days elapsed, using integer division by the 86400000 milliseconds in a day. For
        // example, 36 hours gives 129600000 / 86400000 = 1, so the row should show 1天前.
        // Timestamp.valueOf reads the time in the JVM's default zone.
        long days = (System.currentTimeMillis() - java.sql.Timestamp.valueOf("2024-05-03 08:00:00").getTime()) / 86400000;
        assertTrue(rows(page).contains(days + "天前")); // 老街面馆's age

        pickText(article, R.id.list, "片儿川");
        Activity shop = next(article, MerchantDetailsActivity.class, 2000);
        until("merchant", () -> texts(shop).contains("老街面馆"));
    }

    @Test
    public void guestIsAskedToSignInToEditChannels() throws Exception {
        Activity login = firstStartToLogin();
        // The title bar's left button skips login, so Home opens as a guest.
        click(login, R.id.title_bar_left);
        Activity main = tab(next(login, HomeActivity.class, 1000));
        until("guest feed", () -> rows(page(main)).contains("湖畔小馆"));
        click(main, R.id.category_add);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // screenStarted ignores intents without a component, such as permission requests, so null
        // here means no app screen was opened.
        assertNull(screenStarted(main));
    }

    @Test
    public void searchRejectsEmptyKeywordAndClearsHistory() throws Exception {
        Activity main = tab(home("13800001007"));
        click(main, R.id.search);
        Activity search = next(main, SearchActivity.class, 1000);
        type(search, R.id.search_input, "没有这家店");
        ((EditText) search.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = next(search, ShoppingMerchantListActivity.class, 1000);
        // The refresh-time text 刚刚 shows the request has been answered, so the empty-list marker
        // can be checked next.
        until("answer", () -> rows(found.getWindow().getDecorView()).contains("刚刚")); // the list's refresh time
        assertTrue(textsIn(found.getWindow().getDecorView()).contains("暂无数据"));
        type(found, R.id.search_input, "");
        ((EditText) found.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", toast());
        // An empty keyword stays on this screen with only a toast.
        assertNull(screenStarted(found));

        click(main, R.id.search);
        Activity again = next(main, SearchActivity.class, 1000);
        assertEquals(Arrays.asList("没有这家店"), rows((AdapterView<?>) again.findViewById(R.id.lishi_list)));
        tap(again, R.id.tv_clean); // the idle lets ButterKnife's click debounce (a static flag) reset before the test ends
        assertEquals(View.GONE, again.findViewById(R.id.ll_lishijilu).getVisibility());
    }

    @Test
    public void cityListWithServerDownShowsErrorAndStays() throws Exception {
        Activity main = tab(home("13800001008"));
        // With the server stopped before the city list opens, its request fails.
        app.server.stop();
        click(main, R.id.city);
        Activity cities = next(main, OpenCityListActivity.class, 1000);
        until("error toast", () -> "网络异常，请稍后重试".equals(toast()));
        assertEquals(0, ((AdapterView<?>) cities.findViewById(R.id.opencity_list)).getAdapter().getCount());
        assertFalse(cities.isFinishing());
        // Main keeps its default city because the city screen returned nothing.
        assertEquals("上海", text(main, R.id.city));
    }

    /** The view of the channel page the pager shows (the pager's own view while it has none). */
    private static View page(Activity main) {
        // ViewPager keeps neighbouring pages alive, so the visible hint is what picks the page on
        // screen. The null checks cover a manager without fragments and pages whose views are not
        // yet created.
        List<Fragment> pages = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        for (Fragment f : pages != null ? pages : new ArrayList<Fragment>()) {
            if (f != null && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        // rows then finds either no list or a list from the pager, so a waiting condition keeps
        // polling until the page is ready.
        return main.findViewById(R.id.viewpager);
    }

    /** The next screen of the app the activity started, leaving out system requests (permissions). */
    private static Intent screenStarted(Activity activity) {
        // Each call removes one intent from the queue, so the loop drains component-less intents
        // until it reaches an app screen or the queue runs out.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    private static List<String> channels(Activity main) {
        return textsIn(main.findViewById(R.id.layout_category_tab));
    }

    private static String selectedChannel(Activity main) {
        ViewGroup strip = main.findViewById(R.id.layout_category_tab);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Returns the first selected child, or null when none is selected.
            if (strip.getChildAt(i).isSelected()) {
                return ((TextView) strip.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** Texts of every row the list under root holds (built by its adapter, as scrolling would). */
    private static List<String> rows(View root) {
        return rows((AdapterView<?>) root.findViewById(R.id.list));
    }

    private static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        // A missing list yields an empty result, so polls made before the page has inflated simply
        // fail and retry.
        if (list == null) {
            return out;
        }
        // getView with a null convertView builds rows outside the visible area too. These views
        // are not attached to the window, and they are read only for their texts.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(textsIn(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private static View footer(View page) {
        AdapterView<?> list = page.findViewById(R.id.list);
        // The last adapter position holds the 查看更多 load-more row that the tests tap.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Pulls the list down past the refresh height (finger on the list's last shown row) and lets go. */
    private static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        // The pull starts 20 px above the list's bottom edge, on a row that is on screen.
        int y = list.getHeight() - 20;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Ten moves of 50 px each reach 500 px below the start over 500 ms. Every event shares
        // downTime t, so the list reads them as one gesture.
        for (int d = 50; d <= 500; d += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, 100, y + d, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, y + 500, 0));
    }

    /** In the open filter popup: taps the group, then its item. */
    private static void choose(String group, String item) {
        // This is the latest popup shown anywhere in the application, which here is the filter
        // just opened by its checkbox.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<ListView> lists = new ArrayList<>();
        find(popup.getContentView(), ListView.class, lists);
        ListView groups = lists.get(0);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            View row = groups.getAdapter().getView(i, null, groups);
            if (textsIn(row).contains(group)) {
                // There is no break, so every group row that shows the text is tapped; the id
                // passed is just the position.
                groups.performItemClick(row, i, i);
            }
        }
        lists.clear();
        // The popup is searched again because the item list only becomes visible after a group is
        // tapped, and find skips hidden views.
        find(popup.getContentView(), ListView.class, lists); // the item list shows once a group is tapped
        ListView items = lists.get(1);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            if (textsIn(row).contains(item)) {
                // The item is chosen by clicking the row's layout_popitem_class child, not through
                // the list's item click.
                row.findViewById(R.id.layout_popitem_class).performClick();
            }
        }
        // Choosing an item has to close the popup.
        assertFalse(popup.isShowing());
    }

    /** Taps the view showing the text (or the nearest parent that takes the click). */
    private static void clickText(View root, String text) {
        List<TextView> all = new ArrayList<>();
        find(root, TextView.class, all);
        for (TextView v : all) {
            if (text.equals(v.getText().toString())) {
                View target = v;
                // The walk stops at the first ancestor with a listener or at a view whose parent
                // is not a View. A detached footer row built by getView has no parent, so the row
                // itself gets the click.
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Hands the finished screen's result back to the screen that started it, as the system does. */
    private static void returnTo(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        // A screen shown in a Home tab has Home as its parent, so the result is delivered to Home,
        // which hosts the tab.
        Activity host = caller.getParent() != null ? caller.getParent() : caller;
        // The finished screen's starting intent goes along with its result code and data, as the
        // system would pass them.
        shadowOf(host).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static List<String> textsIn(View root) {
        List<TextView> all = new ArrayList<>();
        find(root, TextView.class, all);
        List<String> out = new ArrayList<>();
        for (TextView v : all) {
            // Empty texts are dropped, so placeholder views do not appear in the lists.
            if (v.getText().length() > 0) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }

    /** Views of the type under root that are not hidden. */
    private static <T extends View> void find(View root, Class<T> type, List<T> out) {
        // An INVISIBLE or GONE view cuts off its whole subtree, though hidden ancestors above root
        // are not checked.
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        // AdapterViews are collected but not descended into, so rows are read only through the
        // adapter and never counted twice.
        if (root instanceof ViewGroup && !(root instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }
}
