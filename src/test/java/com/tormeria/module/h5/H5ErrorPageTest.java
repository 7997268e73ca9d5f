package com.tormeria.module.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * The web container (opened through the web page service, route /h5/api, as the app's screens open it) turns to its
 * error page in the assets, in the system's language, when the page's host cannot be found (ERROR_HOST_LOOKUP, -2);
 * any other failure, such as a refused connection, or a part of the page whose host cannot be found, leaves the page as
 * it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class H5ErrorPageTest {

    @Test
    public void aPageWhoseHostCannotBeFound_showsTheErrorPage() throws Exception {
        String url = "http://page.invalid/help"; // .invalid never resolves (RFC 6761)
        WebView web = open(url);

        report(web, url, true, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED");

        assertEquals("file:///android_asset/wearfitPro404.html?language=en", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = web.getContext().getAssets().open("wearfitPro404.html")) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("could not load"));
        }
    }

    @Test
    public void aRefusedConnection_leavesThePage() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        } // closed: nothing listens there now
        String url = "http://localhost:" + port + "/help";
        WebView web = open(url);

        report(web, url, true, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED");

        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anImageWhoseHostCannotBeFound_leavesThePage() throws Exception {
        String url = "http://localhost/help";
        WebView web = open(url);

        report(web, "http://img.invalid/logo.png", false, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED");

        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** Opens url as the app's screens do and returns the container's WebView, the page sent to it. */
    private static WebView open(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceManager.getH5Service().open(from, new H5Config.Builder().setTitle("Help").setUrl(url).build());
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(H5ContainerActivity.class.getName(), started.getComponent().getClassName());
        H5ContainerActivity page = Robolectric.buildActivity(H5ContainerActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    /** Reports the load of url (the main frame's or a part of the page's) as failed, as a WebView reports it to its client. */
    private static void report(WebView web, String url, boolean mainFrame, int code, String description) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return description; }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        ShadowLooper.idleMainLooper();
    }
}
