/*
 * Collects feedback text and a phone number and submits them. Each text-change handler records
 * whether its field has non-blank text, then calls updateRightButton, which enables the title
 * bar's right button only when both flags are true. Pressing that button checks that the trimmed
 * text is longer than 10 characters and that the phone passes PhoneUtils.isPhoneNumber. It then
 * shows the loading dialog and sends a FeedBackParam through FeedbackProtocol.loadAsync.
 * submitCallback closes the dialog and shows a toast on every outcome, and on success it also
 * posts a delayed message to the inherited handler.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.FeedbackProtocol;
import com.belviren.idphoto.model.bean.FeedbackBean;
import com.belviren.idphoto.model.param.FeedBackParam;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.PhoneUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;

import java.io.IOException;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {
    private static final String TAG = FeedbackActivity.class.getSimpleName();
    @ViewById(R.id.feedback_title)
    TitleBarView titleBar;
    @ViewById(R.id.feedback_content)
    EditText contentEdit;
    @ViewById(R.id.phone)
    EditText phoneEdit;
    @ViewById(R.id.clear_phone)
    ImageView clearPhoneButton;

    /**
     * Both flags start false, matching the disabled right button set in initViews; only the
     * text-change handlers change them.
     */
    private boolean contentOk = false;
    private boolean phoneOk = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity_.class);
        context.startActivity(intent);
    }

    private void updateRightButton() {
        LogUtils.log(TAG, "isPhoneNumOK:" + phoneOk + "   isContentOk:" + contentOk);
        if (phoneOk && contentOk) {
            titleBar.setRightEnabled(true);
        } else {
            titleBar.setRightEnabled(false);
        }

    }

    @AfterViews
    protected void initViews() {
        titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
        // Starts disabled because both fields are empty when the screen opens.
        titleBar.setRightEnabled(false);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling the button needs only non-blank text, so this stricter check runs on
                // click: ten trimmed characters such as "0123456789" get the warning toast, and
                // eleven pass.
                if (contentEdit.getText().toString().trim().length() <= 10) {
                    ToastUtils.showShortToast(getString(R.string.feedback_content_warming));
                } else {
                    if (!PhoneUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
                        ToastUtils.showShortToast(getString(R.string.please_input_right_phone_num));
                        // Returns before the loading dialog is shown, so nothing needs to be
                        // dismissed.
                        return;
                    }
                    // Shown before the async request; each of the four callback methods dismisses
                    // it.
                    loadingDialog.show(getString(R.string.loading));
                    FeedBackParam param = new FeedBackParam();
                    param.telephone = phoneEdit.getText().toString().trim();
                    param.remarks = contentEdit.getText().toString().trim();
                    new FeedbackProtocol(FeedbackActivity.this, param)
                            .loadAsync(submitCallback, false);
                }
            }
        });
    }

    @TextChange(R.id.feedback_content)
    protected void onContentChanged() {

        // Because of trim, input made only of whitespace counts as empty.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            contentOk = false;
        } else {
            contentOk = true;
        }
        updateRightButton();
    }

    @TextChange(R.id.phone)
    protected void onPhoneChanged() {

        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            phoneOk = false;
            // INVISIBLE hides the clear button but keeps its space in the layout.
            clearPhoneButton.setVisibility(View.INVISIBLE);
        } else {
            phoneOk = true;
            clearPhoneButton.setVisibility(View.VISIBLE);
        }
        updateRightButton();
    }

    @Click(R.id.clear_phone)
    protected void clearPhone() {
        // Emptying the field fires onPhoneChanged, which hides this button and disables
        // submission.
        phoneEdit.setText("");
    }

    ResultCallback<FeedbackBean> submitCallback = new ResultCallback<FeedbackBean>() {
        @Override
        public void onHttpError(int httpCode) {
            dismissLoading();
            // BaseProtocol turns the HTTP status code into display text.
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(httpCode));
        }

        @Override
        public void onServerError(int serverCode, String error) {
            dismissLoading();
            // Shows the server's own error text unchanged.
            ToastUtils.showShortToast(error);
        }

        @Override
        public void onSuccess(FeedbackBean result) {
            dismissLoading();
            ToastUtils.showShortToast(getString(R.string.submit_success));
            // Message 102 reaches the handler inherited from BaseActivity 1000 ms after the
            // success toast; what happens next is decided by that handler.
            handler.sendEmptyMessageDelayed(102, 1000);
        }

        @Override
        public void onNetworkError(Call request, IOException e) {
            ToastUtils.showShortToast(R.string.net_error);
            dismissLoading();
        }

    };

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing that onResume began under TAG.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }
}
