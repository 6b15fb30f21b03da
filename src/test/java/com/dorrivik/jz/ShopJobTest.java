/*
 * Tests the shop centre, store info, precautions, services list and evaluations screens for uid 1,
 * all under a 2000dp-high screen configuration. Screens are opened directly with open or reached
 * by tapping rows. Results are checked on screen and, for saved values, through storeDetail on the
 * test server. icon reads which drawable resource an ImageView was built from, so the duty switch
 * can be checked by its images. pick waits for a dialog option to appear by its text before
 * tapping it.
 */
package com.dorrivik.jz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.ui.fragment.fra.FuwuFra;
import com.dorrivik.jz.ui.fragment.fra.PingjiaFra;
import com.dorrivik.jz.ui.fragment.fra.ShopFra;
import com.dorrivik.jz.ui.fragment.fra.ShopMessageFra;
import com.dorrivik.jz.ui.fragment.fra.YipingjiaFra;
import com.dorrivik.jz.ui.fragment.fra.ZhuyiFra;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import static com.dorrivik.jz.WalletJobTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-19: shop centre, my services, evaluations. */
@Config(qualifiers = "h2000dp")
public class ShopJobTest extends JobTestBase {

    /**
     * Returns the resource id that the ImageView's drawable was created from, so icons are
     * compared by resource rather than by pixels.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Reads workStatus from a fresh storeDetail request for uid 1.
     */
    private static String work() throws IOException {
        return post("storeDetail", "{\"uid\":\"1\"}").get("workStatus").getAsString();
    }

    /** Taps the option showing the text in the latest dialog once it is there. */
    private void pick(String option) {
        // Polls until the option's text appears in the latest dialog, since it may be filled only
        // after a reply.
        waitFor(option, () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option).performClick();
        // Idling after the click lets the choice be handled before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shopCentreShowsDetailsSwitchesDutyAndSavesFee() throws IOException {
        login("1");
        Activity s = open(ShopFra.class, null);
        // The fee reading 30 marks the details as loaded.
        waitFor("details", () -> text(s, R.id.tvFeiyong).equals("30"));
        assertEquals("店铺ID:JZ00001", text(s, R.id.tvStoreId));
        assertEquals("MV0037", text(s, R.id.tvYidong));
        assertEquals(R.drawable.shangban, icon(s, R.id.ckShangban));
        // Going off duty swaps the two images, so ckShangban shows xiaban and ckXiaban shows
        // shangban, and stores workStatus 1; going back on duty stores 0.
        click(s, R.id.ckXiaban);
        waitFor("off duty", () -> icon(s, R.id.ckShangban) == R.drawable.xiaban);
        assertEquals(R.drawable.shangban, icon(s, R.id.ckXiaban));
        assertEquals("1", work());
        click(s, R.id.ckShangban);
        waitFor("on duty", () -> icon(s, R.id.ckShangban) == R.drawable.shangban);
        assertEquals("0", work());

        click(s, R.id.llShangmen);
        // The fee editor is a PopupWindow, prefilled with the current fee of 30.
        View p = shadowOf(app).getLatestPopupWindow().getContentView();
        EditText fee = p.findViewById(R.id.etFeiyong);
        assertEquals("30", fee.getText().toString());
        // An empty fee is refused with a toast; 45 is then saved and shown.
        fee.setText("");
        p.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入上门费用", toast());
        fee.setText("45");
        p.findViewById(R.id.tvConfirm).performClick();
        waitFor("fee", () -> text(s, R.id.tvFeiyong).equals("45"));
        assertEquals("保存成功", toast());
        leaveBeforeReply(ShopFra.class, null);
    }

    @Test
    public void storeInfoAndPrecautionsAreSavedAndShownAgain() throws IOException {
        login("1");
        Activity s = open(ShopFra.class, null);
        click(s, R.id.llShopMessage);
        Activity m = next(s);
        waitFor("store info", () -> text(m, R.id.etShopName).equals("张师傅家电维修"));
        assertEquals("13800000001", text(m, R.id.etPhone));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(m, R.id.llIcon);
        File png = new File(app.getCacheDir(), "shop.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // The image is returned on the store info screen's pending request, and the upload counts
        // as done once the latest dialog stops showing.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor("upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(m, R.id.llSite);
        pick("上海市浦东新区");
        // Clearing the name shows that the store name is required.
        type(m, R.id.etShopName, "");
        click(m, R.id.tvBaocun);
        assertEquals("请输入店铺名称", toast());
        // v and ids are parallel arrays: each value is typed into the field at the same index, and
        // all four are checked again on a freshly opened screen.
        String[] v = {"张记维修", "4001112222", "13800000009", "二十年老店"};
        int[] ids = {R.id.etShopName, R.id.etKefu, R.id.etPhone, R.id.etJieshao};
        for (int i = 0; i < 4; i++) type(m, ids[i], v[i]);
        click(m, R.id.tvBaocun);
        waitFor("saved", m::isFinishing);
        Activity m2 = open(ShopMessageFra.class, null);
        waitFor("reloaded", () -> text(m2, R.id.etShopName).equals(v[0]));
        for (int i = 1; i < 4; i++) assertEquals(v[i], text(m2, ids[i]));
        assertEquals("上海市浦东新区", text(m2, R.id.tvSite));
        // After saving, the store icon URL must point into /files/upload/.
        assertTrue(post("storeDetail", "{\"uid\":\"1\"}").get("storeIcon").getAsString().contains("/files/upload/"));
        post("sendSms", "{\"phone\":\"13800000001\"}"); // the contact phone left the login phone as it was
        assertEquals("1", post("login", "{\"phone\":\"13800000001\",\"code\":\"" + server.smsCode("13800000001") + "\"}").get("uid").getAsString());

        click(s, R.id.llZhuyi);
        Activity z = next(s);
        // The precautions screen first loads its current text; the edited text must come back on a
        // new ZhuyiFra.
        waitFor("precautions", () -> text(z, R.id.etZhuyi).equals("上门前请电话确认，费用以实际为准"));
        type(z, R.id.etZhuyi, "请提前一小时预约");
        click(z, R.id.tvBaocun);
        waitFor("saved", z::isFinishing);
        Activity z2 = open(ZhuyiFra.class, null);
        waitFor("reloaded", () -> text(z2, R.id.etZhuyi).equals("请提前一小时预约"));
    }

    @Test
    public void servicesPageAndAddACategory() {
        login("1");
        Activity f = open(FuwuFra.class, null);
        RecyclerView rv = f.findViewById(R.id.xRecyclerView);
        // Page 1 holds 10 services; autoLoadMore plus two seconds of looper time then brings page
        // 2, for 12 in total.
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) f.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Advances the main looper clock so that delayed work started by autoLoadMore runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 12);
        // Rows read the service name, four spaces, then ¥ and the price.
        assertTrue(find(rv, "空调维修    ¥80") != null);
        click(f, R.id.tvAdd);
        pick("家具安装");
        waitForText(f, "家具安装    ¥");
        assertEquals("添加成功", toast());
        // Adding the same category a second time is refused with 该服务已添加.
        click(f, R.id.tvAdd);
        pick("家具安装");
        waitFor("refused", () -> "该服务已添加".equals(toast()));
    }

    @Test
    public void evaluationTabsListAndDetailShowsScoreImagesAndAnonymity() {
        login("1");
        Activity p = open(PingjiaFra.class, null);
        View root = p.getWindow().getDecorView();
        waitForText(p, "电视维修");
        assertTrue(find(root, "水电维修") != null);
        waitForText(p, "王先生(用户)");
        // Each case holds a row's name, its comment and the expected score; the anonymity icon
        // must show only for 匿名用户.
        String[][] cases = {{"匿名用户", "师傅很专业，修得很快", "5"}, {"王先生(用户)", "服务态度好，准时上门", "4"}};
        for (String[] c : cases) {
            clickRow(root, c[0]);
            Activity d = next(p);
            waitForText(d, c[1]);
            assertEquals(Float.parseFloat(c[2]), ((RatingBar) d.findViewById(R.id.mr_score)).getRating(), 0f);
            assertEquals(2, ((RecyclerView) d.findViewById(R.id.ryImage)).getAdapter().getItemCount());
            assertEquals(c[0].equals("匿名用户"), d.findViewById(R.id.imNiming).isShown());
        }
        // The tab pages are child fragments of the fragment in naviContainer; YipingjiaFra's list
        // is checked with true and 12, and the others with false and 2.
        Fragment tabs = ((NaviActivity) p).getSupportFragmentManager().findFragmentById(R.id.naviContainer);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            RecyclerView rv = f.getView().findViewById(R.id.xRecyclerView);
            refusedPull(rv, f instanceof YipingjiaFra, f instanceof YipingjiaFra ? 12 : 2);
        }
    }
}
