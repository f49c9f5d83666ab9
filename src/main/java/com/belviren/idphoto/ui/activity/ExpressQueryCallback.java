/*
 * Receives the tracking query started by ExpressInfoUpdater; with a non-empty data list it posts
 * ExpressTextUpdater to the main thread to show the first entry. The three error handlers are
 * empty, so the placeholder text set by ExpressInfoUpdater stays.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.model.bean.ExpressQueryBean;
import com.belviren.idphoto.utils.ThreadUtils;

import java.io.IOException;

import okhttp3.Call;

class ExpressQueryCallback implements ResultCallback<ExpressQueryBean> {

    final ExpressInfoUpdater task;

    ExpressQueryCallback(ExpressInfoUpdater task) {
        this.task = task;
    }

    @Override
    public void onHttpError(int code) {
    }

    @Override
    public void onServerError(int code, String optErrorMsg) {
    }

    @Override
    public void onSuccess(ExpressQueryBean result) {
        if (result.data != null && !result.data.isEmpty()) {
            ThreadUtils.runOnMainThread(new ExpressTextUpdater(this, result));
        }
    }

    @Override
    public void onNetworkError(Call call, IOException e) {

    }
}
