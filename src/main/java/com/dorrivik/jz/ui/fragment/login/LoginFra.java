/*
 * Signs a user in either with phone and SMS code or through WeChat authorization via UMShareAPI.
 * The SMS path runs getCode, then login, which on success stores the uid, registers it as the push
 * alias, opens MainActivity and closes this page. The WeChat path is two chained callbacks,
 * umOauthListener then umAuthListener, ending in ChangePhoneFra with the WeChat profile.
 * onActivityResult has to pass results on to UMShareAPI for those callbacks to run.
 */
package com.dorrivik.jz.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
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
import com.dorrivik.jz.http.OkHttpHelper;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.ui.fragment.fra.ChangePhoneFra;
import com.dorrivik.jz.ui.fragment.fra.UserFra;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.StringUtils;
import com.dorrivik.jz.utils.TimerUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 登录: phone + SMS code, or WeChat (then the phone is bound in ChangePhoneFra, type "0").
 */
public class LoginFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvWechat)
    TextView tvWechat;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvGetCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvWechat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                // getCode is static and shared, so it receives the context and views instead of
                // reading fields.
                getCode(mContext, etPhone, tvGetCode);
                break;
            case R.id.tvLogin:
                // Login checks only that both fields are non-empty; the phone format is checked
                // only when a code is requested.
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                login();
                break;
            case R.id.tvWechat:
                // Authorization is attempted only when WeChat is installed, as reported by
                // UserFra.isWeixinAvilible.
                if (!UserFra.isWeixinAvilible(mContext)) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                }
                ToastUtil.show("正在跳转微信登录...");
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
        }
    }

    /**
     * Checks the phone's format, asks the server for an SMS code and starts the countdown
     * (also used by the settle-in forms).
     */
    public static void getCode(Context context, EditText etPhone, TextView tvGetCode) {
        // Leading and trailing spaces are dropped before both checks and before the number is
        // sent.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        // StringUtils.isMobile decides the format; a number that fails sends no request.
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        OkHttpHelper.getInstance().post_json(context, Url.sendSms, params, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The countdown starts only after the server accepts the request; on error the
                // button stays as it was.
                new TimerUtil(tvGetCode).timers();
                ToastUtil.show("验证码已发送，请注意查收");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void login() {
        Map<String, Object> params = new HashMap<>();
        // Sent as typed, without the trim that getCode applies.
        params.put("phone", etPhone.getText().toString());
        params.put("code", etCode.getText().toString());
        // The push registration id goes to the server under the key "token".
        params.put("token", JPushInterface.getRegistrationID(getContext()));
        mOkHttpHelper.post_json(mContext, Url.login, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Same as ChangePhoneFra.thirdLogin.
                JPushInterface.setAlias(getContext(), 0, result.uid);
                // The uid is kept both in preferences and in AppConsts.userId before MainActivity
                // starts.
                SharePrefUtil.saveString(mContext, "uid", result.uid);
                AppConsts.userId = result.uid;
                // Saves the field text as typed, not a trimmed form.
                SharePrefUtil.saveString(mContext, "phone", etPhone.getText().toString());
                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * WeChat sign-in, as UserFra: authorize, then fetch the user info.
     */
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // This first callback only confirms authorization; the profile comes from
            // getPlatformInfo and is answered in umAuthListener.
            UMShareAPI.get(mContext).getPlatformInfo(getActivity(), platform, umAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Created when the fragment is constructed, so it already exists when umOauthListener passes
     * it to getPlatformInfo.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Type "0" marks the WeChat login case for ChangePhoneFra; openid, name and iconurl
            // come from the profile map and are null when a key is absent.
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putString("thirdUid", data.get("openid"));
            bundle.putString("name", data.get("name"));
            bundle.putString("iconurl", data.get("iconurl"));
            ActivitySwitcher.startFragment(getActivity(), ChangePhoneFra.class, bundle);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same request code, result code and intent go to UMShareAPI,
        // which delivers them to the listeners above.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "登录";
    }
}
