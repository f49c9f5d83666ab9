/*
 * Builds and holds one dialog showing a phone number, with an optional title and work-time line
 * and cancel and OK buttons. The showPhoneDialog methods only build the dialog; showDialog must be
 * called afterwards to display it. Each build replaces the held dialog, so showDialog and
 * dismissDialog act on the latest one and do nothing before any build.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.R;

public class CallPhoneDialog {
    private Dialog dialog;

    public void showPhoneDialog(@NonNull Context context,
                                @NonNull String phoneNumber,
                                @Nullable String workTime,
                                View.OnClickListener cancel,
                                View.OnClickListener ok) {
        // The title is passed as null, so the title row is hidden.
        showPhoneDialogWithTitle(context, phoneNumber, null, workTime, cancel, ok);
    }

    public void showPhoneDialogWithTitle(@NonNull Context context,
                                         @NonNull String phoneNumber,
                                         @Nullable String title,
                                         @Nullable String workTime,
                                         View.OnClickListener cancel,
                                         View.OnClickListener ok) {
        dialog = new Dialog(context);
        final View view = View.inflate(context, R.layout.customer_service_dialog_layout, null);
        // Taps outside the dialog do not close it; only the two buttons or the back key can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        // TextUtils.isEmpty treats null and "" the same, so either value hides the title row. The
        // same rule applies to the work-time row below.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        final TextView tvPhone = view.findViewById(R.id.tv_phone);
        tvPhone.setText(phoneNumber);
        final TextView tvWorkTime = view.findViewById(R.id.tv_work_time);
        if (TextUtils.isEmpty(workTime)) {
            tvWorkTime.setVisibility(View.GONE);
        } else {
            tvWorkTime.setText(workTime);
            tvWorkTime.setVisibility(View.VISIBLE);
        }
        // On either button, the caller's listener runs first and the dialog is dismissed
        // afterwards. A null listener just dismisses.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (cancel != null) {
                cancel.onClick(v);
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (ok != null) {
                ok.onClick(v);
            }
            dialog.dismiss();
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
