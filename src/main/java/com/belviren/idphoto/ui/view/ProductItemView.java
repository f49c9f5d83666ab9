/*
 * Both setters hand the product's fields and the matching colour table to show, which fills the
 * name and size text and rebuilds the swatch row. Each call removes the old swatches first, so a
 * reused card shows only the current product's colours. Each swatch is an oval GradientDrawable
 * with a thin border, sized by the swatch dimension.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.ProfileProduct;

import java.util.List;

/**
 * Product card of the product lists: the name, the size in millimetres and pixels, and one swatch
 * per background colour that the product offers. ID photo and profile products number their
 * colours differently (see TextUtil.getTextColor and getProfileTextColor), so each kind has its
 * own colour table.
 */
public class ProductItemView extends LinearLayout {

    private TextView nameText;
    private TextView sizeText;
    private LinearLayout colorsLayout;

    public ProductItemView(Context context) {
        this(context, null);
    }

    public ProductItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Matches the parent's width and wraps its height, so a card created in code has layout
        // params before it is added.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.view_product_item, this);
        nameText = findViewById(R.id.product_item_name);
        sizeText = findViewById(R.id.product_item_size);
        colorsLayout = findViewById(R.id.product_item_colors);
    }

    public void setProductItem(@NonNull Product product) {
        show(product.name, product.mmWidth, product.mmHeight, product.pxWidth, product.pxHeight,
                product.getBgColors(), R.array.product_bg_colors);
    }

    public void setProfileProductItem(@NonNull ProfileProduct product) {
        show(product.name, product.mmWidth, product.mmHeight, product.pxWidth, product.pxHeight,
                product.getBgColors(), R.array.profile_bg_colors);
    }

    private void show(String name, int mmWidth, int mmHeight, int pxWidth, int pxHeight,
                      @NonNull List<Integer> bgColors, int colorTable) {
        Context context = getContext();
        nameText.setText(name);
        // The size format takes four numbers in this order: millimetre width, millimetre height,
        // pixel width, pixel height.
        sizeText.setText(context.getString(R.string.product_item_size, mmWidth, mmHeight, pxWidth, pxHeight));

        // Codes start at 1; a code outside the table gets no swatch.
        int[] colors = getResources().getIntArray(colorTable);
        int size = getResources().getDimensionPixelSize(R.dimen.product_item_swatch_size);
        colorsLayout.removeAllViews();
        for (Integer code : bgColors) {
            // Example: with a 3-colour table, codes [1, 3, 4, null] give swatches for colors[0]
            // and colors[2]; 4 and null are skipped.
            if (code == null || code < 1 || code > colors.length) {
                continue;
            }
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            // Code 1 maps to the first entry of the table.
            swatch.setColor(colors[code - 1]);
            // The border width is 1 pixel, not 1 dp.
            swatch.setStroke(1, ContextCompat.getColor(context, R.color.product_item_swatch_border));
            View view = new View(context);
            view.setBackground(swatch);
            LayoutParams lp = new LayoutParams(size, size);
            // Leaves a gap of half a swatch after each one.
            lp.rightMargin = size / 2;
            colorsLayout.addView(view, lp);
        }
    }
}
