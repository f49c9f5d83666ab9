/*
 * Shows a web page in a WebView under a title bar, with a retry button that appears when the main
 * page fails to load. start passes the URL and an optional title as extras; initView reads them,
 * configures the WebView and loads the URL. The WebViewClient shows a loading dialog when a page
 * starts and records main-frame errors in loadFailed. When the page finishes it shows or hides the
 * retry button from that flag. Mail, map and phone links are handed to other apps, while every
 * other link loads in this same WebView.
 */
package com.belviren.idphoto.ui.activity.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityPrivacyPolicyWebViewBinding;
import com.belviren.idphoto.ui.view.TitleBarView;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PrivacyPolicyWebViewActivity extends BaseActivity<ActivityPrivacyPolicyWebViewBinding, PrivacyPolicyWebViewModel> {

    private TitleBarView titleBar;
    private WebView webView;
    /**
     * Set from the intent in initView and reused by the retry listener; it is null when no URL
     * extra was passed.
     */
    private String url;
    private View retryButton;
    /**
     * Reset in onPageStarted, set by the error callbacks and read in onPageFinished, so the retry
     * button reflects the most recent load.
     */
    private boolean loadFailed;

    //刷新的点击事件
    private final View.OnTouchListener reloadOnTouchListener = new View.OnTouchListener() {
        private float downX;
        private float downY;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                // A cancelled gesture never reloads; only a real release is checked.
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_UP:
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();
                    float offsetX = downX - currentX;
                    float offsetY = downY - currentY;
                    // A tap must move less than 10 pixels on both axes. Down at (50, 50) and up at
                    // (58, 45) reloads, but a move of exactly 10 does not, because the test is
                    // strict. Nothing happens when url is null or empty.
                    if (Math.abs(offsetX) < 10 && Math.abs(offsetY) < 10 && !TextUtils.isEmpty(url)) {
                        webView.loadUrl(url);
                    }
            }
            // Consuming every action, the press included, is what makes the later ACTION_UP reach
            // this listener.
            return true;
        }
    };


    /**
     * These extra keys must match the ones read back in initView.
     */
    public static void start(@NonNull Context context, String url, String title) {
        Intent intent = new Intent(context, PrivacyPolicyWebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacy_policy_web_view;
    }

    @Override
    public int initVariableId() {
        //关联ViewModel
        return BR.viewModel;
    }

    /**
     * 刷新事件为上面定义的reloadOnTouchListener
     */
    @Override
    public void initView() {
        super.initView();

        titleBar = (TitleBarView) findViewById(R.id.title_view);
        webView = (WebView) findViewById(R.id.web_view);
        retryButton =  findViewById(R.id.error_btn_retry);

        // WebView 配置
        final WebSettings settings = webView.getSettings();
        // 允许使用 localStorage
        settings.setDomStorageEnabled(true);
        // 允许执行JavaScript
        settings.setJavaScriptEnabled(true);
        // 支持 viewport 自适应
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadsImagesAutomatically(true);
        // With no cache, every load, a retry included, goes back to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // file:// 页面不可访问其他来源的内容
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // The mixed-content setting exists only from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        Intent intent = getIntent();
        // Declared final so the anonymous chrome client can read it later.
        final String title = intent.getStringExtra("EXTRA_TITLE");
        url = intent.getStringExtra("EXTRA_URL");

        // WebView 事件监听
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // 未传入标题时使用网页标题
                if (TextUtils.isEmpty(title)) {
                    // The page's own title is used only when the caller passed a null or empty
                    // title.
                    titleBar.setTitleText(receivedTitle);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissDialog();
                if (loadFailed) {
                    retryButton.setVisibility(View.VISIBLE);
                } else {
                    retryButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showDialog(getString(R.string.loading));
                // Clearing the flag at each start stops an earlier failure from keeping the retry
                // button visible after a successful reload.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback marks the load as failed without checking the frame.
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissDialog();
                loadFailed = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // mailto:, geo: and tel: links open in another app through ACTION_VIEW. If no app
                // can take them they are dropped silently, and true is still returned so the
                // WebView does not try to load them.
                if (url != null &&
                        (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // No app can handle this link.
                    }
                    return true;
                }
                // Any other link is loaded into this same WebView, and returning true keeps it
                // from being passed to a browser.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissDialog();
                // Failures in sub-resources such as images or scripts close the dialog but do not
                // mark the page as failed.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

        });

        // The title may be null here, in which case onReceivedTitle fills it in once the page
        // reports one.
        titleBar.setTitleText(title);
        titleBar.setLeftImage(R.drawable.selector_nav_back_black);
        titleBar.setOnLeftButtonClickListener(view -> onBackPressed());
        retryButton.setOnTouchListener(reloadOnTouchListener);
        // Starting the load fires onPageStarted, which shows the loading dialog.
        webView.loadUrl(url);
    }
}
