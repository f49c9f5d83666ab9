package com.belviren.idphoto.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager over ImageItem entries that inflates one page per position, loads the item's file into its
 * ImageView with Glide and forwards taps on that image to an ImagePagerListener. Each page view is
 * its own key, added to and removed from the container directly. Because getItemPosition reports
 * every page as gone, a notifyDataSetChanged after setItems makes the pager rebuild all visible
 * pages.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private List items = new ArrayList();

    ImagePagerListener listener;

    public void setListener(ImagePagerListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        Context context = container.getContext();

        final View itemView = View.inflate(context, R.layout.layout_image_pager_item, null);
        final ImageItem item = (ImageItem) items.get(position);

        ImageView viewImage = (ImageView) itemView.findViewById(R.id.viewImage);
        // The click listener reads adapter.listener only when tapped, so a listener set after the
        // page was built still gets the click, and with a null listener the tap does nothing.
        viewImage.setOnClickListener(new ImageClickListener(this,item));

        // The image is requested at 800 by 600 pixels, and the same drawable stands in while
        // loading and on failure.
        Glide.with(context)
                .load(new File(item.getPath()))
                .override(800, 600)
                .placeholder(R.drawable.image_picker_error)
                .error(R.drawable.image_picker_error)
                .into(viewImage);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    static class ImageClickListener implements View.OnClickListener {
        final ImagePagerAdapter adapter;
        final ImageItem item;

        ImageClickListener(ImagePagerAdapter adapter, ImageItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                adapter.listener.onImageClick(item);
            }
        }
    }
}
