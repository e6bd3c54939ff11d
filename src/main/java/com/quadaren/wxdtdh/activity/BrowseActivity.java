/*
 * Shows a single web page in an embedded WebView, with the address and a tab number taken from the
 * starting Intent. onCreate reads both extras, then loadUrl builds and configures the WebView and
 * starts loading under a loading dialog. The WebView reports events back through the
 * WebClientEventCallback methods here: onPageFinished closes the dialog and injects page scripts
 * chosen by tabIndex, and onReceivedError turns the dialog into an error state. onDestroy tears
 * the WebView down through releaseWebClient.
 */
package com.quadaren.wxdtdh.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quadaren.wxdtdh.databinding.ActivityBrowseBinding;
import com.quadaren.wxdtdh.listenenr.WebClientEventCallback;
import com.quadaren.wxdtdh.utils.ChromeClientUtil;
import com.quadaren.wxdtdh.utils.WebClientUtil;
import com.hhw.da.core.DaStar;
import com.jaeger.library.StatusBarUtil;
import com.elnoren.loadingdialog.LoadingDialog;
import com.elnoren.loadingdialog.R;

import java.io.IOException;
import java.io.InputStream;

public class BrowseActivity extends AppCompatActivity implements WebClientEventCallback, View.OnClickListener {
    private ActivityBrowseBinding mBinding;
    private WebClientUtil webClientUtil;
    private ChromeClientUtil chromeClientUtil;
    private WebView webView;
    private LoadingDialog loadingDialog;
    private String url;
    /**
     * Chooses which set of injected scripts onPageFinished runs; read from the "tabIndex" extra,
     * defaulting to 0.
     */
    private int tabIndex;

    private String clearScript1 = "const intervalId = setInterval(() => {const ads = document.querySelectorAll('div[style*=\"taagoo_logo.png\"], div[style*=\"call.png\"]');if (ads.length > 0) {ads.forEach(ad => ad.remove());}if (document.querySelectorAll('div[style*=\"taagoo_logo.png\"], div[style*=\"call.png\"]').length === 0) {clearInterval(intervalId);}}, 100);";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatuBar();
        mBinding = ActivityBrowseBinding.inflate(getLayoutInflater());
        // The extras are read before initView and loadUrl run, because loadUrl needs url.
        url = getIntent().getStringExtra("url");
        tabIndex = getIntent().getIntExtra("tabIndex",0);
        setContentView(mBinding.getRoot());
        initView();
        loadUrl();
        // The ad request runs after setContentView, so the content view already exists when the
        // call is made.
        DaStar.get().getDaBlsAd(this,"hight",90,"containerid","FL_brwr");
    }

    private void initStatuBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setDarkMode(this);
    }

    private void initView() {
        mBinding.abrBtnBack.setOnClickListener(this);
    }

    private void showLoadDialog() {
        loadingDialog = new LoadingDialog(this, "正在加载", R.drawable.ic_areo_loading, false);
        loadingDialog.show();
    }

    /**
     * Builds the WebView from the application context, sizes it to fill abr_web_group, and sets
     * this activity as the callback for both the WebViewClient and the WebChromeClient wrappers.
     * Each event then lands in one of the methods below.
     */
    private void initViewClient(){
        Log.e("Web Client","Web client create...");
        // 初始化Web视图
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度为父容器宽度
                ViewGroup.LayoutParams.MATCH_PARENT // 高度为父容器高度
        );
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        mBinding.abrWebGroup.addView(webView);
        webClientUtil = new WebClientUtil(this);
        webClientUtil.setCallback(this);
        chromeClientUtil = new ChromeClientUtil();
        chromeClientUtil.setCallback(this);
        //混合加载
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setAllowContentAccess(true);
        //自定义UA
        webView.getSettings().setUserAgentString(this.getResources().getString(com.quadaren.wxdtdh.R.string.web_ua));
        //绑定callback
        webView.setWebViewClient(webClientUtil);
        webView.setWebChromeClient(chromeClientUtil);
        Log.e("ua",webView.getSettings().getUserAgentString());
    }

    /**
     * A null or empty url skips everything: no WebView is created and no dialog is shown, so the
     * WebView, the client fields and loadingDialog all stay null.
     */
    public void loadUrl(){
        if(url != null && !url.isEmpty()){
            initViewClient();
            Log.e("Web Client","Start url loading："+url);
            // The dialog is created here and is closed later by onPageFinished, or switched to a
            // failure state by onReceivedError.
            showLoadDialog();
            // 加载URL
            webView.loadUrl(url);
        }else{
            Log.e("Web Client","URL is null");
        }
    }

    /**
     * Loads empty HTML and clears history first, then detaches the WebView from its parent and
     * destroys it. It ends with null, so the delayed runnable in onPageFinished can tell the view
     * is gone. Does nothing to the view when no WebView was ever created.
     */
    public void releaseWebClient(){
        if(webView != null){
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        Log.e("Web Client","Web client release...");
    }

    /**
     * Reads the whole asset in one read into a buffer sized by available() and decodes it as
     * UTF-8. Returns an empty string if opening or reading throws an IOException.
     */
    private String loadContentToFile(String filename){
        try{
            InputStream inputStream = getAssets().open(filename);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer,"UTF-8");

        }catch (IOException e){
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==com.quadaren.wxdtdh.R.id.abr_btn_back){
            finish();
        }
    }

    @Override
    public void shouldOverrideUrlLoading(String url) {

    }

    /**
     * Closes the loading dialog, then waits 50 ms before injecting scripts into the page. The
     * Handler is bound to the current thread's looper.
     */
    @Override
    public void onPageFinished() {
        loadingDialog.dismiss();
        //50毫秒后执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity was destroyed within the 50 ms, webView is null and nothing
                // runs.
                if(webView != null){
                    switch (tabIndex){
                        // Each javascript: URL is evaluated on its own, so each function is
                        // defined by one load and called by the next. A function that indexes [0]
                        // on a class missing from the page throws inside the page only.
                        case 0:
                            webView.loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
                            webView.loadUrl("javascript:hideGoogleBottom()");
                            webView.loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
                            webView.loadUrl("javascript:hideGoogleTop()");
                            webView.loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
                            webView.loadUrl("javascript:hideQQSearch()");
                            break;
                        case 1:
                            // hideAd is defined and called twice in a row. The second definition
                            // replaces the first, so the call order hides item [2] first and item
                            // [3] second of the block-justify-center elements.
                            webView.loadUrl("javascript:function hideAd() {var btnAd = document.getElementsByClassName('block-justify-center');btnAd[2].style.display='none'}");
                            webView.loadUrl("javascript:hideAd()");
                            webView.loadUrl("javascript:function hideAd() {var btnAd = document.getElementsByClassName('block-justify-center');btnAd[3].style.display='none'}");
                            webView.loadUrl("javascript:hideAd()");
                            webView.loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
                            webView.loadUrl("javascript:hideBottom()");

                            webView.loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
                            webView.loadUrl("javascript:hideLogo()");
                            webView.loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
                            webView.loadUrl("javascript:hideTop()");

                            //注入对广告的移除方法
                            webView.loadUrl("javascript:function hideAd() {var checkAndRemoveAds = () => {var adElement = document.querySelector('.Ads_ads_2vcYaB'); if (adElement) { adElement.remove();clearInterval(intervalId); }};var intervalId = setInterval(checkAndRemoveAds, 50);}");
                            webView.loadUrl("javascript:hideAd()");
                            break;
                        case 2:
                            // evaluateJavascript runs the removal directly. The null callback
                            // discards the result, including any error thrown when the id is
                            // absent.
                            webView.evaluateJavascript("document.getElementById('fis_elm__7').remove();", null);
                            break;
                    }
                }
            }
        },50);

    }

    @Override
    public void onReceivedError() {
        // Passes a failure flag, a value of 1500 and the text 加载错误 to the dialog rather than
        // dismissing it.
        loadingDialog.setLoadStatu(false,1500,"加载错误");
        Log.e("Web Client","加载错误");
    }

    @Override
    public void onReceivedHttpError() {

    }

    @Override
    public void onReceivedSslError() {

    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

    @Override
    public void onReceivedIcon(Bitmap icon) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onClearHistory(String title, String url) {}

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy runs.
        releaseWebClient();
        super.onDestroy();
    }
}
