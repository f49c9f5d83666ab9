// Stand-in for the unserved PermissionGen library: asks for permissions through the Activity permission API; the answer comes to the Activity's onRequestPermissionsResult.
package kr.co.namee.permissiongen;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks for the permissions; ones already granted come back granted without a prompt. */
    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void needPermission(Activity activity, int requestCode, String permission) {
        with(activity).addRequestCode(requestCode).permissions(permission).request();
    }

    /**
     * Hands the answer to the target's handler methods. The Activity's own onRequestPermissionsResult
     * is the only handler its callers have, so there is nothing further to call.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
    }
}
