/*
 * Shows and submits a settle-in application form in two modes: personal, or shop when the imQiye
 * licence view is bound. On creation it reads the auth id and check status from the arguments and
 * loads the service categories into a tag flow layout. Only after that, and only when an auth id
 * exists, it loads the earlier application to refill the form and reselect its categories. Tapping
 * a photo slot records it in picking, asks for storage and camera permission and opens the picker;
 * the picked image is then compressed and uploaded, and the returned path is stored in images.
 * Submitting checks the fields in a fixed order, posts the form with the selected category names
 * and closes the screen on success.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.bean.UploadImageBean;
import com.dorrivik.jz.bean.settleInDetailBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.OkHttpHelper;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.imageloader.GlideEngine;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.ui.fragment.login.LoginFra;
import com.dorrivik.jz.ui.fragment.system.WebFra;
import com.dorrivik.jz.utils.ListUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 个人入驻. ShopRuzhuFra (商铺入驻) extends it: its binding also sets imQiye (licence), which marks
 * the shop form.
 */
public class GerenruzhuFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvJujueRemark)
    TextView tvJujueRemark;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.imZheng)
    ImageView imZheng;
    @BindView(R.id.imFan)
    ImageView imFan;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.tvAddJingyan)
    TextView tvAddJingyan;
    @BindView(R.id.ckXieyi)
    CheckBox ckXieyi;
    @BindView(R.id.tvYonghuxieyi)
    TextView tvYonghuxieyi;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.llGetCode)
    LinearLayout llGetCode;
    @BindView(R.id.viGetCode)
    View viGetCode;
    // Bound by ShopRuzhuFra_ViewBinding only.
    ImageView imQiye;
    Unbinder unbinder;

    /**
     * True in shop mode, decided once in initView; it picks the argument keys, the "type" value,
     * and whether the licence photo is required and sent.
     */
    private boolean shop;
    /**
     * Id of an existing application taken from the arguments; when non-empty the detail is loaded
     * and the id is sent back on submit under the same key it was read from.
     */
    private String authId;
    // Upload paths (or stored values) of the ID front, back and licence photos.
    private String[] images = new String[3];
    /**
     * Photo slot whose tap started the current pick; onActivityResult uses it to decide which
     * images entry and which view get the uploaded picture.
     */
    private ImageView picking;
    /**
     * Category names in server order; a tag's position in the flow layout is its index here, so
     * selections are kept as indices into this list.
     */
    private List<String> categories = new ArrayList<>();
    /**
     * Created anew on each successful category load; settleInDetail calls setSelectedList on it,
     * so it must exist before the detail arrives.
     */
    private TagAdapter<String> tagAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_ruzhu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // imQiye carries no @BindView, so it stays null unless a binding sets it; this must be
        // decided before the argument keys below are chosen.
        shop = imQiye != null;
        // getArguments() must be non-null here; personal mode reads "grAuthId", shop mode reads
        // "qyAuthId".
        authId = getArguments().getString(shop ? "qyAuthId" : "grAuthId");
        String status = getArguments().getString(shop ? "qyCheckStatus" : "grCheckStatus");
        // Rejected applications (status other than empty, "0", "1") show the reason.
        llRemark.setVisibility(StringUtil.isEmpty(status) || status.equals("0") || status.equals("1") ? View.GONE : View.VISIBLE);
        if (shop) {
            ((View) imQiye.getParent()).setVisibility(View.VISIBLE);
            imQiye.setOnClickListener(this);
        }
        tvGetCode.setOnClickListener(this);
        llSite.setOnClickListener(this);
        imZheng.setOnClickListener(this);
        imFan.setOnClickListener(this);
        tvYonghuxieyi.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        // Starts the chain category list → detail; see categoryList for why the detail waits.
        categoryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                LoginFra.getCode(mContext, etPhone, tvGetCode);
                break;
            case R.id.llSite:
                pickSite(getContext(), tvSite);
                break;
            case R.id.imZheng:
            case R.id.imFan:
            case R.id.imQiye:
                // All three photo views land here; the tapped view is kept so the later upload
                // result goes to the right slot.
                picking = (ImageView) v;
                // Request code 1007 must match the @PermissionSuccess annotation on
                // pmsPickSuccess, or the picker never opens after the grant.
                PermissionGen.with(this)
                        .addRequestCode(1007)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request();
                break;
            case R.id.tvYonghuxieyi:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.WebIP + "3");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvTijiao:
                settleIn();
                break;
        }
    }

    private void categoryList() {
        mOkHttpHelper.post_json(getContext(), Url.categoryList, new HashMap<>(), new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first keeps a repeated load from appending duplicate names and shifting
                // the indices used by the selection.
                categories.clear();
                if (resultBean.dataList != null) {
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        categories.add(resultBean.dataList.get(i).name);
                    }
                }
                // The adapter holds the categories list itself; each tag is a plain TextView with
                // 10 px margins and 30/14 px padding, styled by tag_bg and the tag_text colour
                // state list.
                tagAdapter = new TagAdapter<String>(categories) {
                    @Override
                    public View getView(FlowLayout parent, int position, String category) {
                        TextView tv = new TextView(getContext());
                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10, 10, 10, 10);
                        tv.setLayoutParams(lp);
                        tv.setText(category);
                        tv.setPadding(30, 14, 30, 14);
                        tv.setBackgroundResource(R.drawable.tag_bg);
                        tv.setTextColor(getResources().getColorStateList(R.color.tag_text));
                        return tv;
                    }
                };
                tag.setAdapter(tagAdapter);
                // The detail needs the categories to mark its chosen ones.
                if (!StringUtil.isEmpty(authId)) {
                    settleInDetail();
                }
            }

            // When the category request fails nothing happens, so the earlier application is not
            // reloaded either.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void settleInDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", authId);
        mOkHttpHelper.post_json(getContext(), Url.settleInDetail, params, new BaseCallback<settleInDetailBean>() {
            @Override
            public void onSuccess(Response response, settleInDetailBean bean) {
                etName.setText(bean.name);
                etPhone.setText(bean.phone);
                tvSite.setText(bean.provinceCityDistrict);
                tvJujueRemark.setText(bean.reason);
                // The stored values also become the submit values, so an unchanged reopened form
                // sends the same images again.
                images[0] = bean.zmImage;
                images[1] = bean.bmImage;
                images[2] = bean.businessPermits;
                show(imZheng, images[0]);
                show(imFan, images[1]);
                // images[2] is filled in both modes, but only the shop form shows the licence.
                if (shop) {
                    show(imQiye, images[2]);
                }
                if (bean.categoryName != null) {
                    Set<Integer> chosen = new HashSet<>();
                    // Names missing from categories are skipped and duplicates collapse in the
                    // set; e.g. categories [A, B, C] with categoryName [C, X] gives chosen {2}.
                    for (String name : bean.categoryName) {
                        if (categories.contains(name)) {
                            chosen.add(categories.indexOf(name));
                        }
                    }
                    tagAdapter.setSelectedList(chosen);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void show(ImageView iv, String path) {
        // An empty path leaves the view with whatever image it already had.
        if (StringUtil.isEmpty(path)) {
            return;
        }
        // The placeholder and the error image are both the default image, set on this request
        // manager.
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image))
                .load(path.startsWith("http") ? path : Url.ImageIP + path).into(iv);
    }

    private void settleIn() {
        // Indices of the checked tags, which match positions in categories.
        Set<Integer> chosen = tag.getSelectedList();
        String msg = null;
        // The checks run in this order and only the first failing message is shown; the code field
        // is required even when a saved form is reopened.
        if (StringUtil.isEmpty(etName.getText().toString())) {
            msg = "请输入姓名";
        } else if (StringUtil.isEmpty(etPhone.getText().toString())) {
            msg = "请输入手机号";
        } else if (StringUtil.isEmpty(etCode.getText().toString())) {
            msg = "请输入验证码";
        } else if (StringUtil.isEmpty(tvSite.getText().toString())) {
            msg = "请选择所在地区";
        } else if (StringUtil.isEmpty(images[0]) || StringUtil.isEmpty(images[1])) {
            msg = "请上传身份证正反面照片";
        } else if (shop && StringUtil.isEmpty(images[2])) {
            msg = "请上传营业执照";
        } else if (chosen == null || chosen.isEmpty()) {
            msg = "请选择服务类目";
        } else if (!ckXieyi.isChecked()) {
            msg = "请阅读并同意用户协议";
        }
        if (msg != null) {
            ToastUtil.show(msg);
            return;
        }
        // Names are collected in category order, not in tap order; e.g. categories [A, B, C] with
        // chosen {2, 0} gives "A,C".
        List<String> names = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            if (chosen.contains(i)) {
                names.add(categories.get(i));
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // "1" marks a shop application, "0" a personal one.
        params.put("type", shop ? "1" : "0");
        params.put("name", etName.getText().toString());
        params.put("phone", etPhone.getText().toString());
        params.put("code", etCode.getText().toString());
        params.put("provinceCityDistrict", tvSite.getText().toString());
        params.put("zmImage", images[0]);
        params.put("bmImage", images[1]);
        if (shop) {
            params.put("businessPermits", images[2]);
        }
        params.put("categoryName", TextUtils.join(",", names));
        // Only a reopened form sends its id, under the key matching the mode.
        if (!StringUtil.isEmpty(authId)) {
            params.put(shop ? "qyAuthId" : "grAuthId", authId);
        }
        mOkHttpHelper.post_json(getContext(), Url.settleIn, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the server's resultNote is shown and the hosting activity closes; on
                // error the form stays as it is.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @PermissionSuccess(requestCode = 1007)
    public void pmsPickSuccess() {
        openPicker(act);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an accepted picker result for which a slot was recorded.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK && picking != null) {
            // Copied into a final local so the callback writes to the slot tapped for this pick,
            // even if picking changes while the upload runs.
            final ImageView iv = picking;
            upload(mContext, data, new SpotsCallBack<UploadImageBean>(mContext) {
                @Override
                public void onSuccess(Response response, UploadImageBean bean) {
                    // The slot is chosen by identity: imZheng → 0, imFan → 1, anything else
                    // (imQiye) → 2; the first returned path is both stored and displayed.
                    images[iv == imZheng ? 0 : iv == imFan ? 1 : 2] = bean.dataList.get(0);
                    show(iv, bean.dataList.get(0));
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                }
            });
        }
        // Checked separately from the request code, so any result with this code shows the camera
        // permission hint.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionGen match the request code and call pmsPickSuccess.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so they must not be used after this.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "个人入驻";
    }

    /**
     * Picker over the bundled places (R.array.places) → tv. Also used by ShopMessageFra.
     */
    static void pickSite(Context ctx, final TextView tv) {
        // Each entry of R.array.places is one row in the picker.
        final List<String> places = Arrays.asList(ctx.getResources().getStringArray(R.array.places));
        OptionsPickerView pv = new OptionsPickerBuilder(ctx, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first wheel is used; options1 indexes places directly.
                tv.setText(places.get(options1));
            }
        })
                .setTitleText("所在地区")
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pv.setPicker(places);
        pv.show();
    }

    /**
     * Opens the one-image picker for request PictureConfig.CHOOSE_REQUEST (as UserFra).
     */
    static void openPicker(Activity act) {
        // Exactly one image (min and max 1) from the gallery or the camera, compressed, without
        // cropping; the result comes back with PictureConfig.CHOOSE_REQUEST, which
        // onActivityResult checks.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picked image → Luban → Url.uploadFile; cb gets the upload path in dataList[0].
     */
    static void upload(Context ctx, Intent data, SpotsCallBack<UploadImageBean> cb) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia m : PictureSelector.obtainMultipleResult(data)) {
            // Above Android 9 (API 28) the picker's Android Q copy path is used; on older versions
            // getPath is used, falling back to getRealPath when empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                paths.add(m.getAndroidQToPath());
            } else {
                paths.add(StringUtil.isEmpty(m.getPath()) ? m.getRealPath() : m.getPath());
            }
        }
        // When nothing was picked or the first file does not exist, the method returns before the
        // request, so cb receives neither success nor error.
        if (paths.isEmpty() || !new File(paths.get(0)).exists()) {
            return;
        }
        List<File> files = new ArrayList<>();
        try {
            // Luban's get() compresses and returns the files directly; on IOException the list
            // stays empty.
            files.addAll(Luban.with(ctx).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> fileParams = new HashMap<>();
        // With no compressed files, no "file" part is added, yet the request is still posted.
        if (!ListUtil.isEmpty(files)) {
            fileParams.put("file", files);
        }
        // Uses the shared OkHttpHelper instance, so this static method needs no fragment.
        OkHttpHelper.getInstance().post_file(ctx, Url.uploadFile, fileParams, cb);
    }
}
