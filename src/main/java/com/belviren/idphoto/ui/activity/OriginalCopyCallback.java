/*
 * Last step of the print flow begun by PrintClickListener. On success it hides the loading dialog
 * and opens ConfirmOrderActivity through startFromElecOrder with the returned tmp_original. On any
 * failure it shows a toast and hides the loading dialog. It reaches the activity through the chain
 * AddressQueryCallback, GoodsQueryCallback and PrintClickListener.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.R;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.model.bean.OriginalCopyBean;
import com.belviren.idphoto.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

class OriginalCopyCallback implements ResultCallback<OriginalCopyBean> {
    final AddressQueryCallback addrCallback;

    OriginalCopyCallback(AddressQueryCallback addrCallback) {
        this.addrCallback = addrCallback;
    }

    @Override
    public void onHttpError(int code) {
        ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
        addrCallback.goodsCallback.clickListener.activity.hideLoading();
    }

    @Override
    public void onServerError(int code, String optErrorMsg) {
        ToastUtils.showShortToast(optErrorMsg);
        addrCallback.goodsCallback.clickListener.activity.hideLoading();
    }

    @Override
    public void onSuccess(OriginalCopyBean result) {
        addrCallback.goodsCallback.clickListener.activity.hideLoading();
        // By this point Model holds the goods and preview path stored by GoodsQueryCallback.
        ConfirmOrderActivity.startFromElecOrder(addrCallback.goodsCallback.clickListener.activity.context, 0, result.tmp_original);
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        ToastUtils.showShortToast(R.string.net_error);
        addrCallback.goodsCallback.clickListener.activity.hideLoading();
    }
}
