package com.belviren.idphoto.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages are built from ImageItem entries in items; any other type fails the cast in
 * instantiateItem.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private List items = new ArrayList();

    ImageListener listener;

    public void setListener(ImageListener listener) {
        this.listener = listener;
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
        // POSITION_NONE makes every data change destroy and rebuild all live pages, so none keeps
        // showing an old item.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        Context context = container.getContext();

        // Inflated with no parent, so the layout root's own layout attributes are not applied; the
        // container sets the page's params on addView.
        final View itemView = View.inflate(context, R.layout.layout_image_pager_item, null);
        final ImageItem item = (ImageItem) items.get(position);

        ImageView viewImage = (ImageView) itemView.findViewById(R.id.viewImage);
        viewImage.setOnClickListener(new ImageClickListener(this,item));

        f_2.b(context)
                .a(new File(item.getPath()))
                .a(800, 600)
                .a(R.drawable.image_picker_error)
                .b(R.drawable.image_picker_error)
                .a(viewImage);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The returned page view is its own key, so identity matches it.
        return arg0 == arg1;
    }
}
