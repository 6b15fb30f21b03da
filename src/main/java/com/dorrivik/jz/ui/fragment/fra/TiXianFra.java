/*
 * Runs the withdrawal screen. It shows the available balance and the fee rate taken from the
 * fragment arguments, loads the user's payout methods, and posts a withdrawal request for the
 * typed amount. bankCardList fills listBeans, putting a wallet entry first when wxName is set, and
 * preselects the first entry by setting type, bankCardId and wxAccount. The popup built by
 * TixianWay reads the same list and overwrites those three fields when an entry is tapped.
 * withDraw sends whatever the three fields hold at that moment; on success it shows the server
 * note and closes the host activity.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.adapter.TixianWayAdapter;
import com.dorrivik.jz.bean.DataListBean;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class TiXianFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.llWay)
    LinearLayout llWay;
    @BindView(R.id.imYinhang)
    ImageView imYinhang;
    @BindView(R.id.tvWeixin)
    TextView tvWeixin;
    @BindView(R.id.tvKetixian)
    TextView tvKetixian;
    @BindView(R.id.tvTixian)
    TextView tvTixian;

    /**
     * Balance text from the arguments, shown as is without parsing.
     */
    private String yue;
    /**
     * Fee rate from the arguments, as a decimal fraction in string form.
     */
    private String txsxf;
    private LinearLayout ll_sell;
    private PopupWindow popupWindow;
    /**
     * Payout methods shown in the popup; cleared and refilled on each bankCardList success.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    @BindView(R.id.tvShouxufei)
    TextView tvShouxufei;
    /**
     * Wallet display name and id from the arguments; an empty wxName leaves the wallet out of
     * listBeans.
     */
    private String wxName;
    private String wxId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tixian, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        yue = getArguments().getString("yue");
        txsxf = getArguments().getString("txsxf");
        wxName = getArguments().getString("wxName");
        wxId = getArguments().getString("wxId");
        tvKetixian.setText("可提余额" + yue);
        // txsxf is a fraction, and parseDouble throws if it is null or not numeric. For example,
        // "0.05" gives 5.0, shown as "5.0%"; rounding to hundredths keeps "0.07" at 7.0.
        Double sxf=Double.parseDouble(txsxf);
        tvShouxufei.setText("提现需扣除"+Math.round(sxf*10000)/100.0+"%手续费");
        act.setNaviColor(R.color.space);
        llWay.setOnClickListener(this);
        tvTixian.setOnClickListener(this);
        bankCardList();
    }

    /**
     * Selected payout method: type "0" pairs a set wxAccount with an empty bankCardId, and type
     * "1" the reverse. All three stay null until either a bankCardList success with at least one
     * entry or a pick in the popup.
     */
    private String type;
    private String bankCardId;
    private String wxAccount;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llWay:
                TixianWay();
                // TixianWay must run first, because it creates the popupWindow and ll_sell used
                // here and on the next line. A new popup is built on every click, so it always
                // shows the current listBeans.
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.in_from_bottom));
                // The bottom offset is the navigation bar height when the bar is visible and 0
                // otherwise, so the sheet is not drawn under the bar.
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,getNavigationBarHeightIfRoom(getContext()));
                break;
            case R.id.tvTixian:
                withDraw();
                break;
        }
    }

    private void bankCardList() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.bankCardList, paramsMap, new BaseCallback<ResultBean>() {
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
                // Clearing first keeps a repeated load from duplicating entries.
                listBeans.clear();
                if (!StringUtil.isEmpty(wxName)) {
                    DataListBean wxlistData = new DataListBean();
                    wxlistData.cardNumber = wxName;
                    wxlistData.bankName = "微信钱包";
                    wxlistData.id = wxId;
                    listBeans.add(wxlistData);
                }
                listBeans.addAll(resultBean.dataList);
                // The first entry becomes the default choice. Because the wallet entry is inserted
                // before the server's cards, it wins whenever wxName is set. For example, a
                // non-empty wxName and two cards give three entries, with type "0" and wxAccount =
                // wxId.
                if (listBeans.size() != 0) {
                    if (listBeans.get(0).bankName.equals("微信钱包")) {
                        type = "0";
                        bankCardId = "";
                        wxAccount = listBeans.get(0).id;
                    } else {
                        type = "1";
                        wxAccount = "";
                        bankCardId = listBeans.get(0).id;
                    }
                    // The label is the method name followed by the account in parentheses, the
                    // same form the popup selection uses.
                    tvWeixin.setText(listBeans.get(0).bankName + "(" + listBeans.get(0).cardNumber + ")");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void withDraw() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        paramsMap.put("type", type);
        paramsMap.put("bankCardId", bankCardId);
        paramsMap.put("wxAccount", wxAccount);
        // The amount is sent as the raw text of etMoney; nothing here checks it or compares it
        // with the balance.
        paramsMap.put("money", etMoney.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.withDraw, paramsMap, new BaseCallback<ResultBean>() {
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
                ToastUtil.show(resultBean.resultNote);
                // finishSelf is reached only on success; the failure and error callbacks are
                // empty, so the screen stays open with nothing shown.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    public void TixianWay() {
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_tixianway, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Setting a background drawable lets the focusable, outside-touchable popup be dismissed
        // by a touch outside it or by the back key. Turning clipping off lets the full-window
        // popup extend past the screen bounds.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = view.findViewById(R.id.ryWay);
        TextView tvQueding = view.findViewById(R.id.tvQueding);
        // The confirm button is hidden, because tapping an entry selects it and closes the popup
        // at once.
        tvQueding.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TixianWayAdapter adapter = new TixianWayAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TixianWayAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Same wallet-versus-card rule as in bankCardList, so either path leaves the three
                // fields in the same shape.
                if (listBeans.get(position).bankName.equals("微信钱包")) {
                    type = "0";
                    bankCardId = "";
                    wxAccount = listBeans.get(position).id;

                } else {
                    type = "1";
                    wxAccount = "";
                    bankCardId = listBeans.get(position).id;
                }
                tvWeixin.setText(listBeans.get(position).bankName + "(" + listBeans.get(position).cardNumber + ")");
                popupWindow.dismiss();
                // Removes the slide-in animation that onClick started.
                ll_sell.clearAnimation();

            }
        });
        // A tap on ll_sell itself, rather than on a list entry, closes the popup without changing
        // the selection.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }
    public static int getNavigationBarHeightIfRoom(Context context) {
        // The cast throws ClassCastException when the context is not an Activity, since the lookup
        // needs the activity's window views.
        return getCurrentNavigationBarHeight((Activity) context);
    }
    public static boolean navigationGestureEnabled(Context context) {
        // Reads an integer from Settings.Global under the key chosen by getDeviceInfo, defaulting
        // to 0 when it is absent; any non-zero value counts as enabled.
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        return val != 0;
    }

    public static String getDeviceInfo() {
        String brand = Build.BRAND;
        // Picks the settings key by Build.BRAND, compared without regard to case. An empty brand
        // and any unlisted brand fall back to the same key as the first listed brand.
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
    public static int getCurrentNavigationBarHeight(@NonNull Activity activity) {
        // The bar height is returned only while the bar view is visible, so a device with the bar
        // hidden gets 0.
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    public static boolean isNavigationBarShown(@NonNull Activity activity) {
        //虚拟键的view,为空或者不可见时不是全面屏
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        if (view == null) {
            return false;
        }
        int visible = view.getVisibility();
        return !(visible == View.GONE || visible == View.INVISIBLE);
    }

    public static int getNavigationBarHeight(@NonNull Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimension by name. getIdentifier returns 0 when no such dimension
        // exists, and the method then also returns 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title string that TitleFragment displays.
        return "提现";
    }
}
