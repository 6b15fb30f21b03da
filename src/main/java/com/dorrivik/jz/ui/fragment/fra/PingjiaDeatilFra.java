/*
 * Loads one evaluation by its id and shows its rating, comment text, anonymity mark and image
 * grid. The images list is shared by the fragment, the grid adapter and the preview: the request
 * refills it in place and notifies the adapter, so a tapped position always indexes the images
 * currently shown.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

/**
 * 评价详情 of the evaluation in the "id" argument.
 */
public class PingjiaDeatilFra extends TitleFragment {

    @BindView(R.id.mr_score)
    MaterialRatingBar mrScore;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.tvPinglun)
    TextView tvPinglun;
    @BindView(R.id.imNiming)
    ImageView imNiming;
    Unbinder unbinder;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<String> images = new ArrayList<>();
    private Recycle_one_itemAdapter recycleOneItemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pingjiadetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Three columns in a vertical staggered grid.
        ryImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recycleOneItemAdapter = new Recycle_one_itemAdapter(getContext(), images);
        ryImage.setAdapter(recycleOneItemAdapter);
        recycleOneItemAdapter.setOnItemClickListener(new Recycle_one_itemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The preview opens at the tapped position over the same list the grid shows.
                ImagePreview.getInstance().setContext(getContext()).setIndex(position).setImageList(images).start();
            }
        });
        // The arguments must be present and carry "id".
        evaluationDetail(getArguments().getString("id"));
    }

    private void evaluationDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        // The user id is read from shared preferences, with an empty string when none is stored.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.evaluationDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.score)) {
                    // The score must parse as a float, or Float.parseFloat throws; e.g. "4.5"
                    // gives a 4.5 rating.
                    mrScore.setRating(Float.parseFloat(resultBean.score));
                }
                // Clearing before adding keeps a reload from duplicating images.
                images.clear();
                if (resultBean.images != null) {
                    images.addAll(resultBean.images);
                }
                // Needed because the adapter reads the same list, which changed without it being
                // told.
                recycleOneItemAdapter.notifyDataSetChanged();
                tvPinglun.setText(resultBean.content);
                // status "1" = anonymous.
                imNiming.setVisibility("1".equals(resultBean.status) ? View.VISIBLE : View.GONE);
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
        return "评价详情";
    }
}
