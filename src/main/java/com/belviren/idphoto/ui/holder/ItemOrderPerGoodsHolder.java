/*
 * Shows one goods line of the order confirmation. createView inflates the row and binds its views,
 * and bind then fills in the name, size, amount per typeset, copy count, background colour, price
 * and preview image from a Goods. The goods' editStatus decides whether the copy-count editor and
 * the colour switch replace their plain text views. Changes flow back through the two listener
 * fields: each writes the new count or colour into mData and forwards it to the callback from
 * getPerProductCallback. Prices come from Model.calculatePaperPrice and are divided by 100 for
 * display.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.ui.view.ItemBgSelectedSwitch;
import com.belviren.idphoto.ui.view.ItemEditPhotoCountView;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.LogUtils;

import java.util.List;

/**
 * 确认订单-每个商品的布局
 *
 */

public class ItemOrderPerGoodsHolder extends BaseHolder<Goods> {

    @BindView(R.id.per_product_bg_color)
    TextView mPerProductBgColor;

    @BindView(R.id.per_product_count)
    TextView mPerProductCount;


    @BindView(R.id.per_product_name)
    TextView mPerProductName;
    @BindView(R.id.per_product_size)
    TextView mPerProductSize;
    @BindView(R.id.per_product_amount)
    TextView mPerProductAmount;
    @BindView(R.id.per_product_image)
    ImageView mPerProductImage;
    @BindView(R.id.fl_per_product_image)
    FrameLayout flPerProductImage;
    @BindView(R.id.per_product_line)
    View mPerProductLine;
    @BindView(R.id.bg_select_switch)
    ItemBgSelectedSwitch mBgSelectSwitch;
    @BindView(R.id.edit_photo_count)
    ItemEditPhotoCountView mEditPhotoCount;
    @BindView(R.id.per_product_price)
    TextView mPerProductPrice;

    public boolean selected=false;

    private OrderPerProductCallback perProductCallback;



    public ItemOrderPerGoodsHolder(Context context) {
        super(context);
    }

    /**
     * showPhotoCountEditor attaches this listener. It first stores the count in mData so a later
     * rebind shows it. It then makes the price visible, recomputes it, and reports the count with
     * mData.salePaperPrice rather than the recomputed total.
     */
    ItemEditPhotoCountView.CurrentCountChangeCallback countChangeListener = new ItemEditPhotoCountView.CurrentCountChangeCallback() {
        @Override
        public void onCurrentCountChanged(int currentCount) {
            mData.currentCount = currentCount;
            mPerProductPrice.setVisibility(View.VISIBLE);
            updatePrice(currentCount);
            // The callback is fetched again on each event instead of being cached. Without a
            // subclass override, this call throws NullPointerException.
            perProductCallback = getPerProductCallback();
            if (perProductCallback != null) {
                perProductCallback.onCountChanged(currentCount, mData.salePaperPrice);
            }
        }
    };

    public interface ClickImageListener{
        void onImageClick(Goods data);
    }
    /**
     * By default this returns null, so image taps do nothing until a subclass overrides it.
     */
    protected ClickImageListener getClickImageListener() {
        return null;
    }

    /**
     * showBgSelector attaches this listener. It stores the chosen colour index in mData before
     * notifying, so the next bind reselects that colour through setBgColorList.
     */
    ItemBgSelectedSwitch.ColorBgCallback bgColorChangeListener = new ItemBgSelectedSwitch.ColorBgCallback() {
        @Override
        public void onColorChanged(int currentColor) {
            mData.currentBgColor = currentColor;
            perProductCallback = getPerProductCallback();
            if (perProductCallback != null) {
                LogUtils.log("ItemOrderPerGoodsHolder", "currentColor：" + currentColor);
                perProductCallback.onBgColorChanged(currentColor);
            }
        }
    };

    @Override
    public View createView() {
        // The row is inflated with no parent. The annotated fields stay null until
        // ButterKnife.bind runs, so the bind must come before init or any other use of them.
        View contentView = View.inflate(mContext, R.layout.item_order_per_product, null);
        ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }


    /**
     * Subclasses must override this. Both listeners call it, so an holder without an override
     * throws as soon as the count or colour changes.
     */
    public OrderPerProductCallback getPerProductCallback() {
        throw new NullPointerException();
    }

    private void init() {

    }

    //切换编辑状态时
    private void updateEditState(int editStatus) {
        //切换，原则：全部隐藏，显示当前
        resetDisplay();
        // Status 4 shows both editors, 3 only the count editor and 2 only the colour switch.
        // Status 1, and any other value, keeps just the two text views that resetDisplay left.
        if (editStatus == 4) {
            //显示全部：背景色和照片份数
            showAllControls();
        } else if (editStatus == 1) {
            //全隐藏：剩下背景颜色和照片份数
            resetDisplay();
        } else if (editStatus == 3) {
            //编辑照片份数
            showPhotoCountEditor();

        } else if (editStatus == 2) {
            //编辑背景色
            showBgSelector();
        }
    }

    /**
     * 显示照片份数文字，隐藏份数编辑
     */
    public void showCountView() {
        // INVISIBLE keeps the editor's space in the layout, while showBgColorView removes the
        // colour switch with GONE.
        mEditPhotoCount.setVisibility(View.INVISIBLE);
        mPerProductCount.setVisibility(View.VISIBLE);
    }

    /**
     * 显示背景色文字，隐藏背景色选择
     */
    public void showBgColorView() {
        mBgSelectSwitch.setVisibility(View.GONE);
        mPerProductBgColor.setVisibility(View.VISIBLE);
    }

    public void showPhotoCountEditor() {
        mEditPhotoCount.setVisibility(View.VISIBLE);
        mPerProductCount.setVisibility(View.INVISIBLE);
        // The listener is set only when none is present, so repeated calls while rebinding never
        // replace a callback already installed.
        if (mEditPhotoCount.getCurrentCountChangeCallback() == null) {
            mEditPhotoCount.setCurrentCountChangeCallback(countChangeListener);
        }
    }

    public void showBgSelector() {
        mBgSelectSwitch.setVisibility(View.VISIBLE);
        mPerProductBgColor.setVisibility(View.GONE);
        if (mBgSelectSwitch.getColorBgCallback() == null) {
            mBgSelectSwitch.setColorBgCallback(bgColorChangeListener);
        }
    }

    public void showAllControls() {
        showPhotoCountEditor();
        showBgSelector();
    }

    @Override
    public void bind(Goods data) {
        // If the goods is null, every view keeps what the previous bind put there.
        if (data == null) return;
        updateEditState(data.editStatus);
        /*先设置剩余份数*/
        setCountAndLeastCount(data.currentCount, data.lestCount);
        /*设置颜色*/
        List<Integer> bgClrJson = data.bgClrJson;
        // The selected colour is read from mData.currentBgColor, not from the data argument.
        setBgColorList(bgClrJson);
        mPerProductName.setText(data.goodsName);
        mPerProductSize.setText(mContext.getString(R.string.order_size, data.photoWidth, data.photoHeight));
        updatePrice(data.currentCount);
        int cntPerTypeset = data.cntPerTypeset;
        // When cntPerTypeset is zero or negative, the amount text is left untouched and keeps any
        // earlier value.
        if (cntPerTypeset > 0) {
            mPerProductAmount.setText(mContext.getString(R.string.cnt_per_typeset, cntPerTypeset));
        }
        // If the image is to be changed, the goods' own bitmapPath is loaded and visibility is not
        // touched. Otherwise the shared preview from Model is shown, or the image and its frame
        // are hidden with GONE.
        if (data.isNeedChangeImage) {
            if (data.isShowImage) {
                Glide.with(mContext)
                        .load(data.bitmapPath)
                        .apply(new RequestOptions().a(true).diskCacheStrategy(DiskCacheStrategy.b))
                        .into(mPerProductImage);
            }
        } else {
            if (data.isShowImage) {
                mPerProductImage.setVisibility(View.VISIBLE);
                flPerProductImage.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(Model.getInstance().getPreviewBitmapPath())
                        .apply(new RequestOptions().a(true).diskCacheStrategy(DiskCacheStrategy.b))
                        .into(mPerProductImage);
            } else {
                mPerProductImage.setVisibility(View.GONE);
                flPerProductImage.setVisibility(View.GONE);
            }
        }

        /*点击图片*/
        mPerProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData is read when the tap happens, so the listener reports whichever goods is
                // bound at that moment.
                if (getClickImageListener() != null) {
                    getClickImageListener().onImageClick(mData);
                }
            }
        });


    }


    /**
     * 重置显示状态
     */
    public void resetDisplay() {
        // This shows the plain text for count and colour and hides both editors. updateEditState
        // calls it first so every status starts from the same state.
        showCountView();
        showBgColorView();
    }

    /**
     * 设置背景颜色列表
     *
     * @param bgClrJson
     */
    private void setBgColorList(List<Integer> bgClrJson) {
        //设置颜色列表
        mBgSelectSwitch.setColorList(bgClrJson);
        //设置当前颜色
        setBgColor(mData.currentBgColor);
    }

    /**
     * 设置份数和最少份数
     *
     * @param count
     * @param leastCount
     */
    private void setCountAndLeastCount(int count, int leastCount) {
        LogUtils.log("ItemOrderPerGoodsHolder", "count:" + count + "  leastCount:" + leastCount);
        /*设置最少份数*/
        mEditPhotoCount.setLeastCount(leastCount);
        /*设置当前份数*/
        updatePhotoCount(count);
    }

    /**
     * 设置现在背景色
     *
     * @param currentBgColor
     */
    public void setBgColor(int currentBgColor) {
        // The switch always receives the index, but only 0 to 3 change the label: blue, white,
        // red, and the gradual-change string for 3. Any other index leaves the previous label in
        // place.
        mBgSelectSwitch.setSelectedColor(currentBgColor);
        switch (currentBgColor) {
            case 0:
                LogUtils.log("ItemOrderPerGoodsHolder", "--------------------blue");
                mPerProductBgColor.setText(mContext.getString(R.string.color_text_blue));
                break;
            case 1:
                LogUtils.log("ItemOrderPerGoodsHolder", "--------------------white");
                mPerProductBgColor.setText(mContext.getString(R.string.color_text_white));
                break;
            case 2:
                LogUtils.log("ItemOrderPerGoodsHolder", "--------------------red");
                mPerProductBgColor.setText(mContext.getString(R.string.color_text_red));
                break;
            case 3:
                LogUtils.log("ItemOrderPerGoodsHolder", "--------------------gray");
                mPerProductBgColor.setText(mContext.getString(R.string.color_text_gradual_change));
                break;
        }
    }

    /**
     * 更新照片数量
     *
     * @param count
     */
    public void updatePhotoCount(int count) {
        // The editor takes the count as text. The price is refreshed only for a count of at least
        // 1, so a count of 0 leaves the old price showing.
        mEditPhotoCount.setPhotoCount(String.valueOf(count));
        mPerProductCount.setText(mContext.getString(R.string.order_per_product_count, count));
        if (count >= 1) {
            updatePrice(count);
        }
    }

    /**
     * 更新价格显示
     */
    private void updatePrice(int count) {
        // The model's price is in hundredths, so a result of 1250 becomes 12.5f before
        // FloatUtils.format places it in order_per_product_price.
        float price = Model.getInstance().calculatePaperPrice(mData, count);
        float v = price / 100;
        String finalPrice = FloatUtils.format(v);
        String priceRaw = mContext.getString(R.string.order_per_product_price, finalPrice);
        mPerProductPrice.setText(priceRaw);
    }

    //商品份数、背景颜色变化回调
    public interface OrderPerProductCallback{
        /**
         * count is the value just chosen in the editor, and paperPrice receives the goods'
         * salePaperPrice.
         */
        public void onCountChanged(int count,int paperPrice);
        public void onBgColorChanged(int colorIndex);
    }
}
