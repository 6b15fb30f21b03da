/*
 * Fills four labels from the DataListBean passed as the serializable "bean" argument, choosing the
 * state text and colour from its status.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.ui.fragment.TitleFragment;

/**
 * Shows one earnings record passed in the "bean" argument.
 */
public class ShouyiDetailFra extends TitleFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTime)
    TextView tvTime;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shouyidetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The argument must be present and must be a DataListBean, or the cast or the field reads
        // fail.
        DataListBean bean = (DataListBean) getArguments().getSerializable("bean");
        tvTitle.setText(bean.title);
        // The amount is shown as given with a plus sign in front, so "12.5" becomes "+12.5".
        tvMoney.setText("+" + bean.money);
        // As ShouyiAdapter: "0" pending, anything else credited.
        if ("0".equals(bean.status)) {
            tvState.setText("待到账");
            tvState.setTextColor(getResources().getColor(R.color.txt_33));
        } else {
            tvState.setText("已到账");
            tvState.setTextColor(getResources().getColor(R.color.txt_14B495));
        }
        tvTime.setText(bean.createDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "收益详情";
    }
}
