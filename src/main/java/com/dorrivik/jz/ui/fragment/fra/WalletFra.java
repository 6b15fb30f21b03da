/*
 * Wallet screen: storeDetail loads the balance, the amount not yet arrived and the total withdrawn
 * on every onResume. It also caches the fee value and the linked account name and id. Below, a
 * pager built in initView shows two record tabs. The withdraw button passes the displayed balance
 * and the cached values to TiXianFra, so it does nothing until a response has filled them.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class WalletFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvKetixian)
    TextView tvKetixian;
    @BindView(R.id.tvTixian)
    TextView tvTixian;
    @BindView(R.id.tvWeidaozhang)
    TextView tvWeidaozhang;
    @BindView(R.id.tvleijitixian)
    TextView tvleijitixian;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Page order is index 0 for income records and index 1 for withdrawal records, matching the
     * title array.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set only by a successful storeDetail, and null before one arrives.
     */
    private String txsxf;
    private String wxName;
    private String wxId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wallet, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Called from onCreateView after binding, because it uses the bound pager, tab layout and
     * button.
     */
    public void initView() {
        String[] title = {"收益记录", "提现记录"};

        ShouyiFra shouyiFra = new ShouyiFra();
        Bundle shouyiArgs = new Bundle();
        // Each page gets a "state" argument: "0" for the first page and "1" for the second.
        shouyiArgs.putString("state", "0");
        shouyiFra.setArguments(shouyiArgs);

        TixianJiluFra tixianJiluFra = new TixianJiluFra();
        Bundle tixianJiluArgs = new Bundle();
        tixianJiluArgs.putString("state", "1");
        tixianJiluFra.setArguments(tixianJiluArgs);

        fragments.add(shouyiFra);
        fragments.add(tixianJiluFra);

        // The child fragment manager nests the pages under this fragment. The adapter is set
        // before setViewPager, since the tab layout reads its titles from the adapter.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, title));
        tabLayout.setViewPager(viewPager);

        tvTixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTixian:
                // Passes the displayed balance text and the values cached by the last storeDetail.
                // Before the first response arrives, txsxf, wxName and wxId are null, and the
                // withdrawal screen can't work out its fee.
                if (txsxf == null) break;
                Bundle bundle = new Bundle();
                // Passes the balance as the displayed text, not as a number.
                bundle.putString("yue", tvKetixian.getText().toString());
                bundle.putString("txsxf", txsxf);
                bundle.putString("wxName", wxName);
                bundle.putString("wxId", wxId);
                ActivitySwitcher.startFragment(getActivity(), TiXianFra.class, bundle);
                break;
        }
    }

    private void storeDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.storeDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The balance is shown as returned; the other two labels get fixed text prefixes.
                tvKetixian.setText(resultBean.balance);
                tvWeidaozhang.setText("未到账：" + resultBean.notArrived);
                tvleijitixian.setText("累计提现：" + resultBean.ljtx);

                // Cached for the withdraw button in onClick.
                txsxf = resultBean.txsxf;
                wxName = resultBean.wxName;
                wxId = resultBean.wxId;

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume updates the balance after returning from the withdrawal screen.
        storeDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed.
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        return "我的钱包";
    }
}
