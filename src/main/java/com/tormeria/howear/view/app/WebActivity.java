package com.tormeria.howear.view.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.widget.TopBar;

/**
 * A page under a title bar: either a web address ("url") or a text the server sent (agreements,
 * health explanations, help answers; "text", shown as HTML). The title comes in "title".
 */
public class WebActivity extends BaseActivity {

    private MyTopBar mTopBar;
    private WebView webView;
    private String title;
    private String url;
    private String text;

    /** Opens the page at url under title. */
    public static void openByUrl(Activity activity, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        JumpUtil.go(activity, WebActivity.class, bundle);
    }

    /** Shows text (plain or HTML) under title. */
    public static void openByText(Activity activity, String title, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        JumpUtil.go(activity, WebActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
            text = bundle.getString("text");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar = findViewById(R.id.mTopBar);
        webView = findViewById(R.id.webView);
        mTopBar.setTitle(title == null ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (text != null) {
            webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
