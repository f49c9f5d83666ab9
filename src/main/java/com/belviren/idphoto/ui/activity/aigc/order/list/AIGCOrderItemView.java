/*
 * Shows one order row: a name, a status line, and a strip of four pictures whose width is computed
 * once from the screen width. Construction inflates the layout, computes that width and sizes the
 * pictures; setItem stores the order and redraws. Every redraw goes through updateViews, which
 * sizes all four slots before filling them. A finished order fills the slots with its result
 * images in order and hides any unused slot. An unfinished order repeats its template image in all
 * four slots.
 */
package com.belviren.idphoto.ui.activity.aigc.order.list;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCOrderBrief;

import java.util.List;

public class AIGCOrderItemView extends FrameLayout {
    private AIGCOrderBrief item;

    /**
     * Starts at -1 so that setPictureSize leaves the sizes untouched until initView has computed a
     * real width.
     */
    private int pictureWidth = -1;

    public AIGCOrderItemView(@NonNull Context context) {
        this(context, null);
    }

    public AIGCOrderItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        // Inflating into this FrameLayout must happen before any findViewById call here or in
        // updateViews.
        inflate(context, R.layout.item_aigc_orders_item, this);

        LinearLayout picturesLayout = findViewById(R.id.order_pictures);

        // Four pictures share the row width left after margins and paddings
        int screenWidth = ScreenUtils.getScreenWidth();
        final int columns = 4;
        Resources res = getResources();
        int margin = res.getDimensionPixelSize(R.dimen.aigc_orders_margin_horizontal);
        int padding = res.getDimensionPixelSize(R.dimen.aigc_orders_item_padding_horizontal);
        int itemMargin = res.getDimensionPixelSize(R.dimen.aigc_orders_picture_margin_start);
        // Using columns - 1.0 makes the sum a double, so no pixels are dropped before the rounding
        // up. For example, a 1080 screen width with margin 40, padding 30 and item margin 20 gives
        // (1080 - 80 - 60 - 60) / 4 = 220.
        double width = (screenWidth - margin * 2 - padding * 2 - itemMargin * (columns - 1.0)) / columns;
        pictureWidth = (int) Math.ceil(width);

        // No order has been set yet at this point, so this call only applies the picture sizes and
        // then returns early.
        updateViews();
    }

    public void setItem(@NonNull AIGCOrderBrief item) {
        this.item = item;
        updateViews();
    }

    private void setPictureSize(ImageView picture, int pictureWidth) {
        // A negative width skips resizing, but zero passes this check and would set the picture to
        // zero size.
        if (pictureWidth < 0) {
            return;
        }

        ViewGroup.LayoutParams lp = picture.getLayoutParams();
        lp.width = pictureWidth;
        final double ratio = 1.3285714285714285;
        // For example, a width of 220 gives 220 times the ratio, about 292.29, which is rounded up
        // to 293.
        lp.height = (int) Math.ceil(lp.width * ratio);
        picture.setLayoutParams(lp);
    }

    private void updateViews() {
        Context context = getContext();

        TextView nameText = findViewById(R.id.order_name);
        TextView statusText = findViewById(R.id.order_status);
        ImageView[] pictureViews = new ImageView[]{
                findViewById(R.id.order_picture_1),
                findViewById(R.id.order_picture_2),
                findViewById(R.id.order_picture_3),
                findViewById(R.id.order_picture_4)
        };

        // The sizes are set again on every redraw, although the width only changes in initView.
        setPictureSize(pictureViews[0], pictureWidth);
        setPictureSize(pictureViews[1], pictureWidth);
        setPictureSize(pictureViews[2], pictureWidth);
        setPictureSize(pictureViews[3], pictureWidth);

        // Without an order the row keeps whatever text and images it already shows; only the sizes
        // are refreshed.
        if (item == null) {
            return;
        }
        nameText.setText(item.productName);
        int corners = context.getResources().getDimensionPixelSize(R.dimen.aigc_orders_item_picture_corners);
        RequestOptions opts = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(corners))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (item.isTaskDone()) {
            statusText.setText("");
            for (int i = 0; i < pictureViews.length; ++i) {
                ImageView pictureView = pictureViews[i];
                // The image list is fetched again for each slot; a list with more than four
                // entries shows only the first four.
                List<String> images = item.getImages();
                if (i < images.size()) {
                    String url = images.get(i);
                    pictureView.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(url)
                            .apply(opts)
                            .into(pictureView);
                } else {
                    // Clearing the bitmap stops a recycled row from showing a previous order's
                    // picture in a slot this order leaves empty.
                    pictureView.setImageBitmap(null);
                    pictureView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Unfinished orders show the template picture in every slot
            statusText.setText(R.string.aigc_orders_item_status_uncompleted);
            for (ImageView pictureView : pictureViews) {
                pictureView.setVisibility(View.VISIBLE);
                // The template loads into every slot, so all four slots become visible again even
                // if an earlier finished order hid some of them.
                Glide.with(this)
                        .load(item.template)
                        .apply(opts)
                        .into(pictureView);
            }
        }
    }
}
