/*
 * Shows one order line item by inflating a product-info layout into itself; setItem then fills the
 * processed and typeset images, name, sizes, color and count from a UIOrderItem. The count is
 * shown either as fixed text or as an editor, and setCountEditable picks which one is visible.
 * Edits made in the editor go to the registered OnCountChangedListener together with the item that
 * was bound when the edit callback was installed. setPreviewClickable makes the processed-image
 * frame open a preview screen, which reads the bound item at click time.
 */
package com.belviren.idphoto.ui.activity.orders.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.preview.OrderPhotoPreviewActivity;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderItem;
import com.belviren.idphoto.ui.view.ItemEditPhotoCountView;

public class OrderItemView extends FrameLayout {

    /**
     * Receives the new count from the editor along with the item passed to the setItem call that
     * installed the edit callback.
     */
    public interface OnCountChangedListener {
        void onCountChanged (UIOrderItem item, int count);
    }

    /**
     * Checked for null at each edit, so it can be set or replaced before or after setItem.
     */
    private OnCountChangedListener countChangedListener;

    /**
     * Holds the last item passed to setItem; the preview click handler reads it when the click
     * happens.
     */
    private UIOrderItem item;

    public OrderItemView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public OrderItemView(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public OrderItemView(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Every constructor ends here, so a new view starts with the count as read-only text and no
     * click action on the preview frame.
     */
    private void initView (@NonNull Context context, @Nullable AttributeSet attrs) {
        View.inflate(context, R.layout.layout_order_product_info, this);

        setCountEditable(false);
        setPreviewClickable(false, false);
    }

    public void setCountEditable(boolean editable) {
        TextView mAmountText = findViewById(R.id.product_amount);
        ItemEditPhotoCountView mAmountEdit = findViewById(R.id.product_amount_edit);

        if (editable) {
            mAmountText.setVisibility(GONE);
            mAmountEdit.setVisibility(VISIBLE);
        } else {
            mAmountText.setVisibility(VISIBLE);
            mAmountEdit.setVisibility(GONE);
        }
    }

    public void setOnCountChangedListener(OnCountChangedListener onCountChangedListener) {
        this.countChangedListener = onCountChangedListener;
    }

    public void setMinEditCount (int minCount) {
        ItemEditPhotoCountView mAmountEdit = findViewById(R.id.product_amount_edit);
        mAmountEdit.setMinCount(minCount);
    }

    /**
     * On a click, the preview gets the processed and typeset URLs of whatever item is bound at
     * that moment, not at the time of this call. containsTypeset is captured now and passed
     * through unchanged. Passing false removes the listener.
     */
    public void setPreviewClickable(boolean clickable, boolean containsTypeset) {
        Context ctx = getContext();
        View mProcessedImageFrame = findViewById(R.id.processed_image_frame);
        if (clickable) {
            mProcessedImageFrame.setOnClickListener(
                    (View.OnClickListener) v -> OrderPhotoPreviewActivity
                            .start(ctx, item.processedUrl, item.typesetUrl, containsTypeset)
            );
        } else {
            mProcessedImageFrame.setOnClickListener(null);
        }
    }

    public void setItem(@NonNull UIOrderItem item) {
        this.item = item;
        Context ctx = getContext();

        ImageView mProcessedImage = findViewById(R.id.processed_image);
        if (!TextUtils.isEmpty(item.processedUrl)) {
            Glide.with(this)
                    .load(item.processedUrl)
                    .into(mProcessedImage);
        } else {
            // Clearing through Glide cancels any load still running for this reused view, so an
            // earlier item's image cannot appear after the view is rebound.
            Glide.with(this).clear(mProcessedImage);
            mProcessedImage.setImageBitmap(null);
        }

        View mTypesetImageFrame = findViewById(R.id.typeset_image_frame);
        ImageView mTypesetImage = findViewById(R.id.typeset_image);
        if (!TextUtils.isEmpty(item.typesetUrl)) {
            mTypesetImageFrame.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(item.typesetUrl)
                    .into(mTypesetImage);
        } else {
            // With no typeset URL, the whole frame is hidden and its bitmap dropped, so nothing
            // from a previous item remains.
            mTypesetImageFrame.setVisibility(View.GONE);
            mTypesetImage.setImageBitmap(null);
        }

        TextView mProductName = findViewById(R.id.product_name);
        mProductName.setText(item.name);

        TextView mSizeMm = findViewById(R.id.product_size_mm);
        // Both dimensions must be positive. For example, 35 by 45 shows the row, while 35 by 0
        // hides it. The pixel row below follows the same rule.
        if (item.mmWidth > 0 && item.mmHeight > 0) {
            mSizeMm.setVisibility(VISIBLE);
            mSizeMm.setText(ctx.getString(
                    R.string.order_product_size_mm,
                    item.mmWidth,
                    item.mmHeight));
        } else {
            mSizeMm.setVisibility(GONE);
        }

        TextView mSizePx = findViewById(R.id.product_size_px);
        if (item.pxWidth > 0 && item.pxHeight > 0) {
            mSizePx.setVisibility(VISIBLE);
            mSizePx.setText(ctx.getString(
                    R.string.order_product_size_px,
                    item.pxWidth,
                    item.pxHeight));
        } else {
            mSizePx.setVisibility(GONE);
        }

        TextView mColor = findViewById(R.id.product_color);
        if (TextUtils.isEmpty(item.color)) {
            mColor.setVisibility(GONE);
        } else {
            mColor.setVisibility(VISIBLE);
            mColor.setText(ctx.getString(R.string.order_product_color, item.color));
        }

        TextView mAmountText = findViewById(R.id.product_amount);
        mAmountText.setText(ctx.getString(R.string.order_product_amount, item.count));

        ItemEditPhotoCountView mAmountEdit = findViewById(R.id.product_amount_edit);
        // The text and the editor both get the count, so switching modes with setCountEditable
        // later shows the same value.
        mAmountEdit.setPhotoCount(String.valueOf(item.count));
        // Each bind replaces the earlier callback, so edits report only the latest item.
        mAmountEdit.setCurrentCountChangeCallback(new ItemEditPhotoCountView.CurrentCountChangeCallback() {
            @Override
            public void onCountChanged(int count) {
                if (countChangedListener != null) {
                    countChangedListener.onCountChanged(item, count);
                }
            }
        });
    }
}
