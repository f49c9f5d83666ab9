/*
 * Renders one item of a past order into an inflated row. createView inflates the layout and lets
 * ButterKnife fill the view fields. bindData then copies an OrderItemInfo's image, size,
 * background label, per-sheet count, price and quantity into those fields. The background label
 * comes from categoryType: a free-text name, an empty string, or one of two int-to-string tables.
 * Price visibility and click-to-preview follow the priceVisible field and canPreviewImage/canEdit,
 * which callers or subclasses can change before binding.
 */
package com.belviren.idphoto.ui.activity.orders.history;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.ui.activity.orders.preview.OrderPhotoPreviewActivity;
import com.belviren.idphoto.utils.FloatUtils;

import java.util.List;

public class HistoryOrderItemInfoHolder extends BaseHolder<GetOrder.OrderItemInfo> {
    /**
     * bindData reads this, so it must be set before the row is bound; false uses GONE, which
     * removes the price's space from the layout.
     */
    public boolean priceVisible = true;
    private GetOrder.OrderArray orderArray;

    /**
     * This decides whether the preview listener is attached; here it returns false, so the image
     * is clickable only in a subclass that overrides it.
     */
    public boolean canPreviewImage() {
        return false;
    }

    @BindView(R.id.fl_per_product_image)
    FrameLayout flPerProductImage;
    @BindView(R.id.per_product_image)
    ImageView mPerProductImage;
    @BindView(R.id.per_product_name)
    TextView mPerProductName;
    @BindView(R.id.per_product_size)
    TextView mPerProductSize;
    @BindView(R.id.per_product_amount)
    TextView mPerProductAmount;
    @BindView(R.id.per_product_bg_color)
    TextView mPerProductBgColor;
    @BindView(R.id.per_product_price)
    TextView mPerProductPrice;
    @BindView(R.id.per_product_count)
    TextView mPerProductCount;
    @BindView(R.id.per_product_line)
    View mPerProductLine;
    @BindView(R.id.bg_color_view)
    View mBgColorView;


    public HistoryOrderItemInfoHolder(@NonNull Context context, GetOrder.OrderArray orderArray) {
        super(context);
        this.orderArray = orderArray;
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.history_order_per_product, null);
        // ButterKnife.bind finds HistoryOrderItemInfoHolder_ViewBinding, whose constructor fills
        // every @BindView field from this view; bindData needs those fields set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(GetOrder.OrderItemInfo data) {
        // INVISIBLE hides the divider but keeps its space, so the row height does not depend on
        // isLine.
        if (data.isLine) {
            mPerProductLine.setVisibility(View.VISIBLE);
        } else {
            mPerProductLine.setVisibility(View.INVISIBLE);
        }
        setBgColorView(data.isWhite);

        mPerProductCount.setTextColor(context.getResources().getColor(R.color.three_level_text_color));
        // The processed thumbnail comes first, then the first entry of imgJsonArrays; if both are
        // missing, no load starts and the ImageView keeps its earlier content.
        if (data.orderImgJsonThumbnail != null) {
            Glide.with(context).load(data.orderImgJsonThumbnail.processed).into(mPerProductImage);
        } else {
            List<GetOrder.ImgJsonArray> imgJsonArrays = data.imgJsonArrays;
            if (imgJsonArrays != null && !imgJsonArrays.isEmpty()) {
                Glide.with(context).load(data.imgJsonArrays.get(0).img).into(mPerProductImage);
            }
        }
        mPerProductName.setText(data.goodsName);
        // Both dimensions share one unit: usePixel == 1 picks the pixel label and any other value
        // " mm", so width 35, height 45 and usePixel 0 give "35 mm x 45 mm".
        mPerProductSize.setText(data.photoWidth + (data.usePixel == 1 ? " 像素" : " mm") + " x " + data.photoHeight + (data.usePixel == 1 ? " 像素" : " mm"));
        // Types 5, 6 and 7 each get their own background label; every other type is mapped through
        // setBgColorText.
        if (data.categoryType == 5) {
            mPerProductBgColor.setText(data.backgroundName);
        } else if (data.categoryType == 6) {
            mPerProductBgColor.setText("");
        } else if (data.categoryType == 7) {
            setProfileBgColor(data.bgColor);
        } else {
            setBgColorText(data.bgColor);
        }
        // The split matches the one above: only types outside 5–7 show the per-sheet count, and
        // only when it is positive; otherwise the label is cleared.
        boolean isCustomize = data.categoryType != 5 && data.categoryType != 6 && data.categoryType != 7;
        if (isCustomize && data.cntPerTypeset > 0) {
            mPerProductAmount.setText(context.getString(R.string.cnt_per_typeset, data.cntPerTypeset));
        } else {
            mPerProductAmount.setText("");
        }
        mPerProductPrice.setVisibility(priceVisible ? View.VISIBLE : View.GONE);
        mPerProductPrice.setTextColor(context.getResources().getColor(R.color.main_text_color));
        // FloatUtils.formatPrice formats itemPrice, and the result fills the price_symbol format
        // string.
        mPerProductPrice.setText(context.getString(R.string.price_symbol, FloatUtils.formatPrice(data.itemPrice)));
        mPerProductCount.setText(context.getString(R.string.order_per_product_count, data.itemCnt));
        if (canPreviewImage()) {
            mPerProductImage.setOnClickListener(previewClickListener);
        }
    }

    public boolean canEdit() {
        return false;
    }

    /**
     * At click time it reads orderImgJsonThumbnail from the bound data and passes its processed
     * and typeset images, plus canEdit(), to the preview screen.
     */
    private final View.OnClickListener previewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String processed = data.orderImgJsonThumbnail.processed;
            String typeset = data.orderImgJsonThumbnail.typeset;
            OrderPhotoPreviewActivity.start(context, processed, typeset, canEdit());
        }
    };

    private void setBgColorView(boolean isWhite) {
        if (isWhite) {
            mBgColorView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            mBgColorView.setBackgroundColor(context.getResources().getColor(R.color.order_list_per_goods_color));
        }
    }

    /**
     * Indices 0–4 map to profile colour labels; any other value leaves the label's previous text
     * untouched.
     */
    private void setProfileBgColor(int i) {
        switch (i) {
            case 0:
                mPerProductBgColor.setText(context.getString(R.string.color_text_profile_blue));
                break;
            case 1:
                mPerProductBgColor.setText(context.getString(R.string.color_text_profile_black));
                break;
            case 2:
                mPerProductBgColor.setText(context.getString(R.string.color_text_profile_dark_green));
                break;
            case 3:
                mPerProductBgColor.setText(context.getString(R.string.color_text_profile_gray));
                break;
            case 4:
                mPerProductBgColor.setText(context.getString(R.string.color_text_profile_white));
                break;
        }
    }

    /**
     * Indices 0–3 map to colour labels; any other value keeps the old text, so bgColor 4 shows
     * whatever the row last displayed.
     */
    private void setBgColorText(int i) {
        switch (i) {
            case 0:
                mPerProductBgColor.setText(context.getString(R.string.color_text_blue));
                break;
            case 1:
                mPerProductBgColor.setText(context.getString(R.string.color_text_white));
                break;
            case 2:
                mPerProductBgColor.setText(context.getString(R.string.color_text_red));
                break;
            case 3:
                mPerProductBgColor.setText(context.getString(R.string.color_text_gradual_gray));
                break;
        }
    }
}
