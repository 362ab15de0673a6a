/*
 * Shows a WebView configured by WebViewUtils that opens a fixed page through
 * MyProjectApi.toBackend and sends every link the user follows through the same mapping.
 */
package com.dortatix.ticket.activity.activies.start;

import com.dortatix.ticket.activity.network.MyProjectApi;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.utils.WebViewUtils;

public class DemoActivity extends Activity {

    private WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_webview);
        webview = (WebView) findViewById(R.id.webview);
        WebViewUtils.WebViewSetting(this,webview,true);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webview.loadUrl(MyProjectApi.toBackend(url));
                // Returning true tells the WebView the app handled the navigation itself, so only
                // the mapped URL is loaded, never the one originally clicked.
                return true;
            }
        });
        webview.loadUrl(MyProjectApi.toBackend("http://203.0.113.17:8381/404/404.html"));
    }
}
