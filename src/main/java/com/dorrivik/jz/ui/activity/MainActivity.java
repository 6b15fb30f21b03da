/*
 * Builds the four-tab home screen. Each tab is registered with the FragmentTabHost and paired with
 * a TextView in llTabBar whose click switches tabs, and selectTab keeps the TextViews' selected
 * state in step with the host. Between onCreate and onDestroy the activity also listens on the
 * default EventBus for the logout event.
 */
package com.dorrivik.jz.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTabHost;

import com.dorrivik.jz.R;
import com.dorrivik.jz.biz.EventCenter;
import com.dorrivik.jz.ui.fragment.main.HomeFra;
import com.dorrivik.jz.ui.fragment.main.HomeMineFra;
import com.dorrivik.jz.ui.fragment.main.MessageListFra;
import com.dorrivik.jz.ui.fragment.main.OrderFra;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher: four tabs 首页, 订单, 消息, 我的 (indices used by HomeFra). Finishes on logout.
 * The tab labels are a bar of our own (llTabBar) driving mTabHost; its TabWidget stays hidden.
 */
public class MainActivity extends AppCompatActivity {
    public FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabHost = findViewById(android.R.id.tabhost);
        // setup has to run before any addTab; tab fragments are swapped into realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        String[] names = {"首页", "订单", "消息", "我的"};
        Class<?>[] tabs = {HomeFra.class, OrderFra.class, MessageListFra.class, HomeMineFra.class};
        // States are matched in order, so a selected view takes R.color.main and the empty state
        // set catches everything else as txt_66.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(this, R.color.main), ContextCompat.getColor(this, R.color.txt_66)});
        LinearLayout bar = findViewById(R.id.llTabBar);
        for (int i = 0; i < names.length; i++) {
            mTabHost.addTab(mTabHost.newTabSpec(names[i]).setIndicator(names[i]), tabs[i], null);
            TextView tv = new TextView(this);
            tv.setText(names[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(colors);
            tv.setTextSize(15);
            // Copied on each pass because the lambda can only capture an effectively final value;
            // tapping the third label runs setCurrentTab(2).
            int index = i;
            tv.setOnClickListener(v -> mTabHost.setCurrentTab(index));
            // Zero width with weight 1 splits the bar into four equal label cells.
            bar.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        mTabHost.setOnTabChangedListener(tag -> selectTab(bar));
        // The listener only fires on later changes, so the first tab's label is marked selected
        // here.
        selectTab(bar);
        EventBus.getDefault().register(this);
    }

    private void selectTab(LinearLayout bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).setSelected(i == mTabHost.getCurrentTab());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter.EventType type) {
        if (type == EventCenter.EventType.EVT_LOGOUT) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
