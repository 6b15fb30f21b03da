/*
 * Drives the profile editing and bank card screens through Robolectric against the test server. It
 * checks both what the screen shows and the stored record that storeDetail returns. The first test
 * edits one field at a time on a single UserFra screen. Each change comes back either through a
 * for-result screen via forResult or from a child screen that finishes, and the test then reopens
 * UserFra to see that every change persisted. The second test keeps a controller for the bank list
 * so it can pause and resume it and wait for the list to change after each add or edit. It ends by
 * checking the result the list hands back when a card is tapped.
 */
package com.dorrivik.jz;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.ui.fragment.fra.BankListFra;
import com.dorrivik.jz.ui.fragment.fra.UserFra;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.dorrivik.jz.MessageMineJobTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 (edit profile, UserFra) and 14 (bank cards, BankListFra). */
public class ProfileJobTest extends JobTestBase {

    /**
     * Posts a new storeDetail request for uid 1 on every call, so waitFor conditions built on it
     * poll the server each time instead of reading a cached copy.
     */
    private static JsonObject store() {
        return post("storeDetail", "{\"uid\":\"1\"}");
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Runs the screen that a started for a result, then hands that result back to a. */
    private void forResult(Activity a, Consumer<Activity> action) {
        // Peeks rather than takes the request, so it stays queued when next(a) runs; its intent is
        // reused below so a gets the result against the same request it made.
        ShadowActivity.IntentForResult req = shadowOf(a).peekNextStartedActivityForResult();
        Activity b = next(a);
        action.accept(b);
        // The child screen must have finished itself, for example by tapping save, or there is no
        // result to hand back and the assertion fails.
        assertTrue(b.isFinishing());
        // Copies b's result code and data onto a's pending request, as the system would deliver
        // them once b closes.
        shadowOf(a).receiveResult(req.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        waitFor("result handled", () -> true);
    }

    /**
     * Reads the bank name label of the row at pos; callers pass 0 for the top row, where a newly
     * added card lands.
     */
    private static String bankName(RecyclerView rv, int pos) {
        return ((TextView) row(rv, pos).findViewById(R.id.tvBankName)).getText().toString();
    }

    /**
     * Builds the next started NaviActivity through a kept controller instead of next(), so the
     * test can call pause().resume() on it later and wait for the list to change.
     */
    private ActivityController<NaviActivity> nextC(Activity from) {
        return Robolectric.buildActivity(NaviActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    @Test
    public void editProfileAvatarNameCardPhonePasswordsAndWechat() throws Exception {
        login("1");
        // The phone is stored locally under the key phone before UserFra opens; the later change
        // goes to 13800000009, and the server record is what gets checked.
        SharePrefUtil.saveString(app, "phone", "13800000001");
        Activity user = open(UserFra.class, null);
        // Waiting on the name text makes sure the user details have loaded before the bank code is
        // read.
        waitForText(user, "张师傅");
        assertEquals("6222020200112233445", text(user, R.id.tvBankCode));

        File png = new File(app.getCacheDir(), "pick.png");
        // Writes a 2000x1000 PNG into the cache to be returned as the picked image.
        ImageIO.write(new BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "png", png);
        // Storage and camera are granted first so that tapping the avatar row leads straight to
        // the ACTION_GET_CONTENT request checked next.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(user, R.id.llIcon);
        ShadowActivity.IntentForResult pick = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The icon counts as saved once the stored icon URL starts with the image host followed by
        // upload/.
        waitFor("avatar saved", () -> store().get("icon").getAsString().startsWith(Url.ImageIP + "upload/"));
        // Exactly one file under cache/luban shows that a single compressed copy was made for this
        // upload.
        File[] compressed = new File(app.getCacheDir(), "luban").listFiles();
        assertEquals(1, compressed.length);
        // Downloads the served icon and compares it byte for byte with the compressed file, so the
        // upload must have sent the compressed output and not the 2000x1000 PNG.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(store().get("icon").getAsString()).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), served);

        click(user, R.id.llName);
        // Typing and saving finishes the name screen, and its result must update tvName before the
        // server record is polled.
        forResult(user, name -> {
            type(name, R.id.etName, "李师傅");
            click(name, R.id.tvSave);
        });
        assertEquals("李师傅", text(user, R.id.tvName));
        waitFor("name saved", () -> store().get("nickName").getAsString().equals("李师傅"));

        click(user, R.id.llBank);
        // Taps the second of the two listed cards; its number must then show on UserFra and reach
        // the store record.
        forResult(user, bank -> {
            RecyclerView rv = bank.findViewById(R.id.xRecyclerView);
            waitFor("cards", () -> rv.getAdapter().getItemCount() == 2);
            row(rv, 1).performClick();
        });
        assertEquals("6217000010001234567", text(user, R.id.tvBankCode));
        waitFor("card saved", () -> store().get("bankCode").getAsString().equals("6217000010001234567"));

        click(user, R.id.llPhone);
        Activity phone = next(user);
        assertEquals("修改手机号", ((NaviActivity) phone).titleTv.getText().toString());
        type(phone, R.id.etPhone, "13800000009");
        click(phone, R.id.tvGetCode);
        // Waits until the test server has issued a code for the new number.
        waitFor("code", () -> server.smsCode("13800000009") != null);
        // Enters a code that cannot match: if the real code is 000000 it types 111111, otherwise
        // it types 000000.
        type(phone, R.id.etCode, "000000".equals(server.smsCode("13800000009")) ? "111111" : "000000");
        click(phone, R.id.tvLogin);
        waitFor("wrong code refused", () -> ShadowToast.showedToast("验证码错误"));
        type(phone, R.id.etCode, server.smsCode("13800000009"));
        click(phone, R.id.tvLogin);
        // With the real code the phone screen finishes, and the server record then holds the new
        // number.
        waitFor("phone changed", phone::isFinishing);
        assertEquals("13800000009", store().get("phone").getAsString());

        // Both password rows share one flow: mismatched entries (abc123 and abc124) are refused
        // with a toast, then matching ones are saved and the screen closes.
        String[] titles = {"修改密码", "提现密码"};
        int[] rows = {R.id.llPassword, R.id.llWithdraw};
        for (int i = 0; i < 2; i++) {
            click(user, rows[i]);
            Activity pw = next(user);
            assertEquals(titles[i], ((NaviActivity) pw).titleTv.getText().toString());
            type(pw, R.id.etPassword, "abc123");
            type(pw, R.id.etPassword2, "abc124");
            click(pw, R.id.tvSave);
            assertEquals("两次输入的密码不一致", toast());
            type(pw, R.id.etPassword2, "abc123");
            click(pw, R.id.tvSave);
            waitFor("password set", pw::isFinishing);
            assertEquals("设置成功", toast());
        }

        // With no WeChat package installed, the first tap only shows a toast; installing a package
        // named com.tencent.mm lets the second tap go on to bind.
        click(user, R.id.llWechat);
        assertEquals("请安装微信客户端", toast());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wx);
        click(user, R.id.llWechat);
        // After binding, UserFra finishes and MainActivity is the next started screen.
        waitFor("wechat bound", user::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());

        // A fresh UserFra must show 微信用户, and the edited name, the chosen card and the withdraw
        // password marked as set must all still be there.
        Activity again = open(UserFra.class, null);
        waitForText(again, "微信用户");
        assertEquals("李师傅", text(again, R.id.tvName));
        assertEquals("6217000010001234567", text(again, R.id.tvBankCode));
        assertEquals("已设置", text(again, R.id.tvWithdraw));
    }

    @Test
    public void bankCardsAddEditDeleteAndReturnOne() {
        login("1");
        Activity user = open(UserFra.class, null);
        click(user, R.id.llBank);
        ActivityController<NaviActivity> c = nextC(user);
        NaviActivity bank = c.get();
        RecyclerView rv = bank.findViewById(R.id.xRecyclerView);
        // The list must hold its two cards before refusedPull runs on it.
        waitFor("cards", () -> rv.getAdapter().getItemCount() == 2);
        refusedPull(rv, false, 2);

        click(bank, R.id.imNaviRight);
        Activity add = next(bank);
        // Saving an empty form is refused, naming the first required field, the holder's name.
        click(add, R.id.tvSave);
        assertEquals("请输入持卡人姓名", toast());
        type(add, R.id.etName, "王五");
        type(add, R.id.etBankName, "中国银行");
        type(add, R.id.etKaihu, "北京分行");
        type(add, R.id.etBankCode, "6216600000000001");
        click(add, R.id.tvSave);
        waitFor("added", add::isFinishing);
        // The test relies on pausing and resuming the list to see the new card; three cards are
        // then expected, with the new one at the top.
        c.pause().resume();
        waitFor("listed", () -> rv.getAdapter().getItemCount() == 3);
        assertEquals("中国银行", bankName(rv, 0));
        // Edit controls stay hidden until a row is long-pressed.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.llEdit).getVisibility());

        row(rv, 0).performLongClick();
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.llEdit).getVisibility());
        // tvBianji opens the edit screen prefilled with the top card's number.
        row(rv, 0).findViewById(R.id.tvBianji).performClick();
        Activity edit = next(bank);
        assertEquals("6216600000000001", text(edit, R.id.etBankCode));
        type(edit, R.id.etBankName, "中国农业银行");
        click(edit, R.id.tvSave);
        waitFor("edited", edit::isFinishing);
        c.pause().resume();
        waitFor("edit shown", () -> bankName(rv, 0).equals("中国农业银行"));
        assertEquals(3, rv.getAdapter().getItemCount());

        // Deleting the middle row of three leaves the edited card first and the construction bank
        // card second.
        row(rv, 1).performLongClick();
        row(rv, 1).findViewById(R.id.tvShanchu).performClick();
        waitFor("deleted", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("中国农业银行", bankName(rv, 0));
        assertEquals("中国建设银行", bankName(rv, 1));

        // Tapping a row returns that card to the caller: the list finishes with result code 222
        // and puts the card's bankCode and id in the result as extras.
        row(rv, 0).performClick();
        assertTrue(bank.isFinishing());
        assertEquals(222, shadowOf(bank).getResultCode());
        Intent back = shadowOf(bank).getResultIntent();
        assertEquals("6216600000000001", back.getStringExtra("bankCode"));
        // The id extra must equal the first card in the server's list, which matches the first row
        // on screen.
        JsonArray cards = post("bankCardList", "{\"uid\":\"1\"}").getAsJsonArray("dataList");
        assertEquals(2, cards.size());
        assertEquals(cards.get(0).getAsJsonObject().get("id").getAsString(), back.getStringExtra("id"));
        // Last, BankListFra is passed to leaveBeforeReply with no arguments.
        leaveBeforeReply(BankListFra.class, null);
    }
}
