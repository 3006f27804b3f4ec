/*
 * Shows a web page with JavaScript enabled: the intent's "title" extra fills the header and its
 * "url" extra is loaded. The on-screen back button and system back both step back through the page
 * history first, and they leave the activity only when no earlier page remains.
 */
package com.drarovio.supervision.ui.article;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;

/**
 * 网页：显示 url，标题为 title
 */
public class CommonWebActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web_page;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void bindListener() {
        super.bindListener();
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
