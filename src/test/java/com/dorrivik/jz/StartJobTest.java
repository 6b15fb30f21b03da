/*
 * Starts MainActivity logged out and walks its four tabs, checking which fragment class fills
 * realtabcontent and what each tab shows with no account. The second test logs in and switches
 * tabs inside beforeReply, so the tabs are left before their replies come back.
 */
package com.dorrivik.jz;

import android.os.Looper;

import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.fragment.main.HomeFra;
import com.dorrivik.jz.ui.fragment.main.HomeMineFra;
import com.dorrivik.jz.ui.fragment.main.MessageListFra;
import com.dorrivik.jz.ui.fragment.main.OrderFra;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the app starts with its four tabs; logged out, the tabs show their placeholders. */
public class StartJobTest extends JobTestBase {
    @Test
    public void startsLoggedOutWithFourTabsAndPlaceholders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, ((android.view.ViewGroup) main.findViewById(R.id.llTabBar)).getChildCount());
        Class<?>[] order = {HomeFra.class, OrderFra.class, MessageListFra.class, HomeMineFra.class};
        // Walks from Mine (3) down to Home (0), so the counters checked after the loop are read on
        // the Home tab.
        for (int i = 3; i >= 0; i--) {
            main.mTabHost.setCurrentTab(i);
            // The condition runs the pending fragment transactions as a side effect, and || true
            // lets it pass whether or not any were pending.
            waitFor("tab " + i, () -> main.getSupportFragmentManager().executePendingTransactions() || true);
            assertEquals(order[i], main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getClass());
            if (i == 3) {
                // Logged out, Mine shows 未登录 and a balance of 0; the message tab at index 2 shows
                // its empty view.
                assertEquals("未登录", text(main, R.id.tvName));
                assertEquals("0", text(main, R.id.tvKetixian));
            } else if (i == 2) {
                assertTrue(main.findViewById(R.id.llNoData).isShown());
            }
        }
        // The Home tab's counters read zero, and its mobile code reads 暂无.
        assertEquals("0", text(main, R.id.tvChengdan));
        assertEquals("00:00", text(main, R.id.tvShichang));
        assertEquals("移动代码：暂无", text(main, R.id.tvYidong));
    }

    @Test
    public void tabsLeftBeforeTheirRepliesLetThemPass() {
        login("1");
        // Logged in, tabs 1 and 2 are opened inside beforeReply, each given one second of looper
        // time.
        beforeReply(() -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int i = 1; i <= 2; i++) {
                main.mTabHost.setCurrentTab(i);
                main.getSupportFragmentManager().executePendingTransactions();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        });
    }
}
