/*
 * Exercises the order screens for uid 1 with a stored location: the grab hall opened from Home,
 * its grab-order detail, the orders tab's per-state lists, and the order detail's buttons, popups
 * and navigation choices. main() logs in, saves lat and lng and starts MainActivity. hallScreen
 * and orders both navigate from that activity, so a grab or accept made in one screen is then
 * checked in another screen's list. row scrolls the real RecyclerView and waits for the attached
 * holder. confirm presses the right-hand button of the latest dialog after checking its question,
 * then idles the looper so the click's effects run.
 */
package com.dorrivik.jz;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.fragment.fra.OrderDetailFra;
import com.dorrivik.jz.ui.fragment.fra.QiangdanFra;
import com.dorrivik.jz.ui.fragment.fra.QiangdanOrderDetailFra;
import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.ui.fragment.login.LoginFra;
import com.dorrivik.jz.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-10: grab hall, grab-order detail, orders tab, order detail. */
public class OrderJobTest extends JobTestBase {

    /** uid 1 logged in, a location kept as HomeFra keeps it; MainActivity started. */
    private MainActivity main() {
        login("1");
        // The coordinates are stored before MainActivity is built, so they are already present
        // when it starts.
        SharePrefUtil.saveString(app, "lat", "39.91095");
        SharePrefUtil.saveString(app, "lng", "116.403981");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitHttp();
        return main;
    }

    /** The grab hall, opened from Home's entry, first page loaded. */
    private ActivityController<NaviActivity> hallScreen(MainActivity main) {
        main.mTabHost.setCurrentTab(0);
        main.getSupportFragmentManager().executePendingTransactions();
        click(main, R.id.llQiandan);
        // The hall is built from the intent MainActivity started, and its controller is returned
        // so a test can pause and resume it.
        ActivityController<NaviActivity> c = Robolectric.buildActivity(NaviActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView rv = c.get().findViewById(R.id.xRecyclerView);
        waitFor("hall", () -> rv.getAdapter().getItemCount() == 10);
        return c;
    }

    private RecyclerView hall(MainActivity main) {
        return hallScreen(main).get().findViewById(R.id.xRecyclerView);
    }

    /**
     * Scrolls to the position and waits until its holder exists, then returns the attached row so
     * clicks act on the live list.
     */
    private View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        waitFor("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Presses 确定 on the latest NormalDialog, checking its question. */
    private void confirm(String question) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(find(d.getWindow().getDecorView(), question));
        d.findViewById(R.id.tvDialogRight).performClick();
        // Idling runs whatever the confirm click posted to the main looper before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The orders tab's list for one state, shown and loaded with n rows. */
    private RecyclerView orders(MainActivity main, String state, int n) {
        main.mTabHost.setCurrentTab(1);
        main.getSupportFragmentManager().executePendingTransactions();
        // An empty state selects page 0; any other state is parsed as the page index, so "2"
        // selects page 2.
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        ((ViewPager) tab.getView().findViewById(R.id.viewPager)).setCurrentItem(state.isEmpty() ? 0 : Integer.parseInt(state));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = null;
        // Picks the child fragment whose state argument equals the requested one; if several
        // match, the last one wins.
        for (Fragment f : tab.getChildFragmentManager().getFragments())
            if (state.equals(f.getArguments().getString("state"))) rv = f.getView().findViewById(R.id.xRecyclerView);
        // Copied into an effectively final local so the lambda below can read it.
        RecyclerView list = rv;
        waitFor(n + " orders in \"" + state + "\"", () -> list.getAdapter().getItemCount() == n);
        return list;
    }

    private Activity detail(String orderId, boolean fromMessage) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        if (fromMessage) b.putBoolean("hideInfo", true);
        Activity a = open(OrderDetailFra.class, b);
        // Waits until the order number shows the requested id, so callers get the loaded detail.
        waitFor("order " + orderId, () -> text(a, R.id.tvOrderNo).equals(orderId));
        return a;
    }

    /**
     * Reads a TextView inside a row view, such as the views row returns.
     */
    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void grabHallListsNearbyOrdersPagesRefreshesAndGrabs() {
        MainActivity main = main();
        RecyclerView rv = hall(main);
        // Row 0 shows its distance in metres and row 9 shows it in km.
        assertEquals("距离433m", text(row(rv, 0), R.id.tvDisitance));
        assertTrue(text(row(rv, 9), R.id.tvDisitance).endsWith("km"));
        refusedPull(rv, true, 13);
        int far = -1;
        // Finds the row with that remark among the second page's rows 10 to 12; a later match
        // overwrites an earlier one.
        for (int i = 10; i < 13; i++) if (text(row(rv, i), R.id.tvRemark).equals("防水补漏")) far = i;
        // Pulling down reloads the first page (back to 10 rows), and the next pull up loads the
        // second page again before the grab.
        pull(rv, false, 10);
        pull(rv, true, 13);
        row(rv, far).findViewById(R.id.tvQiangdan).performClick();
        confirm("确定抢单？");
        Activity hall = (Activity) rv.getContext();
        waitFor("hall closed", hall::isFinishing);
        // The grabbed order becomes the first row of the state 1 list, which now has 4 rows.
        RecyclerView mine = orders(main, "1", 4);
        assertEquals("防水补漏", text(row(mine, 0), R.id.tvTitle));
        assertEquals("待接单", text(row(mine, 0), R.id.tvState));
        RecyclerView again = hall(main);
        // A fresh hall reaches 12 rows after loading more, one fewer than the 13 it had before the
        // grab.
        pull(again, true, 12);
    }

    @Test
    public void grabHallBackFromADetailReloadsTheFirstPageOnce() {
        ActivityController<NaviActivity> c = hallScreen(main());
        RecyclerView rv = c.get().findViewById(R.id.xRecyclerView);
        pull(rv, true, 13);
        pull(rv, true, 13); // past the last page: load-more switched off
        row(rv, 0).performClick();
        next(c.get());
        // Pausing and resuming after the detail reloads the first page, so the 13 rows drop back
        // to 10.
        c.pause().resume();
        waitHttp();
        waitFor("first page again", () -> rv.getAdapter().getItemCount() == 10);
        assertEquals("距离433m", text(row(rv, 0), R.id.tvDisitance));
        pull(rv, true, 13);
        leaveBeforeReply(QiangdanFra.class, null);
    }

    @Test
    public void grabOrderDetailShowsTheOrderAndGrabs() {
        MainActivity main = main();
        RecyclerView rv = hall(main);
        row(rv, 0).performClick();
        Activity d = next(rv.getContext());
        waitForText(d, "赵先生  13900200001");
        assertEquals("200001", text(d, R.id.tvOrderNo));
        assertEquals("冰箱维修", text(d, R.id.tvTitle));
        assertEquals("¥70", text(d, R.id.tvPrice));
        assertEquals("双门冰箱", text(d, R.id.tvErji));
        assertEquals("检测费70元，加氟另计", text(d, R.id.tvJiageshuoming));
        Bundle b = new Bundle();
        b.putString("orderId", "200002");
        Activity other = open(QiangdanOrderDetailFra.class, b);
        waitFor("order 200002", () -> text(other, R.id.tvTitle).equals("热水器维修"));
        assertEquals("电热水器", text(other, R.id.tvErji));
        assertEquals("检测费60元，配件另计", text(other, R.id.tvJiageshuoming));
        click(d, R.id.tvQiangdan);
        confirm("确定抢单？");
        waitFor("detail closed", d::isFinishing);
        orders(main, "1", 4);
    }

    @Test
    public void grabRefusedWhenTakenAndHallNeedsLogin() {
        MainActivity main = main();
        // Both halls list the same first order. Once the first hall grabs it, the second hall's
        // grab gets the taken-order toast and that hall stays open.
        RecyclerView first = hall(main), second = hall(main);
        row(first, 0).findViewById(R.id.tvQiangdan).performClick();
        confirm("确定抢单？");
        waitFor("first hall closed", ((Activity) first.getContext())::isFinishing);
        row(second, 0).findViewById(R.id.tvQiangdan).performClick();
        confirm("确定抢单？");
        waitFor("refusal", () -> "该订单已被抢".equals(toast()));
        assertFalse(((Activity) second.getContext()).isFinishing());
        // When logged out, the hall entry shows the login toast and starts LoginFra instead.
        login("");
        click(main, R.id.llQiandan);
        assertEquals("请先登录", toast());
        assertEquals(LoginFra.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra(NaviActivity.EXTRA_FRAGMENT));
    }

    @Test
    public void ordersTabListsEachStateAcceptsAndDeletes() {
        MainActivity main = main();
        // The empty state is the all-orders page, index 0.
        RecyclerView all = orders(main, "", 10);
        refusedPull(all, true, 13);
        row(all, 0).performClick();
        Activity d = next(main);
        waitFor("detail of the row", () -> text(d, R.id.tvOrderNo).equals("100001"));
        String[] labels = {"待接单", "待上门", "服务中", "已完成", "已取消"};
        // Expected row counts for states 1 to 5, indexed by state minus one, with the matching
        // labels above.
        int[] counts = {3, 2, 2, 2, 2};
        for (int s = 1; s <= 5; s++) {
            RecyclerView rv = orders(main, String.valueOf(s), counts[s - 1]);
            for (int i = 0; i < counts[s - 1]; i++) assertEquals(labels[s - 1], text(row(rv, i), R.id.tvState));
        }
        RecyclerView waiting = orders(main, "1", 3);
        assertEquals("接单", text(row(waiting, 0), R.id.tvJiedan));
        row(waiting, 0).findViewById(R.id.tvJiedan).performClick();
        confirm("确定接单？");
        // Accepting removes the row from state 1 (3 rows to 2), and refreshing state 2 below shows
        // it there (2 rows to 3).
        waitFor("accepted", () -> waiting.getAdapter().getItemCount() == 2);
        RecyclerView visits = orders(main, "2", 2);
        pull(visits, false, 3);
        assertEquals("待上门", text(row(visits, 0), R.id.tvState));
        for (String s : new String[]{"4", "5"}) {
            RecyclerView rv = orders(main, s, 2);
            // In states 4 and 5 the row button reads delete, and deleting drops each list from 2
            // rows to 1.
            assertEquals("删除", text(row(rv, 0), R.id.tvJiedan));
            row(rv, 0).findViewById(R.id.tvJiedan).performClick();
            confirm("确定删除？");
            waitFor("deleted", () -> rv.getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void orderDetailAcceptArriveFeeCancelDelete() {
        login("1");
        Activity a = detail("100003", false);
        // Before accepting, only the button bar and the small cancel are visible; the fee button
        // and the large cancel are hidden.
        assertTrue(shown(a, R.id.llButton) && shown(a, R.id.tvQuxiao) && !shown(a, R.id.tvFeiyong) && !shown(a, R.id.tvBigQuXiao));
        assertEquals("接单", text(a, R.id.tvYidaoda));
        click(a, R.id.tvYidaoda);
        confirm("确定接单？");
        // One button, tvYidaoda, advances the order: it reads accept, then arrived after
        // confirming, and after arrival it hides while the fee button appears.
        waitFor("accepted", () -> text(a, R.id.tvYidaoda).equals("已到达") && shown(a, R.id.llJiedanTime));
        click(a, R.id.tvYidaoda);
        confirm("确定已到达？");
        waitFor("arrived", () -> shown(a, R.id.tvFeiyong) && !shown(a, R.id.tvYidaoda));
        click(a, R.id.tvFeiyong);
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        // Submitting the fee popup empty is refused with a toast; with 30 entered, the total
        // becomes 60 + 30 = ¥90.00 and a QR image is set.
        p.getContentView().findViewById(R.id.tvSubmit).performClick();
        assertEquals("请填写补充费用", toast());
        ((EditText) p.getContentView().findViewById(R.id.etMoeny)).setText("30");
        p.getContentView().findViewById(R.id.tvSubmit).performClick();
        waitFor("QR", () -> shown(a, R.id.ll_qrcode) && text(a, R.id.tvAllPrice).equals("¥90.00"));
        assertNotNull(((ImageView) a.findViewById(R.id.iv_qrcode)).getDrawable());
        assertEquals("¥60 + ¥30.00", text(a, R.id.tvPrice));
        click(a, R.id.tvQuxiao);
        confirm("确定取消订单？");
        waitFor("cancelled", () -> shown(a, R.id.llOrderMessage));
        assertEquals("师傅", text(a, R.id.tvQuxiaofang));
        // The cancel time must start with today's date in yyyy-MM-dd, taken from the clock at the
        // moment this check runs.
        assertTrue(text(a, R.id.tvQuxiaoTime).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertFalse(shown(a, R.id.llButton));
        click(a, R.id.tvCopy);
        assertEquals("100003", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // The call permission is granted first, so the tap starts a tel: intent for 13900100003.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.llCall);
        assertEquals("tel:13900100003", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("删除订单", text(a, R.id.tvBigQuXiao));
        // After cancelling, the large button reads delete, and confirming it closes the detail.
        click(a, R.id.tvBigQuXiao);
        confirm("确定删除订单？");
        waitFor("closed", a::isFinishing);
        Bundle b = new Bundle();
        b.putString("orderId", "100004");
        leaveBeforeReply(OrderDetailFra.class, b);
    }

    @Test
    public void orderDetailButtonsPerStatusAndUserInfoAfter72Hours() {
        login("1");
        // Buttons differ by status: 100001 shows the state image and only the large cancel, while
        // 100009 shows only the small cancel.
        Activity unpaid = detail("100001", false);
        assertTrue(shown(unpaid, R.id.imState) && !shown(unpaid, R.id.llButton));
        assertEquals("取消订单", text(unpaid, R.id.tvBigQuXiao));
        Activity feePaid = detail("100009", false);
        assertTrue(shown(feePaid, R.id.tvQuxiao) && !shown(feePaid, R.id.tvFeiyong) && !shown(feePaid, R.id.tvYidaoda));
        Activity done = detail("100011", false);
        assertEquals("删除订单", text(done, R.id.tvBigQuXiao));
        assertTrue(shown(done, R.id.llUserInfo) && !shown(done, R.id.llOrderMessage));
        // Opened as from a message (hideInfo true), 100011 and 100013 hide the user info, while
        // 100010 and the cancelled 100012 show it.
        assertFalse(shown(detail("100011", true), R.id.llUserInfo));
        assertTrue(shown(detail("100010", true), R.id.llUserInfo));
        assertFalse(shown(detail("100013", true), R.id.llUserInfo));
        Activity cancelled = detail("100012", true);
        assertTrue(shown(cancelled, R.id.llUserInfo));
        assertEquals("平台", text(cancelled, R.id.tvQuxiaofang));
    }

    @Test
    public void navigationWithoutMapAppShowsToastAndMarket() {
        login("1");
        Activity a = detail("100006", false);
        click(a, R.id.llDaohang);
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        assertTrue(p.isShowing());
        // The first popup option, with no matching app installed, shows a toast, opens the market
        // page for that package and closes the popup.
        p.getContentView().findViewById(R.id.tv1).performClick();
        assertEquals("您尚未安装高德地图", toast());
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=com.autonavi.minimap", market.getDataString());
        assertFalse(p.isShowing());

        // With Tencent Maps installed, its route goes to the order's coordinates (39.9150, 116.4000),
        // latitude first.
        PackageInfo tencent = new PackageInfo();
        tencent.packageName = "com.tencent.map";
        shadowOf(app.getPackageManager()).installPackage(tencent);
        click(a, R.id.llDaohang);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv3).performClick();
        String route = shadowOf(a).getNextStartedActivity().getDataString();
        // The route holds the order's latitude and then its longitude, written as 39.915 and 116.4
        // with the trailing zeros dropped.
        assertTrue(route, route.contains("&tocoord=39.915,116.4&"));
    }
}
