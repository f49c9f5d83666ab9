/*
 * Shows an order's processed photo as a small thumbnail and its laid-out sheet as a larger
 * preview, loading both from file paths passed in the launching Intent. init reads the paths and
 * the screenshot flag and secures the window. initView starts two asynchronous Glide loads whose
 * callbacks size each image view and make it visible once its bitmap is ready. start builds the
 * Intent with the extra keys that init reads.
 */
package com.belviren.idphoto.ui.activity.orders.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityOrderPhotoPreviewBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ImageUtils;

public class OrderPhotoPreviewActivity extends BaseActivity<ActivityOrderPhotoPreviewBinding, OrderPhotoPreviewViewModel> {

    private static final String TAG = OrderPhotoPreviewActivity.class.getSimpleName();

    private String processPhotoPath; //处理后的照片，用于小图显示
    private String layoutPhotoPath; //排版后的照片，用于大图显示

    @Override
    public void init() {
        LogUtils.log(TAG, "-----------------1");
        Window window = getWindow();
        processPhotoPath = getIntent().getStringExtra("EXTRA_PROCESS_PHOTO");
        layoutPhotoPath = getIntent().getStringExtra("EXTRA_LAYOUT_PHOTO");
        // Defaults to false, so screenshots are blocked unless the caller explicitly allows them.
        boolean isScreenShoot = getIntent().getBooleanExtra("EXTRA_SCREEN_SHOOT", false);
        //禁用截屏
        if (!isScreenShoot) {
            // FLAG_SECURE blocks screenshots and screen recording and blanks the window in the
            // recent-apps preview.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_order_photo_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        ((ActivityOrderPhotoPreviewBinding) binding).titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));

        // Glide delivers the drawable later on the main thread; if the load fails, onResourceReady
        // is not called and the thumbnail is never made visible here.
        Glide.with(this)
                .load(processPhotoPath)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
                        int width = (int) ScreenUtil.dpToPx(125.0F);
                        // Width is fixed at 125 dp and height keeps the bitmap's aspect ratio,
                        // rounded by adding 0.5 before truncation; e.g. at density 2 width is 250
                        // px, and a 300x400 bitmap gives 250 / 300 * 400 = 333.3, so 333 px.
                        int height = (int) (((1.0f * width / bitmap.getWidth()) * bitmap.getHeight()) + 0.5f);
                        LogUtils.log(TAG, "height:" + height);
                        ViewGroup.LayoutParams params = ((ActivityOrderPhotoPreviewBinding) binding).thumbnailImage.getLayoutParams();
                        params.width = width;
                        params.height = height;
                        ((ActivityOrderPhotoPreviewBinding) binding).thumbnailImage.setLayoutParams(params);
                        ((ActivityOrderPhotoPreviewBinding) binding).thumbnailImage.setImageBitmap(bitmap);
                        ((ActivityOrderPhotoPreviewBinding) binding).thumbnailImage.setVisibility(View.VISIBLE);
                    }
                });

        Glide.with(this)
                .load(layoutPhotoPath)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
                        // The cast requires previewImage's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ActivityOrderPhotoPreviewBinding) binding).previewImage.getLayoutParams();
                        // The orientation decides which side is fixed at 210 dp: a portrait
                        // 1200x1800 bitmap at density 3 gets width 630 px and height 630 / 1200 *
                        // 1800 = 945 px, while square or landscape bitmaps fix the height instead.
                        if (bitmap.getHeight() > bitmap.getWidth()) {
                            params.width = (int) ScreenUtil.dpToPx(210.0F);
                            params.height = (int) ((1.0f * params.width / bitmap.getWidth()) * bitmap.getHeight() + 0.5f);
                        } else {
                            params.height = (int) ScreenUtil.dpToPx(210.0F);
                            params.width = (int) ((1.0f * params.height / bitmap.getHeight()) * bitmap.getWidth() + 0.5f);
                        }
                        ((ActivityOrderPhotoPreviewBinding) binding).previewImage.setImageBitmap(bitmap);
                        ((ActivityOrderPhotoPreviewBinding) binding).previewImage.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so Umeng records the time this page is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Passing true for isScreenShoot leaves screenshots allowed; false makes init apply
     * FLAG_SECURE.
     */
    public static void start(Context context, String processPhoto, String layoutPhoto, boolean isScreenShoot) {
        Intent starter = new Intent(context, OrderPhotoPreviewActivity.class);
        starter.putExtra("EXTRA_PROCESS_PHOTO", processPhoto);
        starter.putExtra("EXTRA_LAYOUT_PHOTO", layoutPhoto);
        starter.putExtra("EXTRA_SCREEN_SHOOT", isScreenShoot);
        context.startActivity(starter);
    }
}
