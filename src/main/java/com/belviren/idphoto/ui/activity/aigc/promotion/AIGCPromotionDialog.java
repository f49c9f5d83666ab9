package com.belviren.idphoto.ui.activity.aigc.promotion;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;

/**
 * AIGC promotion pop-up with the channel's pop-up texts. Tapping the body runs the body listener;
 * the close button dismisses it.
 */
public class AIGCPromotionDialog extends Dialog {

    public AIGCPromotionDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_aigc_promotion);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        AIGCPromotionUtil.bindPopUpText(findViewById(R.id.promotion_title), findViewById(R.id.promotion_desc));
        findViewById(R.id.button_close).setOnClickListener(v -> dismiss());
    }

    public void setOnBodyClickListener(View.OnClickListener listener) {
        findViewById(R.id.promotion_body).setOnClickListener(listener);
    }
}
