/*
 * Shows a cancelable alert about a permission, with a cancel button and a single confirm button,
 * and runs the caller's runnable only when the alert reports item position 0. The resource-id
 * overload resolves the message text and delegates to the String overload.
 */
package com.belviren.idphoto.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;

public class PermissionUtils {
    public static void showPermissionDialog(@NonNull Context context, @StringRes int messageRes, Runnable runnable) {
        final String string = context.getString(messageRes);
        showPermissionDialog(context, string, runnable);
    }

    public static void showPermissionDialog(@NonNull Context context, String message, Runnable runnable) {
        AlertView alertView = new AlertView(context.getString(R.string.permission_dialog_title), message,
                context.getString(R.string.cancel), new String[]{context.getString(R.string.confirm)}, null, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is taken as the confirm choice and any other position does nothing; a
                // null runnable is skipped.
                if (position == 0) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        });
        alertView.setCancelable(true);
        alertView.setCancelableOnTouchOutside(true);
        alertView.show();
    }
}
