/*
 * Base for request classes that POST a JSON parameter object to a path under a base URL and turn
 * the reply's body field into an instance of the subclass's type argument with Gson. A subclass
 * supplies getPath and fillParams. loadData answers synchronously, while loadAsyncFull reports to
 * a ResultCallback. Both first rebuild params, which also keys the cache, then may look in an
 * in-memory map and a disk file before going to the network. A reply counts as good only when the
 * HTTP call succeeds and its JSON has ret equal to 0, and good bodies can be written to both
 * caches. Per-call state lives in instance fields (params, data, saveToCache, responseCode), so
 * overlapping calls on one instance share it.
 */
package com.belviren.idphoto.http.base;

import android.content.Context;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.http.HttpDnsUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.IoUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.ResourceUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseProtocol<T> {

    /**
     * Code passed to onServerError when a successful HTTP reply cannot be read as JSON or lacks
     * the ret, body or msg field.
     */
    public static int defaultCode=-1;

    /**
     * Last parsed result, set by cache hits and by ret == 0 replies, and returned by loadData.
     */
    T data;//要返回的数据类型
    static final String TAG=BaseProtocol.class.getSimpleName();
    /**
     * HTTP status of the latest network reply; it stays -1 until one arrives, and cache hits never
     * change it.
     */
    public int responseCode=-1;
    /**
     * Default message; only the synchronous path replaces it, with the server's msg when ret is
     * nonzero.
     */
    public String errorMsg="网络错误";
    //控制是否要保存到缓存
    boolean saveToCache=false;

   /**
    * Map from cache key to raw body JSON, obtained from BaseApplication in the constructor.
    */
   Map<String,String> memoryCache;

    /**
     * Set in the constructor and nulled by releaseContext; nothing in this class reads it.
     */
    private Context context;

    /**
     * Request body, rebuilt by fillParams at the start of each load; getCacheKey also hashes it,
     * so different params get different cache entries.
     */
    private JSONObject params;

    //构造方法
    public BaseProtocol(Context context){
        this.memoryCache = BaseApplication.getMemoryCache();
        this.context=context;
    }

    /**
     * 根据响应码获取可展示的描述
     *
     * @param code 响应码
     * @return 描述，未知响应码返回null
     */
    public static String getCodeDescription(int code) {
        // Only the seven listed statuses map to string resources; any other code, such as 502,
        // falls to default and yields null.
        String desc = null;
        switch (code) {
            case 200:
                desc = ResourceUtils.getString2(R.string.response_back_ok_des);
                break;
            case 400:
                desc = ResourceUtils.getString2(R.string.response_back_bad_request_des);
                break;
            case 401:
                desc = ResourceUtils.getString2(R.string.response_back_unauthorized_des);
                break;
            case 403:
                desc = ResourceUtils.getString2(R.string.response_back_forbidden_des);
                break;
            case 404:
                desc = ResourceUtils.getString2(R.string.response_back_not_found_des);
                break;
            case 500:
                desc = ResourceUtils.getString2(R.string.response_back_service_error_des);
                break;
            case 503:
                desc = ResourceUtils.getString2(R.string.response_back_service_unavailable_des);
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * post请求协议的路由
     *
     * @return
     */
    public abstract String getPath();


    /**
     * 将json字符串解析成类
     *
     * @param json
     * @return
     */
    protected T parseJson(String json) {

        // Parses into getDataType(), so a subclass declared as extending BaseProtocol<Foo> gets a
        // Foo back.
        Gson gson = new Gson();
        return gson.fromJson(json, getDataType());
    }


    //加载数据
    public T load(boolean onlyFromCache){
       // One flag fills both roles: load(true) reads the caches first and stores a fresh network
       // body, while load(false) skips the caches and stores nothing.
       return loadData(onlyFromCache,onlyFromCache);
    }
    /**
     * 加载数据，可以确定是否加载缓存数据，和返回的数据是否要保存到缓存中,本地的
     *
     * @param saveToCache   服务器返回的数据，是否要保存到缓存中
     * @param onlyFromCache 是否加载缓存数据
     */
    public T loadData(boolean saveToCache, boolean onlyFromCache) {
        // Kept in the field so the save step after the network reply knows whether to cache.
        this.saveToCache=saveToCache;
        // 1.判断本地有没有缓存，如果有就加载缓存。
        // 2.网络请求获取数据
        // 3.数据的解析

        params = new JSONObject();
        // A JSONException from fillParams is only printed, so the request still goes out with
        // whatever params were filled before it.
        try {
            //填充参数
            fillParams(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getBaseUrl() + getPath();
        LogUtils.debug(TAG, "url-->:" + url);
        LogUtils.debug(TAG, "json-->:" + params);
        if (onlyFromCache) {
            // The key depends on params, so it is computed only after fillParams has run.
            String key = getCacheKey();
            //先从内存中获取，失败再从磁盘中获取
            if (memoryCache.containsKey(key)){
                String json= memoryCache.get(key);
                //如果内存中发现了就加载数据   解析步骤  json -> java
                LogUtils.debug(TAG,"内存中发现数据");
                LogUtils.debug(TAG,"内存中获取的数据:"+json);
                data=parseJson(json);
                releaseContext();
                return data;
            }

            //如果内存没用发现就从磁盘中获发现
            data = loadFromDisk(key);
            if (data != null) {
                return data;
            }
        }
        //下载完成后，保存到内存中
        //如果本地没有就从网络上加载
        try {
            LogUtils.debug(TAG, "从网络加载数据");
            //同步请求
            Response response = OkHttpManager2.postSync(url, params);
            if (response.isSuccessful()){
                responseCode=response.code();
                //返回到结果中 结果
                String json = response.body().string();
                LogUtils.verbose(TAG,"服务器返回的数据:"+json);
                //解析json数据
                JSONObject jsonObject = new JSONObject(json);
                LogUtils.debug(TAG, "result:" + json);
                String body = "";
                // The server wraps results in an envelope: ret 0 means the payload is in body, and
                // any other ret carries a msg. For example, {"ret":0,"body":...} is parsed and may
                // be cached, while {"ret":3,"msg":...} only sets errorMsg.
                if (jsonObject.getInt("ret") == 0) {
                    body = jsonObject.getString("body");
                    LogUtils.debug(TAG, "body:" + body);
                    data = parseJson(body);
                    if (saveToCache){
                        LogUtils.debug(TAG, "加载数据正确,保存到本地");
                        // Disk and memory use the same key, so either cache can answer later calls
                        // made with these params.
                        saveToDisk(body);
                        LogUtils.debug(TAG, "加载数据正确,保存到磁盘");
                        memoryCache.put(getCacheKey(),body);
                    }
                }else {
                    // data is left as it was, and the caller can read errorMsg for the reason.
                    errorMsg=jsonObject.getString("msg");
                }
                return data;
            }else {
                LogUtils.warn(TAG, "同步  服务器返回code:"+response.code());
                responseCode=response.code();
                // The body is never read on this path, so it is closed to release the connection.
                response.body().close();
            }
            LogUtils.debug(TAG, "数据不准确啦!!!             code:"+responseCode);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.debug(TAG,e.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将本地的缓存数据解析成类
     *
     * @param string
     * @return
     */
    private T loadFromDisk(String string) {
        // The cache file has two lines, a write time in milliseconds and then the body JSON, as
        // saveToDisk writes them. An entry under 50000 ms old is parsed and copied to memory. A
        // stale entry, a missing file or any exception (for example a non-numeric first line)
        // gives null. Written at 1000 and read at 40000, the entry is 39000 ms old and used; read
        // at 52000, it is 51000 ms old and ignored.
        BufferedReader br = null;
        try {
            File file = getCacheFile(string);
            if (file.exists()) {
                br = new BufferedReader(new FileReader(file));
                String s = br.readLine();
                long startTime = Long.parseLong(s);
                long endTime = System.currentTimeMillis();
                //比较时间判断出此json缓存是否过期
                if (endTime - startTime < 50000) {
                    // Only the second line is read back, so a stored body that contains a line
                    // break is cut short.
                    String curLine = br.readLine();
                    //说明此key对应的内存数据已经是上次的过期数据
                    LogUtils.debug(TAG, "###保存数据到内存中");
                    BaseApplication.getMemoryCache().put(string,curLine);
                    //解析json字符串
                    LogUtils.debug(TAG, "磁盘中的数据:" + curLine);
                    return parseJson(curLine);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
        }
        return null;
    }

    /**
     * @param key 获取某接口的缓存文件
     * @return 返回某接口的缓存文件
     */
    @NonNull
    private File getCacheFile(String key) {
        // One file per cache key, inside the directory FileUtils returns for "json".
        String cacheDirPath = FileUtils.getDirPath("json");

        return new File(cacheDirPath, key);
    }

    /**
     * @param string 保存json数据到本地
     */
    final void saveToDisk(String string) {
        // The file name comes from getCacheKey(), so params must still match the request whose
        // body is passed; FileWriter overwrites any earlier entry for that key.
        BufferedWriter bw = null;
        try {
            File csFile = getCacheFile(getCacheKey());
            bw = new BufferedWriter(new FileWriter(csFile));
            // loadFromDisk compares this timestamp line against the current time to decide whether
            // the entry is fresh.
            bw.write(System.currentTimeMillis() + "");
            //换行
            bw.newLine();
            bw.write(string);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bw);
        }
    }

    /**
     * 子类复写此方法填充内容
     *
     * @param jsonObject
     */
    public abstract void fillParams(JSONObject jsonObject) throws JSONException;

    /**
     * Asynchronous counterpart of loadData's order: memory, then disk, then
     * OkHttpManager2.postAsync, with one callback method invoked per outcome. Unlike loadData, a
     * memory entry that parses to null falls through to the disk lookup.
     */
    private void fetchData(final ResultCallback<T> callback, boolean onlyFromCache, String baseUrl) {
        String url = baseUrl + getPath();
        LogUtils.debug(TAG, "url-->:" + url);
        LogUtils.debug(TAG, "json-->:" + params);
        if (onlyFromCache) {
            String key = getCacheKey();
            //先从内存中获取，失败再从磁盘中获取
            if (memoryCache.containsKey(key)){
                String json= memoryCache.get(key);
                //如果内存中发现了就加载数据   解析步骤  json -> java
                data=parseJson(json);
                LogUtils.debug(TAG,"##从内存里面加载数据-->"+key);
                if (data !=null){
                    callback.onSuccess(data);
                    LogUtils.debug(TAG,"result:"+ data.toString());
                    return;
                }
            }
            //如果内存没用发现就从磁盘中获发现
            data = loadFromDisk(key);
            if (data != null) {
                callback.onSuccess(data);
                LogUtils.debug(TAG,"result:"+ data.toString());
                return;
            }
        }

        //如果本地没有就从网络上加载
        final BaseProtocol<T> protocol = this;
        OkHttpManager2.postAsync(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info(BaseProtocol.TAG, (new StringBuilder()).append("网络请求失败----->>").append(url).toString());
                callback.onNetworkError(call, e);
                protocol.releaseContext();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status is recorded before branching, so success and error paths both leave
                // it set.
                protocol.responseCode = response.code();
                if(response.isSuccessful()) {
                    String s = response.body().string();
                    LogUtils.verbose(BaseProtocol.TAG, (new StringBuilder()).append("\u670D\u52A1\u5668\u8FD4\u56DE\u7684\u6570\u636E:").append(s).toString());
                    try {
                        JSONObject jsonobject = new JSONObject(s);
                        int i = jsonobject.getInt("ret");
                        String msg;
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
                        // Unparseable or incomplete JSON is reported as a server error carrying
                        // defaultCode (-1) and the exception text.
                        callback.onServerError(BaseProtocol.defaultCode, e.toString());
                        protocol.releaseContext();
                    }
                } else {
                    LogUtils.verbose(BaseProtocol.TAG, (new StringBuilder()).append("\u5F02\u6B65   \u670D\u52A1\u5668\u8FD4\u56DEcode:").append(response.code()).toString());
                    // Error statuses go to onHttpError, and the unread body is closed first.
                    response.body().close();
                    callback.onHttpError(response.code());
                    protocol.releaseContext();
                }
            }
        }, params);
    }

    /**
     * 释放上下文
     */
    final void releaseContext() {
        this.context=null;
    }

    /**
     * 返回基础链接
     *
     * @return
     */
    public String getBaseUrl() {
        // Subclasses can override this to target another host; by default the URL comes from
        // HttpDnsUtils.
        return  HttpDnsUtils.getBaseUrl();
    }

    /**
     * 获取缓存的key, 利用md5加密
     *
     * @return
     */
    final String getCacheKey() {
        // The key is the first 10 characters of Md5.md5String over the path, "?" and the params
        // JSON; path "/a" with params {"id":1} hashes "/a?{"id":1}". Before any load, params is
        // null and only the path is hashed.
        if (params != null) {
            return Md5.md5String(getPath() + "?" + params.toString()).substring(0, 10);
        } else {
            return Md5.md5String(getPath()).substring(0, 10);
        }
    }

    /**
     * 获取当前类父类的泛型类型,用于真正解析的json的类型
     */
    protected Type getDataType() {
        // The type argument is read from the direct superclass, so this works only when the
        // runtime class itself extends BaseProtocol with a concrete type. A further subclass, or a
        // raw superclass, makes the cast throw ClassCastException.
        Type type=((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        LogUtils.debug(TAG,"curType:"+type+"----"+type.getClass());
        return type;
    }



    /**
     * @return 加载缓存类型的网络数据
     */
    public T loadWithCache() {
        // Reads the caches first and stores fresh network bodies.
        return loadData(true, true);
    }

    /**
     * 异步请求的方法
     *
     * @param callback
     * @param load
     */
    public void loadAsync(final ResultCallback<T> callback, boolean load) {
        // Uses the same flag for both roles, as load does.
        loadAsyncFull(callback,load,load);
    }

    /**
     * 加载数据，可以确定是否加载缓存数据，和返回的数据是否要保存到缓存中,本地的
     * @param saveToCache   服务器返回的数据，是否要保存到缓存中
     * @param onlyFromCache 是否加载缓存数据
     */
    public void loadAsyncFull(final ResultCallback<T> callback, boolean saveToCache, boolean onlyFromCache) {
        // Prepares the call the same way loadData does; params must be filled before fetchData,
        // because both the request body and the cache key use it.
        this.saveToCache=saveToCache;
        params = new JSONObject();
        try {
            //填充参数
            fillParams(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fetchData(callback, onlyFromCache, getBaseUrl());
    }

}
