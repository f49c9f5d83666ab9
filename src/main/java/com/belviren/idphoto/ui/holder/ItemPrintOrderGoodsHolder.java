/*
 * Builds one goods row of a print order. The row shows the item's first photo as a 70dp thumbnail,
 * a fixed product label, the photo count and the total price, and sets the background from
 * isWhite. createView binds the fields through the generated binder; bindData then casts its
 * argument to OrderItemInfo and fills the row. itemPrice is divided by 100 before
 * FloatUtils.format, so 1250 is passed as 12.5. Tapping the thumbnail opens a viewer over all of
 * the item's photos. A subclass can disable the tap through isImageClickable or observe it through
 * getImageClickListener.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.api.GetOrder.ImgJsonArray;
import com.belviren.idphoto.api.GetOrder.OrderItemInfo;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.ui.activity.LookPrintPhotoActivity;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemPrintOrderGoodsHolder extends BaseHolder {

    @BindView(R.id.per_product_image)
    ImageView mPerProductImage;
    @BindView(R.id.per_product_name)
    TextView mPerProductName;
    @BindView(R.id.per_product_count)
    TextView mPerProductCount;
    @BindView(R.id.per_product_price)
    TextView mPerProductPrice;
    @BindView(R.id.per_product_line)
    View mPerProductLine;
    @BindView(R.id.bg_color_view)
    RelativeLayout mBgColorView;

    public ItemPrintOrderGoodsHolder(Context context) {
        super(context);
    }

    /**
     * Both branches set a color, so a reused row never keeps the background of its previous item.
     */
    private void setRowBackground(boolean isWhite){
        if (isWhite){
            mBgColorView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            mBgColorView.setBackgroundColor(context.getResources().getColor(R.color.order_list_per_goods_color));
        }
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_print_per_order, null);
        new ItemPrintOrderGoodsHolder$$ViewBinder<>(this, view);
        return view;
    }

    public void bindItem(OrderItemInfo orderItem) {
        // isWhite is read from data rather than from orderItem, so data must already hold an
        // OrderItemInfo when this runs.
        setRowBackground(((OrderItemInfo)data).isWhite);
        // 商品图片
        ViewGroup.LayoutParams params = mPerProductImage.getLayoutParams();
        // The cast assumes the thumbnail's parent is a RelativeLayout; the padding that follows is
        // 3dp on the left and bottom and 9dp on the top and right.
        RelativeLayout.LayoutParams goodsImageParams = (RelativeLayout.LayoutParams)params;
        goodsImageParams.width = ScreenUtil.dpToPx(70f);
        goodsImageParams.height = ScreenUtil.dpToPx(70f);
        mPerProductImage.setLayoutParams(goodsImageParams);
        mPerProductImage.setPadding(ScreenUtil.dpToPx(3f),ScreenUtil.dpToPx(9f),ScreenUtil.dpToPx(9f),ScreenUtil.dpToPx(3f));
        // 底部Line
        if (orderItem.isLine){
            mPerProductLine.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the line's space, so the row has the same height
            // with or without the divider.
            mPerProductLine.setVisibility(View.INVISIBLE);
        }
        mPerProductImage.setBackgroundResource(R.mipmap.print_photos_bg);
        // imgJsonArrays must hold at least one image, because get(0) throws on an empty list.
        Glide.with(context).load(orderItem.imgJsonArrays.get(0).img).into(mPerProductImage);
        // 商品描述
        mPerProductName.setText(context.getString(R.string.print_photo_text));
        // 商品数量
        mPerProductCount.setText(context.getString(R.string.print_photo_total_count,orderItem.itemCnt));
        // 商品总价
        mPerProductPrice.setText(context.getString(R.string.print_photo_total_price,FloatUtils.format(orderItem.itemPrice/100f)));

        // A new listener is set on every bind and replaces the previous one; because it reads data
        // at click time, a reused row opens the photos of the item it currently shows.
        if (isImageClickable()){
            mPerProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hook runs before the viewer opens, and the default null return skips it.
                    if (getImageClickListener() != null){
                        getImageClickListener().onImageClick();
                    }
                    // The viewer list is built from data at click time, with one PrintItemBean
                    // per image in order. The current item is the first image, which matches the
                    // thumbnail.
                    List<ImgJsonArray> arrayList = ((OrderItemInfo) data).imgJsonArrays;
                    ArrayList<PrintItemBean> items = new ArrayList<>();
                    for (ImgJsonArray bean : arrayList){
                        PrintItemBean item = new PrintItemBean();
                        item.path = bean.img;
                        items.add(item);
                    }
                    PrintItemBean currentItem = new PrintItemBean();
                    currentItem.path = ((OrderItemInfo)data).imgJsonArrays.get(0).img;
                    // context must be a BaseActivity, or this cast throws on click.
                    LookPrintPhotoActivity.start((BaseActivity)context, items, currentItem);
                }
            });
        }
    }

    @Override
    public void bindData(Object data) {
        bindItem((OrderItemInfo) data);
    }

    /**
     * A subclass that returns false here gets no click listener set on the thumbnail during bind.
     */
    public boolean isImageClickable(){
        return true;
    }

    /**
     * A subclass returns a listener here to have onImageClick called on each thumbnail tap, before
     * the viewer starts.
     */
    protected ImageClickListener getImageClickListener(){
        return null;
    }

    public interface ImageClickListener{
        void onImageClick();
    }
}
