/*
 * Shows the earnings detail list one server page at a time. onResume and pull-to-refresh reset
 * page to 1 and call moneyMingxiList, and load-more raises page while it is below totalPage. Each
 * reply replaces or extends listBeans, the list handed to ShouyiAdapter. Tapping an item opens
 * ShouyiDetailFra with that item.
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
import com.dorrivik.jz.adapter.ShouyiAdapter;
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

/**
 * 收益
 */

public class ShouyiFra extends TitleFragment {
	@BindView(R.id.xRecyclerView)
	RecyclerView xRecyclerView;
	Unbinder unbinder;
	/**
	 * The same list object is given to ShouyiAdapter; it is changed in place and then
	 * notifyDataSetChanged is called.
	 */
	private ArrayList<DataListBean> listBeans = new ArrayList<>();
	/**
	 * page is the last page asked for and totalPage is the count last reported by the server. Both
	 * start at 1, so load-more makes no request until a reply reports more pages.
	 */
	private int page = 1;
	private int totalPage = 1;
	private ShouyiAdapter shouyiAdapter;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.fr)
	FrameLayout fr;
	@BindView(R.id.ivNoData)
	ImageView ivNoData;
	@BindView(R.id.tvNoData)
	TextView tvNoData;
	@BindView(R.id.llNoData)
	LinearLayout llNoData;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	private void initView() {
		xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		shouyiAdapter = new ShouyiAdapter(getContext(), listBeans);
		xRecyclerView.setAdapter(shouyiAdapter);

		shouyiAdapter.setOnItemClickListener(new ShouyiAdapter.OnItemClickListener() {
			@Override
			public void OnItemClickListener(int position) {
				Bundle bundle = new Bundle();
				// The bean is passed whole to the detail screen.
				bundle.putSerializable("bean", listBeans.get(position));
				ActivitySwitcher.startFragment(getActivity(), ShouyiDetailFra.class, bundle);
			}
		});
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// With totalPage 3, loads of pages 2 and 3 go through; the next pull finds page 3
				// >= 3 and marks the list as having no more data without a request.
				if(page >= totalPage) {
					refreshlayout.setNoMoreData(true);
					return;
				}
				page++;
				moneyMingxiList();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				// Re-enables load-more, which an earlier end of list may have turned off.
				refreshlayout.setNoMoreData(false);
				moneyMingxiList();
			}
		});

	}


	/**
	 * 我的 收益明细
	 */
	private void moneyMingxiList() {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
		// nowPage carries the current page counter, so callers set page before calling.
		map.put("nowPage", page);

		mOkHttpHelper.post_json(getContext(), Url.moneyMingxiList, map, new BaseCallback<ResultBean>() {
			@Override
			public void onBeforeRequest(Request request) {

			}

			@Override
			public void onFailure(Request request, Exception e) {

			}

			@Override
			public void onSuccess(Response response, ResultBean resultBean) {
				// A reply with an empty totalPage keeps the previous count.
				if(!StringUtil.isEmpty(resultBean.totalPage)) {
					totalPage = Integer.parseInt(resultBean.totalPage);
				}
				// Both spinners are stopped because the same method serves refresh and load-more.
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
				// A first-page reply clears the old rows, so a refresh replaces the list instead
				// of appending to it.
				if(page == 1) {
					listBeans.clear();
					shouyiAdapter.notifyDataSetChanged();
				}
				// A null dataList adds nothing, so an empty first page leaves the list empty and
				// shows the no-data view below.
				if(resultBean.dataList != null) {
					listBeans.addAll(resultBean.dataList);
				}
				if (listBeans.isEmpty()) {
					llNoData.setVisibility(View.VISIBLE);
				} else  {
					llNoData.setVisibility(View.GONE);
				}
				shouyiAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Response response, int code, Exception e) {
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
		// Resuming starts over from page 1 and re-enables load-more, the same as a
		// pull-to-refresh.
		page = 1;
		refreshLayout.setNoMoreData(false);
		moneyMingxiList();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
}
