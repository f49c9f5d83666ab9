package com.belviren.idphoto.core;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.BaseResponse;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.params.OrderExpressSubmitInfo;
import com.belviren.idphoto.api.params.OrderPayParams;
import com.belviren.idphoto.api.params.UserAccountVerifyCodeLoginParams;
import com.belviren.idphoto.api.params.VerifyCodeGetParams;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.core.model.BatchPhotoDetail;
import com.belviren.idphoto.core.model.Coupon;
import com.belviren.idphoto.core.model.Order;
import com.belviren.idphoto.core.model.OrderItem;
import com.belviren.idphoto.core.model.OrderItemDetail;
import com.belviren.idphoto.core.model.PackageItem;
import com.belviren.idphoto.core.model.PhotoSource;
import com.belviren.idphoto.core.model.UserProfile;
import com.belviren.idphoto.core.model.VCodeRequest;
import com.belviren.idphoto.core.protocol.sms.SmsType;
import com.belviren.idphoto.ui.activity.ErrandMsgCallback;
import com.belviren.idphoto.ui.activity.Msg;
import com.belviren.idphoto.ui.activity.UserOrderCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The older versions' server calls (App), over the current api/ApiClient: sending and checking SMS
 * codes, uploads and pay requests are handed on to the current endpoints; registering, changing a
 * password, checking a coupon and submitting and placing a print order have their own. Each answer goes to the callback on the main thread.
 */
public class Api {

    private static ApiService service() {
        return ApiClient.getInstance().getApiService();
    }

    private static <T> void call(Observable<BaseResponse<T>> answer, int tag, UserOrderCallback<T> callback) {
        callback.tag = tag;
        answer.compose(new IoMainScheduler<BaseResponse<T>>()).subscribe(callback);
    }

    private static <T> BaseResponse<T> answer(BaseResponse<?> response, T data) {
        BaseResponse<T> answer = new BaseResponse<>();
        answer.ret = response.ret;
        answer.msg = response.msg;
        answer.data = data;
        return answer;
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /** On success the callback gets what was sent, to check the code against. */
    public void sendVCode(final String phone, final SmsType type, UserOrderCallback<VCodeRequest> callback) {
        call(service().getVerifyCode(new VerifyCodeGetParams(phone, type.action)).map(response -> {
            BaseResponse<VCodeRequest> sent = new BaseResponse<>();
            sent.ret = response.ret;
            sent.msg = response.msg;
            sent.data = new VCodeRequest(phone, type);
            return sent;
        }), 0, callback);
    }

    public void requestVCode(String phone, SmsType type, UserOrderCallback<VCodeRequest> callback) {
        sendVCode(phone, type, callback);
    }

    /** The server checks the code by signing in with it; the callback gets the account's token. */
    public void verifyVCode(String phone, String vCode, VCodeRequest request, UserOrderCallback<String> callback) {
        call(service().loginByVerifyCode(new UserAccountVerifyCodeLoginParams(phone, vCode)).map(response -> {
            BaseResponse<String> token = new BaseResponse<>();
            token.ret = response.ret;
            token.msg = response.msg;
            token.data = response.data == null ? null : response.data.token;
            return token;
        }), 0, callback);
    }

    public void register(String phone, String password, String vCode, VCodeRequest request, ErrandMsgCallback callback) {
        call(service().register(params("mobile_phone", phone, "passwd", password, "verify_code", vCode)),
                Msg.ACTION_REGISTER_SUCCESS, callback);
    }

    public void modifyPassword(String token, String password, UserOrderCallback<EmptyData> callback) {
        call(service().modifyPassword(params("token", token, "passwd", password)), 0, callback);
    }

    public void verifyCoupon(String code, UserOrderCallback<Coupon> callback) {
        call(service().verifyCoupon(params("coupon_code", code)), 0, callback);
    }

    public boolean isLoggedIn() {
        return AccountModel.getInstance().isLoggedIn();
    }

    /**
     * Uploads the photos of the print and receipt items and submits them, with their copies, as a
     * new unpaid order; the callback gets its number.
     */
    public void uploadOrderItems(List items, UserOrderCallback<String> callback) {
        List<Map<String, Object>> photos = new ArrayList<>();
        List<Observable<?>> uploads = new ArrayList<>();
        for (Object o : items) {
            OrderItem item = (OrderItem) o;
            if (item.product.detail instanceof OrderItemDetail) {
                for (PackageItem p : ((OrderItemDetail) item.product.detail).items) {
                    upload(item, p.source, p.count * item.count, false, photos, uploads);
                }
            } else if (item.product.detail instanceof BatchPhotoDetail) {
                upload(item, ((BatchPhotoDetail) item.product.detail).photoSource, item.count, true, photos, uploads);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("photo_list", photos);
        call(Observable.concat(uploads).ignoreElements().andThen(Observable.defer(() -> service().submitPrintOrder(params)))
                .map(response -> answer(response, response.data == null ? null : String.valueOf(response.data.orderId))), 0, callback);
    }

    /** One photo of the order, its copies, and its upload, which sets its url. */
    private static void upload(OrderItem item, PhotoSource source, int num, boolean receipt, List<Map<String, Object>> photos, List<Observable<?>> uploads) {
        Map<String, Object> photo = new HashMap<>();
        photo.put("product_id", item.product.id);
        photo.put("product_name", item.product.name);
        photo.put("num", num);
        photo.put("receipt", receipt ? 1 : 0);
        photos.add(photo);
        uploads.add(ApiClient.getInstance().uploadFile(source.path).doOnNext(uploaded -> {
            source.url = uploaded.full();
            photo.put("url", source.url);
        }));
    }

    /**
     * Sends the order with its coupon to the profile's address (urgent with express delivery) when
     * it has prints, then makes the pay request of its pay type; the callback gets the order with
     * the server's pay answer. Nothing is paid here.
     */
    public void placeOrder(Order order, UserOrderCallback<Order> callback) {
        long id = Long.parseLong(order.orderNumber);
        UserProfile user = order.user;
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);
        if (CommonUtils.needsDelivery(order.items)) {
            params.put("order_express", new OrderExpressSubmitInfo(user.consignee, user.phone, user.address.provinceCode,
                    user.address.cityCode, user.address.countyCode, user.address.detailsAddress, order.expressDelivery ? 1 : 0));
        }
        if (order.coupon != null) {
            params.put("coupon_code", order.coupon.code);
        }
        call(service().placePrintOrder(params).flatMap(placed -> placed.ret != 0 ? Observable.just(answer(placed, order))
                : service().payOrder(new OrderPayParams(id, order.payType.id)).map(paid -> {
                    order.payResult = paid.data;
                    return answer(paid, order);
                })), 0, callback);
    }
}
