// Stand-in for the unserved TwinklingRefreshLayout library: what a pull asks for; a(...) is load-more, b(...) is refresh.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Pulled up at the end of the content: load more. */
    public void a(TwinklingRefreshLayout refreshLayout) {
    }

    /** Pulled down at the top of the content: refresh. */
    public void b(TwinklingRefreshLayout refreshLayout) {
    }
}
