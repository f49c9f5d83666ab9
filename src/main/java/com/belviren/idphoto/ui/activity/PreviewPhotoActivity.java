/*
 * Previews photos for a list of products in a paged view, and saves them once the user reaches the
 * last page or presses the next-step button. start and startReceipt put the preview type, the
 * photo and the product list into the intent; for receipts they also add a receipt item. onCreate
 * sets up the title bar and an empty pager. onResume posts loadPages, which decodes one bitmap per
 * page and refills the adapter. saveByType starts at most one save task per resume, and onDestroy
 * passes every decoded bitmap to ImageUtils.recycle.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.View;

import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.BatchPhotoDetail;
import com.belviren.idphoto.core.model.Photo;
import com.belviren.idphoto.core.model.Product;
import com.belviren.idphoto.ui.model.PreviewItem;
import com.belviren.idphoto.ui.adapter.PhotoPreviewPagerAdapter;
import com.belviren.idphoto.ui.utils.PhotoBitmapLoader;
import com.belviren.idphoto.ui.view.IndicatorPagerView;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.ImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewPhotoActivity extends AppBaseActivity {
    // 1: id photo, 2: receipt card
    int previewType;

    Photo photo;
    List products;
    BatchPhotoDetail receiptItem;

    TitleBarView titleBar;

    private IndicatorPagerView previewPager;
    PhotoPreviewPagerAdapter pagerAdapter;

    /**
     * Set by saveByType, so repeated scroll callbacks and the next-step button start at most one
     * save; cleared in onResume.
     */
    private boolean saveStarted;
    /**
     * Every bitmap decoded by loadPages, kept so onDestroy can recycle them. pageItems holds the
     * same bitmaps paired with their products.
     */
    final List bitmaps = new ArrayList<>();
    private final List pageItems = new ArrayList<>();

    /**
     * A zero offset at a later last index means the user has settled on the last page; a single
     * page saves only from next. This can fire repeatedly, so saveByType guards against it.
     */
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // do nothing
        }

        @Override
        public void onPageScrolled(int position, float ratio, int deltaX) {
            // Example: with three pages, position 2 with a zero ratio and a zero pixel offset
            // means the third page sits fully in view.
            if (position == pageItems.size() - 1 && position > 0
                    && deltaX == 0
                    && ratio == 0.0f) {

                saveByType();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // do nothing
        }
    };

    final void saveByType() {

        if (!saveStarted) {
            saveStarted = true;

            if (previewType == 1) {
                savePhoto();
            } else if (previewType == 2) {
                saveReceipt();
            }
        }
    }

    public static void start(Context context, Photo photo, List products) {
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        intent.putExtra("INTENT_TYPE", 1);
        intent.putExtra("INTENT_PHOTO", photo);
        intent.putExtra("INTENT_PRODUCTS", (Serializable) products);
        context.startActivity(intent);
    }

    public static void startReceipt(Context context, Photo photo,
            List products, BatchPhotoDetail receiptItem) {
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        intent.putExtra("INTENT_TYPE", 2);
        intent.putExtra("INTENT_PHOTO", photo);
        intent.putExtra("INTENT_PRODUCTS", (Serializable) products);
        intent.putExtra("INTENT_RECEIPT_ITEM", receiptItem);
        context.startActivity(intent);
    }

    /**
     * Builds one page per product of type 0 or 1 and skips any other type. A type 0 product gets
     * its own bitmap from PhotoBitmapLoader. Each type 1 product gets the raw photo, decoded with
     * sampling toward 280 by 280, and is paired with products.get(0) rather than with itself.
     */
    private void loadPages(List products) {
        for (int i = 0; i < products.size(); i++) {
            Bitmap bitmap;
            Product product = (Product) products.get(i);
            if (product.type == 0) {
                // specific photo
                bitmap = PhotoBitmapLoader.loadProductBitmap(photo, product);
                bitmaps.add(bitmap);

                pageItems.add(new PreviewItem(product, bitmap));
            } else if (product.type == 1) {
                // only one photo for all
                Product photoProduct = (Product) products.get(0);

                bitmap = ImageUtils.decodeSampledBitmap(photo.path, 280, 280);
                bitmaps.add(bitmap);

                pageItems.add(new PreviewItem(photoProduct, bitmap));
            }
        }

        // Setting the adapter again after the list is filled makes the pager show the new pages.
        pagerAdapter.setItems(pageItems);
        previewPager.setAdapter(pagerAdapter);
    }

    private void savePhoto() {
        showProgress(R.string.savingPhoto);

        new SavePhotoTask(this).execute();
    }

    private void saveReceipt() {
        showProgress(R.string.savingPhoto);
        new SaveReceiptTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);

        Intent intent = getIntent();
        previewType = intent.getIntExtra("INTENT_TYPE", 1);

        products = (List) intent.getSerializableExtra("INTENT_PRODUCTS");
        photo = (Photo) intent.getSerializableExtra("INTENT_PHOTO");

        if (previewType == 2) {
            // The receipt item is only read for type 2; for type 1, receiptItem stays null.
            receiptItem = (BatchPhotoDetail) intent.getSerializableExtra("INTENT_RECEIPT_ITEM");
        }

        // products size should > 0
        if (products == null || products.isEmpty()) {
            // Calling finish inside onCreate means onResume is skipped, so loadPages never
            // receives a null or empty list.
            finish();
            return;
        }

        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(previewType == 2 ?
                R.string.previewReceipt : R.string.previewPhoto);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightText(R.string.nextStep);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveByType();
            }
        });

        pagerAdapter = new PhotoPreviewPagerAdapter();
        // Starts with the still-empty pageItems; loadPages fills that same list later.
        pagerAdapter.setItems(pageItems);

        previewPager = (IndicatorPagerView) findViewById(R.id.viewPager);
        previewPager.setOnPageChangeListener(pageChangeListener);
        previewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // free bitmaps
        for (Bitmap bitmap : (List<Bitmap>) bitmaps) {
            // Recycles each bitmap from loadPages when the activity is destroyed, then empties the
            // list.
            ImageUtils.recycle(bitmap);
        }

        bitmaps.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared on every resume, so a user who comes back from the next screen can trigger a new
        // save.
        saveStarted = false;

        // Posted so loading runs after the current message, once the pager is attached; the pages
        // are loaded once.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                if (pageItems.isEmpty()) {
                    loadPages(products);
                }
            }
        });
    }

}
