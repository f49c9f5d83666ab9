/*
 * Edits one extra paper product option: it shows the product's name, sizes, background colour
 * choice, count and a computed price, and reports each user change. createView binds the views
 * through ButterKnife. bindData installs the colour and count callbacks and fills the views from
 * an AppendProductOption. Those callbacks then write straight into that option, recompute the
 * price when the count changes, and forward the changed option to the ProductCallback set by the
 * owner.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize.AppendProductOption;
import com.belviren.idphoto.ui.view.ItemBgSelectedSwitch;
import com.belviren.idphoto.ui.view.ItemEditPhotoCountView;
import com.belviren.idphoto.utils.TextUtil;

public class PaperAppendSizeProductOptionItemHolder extends BaseHolder<AppendProductOption> {

    /**
     * Fixed at construction and passed to the colour switch with each product's colour list on
     * every bind.
     */
    private final int colorCount;

    @BindView(R.id.product_name)
    TextView viewProductName;
    @BindView(R.id.product_specification)
    TextView viewProductSpecification;
    @BindView(R.id.product_size)
    TextView viewProductSize;
    @BindView(R.id.product_color_switch)
    ItemBgSelectedSwitch viewProductColorSwitch;
    @BindView(R.id.product_price)
    TextView viewProductPrice;
    @BindView(R.id.product_count)
    ItemEditPhotoCountView viewProductCount;

    private ProductCallback callback;

    public PaperAppendSizeProductOptionItemHolder(@NonNull Context context, int colorCount) {
        super(context);
        this.colorCount = colorCount;
    }

    /**
     * Writes the chosen colour into the bound option itself, so the owner sees the change in the
     * same object it passed in. The owner is then notified if a callback is set.
     */
    private final ItemBgSelectedSwitch.ColorBgCallback colorCallback = new ItemBgSelectedSwitch.ColorBgCallback() {
        @Override
        public void onColorChanged(int bgColor) {
            data.bgColor = bgColor;
            if (callback != null) callback.onProductChanged(data);
        }
    };

    /**
     * Updates the option's count first, because updatePrice reads data.count. Only then does it
     * notify the owner, so the price shown is already current when the owner hears of the change.
     */
    private final ItemEditPhotoCountView.CurrentCountChangeCallback countCallback = new ItemEditPhotoCountView.CurrentCountChangeCallback() {
        @Override
        public void onCountChanged(int new_count) {
            data.count = new_count;
            updatePrice();
            if (callback != null) callback.onProductChanged(data);
        }
    };

    public void setCallback(ProductCallback callback) {
        this.callback = callback;
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_paper_append_size_product_option, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void bindData(AppendProductOption data) {
        // A null option leaves the row as it was, including its listeners and text.
        if (data == null) return;

        // The callbacks are installed on every bind. They read the holder's data at call time
        // rather than capturing the option.
        viewProductColorSwitch.setColorBgCallback(colorCallback);
        viewProductCount.setCurrentCountChangeCallback(countCallback);

        Product product = data.product;
        viewProductName.setText(product.name);
        viewProductSize.setText(context.getString(R.string.product_size_description_mm_px, product.mmWidth, product.mmHeight, product.pxWidth, product.pxHeight));
        // Gives the switch the product's colour list and colorCount before selecting data.bgColor,
        // so the selection applies to the list just set.
        viewProductColorSwitch.setColorData(product.getBgColors(), colorCount);
        viewProductColorSwitch.setColorStyle(data.bgColor);
        // The count view takes text, so the int is converted with String.valueOf.
        viewProductCount.setPhotoCount(String.valueOf(data.count));

        // The price is derived from data.count, so it is recomputed after the count is shown.
        updatePrice();
    }

    /**
     * Reads the common price set from the shared AppBaseDataModel on every call, so the price
     * follows the current channel prices.
     */
    private void updatePrice() {
        ChannelPrice.CommonPriceSet prices = AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet;
        int price = 0;
        // The first copy costs printPrice and each further copy costs overprintPrice. For example,
        // printPrice 1000, overprintPrice 300 and a count of 3 give 1000 + 300 × 2 = 1600. A count
        // of 0 or less leaves the price at 0.
        if (data.count > 0) {
            price = prices.printPrice + prices.overprintPrice * (data.count - 1);
        }
        String priceText = TextUtil.formatPrice(context, price);
        viewProductPrice.setText(priceText);
    }

    /**
     * Implemented by the owner. It receives the same option object that was bound, after the
     * change has been applied to it.
     */
    public interface ProductCallback {
        void onProductChanged(AppendProductOption product);
    }
}
