/*
 * Holds the feedback form state and sends it to the server. phoneWatcher stores the trimmed phone
 * and derives phoneNotEmpty. Both watchers recompute submitEnabled from the two fields, and the
 * activity observes these flags. submit() checks the trimmed content length and the phone format,
 * shows a loading dialog and posts a FeedbackSubmitParams. On success it shows a toast and
 * finishes the screen.
 */
package com.belviren.idphoto.ui.activity.system.feddback;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.params.FeedbackSubmitParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.PhoneUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.SimpleTextWatcher;
import me.goldze.mvvmhabit.utils.RxUtils;

public class FeedbackViewModel extends BaseViewModel {

    public ObservableBoolean phoneNotEmpty = new ObservableBoolean(false);
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> content = new ObservableField<>("");
    public final ObservableBoolean submitEnabled = new ObservableBoolean(false);

    private void refreshSubmitState() {
        // Enabled only when both fields are non-empty. Content is not trimmed here, so content of
        // three spaces enables the button, but submit() then trims it to an empty string and
        // rejects it.
        submitEnabled.set(!TextUtils.isEmpty(content.get()) && !TextUtils.isEmpty(phone.get()));
    }

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public SimpleTextWatcher phoneWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // The stored phone is already trimmed, so later reads of phone see no surrounding
            // spaces.
            phone.set(s.toString().trim());
            phoneNotEmpty.set(!TextUtils.isEmpty(phone.get().trim()));
            refreshSubmitState();
        }
    };

    public SimpleTextWatcher contentWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // This watcher writes nothing to content; submit state is recomputed from whatever the
            // content field already holds.
            LogUtils.log("s--->" + s.toString());
            refreshSubmitState();
        }
    };

    public final BindingCommand clearPhoneCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phone.set("");
        }
    });

    public void submit() {
        final String content = this.content.get().trim();
        // Requires more than 10 characters after trimming: a 10-character message is rejected with
        // a warning toast, while an 11-character one passes.
        if (content.length() <= 10) {
            ToastUtils.showLongToast(R.string.feedback_content_warming);
            return;
        }

        String phone = this.phone.get().trim();
        // Both checks return early, so no dialog or request is started on invalid input.
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showLongToast(R.string.please_input_right_phone_num);
            return;
        }

        showDialog(ResourceUtils.getString2(R.string.loading));
        FeedbackSubmitParams params = new FeedbackSubmitParams(content, phone);
        // The server response is unwrapped by ApiRetMapperFunction, run on the schedulers
        // IoMainScheduler sets, and bound to the view model's lifecycle provider before
        // subscribing.
        ApiClient.getInstance().getApiService().submitFeedback(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(this) {
                    @Override
                    public void onNext(@NonNull EmptyData emptyData) {
                        ToastUtils.showLongToast(R.string.toast_feedback_submit_success);
                        // Finish is scheduled with a delay of 100, and then the loading dialog
                        // shown before the request is dismissed.
                        FeedbackViewModel.this.finishDelayed(100L);
                        FeedbackViewModel.this.dismissDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Lets the base observer run its error handling first, then shows the
                        // error message as a short toast.
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }
}
