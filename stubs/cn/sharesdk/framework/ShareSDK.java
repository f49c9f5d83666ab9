// Stand-in for the unserved ShareSDK: hands out the platforms by name; none of their client apps is present here.
package cn.sharesdk.framework;

import android.content.Context;

import com.mob.MobSDK;

import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
        MobSDK.init(context);
    }

    /** The platform of that name, one instance each, or null for a name no platform has. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
