/*
 * Saves the order's photos. If WRITE_EXTERNAL_STORAGE is already granted, it starts
 * DownLoadPictureService with SERVICE_ORDER_ID set to the order id. Otherwise it calls
 * PermissionGen with 321 and both storage permissions, and onRequestPermissionsResult starts the
 * same service when the first result is granted.
 */
package com.belviren.idphoto.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.belviren.idphoto.service.DownLoadPictureService;

import kr.co.namee.permissiongen.PermissionGen;

class SaveClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    SaveClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult builds the same intent, so any change to its extras has
            // to be made in both places.
            Intent intent = new Intent(activity, DownLoadPictureService.class);
            intent.putExtra("SERVICE_ORDER_ID", activity.orderId);
            activity.startService(intent);
        } else {
            PermissionGen.a(activity)
                    .a(321)
                    .a(Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE)
                    .a();
        }
    }
}
