package com.dortatix.ticket.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.user.MessageDetailActivity;
import com.dortatix.ticket.activity.activies.user.MessageListActivity;
import com.dortatix.ticket.activity.activies.user.UserMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dortatix.ticket.activity.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J23-J28: messages and the account sign-in screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabActivity.class, RealTabHostShadows.RealTabHost.class,
        RealTabHostShadows.RealTabSpec.class})
public class AccountTest {
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    /** Signed in on the first start, the first-run overlay tapped away. */
    private static Activity home(String phone) throws Exception {
        Activity home = signedInHome(phone);
        click(home, R.id.lins_shadow);
        click(home, R.id.lins_shadow);
        return home;
    }

    @Test
    public void messagesShowUnreadThenAllReadAndDetail() throws Exception {
        Activity home = home("13800005001");
        click(home, R.id.tab3);
        Activity user = tab(home);
        TextView count = user.findViewById(R.id.tv_message);
        until("one unread message", () -> "1".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, user.findViewById(R.id.iv_message_icon).getVisibility());

        click(user, R.id.layout_message);
        Activity list = next(user, MessageListActivity.class, 500);
        until("message listed", () -> texts(list).contains("新人奖励"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.msg_dot).getVisibility());
        click(list, R.id.title_bar_right); // 全部已读
        until("read dot gone", () -> list.findViewById(R.id.msg_dot).getVisibility() == View.INVISIBLE);

        pick(list, R.id.list, 1); // row 0 is the pull-to-refresh header
        Activity detail = next(list, MessageDetailActivity.class, 500);
        assertTrue(texts(detail).contains("欢迎加入，50元新人奖励已存入您的钱夹"));

        // back on 我的: no unread message left
        detail.finish();
        list.finish();
        click(home, R.id.tab0);
        click(home, R.id.tab3);
        until("unread count cleared", () -> "0".equals(count.getText().toString()));
        assertEquals(View.GONE, user.findViewById(R.id.iv_message_icon).getVisibility());
    }
}
