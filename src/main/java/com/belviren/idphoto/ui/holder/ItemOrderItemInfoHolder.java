/*
 * Renders one line of an order: thumbnail, goods name, photo size, background label, per-typeset
 * count, price and quantity. bind chooses its text by categoryType and a bgColor code. Of the two
 * constructors, the order-detail one reads VIP status once, which hides the price, and the
 * OrderArray one leaves vipFlag false. Subclasses can override isPreviewable to attach a click on
 * the image that opens a preview of the processed and typeset thumbnails.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.bean.bean.GetOrderDetailBean;
import com.belviren.idphoto.bean.bean.OrderArray;
import com.belviren.idphoto.bean.bean.OrderItemInfo;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.ui.activity.orderPerPhotoPreview.OrderPerPhotoPreviewActivity;
import com.belviren.idphoto.utils.FloatUtils;

public class ItemOrderItemInfoHolder extends BaseHolder<OrderItemInfo> {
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

    /**
     * Callers may clear this to hide the price; it is read on each bind.
     */
    public boolean showPrice = true;

    private GetOrderDetailBean orderDetail;

    private OrderArray orderArray;
    /**
     * Assigned only in the order-detail constructor; stays false for the OrderArray one.
     */
    private boolean vipFlag;

    private final View.OnClickListener previewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String orderThumbnail = data.orderImgJsonThumbnail.processed;
            String typesetThumbnail = data.orderImgJsonThumbnail.typeset;
            OrderPerPhotoPreviewActivity.startActivity(context, orderThumbnail, typesetThumbnail, isOrderPreviewable());
        }
    };

    /**
     * Returns false here, so the preview click is not attached unless a subclass overrides it.
     */
    public boolean isPreviewable() {
        return false;
    }

    /**
     * Passed on to the preview screen; false unless a subclass overrides it.
     */
    public boolean isOrderPreviewable() {
        return false;
    }

    public ItemOrderItemInfoHolder(Context context, OrderArray orderArray) {
        super(context);
        this.orderArray = orderArray;
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_order_per_product, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bind(OrderItemInfo data) {
        if (data.isLine) {
            mPerProductLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so every row keeps the same
            // height.
            mPerProductLine.setVisibility(View.INVISIBLE);
        }
        setBgColorView(data.isWhite);
        mPerProductCount.setTextColor(context.getResources().getColor(R.color.three_level_text_color));
        // The processed thumbnail wins over the image list; with neither present, no load is
        // started.
        if (data.orderImgJsonThumbnail != null) {
            Glide.with(context).load(data.orderImgJsonThumbnail.processed).into(mPerProductImage);
        } else if (data.imgJsonArrays != null && !data.imgJsonArrays.isEmpty()) {
            Glide.with(context).load(data.imgJsonArrays.get(0).img).into(mPerProductImage);
        }
        mPerProductName.setText(data.goodsName);
        // usePixel 1 labels both sides in pixels and anything else in millimetres: width 35,
        // height 49 and usePixel 0 give "35 mm x 49 mm".
        mPerProductSize.setText(data.photoWidth + (data.usePixel == 1 ? " 像素" : " mm") + " x " + data.photoHeight + (data.usePixel != 1 ? " mm" : " 像素"));
        // Category 5 shows the background name, 6 shows none, 7 uses the pose colour table, and
        // every other category uses the standard table.
        if (data.categoryType == 5) {
            mPerProductBgColor.setText(data.backgroundName);
        } else if (data.categoryType == 6) {
            mPerProductBgColor.setText("");
        } else if (data.categoryType == 7) {
            setPoseBgColor(data.bgColor);
        } else {
            setBgColorText(data.bgColor);
        }
        // Only categories outside 5, 6 and 7 with a positive per-typeset count show it; otherwise
        // the text is blanked so earlier text does not remain.
        if (data.categoryType != 5 && data.categoryType != 6 && data.categoryType != 7 && data.cntPerTypeset > 0) {
            mPerProductAmount.setText(context.getString(R.string.cnt_per_typeset, data.cntPerTypeset));
        } else {
            mPerProductAmount.setText("");
        }
        // The price is hidden for VIP users even when showPrice is true.
        mPerProductPrice.setVisibility(showPrice && !vipFlag ? View.VISIBLE : View.GONE);
        mPerProductPrice.setTextColor(context.getResources().getColor(R.color.main_text_color));
        // itemPrice is turned into a string before FloatUtils formats it.
        mPerProductPrice.setText(context.getString(R.string.order_per_product_price, FloatUtils.format(data.itemPrice + "")));
        mPerProductCount.setText(context.getString(R.string.order_per_product_count, data.itemCnt));

        if (isPreviewable()) {
            mPerProductImage.setOnClickListener(previewListener);
        }
    }

    /**
     * Maps pose colour codes 0 to 4 to names; other codes leave the current text unchanged.
     */
    private void setPoseBgColor(int bgColor) {
        switch (bgColor) {
            case 0:
                mPerProductBgColor.setText(context.getString(R.string.color_text_pose_blue));
                break;
            case 1:
                mPerProductBgColor.setText(context.getString(R.string.color_text_pose_black));
                break;
            case 2:
                mPerProductBgColor.setText(context.getString(R.string.color_text_pose_dark_green));
                break;
            case 3:
                mPerProductBgColor.setText(context.getString(R.string.color_text_pose_gray));
                break;
            case 4:
                mPerProductBgColor.setText(context.getString(R.string.color_text_pose_white));
                break;
        }
    }

    /**
     * VIP status is sampled only here, so a later change is not reflected by this holder.
     */
    public ItemOrderItemInfoHolder(Context context, GetOrderDetailBean orderDetailBean) {
        super(context);
        this.orderDetail = orderDetailBean;
        vipFlag = DataManager.getInstance().isVip();
    }

    /**
     * White rows use plain white; other rows use the order list goods colour.
     */
    private void setBgColorView(boolean isWhite) {
        if (isWhite) {
            mBgColorView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            mBgColorView.setBackgroundColor(context.getResources().getColor(R.color.order_list_per_goods_color));
        }
    }

    /**
     * Standard codes 0 to 3 map to blue, white, red and gradual; any other code leaves the text as
     * it was.
     */
    private void setBgColorText(int bgColor) {
        switch (bgColor) {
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
                mPerProductBgColor.setText(context.getString(R.string.color_text_gradual_change));
                break;
            default:
                break;
        }
    }
}
