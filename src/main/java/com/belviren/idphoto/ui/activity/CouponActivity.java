/*
 * Lets the user enter, replace or remove a coupon code, and returns the result to the activity
 * that started it for a result. A typed code is sent to the API's verifyCoupon, and a successful
 * business response finishes with RESULT_OK and the verified Coupon under "DATA_COUPON". The
 * delete button also finishes with RESULT_OK but with a null coupon, while back and the left title
 * button finish with RESULT_CANCELED.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.Coupon;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

public class CouponActivity extends AppBaseActivity {
    private TitleBarView titleBar;
    private EditText couponEdit;

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View item) {
            submitCoupon();
        }
    };

    /**
     * Empty or whitespace-only input stops here with a toast, before any request is made.
     */
    final void submitCoupon() {
        String code = couponEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, R.string.pleaseInputCouponCode);
            return;
        }

        // Only onBizSuccess is overridden here, and it is the only path in this activity that
        // returns a verified coupon.
        UserOrderCallback<Coupon> callback = new UserOrderCallback<Coupon>(this) {
            @Override
            protected void onBizSuccess(int tag, Coupon coupon, String data) {
                finishWithCoupon(coupon);
            }
        };
        App.getInstance().getApi().verifyCoupon(code, callback);
    }

    public static void start(
            Activity activity, int requestCode, Coupon current) {
        Intent intent = new Intent(activity, CouponActivity.class);

        intent.putExtra("INTENT_CURRENT_COUPON", current);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A null coupon still yields RESULT_OK, so a removal can be told apart from RESULT_CANCELED.
     */
    private void finishWithCoupon(Coupon coupon) {
        Intent dataIntent = new Intent();

        dataIntent.putExtra("DATA_COUPON", coupon);

        setResult(Activity.RESULT_OK, dataIntent);
        finish();
    }

    final void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Back goes through cancel so the caller explicitly receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon);
        Intent intent = getIntent();
        Coupon coupon = (Coupon) intent.getSerializableExtra("INTENT_CURRENT_COUPON");

        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.couponCode);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View item) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        titleBar.setRightText(R.string.delete);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View item) {
                couponEdit.setText("");
                finishWithCoupon(null);
            }
        });

        couponEdit = (EditText) findViewById(R.id.viewCoupon);
        findViewById(R.id.buttonConfirm).setOnClickListener(confirmClickListener);

        // Delete is offered only when the current coupon has a non-empty code. The cursor is
        // placed at the end of the prefilled code.
        if (coupon != null && !TextUtils.isEmpty(coupon.code)) {
            titleBar.setRightVisible(true);

            couponEdit.setText(coupon.code);
            couponEdit.setSelection(couponEdit.getText().length());
        } else {
            titleBar.setRightVisible(false);

            couponEdit.setText("");
        }

    }
}
