/*
 * Shows an order's photos in a list: each row holds a standard image, either alone or beside an HD
 * image, plus an optional typeset image. initData reads the order id and image list from the
 * intent extras written by start and passes them to the view model. initView installs the adapter
 * and waits for the first layout of imagesLayer to compute target widths, and only then gives the
 * adapter the view model's items. The width fields are written once in that callback and read
 * later by the Glide targets when bitmaps arrive. Each target resizes its ImageView to the
 * bitmap's aspect ratio before showing it.
 */
package com.belviren.idphoto.ui.activity.orders.download;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.databinding.ActivityPhotoDownloadBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 图片下载界面
 */
public class PhotoDownloadActivity extends BaseActivity<ActivityPhotoDownloadBinding, PhotoDownloadViewModel> {

    /**
     * One adapter for the activity's lifetime; it stays empty until the layout callback in
     * initView hands it the items.
     */
    private final ImageItemAdapter imageAdapter = new ImageItemAdapter();
    /**
     * Width for the standard image when it is shown alone; zero until the first layout pass has
     * run.
     */
    private int singleImageWidth;
    /**
     * Width shared by the standard and HD images when they sit side by side.
     */
    private int processedImageWidth;
    /** 排版照图片的宽度（已减去左右Margin） */
    private int typesetImageWidth;
    /** 排版照图片高度的最大值 */
    private int typesetMaxHeight;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_photo_download;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        // 页面样式初始化
        ViewUtils.setupWindow(this);
        binding.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
        binding.imagesList.setLayoutManager(new LinearLayoutManager(this));
        binding.imagesList.setAdapter(imageAdapter);

        // 页面布局初始化完成后
        binding.imagesLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View imagesLayer = binding.imagesLayer;
                // Removing the listener first makes the width computation and setItems run once;
                // left attached, every later layout pass would reset the items and rebind all
                // rows.
                imagesLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Resources res = getResources();
                int surplusWidth = imagesLayer.getMeasuredWidth() - imagesLayer.getPaddingStart() - imagesLayer.getPaddingEnd();
                // Example: a measured width of 1080 with paddings of 32 gives surplusWidth 1016,
                // and a single margin of 16 gives 1016 - 32 = 984. With a between-margin of 24 and
                // side margins of 16, the paired width below is (1016 - 24 - 32) / 2 = 480, where
                // integer division drops any odd pixel.
                singleImageWidth = surplusWidth - res.getDimensionPixelSize(R.dimen.photo_download_processed_image_single_margin) * 2;
                // 图片宽度的计算: (剩余宽度 - 标准尺寸和高清图之间的margin值 - 标准尺寸和高清图左右两边的margin值) / 2
                processedImageWidth = (surplusWidth
                        - res.getDimensionPixelSize(R.dimen.photo_download_processed_and_hd_size_image_between_margin)
                        - res.getDimensionPixelSize(R.dimen.photo_download_processed_and_hd_size_image_margin) * 2) / 2;
                // 排版照图片宽度的计算: 剩余宽度 - 左右两边的margin值
                typesetImageWidth = surplusWidth - res.getDimensionPixelSize(R.dimen.photo_download_typeset_image_margin) * 2;
                // 排版照图片的最大高度
                typesetMaxHeight = res.getDimensionPixelOffset(R.dimen.photo_download_typeset_image_max_height);

                // Items reach the adapter only after every width field is set, so rows are bound
                // only once the targets will read computed widths. setItems copies with addAll, so
                // the view model's list must be non-null here.
                imageAdapter.setItems(viewModel.getImageItems());
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent.
        long orderId = intent.getLongExtra("EXTRA_ORDER_ID", 0);
        // start stores an ArrayList under this key, which is what lets it come back through
        // getSerializableExtra; the cast is unchecked.
        List<OrderItem.ImageUrlSet> imageItems = (List<OrderItem.ImageUrlSet>) intent.getSerializableExtra("EXTRA_IMAGE_ITEM");
        viewModel.setOrderData(orderId, imageItems);
    }

    /**
     * 照片在线下载
     * @param orderId
     * @param imageItems
     */
    public static void start(@NonNull Context ctx, long orderId, @NonNull List<OrderItem.ImageUrlSet> imageItems) {
        Intent intent = new Intent(ctx, PhotoDownloadActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        // The list is copied into an ArrayList because putExtra needs a Serializable and the List
        // interface is not one; the elements must be serializable too for the extra to be written.
        intent.putExtra("EXTRA_IMAGE_ITEM", new ArrayList<>(imageItems));
        ctx.startActivity(intent);
    }

    /**
     * Keeps its own copy of the list, so later changes to the caller's list do not reach the rows
     * until setItems runs again.
     */
    private class ImageItemAdapter extends RecyclerView.Adapter<ImageItemViewHolder> {
        private final List<OrderItem.ImageUrlSet> items = new ArrayList<>();

        /**
         * Replaces the whole contents and refreshes every row; there is no per-item diffing.
         */
        public void setItems(@NonNull List<OrderItem.ImageUrlSet> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ImageItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself, while passing
            // parent still gives the root proper layout params.
            View view = LayoutInflater.from(PhotoDownloadActivity.this).inflate(R.layout.layout_photo_download_item, parent, false);
            return new ImageItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageItemViewHolder holder, int position) {
            holder.bind(items.get(position));
        }
    }

    /**
     * One row holding up to four image slots. Each slot's Glide target is kept in a field so that
     * a recycled holder can cancel the loads started for its previous item.
     */
    private class ImageItemViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final ImageView processedImageSingle;
        private final LinearLayout layoutProcessedAndHdSize;
        private final ImageView processedImage;
        private final ImageView hdSizeImage;
        private final ImageView typesetImage;
        private CustomTarget<Bitmap> processedSingleTarget, processedTarget, hdSizeTarget, typesetTarget;

        private ImageItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.context = PhotoDownloadActivity.this;

            this.processedImageSingle = itemView.findViewById(R.id.processed_image_single);
            this.layoutProcessedAndHdSize = itemView.findViewById(R.id.layout_processed_and_hd_size);
            this.processedImage = itemView.findViewById(R.id.processed_image);
            this.hdSizeImage = itemView.findViewById(R.id.hd_size_image);
            this.typesetImage = itemView.findViewById(R.id.typeset_image);
        }

        public void bind(@NonNull OrderItem.ImageUrlSet imageItem) {
            // A recycled holder may still have requests in flight for the item it showed before.
            // Clearing them here stops a late bitmap from resizing or filling this row's views
            // with the wrong photo, and each target's onLoadCleared resets its view.
            Glide.with(this.context).clear(processedSingleTarget);
            Glide.with(this.context).clear(processedTarget);
            Glide.with(this.context).clear(hdSizeTarget);
            Glide.with(this.context).clear(typesetTarget);
            // Chooses the layout: two images side by side when an HD image exists, otherwise the
            // standard image alone at the wider single width.
            boolean withHDSize = imageItem.withHDSize();
            if (withHDSize) {
                this.layoutProcessedAndHdSize.setVisibility(View.VISIBLE);
                this.processedImageSingle.setVisibility(View.GONE);
                loadProcessedAndHdImages(imageItem.processed, imageItem.hdSize);
            } else {
                this.layoutProcessedAndHdSize.setVisibility(View.GONE);
                this.processedImageSingle.setVisibility(View.VISIBLE);
                loadProcessedSingleImage(imageItem.processed);
            }

            // The typeset target was already cleared above, so a hidden typeset view keeps no
            // pending load from the previous item.
            if (imageItem.withTypeset()) {
                this.typesetImage.setVisibility(View.VISIBLE);
                loadTypesetImage(imageItem.typeset);
            } else {
                this.typesetImage.setVisibility(View.GONE);
            }
        }

        /**
         * 加载【标准尺寸】和【高清尺寸】图片
         * @param processedUrl 标准尺寸图的url
         * @param hdSizeUrl 高清尺寸图的url
         */
        private void loadProcessedAndHdImages(@NonNull String processedUrl, @NonNull String hdSizeUrl) {
            RequestBuilder<Bitmap> builder = Glide.with(this.context).asBitmap();

            builder.load(processedUrl);
            // into returns the target it was given, which is stored for clearing on the next bind.
            processedTarget = builder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) processedImage.getLayoutParams();
                    layoutParams.width = processedImageWidth;
                    // Height keeps the bitmap's aspect ratio at the fixed width, using float
                    // division and rounding by +0.5. Example: width 480 with a 600x800 bitmap
                    // gives 480 / 600 * 800 = 640.
                    layoutParams.height = (int)((float)layoutParams.width / resource.getWidth() * resource.getHeight() + 0.5f);
                    // Weight 0 makes the LinearLayout use the exact pixel width instead of sharing
                    // space by weight.
                    layoutParams.weight = 0;
                    processedImage.setLayoutParams(layoutParams);
                    processedImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // After a clear, Glide may reuse the bitmap, so the view must stop showing it.
                    processedImage.setImageDrawable(placeholder);
                }
            });

            RequestBuilder<Bitmap> builder2 = Glide.with(this.context).asBitmap();
            builder2.load(hdSizeUrl);
            hdSizeTarget = builder2.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hdSizeImage.getLayoutParams();
                    // Both halves get the same width, so their heights differ only when the two
                    // bitmaps have different aspect ratios.
                    layoutParams.width = processedImageWidth;
                    layoutParams.height = (int)((float)layoutParams.width / resource.getWidth() * resource.getHeight() + 0.5f);
                    layoutParams.weight = 0;
                    hdSizeImage.setLayoutParams(layoutParams);
                    hdSizeImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    hdSizeImage.setImageDrawable(placeholder);
                }
            });
        }

        /**
         * 加载【标准尺寸】图
         * @param processedUrl 标准尺寸图的url
         */
        private void loadProcessedSingleImage(@NonNull String processedUrl) {
            RequestBuilder<Bitmap> builder = Glide.with(this.context).asBitmap();
            builder.load(processedUrl);
            processedSingleTarget = builder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) processedImageSingle.getLayoutParams();
                    // Uses the wider single width, so the lone standard image spans the row minus
                    // its two margins.
                    layoutParams.width = singleImageWidth;
                    layoutParams.height = (int)((float)layoutParams.width / resource.getWidth() * resource.getHeight() + 0.5f);
                    layoutParams.weight = 0;
                    processedImageSingle.setLayoutParams(layoutParams);
                    processedImageSingle.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    processedImageSingle.setImageDrawable(placeholder);
                }
            });
        }

        /**
         * 加载【排版照】图片
         * 排版照按最大宽度和最大高度等比缩放后显示
         *
         * @param typesetUrl 排版照的url
         */
        private void loadTypesetImage(@NonNull String typesetUrl) {
            RequestBuilder<Bitmap> builder = Glide.with(this.context).asBitmap();

            builder.load(typesetUrl);
            typesetTarget = builder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The image is scaled so that it fits within typesetImageWidth by
                    // typesetMaxHeight, and a small image is enlarged rather than shown at its own
                    // size.
                    int maxWidth = typesetImageWidth;
                    int maxHeight = typesetMaxHeight;
                    int realWidth = resource.getWidth();
                    int realHeight = resource.getHeight();
                    // 图片实际尺寸与限制尺寸的比值
                    double widthRatio = (double)realWidth / maxWidth;
                    // A ratio below 1 means that side is smaller than its limit.
                    double heightRatio = (double)realHeight / maxHeight;
                    int width, height;
                    // 实际尺寸比设定尺寸小
                    if (widthRatio < 1 && heightRatio < 1) {
                        // 按照相对大的一边进行缩放，使得小一边不超过最大边长
                        if (widthRatio < heightRatio) {
                            // Both ratios are below 1 and height is relatively larger, so height
                            // is enlarged to min(maxWidth, maxHeight). Example: limits 984x600 and
                            // image 300x500 give ratios .30 and .83, so height = 600 and width =
                            // 600 * 300 / 500 = 360.
                            height = Math.min(maxWidth, maxHeight);
                            width = (int)(height * (double)realWidth / realHeight);
                        } else {
                            // Width is relatively larger or equal, so width takes the smaller
                            // limit. Example: with limits 984x600, a 300x200 image gives width 600
                            // and height 400.
                            width = Math.min(maxWidth, maxHeight);
                            height = (int)(width * (double)realHeight / realWidth);
                        }
                    } else {
                        // 按照宽高中比例较大的一项进行等比例缩放
                        double ratio = Math.max(widthRatio, heightRatio);
                        // At least one side reaches or passes its limit, so dividing by the larger
                        // ratio fits both sides. Example: limits 984x600 and image 1968x1000 give
                        // ratios 2.0 and 1.67, so the image becomes 984x500; the int casts
                        // truncate.
                        width = (int)(realWidth / ratio);
                        height = (int)(realHeight / ratio);
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) typesetImage.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    typesetImage.setLayoutParams(layoutParams);
                    typesetImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    typesetImage.setImageDrawable(placeholder);
                }
            });
        }

    }

}
