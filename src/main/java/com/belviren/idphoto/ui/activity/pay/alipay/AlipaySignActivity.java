/*
 * Runs an Alipay subscription-signing flow. On its first resume it opens the given order-info
 * string as a URI in an external viewer. On later resumes it polls the user's subscription status
 * to learn the result. Polling runs up to five user queries and stops as soon as one reports an
 * active subscription period. The outcome goes to a static listener set by start, through
 * notifySuccess or notifyFailure, and both of these finish the screen; onDestroy cancels polling
 * and clears the listener.
 */
package com.belviren.idphoto.ui.activity.pay.alipay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiException;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.databinding.ActivityAlipaySignBinding;
import com.belviren.idphoto.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AlipaySignActivity
        extends BaseActivity<ActivityAlipaySignBinding, AlipaySignViewModel> {
    public static final String TAG = "AlipaySignActivity";
    /**
     * Static, so the caller's callback lives outside the Intent. Each start call overwrites it,
     * and onDestroy sets it to null, after which results are dropped.
     */
    public static UserModel.OnSignResultListener signResultListener;

    private static final String EXTRA_ORDER_INFO = "EXTRA_ORDER_INFO";

    private Disposable pollDisposable;
    private String orderInfo;

    /**
     * Set once the viewer is launched; it decides whether a resume opens the viewer or checks the
     * result.
     */
    private boolean browserLaunched = false;
    /**
     * Holds the latest status seen by the poll and is read when polling completes.
     */
    private boolean paid = false;

    /**
     * With SINGLE_TOP, a second start does not stack another copy when this screen is already on
     * top, but the listener is still replaced.
     */
    public static void start(@NonNull Context context, @NonNull String orderInfo, UserModel.OnSignResultListener signResultListener) {
        AlipaySignActivity.signResultListener = signResultListener;
        Intent intent = new Intent(context, AlipaySignActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_ORDER_INFO, orderInfo);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_alipay_sign;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fullScreen(true)
                .transparentNavigationBar()
                .transparentBar()
                .removeSupportAllView()
                .init();

        orderInfo = getIntent().getStringExtra(EXTRA_ORDER_INFO);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }

        signResultListener = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the Alipay page: check the subscription status
        if (browserLaunched) {
            pollPaymentResult();
        } else {
            openAlipay();
        }
    }

    private void notifyFailure (String err) {
        // Once finish has begun, later calls return here, so the listener hears at most one
        // outcome.
        if (isFinishing()) {
            return;
        }

        UserModel.OnSignResultListener listener = AlipaySignActivity.signResultListener;
        if (listener != null) {
            listener.onFailure(err);
        }

        finish();
    }

    private void notifySuccess () {
        if (isFinishing()) {
            return;
        }

        UserModel.OnSignResultListener listener = AlipaySignActivity.signResultListener;
        if (listener != null) {
            listener.onSuccess();
        }

        finish();
    }

    private void openAlipay () {
        if (browserLaunched) {
            return;
        }

        browserLaunched = true;

        // The order info is parsed as a URI and handed to whichever app handles ACTION_VIEW for
        // it. Request code 1000 is only logged when a result comes back.
        Uri uri = Uri.parse(orderInfo);
        startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                LogUtils.log(TAG, "result=" + resultCode);
                break;
        }
    }

    private void pollPaymentResult () {
        showDialog(getString(R.string.pay_premium_dialog_checking_result));
        // intervalRange(0, 5, 1, 3, SECONDS) emits five ticks, the first after 1 s and then one
        // every 3 s, so queries run at about 1, 4, 7, 10 and 13 s. takeUntil passes the first true
        // value through and then completes early; otherwise the stream completes after the fifth
        // response.
        pollDisposable = Observable.intervalRange(0, 5, 1, 3, TimeUnit.SECONDS)
                .flatMap((Function<Long, ObservableSource<Boolean>>)
                        tick -> queryPremiumStatus())
                .takeUntil((Predicate<Boolean>) subResult -> subResult)
                .subscribe(
                        (Consumer<Boolean>) subResult -> paid = subResult,
                        (Consumer<Throwable>) throwable -> {
                            if (throwable instanceof ApiException) {
                                notifyFailure(throwable.getMessage());
                            } else {
                                notifyFailure(getString(R.string.toast_premium_subscribe_fail));
                            }
                        },
                        (Action) () -> {
                            // paid holds the last value received, so this reports success only
                            // when the stream ended on a true response.
                            if (paid) {
                                notifySuccess();
                            } else {
                                notifyFailure(getString(R.string.toast_premium_subscribe_fail));
                            }
                        }
                );
    }

    /**
     * A failed query turns into false instead of an error, so it counts as not yet subscribed and
     * polling moves on to the next tick.
     */
    private Observable<Boolean> queryPremiumStatus () {
        return UserModel
                .getInstance()
                .queryUser()
                .map((Function<UserQueryResult, Boolean>) UserQueryResult::isInSubscribePeriod)
                .onErrorReturnItem(false);
    }
}
