/*
 * Opens the URL passed in the start intent in an embedded WebView and keeps a retry button in step
 * with whether the main page failed to load. start puts the URL and title into extras, and
 * initView reads them back. From then on the page clients drive the state: onPageStarted clears
 * the failure flag, a main-frame error sets it, and onPageFinished shows or hides the retry button
 * from it. The title bar shows the given title, or the page's own title when none was given, and
 * its back button uses the same history-aware back handling as the system key.
 */
package com.belviren.idphoto.ui.activity.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.belviren.idphoto.databinding.ActivityWebViewShowBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Shows a web page, such as a FAQ or a banner link, with the given title or else the page's own.
 * Back goes through the page history before it closes the screen.
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewShowBinding, BaseViewModel> {

    /**
     * Read from the intent in initView and loaded again by the retry button; nothing loads when it
     * is null or empty.
     */
    private String url;
    private View retryButton;
    /**
     * Cleared when a page starts and set by a main-frame error, so onPageFinished sees only the
     * latest load's outcome; a failed image or other subresource leaves it false.
     */
    private boolean loadFailed;

    public static void start(@NonNull Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        // Navigator may be called with a non-activity context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_view_show;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        retryButton = findViewById(R.id.error_btn_retry);
        // These settings are applied before loadUrl below, so the first page already loads with
        // DOM storage, JavaScript and the wide viewport.
        WebSettings settings = binding.webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        // Final so the chrome client can check it later; a null or empty title means the page's
        // own title is used.
        final String title = getIntent().getStringExtra("EXTRA_TITLE");
        url = getIntent().getStringExtra("EXTRA_URL");
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // A given title always wins: started with "FAQ", a page titled "Help" still shows
                // "FAQ".
                if (TextUtils.isEmpty(title)) {
                    binding.titleBar.setTitleText(receivedTitle);
                }
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after any error callbacks for the load, so the flag is settled by the time
                // the button is shown or hidden.
                retryButton.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors in frames and subresources other than the main frame do not count as a
                // failed page.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Mail, map and phone links go to another app; the rest stays in this page.
                if (url != null && (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:"))) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                        // No app on the device handles this link.
                    }
                    // true tells the WebView not to load the link itself, even when no app took
                    // it.
                    return true;
                }
                // false lets the WebView load every other link, such as http, in this same view.
                return false;
            }
        });

        // Set at once so the bar is not blank while the page loads; a null title is filled in
        // later by onReceivedTitle.
        binding.titleBar.setTitleText(title);
        binding.titleBar.setLeftImage(R.drawable.selector_nav_back_black);
        // Sends the bar's back button through onBackPressed, so it also steps back through page
        // history first.
        binding.titleBar.setOnLeftButtonClickListener(view -> onBackPressed());
        retryButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                binding.webView.loadUrl(url);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // With two pages visited, the first back press returns to the first page and the second
        // press closes the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
