// Replacement for SmartRefreshLayout 1.x: the 1.x TwoLevelHeader name for 2.1.0's, taking the 1.x listener.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TwoLevelHeader extends com.scwang.smart.refresh.header.TwoLevelHeader {
    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader setOnTwoLevelListener(final OnTwoLevelListener l) {
        // The cast needs this package's SmartRefreshLayout; a plain 2.1.0 layout throws
        // ClassCastException.
        super.setOnTwoLevelListener(r -> l.onTwoLevel((RefreshLayout) r));
        return this;
    }
}
