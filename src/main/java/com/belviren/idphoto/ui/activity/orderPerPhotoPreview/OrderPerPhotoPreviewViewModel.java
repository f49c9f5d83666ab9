/*
 * Adds nothing to BaseViewModel; it only passes the Application on to the base class.
 */
package com.belviren.idphoto.ui.activity.orderPerPhotoPreview;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class OrderPerPhotoPreviewViewModel extends BaseViewModel {

    public OrderPerPhotoPreviewViewModel(@NonNull Application application) {
        super(application);
    }
}
