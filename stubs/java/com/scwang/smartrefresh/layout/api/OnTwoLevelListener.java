// Replacement for SmartRefreshLayout 1.x: the two-level listener taking the 1.x RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
