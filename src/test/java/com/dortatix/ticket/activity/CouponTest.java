package com.dortatix.ticket.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dortatix.ticket.activity.activies.interest.InterestCancleActivity;
import com.dortatix.ticket.activity.activies.shopping.MerchantDetailsActivity;
import com.dortatix.ticket.activity.models.TokenPersist;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J10 follow, J15 coupon centre, J16 my coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class CouponTest {
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void followMerchantShowsInFollowTabAndEditUnfollows() throws Exception {
        Activity home = signedInHome("13800002001");
        click(home, R.id.lins_shadow);
        click(home, R.id.lins_shadow);
        pickText(tab(home), R.id.list, "湖畔小馆");
        Activity merchant = next(home, MerchantDetailsActivity.class, 3000);
        until("merchant loaded", () -> texts(merchant).contains("湖畔小馆"));
        click(merchant, R.id.title_bar_right_two);
        until("followed", () -> "关注成功".equals(toast()));

        click(home, R.id.tab1);
        Activity interest = tab(home);
        until("followed place with its coupons", () -> texts(home).contains("湖畔小馆") && texts(home).contains("满100减10元"));
        pickText(interest, R.id.xlistview, "湖畔小馆");
        Activity details = next(home, MerchantDetailsActivity.class, 3000);
        until("details", () -> texts(details).contains("湖畔小馆"));

        interest.findViewById(R.id.title_bar_right).performClick();
        Activity edit = next(interest, InterestCancleActivity.class, 500);
        pickText(edit, R.id.xlistview, "湖畔小馆");
        click(edit, R.id.tv_delete);
        until("unfollowed", () -> "取消成功".equals(toast()) && edit.isFinishing());
        String list = get(app.server.baseUrl() + "/pj/v1/user/selectAttention", TokenPersist.getToken());
        assertFalse(list, list.contains("湖畔小馆"));
    }

    /** Taps the row that shows the text in a list with that id (pages of a pager may hold several), once it has it. */
    private static void pickText(Activity screen, int listId, String text) throws Exception {
        AdapterView<?>[] hit = {null};
        int[] at = {-1};
        until("row " + text, () -> {
            for (AdapterView<?> list : lists(screen.getWindow().getDecorView(), listId, new java.util.ArrayList<>())) {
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

    private static java.util.List<AdapterView<?>> lists(View view, int id, java.util.List<AdapterView<?>> out) {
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

    private static String textOf(View view) {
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
}
