/*
 * Tests the personal and shop settle-in forms for three accounts whose server state differs, and
 * shares three helpers with other test classes. pick answers the latest image request with real
 * PNG files. mine logs in and opens MainActivity on its Mine tab with its requests answered, and
 * dialogText reads the message of the latest dialog. fill and submit drive one form: fill enters
 * name, phone, SMS code, site, photos and a tag, and submit taps submit and checks the toast. This
 * lets each test step through the form's validation messages in order.
 */
package com.dorrivik.jz;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;


import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20 (personal settle-in) and 21 (shop settle-in, the upgrade from personal). */
public class SettleInJobTest extends JobTestBase {

    /** Answers the image picker that a started last with n real PNG files. */
    protected static void pick(Activity a, int n) throws IOException {
        // Takes the request rather than peeking, so a second call answers the next request; it
        // must be a GET_CONTENT picker.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        Intent data = new Intent();
        for (int i = 0; i < n; i++) {
            // Each file is a blank 64x48 PNG in the temp folder, deleted when the JVM exits.
            File f = File.createTempFile("pick", ".png");
            f.deleteOnExit();
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
            // The first URI creates the ClipData and later ones are appended, so n files arrive as
            // one multi-item result; with n of 0 the Intent carries no ClipData at all.
            if (i == 0) data.setClipData(ClipData.newRawUri("", Uri.fromFile(f)));
            else data.getClipData().addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
    }

    /** MainActivity on its Mine tab for the account, loaded. */
    protected static ActivityController<MainActivity> mine(JobTestBase t, String uid) {
        t.login(uid);
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // This first wait lets the start-up requests finish before the tab switch.
        t.waitHttp();
        // Tab index 3 is Mine; running pending transactions attaches its fragment at once, so the
        // second waitHttp covers the requests that fragment makes.
        c.get().mTabHost.setCurrentTab(3);
        c.get().getSupportFragmentManager().executePendingTransactions();
        t.waitHttp();
        return c;
    }

    protected static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMsg)).getText().toString();
    }

    private void fill(Activity f, String phone, int... photos) throws IOException {
        ((EditText) f.findViewById(R.id.etName)).setText("王五");
        ((EditText) f.findViewById(R.id.etPhone)).setText(phone);
        click(f, R.id.tvGetCode);
        waitHttp();
        ((EditText) f.findViewById(R.id.etCode)).setText(server.smsCode(phone));
        click(f, R.id.llSite);
        // The site is chosen from the dialog's list by its text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "北京市朝阳区").performClick();
        assertEquals("北京市朝阳区", text(f, R.id.tvSite));
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        // Each photo slot is tapped and answered with one image, and its upload is awaited before
        // the next slot.
        for (int id : photos) {
            click(f, id);
            pick(f, 1);
            waitHttp();
        }
        ((ViewGroup) f.findViewById(R.id.tag)).getChildAt(0).performClick();
    }

    private void submit(Activity f, String note) {
        click(f, R.id.tvTijiao);
        waitHttp();
        assertEquals(note, toast());
    }

    @Test
    public void personalSettleInGoesUnderReview() throws IOException {
        ActivityController<MainActivity> c = mine(this, "3");
        click(c.get(), R.id.imGerenRuzhu);
        Activity f = next(c.get());
        assertEquals("个人入驻", ((NaviActivity) f).titleTv.getText().toString());
        // With nothing filled in, the first refusal asks for the name; after fill, agreeing to the
        // user terms is the last thing left.
        submit(f, "请输入姓名");
        fill(f, "13900000003", R.id.imZheng, R.id.imFan);
        submit(f, "请阅读并同意用户协议");
        ((CheckBox) f.findViewById(R.id.ckXieyi)).setChecked(true);
        submit(f, "提交成功，请等待审核");
        assertTrue(f.isFinishing());

        // Pausing and resuming MainActivity reloads the account, and the shop row then reports the
        // personal application as under review.
        c.pause().resume();
        waitHttp();
        click(c.get(), R.id.llShop);
        assertEquals("个人入驻审核中!", dialogText());
    }

    @Test
    public void rejectedApplicationReopensWithItsReason() {
        ActivityController<MainActivity> c = mine(this, "4");
        click(c.get(), R.id.imGerenRuzhu);
        Activity f = next(c.get());
        // For uid 4 the form opens with the rejection reason shown and the earlier name and phone
        // filled in.
        waitForText(f, "身份证照片不清晰，请重新上传");
        assertTrue(f.findViewById(R.id.llRemark).isShown());
        assertEquals("赵六", text(f, R.id.etName));
        assertEquals("13800000004", text(f, R.id.etPhone));
        ((CheckBox) f.findViewById(R.id.ckXieyi)).setChecked(true);
        // No SMS code has been entered, so submit stops at the code.
        submit(f, "请输入验证码");
    }

    @Test
    public void approvedPersonalUpgradesToShopWithLicence() throws IOException {
        ActivityController<MainActivity> c = mine(this, "1");
        click(c.get(), R.id.imShopRuzhu);
        // For uid 1 the shop button first asks to confirm the upgrade from personal.
        assertEquals("您要从个人升级到商铺吗？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        Activity f = next(c.get());
        assertEquals("商铺入驻", ((NaviActivity) f).titleTv.getText().toString());
        // The shop form adds a licence image slot that fill does not touch, so submitting is
        // refused until a licence is picked.
        assertTrue(f.findViewById(R.id.imQiye).isShown());
        fill(f, "13900000001", R.id.imZheng, R.id.imFan);
        ((CheckBox) f.findViewById(R.id.ckXieyi)).setChecked(true);
        submit(f, "请上传营业执照");
        click(f, R.id.imQiye);
        pick(f, 1);
        waitHttp();
        submit(f, "提交成功，请等待审核");

        c.pause().resume();
        waitHttp();
        click(c.get(), R.id.llShop);
        assertEquals("商铺入驻审核中!", dialogText());
    }
}
