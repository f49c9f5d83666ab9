/*
 * Shows two local pictures whose file paths arrive as intent extras. One is a processed photo
 * drawn 125dp wide with its height following the aspect ratio. The other is a layout photo whose
 * shorter side is drawn at 210dp. startActivity packs the paths and a screenshot flag into the
 * extras. g reads them into fields and, unless screenshots are allowed, marks the window secure. k
 * then reads those fields to start both Glide loads, so g's values must be in place before k runs.
 * Page-view tracking starts in onResume and ends in onPause.
 */
package com.belviren.idphoto.ui.activity.orderPerPhotoPreview;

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
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityOrderPerPhotoPreviewBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.tencent.stat.StatService;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ImageUtils;

public class OrderPerPhotoPreviewActivity
        extends BaseActivity<ActivityOrderPerPhotoPreviewBinding, OrderPerPhotoPreviewViewModel> {

    private static final String TAG = OrderPerPhotoPreviewActivity.class.getSimpleName();
    private String processPhotoPath;
    private String layoutPhotoPath;

    /**
     * The extra keys here must match the ones g reads back.
     */
    public static void startActivity(Context context, String processPhotoPath, String layoutPhotoPath, boolean screenShot) {
        Intent intent = new Intent(context, OrderPerPhotoPreviewActivity.class);
        intent.putExtra("EXTRA_PROCESS_PHOTO", processPhotoPath);
        intent.putExtra("EXTRA_LAYOUT_PHOTO", layoutPhotoPath);
        intent.putExtra("EXTRA_SCREEN_SHOOT", screenShot);
        context.startActivity(intent);
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_order_per_photo_preview;
    }

    @Override
    public int j() {
        return 2;
    }

    @Override
    public void g() {
        LogUtils.log(TAG, "-----------------1");
        Window window = getWindow();
        processPhotoPath = getIntent().getStringExtra("EXTRA_PROCESS_PHOTO");
        layoutPhotoPath = getIntent().getStringExtra("EXTRA_LAYOUT_PHOTO");
        // A missing extra defaults to false, so the window is secured unless the caller passes
        // true.
        boolean isScreenShot = getIntent().getBooleanExtra("EXTRA_SCREEN_SHOOT", false);
        if (!isScreenShot) {
            // FLAG_SECURE blocks screenshots and screen recording of this window.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);//禁止截屏
        }
    }

    @Override
    public void k() {

        ViewUtils.setupWindow(this);
        initTitleBar();

        Glide.a(this)
                .a(processPhotoPath)
                .a(new SimpleTarget<Drawable>() {
                    @Override
                    public void a(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap m1Bitmap = ImageUtils.a(resource);
                        // The displayed width is fixed at 125dp and the height is scaled to keep
                        // the aspect ratio. The 1.0f makes the division use floats, and adding 0.5
                        // rounds the result. For example, if 125dp is 375px and the bitmap is
                        // 300x400, the height is 375/300*400 + 0.5 = 500.5, which becomes 500.
                        int height = (int) (ScreenUtil.dpToPx(125f) * 1.0f / m1Bitmap.getWidth() * (m1Bitmap.getHeight()) + 0.5f);
                        LogUtils.log(TAG, "height:" + height);
                        ViewGroup.LayoutParams layoutParams = OrderPerPhotoPreviewActivity.this.b.showImage.getLayoutParams();
                        layoutParams.width = ScreenUtil.dpToPx(125f);
                        layoutParams.height = height;
                        OrderPerPhotoPreviewActivity.this.b.showImage.setLayoutParams(layoutParams);
                        OrderPerPhotoPreviewActivity.this.b.showImage.setImageBitmap(m1Bitmap);
                        // The view is made visible only once its bitmap has loaded.
                        OrderPerPhotoPreviewActivity.this.b.showImage.setVisibility(View.VISIBLE);
                    }
                });

        Glide.a(this)
                .a(layoutPhotoPath)
                .a(new SimpleTarget<Drawable>() {
                    @Override
                    public void a(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap m2Bitmap = ImageUtils.a(resource);
                        // This cast requires composingImage to sit in a RelativeLayout, or it
                        // throws ClassCastException.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) OrderPerPhotoPreviewActivity.this.b.composingImage.getLayoutParams();
                        // A portrait bitmap is fixed at 210dp wide. A landscape or square one is
                        // fixed at 210dp high, with the other side scaled. For example, with 210dp
                        // as 630px and a 600x400 bitmap: height is 630 and width is 630/400*600 +
                        // 0.5 = 945.5, which becomes 945.
                        if (m2Bitmap.getHeight() > m2Bitmap.getWidth()){
                            layoutParams.width = ScreenUtil.dpToPx(210f);
                            layoutParams.height = (int)(ScreenUtil.dpToPx(210f) * 1.0f / m2Bitmap.getWidth() * m2Bitmap.getHeight() + 0.5f);
                        } else {
                            layoutParams.height = ScreenUtil.dpToPx(210f);
                            layoutParams.width = (int)(ScreenUtil.dpToPx(210f) * 1.0f / m2Bitmap.getHeight() * m2Bitmap.getWidth() + 0.5f);
                        }
                        OrderPerPhotoPreviewActivity.this.b.composingImage.setImageBitmap(m2Bitmap);
                        OrderPerPhotoPreviewActivity.this.b.composingImage.setVisibility(View.VISIBLE);
                    }
                });
    }

    protected void initTitleBar() {
        // The title bar's left button closes this activity.
        b.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This ends the page timing that onResume starts under the same TAG.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }
}
