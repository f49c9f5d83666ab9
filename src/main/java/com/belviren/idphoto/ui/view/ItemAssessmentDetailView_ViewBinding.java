/*
 * ButterKnife binding that fills the two view fields of ItemAssessmentDetailView from the inflated
 * hierarchy and clears them again on unbind.
 */
package com.belviren.idphoto.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemAssessmentDetailView_ViewBinding implements Unbinder {
    private ItemAssessmentDetailView target;

    @UiThread
    public ItemAssessmentDetailView_ViewBinding(ItemAssessmentDetailView target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of another type makes the bind fail rather than
        // leave a field null.
        target.mItemAssessmentDetailDes = Utils.findRequiredViewAsType(source, R.id.item_assessment_detail_des, "field 'mItemAssessmentDetailDes'", TextView.class);
        target.mItemAssessmentDetailStatus = Utils.findRequiredViewAsType(source, R.id.item_assessment_detail_status, "field 'mItemAssessmentDetailStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemAssessmentDetailView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mItemAssessmentDetailDes = null;
        target.mItemAssessmentDetailStatus = null;
    }
}
