// Stand-in for the unserved ShareSDK: a platform's stored account; it stays empty, since no sign-in can complete without the client app.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public void removeAccount() {
        values.clear();
    }
}
