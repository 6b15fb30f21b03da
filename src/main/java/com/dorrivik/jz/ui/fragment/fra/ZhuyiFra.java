/*
 * Loads the store's precautions text into one editor and saves it back. initView wires the save
 * button and then requests storeDetail, whose response fills etZhuyi. Saving posts the uid and the
 * editor text to updateStoreInfo and closes the page when it succeeds.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.SpotsCallBack;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 注意事项: the store's precautions, saved with updateStoreInfo.
 */
public class ZhuyiFra extends TitleFragment {

    @BindView(R.id.etZhuyi)
    EditText etZhuyi;
    @BindView(R.id.tvBaocun)
    TextView tvBaocun;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zhuyi, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The button is active before the load finishes, so an early save sends whatever the
        // editor holds at that moment.
        tvBaocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStoreInfo();
            }
        });
        Map<String, Object> params = new HashMap<>();
        // userId is an inherited field and identifies the store for both requests.
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.storeDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                etZhuyi.setText(resultBean.precautions);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void updateStoreInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // No emptiness check is made, so an empty editor is sent as an empty string.
        params.put("precautions", etZhuyi.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.updateStoreInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // Shows the server's resultNote, then closes the page; errors leave the page open.
                act.finishSelf();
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
        return "注意事项";
    }
}
