/*
 * Builds the orders screen: a tabbed pager of six OrderItemFra pages, each given a state filter in
 * its arguments. Each view creation first removes any child fragments left from an earlier view.
 * It then makes fresh pages and hands them to a state pager adapter that the sliding tab bar
 * follows.
 */
package com.dorrivik.jz.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jz.ui.fragment.fra.OrderItemFra;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders tab: one OrderItemFra per order state ("state" argument, "" = all).
 */
public class OrderFra extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fra_order, container, false);
        // The tab host detaches this fragment: drop the old pages (and don't restore the pager's
        // state, which names them) so fresh ones are added below.
        FragmentManager fm = getChildFragmentManager();
        if (!fm.getFragments().isEmpty()) {
            FragmentTransaction t = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) {
                t.remove(f);
            }
            // Committed at once so the removals are finished before the adapter below adds new
            // pages to the same manager.
            t.commitNowAllowingStateLoss();
        }
        String[] titles = {"全部", "待接单", "待上门", "服务中", "已完成", "已取消"};
        // Paired by index with titles, so the empty state belongs to the first, unfiltered page.
        String[] states = {"", "1", "2", "3", "4", "5"};
        List<Fragment> fragments = new ArrayList<>();
        for (String state : states) {
            OrderItemFra frag = new OrderItemFra();
            Bundle bundle = new Bundle();
            bundle.putString("state", state);
            frag.setArguments(bundle);
            fragments.add(frag);
        }
        ViewPager viewPager = root.findViewById(R.id.viewPager);
        viewPager.setSaveEnabled(false);
        // The child manager is used, so the pages belong to this fragment and are the ones cleared
        // above on the next view creation.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(fm, fragments, titles));
        ((SlidingTabLayout) root.findViewById(R.id.tabLayout)).setViewPager(viewPager);
        return root;
    }
}
