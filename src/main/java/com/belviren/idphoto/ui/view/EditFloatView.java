package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;

/**
 * A field that is picked rather than typed, such as the address area. Empty, it shows the hint in
 * its place; once it has text, the hint floats above the text as a small label. The error state
 * colours both red until hideError.
 */
public class EditFloatView extends LinearLayout {

    private TextView floatLabel;
    private TextView contentText;
    private boolean error;

    public EditFloatView(Context context) {
        this(context, null);
    }

    public EditFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_edit_float, this);
        floatLabel = findViewById(R.id.edit_float_label);
        contentText = findViewById(R.id.edit_float_content);
        updateState();
    }

    public void setHintText(String hint) {
        floatLabel.setText(hint);
        contentText.setHint(hint);
    }

    public void setShowText(String text) {
        contentText.setText(text);
        updateState();
    }

    public void showError() {
        error = true;
        updateState();
    }

    public void hideError() {
        error = false;
        updateState();
    }

    private void updateState() {
        Context context = getContext();
        floatLabel.setVisibility(TextUtils.isEmpty(contentText.getText()) ? GONE : VISIBLE);
        int hintColor = ContextCompat.getColor(context, error ? R.color.edit_float_error : R.color.edit_float_hint);
        floatLabel.setTextColor(hintColor);
        contentText.setHintTextColor(hintColor);
        contentText.setTextColor(ContextCompat.getColor(context, error ? R.color.edit_float_error : R.color.edit_float_text));
    }
}
