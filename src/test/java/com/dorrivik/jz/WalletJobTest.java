/*
 * Drives the wallet screens against the test backend: the wallet page's three figures, its income
 * and withdrawal lists, their detail screens and the withdrawal form. Each test starts with
 * wallet(), which logs in and waits until both an income row and a withdrawal row are shown, so
 * that later taps find their rows. clickRow turns a visible text into a tap on its list row, and
 * the screen checked after each tap comes from next(). The withdrawal test changes server state:
 * after withdrawing 100 it reopens the wallet and checks the lower balance and the new record.
 */
package com.dorrivik.jz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.ui.fragment.fra.ShouyiFra;
import com.dorrivik.jz.ui.fragment.fra.TiXianFra;
import com.dorrivik.jz.ui.fragment.fra.WalletFra;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-16: wallet figures and records, withdrawal. A tall screen lays out a whole page of rows. */
@Config(qualifiers = "h2000dp")
public class WalletJobTest extends JobTestBase {

    /** Posts straight to the backend replacement (set-up and server-side checks). */
    /** Taps the RecyclerView row that shows the text. */
    protected static void clickRow(View root, String text) {
        // find gives the view showing the text, and the loop below climbs from it to the
        // RecyclerView's direct child, so the click reaches the row's own listener rather than an
        // inner TextView; the text must therefore sit inside a RecyclerView row.
        View v = find(root, text);
        assertTrue("no row " + text, v != null);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper runs the work the click posted, such as starting the detail
        // screen, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity wallet() {
        // Both texts are awaited because income and withdrawal records load into separate lists,
        // and either may arrive first.
        login("1");
        Activity w = open(WalletFra.class, null);
        waitForText(w, "审核失败");
        waitForText(w, "订单收入-冰箱维修");
        return w;
    }

    @Test
    public void walletShowsFiguresIncomeAndWithdrawalRecords() {
        Activity w = wallet();
        assertEquals("1280.50", text(w, R.id.tvKetixian));
        assertEquals("未到账：187.50", text(w, R.id.tvWeidaozhang));
        assertEquals("累计提现：840.00", text(w, R.id.tvleijitixian));
        View root = w.getWindow().getDecorView();
        clickRow(root, "订单收入-冰箱维修");
        Activity d = next(w);
        assertEquals("+87.50", text(d, R.id.tvMoney));
        assertEquals("已到账", text(d, R.id.tvState));
        // Each withdrawal state is paired with the account text its detail screen must show: the
        // second row is the WeChat wallet, and the others are the bank card.
        String[][] states = {{"审核中", "中国工商银行(6222020200112233445)张三"}, {"申请成功", "微信钱包(张师傅)张师傅"}, {"审核失败", "中国工商银行(6222020200112233445)张三"}};
        for (String[] s : states) {
            clickRow(root, s[0]);
            d = next(w);
            assertEquals(s[0], text(d, R.id.tvTixianState));
            assertEquals(s[1], text(d, R.id.tvYinhang));
        }
        Fragment wallet = ((NaviActivity) w).getSupportFragmentManager().findFragmentById(R.id.naviContainer);
        for (Fragment f : wallet.getChildFragmentManager().getFragments()) {
            RecyclerView rv = f.getView().findViewById(R.id.xRecyclerView);
            // A first page holds 10 rows, and the totals then passed on are 13 for ShouyiFra and
            // 12 for the other list.
            waitFor("page 1", () -> rv.getAdapter().getItemCount() == 10);
            refusedPull(rv, true, f instanceof ShouyiFra ? 13 : 12);
        }
        leaveBeforeReply(WalletFra.class, null);
    }

    @Test
    public void withdrawChoosesWayChecksBalanceAndRecords() throws IOException {
        // Binds a WeChat name to the account before the wallet loads, which is why the form's
        // default way reads 微信钱包(张师傅).
        post("thirdLogin", "{\"phone\":\"13800000001\",\"thirdUid\":\"wx-1\",\"wx\":\"张师傅\"}");
        Activity w = wallet();
        click(w, R.id.tvTixian);
        Activity t = next(w);
        assertEquals("提现需扣除5.0%手续费", text(t, R.id.tvShouxufei));
        waitFor("default way", () -> text(t, R.id.tvWeixin).equals("微信钱包(张师傅)"));
        ((EditText) t.findViewById(R.id.etMoney)).setText("5000");
        // 5000 is more than the 1280.50 available, so the form must refuse with 余额不足 and stay
        // open.
        click(t, R.id.tvTixian);
        waitFor("refusal", () -> "余额不足".equals(toast()));
        assertFalse(t.isFinishing());

        click(t, R.id.llWay);
        PopupWindow pw = shadowOf(app).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        View popup = pw.getContentView();
        // The popup's content is measured and laid out by hand at 480x800, because RecyclerView
        // creates its row views only during layout, and find and clickRow need those views.
        popup.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 480, 800);
        // Three withdrawal ways are offered, and picking the construction bank card must close the
        // popup and show that card on the form.
        assertEquals(3, ((RecyclerView) popup.findViewById(R.id.ryWay)).getAdapter().getItemCount());
        assertTrue(find(popup, "中国工商银行(6222020200112233445)") != null);
        clickRow(popup, "中国建设银行(6217000010001234567)");
        assertFalse(pw.isShowing());
        assertEquals("中国建设银行(6217000010001234567)", text(t, R.id.tvWeixin));
        ((EditText) t.findViewById(R.id.etMoney)).setText("100");
        click(t, R.id.tvTixian);
        waitFor("withdrawn", t::isFinishing);
        assertEquals("提现申请已提交，请等待审核", toast());

        Activity w2 = wallet();
        // This is 1280.50 minus the 100 withdrawn, and the new record is found by its bank name.
        assertEquals("1180.50", text(w2, R.id.tvKetixian));
        clickRow(w2.getWindow().getDecorView(), "中国建设银行");
        Activity d = next(w2);
        assertEquals("+100.00", text(d, R.id.tvMoney));
        assertEquals("审核中", text(d, R.id.tvTixianState));

        // Before the wallet's figures arrive there is no fee rate, so 提现 does not open yet.
        beforeReply(() -> {
            Activity early = open(WalletFra.class, null);
            click(early, R.id.tvTixian);
            assertNull(shadowOf(early).getNextStartedActivity());
        });
        Bundle args = new Bundle();
        // 0.05 is the 5.0% fee rate shown on the form, passed as the argument TiXianFra opens
        // with.
        args.putString("txsxf", "0.05");
        leaveBeforeReply(TiXianFra.class, args);
    }
}
