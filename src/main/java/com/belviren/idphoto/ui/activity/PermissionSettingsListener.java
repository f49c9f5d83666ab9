/*
 * Answers the storage-permission alert from onRequestPermissionsResult: position -1 finishes the
 * activity, position 0 opens this app's settings through ApkUtils, and any other position does
 * nothing.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;

class PermissionSettingsListener implements OnItemClickListener {
    final OrderDetailActivity activity;

    PermissionSettingsListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o, int position) {
        switch (position) {
            case -1:
                activity.finish();
                break;
            case 0:
                ApkUtils.openAppSettings(activity, activity.getPackageName());
        }
    }
}
