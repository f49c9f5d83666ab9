/*
 * Inflates a fixed layout into this FrameLayout and lets callers set the text of its one bound
 * TextView.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;

public class CustomPhotoSizeVerticalLine extends FrameLayout {
    public CustomPhotoSizeVerticalLine(Context context) {
        super(context);
        initView();
    }

    public CustomPhotoSizeVerticalLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Binding has to follow inflation because ButterKnife looks up the text view among the
     * inflated children; setText relies on it.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.custom_photo_size_vertical_line, this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.text)
    TextView mText;

    public void setText(String text) {
        mText.setText(text);
    }
}
