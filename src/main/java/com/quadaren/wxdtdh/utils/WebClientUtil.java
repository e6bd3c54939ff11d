/*
 * Handles WebView navigation events. It forwards page-finished, load-error, HTTP-error, SSL-error
 * and history-update events to an optional listener, and it decides which URLs the WebView must
 * not load itself. The Context passed to the constructor is kept for dialogs, toasts and activity
 * launches.
 */
package com.quadaren.wxdtdh.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.adorkable.iosdialog.IosAlertDialog;
import com.quadaren.wxdtdh.listenenr.WebClientEventCallback;

public class WebClientUtil extends WebViewClient {
    Context context;

    public void setCallback(WebClientEventCallback callback) {
        this.callback = callback;
    }

    WebClientEventCallback callback;

    public WebClientUtil(Context context) {
        this.context = context;
    }

    /**
     * dialog弹窗 提醒打开本地应用
     */
    private void showOpenClientDialog(final Uri uri){
        // The confirming button is registered as the negative button and launches the uri with
        // ACTION_VIEW. The cancel button is registered as the positive button with a null
        // listener, so choosing it only closes the dialog.
        IosAlertDialog dlg = new IosAlertDialog(context);
        dlg.init();
        dlg.setTitle("提示");
        dlg.setMsg(true,"\n此网页请求打开本地客户端\n");
        dlg.setNegativeButton("好",new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    context.startActivity(intent);

                }catch(Exception err){
                    Toast.makeText(context,"未安装相关应用",Toast.LENGTH_SHORT).show();
                }
            }
        });
        dlg.setPositiveButton("取消", null);
        dlg.show();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(callback != null){
            callback.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if(callback != null){
            // Network-level load errors go to onReceivedError; HTTP error responses are reported
            // separately by onReceivedHttpError below.
            callback.onReceivedError();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if(callback != null){
            callback.onReceivedHttpError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The listener hears about the SSL error before the base handler runs, and the base
        // handler cancels the load by default.
        if(callback != null){
            callback.onReceivedSslError();
        }
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.e("shouldOverrideUrl",request.getUrl().toString());
        // Returning true stops the WebView from loading the URL, and nothing here opens it
        // elsewhere. URLs starting with this exact prefix are therefore dropped, while every other
        // URL returns false and loads in place.
        return request.getUrl().toString().startsWith("https://map.baidu.com/zt/client/index/?down=iphone&qd=1012139p&fr=webapp_callna");
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if(callback != null){
            // This runs on every history update, reloads included, and passes the view's current
            // title along with the url.
            callback.onClearHistory(view.getTitle(),url);
        }
    }
}
