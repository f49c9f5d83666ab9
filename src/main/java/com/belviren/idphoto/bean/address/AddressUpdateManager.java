/*
 * Keeps AddressModel's region data current. updateAddress compares the requested zip URL with the
 * one SPUtil stores under "file_key". If they match, it reloads the cached region.json; otherwise
 * it downloads the zip, unzips its first entry into that cache file and loads it. Each failure
 * path loads getAddressJson, which prefers the cache when it parses as JSON and otherwise uses the
 * bundled asset. The URL is saved only after new data loads, so a failed update runs again on the
 * next call.
 */
package com.belviren.idphoto.bean.address;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.http.base.OkHttpManager2;
import com.belviren.idphoto.http.base.ResultCallbackProgress2;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.IoUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址更新
 */
public class AddressUpdateManager {

    private static File cacheFile;
    private static AddressUpdateManager instance;

    private AddressUpdateManager() {}

    /**
     * 获取地址ZIP
     */
    private File getZipFile(String url) {
        // The zip is named after the URL's last path segment without its extension, plus
        // "address.zip", in the storage directory. A URL ending in /r2.zip gives "r2address.zip";
        // an empty URL gives "address.zip".
        String path = FileUtils.getStorageDirPath();
        String name = "";
        if (!TextUtils.isEmpty(url)) {
            name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        }
        String fileUrl = name + "address.zip";
        return new File(path, fileUrl);
    }

    public static AddressUpdateManager getInstance() {
        synchronized (AddressUpdateManager.class) {
            if (instance == null) {
                synchronized (AddressUpdateManager.class) {
                    instance = new AddressUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same asset read as in AddressModel: lines are joined with no separator, and an IOException
     * gives an empty string.
     */
    @NonNull
    private String readRegionAsset() {
        StringBuilder result = new StringBuilder();
        AssetManager assetManager = BaseApplication.getContext().getAssets();
        try {
            InputStream is = assetManager.open("region.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
            IoUtils.closeQuietly(br);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return result.toString();
    }

    public void updateAddress(String url) {
        if (TextUtils.isEmpty(url)) return;
        String oldUrl = SPUtil.getInstance().getString("file_key", "");
        // The cache is reused only when the URL is unchanged and both the zip and the unzipped
        // region.json still exist. Otherwise the zip named after the stored URL is deleted before
        // the download.
        if (TextUtils.equals(oldUrl, url) && getZipFile(url).exists() && getCacheFile().exists()) {
            AddressModel.getInstance().load(getAddressJson());
        } else {
            File file = getZipFile(SPUtil.getInstance().getString("file_key", ""));
            if (file.exists()) {
                boolean isDelete = file.delete();
                if (!isDelete) {
                    LogUtils.d("AddressUpdateManager" , "success: \u6587\u4ef6\u5220\u9664\u5931\u8d25");
                }
            }
            download(url, new ResultCallbackProgress2() {
                @Override
                public void onSuccess(@NonNull Response response) {
                    LogUtils.iTag("AddressUpdateManager" , "success: \u4e0b\u8f7d\u6210\u529f \u89e3\u538b\u6587\u4ef6");
                    boolean ret = ZipUtils.unzipFirstEntry(getZipFile(url).getAbsolutePath(), getCacheFile().getAbsolutePath());
                    if (ret) {
                        String wri = FileUtils.readFileToString(getCacheFile().getAbsolutePath());
                        // An empty file or a failed unzip loads the cached or bundled data instead.
                        if (wri == null || TextUtils.isEmpty(wri)) {
                            AddressModel.getInstance().load(getAddressJson());
                            return;
                        }
                        // Building the JSONObject only checks that the text parses. The raw string
                        // goes to AddressModel, and the URL is saved after that load.
                        try {
                            JSONObject jsonObject = new JSONObject(wri);
                            AddressModel.getInstance().load(wri);
                            SPUtil.getInstance().putString("file_key", url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            //当解析json出错时，读取本地缓存的类型
                            AddressModel.getInstance().load(getAddressJson());
                        }catch (Exception e){
                            // Other exceptions are only logged, so no fallback load runs and the
                            // URL stays unsaved.
                            e.printStackTrace();
                        }
                    } else {
                        AddressModel.getInstance().load(getAddressJson());
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // A download error loads the existing cache file if one is present.
                    LogUtils.iTag("AddressUpdateManager" , "onFailure: \u4e0b\u8f7d\u5931\u8d25 \u4f7f\u7528\u65e7\u5730\u5740\u5e93");
                    AddressModel.getInstance().load(getAddressJson());
                }

                @Override
                public void onProgress(long total, long progress) {
                    LogUtils.a("AddressUpdateManager" ,
                            "progress() called with: total = [" + total + "], progress = ["
                                    + progress + "]");
                }
            });
        }
    }

    /**
     * Returns the cache text only if it is non-empty and parses as a JSONObject. A missing, empty
     * or invalid cache gives the asset text, which is itself empty if the asset can't be read.
     */
    @NonNull
    public String getAddressJson() {
        String json = "";
        File file = getCacheFile();
        if (file.exists()) {
            String sss = FileUtils.readFileToString(file.getAbsolutePath());
            if (!TextUtils.isEmpty(sss)) {
                try {
                    JSONObject jsonObject = new JSONObject(sss);
                    json = sss;
                } catch (JSONException e) {
                    e.printStackTrace();
                    json = readRegionAsset();
                }
            } else {
                //默认取assets中的地域信息
                json = readRegionAsset();
            }
        } else {
            //默认取assets中的地域信息
            json = readRegionAsset();
        }
        return json;
    }

    /**
     * The target path comes from the same URL, so getZipFile(url) in the callback points at the
     * downloaded file.
     */
    private void download(String url, ResultCallbackProgress2 callback) {
        OkHttpManager2.download(url, getZipFile(url), callback);
    }

    /**
     * Built once and shared by every caller: region.json in the storage directory, the same name
     * as the bundled asset.
     */
    public File getCacheFile() {
        if (cacheFile == null) {
            synchronized (AddressUpdateManager.class) {
                if (cacheFile == null) {
                    String path = FileUtils.getStorageDirPath();
                    cacheFile = new File(path, "region.json");
                }
            }
        }
        return cacheFile;
    }

}
