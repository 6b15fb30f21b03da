/*
 * Edits the current user's store profile. storeDetail fills the form from the server when the view
 * is created, the user may replace the icon or the site, and tvBaocun posts the whole form back. A
 * new icon goes through permission request 1006, then the picker opened by
 * GerenruzhuFra.openPicker, then onActivityResult, which uploads the chosen image and keeps its
 * returned path in storeIcon. Saving sends storeIcon with the text of every field and closes the
 * page when the server accepts it.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.bean.UploadImageBean;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.luck.picture.lib.config.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Response;

/**
 * 店铺信息: icon, name, site, phones and introduction, saved with updateStoreInfo.
 */
public class ShopMessageFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.llIcon)
    LinearLayout llIcon;
    @BindView(R.id.etShopName)
    EditText etShopName;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.etKefu)
    EditText etKefu;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etJieshao)
    EditText etJieshao;
    @BindView(R.id.tvBaocun)
    TextView tvBaocun;
    Unbinder unbinder;
    // Upload path of a new icon; null keeps the stored one.
    private String storeIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shopmessage, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        llIcon.setOnClickListener(this);
        llSite.setOnClickListener(this);
        tvBaocun.setOnClickListener(this);
        storeDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIcon:
                // All three permissions must be granted under code 1006 before pmsPickSuccess
                // opens the picker.
                PermissionGen.with(this)
                        .addRequestCode(1006)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request();
                break;
            case R.id.llSite:
                // Site picking is shared with GerenruzhuFra and is handed tvSite as its target
                // view.
                GerenruzhuFra.pickSite(getContext(), tvSite);
                break;
            case R.id.tvBaocun:
                // Only the store name is required; the other fields may be blank and are then sent
                // as empty strings.
                if (StringUtil.isEmpty(etShopName.getText().toString())) {
                    ToastUtil.show("请输入店铺名称");
                    return;
                }
                updateStoreInfo();
                break;
        }
    }

    private void storeDetail() {
        Map<String, Object> params = new HashMap<>();
        // userId is an inherited field and serves as the uid for both loading and saving.
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.storeDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server's storeIcon is loaded as given, while an uploaded path gets the
                // Url.ImageIP prefix in onActivityResult.
                loadIcon(resultBean.storeIcon);
                etShopName.setText(resultBean.storeName);
                tvSite.setText(resultBean.provinceCityDistrict);
                etKefu.setText(resultBean.storePhone);
                etPhone.setText(resultBean.phone);
                etJieshao.setText(resultBean.storeDesc);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void loadIcon(String url) {
        // Placeholder and error share the default image, so a null or failing url still shows it.
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image))
                .load(url).into(riIcon);
    }

    private void updateStoreInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // Null unless an icon was uploaded during this visit, so the map may hold a null value
        // here.
        params.put("storeIcon", storeIcon);
        params.put("storeName", etShopName.getText().toString());
        // The site is sent as whatever text tvSite shows, whether loaded or picked.
        params.put("provinceCityDistrict", tvSite.getText().toString());
        params.put("storePhone", etKefu.getText().toString());
        params.put("phone", etPhone.getText().toString());
        params.put("storeDesc", etJieshao.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.updateStoreInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's resultNote, then closes the page; on error nothing happens
                // here and the form stays open.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @PermissionSuccess(requestCode = 1006)
    public void pmsPickSuccess() {
        // openPicker is given the activity; its result, with PictureConfig.CHOOSE_REQUEST, is
        // handled in onActivityResult below.
        GerenruzhuFra.openPicker(act);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads only for a successful choice; a cancelled picker returns another result code and
        // is ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            GerenruzhuFra.upload(mContext, data, new SpotsCallBack<UploadImageBean>(mContext) {
                @Override
                public void onSuccess(Response response, UploadImageBean bean) {
                    // The first entry of dataList is taken as the icon path and kept for the next
                    // save.
                    storeIcon = bean.dataList.get(0);
                    loadIcon(Url.ImageIP + storeIcon);
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                }
            });
        }
        // Checked on its own rather than as an else: result code 103 is treated as a missing
        // camera permission.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes permission results to PermissionGen, which calls pmsPickSuccess for code 1006.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "店铺信息";
    }
}
