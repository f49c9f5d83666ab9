/*
 * Empty view model for the photo preview screen; it only passes the Application to BaseViewModel.
 */
package com.belviren.idphoto.ui.activity.orders.preview;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class OrderPhotoPreviewViewModel extends BaseViewModel {
    public OrderPhotoPreviewViewModel(@NonNull Application application) {
        super(application);
    }
}
