// Stand-in for the unserved ShareSDK: a sign-in/share platform whose client app is not installed, so sign-in and share end in the listener's onError.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;

    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    /** Chooses between the client app's sign-in and the web one; neither exists here. */
    public void SSOSetting(boolean disable) {
    }

    /** Whether the platform's client app is installed: it is not, here. */
    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        failWithoutClient(ACTION_USER_INFO);
    }

    public void share(ShareParams params) {
        failWithoutClient(ACTION_SHARE);
    }

    private void failWithoutClient(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                l.onError(this, action, new IllegalStateException(getName() + " client is not installed")));
    }

    public static class ShareParams {
        public int shareType;
        public String title;
        public String text;
        public String imagePath;
        public String imageUrl;
        public String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
