/*
 * Hosts the two review lists as child pages of a ViewPager with sliding tabs above them; it makes
 * no request of its own.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价: two tabs, awaiting review and received reviews.
 */
public class PingjiaFra extends TitleFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pingjia, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The titles pair with the fragments by position: the first title names DaipingjiaFra, the
        // second YipingjiaFra.
        String[] title = {"待评价", "已评价"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DaipingjiaFra());
        fragments.add(new YipingjiaFra());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, title));
        // Called after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的评价";
    }
}
