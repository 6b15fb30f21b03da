/*
 * Fills four fields from an optional card passed in, checks that none is blank, and posts them
 * with the card id to saveBankCard. On success the hosting NaviActivity closes. The id is empty
 * when no card was passed, so one request covers both adding and editing.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 银行卡: edits the card in the "bean" argument, or adds a new one without it.
 */
public class BankListDetailFra extends TitleFragment {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etKaihu)
    EditText etKaihu;
    @BindView(R.id.etBankCode)
    EditText etBankCode;
    @BindView(R.id.tvSave)
    TextView tvSave;
    Unbinder unbinder;
    /**
     * Empty unless a card was passed in, and sent as it stands in every save.
     */
    private String id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_banklistdetail, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Guards against having no arguments at all; the card must be the Serializable
        // DataListBean stored under "bean".
        DataListBean bean = getArguments() == null ? null : (DataListBean) getArguments().getSerializable("bean");
        if (bean != null) {
            id = bean.id;
            etName.setText(bean.name);
            etBankName.setText(bean.bankName);
            etKaihu.setText(bean.accountBank);
            etBankCode.setText(bean.cardNumber);
        }
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run top to bottom and stop at the first blank field, so only one toast
                // shows; trim() makes an entry of only spaces count as blank.
                if (StringUtil.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.show("请输入持卡人姓名");
                    return;
                }
                if (StringUtil.isEmpty(etBankName.getText().toString().trim())) {
                    ToastUtil.show("请输入银行名称");
                    return;
                }
                if (StringUtil.isEmpty(etKaihu.getText().toString().trim())) {
                    ToastUtil.show("请输入开户行");
                    return;
                }
                if (StringUtil.isEmpty(etBankCode.getText().toString().trim())) {
                    ToastUtil.show("请输入银行卡号");
                    return;
                }
                saveBankCard();
            }
        });
    }

    private void saveBankCard() {
        Map<String, Object> params = new HashMap<>();
        // Read from preferences again rather than taken from userId; both come from the "uid" key.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("id", id);
        params.put("name", etName.getText().toString().trim());
        params.put("bankName", etBankName.getText().toString().trim());
        params.put("accountBank", etKaihu.getText().toString().trim());
        params.put("cardNumber", etBankCode.getText().toString().trim());
        // The progress dialog shows while saving, and SpotsCallBack closes it on either outcome.
        mOkHttpHelper.post_json(mContext, Url.saveBankCard, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // BankListFra reloads on resume.
                act.finishSelf();
            }

            // Nothing to undo on error: the form keeps its text, and SpotsCallBack closes the
            // dialog.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so no view may be touched after this.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "银行卡";
    }
}
