/*
 * Lets the user pick a refund reason from a wheel of five fixed strings and hands the chosen text
 * to a RefundReasonCallback. initView inflates the layout into a full-width bottom window, then
 * wires the buttons and the wheel listener before attaching the adapter. Change events from the
 * wheel keep selectedIndex in step with its value. Confirm reads reasons at that index, calls the
 * callback and dismisses, while cancel dismisses without reporting anything.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.widget.OnWheelChangedListener;
import com.belviren.idphoto.ui.widget.WheelView;
import com.belviren.idphoto.ui.widget.adapters.ArrayWheelAdapter;
import com.belviren.idphoto.utils.ScreenUtil;

public class RefundReasonDialog extends Dialog {

    private WheelView wheelView;
    private RefundReasonCallback callback;
    private Button cancelButton;
    private Button confirmButton;


    /**
     * Field initializers run after super(context) returns, so getContext() is already usable here;
     * the order of the entries is the order shown on the wheel and the index space that
     * selectedIndex points into.
     */
    private String[] reasons = {
            getContext().getString(R.string.wrong_size),
            getContext().getString(R.string.wrong_take_photo),
            getContext().getString(R.string.no_need),
            getContext().getString(R.string.no_need_now),
            getContext().getString(R.string.other_reason),
    };

    /**
     * Starts at the first reason, so confirming without scrolling reports reasons[0]; the wheel
     * listener is the only place that changes it.
     */
    private int selectedIndex = 0;


    public RefundReasonDialog(Context context) {
        super(context);
        initView();
    }


    private void setupWheel() {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), reasons);
        wheelView.setViewAdapter(adapter);
    }

    private void setupListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundReasonDialog.this.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Indexes the array directly with the last value the wheel reported; with no
                    // callback registered, the choice is only logged and the dialog still closes.
                    String selectedReason = reasons[selectedIndex];
                    callback.onReasonSelected(selectedReason);
                } else {
                    Log.e("RefundReasonDialog", "please register refundReasonCallback");
                }


                RefundReasonDialog.this.dismiss();
            }
        });

        wheelView.addChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Stores the wheel's new value as the index that confirm later reads from reasons.
                selectedIndex = newValue;
            }
        });
    }


    /**
     * Looks the buttons and wheel up on the inflated root rather than through the dialog, so the
     * fields are assigned before the layout becomes the window content.
     */
    private void initView() {
        View root = View.inflate(getContext(), R.layout.dialog_sliding_select, null);
        cancelButton = root.findViewById(R.id.cancel);
        confirmButton = root.findViewById(R.id.confirm);
        wheelView = root.findViewById(R.id.select_container);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(root);


        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        int width = ScreenUtil.getInstance().getScreenWidth();
        params.width = width;
        params.gravity = Gravity.BOTTOM;


        window.setAttributes(params);


        // Listeners are wired before the adapter is set; selectedIndex stays 0 until the wheel
        // fires a change.
        setupListeners();
        setupWheel();


    }

    public void setCallback(RefundReasonCallback callback) {
        this.callback = callback;
    }

    public interface RefundReasonCallback {
        void onReasonSelected(String reason);
    }
}
