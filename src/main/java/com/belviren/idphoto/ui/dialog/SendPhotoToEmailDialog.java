/*
 * Asks for an email address and asks the server to send the record identified by historyId to it.
 * The submit handler trims the input and validates it with a regex, showing an inline error when
 * it fails. Otherwise it locks the dialog through the submitting flag and a disabled input while
 * the request runs. On success it shows a toast and closes. On failure it unlocks and shows either
 * the ApiException message inline or a generic toast. The close button is ignored while a request
 * is in flight.
 */
package com.belviren.idphoto.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiException;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.params.HistoryEmailSendParams;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.utils.ChannelUtils;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.SimpleTextWatcher;

public class SendPhotoToEmailDialog extends Dialog {

    /**
     * Identifies the record to send; it is set once at construction and placed in every request
     * this dialog makes.
     */
    private long historyId;
    private boolean submitting = false;

    public SendPhotoToEmailDialog(@NonNull Context context, long historyId) {
        // Passing false makes the dialog non-cancelable, so the back key does not close it.
        super(context, false, (OnCancelListener) null);
        this.historyId = historyId;
        setupViews(context);
    }

    @SuppressLint("CheckResult")
    private void setupViews(@NonNull Context context) {
        // Outside touches are disabled too; together with the submitting check on the close
        // button, the user cannot close the dialog mid-request.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_input_email);

        View closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(__ -> {
            if (submitting) {
                return;
            }
            closeDialog();
        });

        TextView errorTip = findViewById(R.id.error);
        errorTip.setVisibility(View.GONE);

        EditText emailInput = findViewById(R.id.edit_email);
        // Any edit hides an earlier error, so a stale message never stays next to corrected text.
        emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                errorTip.setVisibility(View.GONE);
            }
        });

        View submit = findViewById(R.id.submit);
        submit.setOnClickListener(__ -> {
            // Taps that arrive while a request is pending are dropped, so only one send runs at a
            // time.
            if (submitting) {
                return;
            }

            String email = emailInput.getText().toString().trim();
            String emailPattern = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
            boolean valid = RegexUtils.isMatch(emailPattern, email);

            if (!valid) {
                errorTip.setText(R.string.error_invalid_email);
                errorTip.setVisibility(View.VISIBLE);
                return;
            }

            // The lock is set before the request is built, so a second tap during the call is
            // rejected by the check above.
            submitting = true;
            emailInput.setEnabled(false);
            errorTip.setVisibility(View.GONE);

            // 发起API调用
            int channel = ChannelUtils.getChannel();
            // The channel travels as the string form of its int value.
            HistoryEmailSendParams params = new HistoryEmailSendParams(historyId, email, String.valueOf(channel));
            ApiClient.getInstance().getApiService().sendHistoryEmail(params)
                    .map(ApiRetMapperFunction.create())
                    .compose(new IoMainScheduler())
                    .subscribe(new Consumer<EmptyData>() {
                        @Override
                        public void accept(EmptyData data) throws Exception {
                            // Success closes the dialog without clearing the lock here; the
                            // completion action below resets it.
                            errorTip.setVisibility(View.GONE);
                            ToastUtils.showLongToast(R.string.send_success);
                            closeDialog();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An error never reaches the completion action: unlock here too.
                            submitting = false;
                            emailInput.setEnabled(true);
                            // An ApiException's message is shown inline under the field; any other
                            // Throwable produces only a generic toast, and the input stays as
                            // typed for a retry.
                            if (throwable instanceof ApiException) {
                                errorTip.setText(throwable.getMessage());
                                errorTip.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showLongToast(R.string.send_failure);
                            }

                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // Unlocks on normal completion, so the error handler and this action
                            // together release the lock on every terminal outcome of the request.
                            submitting = false;
                            emailInput.setEnabled(true);
                        }
                    });


        });


    }

    /**
     * Both the close button and a successful send end here, with a plain dismiss.
     */
    private void closeDialog() {
        this.dismiss();
    }

}
