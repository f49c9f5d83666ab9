/*
 * A LinearLayout row that inflates a description text and a status image into itself, binds them
 * with ButterKnife, and fills them from XML attributes or the public setters. The status image is
 * driven only through its enabled state.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;

public class ItemAssessmentDetailView extends LinearLayout {

    @BindView(R.id.item_assessment_detail_des)
    TextView mItemAssessmentDetailDes;
    @BindView(R.id.item_assessment_detail_status)
    ImageView mItemAssessmentDetailStatus;

    public ItemAssessmentDetailView(Context context) {
        this(context, null);
    }

    public ItemAssessmentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        inflate(getContext(), R.layout.item_assessment_detail, this);
        ButterKnife.bind(this);

        int desId = 0;
        String desText = "";
        int resource = 1;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ItemAssessmentDetailView);

            // Index 0 is read twice, as a resource id and as a string; index 1 is the status code,
            // defaulting to 1. desText may be null when the attribute is absent, which
            // TextUtils.isEmpty accepts.
            desId = ta.getResourceId(0, 0);
            desText = ta.getString(0);
            resource = ta.getInt(1, 1);
            ta.recycle();
        }

        if (!TextUtils.isEmpty(desText)) {
            setAssessmentDetailDes(desText);
        }

        // Runs after the string branch, so a nonzero resource id overrides the text just set.
        if (desId != 0) {
            setAssessmentDetailDes(desId);
        }

        setItemAssessmentDetailStatus(resource);
    }

    public void setAssessmentDetailDes(String des) {
        mItemAssessmentDetailDes.setText(des);
    }

    public void setAssessmentDetailDes(int desId) {
        mItemAssessmentDetailDes.setText(desId);
    }

    /**
     * Only 2 disables and 1 enables; any other code leaves the image's enabled state unchanged.
     */
    public void setItemAssessmentDetailStatus(int res) {
        if (2 == res) {
            mItemAssessmentDetailStatus.setEnabled(false);
        } else if (1 == res) {
            mItemAssessmentDetailStatus.setEnabled(true);
        }
    }

    public void setItemAssessmentDetailStatus(boolean enabled) {
        mItemAssessmentDetailStatus.setEnabled(enabled);
    }

}
