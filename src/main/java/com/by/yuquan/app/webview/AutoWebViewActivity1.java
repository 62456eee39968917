/*
 * A web page screen. start puts the url and title into the intent, and onCreate reads them back,
 * sets the title, then loads the url in a platform WebView with JavaScript and DOM storage turned
 * on. Back walks the page history before it closes the screen.
 */
package com.by.yuquan.app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * Shows the web page of the extra "url", titled with the extra "title".
 */
public class AutoWebViewActivity1 extends BaseActivity {
    private WebView webView;

    /** Opens url here, titled title (none when null). */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, AutoWebViewActivity1.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A context that is not an Activity, such as the application, has no task of its own, so
        // startActivity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_webview);
        String title = getIntent().getStringExtra("title");
        // A missing title shows as empty text instead of null.
        setTitleName(title == null ? "" : title);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Each back press pops one page; only on the first page does back finish the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles no clicks, since no view here is wired to this listener.
     */
    @Override
    public void onClick(View v) {
    }
}
