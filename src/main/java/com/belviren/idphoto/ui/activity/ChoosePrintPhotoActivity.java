/*
 * Builds a photo-print order item from photos the user adds by camera or from the album. The
 * INTENT_MODE extra picks the behaviour. Mode 1, the default, starts an empty list with
 * add-to-cart and pay buttons. Mode 2 edits the list of a passed-in order item in place and
 * returns that item through the Complete button. Mode 3 shows the passed item's photos with no
 * adding, deleting or bottom bar. Every added photo becomes a PackageItem with count 1, and after
 * each change the total is recomputed from the first product of the current order.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.OrderItem;
import com.belviren.idphoto.core.model.OrderItemDetail;
import com.belviren.idphoto.core.model.PackageItem;
import com.belviren.idphoto.core.model.PhotoSource;
import com.belviren.idphoto.core.model.Product;
import com.belviren.idphoto.ui.model.ImageItem;
import com.belviren.idphoto.ui.adapter.PhotoAdapterListener;
import com.belviren.idphoto.ui.adapter.PhotoGridAdapter;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.dialog.ItemMenuDialog;
import com.belviren.idphoto.ui.dialog.MenuItemClickListener;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.MenuItem;
import com.belviren.idphoto.ui.view.TitleBarView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择洗照片页面
 */
public class ChoosePrintPhotoActivity extends AppBaseActivity {
    private View.OnClickListener clickListener = new PrintClickListener(this);
    private PhotoAdapterListener photoAdapterListener = new PhotoAdapterListenerImpl(this);
    private MenuItemClickListener photoMenuListener = new PhotoMenuListener(this);

    /**
     * Values 1, 2 and 3 select the behaviours set up in onCreate and setupViewsAndEvents; an
     * absent extra means 1.
     */
    private int mode;

    /**
     * Taken from the first entry of the current order's products. It supplies the prices used for
     * the total and the template copied into built items.
     */
    private Product product;
    private OrderItem orderItem;
    /**
     * In modes 2 and 3 this is the passed order item's own detail, so edits here change that item.
     * The same items list is handed to the grid adapter.
     */
    OrderItemDetail photoList;

    /**
     * Set just before launching the camera app and kept in instance state, so the result can still
     * be matched after this activity is recreated.
     */
    String cameraPhotoPath;

    private TitleBarView titleBar;

    /** 提示视图 */
    private View tipView;

    /** 网格视图 */
    private GridView photoGrid;

    PhotoGridAdapter photoAdapter;

    /** 底部视图 */
    private View bottomView;
    /** 总额文本 */
    private TextView payTotalText;
    /** 加入购物车 */
    private Button addCartButton;
    /** 立即支付 */
    private Button payButton;
    /** 完成 */
    private Button completeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_print_photo);

        // Only the first product is used, cast to the core Product model.
        product = (Product) App.getInstance().getDataHelper().getCurrentOrder().products.get(0);

        Intent intent = getIntent();
        // 解析页面状态
        mode = intent.getIntExtra("INTENT_MODE", 1);
        // 解析照片列表
        if (mode == 2 || mode == 3) {
            this.orderItem = (OrderItem) intent.getSerializableExtra("INTENT_ORDER_ITEM");
            if (this.orderItem != null) {
                // photoList aliases the item's detail rather than copying it.
                this.photoList = (OrderItemDetail) this.orderItem.product.detail;
            }
        } else {
            this.photoList = new OrderItemDetail();
            this.photoList.items = new ArrayList<PackageItem>();
        }

        if (savedInstanceState != null) {
            // Restores the pending camera file path saved in onSaveInstanceState.
            cameraPhotoPath = savedInstanceState.getString("STATE_CAMERA_PHOTO_PATH");
        }

        setupViewsAndEvents();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STATE_CAMERA_PHOTO_PATH", cameraPhotoPath);
    }

    /** 加入购物车 */
    final void addToCart() {
        // An empty photo list gives a toast and adds nothing.
        if (photoList.items.isEmpty()) {
            ToastUtils.show(this, R.string.pleaseChoosePhoto);
            return;
        }

        // 构建需要支付的订单项目
        OrderItem orderItem = buildOrderItem();
        // A snapshot from buildOrderItem is added to the cart, so further edits on this screen do
        // not alter the cart entry.
        App.getInstance().getDataHelper().addOrderItem(orderItem);

        ToastUtils.show(this, R.string.addCartSuccessful);
        showPaymentDialog();
    }

    /** 显示支付浮层 */
    private void showPaymentDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener positiveListener = new GoOnPayListener(this);
        DialogInterface.OnClickListener negativeListener = new ReturnHomeListener(this);

        // The dialog cannot be cancelled. The user must either continue to payment or return home.
        b.setMessage(R.string.queryGoOnPay)
                .setPositiveButton(R.string.goOnPay, positiveListener)
                .setNegativeButton(R.string.returnHome, negativeListener)
                .setCancelable(false);
        b.show();
    }

    /** 现在支付 */
    final void payNow() {
        if (photoList.items.isEmpty()) {
            ToastUtils.show(this, R.string.pleaseChoosePhoto);
            return;
        }

        // 构建需要支付的订单项目
        OrderItem orderItem = buildOrderItem();

        // 只提交当前订单项目
        List<OrderItem> orderItems = new ArrayList<OrderItem>();
        orderItems.add(orderItem);
        // Goes to confirmation with this single item only; it is not added to the cart.
        OrderConfirmationActivity.start(this, orderItems);
    }

    /** 构建订单项目 */
    private OrderItem buildOrderItem() {
        long createTime = System.currentTimeMillis();

        // 复制产品并设置照片明细
        Product p = new Product();
        // The product is copied, and the detail gets its own copies of this screen's photos, so
        // later additions, deletions or count changes do not change the built item.
        p.copyFrom(product);
        OrderItemDetail detail = new OrderItemDetail();
        detail.items = new ArrayList<PackageItem>();
        for (PackageItem item : photoList.items) {
            PackageItem copy = new PackageItem();
            // Each copy shares its PhotoSource object with the screen's item; only the list and
            // the counts are separate.
            copy.source = item.source;
            copy.count = item.count;
            detail.items.add(copy);
        }
        p.detail = detail;

        OrderItem orderItem = new OrderItem();
        orderItem.createTime = createTime;
        // The built item starts selected with a count of 1, stamped with the time it was built.
        orderItem.selected = true;
        orderItem.count = 1;
        orderItem.product = p;

        return orderItem;
    }

    /** 刷新总计 */
    final void refreshTotal() {
        // Uses the first product's prices and is called after every add, delete or count change.
        float total = photoList.calculateTotal(product.prices, 1);
        payTotalText.setText(getString(R.string.formatMoneyTotal, total));
    }

    /** 显示照片来源菜单 */
    final void showPhotoSourceMenu() {
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        // Ids 1 and 2 are the values PhotoMenuListener checks.
        menuItems.add(new MenuItem(1, getString(R.string.takePhoto)));
        menuItems.add(new MenuItem(2, getString(R.string.selectFromPhoto)));

        ItemMenuDialog menuDialog = new ItemMenuDialog(this);
        menuDialog.setListener(photoMenuListener);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setItems(menuItems);
        menuDialog.show();
    }

    /** 返回订单项目结果 */
    final void finishWithResult() {
        Intent data = new Intent();
        // In mode 2 this is the intent's order item, whose detail was edited in place, so the
        // caller receives the updated photo list.
        data.putExtra("DATA_ORDER_ITEM", orderItem);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** 取消 */
    final void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the camera launch. The photo is read from the path stored before launching,
        // not from the result data.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                addPhotoPath(cameraPhotoPath);
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                List<ImageItem> selectedImages = (List<ImageItem>) data.getSerializableExtra("DATA_IMAGES");
                addPhotosFromImages(selectedImages);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the title bar's back button: the result is RESULT_CANCELED.
        cancelAndFinish();
    }

    /** 添加新的照片 */
    private void addPhotoPath(String photoPath) {
        // A null or empty path adds nothing.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }

        PackageItem packageItem = new PackageItem();
        packageItem.source = new PhotoSource(photoPath);
        packageItem.count = 1;
        photoList.items.add(packageItem);
        // The adapter is reset with the same list object that was just appended to.
        photoAdapter.setItems(photoList.items);

        refreshTotal();
    }

    /**
     * 添加从相册选择的照片 */
    private void addPhotosFromImages(List<ImageItem> selection) {
        // A null or empty selection changes nothing.
        if (selection == null || selection.isEmpty()) {
            return;
        }

        // Each picked image is appended in selection order with a count of 1.
        for (ImageItem image : selection) {
            PackageItem packageItem = new PackageItem();
            packageItem.source = new PhotoSource(image.getPath());
            packageItem.count = 1;
            photoList.items.add(packageItem);
        }
        photoAdapter.setItems(photoList.items);

        refreshTotal();
    }

    private void setupViewsAndEvents() {
        // 标题栏
        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.printPhoto);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new PrintTitleLeftListener(this));
        // Adding photos is offered in every mode except 3.
        if (mode != 3) {
            titleBar.setRightVisible(true);
            titleBar.setRightText(R.string.add);
            titleBar.setOnRightButtonClickListener(new PrintTitleRightListener(this));
        } else {
            titleBar.setRightVisible(false);
        }

        // 提示
        tipView = findViewById(R.id.viewTip);

        // 照片网格
        int[] screenSize = InputUtils.getScreenSize(this);
        // 两列显示
        int photoWidth = screenSize[0] / 2;
        // Two columns at a 3:4 aspect. For example, a 1080 px wide screen gives cells 540 px wide
        // and 720 px tall.
        int photoHeight = (int) (photoWidth / 0.75);
        photoAdapter = new PhotoGridAdapter(photoWidth, photoHeight);
        photoAdapter.setListener(photoAdapterListener);
        // Photos can be deleted except in mode 3.
        photoAdapter.setDeletable(mode != 3);
        photoGrid = (GridView) findViewById(R.id.viewPhoto);
        photoGrid.setAdapter(photoAdapter);

        // 底部信息
        bottomView = findViewById(R.id.viewBottom);
        payTotalText = (TextView) findViewById(R.id.viewPayTotal);
        addCartButton = (Button) findViewById(R.id.buttonAddCart);
        addCartButton.setOnClickListener(clickListener);
        payButton = (Button) findViewById(R.id.buttonPay);
        payButton.setOnClickListener(clickListener);
        completeButton = (Button) findViewById(R.id.buttonComplete);
        completeButton.setOnClickListener(clickListener);

        // Mode 2 shows only Complete. Mode 3 hides the tip and the whole bottom bar. Any other
        // mode shows add-to-cart and pay.
        if (mode == 2) {
            tipView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            addCartButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            completeButton.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            tipView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            addCartButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            completeButton.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            addCartButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.GONE);
        }

        // Fills the grid from the list chosen in onCreate before the first total is shown.
        photoAdapter.setItems(photoList.items);

        // 刷新总额
        refreshTotal();
    }

    /**
     * Same extras as start. Launching for a result lets the Complete button's order item reach the
     * caller.
     */
    public static void startForResult(Activity context, int requestCode, int mode, OrderItem orderItem) {
        Intent intent = new Intent(context, ChoosePrintPhotoActivity.class);
        intent.putExtra("INTENT_MODE", mode);
        intent.putExtra("INTENT_ORDER_ITEM", orderItem);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity context, int mode, OrderItem orderItem) {
        Intent intent = new Intent(context, ChoosePrintPhotoActivity.class);
        intent.putExtra("INTENT_MODE", mode);
        intent.putExtra("INTENT_ORDER_ITEM", orderItem);
        context.startActivity(intent);
    }

    /** The bottom buttons; shadows the package's PrintClickListener of another screen. */
    static class PrintClickListener implements View.OnClickListener {
        final ChoosePrintPhotoActivity activity;

        PrintClickListener(ChoosePrintPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Matches the clicked view by identity against the activity's buttons; any other view
            // is ignored.
            if (v == activity.addCartButton) {
                activity.addToCart();
            } else if (v == activity.payButton) {
                activity.payNow();
            } else if (v == activity.completeButton) {
                activity.finishWithResult();
            }
        }
    }

    static class PhotoAdapterListenerImpl implements PhotoAdapterListener {
        final ChoosePrintPhotoActivity activity;

        PhotoAdapterListenerImpl(ChoosePrintPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPhotoDeleted(PackageItem item) {
            // The item is removed from the list shared with the adapter, then the grid and the
            // total are refreshed.
            activity.photoList.items.remove(item);
            activity.photoAdapter.setItems(activity.photoList.items);
            activity.refreshTotal();
        }

        @Override
        public void onPhotoCountChanged(PackageItem item) {
            // Only the total is recomputed here.
            activity.refreshTotal();
        }
    }

    /** 1 takes a photo with the camera into a new file, 2 picks photos from the album. */
    static class PhotoMenuListener implements MenuItemClickListener {
        final ChoosePrintPhotoActivity activity;

        PhotoMenuListener(ChoosePrintPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onMenuItemClick(ItemMenuDialog dialog, MenuItem item) {
            if (item.id == 1) {
                // The new file goes in the app's external pictures directory and is named with the
                // current milliseconds plus ".jpg".
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        System.currentTimeMillis() + ".jpg");
                // Stored before launching, so onActivityResult knows which file the camera app
                // wrote.
                activity.cameraPhotoPath = file.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(intent, 100);
            } else if (item.id == 2) {
                // Request code 101 matches the album branch of onActivityResult.
                ImagePickerActivity.start(activity, 101, false, 9);
            }
        }
    }

    /**
     * Positive button of the payment dialog. It sends every cart item, including the one just
     * added, to order confirmation and leaves this screen open.
     */
    static class GoOnPayListener implements DialogInterface.OnClickListener {
        final ChoosePrintPhotoActivity activity;

        GoOnPayListener(ChoosePrintPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Pays the cart's items.
            OrderConfirmationActivity.start(activity, App.getInstance().getDataHelper().getOrderItems());
        }
    }

    /**
     * Negative button of the payment dialog. It opens the main screen and closes this one.
     */
    static class ReturnHomeListener implements DialogInterface.OnClickListener {
        final ChoosePrintPhotoActivity activity;

        ReturnHomeListener(ChoosePrintPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            MainActivity.startMain(activity);
            activity.finish();
        }
    }

    /**
     * Title bar back button; cancels like the system back key.
     */
    static class PrintTitleLeftListener implements View.OnClickListener {
        final ChoosePrintPhotoActivity activity;

        PrintTitleLeftListener(ChoosePrintPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.cancelAndFinish();
        }
    }

    /**
     * Registered only outside mode 3. It opens the camera-or-album menu.
     */
    static class PrintTitleRightListener implements View.OnClickListener {
        final ChoosePrintPhotoActivity activity;

        PrintTitleRightListener(ChoosePrintPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showPhotoSourceMenu();
        }
    }
}
