/*
 * Receives the result of the goods fuzzy query started by SearchAct.search and turns it into
 * either the goods list view or the no-result view. The three failure paths only show a short
 * toast and leave the current view as it is.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.R;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

class GoodsSearchCallback implements ResultCallback<List<GoodsBean>> {
    final SearchAct activity;

    GoodsSearchCallback(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpError(int code) {
        // BaseProtocol.getCodeDescription turns the HTTP status code into readable text before it
        // is toasted.
        ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
    }

    @Override
    public void onServerError(int code, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onSuccess(List<GoodsBean> goodsBeans) {
        // The list is stored on the activity before showResult because SearchResultRunnable reads
        // goodsList later, when it runs; null and empty both map to the none view.
        this.activity.goodsList = goodsBeans;
        if (this.activity.goodsList == null || this.activity.goodsList.isEmpty()) {
            this.activity.showResult(SearchAct.SearchResult.none);
        } else {
            this.activity.showResult(SearchAct.SearchResult.list);
        }
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        ToastUtils.showShortToast(R.string.net_error);
    }
}
