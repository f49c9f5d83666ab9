/*
 * A grid cell that inflates the product item layout into itself and binds its image and name views
 * with ButterKnife. It sizes the image from a given width at a fixed aspect ratio. It loads the
 * product template picture with a center crop and rounded top corners.
 */
package com.belviren.idphoto.ui.activity.aigc.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCProduct;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AIGCProductItemView extends FrameLayout {

    @BindView(R.id.product_icon)
    ImageView productIcon;
    @BindView(R.id.product_name)
    TextView productName;

    public AIGCProductItemView(@NonNull Context context) {
        this(context, null);
    }

    public AIGCProductItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        inflate(context, R.layout.item_aigc_home_product, this);
        // Binding must follow inflate, because the bound views exist only after the layout is
        // inflated into this frame.
        ButterKnife.bind(this);
    }

    public void setPictureWidth(int widthPx) {
        // A width of zero or less leaves the layout params from XML unchanged.
        if (widthPx > 0) {
            ViewGroup.LayoutParams lp = productIcon.getLayoutParams();
            lp.width = widthPx;
            // 按固定高宽比计算图片高度
            lp.height = (int) (Math.ceil(lp.width * 1.4380664652567976));
            productIcon.setLayoutParams(lp);
        }
    }

    public void setProductItem(@NonNull AIGCProduct product) {
        int corners = getContext().getResources().getDimensionPixelSize(R.dimen.aigc_home_product_item_corners);
        // Takes its radius from a dimension resource, uses zero margin and rounds only the top
        // corners.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(corners, 0,
                RoundedCornersTransformation.CornerType.TOP);

        // Center crop runs first, so the corners are cut from the cropped bitmap; disk caching is
        // turned off for these images.
        RequestOptions options = new RequestOptions()
                .transform(new Transformation[]{new CenterCrop(), transformation})
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(this)
                .load(product.templateUrl)
                .apply(options)
                .into(productIcon);
        productName.setText(product.name);
    }
}
