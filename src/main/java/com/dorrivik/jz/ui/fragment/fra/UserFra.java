/*
 * Profile-editing screen: each row opens a sub-screen or starts an action. storeDetail fills the
 * avatar, nickname, linked account name, bank code and withdrawal-password state from the server
 * on every onResume. Results come back through onActivityResult: a picked image is compressed and
 * uploaded, and a chosen bank card or new name is sent through updateMasterInfo. Each successful
 * update reloads the screen through storeDetail. The WEIXIN row runs a two-step UMShareAPI flow,
 * authorizing with umOauthListener and then fetching the profile with umAuthListener, before
 * thirdLogin posts it and restarts MainActivity.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jz.AppConsts;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.bean.UploadImageBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.imageloader.GlideEngine;
import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.ListUtil;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class UserFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.llIcon)
    LinearLayout llIcon;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.tvWechat)
    TextView tvWechat;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.tvBankCode)
    TextView tvBankCode;
    @BindView(R.id.llBank)
    LinearLayout llBank;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.llWithdraw)
    LinearLayout llWithdraw;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llName)
    LinearLayout llName;
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, every bound view field
     * is null.
     */
    Unbinder unbinder;
    /**
     * Server path of the avatar from the last successful upload in this instance. It is null until
     * then, and updateMasterInfo sends it as it stands.
     */
    private String icon;
    /**
     * Replaced by each picker result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must run after binding, since it sets listeners on the bound rows and creates mShareAPI,
        // which umOauthListener relies on later.
        initView();
        return rootView;
    }

    private void initView() {
        mShareAPI = UMShareAPI.get(getContext());
        llIcon.setOnClickListener(this);
        llPassword.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llBank.setOnClickListener(this);
        llWithdraw.setOnClickListener(this);
        llName.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the llPhone case fills this bundle, with type "1"; the other cases ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llBank:
                // Request code 111 pairs with the onActivityResult branch that reads bankCode and
                // id when the result code is 222.
                ActivitySwitcher.startFrgForResult(getActivity(), BankListFra.class, 111);
                break;
            // The picker opens only after PermissionGen reports code 1003 as granted, through
            // pmsExternalStorageSuccess. For that to happen, onRequestPermissionsResult must
            // forward the result.
            case R.id.llIcon:
                //申请存储和相机权限
                PermissionGen.with(UserFra.this)
                        .addRequestCode(1003)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request();
                break;
            case R.id.llName:
                // Code 333 pairs with the onActivityResult branch that sets tvName and sends the
                // returned id.
                ActivitySwitcher.startFrgForResult(getActivity(), NameFra.class, 333);
                break;
            case R.id.llPassword:
                ActivitySwitcher.startFragment(getActivity(), ChangePasswordFra.class);
                break;
            case R.id.llPhone:
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), ChangePhoneFra.class, bundle);
                break;
            case R.id.llWechat:
                // Returns before any authorization call when the client package is not found on
                // the device.
                if (!isWeixinAvilible(mContext)) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                }
                ToastUtil.show("正在跳转微信登录...");
                // The result reaches umOauthListener.onComplete, which then requests the profile.
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
            case R.id.llWithdraw:
                ActivitySwitcher.startFragment(getActivity(), WithdrawPasswordFra.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here makes changes made in the child screens opened from this fragment show up
        // on return.
        storeDetail();
    }

    private void storeDetail() {
        Map<String, Object> params = new HashMap<>();
        // uid is read from shared preferences and is null if it was never saved.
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
                // Glide shows the default avatar drawable while loading and on error, including
                // when icon is null.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.morentouxiang)
                        .placeholder(R.mipmap.morentouxiang))
                        .load(resultBean.icon).into(riIcon);
                // Empty values show placeholders: "未设置" for nickname and withdraw password, "未绑定"
                // for linked account and bank code. updateMasterInfo treats the nickname
                // placeholder as an empty name.
                if (StringUtil.isEmpty(resultBean.nickName)) {
                    tvName.setText("未设置");
                } else {
                    tvName.setText(resultBean.nickName);
                }
                if (StringUtil.isEmpty(resultBean.wxName)) {
                    tvWechat.setText("未绑定");
                } else {
                    tvWechat.setText(resultBean.wxName);
                }
                if (StringUtil.isEmpty(resultBean.bankCode)) {
                    tvBankCode.setText("未绑定");
                } else {
                    tvBankCode.setText(resultBean.bankCode);
                }
                // The password itself is never shown, only whether it is empty.
                if (StringUtil.isEmpty(resultBean.payPassword)) {
                    tvWithdraw.setText("未设置");
                } else {
                    tvWithdraw.setText("已设置");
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
     * 更新个人资料
     *
     * @param bankCardId 银行卡id
     */
    private void updateMasterInfo(String bankCardId) {
        // Sends uid, the current icon, the nickname taken from tvName and the bank card id.
        // Callers must set tvName or icon first, because the request reads them from the screen
        // and from the field.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("icon", icon);
        // "未设置" is the placeholder for no nickname, not a name to save.
        params.put("nickName", tvName.getText().toString().equals("未设置") ? "" : tvName.getText().toString());
        // An avatar upload passes "" here, so an avatar change sends an empty bank card id.
        params.put("bankCardId", bankCardId);

        mOkHttpHelper.post_json(getContext(), Url.updateMasterInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Refreshes the whole screen from the server after a save succeeds.
                storeDetail();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //QQ微信第三方登录
    private String threeLoginType = "0";
    /**
     * Filled by umAuthListener.onComplete from the profile keys openid, name and iconurl just
     * before thirdLogin runs.
     */
    private String thirdUid;
    private String nickName;
    private String userIcon;

    /**
     * Posts the profile id and name together with the stored phone. On success the returned uid
     * replaces the saved one, in both preferences and AppConsts.userId, and MainActivity starts
     * fresh while act finishes.
     */
    private void thirdLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("thirdUid", thirdUid);
        params.put("wx", nickName);
        params.put("phone", SharePrefUtil.getString(getContext(), "phone", null));
        params.put("code", "");
        mOkHttpHelper.post_json(mContext, Url.thirdLogin, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SharePrefUtil.saveString(UserFra.this.mContext, "uid", resultBean.uid);
                AppConsts.userId = resultBean.uid;
                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }


    /**
     * Created in initView; umOauthListener uses it to fetch the profile after authorization.
     */
    private UMShareAPI mShareAPI;
    /**
     * First step: when authorization completes for QQ or WEIXIN, it requests the profile for that
     * same platform and routes it to umAuthListener. Other platforms are ignored.
     */
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (SHARE_MEDIA.QQ.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels are only logged, so the user sees no message.
            Log.i("onError", "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("onCancel", "onCancel: 授权取消");
        }
    };
    /**
     * Second step: receives the profile map and triggers thirdLogin.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A missing key yields null, which is passed on unchanged.
            nickName = data.get("name");
            userIcon = data.get("iconurl");
            thirdUid = data.get("openid");
            thirdLogin();//第三方登录
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("onError", "onError: 授權失敗");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("onCancel", "onCancel: 授權取消");
        }
    };

    /**
     * Scans the installed packages for the exact name com.tencent.mm. Returns false on a null or
     * empty list.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so UMShareAPI can finish an authorization that returned through this
        // activity result.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST matches forResult(CHOOSE_REQUEST) in pmsExternalStorageSuccess.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            ArrayList<String> uploadFileList = new ArrayList<>();
            // Since maxSelectNum is 1, this normally holds one entry.
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // Above API 28 it uses getAndroidQToPath; otherwise it uses getPath, or
                // getRealPath when getPath is empty. For example, API 30 takes the Q path, and API
                // 28 with an empty getPath takes getRealPath.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    uploadFileList.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        uploadFileList.add(selectList.get(i).getRealPath());
                    } else {
                        uploadFileList.add(selectList.get(i).getPath());
                    }
                }
            }
            // Only the first path is checked for existence; the upload is skipped if that file is
            // gone.
            if (uploadFileList.size() != 0) {
                File firstFile = new File(uploadFileList.get(0));
                if (firstFile.exists()) {
                    uploadImage(uploadFileList);
                }
            }
        }
        // Checked for any request code, not only the picker's.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
        // Result 222 carries the chosen card: its bank code is shown at once and its id is sent to
        // the server.
        if (requestCode == 111 && resultCode == 222 && data != null) {
            tvBankCode.setText(data.getStringExtra("bankCode"));
            updateMasterInfo(data.getStringExtra("id"));
        }
        // tvName is set before the call because updateMasterInfo reads the nickname from it.
        if (requestCode == 333 && resultCode == 222 && data != null) {
            tvName.setText(data.getStringExtra("name"));
            updateMasterInfo(data.getStringExtra("id"));
        }
    }


    /**
     * 图片上传
     */
    private void uploadImage(List<String> uploadFileList) {
        // Copies the paths, then compresses them synchronously with Luban's get() on the calling
        // thread.
        List<String> files = new ArrayList<>();
        List<File> compressedFiles = new ArrayList<>();
        files.addAll(uploadFileList);
        try {
            compressedFiles.addAll(Luban.with(getContext()).load(files).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> fileParams = new HashMap<>();
        if (!ListUtil.isEmpty(compressedFiles)) {
            fileParams.put("file", compressedFiles);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, fileParams, new SpotsCallBack<UploadImageBean>(mContext) {
            @Override
            public void onSuccess(Response response, UploadImageBean uploadImageBean) {
                // The response holds a path relative to Url.ImageIP. The full URL is loaded for
                // display while the relative path is kept in icon.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                        .load(Url.ImageIP + uploadImageBean.dataList.get(0)).into(riIcon);
                icon = uploadImageBean.dataList.get(0);

                // Passes "" as the bank card id; a successful save then refreshes through
                // storeDetail.
                updateMasterInfo("");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 权限申请成功后打开图片选择
     */
    @PermissionSuccess(requestCode = 1003)
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen dispatches the outcome to the @PermissionSuccess method with the matching
        // code, here 1003.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; any later use of them sees null.
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        return "编辑资料";
    }
}
