/*
 * Applies shared WebView settings and installs a WebViewClient that keeps every navigation inside
 * the same WebView. The four-argument form can also copy the page title into a title bar once
 * loading finishes; a null bar skips that step.
 */
package com.dortatix.ticket.activity.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * WebView的通用设置，链接在本WebView里打开
 */
public class WebViewUtils {

    public static void WebViewSetting(Context context, WebView webView, boolean javaScriptEnabled) {
        WebViewSetting(context, webView, javaScriptEnabled, null);
    }

    /**
     * 传了标题栏时，页面加载完用网页标题做标题
     */
    public static void WebViewSetting(Context context, WebView webView, boolean javaScriptEnabled, final TitleBarView titleBar) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each link inside this WebView
                // instead of handing it to an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (titleBar != null && Utils.notEmpty(view.getTitle())) {
                    titleBar.setTitle(view.getTitle());
                }
            }
        });
    }
}
