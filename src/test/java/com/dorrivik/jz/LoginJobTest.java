/*
 * Drives phone-and-SMS login and the bind-phone login under Robolectric, starting each case from
 * the Mine tab of a logged-out MainActivity. loginFromMine yields the NaviActivity that hosts
 * LoginFra. getCode must run before submitAndSeeHome, because the code it returns is the one the
 * test server recorded for that phone. Success is judged by the uid saved in SharePrefUtil, by
 * AppConsts.userId, by the login screen finishing and by MainActivity showing the account's move
 * code.
 */
package com.dorrivik.jz;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;

import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.ui.fragment.fra.ChangePhoneFra;
import com.dorrivik.jz.ui.fragment.login.LoginFra;
import com.dorrivik.jz.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: phone + SMS login, WeChat login with a bound phone. */
public class LoginJobTest extends JobTestBase {

    /** LoginFra as the Mine tab opens it for a logged-out user. */
    private Activity loginFromMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 selects the Mine tab; idling the main looper lets the switch settle before the
        // user row is tapped.
        main.mTabHost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.llUser);
        assertEquals("请先登录", toast());
        Activity login = next(main);
        assertEquals(LoginFra.class, fragment(login).getClass());
        return login;
    }

    /**
     * The cast means this only works on screens that host their fragment in naviContainer; callers
     * compare the fragment's class to see which screen opened.
     */
    protected static Object fragment(Activity a) {
        return ((NaviActivity) a).getSupportFragmentManager().findFragmentById(R.id.naviContainer);
    }

    /** Types the phone, asks for a code and returns it as the server sent it. */
    private String getCode(Activity a, String phone) {
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        click(a, R.id.tvGetCode);
        // Waiting for the success toast ensures the code has reached the test server before
        // smsCode reads it back.
        waitFor("code sent", () -> "验证码已发送，请注意查收".equals(toast()));
        return server.smsCode(phone);
    }

    /** Enters the code, submits, and follows MainActivity up to the account's home figures. */
    private void submitAndSeeHome(Activity a, String code, String uid, String moveCode) {
        ((EditText) a.findViewById(R.id.etCode)).setText(code);
        click(a, R.id.tvLogin);
        // The saved uid is the first sign that the login reply was handled; the checks after it
        // rely on that.
        waitFor("uid saved", () -> uid.equals(SharePrefUtil.getString(app, "uid", "")));
        assertEquals(uid, AppConsts.userId);
        assertTrue(a.isFinishing());
        Activity main = next(a);
        assertTrue(main instanceof MainActivity);
        waitForText(main, "移动代码：" + moveCode);
    }

    @Test
    public void phoneLoginFromMineWithSmsCode() {
        Activity login = loginFromMine();
        String code = getCode(login, "13800000001");
        assertEquals(6, code.length());
        assertFalse(login.findViewById(R.id.tvGetCode).isEnabled());
        assertEquals("60s", text(login, R.id.tvGetCode));
        // Advancing the main looper by 3 seconds moves the countdown from 60s to 57s, one step per
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("57s", text(login, R.id.tvGetCode));
        submitAndSeeHome(login, code, "1", "MV0037");
        assertEquals("13800000001", SharePrefUtil.getString(app, "phone", ""));
    }

    @Test
    public void loginRefusesMalformedPhoneMissingAndWrongCode() {
        Activity login = loginFromMine();
        ((EditText) login.findViewById(R.id.etPhone)).setText("1380000001");
        // A 10-digit number fails the local format check: a toast shows, the server records no
        // code for it, and the button keeps its label with no countdown.
        click(login, R.id.tvGetCode);
        assertEquals("输入的手机号格式不正确", toast());
        assertNull(server.smsCode("1380000001"));
        assertEquals("获取验证码", text(login, R.id.tvGetCode));

        String code = getCode(login, "13800000002");
        click(login, R.id.tvLogin);
        assertEquals("请输入验证码", toast());
        ((EditText) login.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed above differs from the real one by construction (000000, or 111111 when
        // the real code is 000000), so the server refuses it and no uid is saved.
        click(login, R.id.tvLogin);
        waitFor("server's note", () -> "验证码错误".equals(toast()));
        assertEquals("", SharePrefUtil.getString(app, "uid", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatLoginNeedsTheAppThenBindsAPhone() {
        Activity login = loginFromMine();
        // With no package named com.tencent.mm installed, the tap shows a toast and starts
        // nothing; once it is installed in the shadow package manager, the same tap opens the
        // bind-phone screen.
        click(login, R.id.tvWechat);
        assertEquals("请安装微信客户端", toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wx);
        click(login, R.id.tvWechat);
        Activity bind = next(login);
        assertEquals(ChangePhoneFra.class, fragment(bind).getClass());
        assertEquals("绑定手机号", ((NaviActivity) bind).titleTv.getText().toString());
        String code = getCode(bind, "13800000002");
        ((EditText) bind.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.tvLogin);
        waitFor("server's note", () -> "验证码错误".equals(toast()));
        assertEquals("", SharePrefUtil.getString(app, "uid", ""));
        assertFalse(bind.isFinishing());
        // After refusing the wrong code, the same screen is still open and accepts the real code,
        // logging in as uid 2.
        submitAndSeeHome(bind, code, "2", "MV0074");
    }
}
