/*
 * Shows one order row that sums up a batch of print photos: the first photo's thumbnail over a
 * background frame, the total copy count and the total price. bindData casts its argument to an
 * ArrayList and hands it to bindItems. bindItems loads the image, sums the counts through
 * showTotals, which then calls showPrice, and wires the thumbnail click. The click opens the photo
 * viewer with the holder's data list, read at click time.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.ui.activity.LookPrintPhotoActivity;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemPrintPerOrderHolder extends BaseHolder {
    //per_product_image
    @BindView(R.id.per_product_image)
    ImageView mPerProductImage;

    //per_product_name
    @BindView(R.id.per_product_name)
    TextView mPerProductName;

    //per_product_count
    @BindView(R.id.per_product_count)
    TextView mPerProductCount;

    //per_product_price
    @BindView(R.id.per_product_price)
    TextView mPerProductPrice;

    //per_product_line
    @BindView(R.id.per_product_line)
    View mPerProductLine;

    //bg_color_view
    @BindView(R.id.bg_color_view)
    RelativeLayout mBgColorView;

    public ItemPrintPerOrderHolder(Context context) {
        super(context);
    }

    @Override
    public View createView(){
        View view = View.inflate(context, R.layout.item_print_per_order, null);
        new ItemPrintPerOrderHolder$$ViewBinder<>(this, view);
        return view;
    }

    /**
     * Sums currentCount over every bean, so counts 2, 1 and 3 give a total of 6, and an empty list
     * gives 0 copies and a price of 0.
     */
    private void showTotals(List<PrintItemBean> beans){

        int totalCount = 0;

        for(PrintItemBean bean: beans){
            totalCount = totalCount + bean.currentCount;
        }

        mPerProductCount.setText(context.getString(R.string.print_photo_total_count, totalCount));

        showPrice(totalCount);

    }

    public void showPrice(int totalCount){
        // The channel printPrice is multiplied by the count and then divided by 100, so a
        // printPrice of 250 with 4 copies yields 10.0.
        float totalPrice = AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet.printPrice * totalCount / 100.0F;
        mPerProductPrice.setText(context.getString(R.string.print_photo_total_price, FloatUtils.format(totalPrice)));
    }

    public void bindItems(ArrayList<PrintItemBean> items){
        mPerProductName.setText(R.string.print_photo_text);
        mPerProductImage.setBackgroundResource(R.mipmap.print_photos_bg);
        // setPadding takes left, top, right and bottom, so the photo gets 9 dp at the top and
        // right and 3 dp at the left and bottom inside the background image.
        mPerProductImage.setPadding(ScreenUtil.dpToPx(3.0F),
                ScreenUtil.dpToPx(9.0F),
                ScreenUtil.dpToPx(9.0F),
                ScreenUtil.dpToPx(3.0F));
        // Only the first item is shown, so items must hold at least one bean; an empty list throws
        // here before any totals are shown.
        Glide.with(context).load(items.get(0).path).into(mPerProductImage);
        showTotals(items);
        mPerProductImage.setOnClickListener(imageClickListener);

    }

    View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // context must be a BaseActivity, and data must be a non-empty ArrayList of PrintItemBean.
            // Its first item is opened.
            LookPrintPhotoActivity.start(((BaseActivity)context),((ArrayList)data),(PrintItemBean)((ArrayList)data).get(0));
        }
    };

    @Override
    public void bindData(Object data) {
        bindItems((ArrayList)data);
    }
}
