/*
 * Hosts the paper order confirmation screen. start packs a PaperOrder into the intent, and
 * initData hands it to the view model. initViewObservable registers five property callbacks that
 * redraw the address, order items, express choice and both express price labels when the view
 * model's observables change; onDestroy removes the same five. Results from the address screen
 * (1008) and the append-size screen (1009) are passed on to changeAddress and loadOrder. Item
 * count edits go back through changeItemCount, which rebuilds the content and fires bindContent
 * again.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.databinding.ActivityPaperOrderConfirmationBinding;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderContent;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderItem;
import com.belviren.idphoto.ui.activity.orders.views.OrderItemView;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 订单提交页面
 */
public class PaperOrderConfirmationActivity extends BaseActivity<ActivityPaperOrderConfirmationBinding, PaperOrderConfirmationViewModel> {
    public static void start(@NonNull Context context, @NonNull OrderConfirmation.PaperOrder paperOrder) {
        Intent intent = new Intent(context, PaperOrderConfirmationActivity.class);
        // The extra key must match the one read back in initData.
        intent.putExtra("EXTRA_ORDER_CONFIRMATION", paperOrder);
        context.startActivity(intent);
    }

    /**
     * Each callback ignores which property fired and re-reads the current value from the view
     * model.
     */
    final Observable.OnPropertyChangedCallback addressCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            bindAddress(viewModel.address.get());
        }
    };

    final Observable.OnPropertyChangedCallback contentCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            bindContent(viewModel.content.get());
        }
    };
    final Observable.OnPropertyChangedCallback expressTypeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateExpressCheckbox(viewModel.expressType.get());
        }
    };
    final Observable.OnPropertyChangedCallback normalPriceCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            final int normalPrice = viewModel.normalExpressPrice.get();
            // The price is formatted by TextUtil.formatPrice and inserted into the normal-express
            // string resource, which becomes the first radio button's label.
            String priceText = getString(R.string.paper_order_confirmation_express_normal,
                    TextUtil.formatPrice(normalPrice));
            binding.radioFirst.setText(priceText);
        }
    };
    final Observable.OnPropertyChangedCallback urgentPriceCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            final int urgentPrice = viewModel.urgentExpressPrice.get();
            // Same as the normal price, but written to the second radio button using the
            // urgent-express resource.
            String priceText = getString(R.string.paper_order_confirmation_express_urgent,
                    TextUtil.formatPrice(urgentPrice));
            binding.radioSecond.setText(priceText);
        }
    };

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        binding.titleBar.setOnLeftButtonClickListener(v -> onBackPressed());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.address.addOnPropertyChangedCallback(addressCallback);
        viewModel.content.addOnPropertyChangedCallback(contentCallback);
        viewModel.expressType.addOnPropertyChangedCallback(expressTypeCallback);
        viewModel.normalExpressPrice.addOnPropertyChangedCallback(normalPriceCallback);
        viewModel.urgentExpressPrice.addOnPropertyChangedCallback(urgentPriceCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // These request codes must match the ones used by the view model's onAddressClicked (1008)
        // and onAppendSizeClicked (1009); other codes go to the superclass.
        if (requestCode == 1008) {
            // Acts only on RESULT_OK with the extra present, so a cancelled pick leaves the
            // address as it was.
            if (resultCode == RESULT_OK && data.hasExtra("EXTRA_USER_ADDRESS")) {
                final UserAddress address = (UserAddress) data.getSerializableExtra("EXTRA_USER_ADDRESS");
                viewModel.changeAddress(address);
            }
        } else if (requestCode == 1009) {
            // The returned PaperOrder replaces the whole current order through loadOrder, not just
            // the appended items.
            if (resultCode == RESULT_OK && data.hasExtra("RESULT_PRODUCT_ORDER")) {
                final OrderConfirmation.PaperOrder paperOrder = (OrderConfirmation.PaperOrder) data.getSerializableExtra("RESULT_PRODUCT_ORDER");
                viewModel.loadOrder(paperOrder);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Each callback added in initViewObservable is removed before super.onDestroy, so the
        // observables stop holding references to this activity's views.
        viewModel.address.removeOnPropertyChangedCallback(addressCallback);
        viewModel.content.removeOnPropertyChangedCallback(contentCallback);
        viewModel.expressType.removeOnPropertyChangedCallback(expressTypeCallback);
        viewModel.normalExpressPrice.removeOnPropertyChangedCallback(normalPriceCallback);
        viewModel.urgentExpressPrice.removeOnPropertyChangedCallback(urgentPriceCallback);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void updateExpressCheckbox(int expressType) {
        // Only type 1 counts as urgent; 0, or the initial -1 before an order loads, checks the
        // first (normal) button.
        final boolean isUrgent = expressType == 1;
        binding.radioFirst.setChecked(!isUrgent);
        binding.radioSecond.setChecked(isUrgent);
    }

    @Override
    public void initData() {
        super.initData();
        OrderConfirmation.PaperOrder paperOrder =
                (OrderConfirmation.PaperOrder) getIntent().getSerializableExtra("EXTRA_ORDER_CONFIRMATION");
        viewModel.initialize(paperOrder);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_paper_order_confirmation;
    }

    // variable id of the view model in the layout
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Returns early while content is still null; after that, orderItems must hold at least one
     * entry because index 0 is read unchecked.
     */
    private void bindContent(UIOrderContent uiContent) {
        if (uiContent == null) {
            return;
        }
        List<UIOrderItem> items = uiContent.orderItems;
        UIOrderItem mainItem = items.get(0);
        // The main item's count can be edited down to a minimum of 1; the appended rows get no
        // minimum set here.
        binding.productInfoView.setCountEditable(true);
        binding.productInfoView.setMinEditCount(1);
        binding.productInfoView.setItem(mainItem);
        binding.productInfoView.setOnCountChangedListener(countChangedListener);

        // The container is cleared on every rebind so that repeated content updates do not stack
        // duplicate rows.
        binding.appendSizeLayout.removeAllViews();
        // Items from index 1 on are appended sizes. For example, three items give one main view
        // plus two new OrderItemView rows.
        for (int i = 1; i < items.size(); i++) {
            UIOrderItem item = items.get(i);
            OrderItemView itemView = new OrderItemView(this);
            itemView.setCountEditable(true);
            itemView.setPreviewClickable(false, false);
            itemView.setOnCountChangedListener(countChangedListener);
            itemView.setItem(item);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            binding.appendSizeLayout.addView(itemView, layoutParams);
        }

        binding.feeDetailsView.setFeeDetails(uiContent.feeDetails, true);
    }

    /**
     * One listener is shared by every row; the view model finds the affected order through the
     * item's tag.
     */
    private final OrderItemView.OnCountChangedListener countChangedListener = new OrderItemView.OnCountChangedListener() {
        @Override
        public void onCountChanged(UIOrderItem item, int count) {
            viewModel.changeItemCount(item, count);
        }
    };

    private void bindAddress(UserAddress address) {
        // The address may be null before one is chosen; the view receives it as is.
        binding.addressView.setAddress(address, true);
    }
}
