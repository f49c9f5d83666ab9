/*
 * Shows one home-page tool entry as an icon, a name and an optional tag, and hands taps to a
 * listener supplied with the item. ToolsItem carries everything a row needs. Its four static
 * factories fix each tool's string and icon resources and take only the click listener from the
 * caller. createView returns the bare layout, and bindData looks up the child views and applies
 * the item.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;

public class HomeToolsItemHolder extends BaseHolder<HomeToolsItemHolder.ToolsItem> {

    public HomeToolsItemHolder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // No child views are cached here. bindData finds them through the holder's view on each
        // bind.
        return View.inflate(context, R.layout.item_home_tools_item, null);
    }

    @Override
    public void bindData(@NonNull ToolsItem data) {
        // These lookups run on every bind because nothing is cached. They depend on the holder's
        // view already holding the layout inflated by createView.
        ImageView icon = view.findViewById(R.id.tools_icon);
        TextView name = view.findViewById(R.id.tools_name);
        TextView tag = view.findViewById(R.id.tools_tag);

        icon.setImageResource(data.iconRes);
        name.setText(data.name);
        // GONE, not INVISIBLE, so a hidden tag takes up no space in the row.
        tag.setVisibility(data.showTag ? View.VISIBLE : View.GONE);

        // The click behaviour comes entirely from the item. A null listener clears any click
        // handling set by an earlier bind.
        view.setOnClickListener(data.listener);
    }


    /**
     * Immutable description of one tool row. The constructors are private, so instances come only
     * from the factory methods below.
     */
    public static class ToolsItem {
        public final String name;
        @DrawableRes
        public final int iconRes;
        public final View.OnClickListener listener;
        public final boolean showTag;

        /**
         * Items built with this shorter constructor never show the tag.
         */
        private ToolsItem(String name, @DrawableRes int res, View.OnClickListener listener) {
            this(name, res, false, listener);
        }

        private ToolsItem(String name, @DrawableRes int res, boolean showTag, View.OnClickListener listener) {
            this.name = name;
            this.iconRes = res;
            this.listener = listener;
            this.showTag = showTag;
        }

        /**
         * Resize, enhance and custom all use the three-argument form, so their tag stays hidden.
         */
        public static ToolsItem createResize(@NonNull Context context, View.OnClickListener listener) {
            return new ToolsItem(
                    context.getString(R.string.home_tools_resize),
                    R.mipmap.icon_home_tools_resize,
                    listener
            );
        }

        public static ToolsItem createEnhance(@NonNull Context context, View.OnClickListener listener) {
            return new ToolsItem(
                    context.getString(R.string.home_tools_enhance),
                    R.mipmap.icon_home_tools_enhance,
                    listener
            );
        }

        public static ToolsItem createCustom(@NonNull Context context, View.OnClickListener listener) {
            return new ToolsItem(
                    context.getString(R.string.home_tools_custom),
                    R.mipmap.icon_home_tools_custom,
                    listener
            );
        }

        /**
         * The only factory that passes showTag as true, so the aigc row is the one row whose tag
         * is visible.
         */
        public static ToolsItem createAigc(@NonNull Context context, View.OnClickListener listener) {
            return new ToolsItem(
                    context.getString(R.string.home_tools_aigc),
                    R.mipmap.icon_home_tools_aigc,
                    true,
                    listener
            );
        }
    }

}
