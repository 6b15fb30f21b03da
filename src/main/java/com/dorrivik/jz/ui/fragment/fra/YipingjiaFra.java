/*
 * Lists evaluations fetched page by page from Url.masterEvaluationList, with pull-to-refresh,
 * load-more, and a tap that opens PingjiaDeatilFra with the entry's id. onResume and onRefresh
 * reset page to 1, and onLoadMore requests the next page only while page is below totalPage.
 * onSuccess replaces listBeans on page 1, appends to it otherwise, then toggles the empty-state
 * layout. The request carries only uid and nowPage, with no userType.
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
import com.dorrivik.jz.adapter.YipingjiaAdapter;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
 * 我的评论列表
 * */

public class YipingjiaFra extends TitleFragment {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private YipingjiaAdapter yipingjiaAdapter;
    /**
     * Shared with yipingjiaAdapter by reference; only a page-1 response clears it.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    /**
     * Next page to request, counted from 1. totalPage stays 1 until a response sets it, so a
     * load-more before any reply only marks no more data.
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
        yipingjiaAdapter = new YipingjiaAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(yipingjiaAdapter);
        yipingjiaAdapter.setOnItemClickListener(new YipingjiaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // PingjiaDeatilFra receives the tapped entry's id under key "id".
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), PingjiaDeatilFra.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Example: with totalPage 2, one load-more fetches page 2 and the next one only
                // sets the no-more flag.
                if(page >= totalPage) {
                    refreshLayout.setNoMoreData(true);

                    return;
                }
                page++;
                masterEvaluationList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The no-more flag is cleared too, since one left set by an earlier load-more
                // would keep blocking load-more after the restart.
                page = 1;

                refreshLayout.setNoMoreData(false);
                masterEvaluationList();
            }
        });
    }

    private void masterEvaluationList() {

        Map<String, Object> map = new HashMap<>();
        // uid comes from shared preferences, with "" when none is stored.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.masterEvaluationList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Parsed only when non-empty; a non-numeric string makes parseInt throw
                // NumberFormatException.
                if(!StringUtil.isEmpty(resultBean.totalPage)) {
                    //要不为空判断
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both indicators are finished regardless of which gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // A page-1 reply replaces the list; replies for later pages are appended to it.
                if(page == 1) {
                    listBeans.clear();
                    yipingjiaAdapter.notifyDataSetChanged();
                }

                if(resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty-state layout reflects the whole accumulated list, so an empty later
                // page does not show it.
                if(listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);

                }else {
                    llNoData.setVisibility(View.GONE);

                }
                yipingjiaAdapter.notifyDataSetChanged();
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
        // Each resume reloads from page 1, dropping any pages loaded before.
        page = 1;
        refreshLayout.setNoMoreData(false);
        masterEvaluationList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the view fields are unusable after this.
        unbinder.unbind();
    }
}
