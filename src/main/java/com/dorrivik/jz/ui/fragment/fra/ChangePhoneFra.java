/*
 * Verifies a phone number by SMS code, then either completes a third-party login with it or
 * changes the signed-in user's phone, depending on the type argument. initView reads type and the
 * third-party fields from the fragment arguments and sets the title. The send button requests an
 * SMS code. The confirm button checks that both fields are filled, then calls thirdLogin when type
 * is "0" or updatePhone for any other type. On success both paths save the phone in preferences
 * and close the host activity; the login path starts MainActivity first.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.dorrivik.jz.AppConsts;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.StringUtils;
import com.dorrivik.jz.utils.TimerUtil;
import com.dorrivik.jz.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChangePhoneFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    Unbinder unbinder;

    /**
     * "0" selects the bind-and-login flow; any other value selects the change-phone flow.
     */
    private String type;

    private String thirdUid;

    private String name;

    private String iconurl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_changephone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The caller must supply a type argument, because type.equals is called here and on every
        // confirm tap.
        type = getArguments().getString("type");
        name = getArguments().getString("name");
        iconurl = getArguments().getString("iconurl");
        thirdUid = getArguments().getString("thirdUid");

        if (type.equals("0")) {
            act.titleTv.setText("绑定手机号");
        } else {
            act.titleTv.setText("修改手机号");
        }

        tvGetCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvLogin:
                // Only emptiness is checked here; the mobile-format check runs only before a code
                // is sent.
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (type.equals("0")) {
                    thirdLogin();
                } else {
                    updatePhone();
                }
                break;
        }
    }

    private void thirdLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("thirdUid", thirdUid);
        // The third-party display name goes under the key wx, and the JPush registration id is
        // sent as token.
        params.put("wx",name);
        params.put("phone", etPhone.getText().toString());
        params.put("code", etCode.getText().toString());
        params.put("token", JPushInterface.getRegistrationID(getContext()));

        mOkHttpHelper.post_json(mContext, Url.thirdLogin, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The returned uid becomes the JPush alias, is saved as uid in preferences and is
                // copied to AppConsts.userId, all before MainActivity starts.
                JPushInterface.setAlias(getContext(), 0, result.uid);
                SharePrefUtil.saveString(mContext, "uid", result.uid);
                AppConsts.userId = result.uid;
                SharePrefUtil.saveString(mContext, "phone", etPhone.getText().toString());

                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getCode() {
        // The input is trimmed before validation, and the trimmed value is the one sent.
        String etPhoneStr = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(etPhoneStr)) {
            ToastUtil.show("请输入手机号");
            return;
        } else {
            // A non-empty number must also pass StringUtils.isMobile before any request is made.
            if (!StringUtils.isMobile(etPhoneStr)) {
                ToastUtil.show("输入的手机号格式不正确");
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", etPhoneStr);
        mOkHttpHelper.post_json(getContext(), Url.sendSms, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // A result of "0" starts the countdown on tvGetCode through TimerUtil; any other
                // result shows the server's resultNote.
                if (result.getResult().equals("0")) {
                    new TimerUtil(tvGetCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                } else {
                    ToastUtil.show(result.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    private void updatePhone() {
        Map<String, Object> params = new HashMap<>();
        // userId is not declared in this class, so it is inherited from TitleFragment.
        params.put("uid", userId);
        params.put("phone", etPhone.getText().toString());
        params.put("code", etCode.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.updatePhone, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Shows the server's resultNote, then saves the new phone under the phone key and
                // closes the host activity.
                ToastUtil.show(result.resultNote);
                SharePrefUtil.saveString(mContext, "phone", etPhone.getText().toString());
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
