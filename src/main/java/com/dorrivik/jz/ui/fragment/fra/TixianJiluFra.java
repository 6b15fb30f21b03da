/*
 * Lists the user's withdrawal records page by page and opens TixianJiluDetailFra for a tapped
 * record. onResume and pull-to-refresh both reset page to 1 and call withdrawList; load-more
 * advances page until it reaches totalPage. The success callback updates totalPage from the
 * response, replaces listBeans on page 1 or appends to it otherwise, and toggles the empty view.
 * page, totalPage and listBeans are shared between the listeners and that callback.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.TixianjiluAdapter;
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

public class TixianJiluFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    private TixianjiluAdapter tixianjiluAdapter;
    /**
     * Backing list handed to the adapter; every change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    /**
     * page counts from 1. totalPage also starts at 1, so a load-more before any response simply
     * reports no more data.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tixianjiluAdapter = new TixianjiluAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(tixianjiluAdapter);
        tixianjiluAdapter.setOnItemClickListener(new TixianjiluAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle=new Bundle();
                // "bean" is the key TixianJiluDetailFra reads, and the record goes in as a
                // Serializable.
                bundle.putSerializable("bean", listBeans.get(position));
                ActivitySwitcher.startFragment(getActivity(), TixianJiluDetailFra.class,bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 2, page becomes 3 and is requested; at page 3
                // the footer is set to no more data and no request is made.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    withdrawList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setNoMoreData(false);//恢复上拉状态
                withdrawList();
            }
        });

    }

    private void withdrawList() {
        Map<String, Object> paramsMap = new HashMap<>();
        // Here uid falls back to an empty string when it is not stored.
        paramsMap.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        // nowPage carries the page counter that load-more increments.
        paramsMap.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.withdrawList, paramsMap, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage leaves the previous value in place.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                // The same callback serves both refresh and load-more, so both finishers run
                // whichever one started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are dropped before the new ones are added, so a refresh
                // replaces the list rather than extending it.
                if (page == 1) {
                    listBeans.clear();
                    tixianjiluAdapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing, but loading still finishes and the empty view is
                // still updated.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view follows the whole list, not only the page just received.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                tixianjiluAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, as a refresh does.
        page = 1;
        // Resets the no-more-data footer, so load-more works again after returning to this screen.
        refreshLayout.setNoMoreData(false);
        withdrawList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
