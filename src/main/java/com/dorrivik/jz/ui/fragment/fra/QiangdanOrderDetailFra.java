/*
 * Loads one open order by the "orderId" argument, fills the detail views, and lets the user call
 * the customer, open a map, copy the order number or grab the order. initView runs from
 * onCreateView after binding, so every bound view exists before orderDetail starts. The response
 * then fills phone, lat and lng, which the call and map actions read later. Grabbing goes through
 * a confirm dialog to grabOrder, which closes the page and posts an event on success. The call
 * action waits for the CALL_PHONE grant, which comes back through onRequestPermissionsResult.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.GlobalBeans;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.EventCenter;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.TellUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.dorrivik.jz.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Response;

/**
 * 订单详情 of a grab-hall order ("orderId" argument), with the grab button. Own title bar.
 */
public class QiangdanOrderDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvNameAndPhone)
    TextView tvNameAndPhone;
    @BindView(R.id.llDaohang)
    LinearLayout llDaohang;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.imState)
    ImageView imState;
    @BindView(R.id.tvStete)
    TextView tvStete;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvErji)
    TextView tvErji;
    @BindView(R.id.tvShangmenshijian)
    TextView tvShangmenshijian;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvJiageshuoming)
    TextView tvJiageshuoming;
    @BindView(R.id.tvMiaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvChuangjianTime)
    TextView tvChuangjianTime;
    @BindView(R.id.tvQiangdan)
    TextView tvQiangdan;
    /**
     * Handle returned by ButterKnife.bind in onCreateView and released once in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Read from the arguments in initView and sent with both orderDetail and grabOrder.
     */
    private String orderId;
    /**
     * Customer phone from the detail response, dialled once the call permission is granted; it
     * stays null until orderDetail succeeds.
     */
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_qiangdanorderdetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        act.hindNaviBar();
        // Status bar spacer, as OrderDetailFra.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, and the height
        // then falls back to 0 pixels.
        vitool.getLayoutParams().height = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        // The argument bundle must be present here; a missing "orderId" key gives null, and that
        // null goes into both requests.
        orderId = getArguments().getString("orderId");
        imFinish.setOnClickListener(this);
        llDaohang.setOnClickListener(this);
        llCall.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        tvQiangdan.setOnClickListener(this);
        orderDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.llCall:
                // Request code 1004 ties this request to requestPermissionsSuccess, so dialling
                // happens only after PermissionGen reports the grant.
                PermissionGen.with(this).addRequestCode(1004).permissions(Manifest.permission.CALL_PHONE).request();
                break;
            case R.id.llDaohang:
                navigation();
                break;
            case R.id.tvCopy:
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever tvOrderNo currently shows, which is the server's orderId once
                // the detail has loaded.
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvOrderNo.getText().toString()));
                ToastUtil.show("复制成功");
                break;
            case R.id.tvQiangdan:
                // Only the right-hand "确定" button grabs; the left-hand handler does nothing.
                NormalDialog dialog = new NormalDialog(getContext(), "确定抢单？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        grabOrder();
                    }
                });
                break;
        }
    }

    private void orderDetail() {
        Map<String, Object> params = new HashMap<>();
        // The uid comes from preferences and is an empty string when none is stored.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.orderDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // lng and lat are inherited fields; navigation reads them to build the map query.
                lng = resultBean.lon;
                lat = resultBean.lat;
                phone = resultBean.phone;
                tvSite.setText(resultBean.provinceCityDistrict + resultBean.detail);
                tvNameAndPhone.setText(resultBean.name + "  " + resultBean.phone);
                // The state label is a constant here, not read from the response.
                tvStete.setText("待抢单");
                // Placeholder and error use the same default image, so a missing or broken
                // categoryIcon still shows it.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.drawable.ic_default_image).placeholder(R.drawable.ic_default_image)).load(resultBean.categoryIcon).into(riIcon);
                tvTitle.setText(resultBean.categoryName);
                tvErji.setText(resultBean.ejCategoryName);
                tvShangmenshijian.setText(resultBean.hopeTime);
                // An empty payMoney leaves the price blank; otherwise a yuan sign is prefixed, so
                // "88" shows as "¥88".
                tvPrice.setText(StringUtil.isEmpty(resultBean.payMoney) ? "" : "¥" + resultBean.payMoney);
                tvJiageshuoming.setText(resultBean.categoryPriceTxt);
                tvMiaoshu.setText(resultBean.content);
                tvOrderNo.setText(resultBean.orderId);
                tvChuangjianTime.setText(resultBean.createDate);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void grabOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.grabOrder, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The page closes first, then EVT_UNHANDLE_LIST goes out through the global event
                // center, so subscribers to that type learn the grab succeeded.
                act.finishSelf();
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_UNHANDLE_LIST);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Hands the destination to an installed map app; without one, as OrderDetailFra, a toast and
     * the store page.
     */
    private void navigation() {
        // Slashes are removed from the displayed address before it goes into the query.
        String address = tvSite.getText().toString().replaceAll("/", "");
        // With both coordinates set, an address "Main St/5" at lat 30.2 and lng 120.1 becomes
        // "30.2,120.1(Main St5)"; if either is empty, only the address is searched.
        String q = StringUtil.isEmpty(lat) || StringUtil.isEmpty(lng) ? address : lat + "," + lng + "(" + address + ")";
        // The geo URI with 0,0 and an encoded q parameter asks any app that handles geo: links to
        // search for the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(q)));
        // resolveActivity returns null when no installed app handles the geo intent.
        if (intent.resolveActivity(act.getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "选择地图"));
        } else {
            ToastUtil.show("您尚未安装地图");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.autonavi.minimap")));
        }
    }

    @PermissionSuccess(requestCode = 1004)
    public void requestPermissionsSuccess() {
        // Runs from PermissionGen after the CALL_PHONE grant for code 1004, using the phone taken
        // from the detail response.
        TellUtil.tell(getContext(), phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to PermissionGen is what dispatches to the @PermissionSuccess method; without
        // it the call never starts.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
