package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;

import com.belviren.idphoto.base.BaseRecycleHolderBuilder;
import com.belviren.idphoto.bean.bean.WarmingStr;
import com.belviren.idphoto.ui.view.ItemAssessmentDetailView;

/**
 * One check of the assessment grid: its title beside a status icon that is enabled when it passed.
 */
public class WarmingStrHolder extends BaseRecycleHolderBuilder<WarmingStr> {

    public WarmingStrHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new ItemAssessmentDetailView(context);
    }

    @Override
    public void bindData(WarmingStr data) {
        ItemAssessmentDetailView itemView = (ItemAssessmentDetailView) view;
        itemView.setAssessmentDetailDes(data.warmingTextTitle);
        itemView.setItemAssessmentDetailStatus(data.isOK);
    }
}
