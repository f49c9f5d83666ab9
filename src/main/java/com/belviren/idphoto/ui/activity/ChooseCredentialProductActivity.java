/*
 * Lists the products of the current order for a photo passed in the intent, each wrapped as an
 * unselected entry. On "next", the photo and the checked products go to the preview screen. Item
 * taps and the title bar buttons are handled by separate listener objects built with this
 * activity.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.data.model.Photo;
import com.belviren.idphoto.data.model.Product;
import com.belviren.idphoto.util.FileUtils;
import com.belviren.idphoto.ui.model.SelectableDeliveryFee;
import com.belviren.idphoto.ui.adapter.ProductListAdapter;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择证件照产品
 */
public class ChooseCredentialProductActivity extends AppBaseActivity {
    private Photo photo;
    private AdapterView.OnItemClickListener itemClickListener = new CredentialItemClickListener(this);

    ProductListAdapter adapter;

    private TitleBarView titleBar;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_credential_product);

        photo = (Photo) getIntent().getSerializableExtra("INTENT_PHOTO");

        // 设置标题栏
        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.chooseSize);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new CredentialBackListener(this));
        titleBar.setRightText(R.string.nextStep);
        titleBar.setOnRightButtonClickListener(new CredentialNextListener(this));

        // 设置产品列表
        adapter = new ProductListAdapter(photo.filePath);
        listView = (ListView) findViewById(R.id.viewCredentialProductList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // The list is filled immediately from the current order held by the data helper.
        List<Product> products = App.getInstance().getDataHelper().getCurrentOrder().productList;
        setProducts(products);

        // If the photo's file does not exist yet, a LoadProductsTask is posted on dataHelper to
        // run after 500 ms.
        if (!FileUtils.exists(photo.filePath)) {
            dataHelper.postDelayed(new LoadProductsTask(this), 500L);
        }
    }

    /** 设置产品列表 */
    private void setProducts(List<Product> products) {
        // Every product starts unselected. setItems replaces whatever the adapter held before.
        List<SelectableDeliveryFee> deliveryFees = new ArrayList<SelectableDeliveryFee>();
        for (Product product : products) {
            deliveryFees.add(new SelectableDeliveryFee(false, product));
        }
        adapter.setItems(deliveryFees);
    }

    /** 下一步 */
    final void confirmSelection() {
        // 取出选中的产品
        List<Product> selectedProducts = new ArrayList<Product>();
        // Collects checked products in list order.
        for (SelectableDeliveryFee df : adapter.getItems()) {
            if (df.selected) {
                selectedProducts.add(df.product);
            }
        }

        // With nothing checked, the user stays here with a toast.
        if (selectedProducts.isEmpty()) {// 没有选中
            ToastUtils.show(ChooseCredentialProductActivity.this, R.string.pleaseChooseSize);
            return;
        }

        // 转到预览照片页面
        PreviewPhotoActivity.start(this, photo, selectedProducts);
    }

    /**
     * The photo is passed as a Serializable extra under INTENT_PHOTO, which onCreate reads back.
     */
    public static void start(Context context, Photo photo) {
        Intent intent = new Intent(context, ChooseCredentialProductActivity.class);
        intent.putExtra("INTENT_PHOTO", photo);
        context.startActivity(intent);
    }
}
