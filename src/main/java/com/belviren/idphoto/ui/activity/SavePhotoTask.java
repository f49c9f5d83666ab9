package com.belviren.idphoto.ui.activity;

import android.os.AsyncTask;

import com.belviren.idphoto.App;
import com.belviren.idphoto.core.model.OrderItem;
import com.belviren.idphoto.core.model.PhotoSource;
import com.belviren.idphoto.core.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the previewed photo as one order item of each product into the cart, then closes the
 * progress and opens the order confirmation of the cart, as the cart's pay does.
 */
class SavePhotoTask extends AsyncTask<Void, Void, List<OrderItem>> {
    final PreviewPhotoActivity activity;

    SavePhotoTask(PreviewPhotoActivity activity) {
        this.activity = activity;
    }

    /** What an order item of the product carries: the photo made. */
    Object detailOf(Product product) {
        return new PhotoSource(activity.photo.path);
    }

    @Override
    protected List<OrderItem> doInBackground(Void... params) {
        List<OrderItem> items = new ArrayList<OrderItem>();
        for (Product product : (List<Product>) activity.products) {
            // The product is copied, so the detail set here stays out of the product list.
            Product p = new Product();
            p.copyFrom(product);
            p.detail = detailOf(product);

            OrderItem item = new OrderItem();
            item.createTime = System.currentTimeMillis();
            item.selected = true;
            item.count = 1;
            item.product = p;
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<OrderItem> items) {
        for (OrderItem item : items) {
            App.getInstance().getDataHelper().addOrderItem(item);
        }
        activity.hidePgs();
        OrderConfirmationActivity.start(activity, App.getInstance().getDataHelper().getOrderItems());
    }
}
