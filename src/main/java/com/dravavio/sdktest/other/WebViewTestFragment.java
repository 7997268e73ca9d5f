/*
 * Test screen that hosts a JavaScript-enabled WebView, loads an authorization page and rewrites
 * text on it with an injected script. The script from getDomOperationStatements runs at three
 * points: when progress reports 100, one second after onPageFinished, and from the single button.
 * Running it again just sets the same text. onPageFinished also calls HtmlSourceBridge, registered
 * as java_obj, to log the page's HTML. Both link-handling overloads keep navigation inside this
 * WebView.
 */
package com.dravavio.sdktest.other;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;

public class WebViewTestFragment extends ButtonTextFragment {

    private static final String TAG = "WebViewTestFragment";

    /**
     * Passed to getDomOperationStatements at every call site in this class.
     */
    private static final String[] HIDE_DOM_IDS = new String[]{"btn submit-btn"};
    private WebView mWebView;
    private boolean isLoad;
    private WebChromeClient mSearchChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.d(TAG, "on page progress changed and progress is " + newProgress);
            // Progress 100 can be reported before or after onPageFinished, and the delayed run
            // there gives a second attempt.
            if (newProgress == 100) {
                //增加对DOM 的过滤
                mWebView.loadUrl(getDomOperationStatements(HIDE_DOM_IDS));
            }
        }
    };
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            mWebView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Invokes the java_obj bridge with the document's HTML wrapped in a head tag, and
            // getSource logs it on the Java side.
            view.loadUrl("javascript:window.java_obj.getSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            super.onPageFinished(view, url);
            // Runs the script again one second later on the main thread, so content added after
            // the finish callback is updated too.
            Global.getMainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(getDomOperationStatements(HIDE_DOM_IDS));
                }
            }, 1000);
        }
    };

    @Override
    protected void initEvent() {
        addTextName("隐藏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.loadUrl(getDomOperationStatements(HIDE_DOM_IDS));
            }
        });
        mWebView = new WebView(Global.getContext());
        // A newly built WebView not yet added to a parent has no layout params, so the 1080 by
        // 1920 pixel fallback applies.
        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(1080, 1920);
        }
        mWebView.setLayoutParams(layoutParams);
        addView(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.loadUrl("https://h5.waimai.meituan.com/authorize?app_id=YOUR_APP_ID&redirect_uri=http%3A%2F%2Fgateway.example%2FpubOauth%2Fmeituan%2Fcallback&response_type=code&scope=&state=YOUR_OAUTH_STATE&resource_id=waimai_openapi");
        // The name java_obj must match the window.java_obj call injected in onPageFinished.
        mWebView.addJavascriptInterface(new HtmlSourceBridge(), "java_obj");
        mWebView.setWebChromeClient(mSearchChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        settings.setUseWideViewPort(true); // 将图片调整到适合 WebView 的大小
        settings.setLoadWithOverviewMode(true); // 缩放到屏幕的大小
    }

    /**
     * Returns a javascript: URL that wraps one statement in an immediately invoked function, which
     * sets the innerText of the first element with a fixed class name to a fixed prompt. If no
     * such element exists, [0] is undefined and the script fails inside the page without affecting
     * Java. The script is logged before it is returned.
     */
    public static String getDomOperationStatements(String[] domNames) {
        StringBuilder builder = new StringBuilder();
        LogUtil.i(TAG, "getDomOperationStatements");
        builder.append("javascript:(function() { ");
        builder.append("document.getElementsByClassName(\"_3nCmRs6YeZ4qIJ4LcbrAV5\")[0].innerText = \"示例应用需要获取你的美团账号信息：\"");
        builder.append("})()");
        LogUtil.i(TAG, builder.toString());
        return builder.toString();
    }

    @Override
    public String getClassName() {
        return "web页面显示";
    }

    /**
     * Exposed to page JavaScript; on API 17 and above, only methods annotated with
     * JavascriptInterface are callable. The calls arrive on a WebView background thread, not the
     * main thread.
     */
    final class HtmlSourceBridge {
        @JavascriptInterface
        public void getSource(String html) {
            Log.d("html=", html);
        }
    }
}
