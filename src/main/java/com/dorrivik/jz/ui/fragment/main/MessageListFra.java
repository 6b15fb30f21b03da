/*
 * Shows a paged list of messages for the stored uid, loaded from Url.msgList, with pull-to-refresh
 * and load-more. The page and totalPage fields track paging. Refresh and onResume reset page to 1,
 * and load-more increments it until it reaches totalPage. msgList's callback replaces listBeans on
 * page 1 and appends to it otherwise. The adapter shares that list. Tapping an item asks for login
 * when no uid is stored. Otherwise it posts the id to Url.updateMsgStatus and opens a web page or
 * an order detail screen, depending on the item's type.
 */
package com.dorrivik.jz.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.MessageListAdapter;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.CachableFrg;
import com.dorrivik.jz.ui.fragment.fra.OrderDetailFra;
import com.dorrivik.jz.ui.fragment.login.LoginFra;
import com.dorrivik.jz.ui.fragment.system.WebFra;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 消息列表
 */
public class MessageListFra extends CachableFrg implements View.OnClickListener {

    /**
     * Spacer whose height initView sets to the status bar height.
     */
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;


    private MessageListAdapter messageListAdapter;

    /**
     * The adapter is given this same list object, so additions and clears show up once
     * notifyDataSetChanged is called.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();

    /**
     * page is the page last requested. totalPage comes from the last successful response. Both
     * start at 1, so load-more before any response just marks no more data.
     */
    private int page = 1;
    private int totalPage = 1;


    @Override
    protected int rootLayout() {
        return R.layout.fra_messagelist;
    }

    @Override
    protected void initView() {
        int result = 0;
        // The status bar height is looked up by its system dimen name. If no such resource is
        // found, result stays 0 and the spacer gets zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = result;
        vitool.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageListAdapter = new MessageListAdapter(getContext(), listBeans);
        recyclerView.setAdapter(messageListAdapter);

        messageListAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The stored uid is read again on every tap. An empty or missing uid shows a toast
                // and opens login instead of the item.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid",""))){
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                }else {
                    // The status update's callbacks do nothing, so the item opens whether or not
                    // that post succeeds.
                    updateMsgStatus(listBeans.get(position).id);

                    // Type "0" opens contentUrl in a WebFra titled as message detail. Any other
                    // type opens the order by orderId, with hideInfo set to true.
                    if (listBeans.get(position).type.equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "消息详情");
                        bundle.putString("url", listBeans.get(position).contentUrl);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", listBeans.get(position).orderId);
                        bundle.putBoolean("hideInfo", true);
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
                    }
                }

            }

            @Override
            public void OnDelateClickListener(int position) {

            }
        });



        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more requests pages 2 and 3. At page 3 it only
                // sets no more data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    msgList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and lifts any earlier setNoMoreData(true), so load-more works
                // again after a refresh.
                page = 1;
                refreshLayout.setNoMoreData(false);
                msgList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Posts uid and nowPage as JSON for the current page. The callback reads page to decide
     * whether to replace or append.
     */
    private void msgList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.msgList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous value. Otherwise the string is parsed with
                // Integer.parseInt.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both indicators are finished whichever gesture started the load, so neither
                // stays spinning.
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list. For example, a refresh after three loaded pages drops
                // them all before the new first page is added.
                if (page == 1) {
                    listBeans.clear();
                    messageListAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view follows the whole list, not only the page just received.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                messageListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) page--;
                smart.finishLoadMore();
                smart.finishRefresh();
            }
        });
    }


    /**
     * Marks one message for the stored uid. Both outcomes are ignored, and the local list and
     * adapter are left unchanged.
     */
    private void updateMsgStatus(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.updateMsgStatus, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume while a uid is stored, as a refresh does. Without one,
        // the list is emptied and the empty view shown.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
            page = 1;
            smart.setNoMoreData(false);
            msgList();
        } else {
            listBeans.clear();
            llNoData.setVisibility(View.VISIBLE);
            messageListAdapter.notifyDataSetChanged();
        }
    }


}
