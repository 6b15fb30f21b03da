// Replacement for SmartRefreshLayout 1.x: the 1.x RefreshLayout type handed to the app's callbacks (the 2.1.0 interface).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
