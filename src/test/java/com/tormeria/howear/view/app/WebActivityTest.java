package com.tormeria.howear.view.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web page screen opened as the agreement, help and health screens open it: a server text is
 * shown as a page, a web address is loaded, each under the title it was given; an H5 page with its
 * own header (the lucky draw) opens without the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private WebActivity open(Runnable opener, AppCompatActivity caller) {
        opener.run();
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, next).setup().get();
    }

    @Test
    public void textIsShownUnderItsTitle() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebActivity web = open(() -> WebActivity.openByText(caller, "User agreement", "<p>Terms</p>"), caller);
        MyTopBar bar = web.findViewById(R.id.mTopBar);
        assertEquals("User agreement", bar.getTvTitle().getText().toString());
        WebView page = web.findViewById(R.id.webView);
        assertEquals("<p>Terms</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void addressIsLoadedUnderItsTitle() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebActivity web = open(() -> WebActivity.openByUrl(caller, "Guide", "http://127.0.0.1/guide/en"), caller);
        MyTopBar bar = web.findViewById(R.id.mTopBar);
        assertEquals("Guide", bar.getTvTitle().getText().toString());
        WebView page = web.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/guide/en", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pageWithItsOwnHeaderShowsNoTitleBar() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AgentWebActivity.openByUrl(caller, "", "http://127.0.0.1/luckdraw/index.html", true);
        Intent next = shadowOf(caller).getNextStartedActivity();
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, next).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.mTopBar).getVisibility());
        WebView page = web.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/luckdraw/index.html", shadowOf(page).getLastLoadedUrl());
    }
}
