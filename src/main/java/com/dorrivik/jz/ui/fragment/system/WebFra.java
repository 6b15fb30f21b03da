/*
 * Shows a web page on a titled screen. onCreateView inflates and binds the view, sets the host
 * activity's title and loads the page, both taken from the fragment's arguments. onDestroyView
 * releases the binding made in onCreateView, so the views are not held after the view is gone.
 */
package com.dorrivik.jz.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.view.MyWebView;

/**
 * Shows the page of the "url" argument under the "title" argument.
 */
public class WebFra extends TitleFragment {

    @BindView(R.id.webView)
    MyWebView myWebView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // act is the host activity held by TitleFragment. The arguments must be set, and a missing
        // key gives null.
        act.titleTv.setText(getArguments().getString("title"));
        // Links open inside this screen.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
