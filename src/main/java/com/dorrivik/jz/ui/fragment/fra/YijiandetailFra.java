/*
 * Shows one feedback entry, fetched by the id passed in its arguments, and lets the user delete it
 * after a confirm dialog. initView reads the id, sets up a three-column image grid backed by the
 * images list, and calls feedbackDetail. feedbackDetail's onSuccess refills images and fills the
 * text views, showing the reply block only when dealContent is non-empty. Confirming the dialog
 * calls delFeedback, which on success shows the server's resultNote and calls act.finishSelf.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.Recycle_one_itemAdapter;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.dorrivik.jz.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
 * 意见反馈详情
 * */

public class YijiandetailFra extends TitleFragment {


    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.tvLeixing)
    TextView tvLeixing;
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.tvyouxiang)
    TextView tvyouxiang;
    @BindView(R.id.tvHuifu)
    TextView tvHuifu;
    @BindView(R.id.llHuifu)
    LinearLayout llHuifu;
    @BindView(R.id.tvShanchu)
    TextView tvShanchu;
    /**
     * Entry id taken from argument key "id"; it is sent with both the detail and the delete
     * request.
     */
    private String id;
    Unbinder unbinder;
    /**
     * The same list object is used by the adapter and the image preview, so refilling it in place
     * updates both. Assigning a new list would leave the adapter on the old one.
     */
    private List<String> images = new ArrayList<>();
    private Recycle_one_itemAdapter recycleOneItemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_yijiandeatil, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "详情";
    }

    public void initView() {

        // Requires an arguments bundle with an "id" entry, as YijianFra's item click supplies;
        // getArguments() returns null when no bundle was set, and this call would then throw.
        id = getArguments().getString("id");

        act.setNaviColor(R.color.space);

        // Three vertical columns; for example, seven images are spread across those three columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        ryImage.setLayoutManager(staggeredGridLayoutManager);
        recycleOneItemAdapter = new Recycle_one_itemAdapter(getContext(), images);
        ryImage.setAdapter(recycleOneItemAdapter);
        recycleOneItemAdapter.setOnItemClickListener(new Recycle_one_itemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

                // Opens the preview at the tapped position within the full images list.
                ImagePreview.getInstance().setContext(getContext()).setIndex(position).setImageList(images).start();

            }
        });
        // Runs after the adapter is attached, because onSuccess notifies recycleOneItemAdapter.
        feedbackDetail();
        tvShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog asks to confirm deletion, with cancel on the left and confirm on the
                // right; only the right button leads to a delete request.
                NormalDialog normalDialog = new NormalDialog(getContext(), "确定删除？", "取消", "确定", true);
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {

                        delFeedback();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });

            }
        });

    }

    private void feedbackDetail() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("userType", "1");
        // The same uid, userType and id trio is sent by delFeedback.
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.feedbackDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The list is cleared and refilled in place; addAll throws NullPointerException if
                // the response carries no images list.
                images.clear();
                images.addAll(resultBean.images);
                recycleOneItemAdapter.notifyDataSetChanged();

                tvLeixing.setText(resultBean.feedbackType);
                tvFankui.setText(resultBean.content);
                tvyouxiang.setText(resultBean.phone);
                //要不为空判断
                if (StringUtil.isEmpty(resultBean.dealContent)) {

                    llHuifu.setVisibility(View.GONE);
                } else {

                    llHuifu.setVisibility(View.VISIBLE);
                    tvHuifu.setText(resultBean.dealContent);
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

    private void delFeedback() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("userType", "1");
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.delFeedback, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // resultNote is the server's message for the delete.
                ToastUtil.show(resultBean.resultNote);
                // The screen is closed only on success; an error or failure leaves it open with
                // the entry still shown.
                act.finishSelf();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; any callback that arrives after this and touches them would find
        // null fields.
        unbinder.unbind();

    }
}
