/*
 * Loads the hot keywords for SearchAct: on success it stores them and asks for the hot view, while
 * every failure is ignored, so the screen stays on the none view set in initViews.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.http.base.ResultCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

class HotSearchCallback implements ResultCallback<List<String>> {
    final SearchAct activity;

    HotSearchCallback(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpError(int i) {}

    @Override
    public void onServerError(int i, String s) {}

    @Override
    public void onNetworkError(Call call, IOException e) {}

    @Override
    public void onSuccess(List<String> strings) {
        // Stored before showResult; SearchResultRunnable falls back to none when this is null or
        // empty.
        this.activity.hotSearchKeywords = strings;
        this.activity.showResult(SearchAct.SearchResult.hot);
    }
}
