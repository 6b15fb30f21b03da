/*
 * Shows one category of the logged-in user's orders as a paged list with pull-to-refresh and
 * load-more. The category comes from the "state" argument and is sent as the type field to the
 * order-list endpoint. Refresh and load-more share the page and totalPage counters: refresh goes
 * back to page 1, and load-more moves one page on until totalPage is reached. Each reply either
 * replaces listBeans (page 1) or appends to it, and the adapter shows listBeans. Tapping a row
 * opens the order detail screen. The row's action button asks for confirmation, then accepts or
 * deletes the order and reloads the list from page 1. Every resume starts an automatic refresh.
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
import com.dorrivik.jz.adapter.OrderItemAdapter;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class OrderItemFra extends TitleFragment {


    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Given to the adapter when it is built, and each change here is followed by
     * notifyDataSetChanged. Positions from the click callbacks index into this list.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private OrderItemAdapter orderItemAdapter;
    /**
     * A 1-based page number, sent as nowPage. Refresh sets it to 1, and load-more raises it only
     * while it is below totalPage.
     */
    private int page = 1;
    /**
     * Takes the totalPage of the latest reply that carried one. It starts at 1, so load-more does
     * nothing until a reply reports more pages.
     */
    private int totalPage = 1;

    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisible;


    /**
     * Read from the arguments in initView and sent unchanged as the type field of every list
     * request.
     */
    private String state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must come before initView, which uses every bound view.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be created with an arguments Bundle, because getArguments returns null
        // when none was set.
        state = getArguments().getString("state");

        tvNoData.setText("暂时没有订单");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderItemAdapter = new OrderItemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(orderItemAdapter);
        orderItemAdapter.setOnItemClickListener(new OrderItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                //订单详情
                Bundle bundle = new Bundle();
                // The position refers to listBeans as it is at the moment of the tap.
                bundle.putString("orderId", listBeans.get(position).orderId);
                ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
            }

            @Override
            public void OnJiedanClickListener(int position, String type) {
                // Only the exact text "接单" opens the accept dialog; any other type goes to the
                // delete dialog.
                // The order is taken at the tap, so a reload under the dialog can't change it.
                String orderId = listBeans.get(position).orderId;
                if (type.equals("接单")) {
                    NormalDialog dialog = new NormalDialog(getContext(), "确定接单？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            // Only the right button acts. The left one does nothing in this
                            // handler.
                            jiedan(orderId);
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    });
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "确定删除？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            delOrder(orderId);
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    });
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more fetches pages 2 and 3. The next pull finds
                // 3 >= 3, so it marks no more data instead of sending a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                // A stored uid counts as logged in. Without one the list is emptied and the empty
                // view is shown.
                if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
                    // 登陆
                    storeOrderList();
                } else
                {
                    // 未登陆
                    llNoData.setVisibility(View.VISIBLE);
                    listBeans.clear();
                    orderItemAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears any no-more-data mark left by an earlier load-more, so paging works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
                    // 登陆
                    storeOrderList();
                } else
                {
                    // 未登陆
                    llNoData.setVisibility(View.VISIBLE);
                    listBeans.clear();
                    orderItemAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 订单列表
     */
    private void storeOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("type", state);
        // lng and lat are not declared in this class; they come from TitleFragment.
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.storeOrderList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The page may have left the pager, its views unbound, before the reply.
                if (getView() == null) return;
                // If the reply leaves totalPage empty, the old value is kept. A value that is
                // present must be a decimal integer for parseInt.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // The same callback serves both refresh and load-more, so both indicators are
                // stopped.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces rather than appends, so a refresh drops the old rows before it
                // adds the new ones.
                if (page == 1) {
                    listBeans.clear();
                    orderItemAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The no-data view follows the whole list, not only the page just received.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                orderItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // getView returns null once onDestroyView has run. The bound views must not be
                // touched after that.
                if (getView() == null) return;
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 接单
     */
    private void jiedan(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.jiedan, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After an accept, the whole list is reloaded from the first page.
                page = 1;
                storeOrderList();
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            // Errors from the accept call change nothing here: the list is left as it was.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 删除订单
     */
    private void delOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.masterDelOrder, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After a delete, the whole list is reloaded from the first page, which replaces
                // the old rows.
                page = 1;
                storeOrderList();
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            // A failed delete leaves the list unchanged.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh plays the pull animation and runs onRefresh, so each return to this page
        // reloads from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            isVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this runs, the getView checks in the storeOrderList callbacks stop late replies
        // from using the released views.
        unbinder.unbind();
    }


}
