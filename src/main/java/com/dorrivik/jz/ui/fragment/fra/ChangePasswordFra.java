/*
 * Takes a password typed twice, checks that it is not empty and that both entries match, and posts
 * it with the uid to url under key. layout, url and key are protected fields, so a subclass can
 * point the same form at another screen and endpoint.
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
 * 修改密码: the new password typed twice.
 */
public class ChangePasswordFra extends TitleFragment {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.tvSave)
    TextView tvSave;
    Unbinder unbinder;
    // WithdrawPasswordFra sets its own layout, endpoint and parameter name.
    protected int layout = R.layout.fra_changepassword;
    /**
     * These are read in onCreateView and on save, so a subclass must set them before its view is
     * created, for example in its own field initialisers.
     */
    protected String url = Url.updatePassword;
    protected String key = "password";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not trimmed, unlike the bank card form, so leading or trailing spaces are sent
                // as typed.
                String password = etPassword.getText().toString();
                if (StringUtil.isEmpty(password)) {
                    ToastUtil.show("请输入新密码");
                    return;
                }
                // Exact comparison: "abc" against "abc " fails and shows the mismatch toast.
                if (!password.equals(etPassword2.getText().toString())) {
                    ToastUtil.show("两次输入的密码不一致");
                    return;
                }
                save(password);
            }
        });
    }

    private void save(String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        // The parameter name comes from key, which is "password" on this screen.
        params.put(key, password);
        mOkHttpHelper.post_json(mContext, url, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The server's message is shown before the screen closes.
                ToastUtil.show(result.resultNote);
                // Needs NaviActivity as host, since act is null anywhere else.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "修改密码";
    }
}
