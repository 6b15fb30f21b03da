/*
 * Drives MainActivity's Home tab under Robolectric against the stub backend from JobTestBase. It
 * checks the summary figures, the shop-card gate, the door-fee popup and the map markers. Each
 * test logs in as a fixture account, builds the activity and waits for the server's replies before
 * reading views. Server state changed through post or settleIn carries into later screens of the
 * same test.
 */
package com.dorrivik.jz;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.fragment.fra.ShopFra;
import com.dorrivik.jz.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-6: the Home tab's summary, door fee and map. */
public class HomeJobTest extends JobTestBase {

    /** MainActivity on the Home tab for the account, once storeDetail has filled the figures (amounts come as "x.xx"). */
    private MainActivity home(String uid) {
        // The uid is stored before the activity is built, so its first requests go out for this
        // account.
        login(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("storeDetail", () -> text(main, R.id.tvShouru).contains("."));
        return main;
    }

    private String shopCardDialog(MainActivity main) {
        // When the gate refuses, the shop icon opens a dialog instead of the shop screen, and this
        // returns the dialog's message.
        click(main, R.id.riShopIcon);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMsg)).getText().toString();
    }

    /** Puts the account under review for the settle-in type, through the server's own endpoints. */
    private void settleIn(String uid, String phone, String type) throws Exception {
        // An SMS is requested first so the server holds a code for the phone, which settleIn must
        // send back.
        post("sendSms", "{\"phone\":\"" + phone + "\"}");
        post("settleIn", "{\"uid\":\"" + uid + "\",\"type\":\"" + type + "\",\"name\":\"王五\",\"phone\":\"" + phone
                + "\",\"provinceCityDistrict\":\"北京市\",\"categoryName\":\"保洁\",\"zmImage\":\"a.png\",\"bmImage\":\"b.png\","
                + "\"businessPermits\":\"c.png\",\"code\":\"" + server.smsCode(phone) + "\"}");
    }

    @Test
    public void summaryFromStoreDetailCopyMoveCodeAndOpenShop() {
        // Pinned so the time-based figures come out as expected, and restored in finally so later
        // tests keep the JVM's own zone.
        TimeZone tz = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            MainActivity main = home("1");
            assertEquals("13", text(main, R.id.tvChengdan));
            assertEquals("1437.50", text(main, R.id.tvShouru));
            assertEquals("02:15", text(main, R.id.tvShichang));
            assertEquals("30", text(main, R.id.tvFeiyong));
            assertEquals("移动代码：MV0037", text(main, R.id.tvYidong));
            assertEquals("张师傅家电维修", text(main, R.id.tvShopName));
            assertEquals("北京市 北京市 东城区", text(main, R.id.tvShopSite));
            assertEquals("专业上门维修，十年经验", text(main, R.id.tvRemark));
            assertTrue(main.findViewById(R.id.viNewMessage).isShown());
            // One second of fake time lets the layout settle before the widths are compared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View title = ((ViewGroup) main.findViewById(R.id.llTool)).getChildAt(0), message = main.findViewById(R.id.rlMessage);
            assertTrue("title squeezed by the unread dot", title.getWidth() > message.getWidth());

            // Clicking the mobile code copies the whole label, prefix included.
            click(main, R.id.tvYidong);
            assertEquals("复制成功", toast());
            assertEquals("移动代码：MV0037", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

            click(main, R.id.riShopIcon);
            // For an account that passes the gate, the same icon starts a new activity that hosts
            // ShopFra.
            assertEquals(ShopFra.class, LoginJobTest.fragment(next(main)).getClass());
        } finally {
            TimeZone.setDefault(tz);
        }
    }

    @Test
    public void shopCardGatePerTypeAndReviewState() throws Exception {
        // Accounts 3 and 4 get the same refusal message, while account 2 opens the shop.
        assertEquals("暂未入驻!", shopCardDialog(home("3")));
        assertEquals("暂未入驻!", shopCardDialog(home("4")));
        MainActivity company = home("2");
        click(company, R.id.riShopIcon);
        assertEquals(ShopFra.class, LoginJobTest.fragment(next(company)).getClass());

        // After settling in, the message follows the type: "0" gives the personal review text and
        // "1" the shop one. This holds even for account 1, which the first test let into the shop.
        settleIn("3", "13800000003", "0");
        assertEquals("个人入驻审核中!", shopCardDialog(home("3")));
        settleIn("1", "13800000001", "1");
        assertEquals("商铺入驻审核中!", shopCardDialog(home("1")));
    }

    @Test
    public void doorFeeSavedAndShownAfterReloadEmptyRefused() {
        MainActivity main = home("1");
        click(main, R.id.llFeiyong);
        // The fee popup is a separate window, so it is taken as the last window view rather than
        // looked up in the activity.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View pop = windows.get(windows.size() - 1);
        EditText fee = pop.findViewById(R.id.etFeiyong);
        // Prefilled with the current fee that storeDetail loaded.
        assertEquals("30", fee.getText().toString());
        fee.setText("");
        pop.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入上门费用", toast());
        assertTrue(pop.isAttachedToWindow());

        fee.setText("45");
        pop.findViewById(R.id.tvConfirm).performClick();
        // The test waits for the value on screen, since saving reloads the figures over the
        // network.
        waitFor("fee reloaded", () -> "45".equals(text(main, R.id.tvFeiyong)));
        assertEquals("保存成功", toast());
        // A freshly built activity also shows 45, so the fee was stored on the server and not only
        // shown.
        assertEquals("45", text(home("1"), R.id.tvFeiyong));
    }

    /**
     * Key for a marker position: latitude and longitude joined, so the same doubles always give
     * the same key.
     */
    private static String at(LatLng p) {
        return p.latitude + "," + p.longitude;
    }

    private Bitmap icon(int mipmap) {
        // Renders the marker layout with the given icon into a bitmap for pixel comparison with a
        // shown marker's icon.
        View v = LayoutInflater.from(app).inflate(R.layout.item_marker, null);
        ((ImageView) v.findViewById(R.id.imMaker)).setImageResource(mipmap);
        return BitmapDescriptorFactory.fromView(v).getBitmap();
    }

    @Test
    public void locationFixShowsNearbyOnDutyMastersAndIsKept() {
        // The permission is granted and a GPS fix simulated before the activity starts, so its
        // first locate gets this fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9101);
        fix.setLongitude(116.4039);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        MapView map = main.findViewById(R.id.mapView);
        // Four markers are expected. The count is a lower bound, so the wait ends once they are
        // in.
        waitFor("markers", () -> map.getChildCount() >= 4);
        waitHttp();
        assertEquals("39.9101", SharePrefUtil.getString(app, "lat", ""));
        assertEquals("116.4039", SharePrefUtil.getString(app, "lng", ""));

        // on duty within reach: uid 1 personal busy, 2 company idle, 5 personal idle, 7 company busy (not 6 off duty, 8 Shanghai)
        Map<String, Integer> want = new HashMap<>();
        want.put(at(new LatLng(39.9125, 116.4078)), R.mipmap.grenshifu_gongzuozhong);
        want.put(at(new LatLng(39.9302, 116.4361)), R.mipmap.qiyeshifu);
        want.put(at(new LatLng(39.8987, 116.3912)), R.mipmap.gerenshifu);
        want.put(at(new LatLng(39.9055, 116.4290)), R.mipmap.qiyeshifu_gongzuozhong);
        assertMarkers(map, want);

        // the next fix (30 s on) replaces the markers: a master gone off duty no longer shows
        post("updateWorkStatus", "{\"uid\":\"2\",\"workStatus\":\"1\"}");
        want.remove(at(new LatLng(39.9302, 116.4361)));
        // Thirty seconds of fake time bring the next locate, whose marker reload drops account 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitHttp();
        assertMarkers(map, want);

        // paused, the tab stops locating; resumed, it locates again
        c.pause();
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(39.92);
        moved.setLongitude(116.41);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(moved);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitHttp();
        assertEquals("39.9101", SharePrefUtil.getString(app, "lat", ""));
        c.resume();
        waitFor("located again", () -> "39.92".equals(SharePrefUtil.getString(app, "lat", "")));
        waitHttp();
    }

    /** The map holds one marker for each wanted position, with its icon, and no other. */
    private void assertMarkers(MapView map, Map<String, Integer> want) {
        // seen catches a second marker at the same position, and the final equality catches a
        // wanted marker that is missing.
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            // Each child view of the map carries its Marker as its tag.
            Marker m = (Marker) map.getChildAt(i).getTag();
            String p = at(m.getOptions().getPosition());
            assertTrue("unexpected marker " + p, want.containsKey(p));
            // Icons are compared pixel by pixel with sameAs, since each rendering makes a new
            // Bitmap.
            assertTrue("icon of " + p, m.getOptions().getIcon().getBitmap().sameAs(icon(want.get(p))));
            assertTrue("second marker at " + p, seen.add(p));
        }
        assertEquals(want.keySet(), seen);
    }
}
