/*
 * Gives the sign screen its view model type and only passes the application to the base class.
 */
package com.belviren.idphoto.ui.activity.alipay;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class AlipaySignViewModel extends BaseViewModel {
    public AlipaySignViewModel(@NonNull Application application) {
        super(application);
    }
}
