package com.quadaren.wxdtdh.listenenr;

import android.graphics.Bitmap;

/**
 * Page events that WebClientUtil and ChromeClientUtil forward from the WebView.
 */
public interface WebClientEventCallback {
    void shouldOverrideUrlLoading(String url);

    void onPageFinished();

    /**
     * The page could not be loaded (network-level error).
     */
    void onReceivedError();

    void onReceivedHttpError();

    void onReceivedSslError();

    void onProgressChanged(int newProgress);

    void onReceivedIcon(Bitmap icon);

    void onReceivedTitle(String title);

    /**
     * A history entry was recorded: the page title at that moment and its URL.
     */
    void onClearHistory(String title, String url);
}
