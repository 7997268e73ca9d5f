// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): a floating view laid over
// the activity in front; written from the app's calls.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {
    private static final Map<String, EasyFloat> SHOWN = new HashMap<>();
    private static Activity front;
    private static boolean tracking;

    private final Context context;
    private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    private SidePattern sidePattern = SidePattern.DEFAULT;
    private boolean immersionStatusBar;
    private boolean dragEnable = true;
    private int gravity = android.view.Gravity.TOP | android.view.Gravity.START;
    private int offsetX;
    private int offsetY;
    private int layoutId;
    private OnInvokeView invokeView;
    private OnFloatCallbacks callbacks;
    private String tag;
    private View view;

    private EasyFloat(Context context) {
        this.context = context;
    }

    /** Starts describing a float; the activity in front is followed from the first call on. */
    public static EasyFloat with(Context context) {
        if (!tracking && context.getApplicationContext() instanceof Application) {
            tracking = true;
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Front());
        }
        if (context instanceof Activity) {
            front = (Activity) context;
        }
        return new EasyFloat(context);
    }

    public EasyFloat setShowPattern(ShowPattern pattern) {
        showPattern = pattern;
        return this;
    }

    public EasyFloat setSidePattern(SidePattern pattern) {
        sidePattern = pattern;
        return this;
    }

    public EasyFloat setImmersionStatusBar(boolean immersion) {
        immersionStatusBar = immersion;
        return this;
    }

    public EasyFloat setDragEnable(boolean enable) {
        dragEnable = enable;
        return this;
    }

    public EasyFloat setGravity(int gravity, int offsetX, int offsetY) {
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public EasyFloat setLayout(int layoutId, OnInvokeView invokeView) {
        this.layoutId = layoutId;
        this.invokeView = invokeView;
        return this;
    }

    public EasyFloat registerCallbacks(OnFloatCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public EasyFloat setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Lays the float over the activity in front (replacing one with the same tag). */
    public void show() {
        dismiss(tag);
        Activity activity = front;
        if (activity == null || activity.isFinishing()) {
            if (callbacks != null) {
                callbacks.createdResult(false, "no activity in front", null);
            }
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        view = LayoutInflater.from(activity).inflate(layoutId, content, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.leftMargin = offsetX;
        lp.topMargin = offsetY;
        content.addView(view, lp);
        SHOWN.put(tag, this);
        if (invokeView != null) {
            invokeView.invoke(view);
        }
        if (callbacks != null) {
            callbacks.createdResult(true, null, view);
            callbacks.show(view);
        }
    }

    /** Removes the float shown with tag, if any. */
    public static void dismiss(String tag) {
        EasyFloat shown = SHOWN.remove(tag);
        if (shown == null || shown.view == null) {
            return;
        }
        if (shown.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.view.getParent()).removeView(shown.view);
        }
        if (shown.callbacks != null) {
            shown.callbacks.dismiss();
        }
    }

    private static final class Front implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            front = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (front == activity) {
                front = null;
            }
        }
    }
}
