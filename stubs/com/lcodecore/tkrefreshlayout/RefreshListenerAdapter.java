// Stand-in for the unserved TwinklingRefreshLayout library: what a pull asks for: onLoadMore or onRefresh.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Pulled up at the end of the content: load more. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    /** Pulled down at the top of the content: refresh. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
