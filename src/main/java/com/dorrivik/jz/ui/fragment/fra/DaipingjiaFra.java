/*
 * Shows a paged, pull-to-refresh list loaded from Url.masterBeEvaluatedList. masterBeEvaluatedList
 * sends uid and the current page. Its callback updates totalPage, clears the list when page is 1,
 * appends the rows it received and toggles the empty view. The refresh and load-more listeners
 * drive it by resetting or advancing page, so they share page, totalPage and listBeans with the
 * callbacks.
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
import com.dorrivik.jz.adapter.DaipingjiaAdapter;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DaipingjiaFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Accumulates rows across pages; the adapter receives this list once, and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private DaipingjiaAdapter daipingjiaAdapter;
    /**
     * page is the last page requested. totalPage starts at 1 and is replaced from each response
     * that carries one, so load-more stays off until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        daipingjiaAdapter = new DaipingjiaAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(daipingjiaAdapter);
        daipingjiaAdapter.setOnItemClickListener(new DaipingjiaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two load-more gestures fetch pages 2 and 3, and a
                // third only marks that there is no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    masterBeEvaluatedList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the success callback clear the list before appending,
                // and re-enables load-more.
                page = 1;
                refreshLayout.setNoMoreData(false);
                masterBeEvaluatedList();
            }
        });

        // The only automatic load, made when the view is created; onResume below does not fetch.
        masterBeEvaluatedList();
    }

    private void masterBeEvaluatedList(){
        Map<String, Object> map = new HashMap<>();
        // uid defaults to an empty string, and nowPage carries the page being requested.
        map.put("uid", SharePrefUtil.getString(getContext(),"uid",""));
        map.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.masterBeEvaluatedList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // An empty totalPage keeps the previous value.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list: clearing here makes a refresh discard earlier pages
                // instead of appending them again.
                if (page == 1) {
                    listBeans.clear();
                    daipingjiaAdapter.notifyDataSetChanged();
                }

                // A null dataList appends nothing and leaves earlier pages in place.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // The empty view follows the whole list, not only the page just received.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                daipingjiaAdapter.notifyDataSetChanged();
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
