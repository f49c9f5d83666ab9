/*
 * Second step of the print flow. It receives the goods record for the first order item and copies
 * that item's beauty, smoothing and background settings onto it. It stores the record in Model
 * together with the processed image path. It then requests the latest address and continues in
 * AddressQueryCallback. Errors show a toast and hide the loading dialog opened by
 * PrintClickListener.
 */
package com.belviren.idphoto.ui.activity;

import android.text.TextUtils;

import com.belviren.idphoto.R;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.GetLastestAddrProtocol;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.model.dm.DataManager;
import com.belviren.idphoto.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

class GoodsQueryCallback implements ResultCallback<GoodsBean> {
    final PrintClickListener clickListener;

    GoodsQueryCallback(PrintClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onHttpError(int code) {
        ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
        clickListener.activity.hideLoading();
    }

    @Override
    public void onServerError(int code, String optErrorMsg) {
        ToastUtils.showShortToast(optErrorMsg);
        clickListener.activity.hideLoading();
    }

    @Override
    public void onSuccess(GoodsBean result) {
        // Only the first item is read; PrintClickListener starts the flow only when item_info is
        // non-empty, so get(0) has an entry.
        result.current_beauty = clickListener.activity.orderDetail.item_info.get(0).beautify_weight;
        result.current_smooth = clickListener.activity.orderDetail.item_info.get(0).skin_smooth_weight;
        result.currentBgColor = clickListener.activity.orderDetail.item_info.get(0).bg_color;

        // A zero width or height marks the goods record as having no size. The item's own size is
        // then used, and each remaining zero or empty field falls back: for example, a zero
        // sale_paper_price takes the paper price from DataManager's price config. Non-zero fields
        // are kept as they are.
        if (result.photo_width == 0 || result.photo_height == 0) {
            result.photo_width = clickListener.activity.orderDetail.item_info.get(0).photo_width;
            result.photo_height = clickListener.activity.orderDetail.item_info.get(0).photo_height;
            if (TextUtils.isEmpty(result.goods_name)) {
                result.goods_name = "自定义尺寸";
            }
            if (result.sale_paper_price == 0) {
                result.sale_paper_price = DataManager.getInstance().getPriceConfig().getPaperPrice();
            }
            if (result.sale_elec_price == 0) {
                result.sale_elec_price = DataManager.getInstance().getPriceConfig().getElecPrice();
            }
            if (result.btm_margin == 0) {
                result.btm_margin = clickListener.activity.orderDetail.item_info.get(0).btm_margin;
            }
            if (result.top_margin == 0) {
                result.top_margin = clickListener.activity.orderDetail.item_info.get(0).top_margin;
            }
        }

        {
            // Stored before the address request starts, so Model already holds them by the time
            // OriginalCopyCallback opens ConfirmOrderActivity.
            Model.getInstance().setPreviewBitmapPath(clickListener.activity.orderDetail.item_info.get(0).img_json_obj.processed);
            Model.getInstance().setCurrentGoods(result);
        }
        GetLastestAddrProtocol protocol = new GetLastestAddrProtocol(clickListener.activity.context);
        protocol.loadAsync(new AddressQueryCallback(this), false);
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        ToastUtils.showShortToast(R.string.net_error);
        clickListener.activity.hideLoading();
    }
}
