package com.belviren.idphoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belviren.idphoto.base.BaseApplication;

/**
 * Single instance over the "common" preferences file, with one Editor shared by all writes.
 */
public class SPUtil {
    private static volatile SPUtil instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private SPUtil() {
        preferences = BaseApplication.getContext().getSharedPreferences(
                "common",
                Context.MODE_APPEND);
        editor = preferences.edit();
    }

    public static SPUtil getInstance() {
        if (instance == null) {
            synchronized (SPUtil.class) {
                if (instance == null) {
                    instance = new SPUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 保存数据
     *
     * @param key   key
     * @param value 保存的数据
     */
    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key,value);
        // commit writes to disk synchronously on the calling thread. A null value throws when
        // unboxed.
        editor.commit();
    }

    /**
     * 保存数据
     *
     * @param key   key
     * @param value 保存的数据
     */
    public void putString(String key, String value) {
        if (key == null) {
            // A null key is ignored, and a null value removes the key.
            return;
        }
        editor.putString(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 返回boolean类型值
     *
     * @param key          key
     * @param defaultValue defaultValue
     * @return 保存的值，不存在时为 defaultValue
     */
    public boolean getBoolean(String key, Boolean defaultValue) {
        // A null defaultValue throws when unboxed.
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 返回String类型值
     *
     * @param key          key
     * @param defaultValue defaultValue
     * @return 保存的值，不存在时为 defaultValue
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * 返回int类型值
     *
     * @param key          key
     * @param defaultValue defaultValue
     * @return 保存的值，不存在时为 defaultValue
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * 移除对应key的属性值
     *
     * @param key key
     */
    public void remove(String key) {
        // Unlike the put methods, apply writes asynchronously.
        editor.remove(key).apply();
    }
}
