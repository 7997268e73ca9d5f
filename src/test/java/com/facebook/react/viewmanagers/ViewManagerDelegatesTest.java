package com.facebook.react.viewmanagers;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The generated delegates hand a JavaScript property or command, by name, to the view manager's
 * typed method; names they do not know go to the base delegate and reach no setter.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewManagerDelegatesTest {

    /** Records what reaches it. */
    static class Manager extends BaseViewManager<View, LayoutShadowNode>
            implements CustomWebViewManagerInterface<View>, PhNativeAdManagerInterface<View> {
        final List<String> calls = new ArrayList<>();

        @Override public String getName() { return "Manager"; }
        @Override protected View createViewInstance(ThemedReactContext context) { return new View(context); }

        @Override public void setSourceURL(View view, String url) { calls.add("sourceURL=" + url); }
        @Override public void evaluateJavascriptTest(View view, String js) { calls.add("js=" + js); }
        @Override public void loadUrlTest(View view, String url) { calls.add("load=" + url); }
        @Override public void setIndex(View view, String value) { calls.add("index=" + value); }
        @Override public void setPlacementId(View view, String value) { calls.add("placement=" + value); }
        @Override public void setItemWidth(View view, String value) { calls.add("width=" + value); }
        @Override public void update(View view) { calls.add("update"); }
    }

    private static ReadableArray args(String first) {
        WritableArray args = Arguments.createArray();
        args.pushString(first);
        return args;
    }

    @Test
    public void webViewPropertiesAndCommandsReachTheManager() {
        Manager manager = new Manager();
        CustomWebViewManagerDelegate<View, Manager> delegate = new CustomWebViewManagerDelegate<>(manager);
        View view = new View(RuntimeEnvironment.getApplication());

        delegate.setProperty(view, "sourceURL", "https://a.example/");
        delegate.setProperty(view, "sourceURL", null);
        delegate.setProperty(view, "opacity", 0.5);
        delegate.receiveCommand(view, "loadUrlTest", args("u"));
        delegate.receiveCommand(view, "evaluateJavascriptTest", args("1+1"));
        delegate.receiveCommand(view, "unknown", args("x"));

        assertEquals(List.of("sourceURL=https://a.example/", "sourceURL=null", "load=u", "js=1+1"), manager.calls);
    }

    @Test
    public void nativeAdPropertiesAndUpdateReachTheManager() {
        Manager manager = new Manager();
        PhNativeAdManagerDelegate<View, Manager> delegate = new PhNativeAdManagerDelegate<>(manager);
        View view = new View(RuntimeEnvironment.getApplication());

        delegate.setProperty(view, "index", "2");
        delegate.setProperty(view, "placementId", "p-1");
        delegate.setProperty(view, "itemWidth", "300");
        delegate.receiveCommand(view, "update", args(null));

        assertEquals(List.of("index=2", "placement=p-1", "width=300", "update"), manager.calls);
    }
}
