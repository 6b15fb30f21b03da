/*
 * Shows one withdrawal record passed in the arguments under "bean": its bank, amount, review
 * state, dates, destination account and id. The views are filled once in initView and are not
 * refreshed afterwards.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.ui.fragment.TitleFragment;

public class TixianJiluDetailFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvYinhang)
    TextView tvYinhang;
    @BindView(R.id.tvChuangjianTime)
    TextView tvChuangjianTime;
    @BindView(R.id.tvTixianBianhao)
    TextView tvTixianBianhao;
    @BindView(R.id.tvTixianState)
    TextView tvTixianState;
    /**
     * Only a placeholder; initView replaces it with the record from the arguments.
     */
    private DataListBean bean = new DataListBean();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tixainjiludeatil, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        bean = (DataListBean) getArguments().getSerializable("bean");
        tvBank.setText(bean.bankName);
        // The amount is shown with a leading plus sign, so money "100" displays as "+100".
        tvMoney.setText("+" + bean.money);
        // checkStatus "0" shows the pending-review label and "1" the success label; any other
        // value shows the failed label.
        if (bean.checkStatus.equals("0")) {
            tvTixianState.setText("审核中");
        }else if (bean.checkStatus.equals("1")){
            tvTixianState.setText("申请成功");
        }else {
            tvTixianState.setText("审核失败");
        }
        tvTime.setText(bean.checkDate);
        // Destination line: bank, card number in parentheses, then holder name, e.g.
        // bank(1234)name.
        tvYinhang.setText(bean.bankName + "(" + bean.cardNumber + ")" + bean.name);
        tvChuangjianTime.setText(bean.createDate);
        // The record id is shown as the withdrawal number.
        tvTixianBianhao.setText(bean.id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "提现详情";
    }
}
