// Replacement for SmartRefreshLayout 1.x: the multi-purpose listener with empty defaults.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SimpleMultiPurposeListener {
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
