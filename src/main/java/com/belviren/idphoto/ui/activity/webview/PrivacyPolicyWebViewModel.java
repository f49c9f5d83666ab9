/*
 * Empty view model that only fills the base activity's type parameter; the page keeps no state
 * here.
 */
package com.belviren.idphoto.ui.activity.webview;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class PrivacyPolicyWebViewModel extends BaseViewModel {
    public PrivacyPolicyWebViewModel(@NonNull Application application) {
        super(application);
    }
}
