/*
 * initWidget wires the toolbar's back arrow to finish and sets up the WebView. initData then loads
 * the address from the starting intent, and onDestroy destroys the WebView before the activity
 * goes.
 */
package com.vallelia.cleaner;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.cc.base.BaseActivity;
import com.god.clean.speed.clear.R;

// Shows the web page whose address the starting intent carries (AboutActivity's privacy and service links).
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initWidget() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        fitStatusBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(StringDecoder.decode(""));
        // A missing or empty extra leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before super.onDestroy runs.
        webView.destroy();
        super.onDestroy();
    }
}
