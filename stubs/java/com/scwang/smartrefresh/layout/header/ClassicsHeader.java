// Replacement for SmartRefreshLayout 1.x: the 1.x ClassicsHeader name for 2.1.0's (static texts such as
// REFRESH_HEADER_SECONDARY are 2.1.0's own fields, inherited).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
