/*
 * An empty view model that only passes the application up to the framework base, so the sign
 * screen can bind it.
 */
package com.belviren.idphoto.ui.activity.pay.alipay;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class AlipaySignViewModel extends BaseViewModel {

    public AlipaySignViewModel(@NonNull Application application) {
        super(application);
    }
}
