package com.belviren.idphoto.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import com.belviren.idphoto.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Reports a Umeng analytics event whose id comes from a string resource, with a one-entry map that
 * uses that id as both key and value.
 */
public class UmUtils {
    public static void reportSmsCodeEvent(Context context, @StringRes int phone) {
        final String eventId = context.getString(R.string.umeng_get_sms_code);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(eventId, eventId);
        MobclickAgent.onEventObject(context, eventId, map);
    }
}
