/*
 * Shows the URL from the intent in a bare WebView, with no AgentWeb or page framework involved.
 */
package com.zenretro.fans.core.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Web page opened before the privacy consent (the agreements); back steps back in the page first.
 */
public class AgentWebActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The URL is read under XPageWebViewFragment.KEY_URL, so callers must put it under that
        // same key.
        webView.loadUrl(getIntent().getStringExtra(XPageWebViewFragment.KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the activity only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
