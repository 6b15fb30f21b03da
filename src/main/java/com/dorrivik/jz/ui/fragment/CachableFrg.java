package com.dorrivik.jz.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorrivik.jz.http.OkHttpHelper;
import com.dorrivik.jz.utils.SharePrefUtil;

import butterknife.ButterKnife;

/**
 * Base of the main tabs: inflates rootLayout(), binds it, then calls initView() once the view
 * exists. The binding is never unbound here (subclasses may use views after onDestroyView).
 */
public abstract class CachableFrg extends Fragment {
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    protected String city;
    protected String lat;
    protected String lng;

    protected abstract int rootLayout();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lat = SharePrefUtil.getString(context, "lat", "");
        lng = SharePrefUtil.getString(context, "lng", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(rootLayout(), container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
