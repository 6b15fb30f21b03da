/*
 * Shows a menu of four rows that open a feedback screen, place a phone call, or open one of two
 * web pages in WebFra. When the view is created it binds the rows, wires their clicks and sends a
 * customer-list request; the first result of that request supplies the phone number. The call row
 * asks for CALL_PHONE permission. PermissionGen then routes the outcome, by request code 1004, to
 * the annotated methods, which either dial the stored number or show a toast.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.ui.fragment.system.WebFra;
import com.dorrivik.jz.utils.ListUtil;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.TellUtil;
import com.dorrivik.jz.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

public class FuwuzhongxinFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    /**
     * Set only by the success callback in customerList, and only when the returned list is
     * non-empty; it stays null until then.
     */
    private String customerPhone;
    @BindView(R.id.llKefu)
    LinearLayout llKefu;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.llChangjian)
    LinearLayout llChangjian;
    @BindView(R.id.llQita)
    LinearLayout llQita;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fuwuzhongxin, container, false);
        // Binding must come before initView, which dereferences the bound rows. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        llKefu.setOnClickListener(this);
        llCall.setOnClickListener(this);
        llChangjian.setOnClickListener(this);
        llQita.setOnClickListener(this);
        customerList();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llKefu:
                ActivitySwitcher.startFragment(getActivity(), AddYijianFra.class);
                break;
            case R.id.llCall:
                // The permission result arrives later through onRequestPermissionsResult, so
                // dialing happens in pmsCallSuccess, not here. The code 1004 must match both
                // annotated handlers.
                PermissionGen.with(FuwuzhongxinFra.this).addRequestCode(1004).permissions(Manifest.permission.CALL_PHONE).request();
                break;
            case R.id.llChangjian:
                bundle.putString("title", "常见问题");
                // putString needs a String, so this expression is string concatenation: the digit
                // 4 is appended as text to Url.WebIP. The other row appends 5 the same way.
                bundle.putString("url", Url.WebIP + 4);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.llQita:
                bundle.putString("title", "其他问题");
                bundle.putString("url", Url.WebIP + 5);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "服务中心";
    }

    /**
     * Posts uid, read from shared preferences with null as the fallback, and userType "1" as JSON
     * through the inherited mOkHttpHelper. Only onSuccess acts. Failures and errors leave
     * customerPhone unchanged.
     */
    private void customerList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("userType", "1");
        mOkHttpHelper.post_json(getContext(), Url.customerList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the first entry's phone is kept. An empty or missing list leaves
                // customerPhone unchanged.
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    customerPhone = resultBean.dataList.get(0).phone;
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @PermissionSuccess(requestCode = 1004)
    public void pmsCallSuccess() {
        // Dials whatever customerPhone holds at the moment permission is granted.
        TellUtil.tell(getContext(),customerPhone);
    }

    @PermissionFail(requestCode = 1004)
    public void pmsCallError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionGen match request code 1004 to pmsCallSuccess or
        // pmsCallError. Without this call, neither handler would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sets the four bound fields to null. A second call would throw from the binding's
        // already-cleared check.
        unbinder.unbind();
    }
}
