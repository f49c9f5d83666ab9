/*
 * Order details screen that reads an order id from the intent, asks the view model to load it, and
 * redraws whenever the view model's order field changes. A completed order shows its result
 * pictures with save and make buttons. An unfinished order shows template pictures, an estimated
 * finish time and a single make button. The two-column picture grid gets its item width once,
 * after the first layout pass. Clicks are passed to the view model for preview, download and
 * returning home, and Umeng analytics is notified on pause and resume.
 */
package com.belviren.idphoto.ui.activity.aigc.order.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCOrder;
import com.belviren.idphoto.databinding.ActivityAigcOrderDetailsBinding;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AIGCOrderDetailsActivity extends BaseActivity<ActivityAigcOrderDetailsBinding, AIGCOrderDetailsViewModel> {

    /**
     * The same key is used by start to write the id and by initData to read it.
     */
    private static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";

    private final OrderPicturesAdapter picturesAdapter = new OrderPicturesAdapter();

    @Override
    public void initData() {
        super.initData();
        // A missing extra yields 0, which is passed to loadOrder unchanged.
        long orderId = getIntent().getLongExtra(INTENT_ORDER_ID, 0);
        viewModel.loadOrder(orderId);
    }

    @Override
    public void initView() {
        super.initView();

        ViewUtils.setupWindow(this);

        binding.appbar.setOnLeftButtonClickListener(v -> finish());

        // Two vertical columns; the item-width calculation below assumes this count.
        GridLayoutManager lm = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        binding.orderPictures.setLayoutManager(lm);
        binding.orderPictures.setAdapter(picturesAdapter);

        // 布局完成后，根据 RecyclerView 的宽度计算两列图片各自的宽度
        binding.orderPictures.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the width is computed only on the first
                // layout pass.
                binding.orderPictures.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int spaceHorizontal = getResources().getDimensionPixelSize(R.dimen.aigc_orders_item_picture_margin_horizontal) * 4;
                // For example, a measured width of 1081 px with a 12 px margin gives (1081 − 48) /
                // 2.0 = 516.5, which rounds up to 517 px per item.
                int itemWidth = (int) (Math.ceil((binding.orderPictures.getMeasuredWidth() - spaceHorizontal) / 2.0));
                picturesAdapter.setPictureWidth(itemWidth);
            }
        });

        picturesAdapter.setOnEventListener(new OrderPicturesAdapter.OnEventListener() {
            @Override
            public void onPictureClick(int position, String url) {
                // Only the position is passed on; the view model takes the pictures from its
                // stored order.
                viewModel.openPreview(position);
            }
        });

        String collageString = binding.buttonMake.getText().toString();
        SpannableStringBuilder fcb = new SpannableStringBuilder(collageString);
        // Sets the button's own label back as a spannable, passing both colors to highlightText
        // for the whole string.
        ViewUtils.highlightText(fcb, collageString, new int[]{0xff7575f6, 0xffca75f6});
        binding.buttonMake.setText(fcb);

        binding.buttonMake.setOnClickListener(v -> viewModel.openHome());

        binding.buttonSave.setOnClickListener(v -> viewModel.onDownloadClick());
        binding.buttonMakeUncompleted.setOnClickListener(v -> viewModel.openHome());
    }

    /**
     * Kept as a field so onDestroy can remove this exact callback; otherwise the view model's
     * field would still hold a reference to this activity.
     */
    final Observable.OnPropertyChangedCallback orderChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Runs on every set of the order, including the first load and each refresh.
            AIGCOrder order = viewModel.order.get();
            showOrder(order);
        }
    };

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.order.addOnPropertyChangedCallback(orderChangedCallback);
    }

    @Override
    protected void onDestroy() {
        viewModel.order.removeOnPropertyChangedCallback(orderChangedCallback);
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_aigc_order_details;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
    }

    /**
     * Puts the id under the key that initData reads.
     */
    public static void start(@NonNull Context context, long orderId) {
        Intent intent = new Intent(context, AIGCOrderDetailsActivity.class);
        intent.putExtra(INTENT_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    private void showOrder(@NonNull AIGCOrder order) {

        int corners = getResources().getDimensionPixelSize(R.dimen.aigc_orders_details_template_corners);

        // Template image is center-cropped and then given rounded corners, so the rounding applies
        // to the cropped bitmap.
        Glide.with(this).asBitmap()
                .load(order.template)
                .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(corners)})
                .into(binding.pictureTemplate);

        binding.productName.setText(order.productName);

        // The two branches set opposite visibility on the two bottom button groups, so exactly one
        // group is shown.
        if (order.isTaskDone()) {
            binding.orderStatusDesc.setText(R.string.aigc_order_details_status_desc_completed);
            // Clears any estimated-time tip left from an earlier processing state.
            binding.orderTip.setText("");

            // 完成之后，加载成片图片;
            picturesAdapter.setPictures(order.getImages());

            binding.bottomButtonsAll.setVisibility(View.VISIBLE);
            binding.bottomButtonsUncompleted.setVisibility(View.GONE);

            // The free save label is used when payStatus is 2 or totalAmount is 0; every other
            // case gets the regular save label.
            if (order.payStatus == 2 || order.totalAmount == 0) {
                binding.buttonSave.setText(R.string.aigc_order_details_button_save_free);
            } else {
                binding.buttonSave.setText(R.string.aigc_order_details_button_save);
            }

        } else {
            binding.orderStatusDesc.setText(R.string.aigc_order_details_status_desc_processing);
            setMakeTimeText(binding.orderTip, order.makeTime);

            // 处理中，加载订单内模板图片
            picturesAdapter.setProcessingPictures(order.getTemplates());

            binding.bottomButtonsAll.setVisibility(View.GONE);
            binding.bottomButtonsUncompleted.setVisibility(View.VISIBLE);
        }

    }

    private void setMakeTimeText(@NonNull TextView countdown, int makeTime) {
        // makeTime is added to the current time in milliseconds; for example, 600000 shows a time
        // ten minutes from now.
        Date makeDate = new Date(System.currentTimeMillis() + makeTime);
        // The pattern comes from a string resource and is formatted in the device's default
        // locale.
        String dateStr = new SimpleDateFormat(getString(R.string.aigc_order_details_status_processing_make_time_format)).format(makeDate);

        String tip = getString(R.string.aigc_order_details_status_tip_processing, dateStr);

        SpannableStringBuilder fcb = new SpannableStringBuilder(tip);
        // Only the date part of the tip is colored.
        ViewUtils.highlightText(fcb, dateStr, 0xff7575f6);
        countdown.setText(fcb);
    }

}
