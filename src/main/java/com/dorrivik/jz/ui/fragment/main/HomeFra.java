/*
 * Home tab that shows the signed-in user's store figures and, when the refresh header is pulled
 * down to its second floor, a map of nearby workers. A location client started by setMap reports a
 * fix every 30 seconds. Each fix saves lat and lng to SharePrefUtil, recentres the map and calls
 * storeList, which replaces the map's markers with those from the reply. onResume either resets
 * the panels to placeholders when no uid is saved, or fills them through storeDetail. It then
 * calls setMap again, and onPause stops the client. The door-fee popup posts the new fee through
 * updateStoreInfo, which reloads storeDetail so the panel and the prefilled fee stay current.
 */
package com.dorrivik.jz.ui.fragment.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.bean.SendmessageBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.activity.MainActivity;
import com.dorrivik.jz.ui.fragment.CachableFrg;
import com.dorrivik.jz.ui.fragment.fra.QiangdanFra;
import com.dorrivik.jz.ui.fragment.fra.ShopFra;
import com.dorrivik.jz.ui.fragment.fra.WalletFra;
import com.dorrivik.jz.ui.fragment.login.LoginFra;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.dorrivik.jz.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFra extends CachableFrg implements View.OnClickListener {
    private static final String TAG = "HomeFra";
    @BindView(R.id.classics)
    ClassicsHeader classics;
    /**
     * Pulling past the classic header opens this second floor, which holds llMap.
     */
    @BindView(R.id.header)
    TwoLevelHeader header;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvChengdan)
    TextView tvChengdan;
    @BindView(R.id.llChengdan)
    LinearLayout llChengdan;
    @BindView(R.id.tvShouru)
    TextView tvShouru;
    @BindView(R.id.llShouru)
    LinearLayout llShouru;
    @BindView(R.id.tvShichang)
    TextView tvShichang;
    @BindView(R.id.tvFeiyong)
    TextView tvFeiyong;
    @BindView(R.id.llFeiyong)
    LinearLayout llFeiyong;
    @BindView(R.id.llZanwufuwu)
    LinearLayout llZanwufuwu;
    @BindView(R.id.tvYidong)
    TextView tvYidong;
    @BindView(R.id.riShopIcon)
    RoundedImageView riShopIcon;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvShopSite)
    TextView tvShopSite;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llZanwuxiaodian)
    LinearLayout llZanwuxiaodian;
    @BindView(R.id.llQiandan)
    LinearLayout llQiandan;
    /**
     * Spacer whose height initView sets to the status-bar height, so the toolbar content clears
     * the status bar.
     */
    @BindView(R.id.vitool1)
    View vitool1;
    @BindView(R.id.llTool)
    LinearLayout llTool;
    /**
     * Shown while the map is hidden and hidden while it shows; llMap and this view are always
     * toggled as a pair.
     */
    @BindView(R.id.viZhanwei)
    View viZhanwei;
    @BindView(R.id.llMap)
    LinearLayout llMap;
    Unbinder unbinder;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.llTwoLou)
    LinearLayout llTwoLou;
    /**
     * Red dot for new messages, visible only when storeDetail returns a non-empty newMsg other
     * than "0".
     */
    @BindView(R.id.viNewMessage)
    View viNewMessage;

    /**
     * Filled by storeDetail; a value of "0" makes a tap on the shop icon show the review-pending
     * dialog for that kind of store instead of opening ShopFra.
     */
    private String grCheckStatus;
    private String qyCheckStatus;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Markers added by the latest storeList reply, kept so the next reply can remove them before
     * adding its own.
     */
    private final List<Marker> markers = new ArrayList<>();

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    private RelativeLayout ll_all;
    /**
     * Assigned by Shangmen, so onClick can animate it only after Shangmen has run.
     */
    private LinearLayout ll_all_item;
    /**
     * Rebuilt by every Shangmen call; the previous window is not reused.
     */
    private PopupWindow popupWindow;
    /**
     * Store kind from storeDetail: null until a reply arrives, which the shop-icon click treats
     * like an empty value ("not settled"); "0" means personal, and any other value means
     * enterprise.
     */
    private String type;
    /**
     * Fee used to prefill the popup's field; storeDetail replaces an empty value with "0.00", and
     * it stays null until the first reply.
     */
    private String doorFee;

    /**
     * 声明AMapLocationListener接口对象
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        // On a successful fix (error code 0), city, lat and lng are stored as strings and lat and
        // lng are also persisted, so that senmessage can read them later. The camera then moves to
        // zoom level 17 and workers are reloaded. Error codes 12 and 13 restart location; every
        // other error is ignored until the next interval.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Log.d(TAG, "mLocationListener :onLocationChanged = " + amapLocation);
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    city = amapLocation.getCity();
                    lat = amapLocation.getLatitude() + "";
                    lng = amapLocation.getLongitude() + "";
                    // The keys "lat" and "lng" are the ones senmessage reads back when a location
                    // event arrives.
                    SharePrefUtil.saveString(getContext(), "lat", lat);
                    SharePrefUtil.saveString(getContext(), "lng", lng);
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    //官方移动屏幕事件，第一个参数为经纬度，第二个参数为缩放值
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    // Note the argument order: longitude first, then latitude. Since the client is
                    // continuous, this reloads workers on every fix, about every 30 seconds.
                    storeList(lng, lat);
                } else if (amapLocation.getErrorCode() == 12 || amapLocation.getErrorCode() == 13) {//缺少定位权限
                    // Restarts the same client, so a fix can still arrive once the permission is
                    // granted.
                    mLocationClient.startLocation();
                }

            }
        }
    };
    /**
     * Y coordinate of the last ACTION_DOWN on llTwoLou, used to measure an upward swipe.
     */
    private double before_press_Y;

    static {
        // Static field of the library, set once when this class loads, so the secondary prompt
        // applies to every ClassicsHeader in the process.
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放查看地图";
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the superclass, so ButterKnife binds to that view and not to a
        // new inflation.
        View superRootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, superRootView);
        // MapView needs its own onCreate with the saved state before getMap is used, and later
        // needs onResume, onPause and onDestroy in step.
        mapView.onCreate(savedInstanceState);

        return superRootView;
    }

    @Override
    protected void initView() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system dimen is missing, leaving the height at 0 so the
        // spacer collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // The cast needs vitool1's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool1.getLayoutParams();
        layoutParams.height = statusBarHeight;
        vitool1.setLayoutParams(layoutParams);
        // Only pull-down is used; onLoadMore below is not reached while this is disabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the ordinary refresh after 2000 ms without loading anything; only the
                // two-level state has an effect here.
                refreshLayout.finishRefresh(2000);
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                //离开二楼时隐藏地图
                if (oldState == RefreshState.TwoLevel) {
                    // Null check because the state can change after onDestroyView has unbound the
                    // views.
                    if (llMap != null) {
                        llMap.setVisibility(View.GONE);
                        viZhanwei.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Returning true lets the header go on to open the second floor after the map is shown.
        header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                //开启二楼时显示地图
                if (llMap != null) {
                    llMap.setVisibility(View.VISIBLE);
                    viZhanwei.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Consumes every touch on the second-floor strip. An upward move of more than 20 px from
        // the press point closes the second floor; for example, down at y=300 then move to y=270
        // gives 30 and closes it, while y=285 gives 15 and does nothing.
        llTwoLou.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN://按下
                        before_press_Y = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE://移动

                        double after_press_y = event.getY();
                        double value = before_press_Y - after_press_y;

                        // Downward or short moves give a value of 20 or less and are ignored.
                        if (value > 20) {

                            header.finishTwoLevel();
                        }
                        break;

                }
                return true;
            }
        });
        // EventBus throws if the same subscriber is registered twice, and initView may run again
        // for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Sets up the map and starts location; onResume calls setMap again.
        setMap();
        tvYidong.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        llChengdan.setOnClickListener(this);
        llShouru.setOnClickListener(this);
        llFeiyong.setOnClickListener(this);
        llQiandan.setOnClickListener(this);
        riShopIcon.setOnClickListener(this);

    }

    /**
     * Disables every map control and gesture except pan and zoom by touch. It then builds a
     * continuous high-accuracy client that reports every 30 s, and shows the my-location layer
     * with its accuracy circle made fully transparent.
     */
    private void setMap() {
        aMap = mapView.getMap();
        //获取UiSettings
        UiSettings uiSettings = aMap.getUiSettings();
        //设置地图是否可以显示缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        //设置地图默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        //设置地图是否可以显示缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置罗盘指南针
        aMap.getUiSettings().setCompassEnabled(false);
        //设置比例尺
        aMap.getUiSettings().setScaleControlsEnabled(false);
        //设置旋转手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //设置倾斜手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        // A new client replaces the one of an earlier call, which stops.
        if (mLocationClient != null) mLocationClient.stopLocation();
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // GPS fixes are preferred over network ones.
        mLocationOption.setGpsFirst(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        // 30 000 ms between continuous fixes, each of which triggers storeList.
        mLocationOption.setInterval(1000 * 30);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        // Alpha 0 on both stroke and fill hides the accuracy circle while leaving the location
        // marker.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圈的边框颜色的方法。argb(0, 0, 0, 0)自定义定位蓝点图标
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色的方法。argb(0, 0, 0, 0),radiusFillColor自定义精度范围的圆形边框的填充颜色。
        aMap.setMyLocationStyle(myLocationStyle);// 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        //启动定位
        mLocationClient.startLocation();
    }

    // 此方法用于接收事件，第一个参数是消息参数，第二个参数指定在哪个线程接收消息
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    //此方法在UI线程运行
    public void senmessage(SendmessageBean bean) {
        // Runs on the main thread for any "location" event. It reloads workers from the saved
        // coordinates, or from the fallback coordinates when none are saved yet, and restarts the
        // client so a fresh fix follows.
        if (bean.type.equals("location")) {
            //地址发生变化就刷新接口
            storeList(SharePrefUtil.getString(getContext(), "lng", "116.403981"), SharePrefUtil.getString(getContext(), "lat", "39.91095"));
            //启动定位
            mLocationClient.startLocation();
        }

    }


    @Override
    public void onClick(View v) {
        // Four of the targets need a saved uid and send the user to LoginFra otherwise; the
        // message and order-count targets only switch tabs.
        switch (v.getId()) {
            case R.id.tvYidong://复制
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the label's whole text, including the prefix storeDetail or onResume put
                // before the code.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", tvYidong.getText().toString()));
                ToastUtil.show("复制成功");
                break;
            case R.id.rlMessage://消息
                // The cast requires the host activity to be MainActivity; tab 2 is the messages
                // tab, tab 1 the order tab.
                MainActivity activity = (MainActivity) getActivity();
                activity.mTabHost.setCurrentTab(2);
                break;
            case R.id.llChengdan:
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.mTabHost.setCurrentTab(1);
                break;
            case R.id.llShouru://我的钱包
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), WalletFra.class);
                break;
            case R.id.llFeiyong://上门费用设置
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                // Shangmen must run first because it creates popupWindow and ll_all_item, which
                // the next two lines use.
                Shangmen();
                ll_all_item.startAnimation(AnimationUtils.loadAnimation(getContext(), (R.anim.in_from_bottom)));//设置弹出动画
                //设置何处显示弹出窗口
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.llQiandan://抢单
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), QiangdanFra.class);
                break;

            case R.id.riShopIcon://商铺
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }

                // Until storeDetail has replied, type is null and the user sees the not-settled
                // dialog.
                if (StringUtil.isEmpty(type)) {
                    NormalDialog dialog = new NormalDialog(getContext(), "暂未入驻!", "", "确定", true);
                    dialog.show();
                } else if (type.equals("0")) {// 个人
                    // Personal store: status "0" shows the review dialog; any other value opens
                    // the shop page.
                    if (grCheckStatus.equals("0")) {
                        NormalDialog dialog = new NormalDialog(getContext(), "个人入驻审核中!", "", "确定", true);
                        dialog.show();
                    } else {
                        ActivitySwitcher.startFragment(getActivity(), ShopFra.class);
                    }
                } else {//企业
                    if (qyCheckStatus.equals("0")) {
                        NormalDialog dialog = new NormalDialog(getContext(), "商铺入驻审核中!", "", "确定", true);
                        dialog.show();
                    } else {
                        ActivitySwitcher.startFragment(getActivity(), ShopFra.class);
                    }
                }
                break;

            default:
                break;

        }
    }

    /**
     * Builds a full-screen, transparent-backed popup for entering the door fee and dims the
     * activity window to 60% alpha. Focusable plus outside-touchable lets Back or an outside tap
     * close it, and the dismiss listener restores brightness on every path.
     */
    public void Shangmen() {
        popupWindow = new PopupWindow(getContext());
        // Keeps the soft keyboard hidden while the popup opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//虚拟键盘隐藏
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        View view = getLayoutInflater().inflate(R.layout.popup_invityfamily, null);
        ll_all_item = view.findViewById(R.id.ll_all_item);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        //设置动画
        popupWindow.setAnimationStyle(R.style.ani_bottom);

        ll_all = view.findViewById(R.id.ll_all);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        EditText etFeiyong = view.findViewById(R.id.etFeiyong);

        // Prefills with the last fee from storeDetail: "0.00" when the server sent none, or empty
        // before the first reply.
        etFeiyong.setText(doorFee);

        //确定
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            // An empty field only shows a toast and leaves the popup open; otherwise the typed
            // text is sent unchanged and the popup closes.
            public void onClick(View v) {
                //判断用户是否输入费用
                if (StringUtil.isEmpty(etFeiyong.getText().toString())) {
                    ToastUtil.show("请输入上门费用");
                    return;
                }

                updateStoreInfo(etFeiyong.getText().toString());
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });
        //关闭时恢复背景亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Covers Back and outside taps, which skip the buttons' own lighton calls.
            public void onDismiss() {
                lighton();
            }
        });
    }

    /**
     * 设置门店信息
     */
    private void updateStoreInfo(String doorFee) {
        // Posts uid and the new fee; on success it toasts the server's note and refetches the
        // store details.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("doorFee", doorFee);

        mOkHttpHelper.post_json(getContext(), Url.updateStoreInfo, params, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // Reloads details so tvFeiyong and doorFee show the saved fee. Failures are
                // toasted by OkHttpHelper.
                storeDetail();
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void lighton() {
        // Restores full window alpha after Shangmen dimmed it to 0.6.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 门店信息
     */
    private void storeDetail() {

        // Posts uid and fills the home panels from the reply. It also caches type, doorFee and
        // both check statuses for the click handlers and the popup.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));

        mOkHttpHelper.post_json(getContext(), Url.storeDetail, params, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The tab may have been left, its views unbound, before the reply.
                if (getView() == null) return;
                type = resultBean.type;
                // A missing or empty newMsg hides the dot just as "0" does.
                if (!StringUtil.isEmpty(resultBean.newMsg)) {
                    if (resultBean.newMsg.equals("0")) {
                        viNewMessage.setVisibility(View.GONE);
                    } else {
                        viNewMessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    viNewMessage.setVisibility(View.GONE);
                }

                // The default avatar is shown while loading and when the load fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.morentouxiang)
                        .placeholder(R.mipmap.morentouxiang)).load(resultBean.icon).into(riIcon);

                // Empty counts show as "0" instead of a blank label.
                if (StringUtil.isEmpty(resultBean.orderCount)) {
                    tvChengdan.setText("0");
                } else {
                    tvChengdan.setText(resultBean.orderCount);
                }

                if (StringUtil.isEmpty(resultBean.income)) {
                    tvShouru.setText("0");
                } else {
                    tvShouru.setText(resultBean.income);
                }

                // onlineTime is a duration in milliseconds (empty = none), so it is formatted as
                // HH:mm in GMT.
                Date date = new Date(StringUtil.isEmpty(resultBean.onlineTime) ? 0 : Long.parseLong(resultBean.onlineTime));
                // For example, onlineTime 5400000 gives "01:30". A duration of 25 hours (90000000)
                // shows as "01:00", because only the time of day of the GMT instant is printed.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                tvShichang.setText(simpleDateFormat.format(date) + "");
                tvFeiyong.setText(resultBean.doorFee);
                // The "移动代码：" prefix stays part of the text that the copy click puts on the
                // clipboard.
                if (StringUtil.isEmpty(resultBean.moveCode)) {
                    tvYidong.setText("移动代码：暂无");
                } else {
                    tvYidong.setText("移动代码：" + resultBean.moveCode);
                }

                tvShopName.setText(resultBean.storeName);
                tvShopSite.setText(resultBean.provinceCityDistrict);
                tvRemark.setText(resultBean.storeDesc);
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .placeholder(R.drawable.ic_default_image)).load(resultBean.storeIcon).into(riShopIcon);

                // tvFeiyong above shows the raw value, while the cached fee falls back to "0.00"
                // for the popup.
                if (StringUtil.isEmpty(resultBean.doorFee)) {
                    doorFee = "0.00";
                } else {
                    doorFee = resultBean.doorFee;
                }

                // These are read later by the shop-icon click, together with type.
                grCheckStatus = resultBean.grCheckStatus;
                qyCheckStatus = resultBean.qyCheckStatus;
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /**
     * 师傅位置列表
     */
    private void storeList(String lng, String lat) {
        // Sends the coordinates as "lon" and "lat" and redraws worker markers from the reply; it
        // is called by each location fix and by each location event.
        Log.d(TAG, "storeList: ");

        Map<String, Object> params = new HashMap<>();
        params.put("lon", lng);
        params.put("lat", lat);

        mOkHttpHelper.post_json(getContext(), Url.storeList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only entries with workStatus "0" get markers. An entry is skipped when lat or lon
                // is empty. The previous reply's markers are removed first.
                for (Marker m : markers) m.remove();
                markers.clear();
                // The index is passed on so setMarker reads the same entry; entries with other
                // workStatus values, or with missing coordinates, leave no marker.
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    // 只显示 workStatus 为 0 的师傅
                    if (resultBean.dataList.get(i).workStatus.equals("0")) {
                        if (StringUtil.isEmpty(resultBean.dataList.get(i).lat)
                                || StringUtil.isEmpty(resultBean.dataList.get(i).lon)) {
                            //不存地址就不显示
                        } else {
                            setMarker(resultBean, i);
                        }

                    }

                }
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Adds one marker for entry i of the reply, but only while the fragment is visible, so an
     * invisible tab ends up with no markers until a later reply.
     */
    private void setMarker(ResultBean resultBean, int i) {
        //页面不可见时不添加标记
        if (!isVisible()) {
            return;
        }

        // Latitude and longitude arrive as strings and are parsed here; storeList has already
        // skipped entries where either one is empty.
        LatLng latLng = new LatLng(Double.parseDouble(resultBean.dataList.get(i).lat), Double.parseDouble(resultBean.dataList.get(i).lon));
        MarkerOptions mark = new MarkerOptions();
        mark.position(latLng);
        // The marker icon is a layout inflated per marker and turned into a bitmap, with one of
        // four images chosen by type and isWork.
        View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker, null);
        ImageView imMaker = markerView.findViewById(R.id.imMaker);
        //type 为 0 显示个人师傅图标，否则显示企业师傅图标；isWork 非 0 时显示工作中图标
        if (resultBean.dataList.get(i).type.equals("0")) {
            if (resultBean.dataList.get(i).isWork.equals("0")) {
                imMaker.setImageResource(R.mipmap.gerenshifu);
            } else {
                imMaker.setImageResource(R.mipmap.grenshifu_gongzuozhong);
            }
        } else {
            if (resultBean.dataList.get(i).isWork.equals("0")) {
                imMaker.setImageResource(R.mipmap.qiyeshifu);
            } else {
                imMaker.setImageResource(R.mipmap.qiyeshifu_gongzuozhong);
            }

        }

        // fromView renders the inflated layout, so the icon image must be set before this call.
        mark.icon(BitmapDescriptorFactory.fromView(markerView));
        //标记是否可以拖拽
        mark.draggable(true);

        // Kept so that the next storeList response can remove it.
        markers.add(aMap.addMarker(mark));

    }


    @Override
    public void onDestroyView() {
        // Releases the map, unbinds ButterKnife and unregisters from EventBus, pairing with
        // onCreateView and initView.
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        // The map's pause must follow the fragment's.
        super.onPause();
        //必须要写
        if (mapView != null) {
            mapView.onPause();
        }
        // onResume's setMap() starts a new client.
        mLocationClient.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a saved uid, the placeholder panels appear, the figures reset to zero-like text
        // and copying is disabled. With a uid, the placeholders hide and fresh details are
        // fetched.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
            llZanwufuwu.setVisibility(View.VISIBLE);
            llZanwuxiaodian.setVisibility(View.VISIBLE);
            tvChengdan.setText("0");
            tvShouru.setText("0");
            // Matches what storeDetail's HH:mm format prints for a duration of 0.
            tvShichang.setText("00:00");
            tvFeiyong.setText("0");
            tvYidong.setText("移动代码：暂无");
            tvRemark.setText("");
            tvYidong.setEnabled(false);
        } else {
            llZanwufuwu.setVisibility(View.GONE);
            llZanwuxiaodian.setVisibility(View.GONE);
            tvYidong.setEnabled(true);
            storeDetail();
        }
        if (mapView != null) {
            // Resumes the map, then setMap rebuilds the location client that onPause stopped.
            mapView.onResume();
        }
        //必须要写
        setMap();

    }


}
