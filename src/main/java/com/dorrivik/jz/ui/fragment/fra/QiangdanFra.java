/*
 * Shows a paged, pull-to-refresh list of orders open for grabbing, with a finish control that
 * closes the screen. Refresh resets page to 1. Load-more moves one page on until totalPage is
 * reached. Each reply from the grab-list endpoint replaces listBeans on page 1 and appends to it
 * on later pages. Tapping a row opens the grab-order detail screen. The row's grab button asks for
 * confirmation; a successful grab closes the screen and sends EVT_UNHANDLE_LIST through the global
 * event center. Each resume reloads from page 1 when a uid is stored and otherwise empties the
 * list.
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

import com.dorrivik.jz.GlobalBeans;
import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.QiangdanAdapter;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.biz.EventCenter;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class QiangdanFra extends TitleFragment {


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
    @BindView(R.id.classics)
    ClassicsHeader classics;
    @BindView(R.id.llFinish)
    LinearLayout llFinish;
    Unbinder unbinder;
    /**
     * Given to the adapter when it is built. Click positions index into this list, and each change
     * is followed by notifyDataSetChanged.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private QiangdanAdapter qiangdanAdapter;
    /**
     * A 1-based page number, sent as nowPage with each list request.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more stops until a reply reports more pages.
     */
    private int totalPage = 1;


    private String state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The finish control, set up at the end of initView, is made visible here.
        llFinish.setVisibility(View.VISIBLE);

        tvNoData.setText("暂时没有订单");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        qiangdanAdapter = new QiangdanAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(qiangdanAdapter);
        qiangdanAdapter.setOnItemClickListener(new QiangdanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                //订单详情
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).orderId);
                ActivitySwitcher.startFragment(getActivity(), QiangdanOrderDetailFra.class, bundle);
            }

            @Override
            public void OnJiedanClickListener(int position) {
                // The order is taken at the tap, so a reload under the dialog can't change it.
                String orderId = listBeans.get(position).orderId;
                NormalDialog dialog = new NormalDialog(getContext(), "确定抢单？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Only the right button sends the grab request. The left one does nothing
                        // in this handler.
                        grabOrder(orderId);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2, one load-more fetches page 2. The next pull finds 2
                // >= 2 and marks no more data without sending a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                // Unlike onResume, load-more and refresh here send the request without checking
                // for a stored uid.
                grabOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears any no-more-data mark from earlier paging, so load-more works again after
                // a refresh.
                refreshLayout.setNoMoreData(false);
                grabOrderList();
            }
        });
        llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // act is not declared in this class; it comes from TitleFragment.
                act.finishSelf();
            }
        });

    }

    /**
     * 订单列表
     */
    private void grabOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("type", state);
        // lng and lat are not declared in this class; they come from TitleFragment.
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.grabOrderList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // If the reply leaves totalPage empty, the old value is kept. A value that is
                    // present must be a decimal integer for parseInt.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // One callback serves both refresh and load-more, so both indicators are stopped.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are cleared before the new ones are added, so a refresh
                // does not keep stale orders.
                if (page == 1) {
                    listBeans.clear();
                    qiangdanAdapter.notifyDataSetChanged();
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
                qiangdanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 抢单
     */
    private void grabOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.grabOrder, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the screen is closed first, and then EVT_UNHANDLE_LIST is sent to the
                // event center.
                act.finishSelf();
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_UNHANDLE_LIST);
            }


            // A failed grab leaves the screen and the list as they were.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, as a refresh does. Without a uid, the list is emptied and the empty
        // view is shown.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
            // 登陆
            page = 1;
            refreshLayout.setNoMoreData(false);
            // No-more-data is cleared first, so load-more works again after the reload.
            grabOrderList();
        } else {
            // 未登陆
            llNoData.setVisibility(View.VISIBLE);
            listBeans.clear();
            qiangdanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and they must not be used again.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Returned to the base fragment as this screen's title.
        return "抢单大厅";
    }
}
