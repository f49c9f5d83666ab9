/*
 * Applies one SearchResult to SearchAct: it sets the visibility of the no-result text, result list
 * and hot container so that one of them is shown, then fills the shown area. It reads
 * hotSearchKeywords and goodsList when it runs, not when it is created.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

class SearchResultRunnable implements Runnable {
    final SearchAct.SearchResult result;
    final SearchAct activity;

    SearchResultRunnable(SearchAct activity, SearchAct.SearchResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        switch (this.result) {
            case none:
                // none needs no data, so it is also the fallback for the other two cases.
                this.activity.noResultText.setVisibility(View.VISIBLE);
                this.activity.resultView.setVisibility(View.GONE);
                this.activity.hotSearchContainer.setVisibility(View.GONE);
                break;
            case hot:
                if (this.activity.hotSearchKeywords == null || this.activity.hotSearchKeywords.isEmpty()) {
                    // With no keywords to show, it falls back by requesting none through
                    // showResult, which queues another runnable, rather than setting the views
                    // here.
                    this.activity.showResult(SearchAct.SearchResult.none);
                } else {
                    this.activity.noResultText.setVisibility(View.GONE);
                    this.activity.resultView.setVisibility(View.GONE);
                    this.activity.hotSearchContainer.setVisibility(View.VISIBLE);
                    this.activity.showHotSearchWords();
                }
                break;
            case list:
                // Only null falls back here. An empty list would show the list area, where
                // showGoodsList returns early, but GoodsSearchCallback already sends empty results
                // to none.
                if (null == this.activity.goodsList) {
                    this.activity.showResult(SearchAct.SearchResult.none);
                } else {
                    this.activity.noResultText.setVisibility(View.GONE);
                    this.activity.resultView.setVisibility(View.VISIBLE);
                    this.activity.hotSearchContainer.setVisibility(View.GONE);
                    this.activity.showGoodsList();
                }
                break;

            default:
                break;
        }
    }
}
