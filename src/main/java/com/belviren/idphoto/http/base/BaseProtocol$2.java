package com.belviren.idphoto.http.base;

import com.belviren.idphoto.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//如果本地没有就从网络上加载
class BaseProtocol$2 implements Callback {
    /**
     * Kept so the reply can set data and responseCode and fill both caches on the protocol.
     */
    final BaseProtocol protocol;
    final String url;
    final ResultCallback callback;

    BaseProtocol$2(BaseProtocol protocol1, String s, ResultCallback resultcallback) {
        super();
        protocol = protocol1;
        url = s;
        callback = resultcallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.info(BaseProtocol.TAG, (new StringBuilder()).append("网络请求失败----->>").append(url).toString());
        callback.onNetworkError(call, e);
        // Every path calls exactly one callback method and then releases the context.
        protocol.releaseContext();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Recorded before the success check, so HTTP errors also leave their code on the protocol.
        protocol.responseCode = response.code();
        if(response.isSuccessful()) {
            // The body can be read only once, so it is kept in s.
            String s = response.body().string();
            LogUtils.verbose(BaseProtocol.TAG, (new StringBuilder()).append("\u670D\u52A1\u5668\u8FD4\u56DE\u7684\u6570\u636E:").append(s).toString());
            try {
                JSONObject jsonobject = new JSONObject(s);
                int i = jsonobject.getInt("ret");
                String msg;
                // On ret 0 the body is parsed and, if enabled, cached before onSuccess. Any other
                // ret goes to onServerError as the code, along with "msg".
                if (i == 0){
                    LogUtils.debug(BaseProtocol.TAG, (new StringBuilder()).append("result:").append(s).toString());
                    msg = jsonobject.getString("body");
                    protocol.data = protocol.parseJson(msg);
                    if (protocol.saveToCache) {
                        protocol.saveToDisk(msg);
                        protocol.memoryCache.put(protocol.getCacheKey(), msg);
                    }
                    callback.onSuccess(protocol.data);
                    protocol.releaseContext();
                } else{
                    msg = jsonobject.getString("msg");
                    callback.onServerError(i, msg);
                    protocol.releaseContext();
                }
            } catch(JSONException e) {
                e.printStackTrace();
                // A malformed reply is reported as a server error with defaultCode.
                callback.onServerError(BaseProtocol.defaultCode, e.toString());
                protocol.releaseContext();
            }
        } else {
            LogUtils.verbose(BaseProtocol.TAG, (new StringBuilder()).append("\u5F02\u6B65   \u670D\u52A1\u5668\u8FD4\u56DEcode:").append(response.code()).toString());
            callback.onHttpError(response.code());
            protocol.releaseContext();
        }
    }
}
