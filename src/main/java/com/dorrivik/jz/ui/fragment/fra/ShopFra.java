/*
 * Shows the store's summary and lets the user switch work status and edit the door fee. onResume
 * calls storeDetail, which posts the stored uid, fills the icon, ID, code and fee views from the
 * reply, colours the two status buttons and caches the fee in doorFee. Tapping a status button, or
 * confirming a fee in the popup, posts the change, and each success calls storeDetail again so the
 * screen shows the server's values. The popup dims the window to 0.6 alpha while open, and every
 * way of closing it restores full alpha.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.ResultBean;
import com.dorrivik.jz.biz.ActivitySwitcher;
import com.dorrivik.jz.http.BaseCallback;
import com.dorrivik.jz.http.OkHttpHelper;
import com.dorrivik.jz.http.Url;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.SharePrefUtil;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 店铺
 */

public class ShopFra extends TitleFragment implements View.OnClickListener {

	/**
	 * Returned by ButterKnife.bind in onCreateView; calling unbind in onDestroyView sets every
	 * bound view field below back to null.
	 */
	Unbinder unbinder;
	/**
	 * The bound fields are package-private because ShopFra_ViewBinding, in the same package,
	 * assigns them directly.
	 */
	@BindView(R.id.llShopMessage)
	LinearLayout llShopMessage;
	@BindView(R.id.ckShangban)
	ImageView ckShangban;
	@BindView(R.id.ckXiaban)
	ImageView ckXiaban;
	@BindView(R.id.llShangmen)
	LinearLayout llShangmen;
	@BindView(R.id.llZhuyi)
	LinearLayout llZhuyi;
	@BindView(R.id.riIcon)
	RoundedImageView riIcon;
	@BindView(R.id.tvStoreId)
	TextView tvStoreId;
	@BindView(R.id.tvYidong)
	TextView tvYidong;
	@BindView(R.id.tvFeiyong)
	TextView tvFeiyong;
	@BindView(R.id.llShop)
	LinearLayout llShop;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fra_shop, container, false);
		// Binding must come before initView, which sets listeners on the bound fields and would
		// find them null otherwise.
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	/**
	 * Routes clicks on all six tappable views to this fragment's onClick, which tells them apart
	 * by view ID.
	 */
	public void initView(){
		llShopMessage.setOnClickListener(this);
		llShangmen.setOnClickListener(this);
		llZhuyi.setOnClickListener(this);
		ckShangban.setOnClickListener(this);
		ckXiaban.setOnClickListener(this);
		llShop.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.llShopMessage://店铺信息
			// The message row and the shop row fall through to the same case, so both open
			// ShopMessageFra.
			case R.id.llShop://店铺信息
				ActivitySwitcher.startFragment(getActivity(), ShopMessageFra.class);
				break;
			case R.id.ckShangban://上班
				// The on-work button sends "0" and the off-work button sends "1"; storeDetail
				// reads the same "0" back when colouring the buttons.
				updateWorkStatus("0");

				break;
			case R.id.ckXiaban://下班
				updateWorkStatus("1");

				break;
			case R.id.llShangmen://上门

				// Shangmen must run first, because it builds a fresh popup and assigns ll_all_item
				// and popupWindow, which the next two statements use.
				Shangmen();
				// 动画
				ll_all_item.startAnimation(AnimationUtils.loadAnimation(getContext(),
						R.anim.in_from_bottom));
				popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

				break;
			case R.id.llZhuyi://注意点
				ActivitySwitcher.startFragment(getActivity(), ZhuyiFra.class);
				break;
		}
	}
	/**
	 * Posts the new door fee with the stored uid. On success it shows the server's resultNote as a
	 * toast and reloads storeDetail, so tvFeiyong and the cached doorFee pick up the saved value;
	 * nothing is done on failure or error.
	 */
	private void updateStoreInfo(String doorFee ) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
		map.put("doorFee", doorFee);
		mOkHttpHelper.post_json(getContext(), Url.updateStoreInfo, map, new BaseCallback<ResultBean>() {
			@Override
			public void onBeforeRequest(Request request) {

			}

			@Override
			public void onFailure(Request request, Exception e) {

			}

			@Override
			public void onSuccess(Response response, ResultBean resultBean) {
				ToastUtil.show(resultBean.resultNote);
				storeDetail();
			}

			@Override
			public void onError(Response response, int code, Exception e) {

			}

			@Override
			public void onResponse(Response response) {

			}
		});
	}
		/**
		 * This request goes through OkHttpHelper.getInstance() rather than mOkHttpHelper. On
		 * success it shows no message and just reloads storeDetail, which redraws the two status
		 * buttons.
		 */
		private void updateWorkStatus(String workStatus) {
	    Map<String, Object> map = new HashMap<>();
	    map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
	    map.put("workStatus", workStatus);
	    OkHttpHelper.getInstance().post_json(getContext(), Url.updateWorkStatus, map, new BaseCallback<ResultBean>() {
		    @Override
		    public void onBeforeRequest(Request request) {

		    }

		    @Override
		    public void onFailure(Request request, Exception e) {

		    }

		    @Override
		    public void onSuccess(Response response, ResultBean resultBean) {
					storeDetail();
		    }

		    @Override
		    public void onError(Response response, int code, Exception e) {

		    }

		    @Override
		    public void onResponse(Response response) {

		    }
	    });
	}

	//店铺详情
	private void storeDetail() {
		// Asks for the store record of the stored uid. It runs on every onResume and after each
		// successful update, and it is the only place that writes doorFee.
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
			public void onSuccess(Response response, ResultBean resultBean) {
				// Glide shows the default image both while loading and when storeIcon fails to
				// load.
				Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.drawable.ic_default_image)
						.placeholder(R.drawable.ic_default_image)).load(resultBean.storeIcon).into(riIcon);
				tvStoreId.setText("店铺ID:"+resultBean.jobNumber);
				tvYidong.setText(resultBean.moveCode);
				tvFeiyong.setText(resultBean.doorFee);
				// Status "0" gives ckShangban the shangban image and ckXiaban the xiaban image;
				// any other value swaps the two images between the buttons.
				if (resultBean.workStatus.equals("0")) {//上班
					ckShangban.setImageResource(R.drawable.shangban);
					ckXiaban.setImageResource(R.drawable.xiaban);
				}else {
					ckShangban.setImageResource(R.drawable.xiaban);
					ckXiaban.setImageResource(R.drawable.shangban);
				}
				// An empty fee is cached as "0.00" so the popup's edit box starts from a number,
				// while tvFeiyong above still shows the raw value.
				if (StringUtil.isEmpty(resultBean.doorFee)) {
					doorFee = "0.00";
				}else {
					doorFee = resultBean.doorFee;
				}

			}

			@Override
			public void onError(Response response, int code, Exception e) {

			}

			@Override
			public void onResponse(Response response) {

			}
		});
	}
	/**
	 * popupWindow, ll_all and ll_all_item are replaced each time Shangmen runs. doorFee holds the
	 * last fee read by storeDetail and is null until the first successful load.
	 */
	private  PopupWindow popupWindow;
	private RelativeLayout ll_all;
	private LinearLayout ll_all_item;
	private String doorFee;

	public void Shangmen() {
		// A new PopupWindow and content view are built on every tap, so nothing from an earlier
		// popup is reused.
		popupWindow = new PopupWindow(getContext());
		// The activity window is set to keep the soft keyboard hidden when it gains focus, and its
		// alpha drops to 0.6 to dim the screen behind the popup; lighton sets it back to 1.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		float alpha = 0.6f;
		params.alpha = alpha;
		getActivity().getWindow().setAttributes(params);
		View view = getLayoutInflater().inflate(R.layout.popup_invityfamily, null);
		ll_all_item = view.findViewById(R.id.ll_all_item);
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// The transparent background leaves only the inflated layout visible, and focusable lets
		// etFeiyong take typed input.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
		// 动画
		popupWindow.setAnimationStyle(R.style.ani_bottom);
		ll_all = view.findViewById(R.id.ll_all);
final		TextView tvCancel = view.findViewById(R.id.tvCancel);
		final TextView tvConfirm = view.findViewById(R.id.tvConfirm);
		final EditText etFeiyong = view.findViewById(R.id.etFeiyong);
		// Prefills the box with the cached fee, or "0.00" when the server had none.
		etFeiyong.setText(doorFee);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty box shows a toast and returns early, leaving the popup open for another
				// try.
				if (StringUtil.isEmpty(etFeiyong.getText().toString())) {
					ToastUtil.show("请输入上门费用");
					return;
				}
				// The typed text is sent as is; the request is asynchronous, so the popup closes
				// before the reply arrives.
				updateStoreInfo(etFeiyong.getText().toString());
				popupWindow.dismiss();
				ll_all.clearAnimation();
				lighton();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				ll_all.clearAnimation();
				lighton();
			}
		});
		// Covers closing by back key or outside touch, which do not pass through the two buttons;
		// without it the window would stay dimmed.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				lighton();
			}
		});
	}
	/**
	 * Undoes the dimming from Shangmen by setting the activity window's alpha back to 1.
	 */
	private void lighton() {
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		float alpha = 1f;
		params.alpha = alpha;
		getActivity().getWindow().setAttributes(params);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads the store on every resume, so the screen is refreshed whenever the fragment
		// comes back to the foreground.
		storeDetail();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public String getTitleName() {
		return "店铺中心";
	}
}
