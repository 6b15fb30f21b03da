/*
 * Shows the settings screen as a titled fragment: it inflates fra_set, binds its rows with
 * ButterKnife and routes every row's click through one onClick switch. A row either opens another
 * fragment through ActivitySwitcher, opens WebFra with a title and a page address, or shows a
 * NormalDialog whose right button runs the action. Logout and account cancellation both go through
 * Logout(url), which posts the user id and, on success, clears the saved uid, opens LoginFra,
 * sends the global logout event and finishes the hosting activity. The binding made in
 * onCreateView is released in onDestroyView.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.GlobalBeans;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.OkHttpHelper;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.ui.fragment.login.LoginFra;
import com.dorrivik.jz.ui.fragment.system.WebFra;
import com.dorrivik.jz.utils.DataCleanManager;
import com.dorrivik.jz.utils.MarketUtils;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.dorrivik.jz.view.NormalDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 系统设置
 */
public class SetFra extends TitleFragment implements View.OnClickListener {

    /**
     * These fields are filled by SetFra_ViewBinding when onCreateView calls ButterKnife.bind; they
     * are null before that and after onDestroyView.
     */
    @BindView(R.id.llBanben)
    LinearLayout llBanben;
    @BindView(R.id.llYijian)
    LinearLayout llYijian;
    @BindView(R.id.llGuanyuwomen)
    LinearLayout llGuanyuwomen;
    @BindView(R.id.llQingchuhuancun)
    LinearLayout llQingchuhuancun;
    @BindView(R.id.llHaoping)
    LinearLayout llHaoping;
    @BindView(R.id.llYonghu)
    LinearLayout llYonghu;
    @BindView(R.id.llYinsi)
    LinearLayout llYinsi;
    @BindView(R.id.tvZhuxiao)
    TextView tvZhuxiao;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        // Binding has to come before initView, which uses every bound field to attach listeners.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * All nine clickable views share this fragment as their listener, so a view left out here
     * never reaches onClick.
     */
    public void initView() {
        llBanben.setOnClickListener(this);
        llYijian.setOnClickListener(this);
        llGuanyuwomen.setOnClickListener(this);
        llQingchuhuancun.setOnClickListener(this);
        tvZhuxiao.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        llHaoping.setOnClickListener(this);
        llYonghu.setOnClickListener(this);
        llYinsi.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One bundle is built for each click; only the web-page cases fill it, and the other cases
        // ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llBanben:
                ActivitySwitcher.startFragment(getActivity(), BanbenFra.class);
                break;
            case R.id.llGuanyuwomen:
                // Each web-page case passes a "title" and a "url" made by appending a page number
                // to Url.WebIP: "1" here, "2" for the privacy row and "3" for the user agreement
                // row.
                bundle.putString("title", "关于我们");
                bundle.putString("url", Url.WebIP + "1");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.llHaoping:
                // The dialog's right button hands a fixed package name to MarketUtils to open that
                // app's market page.
                NormalDialog rateDialog = new NormalDialog(mContext, "好评鼓励将以QQ为例做跳转", "",
                        "确定", true);
                rateDialog.show();
                rateDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        MarketUtils.getTools().startMarket(getContext(),"com.tencent.mobileqq");
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                break;
            case R.id.llQingchuhuancun:
                NormalDialog normalDialog = new NormalDialog(mContext, "您确定要清理缓存吗？", "取消",
                        "确定", true);
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The toast is shown before the clear runs, so the message does not depend
                        // on what clearAllCache does.
                        ToastUtil.show("清空缓存成功！");
                        DataCleanManager.clearAllCache(mContext);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                break;
            case R.id.llYijian:
                ActivitySwitcher.startFragment(getActivity(), YijianFra.class);
                break;
            case R.id.llYinsi:
                bundle.putString("title", "隐私政策");
                bundle.putString("url", Url.WebIP + "2");
                ActivitySwitcher.startFragment(getContext(), WebFra.class, bundle);
                break;
            case R.id.llYonghu:
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.WebIP + "3");
                ActivitySwitcher.startFragment(getContext(), WebFra.class, bundle);
                break;
            case R.id.tvLogout:
                NormalDialog logoutDialog = new NormalDialog(mContext, "退出登录", "取消",
                        "确定", true);
                logoutDialog.show();
                logoutDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Passing the logout url means Logout's error path also sends the user to
                        // the login screen.
                        Logout(Url.Logout);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                break;
            // Confirming account cancellation sends its own request, then leaves as a logout does.
            case R.id.tvZhuxiao:
                NormalDialog cancelAccountDialog = new NormalDialog(mContext, "您确定要注销账号吗？", "取消",
                        "确定", true);
                cancelAccountDialog.show();
                cancelAccountDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The exact value Url.cancelAccount matters here: Logout tells the two
                        // actions apart by comparing its url with this string, and only this value
                        // skips the local logout on error.
                        Logout(Url.cancelAccount);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                break;
        }
    }

    /**
     * Posts the saved uid to Url.storeDetail. When the reply's workStatus is "0" it chains to
     * updateWorkStatus; any other status logs out locally with no further server call. Errors are
     * ignored, so a failed request leaves the user where they are.
     */
    private void storeDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        OkHttpHelper.getInstance().post_json(getContext(), Url.storeDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.workStatus.equals("0")) {
                    updateWorkStatus();
                }else {
                    SharePrefUtil.saveString(mContext, "uid", "");
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    act.finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Posts the saved uid to Url.updateWorkStatus and, only on success, clears the uid, opens
     * LoginFra and finishes the activity; every other callback is empty, so a failure changes
     * nothing.
     */
    private void updateWorkStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        OkHttpHelper.getInstance().post_json(getContext(), Url.updateWorkStatus, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SharePrefUtil.saveString(mContext, "uid", "");
                ActivitySwitcher.startFragment(act, LoginFra.class);
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Logs the user out (or cancels the account) on the server, then clears local login state.
     * A logout takes the same steps on error, so the user always leaves for the login screen; a
     * cancellation that fails leaves the user logged in.
     */
    private void Logout(String url) {
        Map<String, Object> map = new HashMap<>();
        // Uses the inherited userId field rather than the uid in SharePrefUtil that storeDetail
        // and updateWorkStatus read.
        map.put("uid", userId);
        mOkHttpHelper.post_json(mContext, url, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                   SharePrefUtil.saveString(mContext, "uid", "");
                // The uid is overwritten before LoginFra is started, and the activity is finished
                // last, after the global logout event has been sent.
                ActivitySwitcher.startFragment(act, LoginFra.class);
                GlobalBeans.getSelf().getEventCenter().evtLogout();
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (url.equals(Url.cancelAccount)) return;
                SharePrefUtil.saveString(mContext, "uid", "");
                ActivitySwitcher.startFragment(act, LoginFra.class);
                GlobalBeans.getSelf().getEventCenter().evtLogout();
                act.finish();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields; a second call would throw IllegalStateException from
        // SetFra_ViewBinding.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Returned to TitleFragment as this screen's title.
        return "系统设置";
    }

}
