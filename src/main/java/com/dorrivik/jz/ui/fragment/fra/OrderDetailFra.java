/*
 * Fragment that loads one order by the orderId argument, fills the bound views from the server
 * reply, and picks which action buttons appear from the reply's status code. Each action button
 * asks for confirmation through NormalDialog, then posts a cancel, accept, arrive, delete or
 * extra-fee request. On success most of these call orderDetail again, so the screen is redrawn
 * from the new status; delete finishes the activity instead. Labels set during that redraw are
 * read back by onClick to decide what a shared button does. Two bottom popups offer three external
 * map apps for routing to the order address and collect an extra fee, whose reply may carry a QR
 * code to display.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.LngLonUtil;
import com.dorrivik.jz.utils.QRCodeUtils;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.SoftKeyBoardListener;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.TellUtil;
import com.dorrivik.jz.utils.TimeUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.dorrivik.jz.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 功能：订单详情
*
*/

public class OrderDetailFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.imState)
    ImageView imState;
    @BindView(R.id.tvStete)
    TextView tvStete;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvChuangjianTime)
    TextView tvChuangjianTime;
    @BindView(R.id.tvZhiFuTime)
    TextView tvZhiFuTime;
    @BindView(R.id.tvJiedanTime)
    TextView tvJiedanTime;
    @BindView(R.id.tvWanchengTime)
    TextView tvWanchengTime;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.llDaohang)
    LinearLayout llDaohang;
    /**
     * Its text, set to 取消订单 or 删除订单 in orderDetail, is what onClick compares to choose between
     * cancel and delete, so the label strings in both places must stay identical.
     */
    @BindView(R.id.tvBigQuXiao)
    TextView tvBigQuXiao;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.tvQuxiao)
    TextView tvQuxiao;
    /**
     * Doubles as the accept and the arrived button: orderDetail sets its text to 接单 or 已到达, and
     * onClick switches on that text to pick the request.
     */
    @BindView(R.id.tvYidaoda)
    TextView tvYidaoda;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.llOrderMessage)
    LinearLayout llOrderMessage;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvHopeTime)
    TextView tvHopeTime;
    @BindView(R.id.tvQuxiaofang)
    TextView tvQuxiaofang;
    @BindView(R.id.llWanchengTime)
    LinearLayout llWanchengTime;
    @BindView(R.id.tvQuxiaoTime)
    TextView tvQuxiaoTime;
    @BindView(R.id.llZhifuTime)
    LinearLayout llZhifuTime;
    @BindView(R.id.llJiedanTime)
    LinearLayout llJiedanTime;
    @BindView(R.id.tvNameAndPhone)
    TextView tvNameAndPhone;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Opens the extra-fee popup; orderDetail makes it visible only for status "3" when no extra
     * payment status other than "0" is recorded.
     */
    @BindView(R.id.tvFeiyong)
    TextView tvFeiyong;
    /**
     * Spacer at the top whose height initView sets at runtime, not in the layout.
     */
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    /**
     * Read once from the fragment arguments in initView and sent with every request in this class.
     */
    private String orderId;
    /**
     * Filled from the latest detail reply and dialled after the call permission is granted; it
     * stays null until the first reply arrives.
     */
    private String phone;
    /**
     * Replaced with a new PopupWindow on every SetMoney call, so it always refers to the most
     * recently built fee popup.
     */
    private PopupWindow popupWindow;
    private TranslateAnimation navAnimation;
    /**
     * Content container of the fee popup, assigned in SetMoney; onClick animates it right after
     * SetMoney returns, so SetMoney must run first.
     */
    private LinearLayout ll_sell;
    /**
     * Created lazily on the first Navigation call and reused afterwards, together with
     * navPopupView and navAnimation.
     */
    private PopupWindow navPopupWindow;
    private View navPopupView;
    /**
     * When false, hideUserInfo returns at once and the customer info row keeps its layout
     * visibility.
     */
    private boolean hideInfo;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * Extra fee from the latest detail reply, kept so SetMoney can prefill the input with it.
     */
    private String appendMoney;

    /**
     * Visible frame height recorded by mGlobalLayoutListener on its first call; 0 means not yet
     * recorded.
     */
    private int mWindowHeight = 0;

    Unbinder unbinder;

    /**
     * Binding must happen before initView, because initView reads and changes the bound views
     * straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_orderdetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Prepares the screen and starts the first detail request; later refreshes come from the
     * action callbacks calling orderDetail again.
     */
    private void initView() {
        act.hindNaviBar();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system dimen is not found, in which case the spacer
        // height stays 0.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // 占位控件高度设为状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = statusBarHeight;
        vitool.setLayoutParams(layoutParams);


        // getArguments must not be null here; a missing orderId key yields null, which is then
        // sent as the orderId of every request.
        orderId = getArguments().getString("orderId");
        // Defaults to false, so without the argument the customer info row is never hidden by
        // hideUserInfo.
        hideInfo = getArguments().getBoolean("hideInfo",false);


        imFinish.setOnClickListener(this);
        llDaohang.setOnClickListener(this);
        llCall.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        tvBigQuXiao.setOnClickListener(this);
        tvQuxiao.setOnClickListener(this);
        tvYidaoda.setOnClickListener(this);
        tvFeiyong.setOnClickListener(this);

        // Called last, so all click listeners are already in place when the reply fills the views.
        orderDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.llCall:
                // Request code 1004 must match the @PermissionSuccess annotation on
                // requestPermissionsSuccess, which is where the actual call is placed.
                PermissionGen.with(this)
                        .addRequestCode(1004)
                        .permissions(
                                Manifest.permission.CALL_PHONE)
                        .request();
                break;
            case R.id.llDaohang:
                // Uses the lat and lng fields filled by the last detail reply and the displayed
                // address with every "/" removed, so before the first reply they may still be
                // empty.
                Navigation(lat, lng, tvSite.getText().toString().replaceAll("/",""));
                // Dims the window after the popup is shown; lighton in the popup's dismiss and
                // item handlers restores full brightness.
                lightoff();
                break;
            case R.id.tvCopy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", tvOrderNo.getText().toString());
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.show("复制成功");
                break;
            case R.id.tvFeiyong:
                // SetMoney builds a fresh popup and assigns ll_sell and popupWindow, which the
                // next two lines need.
                SetMoney();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                // The y offset lifts the bottom-anchored popup by the navigation bar height, or 0
                // when no bar is shown; getContext must be an Activity for that cast.
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, getNavigationBarHeightIfRoom(getContext()));
                break;
            case R.id.tvBigQuXiao:
                // Any label other than 取消订单 falls to the delete branch, so a status "0" screen
                // cancels while status "4" and "5" screens delete.
                if (tvBigQuXiao.getText().toString().equals("取消订单")) {
                    NormalDialog dialog = new NormalDialog(getContext(), "确定取消订单？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            // Runs only after the user confirms; the left button just closes the
                            // dialog.
                            storeCancelOrder();
                        }
                    });
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "确定删除订单？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            delOrder();
                        }
                    });
                }
                break;
            case R.id.tvQuxiao:
                // Cancel from the two-button row shown for statuses "1", "2" and "3"; same request
                // as the large cancel button.
                NormalDialog dialog = new NormalDialog(getContext(), "确定取消订单？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        storeCancelOrder();
                    }
                });
                break;
            case R.id.tvYidaoda:
                // Text other than 接单 or 已到达 matches no case, so the click does nothing.
                switch (tvYidaoda.getText().toString()){
                    case "接单":
                        NormalDialog acceptDialog = new NormalDialog(getContext(), "确定接单？", "取消", "确定", true);
                        acceptDialog.show();
                        acceptDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            @Override
                            public void OnRightClick() {
                                jiedan();
                            }
                        });
                        break;
                    case "已到达":
                        NormalDialog arriveDialog = new NormalDialog(getContext(), "确定已到达？", "取消", "确定", true);
                        arriveDialog.show();
                        arriveDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                daoda();
                            }
                        });
                        break;
                }
                break;
        }
    }
    /**
     * Posts uid and orderId, then redraws the whole screen from the reply; every successful action
     * except delete calls it again.
     */
    private void orderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("orderId", orderId);

        mOkHttpHelper.post_json(getContext(), Url.orderDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stored in the shared lat and lng fields that the navigation click reads later.
                lng = resultBean.lon;
                lat = resultBean.lat;
                String hopeTime = resultBean.hopeTime;
                // The appointment row is shown only when the reply carries a non-empty hopeTime,
                // otherwise it is removed from the layout.
                if (!TextUtils.isEmpty(hopeTime)){
                    tvHopeTime.setText("预约时间：" + hopeTime);
                    tvHopeTime.setVisibility(View.VISIBLE);
                }else {
                    tvHopeTime.setVisibility(View.GONE);
                }
                tvRemark.setText("备注："+resultBean.content);
                // Name and phone are joined with two spaces; phone is also kept for the call
                // action.
                tvNameAndPhone.setText(resultBean.name + "  " + resultBean.phone);
                phone = resultBean.phone;
                tvSite.setText(resultBean.provinceCityDistrict + resultBean.detail);
                // Each case sets every button it uses, so a redraw after an action fully replaces
                // the previous state; a status outside "0" to "5" leaves the views as they were,
                // and a null status makes the String switch throw NullPointerException.
                switch (resultBean.status) {
                    // Status "0" shows the state image and text and only the large button,
                    // labelled for cancelling.
                    case "0":
                        imState.setVisibility(View.VISIBLE);
                        tvStete.setVisibility(View.VISIBLE);
                        llOrderMessage.setVisibility(View.GONE);
                        tvBigQuXiao.setVisibility(View.VISIBLE);
                        tvBigQuXiao.setText("取消订单");
                        llButton.setVisibility(View.GONE);
                        break;
                    // Status "1" shows cancel plus the shared button labelled 接单, and may hide the
                    // customer info by jiedanDate.
                    case "1":
                        imState.setVisibility(View.GONE);
                        tvStete.setVisibility(View.GONE);
                        llOrderMessage.setVisibility(View.GONE);
                        tvBigQuXiao.setVisibility(View.GONE);
                        llButton.setVisibility(View.VISIBLE);
                        tvQuxiao.setVisibility(View.VISIBLE);
                        tvFeiyong.setVisibility(View.GONE);
                        tvYidaoda.setVisibility(View.VISIBLE);
                        tvYidaoda.setText("接单");
                        hideUserInfo(1,resultBean);
                        break;
                    // Status "2" shows cancel plus the shared button labelled 已到达; hideUserInfo is
                    // not called, so the info row keeps its previous visibility.
                    case "2":
                        imState.setVisibility(View.GONE);
                        tvStete.setVisibility(View.GONE);
                        llOrderMessage.setVisibility(View.GONE);
                        tvBigQuXiao.setVisibility(View.GONE);
                        llButton.setVisibility(View.VISIBLE);
                        tvQuxiao.setVisibility(View.VISIBLE);
                        tvFeiyong.setVisibility(View.GONE);
                        tvYidaoda.setVisibility(View.VISIBLE);
                        tvYidaoda.setText("已到达");
                        break;
                    // Status "3" hides the shared button and may show the extra-fee button
                    // instead.
                    case "3":
                        imState.setVisibility(View.GONE);
                        tvStete.setVisibility(View.GONE);
                        llOrderMessage.setVisibility(View.GONE);
                        tvBigQuXiao.setVisibility(View.GONE);
                        llButton.setVisibility(View.VISIBLE);
                        tvQuxiao.setVisibility(View.VISIBLE);
                        // The fee button is shown when appendPayStatus is empty or "0"; for
                        // example "1" hides it.
                        if (StringUtil.isEmpty(resultBean.appendPayStatus)){
                            tvFeiyong.setVisibility(View.VISIBLE);
                        }else {
                            if (resultBean.appendPayStatus.equals("0")){
                                tvFeiyong.setVisibility(View.VISIBLE);
                            }else {
                                tvFeiyong.setVisibility(View.GONE);
                            }
                        }
                        tvYidaoda.setVisibility(View.GONE);
                        break;
                    // Status "4" shows only the large button, labelled for deletion, and may hide
                    // the customer info by completeDate.
                    case "4":
                        imState.setVisibility(View.GONE);
                        tvStete.setVisibility(View.GONE);
                        llOrderMessage.setVisibility(View.GONE);
                        tvBigQuXiao.setVisibility(View.VISIBLE);
                        tvBigQuXiao.setText("删除订单");
                        llButton.setVisibility(View.GONE);
                        hideUserInfo(4,resultBean);
                        break;
                    // Status "5" also shows the order message block with who cancelled and when,
                    // and may hide the customer info by cancelDate.
                    case "5":
                        imState.setVisibility(View.GONE);
                        tvStete.setVisibility(View.GONE);
                        llOrderMessage.setVisibility(View.VISIBLE);
                        tvBigQuXiao.setVisibility(View.VISIBLE);
                        tvBigQuXiao.setText("删除订单");
                        llButton.setVisibility(View.GONE);
                        // Maps cancelParty "0", "1" and "2" to 客户, 师傅 and 平台; other values leave
                        // the previous text in place.
                        switch (resultBean.cancelParty) {
                            case "0":
                                tvQuxiaofang.setText("客户");
                                break;
                            case "1":
                                tvQuxiaofang.setText("师傅");
                                break;
                            case "2":
                                tvQuxiaofang.setText("平台");
                                break;
                        }
                        tvQuxiaoTime.setText(resultBean.cancelDate);
                        hideUserInfo(5,resultBean);
                        break;
                }
                // The default image serves as both placeholder and error image, so a missing or
                // failing icon URL still shows a picture.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.drawable.ic_default_image).placeholder(R.drawable.ic_default_image)).load(resultBean.categoryIcon).into(riIcon);
                tvTitle.setText(resultBean.categoryName);

                // Example: payMoney "100" and appendMoney "20.5" show "¥100 + ¥20.5" and a total
                // of "¥120.50"; with appendMoney "0" or empty only "¥100" is shown and the total
                // is "¥100.00". An empty payMoney leaves both price views untouched.
                if (!StringUtil.isEmpty(resultBean.payMoney)) {
                    BigDecimal all = new BigDecimal(resultBean.payMoney);
                    BigDecimal extra;
                    // A non-empty appendMoney must be numeric for parseDouble, and a value parsing
                    // to 0 such as "0.00" counts as no extra fee.
                    if (StringUtil.isEmpty(resultBean.appendMoney) || Double.parseDouble(resultBean.appendMoney) == 0){
                        extra = new BigDecimal("0");
                        tvPrice.setText("¥" + resultBean.payMoney);
                    }else {
                        extra = new BigDecimal(resultBean.appendMoney);
                        tvPrice.setText("¥" + resultBean.payMoney + " + ¥"+resultBean.appendMoney);
                    }

                    all = all.add(extra);
                    // HALF_UP at two places turns a sum of 10.005 into 10.01 and pads a whole
                    // number such as 120 to 120.00.
                    all = all.setScale(2, RoundingMode.HALF_UP);
                    tvAllPrice.setText("¥" + all.toString());
                }

                // Saved even when payMoney is empty, so the fee popup can prefill from the newest
                // reply.
                appendMoney = resultBean.appendMoney;

                tvOrderNo.setText(resultBean.orderId);
                tvChuangjianTime.setText(resultBean.createDate);
                // Each timeline row is hidden when its date is empty and shown with the date
                // otherwise, so a refreshed reply can reveal rows that earlier replies hid.
                if (StringUtil.isEmpty(resultBean.payDate)){
                    llZhifuTime.setVisibility(View.GONE);
                }else {
                    llZhifuTime.setVisibility(View.VISIBLE);
                    tvZhiFuTime.setText(resultBean.payDate);
                }
                if (StringUtil.isEmpty(resultBean.jiedanDate)){
                    llJiedanTime.setVisibility(View.GONE);
                }else {
                    llJiedanTime.setVisibility(View.VISIBLE);
                    tvJiedanTime.setText(resultBean.jiedanDate);
                }
                if (StringUtil.isEmpty(resultBean.completeDate)){
                    llWanchengTime.setVisibility(View.GONE);
                }else {
                    llWanchengTime.setVisibility(View.VISIBLE);
                    tvWanchengTime.setText(resultBean.completeDate);
                }

            }

            // An empty handler, so a failed load leaves the views as they were.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Hides the customer info row once more than 72 hours have passed since the date that belongs
     * to the given state; any other state, an empty date or a date TimeUtil cannot parse leaves
     * the row's visibility unchanged.
     */
    private void hideUserInfo(int state, ResultBean resultBean) {
        if (!hideInfo){
            return;
        }

        long now = System.currentTimeMillis();

        if (state == 1){
            String jiedanDate = resultBean.jiedanDate;
            if (!TextUtils.isEmpty(jiedanDate)){
                Date date = TimeUtil.String2Data(jiedanDate);
                if (date != null){
                    // 1000*60*60*72 is 259,200,000 ms and fits in an int; for example, a
                    // jiedanDate 73 hours ago hides the row, while one 71 hours ago shows it.
                    if (now > date.getTime() + 1000*60*60*72){//大于72小时
                        llUserInfo.setVisibility(View.GONE);
                    }else {
                        llUserInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else if (state == 4){
            // State 4 measures from completeDate.
            String completeDate = resultBean.completeDate;
            if (!TextUtils.isEmpty(completeDate)){
                Date date = TimeUtil.String2Data(completeDate);
                if (date != null){
                    if (now > date.getTime() + 1000*60*60*72){//大于72小时
                        llUserInfo.setVisibility(View.GONE);
                    }else {
                        llUserInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else if (state == 5){
            // State 5 measures from cancelDate.
            String cancelDate = resultBean.cancelDate;
            if (!TextUtils.isEmpty(cancelDate)){
                Date date = TimeUtil.String2Data(cancelDate);
                if (date != null){
                    if (now > date.getTime() + 1000*60*60*72){//大于72小时
                        llUserInfo.setVisibility(View.GONE);
                    }else {
                        llUserInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Posts uid and orderId for deletion and closes the screen on success, since a deleted order
     * has nothing left to show.
     */
    private void delOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.masterDelOrder, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

        });
    }

    /**
     * Posts the cancel and, on success, reloads the detail so the buttons follow the new status.
     */
    private void storeCancelOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.storeCancelOrder, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                orderDetail();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

        });
    }

    /**
     * Posts the accept request; a successful reply triggers a reload, which replaces 接单 with
     * whatever the new status shows.
     */
    private void jiedan() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.jiedan, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                orderDetail();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

        });
    }

    /**
     * Posts the arrived request and reloads the detail on success.
     */
    private void daoda() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.daoda, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                orderDetail();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

        });
    }
    /**
     * Posts the fee exactly as typed, as a string, together with uid and orderId.
     */
    private void appendMoney(String money) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("orderId", orderId);
        params.put("money", money);
        mOkHttpHelper.post_json(getContext(), Url.appendMoney, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The reload redraws prices and buttons, then the same reply's content is read for
                // a QR code.
                orderDetail();
                handleWxQrcode(resultBean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

        });
    }

    /**
     * Expects content to be a JSON object; its code_url value is drawn as a 120 by 120 QR bitmap
     * and the QR block is revealed. Empty content does nothing, and content that is not JSON only
     * shows a toast.
     */
    private void handleWxQrcode(ResultBean resultBean) {
        String content = resultBean.content;
        if (TextUtils.isEmpty(content)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            String code_url = jsonObject.optString("code_url");

            // The null checks cover a reply arriving after onDestroyView has unbound the views.
            if (ivQrcode != null) {
                ivQrcode.setImageBitmap(QRCodeUtils.createRQCode(code_url, 120, 120));
                if (llQrcode != null){
                    llQrcode.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("处理微信支付二维码失败");
        }
    }


    /**
     * PermissionGen calls this when request 1004 is granted; it dials whatever phone the last
     * detail reply set.
     */
    @PermissionSuccess(requestCode = 1004)
    public void requestPermissionsSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets PermissionGen invoke the @PermissionSuccess method;
        // without it the call would never be placed.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Builds a new full-screen fee popup each time it is called; the caller shows it and starts
     * the slide-in animation.
     */
    public void SetMoney() {
        popupWindow = new PopupWindow(getContext());
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popup_money, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //点击外部可以消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);//影响底边高度
        //设置可以获取焦点
        popupWindow.setFocusable(true);
        // Together with the background drawable and focusability, this lets a touch outside
        // dismiss the popup, and focus lets the EditText receive typing.
        popupWindow.setOutsideTouchable(true);
        //设置弹窗的界面
        popupWindow.setContentView(popupWindow_view);
        ll_sell = popupWindow_view.findViewById(R.id.ll_sell);
        TextView tvSubmit = popupWindow_view.findViewById(R.id.tvSubmit);
        final EditText etMoeny = popupWindow_view.findViewById(R.id.etMoeny);
        final View viPopu = popupWindow_view.findViewById(R.id.viPopu);
        // Prefills the last saved extra fee, leaving the box empty when the fee is empty or
        // numerically zero such as "0.00".
        if (!StringUtil.isEmpty(appendMoney)){
            if (Double.parseDouble(appendMoney) == 0){
                etMoeny.setText("");
            }else {
                etMoeny.setText(appendMoney);
            }
        }

        // Registered again on every SetMoney call; it resizes the viPopu spacer so the input sits
        // above the keyboard.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // 占位控件高度设为键盘高度，把弹窗内容顶上去
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viPopu.getLayoutParams();
                // The spacer keeps a width of 1 so it only adds vertical space.
                layoutParams.width = 1;
                layoutParams.height = height;
                viPopu.setLayoutParams(layoutParams);
                ll_sell.invalidate();
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viPopu.getLayoutParams();
                layoutParams.width = 1;
                // Shrinking back to 1 px rather than 0 keeps the spacer in the layout while taking
                // almost no space.
                layoutParams.height = 1;
                viPopu.setLayoutParams(layoutParams);
                ll_sell.invalidate();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount only shows a toast and keeps the popup open; anything else is
                // sent as typed.
                if (StringUtil.isEmpty(etMoeny.getText().toString())) {
                    ToastUtil.show("请填写补充费用");
                    return;
                }
                appendMoney(etMoeny.getText().toString());
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // ll_sell fills the popup, so a tap on it closes the popup without sending.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /**
     * Casts the context to Activity, so callers must pass an Activity context; returns 0 when no
     * navigation bar is visible.
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        return getCurrentNavigationBarHeight((Activity) context);
    }

    /**
     * Reads the Settings.Global key chosen by getDeviceInfo, defaulting to 0 when it is absent;
     * any non-zero value counts as enabled.
     */
    public static boolean navigationGestureEnabled(Context context) {
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        return val != 0;
    }

    /**
     * Chooses a Settings.Global key by device brand, ignoring case; an empty or unlisted brand
     * gets navigationbar_is_min.
     */
    public static String getDeviceInfo() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) return "navigationbar_is_min";

        if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }
    }

    //获取当前虚拟按键栏高度，未显示时为0
    public static int getCurrentNavigationBarHeight(Activity activity) {
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    //判断虚拟按键栏是否显示
    public static boolean isNavigationBarShown(Activity activity) {
        //虚拟键的view,为空或者不可见时是隐藏状态
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        // The bar's background view is looked up in the activity's own view tree, so a null result
        // is treated as no bar.
        if (view == null) {
            return false;
        }
        int visible = view.getVisibility();
        // Only VISIBLE counts as shown; GONE and INVISIBLE both count as hidden.
        return visible != View.GONE && visible != View.INVISIBLE;
    }

    //获取虚拟按键栏高度
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Reads the system dimen navigation_bar_height, returning 0 when the resource does not
        // exist, even if a bar is visible.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Copies of the latest Navigation arguments, read by the popup listeners that are created only
     * once.
     */
    private String navLat, navLng, navAddress;
    /**
     * The popup and its listeners are built only on the first call; the listeners read the lat,
     * lng and jutiStrAdd of the latest call. The caller dims the window beforehand, and the
     * dismiss listener restores it.
     */
    private void Navigation(final String lat, final String lng, final String jutiStrAdd) {
        navLat = lat;
        navLng = lng;
        navAddress = jutiStrAdd;
        // The views, animation and listeners are built on the first call only, so changes to them
        // belong inside this block.
        if (navPopupWindow == null) {
            // 加载popupWindow的布局文件
            navPopupView = View.inflate(getActivity(), R.layout.pop_layout_dao_layout1, null);
            navPopupWindow = new PopupWindow(navPopupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 点击空白处时，隐藏掉pop窗口
            navPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            navPopupWindow.setFocusable(true);
            navPopupWindow.setOutsideTouchable(true);
            // Slides the content up from one parent height below its final place to its resting
            // position over 200 ms, speeding up as it goes.
            navAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            navAnimation.setInterpolator(new AccelerateInterpolator());
            navAnimation.setDuration(200);

            TextView tv1 = navPopupView.findViewById(R.id.tv1);
            TextView tv2 = navPopupView.findViewById(R.id.tv2);
            TextView tv3 = navPopupView.findViewById(R.id.tv3);
            navPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // gaoDe takes longitude before latitude, so the arguments are passed in that
                    // order.
                    OrderDetailFra.gaoDe(getActivity(), navLng, navLat, navAddress);
                    navPopupWindow.dismiss();
                    lighton();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both coordinates must be non-empty and numeric; if either is empty, a toast
                    // is shown and the popup stays open.
                    if (!StringUtil.isEmpty(navLat) && !StringUtil.isEmpty(navLng)){
                        // Coordinates are passed through LngLonUtil.gcj02_To_Bd09 first;
                        // doubles[0] goes on as latitude and doubles[1] as longitude.
                        double[] doubles = LngLonUtil.gcj02_To_Bd09(Double.parseDouble(navLat), Double.parseDouble(navLng));
                        OrderDetailFra.goToBaiduActivity(getActivity(), navAddress, String.valueOf(doubles[0]), String.valueOf(doubles[1]));
                        navPopupWindow.dismiss();
                        lighton();
                    }else {
                        ToastUtil.show("当前位置暂不可用");
                    }

                }
            });
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailFra.gotoTengxun(getActivity(), navAddress, navLat, navLng);
                    navPopupWindow.dismiss();
                    lighton();
                }
            });


            View tvCancel = navPopupView.findViewById(R.id.tvCancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navPopupWindow.dismiss();
                    lighton();
                }
            });
        }
        // A popup that is already open is closed first so that showAtLocation can show it again
        // with the new destination.
        if (navPopupWindow.isShowing()) {
            navPopupWindow.dismiss();
            lighton();
        }
        navPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        navPopupView.startAnimation(navAnimation);
    }

    /**
     * Sets the window alpha to 0.3 to dim everything behind the navigation popup.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Restores full window alpha; calling it when nothing is dimmed has no visible effect.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * 启动腾讯导航
     *
     * @param address 地址
     * @param lat     纬度
     * @param lng     经度
     */
    private static void gotoTengxun(Context context, String address, String lat, String lng) {
        // When the map app is installed, empty coordinates default to 0; for example lat "39.9"
        // and lng "116.4" give tocoord=39.9,116.4.
        if (OrderDetailFra.isAvilible(context, "com.tencent.map")) {
            double Tlng = 0;
            double Tlat = 0;
            if (!TextUtils.isEmpty(lng)) {
                Tlng = Double.parseDouble(lng);
            }
            if (!TextUtils.isEmpty(lat)) {
                Tlat = Double.parseDouble(lat);
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" +
                    address + "&tocoord=" + Tlat + "," + Tlng + "&policy=0&referer=appName")));
        } else {
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 启动百度导航
     *
     * @param address 地址
     * @param lat     纬度
     * @param lng     经度
     */
    private static void goToBaiduActivity(Context context, String address, String lat, String lng) {
        // Latitude and longitude are parsed when present, but the route URL itself carries only
        // the origin label and the destination address.
        if (OrderDetailFra.isAvilible(context, "com.baidu.BaiduMap")) {

            double Tlng = 0;
            double Tlat = 0;
            if (!TextUtils.isEmpty(lat)) {
                Tlat = Double.parseDouble(lat);
            }
            if (!TextUtils.isEmpty(lng)) {
                Tlng = Double.parseDouble(lng);
            }
            //我方app名字
            String mAppName = "yourAppName";
            String mStartPointStr = "我的位置";
            //公司或app的名字
            String mPackageName = "yourCompanyName";
            // The destination is the raw address text, concatenated into the URL without encoding.
            String url = "baidumap://map/direction?origin=" + mStartPointStr + "&destination=" + address + "&mode=driving&src=" + mPackageName + "|" + mAppName + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 启动高德导航
     *
     * @param lng     经度
     * @param lat     纬度
     * @param address 地址
     */
    private static void gaoDe(Context context, String lng, String lat, String address) {
        // Any exception while building the URI or starting the activity is caught and printed, so
        // the click simply does nothing.
        if (OrderDetailFra.isAvilible(context, "com.autonavi.minimap")) {
            Uri uri = null;
            try {
                int mode = 0;
                // mode 0 is placed in the t parameter, and a null lat, lng or address would appear
                // as the text "null".
                uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + address + "&dev=0&t=" + mode);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Collects the package names of every installed package and checks whether the given name is
     * among them; a null package list counts as not installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从PackageInfo中取出包名放入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有的话true，无的话false
        return packageNames.contains(packageName);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null; OkHttpHelper drops the replies that
        // arrive once the activity is gone.
        unbinder.unbind();
    }

    /**
     * Compares the visible window height with the first one seen to estimate keyboard height and
     * only prints it; it has an effect only where it is added as a global layout listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            act.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int screenHeight = r.height();
            // Example: a first height of 2000 px is stored, and a later height of 1200 px prints a
            // keyboard height of 800.
            if (mWindowHeight == 0) {
                // 第一次赋值
                mWindowHeight = screenHeight;
            } else {
                // 根据高度变化判断键盘显示隐藏
                if (mWindowHeight != screenHeight) {
                    // 两次高度不匹配
                    int softKeyboardHeight = mWindowHeight - screenHeight;
                    System.out.println("SoftKeyboard height = " + softKeyboardHeight);
                }
            }
        }
    };
}
