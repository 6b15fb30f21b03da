/*
 * Shows the signed-in account's profile and balance figures on the personal page and routes each
 * tap to a login, detail or entry screen. onResume decides by the stored uid. With a uid it calls
 * storeDetail, whose successful response fills the views and sets the type, check-status and
 * auth-id fields. Without one it resets the views and clears those fields. onClick reads the same
 * fields to choose between opening a screen and showing a NormalDialog, so its choices follow the
 * last successful response, or see nulls before any has arrived.
 */
package com.dorrivik.jz.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.CachableFrg;
import com.dorrivik.jz.ui.fragment.fra.FuwuFra;
import com.dorrivik.jz.ui.fragment.fra.FuwuzhongxinFra;
import com.dorrivik.jz.ui.fragment.fra.GerenruzhuFra;
import com.dorrivik.jz.ui.fragment.fra.PingjiaFra;
import com.dorrivik.jz.ui.fragment.fra.SetFra;
import com.dorrivik.jz.ui.fragment.fra.ShopFra;
import com.dorrivik.jz.ui.fragment.fra.ShopRuzhuFra;
import com.dorrivik.jz.ui.fragment.fra.UserFra;
import com.dorrivik.jz.ui.fragment.fra.WalletFra;
import com.dorrivik.jz.ui.fragment.login.LoginFra;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.dorrivik.jz.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HomeMineFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGonghao)
    TextView tvGonghao;
    @BindView(R.id.tvKetixian)
    TextView tvKetixian;
    @BindView(R.id.tvWeidaozhang)
    TextView tvWeidaozhang;
    @BindView(R.id.tvleijitixian)
    TextView tvleijitixian;
    @BindView(R.id.llWallet)
    LinearLayout llWallet;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.imShopRuzhu)
    ImageView imShopRuzhu;
    @BindView(R.id.imGerenRuzhu)
    ImageView imGerenRuzhu;
    @BindView(R.id.llFuwu)
    LinearLayout llFuwu;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.llPingjia)
    LinearLayout llPingjia;
    @BindView(R.id.llFuwuZhongxin)
    LinearLayout llFuwuZhongxin;
    @BindView(R.id.imSet)
    ImageView imSet;
    @BindView(R.id.llSet)
    LinearLayout llSet;
    /**
     * Account state copied from the latest successful storeDetail response and cleared on a
     * logged-out resume. type picks which status governs the gated entries: "0" uses grCheckStatus
     * and any other value uses qyCheckStatus. A status of "0" blocks navigation with an
     * under-review dialog.
     */
    private String customerPhone;
    private String qyCheckStatus;
    private String grCheckStatus;
    private String grAuthId;
    private String qyAuthId;
    private String type;

    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    @Override
    protected void initView() {

        // Looks up the platform status bar height resource by name. getIdentifier returns 0 when
        // no such resource exists, and then the spacer keeps a height of 0 px.
        int idStatusBar = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int nStatusBarHeight = 0;
        if (idStatusBar > 0) {
            nStatusBarHeight = getResources().getDimensionPixelSize(idStatusBar);
        }
        // Sizes the vitool spacer to the status bar so the page content starts below it. The cast
        // needs vitool's parent to be a LinearLayout, otherwise it throws ClassCastException.
        LinearLayout.LayoutParams toolParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        toolParams.height = nStatusBarHeight;
        vitool.setLayoutParams(toolParams);

        // Every button here routes to the single onClick below, which dispatches by view id. imSet
        // and llSet share one branch there.
        llUser.setOnClickListener(this);//个人信息
        llWallet.setOnClickListener(this);
        imShopRuzhu.setOnClickListener(this);
        imGerenRuzhu.setOnClickListener(this);
        llFuwu.setOnClickListener(this);
        llShop.setOnClickListener(this);
        llPingjia.setOnClickListener(this);
        llFuwuZhongxin.setOnClickListener(this);
        imSet.setOnClickListener(this);
        llSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is made per tap, and only the shop-entry and personal-entry branches fill
        // it. The upgrade dialog's listener captures this bundle, so its values are put only when
        // the right button is pressed, using the fields as they are at that moment.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            //钱包
            case R.id.llWallet:
                // Each branch first checks the stored uid. With none, it shows a login toast and
                // opens LoginFra instead of the requested screen.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else
                    ActivitySwitcher.startFragment(getActivity(), WalletFra.class);
                break;
            //用户信息
            case R.id.llUser:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), UserFra.class);
                }
                break;
            //商铺
            case R.id.llShop:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // The shop, service and review entries share this gate. An empty type means no
                    // entry yet. Otherwise type "0" is gated by grCheckStatus and any other type
                    // by qyCheckStatus, where "0" means still under review. Example: type "1" with
                    // qyCheckStatus "2" opens ShopFra, while type "0" with grCheckStatus "0" shows
                    // the personal under-review dialog.
                    if (StringUtil.isEmpty(type)) {
                        new NormalDialog(getContext(), "暂未入驻!", "", "确定", true).show();
                    } else {
                        if (type.equals("0")) {
                            if (grCheckStatus.equals("0")) {
                                new NormalDialog(getContext(), "个人入驻审核中!", "", "确定", true).show();
                            } else {
                                ActivitySwitcher.startFragment(getActivity(), ShopFra.class);
                            }
                        } else {
                            if (qyCheckStatus.equals("0")) {
                                new NormalDialog(getContext(), "商铺入驻审核中!", "", "确定", true).show();
                            } else {
                                ActivitySwitcher.startFragment(getActivity(), ShopFra.class);
                            }
                        }
                    }
                }
                break;
            //商铺入驻
            case R.id.imShopRuzhu:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // With no shop status yet, the personal status decides. None opens
                    // ShopRuzhuFra directly and "0" shows the personal review dialog. "1" asks
                    // whether to upgrade from personal to shop and opens ShopRuzhuFra only on the
                    // right button. Any other value opens it directly. The bundle carries type,
                    // qyAuthId and qyCheckStatus to the entry screen.
                    if (StringUtil.isEmpty(qyCheckStatus)) {
                        if (StringUtil.isEmpty(grCheckStatus)) {
                            bundle.putString("type", type);
                            bundle.putString("qyAuthId", qyAuthId);
                            bundle.putString("qyCheckStatus", qyCheckStatus);
                            ActivitySwitcher.startFragment(getActivity(), ShopRuzhuFra.class, bundle);
                        } else {
                            if (grCheckStatus.equals("0")) {
                                NormalDialog dialog = new NormalDialog(getContext(), "个人入驻审核中！", "", "确定", true);
                                dialog.show();
                            } else {
                                if (grCheckStatus.equals("1")) {
                                    //升级为商家
                                    NormalDialog myDialog = new NormalDialog(getContext(), "您要从个人升级到商铺吗？", "取消", "确定", true);
                                    myDialog.show();
                                    myDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                        @Override
                                        public void OnLeftClick() {
                                        }

                                        @Override
                                        public void OnRightClick() {
                                            bundle.putString("type", type);
                                            bundle.putString("qyAuthId", qyAuthId);
                                            bundle.putString("qyCheckStatus", qyCheckStatus);
                                            ActivitySwitcher.startFragment(getActivity(), ShopRuzhuFra.class, bundle);
                                        }
                                    });
                                } else {
                                    bundle.putString("type", type);
                                    bundle.putString("qyAuthId", qyAuthId);
                                    bundle.putString("qyCheckStatus", qyCheckStatus);
                                    ActivitySwitcher.startFragment(getActivity(), ShopRuzhuFra.class, bundle);
                                }
                            }
                        }
                    } else {
                        // An existing shop status of "0" blocks with the review dialog. Any other
                        // value reopens ShopRuzhuFra with the current shop id and status; for
                        // example, qyCheckStatus "2" passes "2" along.
                        if (qyCheckStatus.equals("0")) {
                            new NormalDialog(getContext(), "商铺入驻审核中!", "取消", "确定", true).show();
                        } else {
                            bundle.putString("type", type);
                            bundle.putString("qyAuthId", qyAuthId);
                            bundle.putString("qyCheckStatus", qyCheckStatus);
                            ActivitySwitcher.startFragment(getActivity(), ShopRuzhuFra.class, bundle);
                        }
                    }
                }
                break;
            //个人入驻
            case R.id.imGerenRuzhu:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // While qyCheckStatus is empty, an empty grCheckStatus or any value other than
                    // "0" opens GerenruzhuFra with type, grAuthId and grCheckStatus, and "0" shows
                    // the personal review dialog. Whenever qyCheckStatus is set, the shop status
                    // wins in every personal case: "0" shows shop under review, and any other
                    // value says a shop cannot switch to personal.
                    if (StringUtil.isEmpty(grCheckStatus)) {
                        if (StringUtil.isEmpty(qyCheckStatus)) {
                            bundle.putString("type", type);
                            bundle.putString("grAuthId", grAuthId);
                            bundle.putString("grCheckStatus", grCheckStatus);
                            ActivitySwitcher.startFragment(getActivity(), GerenruzhuFra.class, bundle);
                        } else {
                            if (qyCheckStatus.equals("0")) {
                                new NormalDialog(getContext(), "商铺入驻审核中!", "取消", "确定", true).show();
                            } else {
                                new NormalDialog(getContext(), "商铺不可以切换至个人哦！", "", "确定", true).show();
                            }
                        }
                    } else {
                        if (grCheckStatus.equals("0")) {
                            if (StringUtil.isEmpty(qyCheckStatus)) {
                                NormalDialog dialog = new NormalDialog(getContext(), "个人入驻审核中！", "", "确定", true);
                                dialog.show();
                            } else {
                                if (qyCheckStatus.equals("0")) {
                                    new NormalDialog(getContext(), "商铺入驻审核中!", "取消", "确定", true).show();
                                } else {
                                    new NormalDialog(getContext(), "商铺不可以切换至个人哦！", "", "确定", true).show();
                                }
                            }
                        } else {
                            if (StringUtil.isEmpty(qyCheckStatus)) {
                                bundle.putString("type", type);
                                bundle.putString("grAuthId", grAuthId);
                                bundle.putString("grCheckStatus", grCheckStatus);
                                ActivitySwitcher.startFragment(getActivity(), GerenruzhuFra.class, bundle);
                            } else {
                                if (qyCheckStatus.equals("0")) {
                                    new NormalDialog(getContext(), "商铺入驻审核中!", "取消", "确定", true).show();
                                } else {
                                    new NormalDialog(getContext(), "商铺不可以切换至个人哦！", "", "确定", true).show();
                                }
                            }

                        }
                    }
                }
                break;
            //服务
            case R.id.llFuwu:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    if (StringUtil.isEmpty(type)) {
                        new NormalDialog(getContext(), "暂未入驻!", "", "确定", true).show();
                    } else {
                        if (type.equals("0")) {
                            // Same gate as the shop entry, leading to FuwuFra.
                            if (grCheckStatus.equals("0")) {
                                new NormalDialog(getContext(), "个人入驻审核中!", "", "确定", true).show();
                            } else {
                                ActivitySwitcher.startFragment(getActivity(), FuwuFra.class);
                            }
                        } else {
                            if (qyCheckStatus.equals("0")) {
                                new NormalDialog(getContext(), "商铺入驻审核中!", "", "确定", true).show();
                            } else {
                                ActivitySwitcher.startFragment(getActivity(), FuwuFra.class);
                            }
                        }
                    }
                }
                break;
            case R.id.llPingjia:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    if (StringUtil.isEmpty(type)) {
                        new NormalDialog(getContext(), "暂未入驻!", "", "确定", true).show();
                    } else {
                        // Same gate again, leading to PingjiaFra.
                        if (type.equals("0")) {
                            if (grCheckStatus.equals("0")) {
                                new NormalDialog(getContext(), "个人入驻审核中!", "", "确定", true).show();
                            } else {
                                ActivitySwitcher.startFragment(getActivity(), PingjiaFra.class);
                            }
                        } else {
                            if (qyCheckStatus.equals("0")) {
                                new NormalDialog(getContext(), "商铺入驻审核中!", "", "确定", true).show();
                            } else {
                                ActivitySwitcher.startFragment(getActivity(), PingjiaFra.class);
                            }
                        }
                    }
                }
                break;
            // The service center and settings entries need only a login, not an entry status.
            case R.id.llFuwuZhongxin:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), FuwuzhongxinFra.class);
                }
                break;
            case R.id.imSet:
            case R.id.llSet:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), SetFra.class);
                }

                break;
        }
    }


    /**
     * Posts the stored uid as JSON to Url.storeDetail; onResume calls this only when that uid is
     * non-empty. Only onSuccess acts. On failure or error, the views and account fields keep
     * whatever they held before, including the nulls left by a logged-out resume.
     */
    private void storeDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.storeDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                type = resultBean.type;
                // Glide shows the default avatar as placeholder while loading, and as the error
                // image if the icon fails to load.
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.morentouxiang)
                                .placeholder(R.mipmap.morentouxiang)).load(resultBean.icon).into(riIcon);
                tvName.setText(resultBean.nickName);
                // Example: jobNumber "A12" shows the label followed by A12, while an empty one
                // shows the label with the fixed no-number text.
                if (StringUtil.isEmpty(resultBean.jobNumber)) {
                    tvGonghao.setText("工号：暂无");
                } else {
                    tvGonghao.setText("工号：" + resultBean.jobNumber);
                }
                tvKetixian.setText(resultBean.balance);
                tvWeidaozhang.setText(resultBean.notArrived);
                tvleijitixian.setText(resultBean.ljtx);

                // These fields drive the gating in onClick. They are overwritten on each
                // successful response, so a status change on the server takes effect after the
                // next resume.
                qyCheckStatus = resultBean.qyCheckStatus;
                grCheckStatus = resultBean.grCheckStatus;
                customerPhone = resultBean.customerPhone;
                grAuthId = resultBean.grAuthId;
                qyAuthId = resultBean.qyAuthId;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // When logged out, this hides the job number and shows the default avatar, a fixed name
        // and zeros, and forgets the account's type, statuses and ids, so the next account's taps
        // are not gated by them.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
            // Shown again here because the logged-out path hides it. The request then refreshes
            // the views and fields asynchronously, so returning from LoginFra or an entry screen
            // refetches the details.
            tvGonghao.setVisibility(View.VISIBLE);
            storeDetail();
        } else {
            tvGonghao.setVisibility(View.GONE);
            // Replaces the previous account's photo by loading an empty source, with the default
            // avatar as both placeholder and error image.
            Glide.with(getContext())
                    .applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.morentouxiang)
                            .placeholder(R.mipmap.morentouxiang)).load("").into(riIcon);
            tvName.setText("未登录");
            tvKetixian.setText("0");
            tvWeidaozhang.setText("0");
            tvleijitixian.setText("0");
            type = qyCheckStatus = grCheckStatus = grAuthId = qyAuthId = null;
        }
    }

}
