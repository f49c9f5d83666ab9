/*
 * Shows one fee line: it inflates item_fee_detail and copies a FeeDetailItem's name and value into
 * two text views, which the binding class assigns during createView.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.bean.bean.FeeDetailItem;

public class FeeDetailHolder extends BaseHolder<FeeDetailItem> {

    @BindView(R.id.fee_type_name)
    TextView mFeeTypeName;

    @BindView(R.id.fee_price_show)
    TextView mFeePriceShow;

    public FeeDetailHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view= View.inflate(context, R.layout.item_fee_detail,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void bindData(FeeDetailItem feeDetailItem) {
        // feeValue is shown as given, with no formatting; bindData expects createView to have run,
        // so both views are bound.
        mFeeTypeName.setText(feeDetailItem.feeName);
        mFeePriceShow.setText(feeDetailItem.feeValue);
    }
}
