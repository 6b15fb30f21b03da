/*
 * Shows the user's feedback entries as a paged list with pull-to-refresh and load-more, opens a
 * detail screen for a tapped entry, and opens an add screen from the plus image. onResume and
 * onRefresh reset page to 1 and call feedbackList, while onLoadMore moves to the next page only
 * while page is below totalPage. Every request posts uid, userType "1" and nowPage, and its
 * onSuccess either replaces listBeans (page 1) or appends to it. listBeans is the same list object
 * the adapter holds, so changes reach the screen only through notifyDataSetChanged.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.YijianAdapter;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
 * 意见反馈
 * */

public class YijianFra extends TitleFragment implements View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbinder in onDestroyView, so these
     * view fields are usable only between those two calls.
     */
    @BindView(R.id.imAdd)
    ImageView imAdd;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    /**
     * Kept from ButterKnife.bind so onDestroyView can null the bound views; a second unbind throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.classics)
    ClassicsHeader classics;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private YijianAdapter yijianAdapter;
    /**
     * Shared with yijianAdapter by reference and cleared only on a page-1 response, so later pages
     * accumulate in it.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    /**
     * Page to request next, counted from 1. totalPage stays 1 until a response sets it, so a
     * load-more before the first reply only marks no more data.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_yijian, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView uses the bound views, so it must run after bind.
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "意见反馈";
    }

    public void initView() {

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        yijianAdapter = new YijianAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(yijianAdapter);
        yijianAdapter.setOnItemClickListener(new YijianAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped entry's id under key "id", which YijiandetailFra reads from
                // its arguments for both its detail and delete requests.
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), YijiandetailFra.class, bundle);

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Example: with totalPage 3, two load-mores fetch pages 2 and 3. A third finds 3
                // >= 3 and marks no more data without sending a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);

                    return;
                }
                page++;
                feedbackList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The no-more flag is cleared as well, because a set flag left over from an
                // earlier load-more would keep blocking loading after the list restarts at page 1.
                page = 1;

                refreshLayout.setNoMoreData(false);
                feedbackList();
            }
        });
        imAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.imAdd:
                ActivitySwitcher.startFragment(getActivity(), AddYijianFra.class);

                break;
        }
    }

    private void feedbackList() {

        Map<String, Object> map = new HashMap<>();
        // uid comes from shared preferences, with "" when none is stored.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("userType", "1");
        map.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.feedbackList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string and is parsed only when non-empty; a non-numeric
                // value makes parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    //要不为空判断
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both indicators are finished whether the request came from a refresh or a
                // load-more, so neither is left spinning.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 means a refresh or resume, so the old entries are dropped before the new
                // ones are added; for higher pages the entries are appended.
                if (page == 1) {
                    listBeans.clear();
                    yijianAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty-state layout depends on the whole accumulated list, not on one page:
                // an empty page 3 after full pages 1 and 2 keeps it hidden.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);

                } else {
                    llNoData.setVisibility(View.GONE);

                }
                yijianAdapter.notifyDataSetChanged();

            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the list is rebuilt from page 1 and the no-more flag is
        // cleared, replacing whatever pages had been loaded.
        page = 1;
        refreshLayout.setNoMoreData(false);
        feedbackList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
