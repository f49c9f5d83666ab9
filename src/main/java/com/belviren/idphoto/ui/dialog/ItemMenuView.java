/*
 * A FrameLayout that inflates a menu frame and fills its container with one text row and one
 * divider per item from the list given to setItems. Item taps and the cancel button both go to a
 * single OnMenuListener, which can be set before or after the items because it is read only at
 * click time. Each row finds its MenuItem again through the view tag R.id.tagData. The type
 * parameter only types the item list.
 */
package com.belviren.idphoto.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.idphoto.R;

import java.util.List;

public class ItemMenuView<T> extends FrameLayout {
    public interface OnMenuListener{

        void onMenuItemClick(ItemMenuView<?> menu, MenuItem<?> item);
        void onMenuCancel(ItemMenuView<?> menu);
    }

    public static class MenuItem<T> {
        public String text;
    }

    private LinearLayout menuContainer;
    private TextView cancelButton;
    private List<MenuItem<T>> items;
    private OnMenuListener listener;

    /**
     * One listener is shared by every row; the clicked row's MenuItem comes from the tag set in
     * populateItems. With no listener set, taps are ignored.
     */
    private View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                MenuItem item = (MenuItem) v.getTag(R.id.tagData);
                listener.onMenuItemClick(ItemMenuView.this, item);
            }
        }
    };

    public ItemMenuView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ItemMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);

    }

    public ItemMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors end here; attrs and defStyleAttr are passed in but not read. inflate
     * attaches the layout to this view, which is why findViewById can find the container and
     * cancel button right after.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.layout_item_menu, this);
        menuContainer = (LinearLayout) findViewById(R.id.viewMenuContainer);
        cancelButton = (TextView) findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuCancel(ItemMenuView.this);
                }
            }
        });

    }

    public void setCancelMenuVisible(boolean visible) {
        if (visible) {
            cancelButton.setVisibility(VISIBLE);
        } else {
            // GONE removes the button from layout, so the menu shrinks instead of leaving an empty
            // gap.
            cancelButton.setVisibility(GONE);
        }
    }

    /**
     * The list is kept by reference and must not be null, because populateItems calls size() on
     * it; an empty list leaves the container empty.
     */
    public void setItems(List<MenuItem<T>> items) {
        this.items = items;
        populateItems();
    }

    private void populateItems() {
        Context ctx = getContext();
        int dividerHeight = ctx.getResources().getDimensionPixelSize(R.dimen.app_divider_size);
        // Clearing first makes a repeated setItems replace the rows rather than add to them.
        menuContainer.removeAllViews();
        for (int i = 0; i < this.items.size(); i++) {
            MenuItem item = this.items.get(i);
            TextView itemView = (TextView) View.inflate(ctx, R.layout.layout_item_menu_item, null);
            itemView.setText(item.text);
            itemView.setOnClickListener(this.itemClickListener);
            itemView.setTag(R.id.tagData, item);
            menuContainer.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A divider follows every row, the last one included, so three items give six
            // children.
            View divider = new View(ctx);
            divider.setBackgroundResource(R.color.app_main_divider_color);
            menuContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
        }
    }

    public void setOnMenuListener(OnMenuListener listener) {
        this.listener = listener;
    }
}
