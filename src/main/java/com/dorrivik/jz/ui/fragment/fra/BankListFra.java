/*
 * Shows the user's bank cards in a pull-to-refresh list and lets the user pick, edit, delete or
 * add one. The list is reloaded from the server on every onResume and after a successful delete,
 * and each reload replaces listBeans entirely before the adapter is notified. A card's check flag
 * marks the one row put into its long-pressed state. Tapping that row clears the mark, while
 * tapping an unmarked row returns its id and card number to the calling activity and closes it.
 * The title bar's right image opens the detail screen for a new card.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.content.Intent;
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
import com.dorrivik.jz.adapter.BankListAdapter;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements NaviActivity.NaviRigthImageListener, so rightImg supplies the title-bar icon and
 * onRightClicked handles its taps.
 */
public class BankListFra extends TitleFragment implements NaviActivity.NaviRigthImageListener{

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
    @BindView(R.id.classics)
    ClassicsHeader classics;
    /**
     * Passed once to the BankListAdapter constructor, then only cleared and refilled in place,
     * with each change followed by notifyDataSetChanged.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private BankListAdapter bankListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Paging state for the load-more listener. Because both start at 1, onLoadMore takes the page
     * >= totalPage branch and only marks that there is no more data.
     */
    private int page =1;
    private int totalPage = 1;

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bankListAdapter = new BankListAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(bankListAdapter);
        bankListAdapter.setOnItemClickListener(new BankListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // A tap on the row that is currently checked only clears every check flag; a tap
                // on an unchecked row selects that card instead.
                if(listBeans.get(pos).check){
                    for(int i = 0 ; i < listBeans.size() ; i++){
                        listBeans.get(i).check = false;
                    }
                    bankListAdapter.notifyDataSetChanged();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("id", listBeans.get(pos).id);
                    intent.putExtra("bankCode", listBeans.get(pos).cardNumber);
                    // Hands the card id and number back to the activity that opened this screen
                    // under result code 222, then closes the host activity.
                    act.setResult(222, intent);
                    act.finishSelf();
                }

            }

            @Override
            public void OnBianjiClickListener(int pos) {
                // Clears every check flag first, so no row stays in its long-pressed state while
                // the edit screen is open.
                for(int i = 0 ; i < listBeans.size() ; i++){
                    listBeans.get(i).check = false;
                }
                bankListAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                // Passes the whole DataListBean as a Serializable so BankListDetailFra receives
                // the card to edit; the add button opens the same fragment with no bundle.
                bundle.putSerializable("bean", listBeans.get(pos));
                ActivitySwitcher.startFragment(getActivity(),BankListDetailFra.class, bundle);
            }

            @Override
            public void OnShanchuClickListener(int pos) {
                for(int i = 0 ; i < listBeans.size() ; i++){
                    listBeans.get(i).check = false;
                }
                bankListAdapter.notifyDataSetChanged();
                // The row stays in listBeans until delBankCard's success callback reloads the list
                // from the server.
                delBankCard(listBeans.get(pos).id);
            }

            @Override
            public void OnLongClickListener(int pos) {
                for(int i = 0 ; i < listBeans.size() ; i++){
                    listBeans.get(i).check = false;
                }
                // Sets exactly one check flag: all flags are cleared first, then only the pressed
                // row is marked.
                listBeans.get(pos).check = true;
                bankListAdapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    bankCardList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 and re-enables load-more before fetching.
                page = 1;
                refreshLayout.setNoMoreData(false);
                bankCardList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after the user returns from the add or edit
        // screen.
        bankCardList();
    }

    private void bankCardList() {
        Map<String, Object> params = new HashMap<>();
        // The uid is read with a null default, and the request carries no page number.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.bankCardList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both finish calls run on every success, so whichever gesture started the request
                // stops its indicator.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // An empty dataList shows llNoData and empties the list. Otherwise the new cards
                // replace the old ones and every check flag starts false.
                if(resultBean.dataList.size() == 0){
                    llNoData.setVisibility(View.VISIBLE);
                    listBeans.clear();
                    bankListAdapter.notifyDataSetChanged();
                }else{
                    llNoData.setVisibility(View.GONE);
                    listBeans.clear();
                    listBeans.addAll(resultBean.dataList);
                    for(int i = 0 ; i < listBeans.size() ; i++){
                        listBeans.get(i).check = false;
                    }
                    bankListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors only stop the refresh and load-more indicators; the current list stays as
                // it is.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    private void delBankCard(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.delBankCard, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A successful delete triggers a full reload instead of removing the row locally,
                // whatever resultBean holds.
                bankCardList();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName(){
        return "绑定银行卡";
    }

    @Override
    public int rightImg(){
        return R.mipmap.jiahao;
    }

    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(getActivity(),BankListDetailFra.class);
    }
}
