package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.model.bean.ImgJsonArrayBean;
import com.belviren.idphoto.model.bean.OrderItemInfoBean;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.ui.activity.LookPrintPhotoActivity;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row for a printed-photo order item, showing the first image's thumbnail, the count and the total
 * price. Tapping the thumbnail opens a viewer of all the item's images.
 */
public class ItemPrintOrderGoodsHolder extends BaseHolder {

    @Bind(R.id.per_product_image)
    ImageView mPerProductImage;
    @Bind(R.id.per_product_name)
    TextView mPerProductName;
    @Bind(R.id.per_product_count)
    TextView mPerProductCount;
    @Bind(R.id.per_product_price)
    TextView mPerProductPrice;
    @Bind(R.id.per_product_line)
    View mPerProductLine;
    @Bind(R.id.bg_color_view)
    RelativeLayout mBgColorView;

    public ItemPrintOrderGoodsHolder(Context context) {
        super(context);
    }

    private void setRowBackground(boolean isWhite){
        if (isWhite){
            mBgColorView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else {
            mBgColorView.setBackgroundColor(mContext.getResources().getColor(R.color.order_list_per_goods_color));
        }
    }

    @Override
    public View createView() {
        View view = View.inflate(mContext, R.layout.item_print_per_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void bindItem(OrderItemInfoBean orderItem) {
        // isWhite is read from mData rather than from orderItem, so mData must already hold an
        // OrderItemInfoBean when this runs.
        setRowBackground(((OrderItemInfoBean)mData).isWhite);
        // 商品图片
        ViewGroup.LayoutParams params = mPerProductImage.getLayoutParams();
        // The cast requires a RelativeLayout parent. The image is 70dp square with padding of 3dp
        // left, 9dp top, 9dp right and 3dp bottom.
        RelativeLayout.LayoutParams goodsImageParams = (RelativeLayout.LayoutParams)params;
        goodsImageParams.width = ScreenUtil.dpToPx(70f);
        goodsImageParams.height = ScreenUtil.dpToPx(70f);
        mPerProductImage.setLayoutParams(goodsImageParams);
        mPerProductImage.setPadding(ScreenUtil.dpToPx(3f),ScreenUtil.dpToPx(9f),ScreenUtil.dpToPx(9f),ScreenUtil.dpToPx(3f));
        // 底部Line
        if (orderItem.isLine){
            mPerProductLine.setVisibility(View.VISIBLE);
        }else {
            mPerProductLine.setVisibility(View.INVISIBLE);
        }
        mPerProductImage.setBackgroundResource(R.mipmap.print_photos_bg);
        // img_json_array must not be empty, because get(0) throws on an empty list.
        Glide.with(mContext).load(orderItem.img_json_array.get(0).img).into(mPerProductImage);
        // 商品描述
        mPerProductName.setText(mContext.getString(R.string.print_photo_text));
        // 商品数量
        mPerProductCount.setText(mContext.getString(R.string.print_photo_total_count,orderItem.item_cnt));
        // 商品总价
        mPerProductPrice.setText(mContext.getString(R.string.print_photo_total_price,FloatUtils.format(orderItem.item_price/100f)));

        // A subclass can override isImageClickable to turn the viewer off, and
        // getImageClickListener to be told before the viewer opens.
        if (isImageClickable()){
            mPerProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getImageClickListener() != null){
                        getImageClickListener().onImageClick();
                    }
                    // The viewer list is built from mData at click time, with one PrintItemBean
                    // per image in order. The current item is the first image, which matches the
                    // thumbnail.
                    List<ImgJsonArrayBean> arrayList = ((OrderItemInfoBean) mData).img_json_array;
                    ArrayList<PrintItemBean> items = new ArrayList<>();
                    for (ImgJsonArrayBean bean : arrayList){
                        PrintItemBean item = new PrintItemBean();
                        item.path = bean.img;
                        items.add(item);
                    }
                    PrintItemBean currentItem = new PrintItemBean();
                    currentItem.path = ((OrderItemInfoBean)mData).img_json_array.get(0).img;
                    // mContext must be a BaseActivity, or this cast throws on click.
                    LookPrintPhotoActivity.start((BaseActivity)mContext, items, currentItem);
                }
            });
        }
    }

    @Override
    public void bindData(Object data) {
        bindItem((OrderItemInfoBean) data);
    }

    public boolean isImageClickable(){
        return true;
    }

    protected ImageClickListener getImageClickListener(){
        return null;
    }

    public interface ImageClickListener{
        void onImageClick();
    }
}
