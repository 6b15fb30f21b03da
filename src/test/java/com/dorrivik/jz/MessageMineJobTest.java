/*
 * Checks the messages tab (paging, opening each message's target, read marks and the unread dot)
 * and the mine tab's account figures and entry gates for several accounts, all on one MainActivity
 * driven through its ActivityController. The tests pause and resume the controller to make the
 * tabs reload after a login change or after messages are read. gates logs in, waits for the mine
 * tab to show the expected name, then taps each id in ENTRIES in order and compares what each tap
 * produced with the expected strings, index by index.
 */
package com.dorrivik.jz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.ui.fragment.main.HomeMineFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 (messages tab) and 12 (mine tab and its gates). */
public class MessageMineJobTest extends JobTestBase {

    /** A row of the list, bound by its adapter. */
    protected static View row(RecyclerView rv, int pos) {
        // Builds and binds a fresh holder instead of reading an attached child, so any position
        // can be inspected whether or not it is laid out.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** Posts to the server directly (test set-up and checks); answers its JSON. */
    private MainActivity tab(ActivityController<MainActivity> c, int i) {
        // Waits for outstanding HTTP before switching to tab i, then runs pending fragment
        // transactions so the tab's fragment is attached when this returns.
        MainActivity main = c.get();
        waitHttp();
        main.mTabHost.setCurrentTab(i);
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    @Test
    public void messagesPageOpenTheirTargetAndAreMarkedRead() {
        login("1");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("unread dot", () -> c.get().findViewById(R.id.viNewMessage).isShown());
        MainActivity main = tab(c, 2);
        RecyclerView rv = main.findViewById(R.id.recyclerView);
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 10);
        refusedPull(rv, true, 13);
        pull(rv, true, 13); // past the last page: load-more switched off

        View system = row(rv, 0);
        assertEquals(View.VISIBLE, system.findViewById(R.id.tvDot).getVisibility());
        system.performClick();
        Activity web = next(main);
        assertEquals("消息详情", ((NaviActivity) web).titleTv.getText().toString());
        assertEquals(server.base() + "page?type=1", shadowOf(((android.webkit.WebView) web.findViewById(R.id.webView))).getLastLoadedUrl());

        row(rv, 3).performClick(); // order 100011, finished more than 72 h ago
        // Peeking does not consume the intent, so its hideInfo flag can be checked and next(main)
        // still opens the same screen.
        Intent i = shadowOf(main).peekNextStartedActivity();
        assertTrue(i.getBundleExtra(NaviActivity.EXTRA_BUNDLE).getBoolean("hideInfo"));
        Activity order = next(main);
        waitForText(order, "100011");
        assertFalse(order.findViewById(R.id.llUserInfo).isShown());

        // Rows 1, 2 and 4 are opened only so that they count as read; the screens they start are
        // not inspected.
        for (int p : new int[]{1, 2, 4}) row(rv, p).performClick();
        waitHttp(); // the marks are sent without waiting for them
        // Pause and resume reload page 1, where rows 0 and 4, both opened above, must now show no
        // dot.
        c.pause().resume();
        waitFor("page 1 again, rows read", () -> rv.getAdapter().getItemCount() == 10 && row(rv, 0).findViewById(R.id.tvDot).getVisibility() == View.GONE
                && row(rv, 4).findViewById(R.id.tvDot).getVisibility() == View.GONE);
        pull(rv, true, 13);
        tab(c, 0);
        c.pause().resume();
        waitFor("unread dot gone", () -> !main.findViewById(R.id.viNewMessage).isShown());
    }

    /**
     * The expected strings passed to gates line up with these ids by index, ending with
     * imGerenRuzhu and imShopRuzhu.
     */
    private static final int[] ENTRIES = {R.id.llUser, R.id.llWallet, R.id.llShop, R.id.llFuwu, R.id.llPingjia,
            R.id.llFuwuZhongxin, R.id.llSet, R.id.imGerenRuzhu, R.id.imShopRuzhu};

    /** Logs in as uid, resumes the mine tab until it shows name, then taps each entry: the screen opened or the dialog shown. */
    private void gates(ActivityController<MainActivity> c, String uid, String name, String... expected) {
        login(uid);
        MainActivity main = c.get();
        ((TextView) main.findViewById(R.id.tvName)).setText("");
        // The name was cleared just above, so the wait below sees the new account's name and not
        // the previous account's.
        c.pause().resume();
        waitFor(name, () -> text(main, R.id.tvName).equals(name));
        for (int i = 0; i < ENTRIES.length; i++) {
            click(main, ENTRIES[i]);
            Intent started = shadowOf(main).getNextStartedActivity();
            Dialog d = ShadowDialog.getLatestDialog();
            // A started screen is reported by its fragment class without the package, so
            // com.dorrivik.jz.ui.fragment.login.LoginFra becomes LoginFra; otherwise the message
            // of a showing dialog is used, and otherwise null.
            String got = started != null ? started.getStringExtra(NaviActivity.EXTRA_FRAGMENT).replaceAll(".*\\.", "")
                    : d != null && d.isShowing() ? ((TextView) d.findViewById(R.id.tvDialogMsg)).getText().toString() : null;
            // Dismissing stops a dialog from one entry from still showing when a later entry opens
            // nothing, which would otherwise be read as that entry's result.
            if (d != null) d.dismiss();
            assertEquals(uid + " tapping entry " + i, expected[i], got);
        }
    }

    @Test
    public void mineShowsTheAccountAndGatesEachEntry() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab(c, 3);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof HomeMineFra);
        String login = "LoginFra";
        // While logged out, all nine entries open LoginFra.
        gates(c, "", "未登录", login, login, login, login, login, login, login, login, login);
        assertEquals("请先登录", toast());

        gates(c, "1", "张师傅", "UserFra", "WalletFra", "ShopFra", "FuwuFra", "PingjiaFra", "FuwuzhongxinFra", "SetFra",
                "GerenruzhuFra", "您要从个人升级到商铺吗？");
        assertEquals("工号：JZ00001", text(main, R.id.tvGonghao));
        assertEquals("1280.50", text(main, R.id.tvKetixian));
        assertEquals("187.50", text(main, R.id.tvWeidaozhang));
        assertEquals("840.00", text(main, R.id.tvleijitixian));
        // Logged out, the tab forgets account 1's settle-in state: account 3's taps before its reply don't use it.
        login("");
        c.pause().resume();
        login("3");
        beforeReply(() -> {
            c.pause().resume();
            click(main, R.id.llShop);
            assertNull(shadowOf(main).getNextStartedActivity());
        });

        // The two review messages differ only in the final exclamation mark, ASCII in one and
        // full-width in the other.
        String none = "暂未入驻!", review = "个人入驻审核中!", review2 = "个人入驻审核中！";
        gates(c, "3", "用户0003", "UserFra", "WalletFra", none, none, none, "FuwuzhongxinFra", "SetFra", "GerenruzhuFra", "ShopRuzhuFra");
        // Account 3 is put into review by posting straight to the server: a code is requested,
        // read back with smsCode and sent with the settle-in form, whose result must be 0.
        post("sendSms", "{\"phone\":\"13800000003\"}");
        assertEquals("0", post("settleIn", "{\"uid\":\"3\",\"type\":\"0\",\"name\":\"王五\",\"phone\":\"13800000003\",\"code\":\""
                + server.smsCode("13800000003") + "\",\"provinceCityDistrict\":\"北京市\",\"categoryName\":\"空调维修\","
                + "\"zmImage\":\"a.png\",\"bmImage\":\"b.png\"}").get("result").getAsString());
        gates(c, "3", "用户0003", "UserFra", "WalletFra", review, review, review, "FuwuzhongxinFra", "SetFra", review2, review2);
        gates(c, "2", "恒信维修", "UserFra", "WalletFra", "ShopFra", "FuwuFra", "PingjiaFra", "FuwuzhongxinFra", "SetFra",
                "商铺不可以切换至个人哦！", "ShopRuzhuFra");
        // Drives the activity through stop and destroy inside beforeReply.
        beforeReply(() -> c.pause().resume().pause().stop().destroy());
    }
}
