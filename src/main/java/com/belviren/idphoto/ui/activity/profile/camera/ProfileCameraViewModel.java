/*
 * Backs a screen where the user captures or chooses one profile photo and then hands it to the
 * processing screen. A child option model is created in the constructor, bound to the host
 * activity's lifecycle in onCreate and released in onDestroy. Any change to its selected option
 * clears the photoSelected flag. A captured photo's path is held in photoPath until submitPhoto or
 * startProcessing sends it on, and sending it empties the field again. openAlbum either opens the
 * photo picker under request code 200 or asks for storage access under request code 102.
 */
package com.belviren.idphoto.ui.activity.profile.camera;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.ui.activity.profile.processing.ProfileProcessingActivity;
import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOptionViewModel;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class ProfileCameraViewModel extends BaseViewModel {
    /**
     * Passed unchanged to ProfileProcessingActivity.start, so setProduct must be called before a
     * photo is submitted.
     */
    private ProfileProduct product;
    public final ObservableInt pageIndex = new ObservableInt(1);
    public final ObservableField<String> photoPath = new ObservableField<>("");
    public final ObservableBoolean photoSelected = new ObservableBoolean(false);
    /**
     * Fires on every change of optionViewModel.selectedOption, whatever the new value, and resets
     * photoSelected to false. It is added in onCreate and removed in onDestroy.
     */
    private final Observable.OnPropertyChangedCallback optionChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            setPhotoSelected(false);
        }
    };
    public final ProfileOptionViewModel optionViewModel;

    public ProfileCameraViewModel(@NonNull Application application) {
        super(application);
        // Built here rather than in onCreate because it is a final field. Its context, lifecycle
        // observer and lifecycle owner are only supplied later, in onCreate.
        optionViewModel = new ProfileOptionViewModel(application);
        optionViewModel.setAutoSelectFirst(false);
        optionViewModel.setNotifyOnSelect(true);
    }

    public void setProduct(@NonNull ProfileProduct product) {
        this.product = product;
    }

    public void setPageIndex(int index) {
        pageIndex.set(index);
    }

    public void startProcessing(@NonNull String photoPath) {
        ProfileProcessingActivity.start(context, product, photoPath);
        // Cleared after the launch so the same photo is not submitted a second time when the user
        // comes back to this screen.
        this.photoPath.set("");
    }

    public void submitPhoto() {
        final String photoPath = this.photoPath.get();
        // TextUtils.isEmpty is true for both null and "", so submitting before any photo has been
        // taken does nothing.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        this.startProcessing(photoPath);
    }

    public void openAlbum() {
        int r1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int r2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picker opens only when both storage permissions are granted. If either is missing,
        // an explanation dialog is shown first, and the system request is made only from that
        // dialog's callback.
        if (r1 == PackageManager.PERMISSION_GRANTED && r2 == PackageManager.PERMISSION_GRANTED) {
            final AlbumBuilder builder = EasyPhotos.createAlbum((Activity) context, false, false, GlideEngine.getInstance());
            builder.a(false);
            builder.b(false);
            // 200 is the request code the host activity's onActivityResult has to match to receive
            // the chosen photos.
            builder.start(200);
        } else {
            PermissionUtils.showPermissionDialog(context, R.string.permission_usage_album, () -> {
                PermissionGen
                        .with((Activity) context)
                        .addRequestCode(102)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            });
        }
    }

    public void clearPhoto() {
        photoPath.set("");
    }

    public void onGalleryClick() {
        // The localized screen string is used as the event name and also as the single key and
        // value of the event map.
        String eventName = context.getString(R.string.guide_page_gallery);
        HashMap<String, Object> map = new HashMap<>();
        map.put(eventName, eventName);
        MobclickAgent.onEventObject(context, eventName, map);

        openAlbum();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        optionViewModel.setContext(context);
        // The observer is added only when the context is a BaseActivity, so with any other context
        // the option model gets no lifecycle events.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLifecycle().addObserver(optionViewModel);
        }
        optionViewModel.injectLifecycleOwner(getLifecycleProvider());
        optionViewModel.selectedOption.addOnPropertyChangedCallback(optionChangeCallback);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in reverse order of onCreate and happens before super.onDestroy, while
        // context is still available.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLifecycle().removeObserver(optionViewModel);
        }
        if (optionViewModel != null) {
            optionViewModel.selectedOption.removeOnPropertyChangedCallback(optionChangeCallback);
            optionViewModel.clear();
        }
        super.onDestroy();
    }

    public void setPhotoSelected(boolean selected) {
        photoSelected.set(selected);
    }

    public void onPhotoTaken(String photoPath) {
        LogUtils.log("took profile photo : " + photoPath);
        // Only the path is stored. photoSelected is not changed here.
        this.photoPath.set(photoPath);
    }
}
