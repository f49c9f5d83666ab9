/*
 * Builds real unpaid orders on the test backend by taking the app's own steps: query product
 * PRODUCT_ID, upload a generated PNG, have it processed, then submit through the confirmation
 * strategy. submitDigital and submitPaper share digital(), which does all the network work. They
 * differ only in whether submit wraps the result in a paper order with an address. Each request is
 * awaited with blockingFirst, so callers get back the id of an order that already exists and can
 * open screens on it at once.
 */
package com.belviren.idphoto.ui.activity.orders;

import android.graphics.Bitmap;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.api.params.ProductQueryParams;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/** Orders for the order tests, made the way the app makes them: upload, process, then the confirmation screen's submit. */
public final class TestOrders {
    /**
     * Product id that digital() queries; every order made here is for this product.
     */
    public static final long PRODUCT_ID = 1;

    private TestOrders() {
    }

    /** A digital order of product 1 on background 1, unpaid; returns its id. */
    public static long submitDigital() throws IOException {
        return submit(digital(), null);
    }

    /** A paper order of product 1 sent to the address, unpaid; returns its id. */
    public static long submitPaper(UserAddress address) throws IOException {
        return submit(digital(), address);
    }

    private static long submit(OrderConfirmation.DigitalOrder digital, UserAddress address) {
        // A null address keeps the plain digital order; otherwise the digital item is wrapped in a
        // paper order with that address and express type 0.
        OrderConfirmation confirmation = address == null ? digital : new OrderConfirmation.PaperOrder(digital, address, 0);
        // blockingFirst waits for the submit response, so the id returned is already known to the
        // server.
        return OrderConfirmationStrategy.create(confirmation).submit(RuntimeEnvironment.getApplication()).blockingFirst().orderId;
    }

    private static OrderConfirmation.DigitalOrder digital() throws IOException {
        ApiService api = ApiClient.getInstance().getApiService();
        Product product = api.queryProduct(new ProductQueryParams(PRODUCT_ID)).map(ApiRetMapperFunction.<Product>create()).blockingFirst();
        // The photo is a blank 60×80 PNG written to a temp file, because uploadFile takes a file
        // path.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String key = ApiClient.getInstance().uploadFile(photo.getAbsolutePath()).blockingFirst().fileKey;
        ImageProcessResult processed = api.processImage(new ImageProcessParams(product.id, key)).map(ApiRetMapperFunction.<ImageProcessResult>create()).blockingFirst();
        // The first plain image URL becomes the image URL and also the typeset URL passed below;
        // an empty list would throw here.
        String url = processed.getPlainImage().get(0);
        return new OrderConfirmation.DigitalOrder(product, 1, 1, false, false, null,
                new OrderConfirmation.DigitalOrderImage(processed.fid, url, key), url, false);
    }
}
