/*
 * Hosts the refund form for one order. startActivity puts the order id in the intent, h() copies
 * it into c.orderId, and k() wires the title bar, puts the reason back to its placeholder and
 * turns submit off. m() registers callbacks so that edits to reason or content rerun
 * c.updateSubmitEnabled, and each change of submitEnabled is copied to the title bar's right
 * button. onResume and onPause bracket the page for StatService.
 */
package com.belviren.idphoto.ui.activity.refundViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.Observable;

import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityRefundBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.tencent.stat.StatService;

import me.goldze.mvvmhabit.base.BaseActivity;

public class RefundActivity extends BaseActivity<ActivityRefundBinding, RefundViewModel> {

    private static final String TAG = "RefundActivity";

    private void bindButtonListeners() {
        b.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
        b.titleBar.setOnRightButtonClickListener(c.submitClickListener);
    }

    /**
     * The extra key must match the one h() reads; a launch without the extra falls back to order
     * id 0.
     */
    public static void startActivity(Context context, int orderId) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("INTENT_ORDER_ID", orderId);
        context.startActivity(intent);
    }

    @Override
    public void h() {
        super.h();
        c.orderId = getIntent().getIntExtra("INTENT_ORDER_ID", 0);
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_refund;
    }

    @Override
    public void k() {
        ViewUtils.setupWindow(this);
        bindButtonListeners();

        // updateSubmitEnabled treats this exact placeholder text as meaning no reason has been
        // chosen.
        c.uiChangeObservable.reason.set(ResourceUtils.getString2(R.string.please_select_refund_reason));
        c.uiChangeObservable.submitEnabled.set(false);
    }

    @Override
    public void m() {
        super.m();
        c.uiChangeObservable.reason.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                c.updateSubmitEnabled();
            }
        });
        c.uiChangeObservable.content.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                c.updateSubmitEnabled();
            }
        });
        // ObservableBoolean notifies only when its value changes, so the right button is updated
        // on transitions only.
        c.uiChangeObservable.submitEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                b.titleBar.setRightEnabled(c.uiChangeObservable.submitEnabled.get());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same TAG as trackBeginPage so the two calls pair up.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }

    @Override
    public int j() {
        return 2;
    }
}
