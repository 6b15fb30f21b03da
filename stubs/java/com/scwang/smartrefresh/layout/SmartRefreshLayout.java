// Replacement for SmartRefreshLayout 1.x: the 1.x class name and listener types, handing on to the served 2.1.0 layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        // 1.x came with a default header and footer
        setDefaultRefreshHeaderCreator((c, l) -> new ClassicsHeader(c));
        setDefaultRefreshFooterCreator((c, l) -> new ClassicsFooter(c));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener l) {
        super.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout r) {
                l.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout r) {
                l.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    /**
     * Only refresh, load-more and state-change callbacks reach the 1.x listener; the header and
     * footer moving, release and finish events that 1.x's OnMultiPurposeListener reported are not
     * forwarded.
     */
    public RefreshLayout setOnMultiPurposeListener(final SimpleMultiPurposeListener l) {
        super.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout r) {
                l.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout r) {
                l.onLoadMore(SmartRefreshLayout.this);
            }

            @Override
            public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout r,
                                       com.scwang.smart.refresh.layout.constant.RefreshState o,
                                       com.scwang.smart.refresh.layout.constant.RefreshState n) {
                l.onStateChanged(SmartRefreshLayout.this, RefreshState.valueOf(o.name()), RefreshState.valueOf(n.name()));
            }
        });
        return this;
    }
}
