/*
 * The constructor inflates one layout and does all of the building. The title and message views
 * are hidden when their text is empty. Buttons are made in code, one TextView each, in the order
 * destructive, then others, with cancel first in an Alert and last in an ActionSheet. The setters
 * afterwards only change how the dialog can be cancelled or reveal the link row. Each button
 * closes the shared Dialog before it reports its position. show and dismiss check isShowing before
 * acting.
 */
package com.belviren.idphoto.ui.view.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog with an optional title and message and a set of buttons: destructive ones (red), other
 * ones (blue) and a cancel one. Alert shows in the middle of the screen, two buttons side by side;
 * ActionSheet shows at the bottom with the buttons stacked and cancel last. Any button tap closes
 * it and is passed to the listener.
 */
public class AlertView {
    /**
     * Sits below the button indexes, which start at 0, so the cancel button can never be mistaken
     * for another button.
     */
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet,
        Alert
    }

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final Dialog dialog;
    private final View contentView;

    /**
     * Builds a dialog that back and a tap outside can close.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this(title, msg, cancel, destructive, others, context, style, onItemClickListener, true);
    }

    /**
     * @param cancelable whether back and a tap outside close the dialog
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener, boolean cancelable) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        contentView = LayoutInflater.from(context).inflate(R.layout.view_alert, null);
        setText(R.id.alert_title, title);
        setText(R.id.alert_message, msg);

        // Destructive texts go first, so a button's index in this list is the position it reports.
        // Indexes below destructiveCount get the destructive colour.
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        int destructiveCount = buttons.size();
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        LinearLayout buttonContainer = contentView.findViewById(R.id.alert_buttons);
        // An alert with two buttons in all puts them in one row, cancel first.
        boolean row = style == Style.Alert && buttons.size() + (cancel != null ? 1 : 0) == 2;
        // Example: an Alert with destructive {"Delete"}, no others and a cancel text counts 1 + 1
        // = 2, so it lays out [Cancel | Delete], reporting -1 and 0. An ActionSheet is never a
        // row.
        buttonContainer.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Added before the loop, so in an Alert the cancel button stands leftmost in a row or on
        // top in a column.
        if (cancel != null && style == Style.Alert) {
            addButton(buttonContainer, cancel, CANCELPOSITION, R.color.alert_button_cancel, row);
        }
        for (int i = 0; i < buttons.size(); i++) {
            addButton(buttonContainer, buttons.get(i), i,
                    i < destructiveCount ? R.color.alert_button_destructive : R.color.alert_button_other, row);
        }
        // row is false here because an ActionSheet always stacks its buttons.
        if (cancel != null && style == Style.ActionSheet) {
            addButton(buttonContainer, cancel, CANCELPOSITION, R.color.alert_button_cancel, false);
        }

        // The Dialog is made after the content, so setContentView receives the finished view with
        // every button in place.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                // An ActionSheet spans the full width and is pinned to the bottom of the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // An Alert has a fixed width of 280 dp, converted to pixels.
                window.setLayout(ScreenUtil.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // The same flag sets both back-press and outside-tap cancelling. The public setters can
        // change each one afterwards.
        setCancelable(cancelable);
        setCancelableOnTouchOutside(cancelable);
    }

    private void setText(int id, String text) {
        TextView textView = contentView.findViewById(id);
        // Null and "" both hide the view. Each view is set only once, so a hidden view never needs
        // to be shown again.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    private void addButton(LinearLayout container, String text, final int position, int color, boolean row) {
        // A divider goes before every button except the first. It is 1 px wide and full height in
        // a row, or full width and 1 px tall in a column.
        if (container.getChildCount() > 0) {
            View divider = new View(context);
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.alert_divider));
            container.addView(divider, row ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        // Only the cancel button is bold.
        if (position == CANCELPOSITION) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setTextColor(ContextCompat.getColor(context, color));
        // The dialog closes before the listener runs. Inside the lambda, this is the AlertView,
        // and it is passed as the listener's Object argument.
        button.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, position);
            }
        });
        int height = ScreenUtil.dpToPx(48);
        // In a row, width 0 with weight 1 splits the space equally between the buttons, apart from
        // the 1 px dividers.
        container.addView(button, row ? new LinearLayout.LayoutParams(0, height, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Reveals the shared link container and then one link inside it. Calling both public setters
     * shows both links in the same container.
     */
    private void setLink(int id, Runnable listener) {
        contentView.findViewById(R.id.alert_links).setVisibility(View.VISIBLE);
        View link = contentView.findViewById(id);
        link.setVisibility(View.VISIBLE);
        link.setOnClickListener(v -> listener.run());
    }

    /**
     * Shows a "Privacy Policy" link under the message that runs listener when tapped.
     */
    public void setOnPrivacyPolicyClickListener(Runnable listener) {
        setLink(R.id.alert_privacy_policy, listener);
    }

    /**
     * Shows a "Terms of Use" link under the message that runs listener when tapped.
     */
    public void setOnTermsOfUseClickListener(Runnable listener) {
        setLink(R.id.alert_terms_of_use, listener);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * The isShowing guard means a second call to show does nothing while the dialog is open.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Also called by every button click, so it must stay quiet when the dialog is already closed.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
