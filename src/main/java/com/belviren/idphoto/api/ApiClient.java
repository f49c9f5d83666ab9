/*
 * Builds one shared HTTP stack and the ApiService proxy over it, plus helpers that turn parameter
 * maps into JSON bodies and upload files. getInstance creates the single ApiClient, whose
 * constructor builds the OkHttp client, then Retrofit on that client, then the service, so
 * getApiService returns the same proxy on every call. Each request passes the cache, header and
 * login interceptors in that order before reaching the network, and the response comes back
 * through them in reverse.
 */
package com.belviren.idphoto.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belviren.idphoto.api.bean.UploadFileResult;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.http.HttpDnsUtils;
import com.belviren.idphoto.utils.ChannelUtils;
import com.belviren.idphoto.utils.NetUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed client
     * to other threads.
     */
    private static volatile ApiClient instance;

    private ApiService apiService;

    private ApiClient() {
        initApiService();
    }

    /**
     * The unlocked check skips synchronization once the client exists; the second check under the
     * lock stops two racing threads from each building a client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance =
                        new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Header values are read from DataManager and ChannelUtils on each request, so a changed token
     * or sign applies to the next call without rebuilding the client. Null or empty strings are
     * sent as empty headers, so appver, noncestr, uuid and sign are always present.
     */
    public static Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                String appVer = DataManager.getInstance().getAppVer();
                String noiceStr = DataManager.getInstance().getNonceStr();
                int platform = DataManager.getInstance().getPlatform();
                String sign = DataManager.getInstance().getSign();
                String uuid = DataManager.getInstance().getUuid();
                int channel = ChannelUtils.getChannel();
                String token = DataManager.getInstance().getToken();
                Request oldRequest = chain.request();
                Request newRequest = oldRequest.newBuilder()
                        .addHeader("appver", TextUtils.isEmpty(appVer) ? "":appVer)
                        .addHeader("noncestr", TextUtils.isEmpty(noiceStr) ? "":noiceStr)
                        .addHeader("platform", String.valueOf(platform))
                        .addHeader("uuid", TextUtils.isEmpty(uuid) ? "" : uuid)
                        .addHeader("sign", TextUtils.isEmpty(sign) ? "" : sign)
                        .addHeader("channel", String.valueOf(channel))
                        .build()
                        ;
                // The token header is added only when a token exists, so requests made before
                // login carry no token header at all.
                if (!TextUtils.isEmpty(token)) {
                    newRequest = newRequest.newBuilder().addHeader("token", token).build();
                }
                return chain.proceed(newRequest);
            }
        };
    }

    /**
     * Called once, from the constructor, so every request shares this client's cache, connection
     * pool and timeouts.
     */
    @NonNull
    private OkHttpClient createOkHttpClient() {
        // 指定缓存路径，缓存大小50Mb
        Cache cache = new Cache(new File(BaseApplication.getContext().getCacheDir(), "cache"),
            1024 * 1024 * 50);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 创建一个log拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor pass traffic through without logging anything.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // 添加log拦截器
        builder.addNetworkInterceptor(interceptor);
        // Application interceptors run in the order added, so the offline cache rule is applied
        // first and LoginInterceptor is the first to see each response.
        builder.addInterceptor(new CacheInterceptor());
        builder.addInterceptor(createHeaderInterceptor());
        builder.addInterceptor(new LoginInterceptor());
        builder.cache(cache);
        // 超时时间均为30秒
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Retrofit is built on the configured client so every service call gets the headers, cache and
     * timeouts above.
     */
    private void initApiService() {
        OkHttpClient okHttpClient = createOkHttpClient();
        Retrofit retrofit = createRetrofit(okHttpClient);
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Uploads a local file to sys/upload_file as the multipart form part "imgs"; the result names
     * the stored file by key and host.
     */
    public Observable<UploadFileResult> uploadFile(String path) {
        // The file is not checked here; OkHttp reads it only when the request is written, so a
        // missing path surfaces as an error on the returned Observable.
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("imgs", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        return apiService.uploadFile(body).map(ApiRetMapperFunction.create());
    }

    @NonNull
    private Retrofit createRetrofit(OkHttpClient okHttpClient) {
        // The base URL is taken from HttpDnsUtils once, when the singleton is built; later changes
        // there do not reach this client.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(HttpDnsUtils.getBaseUrl()).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(okHttpClient);
        return builder.build();
    }

    /**
     * 缓存拦截器
     */
    static class CacheInterceptor implements Interceptor {
        /**
         * When offline the request is forced to the cache, which OkHttp answers with a 504 if
         * nothing is cached. OkHttp matches header names ignoring case, so both branches strip the
         * same Retrofit header from the response.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetUtils.isNetworkAvailable(BaseApplication.getContext())) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            if (NetUtils.isNetworkAvailable(BaseApplication.getContext())) {
                Response.Builder builder = response.newBuilder();
                builder.removeHeader("Retrofit");
                response = builder.build();
            } else {
                Response.Builder builder = response.newBuilder();
                builder.removeHeader("retrofit");
                response = builder.build();
            }

            return response;
        }
    }

    static class LoginInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            // A 403 triggers the kicked-out handling but the response is still returned, so the
            // caller also sees the failed call.
            if (response.code() == 403) {
                AccountModel.getInstance().handleKickedOut();
            }
            return response;
        }
    }

    /**
     * Recurses into nested HashMaps, including HashMaps inside an ArrayList; other list elements
     * and values go in as they are. For example {a=[{b=1}, 2]} becomes {"a":[{"b":1},2]}. A
     * JSONException ends the loop and the keys written before it are returned.
     */
    private static JSONObject toJsonObject(HashMap<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key: map.keySet()) {
                Object val = map.get(key);
                if (val instanceof ArrayList) {
                    JSONArray jsonArray = new JSONArray();
                    for (Object v: (ArrayList<Object>) val) {
                        if (v instanceof HashMap) {
                            HashMap<String, Object> vv = (HashMap<String, Object>)v;
                            JSONObject obj = toJsonObject(vv);
                            jsonArray.put(obj);
                        } else {
                            jsonArray.put(v);
                        }
                    }
                    jsonObject.put(key, jsonArray);
                } else if (val instanceof HashMap) {
                    jsonObject.put(key, toJsonObject((HashMap<String, Object>) val));
                } else {
                    jsonObject.put(key, map.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static RequestBody createRequestBody(HashMap<String, Object> data) {
        JSONObject params;
        // A null map yields the body {} rather than an empty request.
        if (data == null) {
            params = new JSONObject();
        } else {
            params = toJsonObject(data);
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), params.toString());

        return requestBody;
    }

}
