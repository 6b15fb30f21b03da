// Replacement for SmartRefreshLayout 1.x: the 1.x state enum, same names as 2.1.0's (mapped by name).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish
}
