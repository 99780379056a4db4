/*
 * forward puts the url in the "url" extra and starts the screen. main builds and configures the
 * WebView, then loads that url. One field holds the WebView, and onBackPressed and onDestroy share
 * it; onDestroy sets it to null so later calls can see it is gone.
 */
package cn.pellara.broadcast.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.pellara.broadcast.databinding.ActivityWebviewBinding;

/**
 * Shows one web page. The WebView is created here and added below the progress bar of
 * activity_webview; back walks the page history before leaving the screen.
 */
public class WebViewActivity extends BindingAbsActivity<ActivityWebviewBinding> {

    private WebView webView;

    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void main() {
        super.main();
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The WebView is created in code and added as the last child of rootView, so it sits below
        // the views declared in the layout.
        binding.rootView.addView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each progress report moves the bar. A value of 40 shows the bar at 40, and 100
                // or more hides it until the next load reports less.
                binding.progressbar.setProgress(newProgress);
                binding.progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null only after onDestroy, so a late back press falls through to the normal
        // behaviour.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is detached from rootView first, then destroyed. It is then set to null so
            // later null checks skip it.
            binding.rootView.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
