/*
 * Shows the original photo path held by Model in full screen. With TYPE 1 the confirm container is
 * shown and the screen waits for the user; any other TYPE hides it and starts the view model's
 * photo check at once. The TYPE value comes from the intent extra set by the two start helpers.
 * The displayed path is kept across recreation through the saved instance state, and page visits
 * and the check page are reported to StatService.
 */
package com.belviren.idphoto.ui.activity.photoShow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.databinding.ActivityPhotoShowBinding;
import com.tencent.stat.StatService;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PhotoShowActivity extends BaseActivity<ActivityPhotoShowBinding, PhotoShowViewModel> {
    private static final String TAG = "PhotoShowActivity";
    private String photoPath;

    /**
     * Any type other than 1 makes initData hide the confirm container and call checkPhoto
     * immediately.
     */
    public static void startWithType2(Context context) {
        Intent intent = new Intent(context, PhotoShowActivity.class);
        intent.putExtra("TYPE", 2);
        context.startActivity(intent);
    }

    public static void startWithType1(Context context) {
        Intent intent = new Intent(context, PhotoShowActivity.class);
        intent.putExtra("TYPE", 1);
        context.startActivity(intent);
    }

    /**
     * Removes the title bar and sets full-screen flags; requestWindowFeature only takes effect
     * before the content view is set, so this must run before layout inflation.
     */
    @Override
    public void g() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
    }

    @Override
    public void initParam() {
        super.initParam();
        // Defaults to 1 when the extra is absent, the same default initData uses.
        viewModel.type = getIntent().getIntExtra("TYPE", 1);
    }

    @Override
    public void initData() {
        super.initData();
        reportCheckPage();
        // Glide shows whatever path Model holds at this moment; onRestoreInstanceState may later
        // replace it with the saved one.
        photoPath = Model.getInstance().getOriginalBitmapPath();
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.b)
                .a(true);
        Glide.with(this).load(photoPath).apply(requestOptions).into(binding.photoShowImage);
        // Reads the extra again rather than viewModel.type; INVISIBLE keeps the container's layout
        // space while hiding it.
        if (getIntent().getIntExtra("TYPE", 1) == 1) {
            binding.confirmContainer.setVisibility(View.VISIBLE);
        } else {
            binding.confirmContainer.setVisibility(View.INVISIBLE);
            viewModel.checkPhoto();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing begun in onResume under the same TAG, so each visible period is
        // reported as one begin/end pair.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to an empty string, so a bundle without the key leaves the path and image
        // from initData unchanged.
        String savedOrigPath = savedInstanceState.getString("cacheOrigPath", "");
        if (!TextUtils.isEmpty(savedOrigPath)) {
            photoPath = savedOrigPath;
            Glide.with(this).load(photoPath).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.b)
                    .a(true)).into(binding.photoShowImage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null or empty path is not saved, matching the isEmpty check on restore.
        if (!TextUtils.isEmpty(photoPath)) {
            outState.putString("cacheOrigPath", photoPath);
        }
    }

    private void reportCheckPage() {
        // Sends the check-page event with no key/value properties.
        StatService.trackCustomKVEvent(
                this,
                getString(R.string.check_page),
                null
        );
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_photo_show;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

}
