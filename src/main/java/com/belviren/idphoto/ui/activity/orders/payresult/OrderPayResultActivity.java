/*
 * Shows the screen that follows an order, for an electronic order (type 1) or a paper order (type
 * 2). Callers go through openElectronic or openPaper, which put the type, order id and price into
 * the launching Intent. initData passes the type and id to the view model. initView reads the type
 * and price again to pick the title, the description, the action button's visibility, the
 * analytics event and the FAQ page loaded into the embedded WebView. The view model keeps the
 * order id that the look-order button later uses to open the details screen.
 */
package com.belviren.idphoto.ui.activity.orders.payresult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityOrderPayResultBinding;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.utils.AppManagerHelper;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class OrderPayResultActivity extends BaseActivity<ActivityOrderPayResultBinding, OrderPayResultViewModel> {

    private static final String TAG = OrderPayResultActivity.class.getSimpleName();

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_order_pay_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent bundle = getIntent();
        // A missing type extra defaults to 1, so such a launch is treated as an electronic order;
        // a missing id becomes 0.
        int orderType = bundle.getIntExtra("EXTRA_ORDER_TYPE", 1);
        long orderId = bundle.getLongExtra("EXTRA_ORDER_ID", 0L);
        // For type 1 this also starts the view model's storage-permission check and picture
        // download.
        viewModel.setOrderInfo(orderType, orderId);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        Intent bundle = getIntent();
        int orderType = bundle.getIntExtra("EXTRA_ORDER_TYPE", 1);
        // Price only picks the title: any positive price, e.g. 1990, shows the payment-success
        // text, while 0 or a missing extra shows the submitted-successfully text.
        int price = bundle.getIntExtra("EXTRA_ORDER_PRICE", 0);
        ((ActivityOrderPayResultBinding) binding).titleBar.setTitleText(price > 0 ? R.string.pay_result_success : R.string.pay_result_commit_success);
        ((ActivityOrderPayResultBinding) binding).titleBar.setOnRightButtonClickListener(view -> AppManagerHelper.backToHome());
        ((ActivityOrderPayResultBinding) binding).lookOrderButton.setOnClickListener(view -> {
            // The result screen finishes before the details screen opens, so it is not left on the
            // back stack beneath it.
            finish();
            OrderDetailsActivity.start(this, viewModel.getOrderId());
        });
        // A type other than 1 or 2 sets no description, button state, event or page, but the
        // WebView is still configured below.
        if (orderType == 1) {
            String title = getString(R.string.pay_success_electronic);
            Map<String, Object> map = new HashMap<>();
            // The same localized string serves as the event id and as the single attribute key and
            // value.
            map.put(title, title);
            MobclickAgent.onEventObject(this, title, map); //统计支付成功且为电子版
            ((ActivityOrderPayResultBinding) binding).orderDes.setText(R.string.elec_order_des);

            ((ActivityOrderPayResultBinding) binding).actionButton.setVisibility(View.VISIBLE);
            String url = viewModel.getElectronicFaqUrl();
            ((ActivityOrderPayResultBinding) binding).tipWebView.loadUrl(url);
        } else if (orderType == 2) {
            String title = getString(R.string.pay_success_print);
            Map<String, Object> map = new HashMap<>();
            map.put(title, title);
            MobclickAgent.onEventObject(this, title, map); //统计支付成功且为纸质版
            ((ActivityOrderPayResultBinding) binding).orderDes.setText(R.string.acknowledgments);

            ((ActivityOrderPayResultBinding) binding).actionButton.setVisibility(View.GONE);
            String url = viewModel.getPaperFaqUrl();
            ((ActivityOrderPayResultBinding) binding).tipWebView.loadUrl(url);
        }
        initWebView();
    }


    /**
     * Enables JavaScript and DOM storage for the FAQ page and installs clients that resize the
     * view when a page finishes and keep followed links inside it.
     */
    private void initWebView() {
        WebSettings webSettings = ((ActivityOrderPayResultBinding) binding).tipWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        ((ActivityOrderPayResultBinding) binding).tipWebView.setWebChromeClient(new WebChromeClient());
        ((ActivityOrderPayResultBinding) binding).tipWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The cast requires the WebView's parent to be a LinearLayout, or
                // ClassCastException is thrown. Height is screen height minus 150 dp, e.g. a 2000
                // px screen at density 3 gives 2000 - 450 = 1550 px.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ActivityOrderPayResultBinding) binding).tipWebView.getLayoutParams();
                params.width = ScreenUtil.getInstance().getScreenWidth();
                params.height = ScreenUtil.getInstance().getScreenHeight() - ScreenUtil.dpToPx(150.0F);
                ((ActivityOrderPayResultBinding) binding).tipWebView.setLayoutParams(params);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ((ActivityOrderPayResultBinding) binding).tipWebView.loadUrl(url);
                // Loading the URL here and returning true keeps followed links in this WebView
                // instead of handing them to another app.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking needs onPause and onResume paired for each visible period.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public static void openElectronic(@NonNull Context context, long orderId, int price) {
        LogUtils.log(TAG, "OrderPayResultActivity: 电子版界面开启");
        startResultActivity(context, 1, orderId, price);
    }

    public static void openPaper(@NonNull Context context, long orderId, int price) {
        LogUtils.log(TAG, "OrderPayResultActivity: 纸质版界面开启");
        startResultActivity(context, 2, orderId, price);
    }

    /**
     * These extra keys must match those read in initData and initView; a mismatch silently falls
     * back to the defaults there.
     */
    private static void startResultActivity(@NonNull Context context, int orderType, long orderId, int price) {
        Intent intent = new Intent(context, OrderPayResultActivity.class);
        intent.putExtra("EXTRA_ORDER_TYPE", orderType);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        intent.putExtra("EXTRA_ORDER_PRICE", price);
        context.startActivity(intent);
    }

}
