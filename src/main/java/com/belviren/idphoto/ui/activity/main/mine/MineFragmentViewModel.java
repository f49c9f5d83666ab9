/*
 * Holds the account page's bindable state and click handlers. Three observable fields drive the
 * layout: loggedIn, mobilePhone and premiumActive. refreshUserState() sets them from AccountModel
 * at once. When the user is logged in, it then replaces the premium flag with the result of a user
 * query bound to the page lifecycle. Most menu actions open another activity, while feedback and
 * premium send the user to login while loggedIn is false.
 */
package com.belviren.idphoto.ui.activity.main.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.api.bean.UserAccount;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.account.premium.PremiumActivity;
import com.belviren.idphoto.ui.activity.system.feddback.FeedbackActivity;
import com.belviren.idphoto.ui.activity.system.settings.SettingsActivity;
import com.belviren.idphoto.ui.activity.system.share.ShareActivity;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.ui.activity.webview.WebViewActivity;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class MineFragmentViewModel extends BaseViewModel {

    /**
     * Written only by refreshUserState(); the click handlers read it to choose between the target
     * screen and login.
     */
    public final ObservableBoolean loggedIn = new ObservableBoolean(false);
    /**
     * Holds the account's phone when logged in, otherwise a localized login prompt, so one text
     * view serves both states.
     */
    public final ObservableField<String> mobilePhone = new ObservableField<>("");
    public final ObservableBoolean premiumActive = new ObservableBoolean(false);

    public MineFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData() {
        // Shows the cached premium status right away, so the badge does not wait for the network,
        // then starts the full refresh that may overwrite it.
        updatePremiumStatus(UserModel.getInstance().getUserQueryResult().premiumStatus);
        refreshUserState();
    }

    public void openFaq() {
        WebViewActivity.start(context, "http://faq.example/?theme=default#/faqs-app-list?platform=android", "");
    }

    public void onFeedbackClick() {
        if (loggedIn.get()) {
            FeedbackActivity.start(context);
        } else {
            LoginActivity.start(context);
        }
    }

    public void onLoginClick() {
        // Tapping the login area does nothing once logged in.
        if (loggedIn.get()) {
            return;
        }
        LoginActivity.start(context);
    }

    public void onPremiumClick() {
        if (loggedIn.get()) {
            PremiumActivity.launch(context);
        } else {
            // Unlike the other login redirects, this starts login for a result with request code
            // 1003 and casts context to Activity, so context must be an Activity here.
            LoginActivity.startForLogin((Activity) context, 1003);
        }
    }

    public void openRenewalPolicy() {
        PrivacyPolicyWebViewActivity.start(getContext(),
                "https://policy.example/privacy-policy-terms-of-use/auto-subscribe.html?brand=1&company=1",
                getContext().getString(R.string.mine_menu_title_renewal_policy));
    }

    public void openSettings() {
        SettingsActivity.start(context);
    }

    public void openShare() {
        // Also casts context, so it needs an Activity context.
        ShareActivity.start((Activity) context);
    }

    @SuppressLint("CheckResult")
    public void refreshUserState() {
        AccountModel accountModel = AccountModel.getInstance();

        boolean loggedIn = accountModel.isLoggedIn();
        this.loggedIn.set(loggedIn);
        if (loggedIn) {
            UserAccount userAccount = accountModel.getUserAccount();
            mobilePhone.set(userAccount.mobilePhone);

            // The phone comes from local account data at once, but the premium flag changes only
            // when onNext arrives; the subscription is tied to the view model's lifecycle
            // provider.
            UserModel.getInstance().queryUser()
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new ImpDisposableObserver<UserQueryResult>(this) {
                        @Override
                        public void onNext(@NonNull UserQueryResult userQueryResult) {
                            updatePremiumStatus(userQueryResult.premiumStatus);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On failure only the message is shown; premiumActive keeps its
                            // previous value, for example the cached status set by loadData().
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    });
        } else {
            // Logged out: the phone slot shows a login prompt and premium is forced off.
            mobilePhone.set(context.getString(R.string.mine_premium_card_login));
            updatePremiumStatus(null);
        }
    }

    private void updatePremiumStatus(PremiumStatus premiumStatus) {
        // A null status counts as not premium; otherwise the flag is active exactly when the
        // status is not expired.
        premiumActive.set(premiumStatus != null && !premiumStatus.isExpired());
    }
}
