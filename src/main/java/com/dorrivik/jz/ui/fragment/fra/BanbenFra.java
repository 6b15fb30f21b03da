/*
 * Shows the installed app version next to the latest one the server reports and offers an in-app
 * update. initView reads the local version code and name, then starts getversion. Its success
 * callback stores the server's APK URL, description, name and number in fields that the update tap
 * reads later. When the server number is higher, the tap opens a dimmed full-screen popup whose
 * confirm button downloads the APK with AppUpdater while a horizontal progress dialog tracks it.
 * Otherwise a dialog says the app is already current.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.APKVersionCodeUtils;
import com.dorrivik.jz.utils.ToastUtil;
import com.dorrivik.jz.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本说明
 */
public class BanbenFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvVersonCode)
    TextView tvVersonCode;
    @BindView(R.id.tvVersonCode1)
    TextView tvVersonCode1;
    @BindView(R.id.tvView)
    TextView tvView;
    @BindView(R.id.tvVersonCodeService)
    TextView tvVersonCodeService;
    @BindView(R.id.viView)
    View viView;
    @BindView(R.id.llGengxin)
    LinearLayout llGengxin;

    private LinearLayout ll_sell, ll_ll, ll_search;
    private PopupWindow popupWindow, popupWindow1;
    private RelativeLayout rl;
    /**
     * Installed versionCode, compared as an integer with the server's versionNumber.
     */
    private int verCode;
    /**
     * Set only in getversion's success callback and null until then.
     */
    private String apkurl, versionName, versionNumber, content;
    private AppUpdater mAppUpdater;//版本更新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_banben, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        verCode = APKVersionCodeUtils.getVersionCode(getActivity());
        try {
            // The same name goes to both labels with a "V" prefix. If the lookup throws, both
            // labels keep their layout text.
            tvVersonCode.setText("V" + getVersionName());
            tvVersonCode1.setText("V" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getversion();
        llGengxin.setOnClickListener(this);

    }

    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = act.getPackageManager();
        //获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(ContextUtil.getPackageName(), 0);
        // The package name comes from ContextUtil; flags 0 request only the basic package info.
        String version = packInfo.versionName;
        return version;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGengxin:
                // The server's version is unknown until getversion has answered.
                if (versionNumber == null) break;
                // versionNumber is parsed as a decimal integer. With installed code 12, a server
                // value of "13" opens the update popup and "12" shows the up-to-date dialog.
                if (verCode < Integer.parseInt(versionNumber)) {
                    // showUpdatePopup must run first because it creates popupWindow and ll_sell,
                    // which the next two lines use; each tap builds a new popup.
                    showUpdatePopup(apkurl, content, versionName);
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(act, R.anim.activity_translate_in));
                    // Shown at the top of the tapped view's window with a vertical offset of 10
                    // pixels.
                    popupWindow.showAtLocation(v, Gravity.TOP, 0, 10);
                } else {
                    NormalDialog dia = new NormalDialog(mContext, "当前已是最新版本", "", "确定", true);
                    dia.show();
                }
        }
    }

    private void getversion() {
        // The version request is sent with no parameters.
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getversion, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvVersonCodeService.setText("V" + resultBean.versionName);
                apkurl = resultBean.updataAddress;
                content = resultBean.updesc;
                versionName = resultBean.versionName;
                versionNumber = resultBean.versionNumber;
                // viView is visible only while the server number is higher than the installed
                // code, the same test the update tap uses.
                if (verCode < Integer.parseInt(resultBean.versionNumber)) {
                    viView.setVisibility(View.VISIBLE);
                } else {
                    viView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * The confirm listener captures the values passed in here; these parameters shadow the fields
     * of the same names.
     */
    public void showUpdatePopup(String apkurl, String content, String versionName) {
        popupWindow = new PopupWindow(act);
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // Dims the activity window to 60% while the popup is up; the dismiss listener below
        // restores full opacity through lighton.
        lp.alpha = 0.6f;
        act.getWindow().setAttributes(lp); // 0.0-1.0
        View popupView = getLayoutInflater().inflate(R.layout.popup_tanchuang, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);
        ll_sell = popupView.findViewById(R.id.ll_sell);
        TextView tv_agree = popupView.findViewById(R.id.tv_agree);
        TextView tv_disAgree = popupView.findViewById(R.id.tv_disAgree);
        RoundedImageView image = popupView.findViewById(R.id.image);
        tv_disAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires onDismiss, which brings the window back to full opacity
                // before the download starts.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                // 创建一个ProgressDialog
                final ProgressDialog progress = new ProgressDialog(BanbenFra.this.getContext());
                progress.setTitle(content);  // 设置标题
                progress.setMessage(versionName); // 设置内容
                progress.setIcon(R.mipmap.logo); // 设置图标
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setIndeterminate(false);
                // A 0 to 100 scale, matching the percent computed in onProgress.
                progress.setMax(100);
                // Back and outside touches do not close it; only onFinish, onError or onCancel
                // dismiss it.
                progress.setCancelable(false);
                progress.setProgressDrawable(getResources().getDrawable(R.drawable.load_msg_progress));

                UpdateConfig config = new UpdateConfig();
                config.setUrl(apkurl);
                mAppUpdater = new AppUpdater(getContext(), config).setHttpManager(OkHttpManager.getInstance()).setUpdateCallback(new UpdateCallback() {
                    @Override
                    public void onDownloading(boolean isDownloading) {
                        // Starting again while a download is running only shows a toast.
                        if (isDownloading) {
                            ToastUtil.show("已经在下载中,请勿重复下载。");
                        }
                    }

                    @Override
                    public void onStart(String url) {
                        progress.show();
                    }

                    @Override
                    public void onProgress(long progres, long total, boolean isChange) {
                        if (isChange) {
                            // Percent from byte counts: 512 of 2048 gives 0.25 × 100 = 25. It is
                            // set only when isChange is true.
                            int percent = Math.round(progres * 1.0f / total * 100.0f);
                            progress.setProgress(percent);
                        }
                    }

                    @Override
                    public void onFinish(File file) {
                        progress.dismiss();
                    }

                    @Override
                    public void onError(Exception e) {
                        progress.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        progress.dismiss();
                    }

                });
                // The updater is kept in mAppUpdater and the download starts from apkurl.
                mAppUpdater.start();


            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//添加pop窗口关闭事件

            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    private void lighton() {

        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // Restores full opacity after the 0.6 dim set in showUpdatePopup.
        lp.alpha = 1f;
        act.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the fragment's view is destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "版本说明";
    }

}
