/*
 * Collects a feedback submission: a feedback type chosen from a list the server sends, the
 * feedback text, a contact field and up to IMAGE_SIZE uploaded images. mBannerSelectPath is the
 * model for the image grid: uploaded image URLs followed by one trailing "+" tile path. The
 * adapter, the picker result handler, the upload callbacks and the submit handler all rely on that
 * layout. Tapping the "+" tile requests storage and camera permissions; the granted callback opens
 * the gallery, and the picked files are compressed and uploaded. The returned URLs are put back in
 * front of the "+" tile. Submitting drops the "+" tile, joins the URLs with "|" and posts the
 * form.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.PostArticleImgAdapter;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.bean.UploadImageBean;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.imageloader.GlideEngine;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.ListUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;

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

/**
 * 意见反馈
 */
public class AddYijianFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    /**
     * Grid model: uploaded image URLs in order, with plusPath as the last entry while the grid is
     * idle. The adapter shows this same list, so every change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> imagelist = new ArrayList<>();

    /**
     * Holds the latest picker result and is replaced on each CHOOSE_REQUEST result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * How many more images the gallery may return. It is passed as maxSelectNum and recomputed as
     * IMAGE_SIZE minus the number of real images after each removal or upload.
     */
    private int select_number = IMAGE_SIZE;

    PostArticleImgAdapter postArticleImgAdapter;
    private ItemTouchHelper itemTouchHelper;
    public static final int IMAGE_SIZE = 6;//选择的最大图片数量
    /**
     * Path of the "+" tile. Submission recognizes it by the glide_plus_icon_string prefix it
     * starts with.
     */
    String plusPath;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.llFankui)
    LinearLayout llFankui;
    @BindView(R.id.etFankui)
    EditText etFankui;
    @BindView(R.id.etYouxiang)
    EditText etYouxiang;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    /**
     * Feedback type names from feedbackTypeList, in server order; the picker's selected index maps
     * directly into this list.
     */
    private List<String> feedbacklist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_addyijian, container, false);
        // The binder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        postArticleImgAdapter = new PostArticleImgAdapter(getContext(), mBannerSelectPath);
        // Two-column vertical staggered grid.
        ryImage.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ryImage.setAdapter(postArticleImgAdapter);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Removes the tapped entry. The count below subtracts one for the "+" tile: with
                // three images plus the tile, removing one leaves size 3, so select_number becomes
                // 6 - 2 = 4.
                mBannerSelectPath.remove(position);
                postArticleImgAdapter.notifyDataSetChanged();
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);

            }

            @Override
            public void Onbig(int position) {
                // Only asks for permissions; the gallery itself opens in
                // pmsAllExternalStorageSuccess once request code 1005 is granted.
                checkAllPmsExternalStorageDeatil();
            }
        });

        // The "+" tile is added after the adapter is attached, so the grid starts with that single
        // tile.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.tianjia;

        //添加 + 号
        mBannerSelectPath.add(plusPath);

        // Type names arrive asynchronously; the picker is built from whatever feedbacklist holds
        // at the moment llFankui is tapped.
        feedbackTypeList();

        llFankui.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFankui:
                feedback();
                break;
            case R.id.tvTijiao:
                // Type and content are required and checked in that order; the contact field is
                // optional and sent as typed.
                if (StringUtil.isEmpty(tvFankui.getText().toString())) {
                    ToastUtil.show("请选择反馈类型");
                } else if (StringUtil.isEmpty(etFankui.getText().toString())) {
                    ToastUtil.show("请留下您的宝贵意见");
                } else {
                    // Strips the "+" tile, matched by its prefix, so only uploaded URLs are sent.
                    for (int i = 0; i < mBannerSelectPath.size(); i++) {
                        if (mBannerSelectPath.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                            mBannerSelectPath.remove(i);
                        }
                    }

                    // Reset first so a repeated submit does not append to the previous string.
                    // Each URL is followed by "|", so ["a","b"] gives "a|b|".
                    images = "";
                    for (int i = 0; i < mBannerSelectPath.size(); i++) {
                        images += mBannerSelectPath.get(i) + "|";
                    }

                    saveFeedback();
                }
                break;
        }
    }

    private String images;

    private void feedback() {
        // A new picker is built on each tap from the current feedbacklist. The chosen index
        // options1 picks the name shown in tvFankui, and that text is what gets submitted.
        OptionsPickerView pv = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                tvFankui.setText(feedbacklist.get(options1));

            }

        })
                .setTitleText("反馈类型")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pv.setPicker(feedbacklist);
        pv.show();
    }

    private void saveFeedback() {

        Map<String, Object> params = new HashMap<>();
        // userId and mOkHttpHelper are inherited from TitleFragment.
        params.put("uid", userId);
        // userType is fixed at "1", the same value feedbackTypeList sends.
        params.put("userType", "1");
        params.put("feedbackType", tvFankui.getText().toString());
        params.put("content", etFankui.getText().toString());
        // The etYouxiang text is sent under the "phone" key.
        params.put("phone", etYouxiang.getText().toString());
        // With no uploaded images, images is "" and the key is left out. Otherwise the trailing
        // "|" is cut, so "a|b|" is sent as "a|b".
        if (!StringUtil.isEmpty(images)) {
            params.put("images", images.substring(0, images.length() - 1));
        }

        mOkHttpHelper.post_json(getContext(), Url.saveFeedback, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Shows the server's resultNote, then closes the hosting activity through
                // act.finishSelf. The failure and error callbacks do nothing.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    private void feedbackTypeList() {

        Map<String, Object> params = new HashMap<>();
        params.put("userType", "1");

        mOkHttpHelper.post_json(getContext(), Url.feedbackTypeList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Cleared first so a repeated response replaces the list instead of appending to
                // it; only each item's name is kept.
                feedbacklist.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    feedbacklist.add(resultBean.dataList.get(i).name);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    //开始上传图片
    private void uploadImage(List<String> path) {

        // The paths are copied into a new list before being handed to Luban.
        List<String> listPath = new ArrayList<>();
        List<File> listFile = new ArrayList<>();
        listPath.addAll(path);
        try {
            // Luban's get() compresses synchronously and returns the compressed files. On
            // IOException the list stays empty and no "file" entry is added to the map.
            listFile.addAll(Luban.with(getContext()).load(listPath).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> pathMap = new HashMap<>();
        if (!ListUtil.isEmpty(listFile)) {
            pathMap.put("file", listFile);
        }

        // The compressed files are posted together as one list under the "file" key.
        mOkHttpHelper.post_file(mContext, Url.uploadFile, pathMap, new SpotsCallBack<UploadImageBean>(mContext) {

            @Override
            public void onSuccess(Response response, UploadImageBean successinfo) {

                // Returned URLs go after the existing ones. The caller already removed the "+"
                // tile, so it is re-added last and select_number is recomputed: 2 old plus 3 new
                // images give size 6 and select_number 6 - 5 = 1.
                for (int i = 0; i < successinfo.dataList.size(); i++) {
                    mBannerSelectPath.add(successinfo.dataList.get(i));
                }
                //添加 + 号
                mBannerSelectPath.add(plusPath);
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The "+" tile taken off for the upload comes back, so images can be added again.
                mBannerSelectPath.add(plusPath);
                postArticleImgAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> imagePaths = new ArrayList<>();
                    // Above Android 9 (API 28) each item's Android Q copy path is used. Otherwise
                    // path is used, falling back to realPath when path is empty.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            imagePaths.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                                imagePaths.add(selectList.get(i).getRealPath());
                            } else {
                                imagePaths.add(selectList.get(i).getPath());
                            }
                        }
                    }

                    // If nothing was picked, or the first file does not exist, the grid is left
                    // untouched, "+" tile included.
                    if (imagePaths.isEmpty()) {
                        return;
                    }

                    if (!new File(imagePaths.get(0)).exists()) {
                        //文件不存在
                        return;
                    }

                    // Drops the last entry, the "+" tile, before uploading; both upload callbacks
                    // add it back.
                    if (mBannerSelectPath.size() != 0) {
                        mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                    }
                    uploadImage(imagePaths);

                }
                break;

        }

        //相机权限拒绝
        if (resultCode == 103) {
            // The 103 check runs after the switch, whatever the request code.
            ToastUtil.show("请检查相机权限~");
        }
    }

    /**
     * All three permissions share request code 1005, which PermissionGen uses to reach
     * pmsAllExternalStorageSuccess when they are granted.
     */
    private void checkAllPmsExternalStorageDeatil() {
        //动态申请权限
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .request();
    }

    // 用@PermissionSuccess注解申请成功后的处理结果方法，
    @PermissionSuccess(requestCode = 1005)
    public void pmsAllExternalStorageSuccess() {

        // Opens an image-only gallery with a camera button, at most select_number and at least one
        // pick, and compression on. onActivityResult here handles PictureConfig.CHOOSE_REQUEST,
        // the code this request uses.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(false)// 是否裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .synOrAsy(true)//开启同步操作
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionGen can call the @PermissionSuccess method that matches
        // the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields; they must not be used after this point.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发布反馈";
    }

}
