package com.belviren.idphoto.http.base;

import java.io.IOException;

import okhttp3.Call;

/**
 * Each async load ends in one of these calls; cache hits call onSuccess directly.
 */
public interface ResultCallback<T> {

    /**
     * 网络出错
     *
     * @param call 请求
     * @param e    错误
     */
    void onNetworkError(Call call, IOException e);

    /**
     * 数据解析成功
     *
     * @param result 解析成功后要返回的数据
     */
    void onSuccess(T result);


    /**
     * 服务器返回的数据不准确
     */
    void onServerError(int responseCode, String msg);

    /**
     * 可展示的错误
     *
     * @param responseCode
     */
    void onHttpError(int responseCode);
}
