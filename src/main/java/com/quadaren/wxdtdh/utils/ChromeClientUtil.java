/*
 * Forwards WebView page progress, favicon and title events from the Chrome client to an optional
 * listener, each time after the base class has handled the event. Nothing is forwarded until
 * setCallback supplies a listener, and setting null stops forwarding.
 */
package com.quadaren.wxdtdh.utils;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quadaren.wxdtdh.listenenr.WebClientEventCallback;

public class ChromeClientUtil extends WebChromeClient {

    WebClientEventCallback callback;

    public void setCallback(WebClientEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(callback != null){
            callback.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if(callback != null){
            callback.onReceivedIcon(icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Every title change is logged at error level before it is forwarded.
        Log.e("Web page title",title);
        super.onReceivedTitle(view, title);
        if(callback != null){
            callback.onReceivedTitle(title);
        }
    }

}
