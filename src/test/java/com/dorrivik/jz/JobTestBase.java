package com.dorrivik.jz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.OkHttpHelper;
import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.utils.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up: the backend replacement on a free port, reset before each test, and UI helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static StubServer server;
    protected Application app;

    @Before
    public void setUpServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("jz.server", server.base());
        }
        server.reset();
        app = RuntimeEnvironment.getApplication();
        login("");
    }

    /** Lets the requests still in flight land, so none reaches a later screen or test. */
    @After
    public void waitHttp() {
        waitFor("requests", () -> {
            try {
                Field f = OkHttpHelper.class.getDeclaredField("client");
                f.setAccessible(true);
                return ((OkHttpClient) f.get(OkHttpHelper.getInstance())).dispatcher().runningCallsCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void login(String uid) {
        SharePrefUtil.saveString(app, "uid", uid);
        AppConsts.userId = uid;
    }

    /** Idles the main looper while real I/O finishes, until the condition holds (10 s at most). */
    protected void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected void waitForText(Activity a, String text) {
        waitFor("\"" + text + "\"", () -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** Opens a screen the way the app does, through ActivitySwitcher and NaviActivity. */
    protected Activity open(Class<? extends Fragment> screen, Bundle args) {
        ActivitySwitcher.startFragment(app, screen, args);
        return next(app);
    }

    /** Builds the activity that the given context started last. */
    protected Activity next(android.content.Context from) {
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((Application) from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A pull gesture of SmartRefreshLayout (refresh or load more) run on the fake clock, until n rows show. */
    protected void pull(RecyclerView rv, boolean more, int n) {
        gesture(rv, more);
        waitFor(n + " rows", () -> rv.getAdapter().getItemCount() == n);
    }

    private SmartRefreshLayout gesture(RecyclerView rv, boolean more) {
        SmartRefreshLayout l = (SmartRefreshLayout) rv.getParent().getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        if (more) l.autoLoadMore();
        else l.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitHttp();
        return l;
    }

    /** A pull that the server refuses (no such account) stops its spinner; the next one asks for the same page, to n rows. */
    protected void refusedPull(RecyclerView rv, boolean more, int n) {
        String uid = AppConsts.userId;
        login("0");
        SmartRefreshLayout l = gesture(rv, more);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("请先登录", toast());
        assertEquals(RefreshState.None, l.getState());
        login(uid);
        pull(rv, more, n);
    }

    /** Runs the steps while the server holds back its replies (its lock is taken), then lets them land. */
    protected void beforeReply(Runnable steps) {
        try {
            Field f = StubServer.class.getDeclaredField("api");
            f.setAccessible(true);
            synchronized (f.get(server)) {
                steps.run();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        waitHttp();
    }

    /** Opens the screen and leaves it (its activity destroyed) before the server answers its requests. */
    protected void leaveBeforeReply(Class<? extends Fragment> screen, Bundle args) {
        ActivitySwitcher.startFragment(app, screen, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        beforeReply(() -> Robolectric.buildActivity(NaviActivity.class, intent).setup().pause().stop().destroy());
    }

    /** The visible TextView whose text equals or contains the given text. */
    protected static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the server directly, for set-up and checks. */
    protected static JsonObject post(String endpoint, String json) {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
