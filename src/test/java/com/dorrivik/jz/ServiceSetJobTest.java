/*
 * Tests the service centre, feedback and settings screens. Each test reaches a screen from the
 * Mine tab or SetFra, taps rows, and checks titles, started intents, toasts and what the test
 * server holds afterwards. web checks that a row opens a NaviActivity whose WebView loaded
 * Url.WebIP plus a page number. confirm taps the right button of the latest dialog and drains the
 * main looper, and content reads the top row of a list. In the feedback test the list is pulled to
 * refresh after each detail or add screen closes, so the top row reflects the latest change.
 */
package com.dorrivik.jz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.ui.fragment.fra.BanbenFra;
import com.dorrivik.jz.ui.fragment.fra.SetFra;
import com.dorrivik.jz.ui.fragment.login.LoginFra;
import com.dorrivik.jz.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.dorrivik.jz.MessageMineJobTest.row;
import static com.dorrivik.jz.SettleInJobTest.dialogText;
import static com.dorrivik.jz.SettleInJobTest.mine;
import static com.dorrivik.jz.SettleInJobTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22 (service centre), 23 (feedback) and 24 (settings). */
public class ServiceSetJobTest extends JobTestBase {

    /**
     * Title text of a NaviActivity screen; the cast fails if a is any other activity type.
     */
    private static String title(Activity a) {
        return ((NaviActivity) a).titleTv.getText().toString();
    }

    /**
     * Taps row and expects the opened screen to carry title, with its WebView's last loaded URL
     * equal to Url.WebIP followed by page, for example 4 for common questions.
     */
    private void web(Activity from, int row, String title, String page) {
        click(from, row);
        Activity w = next(from);
        assertEquals(title, title(w));
        assertEquals(Url.WebIP + page, shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        // Idling the main looper runs whatever the button posted, so callers can assert on toasts
        // or started intents straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String content(RecyclerView rv) {
        return ((TextView) row(rv, 0).findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void serviceCentreCallsFeedbackAndPages() {
        ActivityController<MainActivity> c = mine(this, "1");
        click(c.get(), R.id.llFuwuZhongxin);
        Activity s = next(c.get());
        assertEquals("服务中心", title(s));
        waitHttp();
        // CALL_PHONE is granted just before the call row is tapped, so the tap starts ACTION_CALL
        // directly with the service number.
        shadowOf(app).grantPermissions(CALL_PHONE);
        click(s, R.id.llCall);
        Intent call = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
        // The customer service row opens the feedback form, titled 发布反馈.
        click(s, R.id.llKefu);
        assertEquals("发布反馈", title(next(s)));
        web(s, R.id.llChangjian, "常见问题", "4");
        web(s, R.id.llQita, "其他问题", "5");
    }

    @Test
    public void feedbackListDetailDeleteAndNew() throws IOException {
        login("1");
        Activity set = open(SetFra.class, null);
        click(set, R.id.llYijian);
        Activity list = next(set);
        RecyclerView rv = list.findViewById(R.id.xRecyclerView);
        // The first page holds 10 items; refusedPull is then checked with true and 12.
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 10);
        refusedPull(rv, true, 12);

        row(rv, 0).performClick();
        Activity d = next(list);
        waitForText(d, "感谢反馈，已修复");
        assertEquals("地图定位不准（1）", text(d, R.id.tvFankui));
        RecyclerView images = d.findViewById(R.id.ryImage);
        assertEquals(2, images.getAdapter().getItemCount());
        // Tapping the second thumbnail opens a preview dialog whose ViewPager holds both images
        // and starts on index 1, the one tapped.
        row(images, 1).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The pager is taken as the first child of the dialog's content view.
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Delete asks for confirmation; the toast shows and the detail screen finishes only after
        // confirm and the HTTP reply.
        click(d, R.id.tvShanchu);
        assertEquals("确定删除？", dialogText());
        confirm();
        waitHttp();
        assertEquals("删除成功", toast());
        assertTrue(d.isFinishing());
        // Pulling to refresh reloads page 1; with the first item gone, 提现到账慢（2） moves to the top
        // and the count stays 10.
        pull(rv, false, 10);
        assertEquals("提现到账慢（2）", content(rv));

        click(list, R.id.imAdd);
        Activity add = next(list);
        waitHttp();
        // Validation order: the feedback type is checked before the text.
        click(add, R.id.tvTijiao);
        assertEquals("请选择反馈类型", toast());
        click(add, R.id.llFankui);
        // Picks 体验问题 from the type dialog by its visible text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "体验问题").performClick();
        click(add, R.id.tvTijiao);
        assertEquals("请留下您的宝贵意见", toast());
        ((EditText) add.findViewById(R.id.etFankui)).setText("抢单页面卡顿");
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        RecyclerView pics = add.findViewById(R.id.ryImage);
        File luban = new File(app.getCacheDir(), "luban");
        assertTrue(luban.createNewFile()); // no room for the compressed images: the upload is refused
        row(pics, 0).findViewById(R.id.imImage).performClick();
        // One image is picked while cache/luban is a plain file; the tile count afterwards shows
        // it was not added.
        pick(add, 1);
        waitHttp();
        assertEquals(1, pics.getAdapter().getItemCount()); // the "+" tile is back
        // Removing that file lets the next pick of two images go through: two image tiles plus the
        // + tile make 3.
        assertTrue(luban.delete());
        row(pics, 0).findViewById(R.id.imImage).performClick();
        pick(add, 2);
        waitHttp();
        assertEquals(3, pics.getAdapter().getItemCount());
        // After submitting, the refreshed list must show the new text as its top row, and that
        // row's detail shows the chosen type and both uploaded images.
        click(add, R.id.tvTijiao);
        waitHttp();
        assertEquals("提交成功", toast());
        assertTrue(add.isFinishing());
        pull(rv, false, 10);
        assertEquals("抢单页面卡顿", content(rv));
        row(rv, 0).performClick();
        Activity mine = next(list);
        waitForText(mine, "抢单页面卡顿");
        assertEquals("体验问题", text(mine, R.id.tvLeixing));
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.ryImage)).getAdapter().getItemCount());
    }

    @Test
    public void settingsVersionPagesCacheRateAndLogout() throws IOException {
        ActivityController<MainActivity> c = mine(this, "1");
        click(c.get(), R.id.llSet);
        Activity set = next(c.get());

        click(set, R.id.llBanben);
        Activity v = next(set);
        waitHttp();
        // The installed version reads V1.0, the server offers V2.0, and viView is shown.
        assertEquals("V1.0", text(v, R.id.tvVersonCode));
        assertEquals("V2.0", text(v, R.id.tvVersonCodeService));
        assertTrue(v.findViewById(R.id.viView).isShown());
        click(v, R.id.llGengxin);
        // The update prompt is found among the window manager's views, not among dialogs, and the
        // last view added is taken as the popup.
        ShadowWindowManagerImpl wm = Shadow.extract(v.getWindowManager());
        View popup = wm.getViews().get(wm.getViews().size() - 1);
        popup.findViewById(R.id.tv_agree).performClick();
        // Agreeing starts a download shown by a ProgressDialog; the test waits until it closes,
        // then expects progress 100 and a non-empty app-update.apk in the downloads folder.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        File apk = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "app-update.apk");
        waitFor("download", () -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        assertTrue(apk.length() > 0);
        beforeReply(() -> click(open(BanbenFra.class, null), R.id.llGengxin));

        web(set, R.id.llGuanyuwomen, "关于我们", "1");
        web(set, R.id.llYinsi, "隐私政策", "2");
        web(set, R.id.llYonghu, "用户协议", "3");

        // A file inside a subfolder of the cache shows that clearing removes subfolders too: the
        // cache directory must end up with no entries.
        File cached = new File(app.getCacheDir(), "old/a.tmp");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(set, R.id.llQingchuhuancun);
        confirm();
        assertEquals("清空缓存成功！", toast());
        assertEquals(0, app.getCacheDir().list().length);

        click(set, R.id.llHaoping);
        // The rating row asks for confirmation before the market intent is started.
        confirm();
        Intent market = shadowOf(set).getNextStartedActivity();
        assertEquals("market://details?id=com.tencent.mobileqq", market.getDataString());

        // Runs the same checks for both logout buttons; the second button needs a fresh login and
        // settings screen because the first finished both the settings screen and MainActivity.
        for (int id : new int[]{R.id.tvLogout, R.id.tvZhuxiao}) {
            if (id == R.id.tvZhuxiao) {
                c = mine(this, "1");
                click(c.get(), R.id.llSet);
                set = next(c.get());
            }
            click(set, id);
            confirm();
            waitHttp();
            // Either button must leave uid reading as an empty string; the default x would come
            // back only if the key were gone.
            assertEquals("", SharePrefUtil.getString(app, "uid", "x"));
            Intent login = shadowOf(set).getNextStartedActivity();
            // The next screen is a NaviActivity whose fragment extra names LoginFra.
            assertEquals(LoginFra.class.getName(), login.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
            assertTrue(set.isFinishing());
            assertTrue(c.get().isFinishing());
            // The store record for uid 1 must report result 0 after the first button and 1 after
            // the second.
            assertEquals(id == R.id.tvLogout ? "0" : "1", post("storeDetail", "{\"uid\":\"1\"}").get("result").getAsString());
        }
    }
}
