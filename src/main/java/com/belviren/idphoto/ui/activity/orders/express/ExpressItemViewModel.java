/*
 * Wraps one shipment tracking entry as a list row, holding the entry, whether it is the top row,
 * and a text color chosen once at construction: the top row gets the dark color and every other
 * row the secondary text color.
 */
package com.belviren.idphoto.ui.activity.orders.express;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ExpressTrackInfo;
import com.belviren.idphoto.utils.ResourceUtils;

import me.goldze.mvvmhabit.base.ItemViewModel;

/**
 * 订单物流
 */

public class ExpressItemViewModel extends ItemViewModel<ExpressQueryViewModel> {
    public final ObservableField<ExpressTrackInfo.ExpressTrackItem> trackItem = new ObservableField<>();
    public final ObservableBoolean isFirst = new ObservableBoolean();
    public final ObservableInt textColor = new ObservableInt();

    /**
     * ExpressQueryViewModel passes first as true only for index 0. textColor is computed here
     * alone, so it does not follow later changes to isFirst.
     */
    public ExpressItemViewModel(@NonNull ExpressQueryViewModel viewModel, @NonNull ExpressTrackInfo.ExpressTrackItem item, boolean first) {
        super(viewModel);
        trackItem.set(item);
        isFirst.set(first);
        textColor.set(ResourceUtils.getColor2(getTextColorRes()));
    }

    private int getTextColorRes(){
        return isFirst.get() ? R.color.dark_color :  R.color.second_level_text_color;
    }

}
