/*
 * Bottom-anchored dialog that shows a WheelChooserView and turns its confirm and cancel buttons
 * into dialog events. setItems and setSelectedItem fill and position the wheel. On confirm, the
 * plain click listener runs first, and then the item listener receives the current item. Cancel
 * calls its listener, if any, and then dismisses; confirm leaves dismissing to the listeners.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.ChoiceItem;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.view.WheelChooserView;

import java.util.List;

/**
 * 选项入口Dialog
 */
public class ItemChooserDialog extends Dialog{

    public interface OnItemSelectListener {
        void onItemSelected(ItemChooserDialog dialog, ChoiceItem item);
    }

    private WheelChooserView chooserView;

    /**
     * These are read by the click listeners only when a button is clicked, so setting them after
     * the dialog is built still takes effect.
     */
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;
    OnItemSelectListener itemSelectListener;

    /**
     * Field initializers run before the constructor body, so both listeners exist when initViews
     * registers them with the chooser view.
     */
    private View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    private View.OnClickListener cancelClickListener = new CancelClickListener(this);

    public ItemChooserDialog(Context context) {
        super(context, R.style.AppDialog);
        initViews(context);
    }

    private void initViews(Context context) {

        int[] screen = InputUtils.getScreenSize(context);
        int width = screen[0];
        int height = screen[1];

        //调整位置
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Zero decor padding with full width and bottom gravity makes the dialog a full-width
        // sheet along the bottom edge.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        chooserView = new WheelChooserView(context);

        chooserView.setOnConfirmButtonClickListener(confirmClickListener);
        chooserView.setOnCancelButtonClickListener(cancelClickListener);

        setContentView(chooserView);

    }

    /**
     * Returns whatever item the wheel currently shows, as supplied through setItems.
     */
    public Object getSelectedItem() {
        return chooserView.getCurrentItem();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * The wheel always chooses one item.
     */
    public void setSingleChoice(boolean singleChoice) {
    }

    public void setSelectedItem(Object item) {
        chooserView.setCurrentItem(item);
    }

    public void setItems(List<?> items) {
        chooserView.setData(items);
    }

    public void setCyclic(boolean cyclic){
        this.chooserView.setButtonVisible(cyclic);
    }

    /** Confirm hands the item shown to the listeners; cancel closes the dialog. */
    static class ConfirmClickListener implements View.OnClickListener {
        final ItemChooserDialog dialog;

        ConfirmClickListener(ItemChooserDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (dialog.confirmListener != null) {
                dialog.confirmListener.onClick(v);
            }
            if (dialog.itemSelectListener != null) {
                // The current item is cast to ChoiceItem, so when an item listener is set, the
                // list passed to setItems must hold ChoiceItem objects.
                dialog.itemSelectListener.onItemSelected(dialog, (ChoiceItem) dialog.getSelectedItem());
            }
        }
    }

    static class CancelClickListener implements View.OnClickListener {
        final ItemChooserDialog dialog;

        CancelClickListener(ItemChooserDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (dialog.cancelListener != null) {
                dialog.cancelListener.onClick(v);
            }
            // Dismisses even without a cancel listener, and only after that listener has run.
            dialog.dismiss();
        }
    }
}
