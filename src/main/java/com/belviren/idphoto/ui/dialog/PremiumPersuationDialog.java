/*
 * Shows a non-cancelable offer dialog with a rounded title image, a price line and yes/no buttons.
 * setupViews builds the window and loads the title drawable through Glide with 16dp rounded
 * corners. setPrice formats the price into a string resource. setOkListener and setNoListener each
 * install a click handler that first reports an event through UmUtils and then forwards to the
 * caller's listener. Neither button dismisses the dialog itself, so the caller's listeners decide
 * when it closes.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.UmUtils;

public class PremiumPersuationDialog extends Dialog {

    public PremiumPersuationDialog(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    private void setupViews(Context context) {
        View root = View.inflate(context, R.layout.dialog_permium_persuation, null);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(root);

        window.setWindowAnimations(R.style.dialogWindowAnim);

        ImageView titleImage = root.findViewById(R.id.dialog_title);
        // RoundedCorners takes its radius in pixels, which is why the 16dp value is converted with
        // ScreenUtil.dpToPx first.
        Glide.with(root)
                .asBitmap()
                .load(R.drawable.premium_persuation_dialog_title)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(16.0F))))
                .into(titleImage);
    }


    /**
     * Calling this again replaces the earlier handler; the event is still reported when okListener
     * is null, and only the forwarding is skipped.
     */
    public void setOkListener(View.OnClickListener okListener) {
        findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmUtils.reportSmsCodeEvent(PremiumPersuationDialog.this.getContext(), R.string.umeng_Pay_Continue_to_pay);
                if (okListener != null) {
                    okListener.onClick(view);
                }

            }
        });
    }

    public void setPrice(String price) {
        TextView descView = findViewById(R.id.desc_price);
        // The price is passed as the format argument of the string resource and is inserted
        // exactly as given, with no number formatting here.
        String text = getContext().getString(R.string.premium_persuation_dialog_desc_line1, price);
        descView.setText(text);

    }

    /**
     * Mirrors setOkListener with a different event id: the report always happens, and forwarding
     * happens only for a non-null listener.
     */
    public void setNoListener(View.OnClickListener noListener) {
        findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmUtils.reportSmsCodeEvent(PremiumPersuationDialog.this.getContext(), R.string.umeng_Pay_Waiver_of_offer);
                if (noListener != null) {
                    noListener.onClick(view);
                }

            }
        });
    }
}
