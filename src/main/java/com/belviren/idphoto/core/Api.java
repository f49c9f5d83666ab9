package com.belviren.idphoto.core;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.BaseResponse;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.params.UserAccountVerifyCodeLoginParams;
import com.belviren.idphoto.api.params.VerifyCodeGetParams;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.core.model.Coupon;
import com.belviren.idphoto.core.model.VCodeRequest;
import com.belviren.idphoto.core.protocol.sms.SmsType;
import com.belviren.idphoto.ui.activity.ErrandMsgCallback;
import com.belviren.idphoto.ui.activity.Msg;
import com.belviren.idphoto.ui.activity.UserOrderCallback;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The older versions' server calls (App), over the current api/ApiClient: sending and checking SMS
 * codes are handed on to the current endpoints; registering, changing a password and checking a
 * coupon have their own. Each answer goes to the callback on the main thread.
 */
public class Api {

    private static ApiService service() {
        return ApiClient.getInstance().getApiService();
    }

    private static <T> void call(Observable<BaseResponse<T>> answer, int tag, UserOrderCallback<T> callback) {
        callback.tag = tag;
        answer.compose(new IoMainScheduler<BaseResponse<T>>()).subscribe(callback);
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
}
