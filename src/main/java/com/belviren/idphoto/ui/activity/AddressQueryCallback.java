/*
 * Third step of the print flow started by PrintClickListener. After GoodsQueryCallback has stored
 * the goods, this callback receives the latest saved address list and posts its first entry as a
 * sticky EventBus event. It then requests an original copy of the first order item's photo and
 * hands the reply to OriginalCopyCallback. Each failure shows a toast and hides the loading dialog
 * opened by PrintClickListener, which ends the chain.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.R;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.OriginalCopyProtocol;
import com.belviren.idphoto.model.bean.GetLastestAddrBean;
import com.belviren.idphoto.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

class AddressQueryCallback implements ResultCallback<List<GetLastestAddrBean>> {
    final GoodsQueryCallback goodsCallback;

    AddressQueryCallback(GoodsQueryCallback goodsCallback) {
        this.goodsCallback = goodsCallback;
    }

    @Override
    public void onHttpError(int code) {
        ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
        goodsCallback.clickListener.activity.hideLoading();
    }

    @Override
    public void onServerError(int code, String optErrorMsg) {
        ToastUtils.showShortToast(optErrorMsg);
        goodsCallback.clickListener.activity.hideLoading();
    }

    @Override
    public void onSuccess(List<GetLastestAddrBean> result) {
        // An empty list posts nothing, but the chain still goes on to the original-copy request.
        if (!result.isEmpty()) {
            EventBus.getDefault().postSticky(result.get(0));
        }

        OriginalCopyProtocol protocol = new OriginalCopyProtocol(goodsCallback.clickListener.activity.context
                , goodsCallback.clickListener.activity.orderDetail.item_info.get(0).img_json_obj.original);
        protocol.loadAsync(new OriginalCopyCallback(this), false);
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        ToastUtils.showShortToast(R.string.net_error);
        goodsCallback.clickListener.activity.hideLoading();
    }
}
