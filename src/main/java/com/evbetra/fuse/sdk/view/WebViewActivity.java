package com.evbetra.fuse.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evbetra.fuse.sdk.utils.LogUtils;

/**
 * Shows the page of the extra "urlMSDK"; "type" tells the pay type it was opened for.
 */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("urlMSDK");
        LogUtils.getInstance().d("WebViewActivity type " + getIntent().getIntExtra("type", 0) + " url " + url);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
