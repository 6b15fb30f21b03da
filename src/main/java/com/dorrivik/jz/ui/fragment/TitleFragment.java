package com.dorrivik.jz.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrivik.jz.http.OkHttpHelper;
import com.dorrivik.jz.ui.activity.NaviActivity;
import com.dorrivik.jz.utils.SharePrefUtil;

/**
 * Base of the screens. Fields are set in onAttach, before the subclass's onCreateView.
 * act is the hosting NaviActivity, null when hosted elsewhere (the orders tab in MainActivity).
 */
public class TitleFragment extends Fragment {
    protected View rootView;
    protected NaviActivity act;
    protected Context mContext;
    protected OkHttpHelper mOkHttpHelper;
    protected String userId;
    protected String lat;
    protected String lng;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        act = context instanceof NaviActivity ? (NaviActivity) context : null;
        mOkHttpHelper = OkHttpHelper.getInstance();
        userId = SharePrefUtil.getString(context, "uid", "");
        lat = SharePrefUtil.getString(context, "lat", "");
        lng = SharePrefUtil.getString(context, "lng", "");
    }

    /**
     * Title shown by NaviActivity.
     */
    public String getTitleName() {
        return "";
    }

    /**
     * Image of the title bar's right button, 0 = none.
     */
    public int rightImg() {
        return 0;
    }
}
