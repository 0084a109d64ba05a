/*
 * Opens a page in a WebView: start puts the title and URL into the intent, and onCreate shows the
 * title in the bar and loads the URL.
 */
package com.braravio.datafactory.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityWebBinding;

/**
 * Shows a web page (the agreements, the demand form) under a title bar with a back button.
 */
public class WebActivity extends ViewBindingActivity<ActivityWebBinding> {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.tvWebTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // Only this button is wired; the system back key is not overridden, so it closes the
        // screen instead of going back in the page history.
        mBinding.tvWebBack.setOnClickListener(v -> finish());
        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // being handed to another app.
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
