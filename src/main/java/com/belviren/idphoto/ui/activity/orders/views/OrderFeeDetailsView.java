/*
 * Renders a fee breakdown as one inflated row per fee item, stacked in a vertical container,
 * followed by a total line labelled either "to pay" or "paid". setFeeDetails removes the old rows
 * first, so calling it again replaces the list instead of appending to it. The total shown is
 * details.totalFee as stored, not a new sum of the rows.
 */
package com.belviren.idphoto.ui.activity.orders.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderFeeDetails;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.TextUtil;

public class OrderFeeDetailsView extends FrameLayout {

  public OrderFeeDetailsView(@NonNull Context context) {
    super(context);
    init(context, null);
  }

  private LinearLayout feeItemsLayout;

  private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
    View.inflate(context, R.layout.layout_order_fee_details, this);
    if (isInEditMode()) {
      return;
    }
    feeItemsLayout = (LinearLayout) findViewById(R.id.fee_items);
  }

  public OrderFeeDetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public void setFeeDetails(@NonNull UIOrderFeeDetails details, boolean forPay) {
    Context context = getContext();
    // Clearing first also resets the child count, so the first new row again gets no top margin.
    feeItemsLayout.removeAllViews();
    for (UIOrderFeeDetails.FeeItem item : details.feeItems) {
      addFeeItem(item);
    }
    TextView totalFeeLabel = (TextView) findViewById(R.id.total_fee_label);
    TextView totalFeeView = (TextView) findViewById(R.id.total_fee);
    // forPay selects the "to pay" label; false selects the "paid" label.
    totalFeeLabel.setText(forPay ? R.string.order_fee_item_to_pay : R.string.order_fee_item_paid);
    totalFeeView.setText(TextUtil.formatPrice(context, details.totalFee));
  }

  private void addFeeItem(@NonNull UIOrderFeeDetails.FeeItem item) {
    Context context = getContext();
    // Inflating with a null root ignores the row layout's own root layout params, so params are
    // built below.
    View view = View.inflate(context, R.layout.layout_order_fee_item, null);

    TextView titleView = view.findViewById(R.id.fee_label);
    TextView feeView = view.findViewById(R.id.fee_value);

    titleView.setText(item.title);
    feeView.setText(TextUtil.formatPrice(context, item.fee));

    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // A 12 dp gap goes between rows but not above the first: three items get top margins of 0, 12
    // and 12 dp.
    if (feeItemsLayout.getChildCount() != 0) {
      params.topMargin = ScreenUtil.dpToPx(12.0F);
    }
    feeItemsLayout.addView(view, params);
  }

  public OrderFeeDetailsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

}
