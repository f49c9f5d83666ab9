package com.belviren.idphoto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;

/**
 * Title bar: a back button on the left, the title in the middle, an optional text button on the
 * right and a divider at the bottom. The back button finishes the hosting activity until a screen
 * sets its own listener. The right button shows only when it has text.
 */
public class TitleBarView extends RelativeLayout {

    private TextView leftButton;
    private TextView titleText;
    private TextView rightButton;
    private View divider;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title_bar, this);
        leftButton = findViewById(R.id.title_bar_left);
        titleText = findViewById(R.id.title_bar_title);
        rightButton = findViewById(R.id.title_bar_right);
        divider = findViewById(R.id.title_bar_divider);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        titleText.setText(a.getString(R.styleable.TitleBarView_titleText));
        String right = a.getString(R.styleable.TitleBarView_rightText);
        rightButton.setText(right);
        rightButton.setVisibility(right != null ? VISIBLE : GONE);
        leftButton.setVisibility(a.getBoolean(R.styleable.TitleBarView_leftVisible, true) ? VISIBLE : GONE);
        a.recycle();

        setOnLeftButtonClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setOnLeftButtonClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }

    public void setLeftText(int resId) {
        leftButton.setText(resId);
    }

    /**
     * An image replaces the word on the back button.
     */
    public void setLeftImage(int resId) {
        leftButton.setText(null);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftVisible(boolean visible) {
        leftButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftEnabled(boolean enabled) {
        leftButton.setEnabled(enabled);
    }

    public void setRightText(int resId) {
        rightButton.setText(resId);
        rightButton.setVisibility(VISIBLE);
    }

    /**
     * resId names a colour or a colour state list.
     */
    public void setRightTextColor(int resId) {
        rightButton.setTextColor(ContextCompat.getColorStateList(getContext(), resId));
    }

    public void setRightEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    public void setRightVisible(boolean visible) {
        rightButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }
}
