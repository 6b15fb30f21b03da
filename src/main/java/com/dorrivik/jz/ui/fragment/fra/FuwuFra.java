/*
 * Lists the user's services page by page through serviceList, with pull-to-refresh and load-more,
 * and lets the user add one. categoryList fetches categories into a picker, the chosen category's
 * id goes to addService, and the list then reloads from page 1. page and totalPage are shared by
 * all three requests and by the refresh listener, and listBeans is the one list the adapter reads.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的服务: the store's services, paged; tvAdd picks a category and adds it.
 */
public class FuwuFra extends TitleFragment {

    @BindView(R.id.classics)
    ClassicsHeader classics;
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
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    Unbinder unbinder;
    /**
     * Shared with ServiceAdapter by reference. It is only cleared and appended, never reassigned,
     * so notifyDataSetChanged shows the changes.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Created with the fragment, not the view, so it outlives a recreated view and is attached to
     * the new RecyclerView in initView.
     */
    private ServiceAdapter adapter = new ServiceAdapter(listBeans);
    /**
     * The 1-based page being requested or last loaded.
     */
    private int page = 1;
    /**
     * Starts at 1, so a load-more before the first reply stops at once.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fuwu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, the footer switches to no more data and no
                // request is sent. With page 2, page becomes 3 and that page is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Raised before the request; onError lowers it again if the page fails.
                page++;
                serviceList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on after an earlier last
                // page switched it off.
                page = 1;
                refreshLayout.setNoMoreData(false);
                serviceList();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryList();
            }
        });
        // The first page loads as soon as the view is built.
        serviceList();
    }

    private void serviceList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // The server's page number parameter; userId is the uid from preferences.
        params.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.serviceList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string. An empty one keeps the previous count, and a
                // non-numeric one makes parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // The same request serves refresh and load-more, so both indicators are stopped.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append: loading pages 1 and 2 of 10
                // items each gives 20 rows.
                if (page == 1) {
                    listBeans.clear();
                }
                // A missing dataList adds nothing, so an empty first page shows the empty-state
                // view.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                llNoData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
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
     * Loads the categories, then offers them in a picker.
     */
    private void categoryList() {
        mOkHttpHelper.post_json(getContext(), Url.categoryList, new HashMap<>(), new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                // Null or empty categories end here with a toast and no picker.
                if (resultBean.dataList == null || resultBean.dataList.isEmpty()) {
                    ToastUtil.show("暂无可添加的服务");
                    return;
                }
                // Built in the same order as dataList, so the picker's index maps back to the same
                // entry.
                List<String> names = new ArrayList<>();
                for (DataListBean b : resultBean.dataList) {
                    names.add(b.name);
                }
                OptionsPickerView pv = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The picker has one column, so only options1 is used.
                        addService(resultBean.dataList.get(options1).id);
                    }
                })
                        .setTitleText("添加服务")
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();
                pv.setPicker(names);
                pv.show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void addService(String categoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("categoryId", categoryId);
        // Shows the progress dialog while adding. On success the list reloads from page 1, so the
        // new service appears.
        mOkHttpHelper.post_json(getContext(), Url.addService, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                page = 1;
                refreshLayout.setNoMoreData(false);
                serviceList();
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
        return "我的服务";
    }

    /**
     * One row per service: category name and price.
     */
    private static class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The fragment's own list, not a copy.
         */
        private final List<DataListBean> list;

        ServiceAdapter(List<DataListBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView used as itemView. Margin and padding are raw pixels, and
            // the text size is in sp.
            TextView tv = new TextView(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = 2;
            tv.setLayoutParams(lp);
            tv.setPadding(32, 28, 32, 28);
            tv.setTextSize(15);
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.txt_33));
            tv.setBackgroundColor(Color.WHITE);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Example: categoryName "Cleaning" with payMoney "50" shows Cleaning, four spaces and
            // ¥50. An empty payMoney shows the name alone, and a null categoryName prints as null.
            DataListBean b = list.get(position);
            ((TextView) holder.itemView).setText(b.categoryName + (StringUtil.isEmpty(b.payMoney) ? "" : "    ¥" + b.payMoney));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
