/*
 * Opens the sign URL from the intent extra in whatever app handles ACTION_VIEW; once that activity
 * returns, it polls the backend subscription status and reports the outcome to a static listener
 * before finishing. Callers must use startActivity, which stores the listener before launching,
 * and onDestroy clears the listener and disposes any running poll. The result code is ignored: an
 * active, unexpired subscription ends the poll with success, while an error or a run of negative
 * answers ends it with failure. Both notify methods return early once the activity is finishing,
 * so each instance reports at most one outcome.
 */
package com.belviren.idphoto.ui.activity.alipay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.PremiumModel;
import com.belviren.idphoto.bean.bean.PremiumStatus;
import com.belviren.idphoto.databinding.ActivityAlipaySignBinding;
import com.belviren.idphoto.http.base.RetException;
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

/**
 * 支付宝签约页面
 */
public class AlipaySignActivity extends BaseActivity<ActivityAlipaySignBinding, AlipaySignViewModel> {
    public static final String TAG = "AlipaySignActivity";
    /**
     * Holds a URL string despite its name: it is parsed as a Uri and opened with ACTION_VIEW.
     */
    private String orderInfo;
    /**
     * true if we have opened alipay page.
     */
    private boolean isBrowserOpened = false;
    /**
     * true once the subscription has been confirmed.
     */
    private boolean isSubscribed = false;

    /**
     * Holds the running status poll so onDestroy can dispose it; it stays null until
     * pollSignResult runs.
     */
    private Disposable pollingDisposable;

    /**
     * set the result listener before start this activity.
     */
    public static PremiumModel.OnAlipaySignResultListener resultListener;

    /**
     * The listener is static, so a second call replaces the first caller's listener; SINGLE_TOP
     * reuses an instance already on top instead of stacking another.
     */
    public static void startActivity(@NonNull Context context, @NonNull String orderInfo,
                                     PremiumModel.OnAlipaySignResultListener listener) {
        AlipaySignActivity.resultListener = listener;
        Intent intent = new Intent(context, AlipaySignActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EXTRA_ORDER_INFO", orderInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result is, we always check the contract status from our backend.
        if (requestCode == 1000) {
            // Only request code 1000, the one openAlipayPage uses, starts polling; other results
            // go to the superclass alone.
            LogUtils.log(TAG, "result=" + resultCode);
            pollSignResult();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.e(this)
                .r()
                .b(true)
                .v()
                .u()
                .t().k();
        // The extra is read only here, so the page opened always comes from the intent that
        // created this instance.
        orderInfo = getIntent().getStringExtra("EXTRA_ORDER_INFO");
        openAlipayPage();
    }

    @Override
    protected void onDestroy() {
        f();
        // Disposing stops further status queries so no notify call runs after destroy, and
        // clearing the static listener releases the caller's callback.
        if (pollingDisposable != null) {
            pollingDisposable.dispose();
            pollingDisposable = null;
        }
        resultListener = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_alipay_sign;
    }

    @Override
    public int j() {
        return 2;
    }

    private void pollSignResult() {
        b(getString(R.string.pay_premium_dialog_checking_result));// show a loading modal.
        // Each status answer passes through the Predicate below, and a true answer ends the poll
        // early, so isSubscribed ends up true only if some query reported an active subscription.
        pollingDisposable = Observable
                .a(0L,
                        5L,/*5 times*/ 1L, 3L/*query result every 3 seconds*/, TimeUnit.SECONDS)
                .b(new Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Long aLong) throws Exception {
                        return querySubscription();
                    }
                })
                .b(new Predicate<Boolean>() {
                    @Override
                    public boolean a(Boolean subscribed) throws Exception {
                        // Complete the polling chain by this event.
                        return subscribed;
                    }
                })
                .a(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean subscribed) throws Exception {
                        isSubscribed = subscribed;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // We only get here on error
                        if (throwable instanceof RetException) {
                            // A RetException passes its own message on; any other error falls back
                            // to the generic sign-failure text.
                            notifyFailure(((RetException) throwable).getMessage());
                        } else {
                            notifyFailure(getString(R.string.pay_premium_dialog_message_sign_fail));
                        }
                    }
                }, new Action() {
                    @Override
                    public void a() throws Exception {
                        // Called when the polling chain completes.
                        if (isSubscribed) {
                            notifySuccess();
                        } else {
                            notifyFailure(getString(R.string.pay_premium_dialog_message_sign_fail));
                        }
                    }
                });
    }

    private Observable<Boolean> querySubscription() {
        return PremiumModel
                .getInstance()
                .fetchStatus()
                .c(new Function<PremiumStatus, Boolean>() {
                    @Override
                    public Boolean apply(PremiumStatus premiumStatus) throws Exception {
                        // Counts as signed only when the subscription exists and has not expired;
                        // subscribed but expired yields false, and polling continues.
                        return premiumStatus.isSubscribed() && !premiumStatus.isExpired();
                    }
                })
                .b(false);
    }


    private void notifyFailure(String message) {
        // finish() makes isFinishing true, so a later notify call on the same instance returns
        // here without calling the listener again.
        if (isFinishing()) {
            return;
        }
        if (resultListener != null) {
            resultListener.onFailure(message);
        }
        finish();
    }

    private void notifySuccess() {
        if (isFinishing()) {
            return;
        }
        if (resultListener != null) {
            resultListener.onSuccess();
        }
        finish();
    }

    private void openAlipayPage() {
        // Prevents the sign page from being launched twice by the same instance.
        if (isBrowserOpened) {
            return;
        }
        isBrowserOpened = true;
        Uri uri = Uri.parse(orderInfo);
        // Open the sign url.
        startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 1000);
    }
}
