package com.renberia.xiaowustorysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renberia.xiaowustorysdk.R;

/**
 * KeyboardHeightProvider
 * <ul>
 * <li>A {@link PopupWindow} subclass that can be used to monitor
 * the visibility of the software keyboard.</li>
 * </ul>
 */
public class KeyboardHeightProvider extends PopupWindow {

    /**
     * The tag for logging purposes
     */
    private final static String TAG = "sample_KeyboardHeightProvider";

    /**
     * The keyboard height observer
     */
    private KeyboardHeightObserver observer;

    /**
     * The cached landscape height of the keyboard
     */
    private int keyboardLandscapeHeight;

    /**
     * The cached portrait height of the keyboard
     */
    private int keyboardPortraitHeight;

    /**
     * The view that is used to calculate the keyboard height
     */
    private View popupView;

    /**
     * The parent view
     */
    private View parentView;

    /**
     * The root activity that uses this KeyboardHeightProvider
     */
    private Activity activity;

    /**
     * The last height seen. A layout pass notifies only when the new difference differs from this.
     * It starts at 0, so a closed keyboard on the first pass is not reported.
     */
    private int lasTimekeyboardHeight = 0;

    /**
     * Construct a new KeyboardHeightProvider
     *
     * @param activity The parent activity
     */
    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        // 自定义布局
        popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.qiwu_layout_popupwindow, null, false);
        //设置PopUpWindow内容
        setContentView(popupView);
        // 设置键盘弹出与PopUpWindow显示方式
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置键盘与PopWindow交互模式。
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // start() anchors the popup to this content view and needs its window token.
        parentView = activity.findViewById(android.R.id.content);
        //设置PopupWindow宽、高
        setWidth(0);
        // With width 0 and full height, the popup takes no horizontal space but spans the window.
        // Its visible frame bottom then follows the top of the keyboard.
        setHeight(LayoutParams.MATCH_PARENT);

        //注册布局变化监听
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * Start the KeyboardHeightProvider, this must be called after the onResume of the Activity.
     * PopupWindows are not allowed to be registered before the onResume has finished
     * of the Activity.
     */
    public void start() {
        // Without a window token showAtLocation would fail, so this does nothing until the
        // activity window is attached. Calling it again while showing is harmless.
        if (!isShowing() && parentView.getWindowToken() != null) {
            // A transparent background keeps the zero-width popup from drawing anything.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Close the keyboard height provider,
     * this provider will not be used anymore.
     */
    public void close() {
        // The view and layout listener are kept, so start() can show the popup again. The observer
        // must be set again first.
        this.observer = null;
        dismiss();
    }

    /**
     * Set the keyboard height observer to this provider. The
     * observer will be notified when the keyboard height has changed.
     * For example when the keyboard is opened or closed.
     *
     * @param observer The observer to be added to this provider.
     */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /**
     * Get the screen orientation
     *
     * @return the screen orientation
     */
    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * Recalculates the keyboard height whenever the popup view's layout changes.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Ignores layout passes that arrive after recycle() has cleared popupView.
            if (popupView != null) {
                handleOnGlobalLayout();
            }
        }
    };

    /**
     * Popup window itself is as big as the window of the Activity.
     * The keyboard can then be calculated by extracting the popup view bottom
     * from the activity window height.
     */
    private void handleOnGlobalLayout() {

        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getScreenOrientation();
        // 键盘高度 = 屏幕高度 - 可见区域底部
        int heightDifference = screenSize.y - rect.bottom;

        // For example, a screen height of 2340 and a visible bottom of 1500 give 840. A repeated
        // difference is skipped, so the observer sees each height once.
        if (lasTimekeyboardHeight == heightDifference){
            return ;
        }else {
            lasTimekeyboardHeight = heightDifference;
        }
        // A difference of 0 means no keyboard. It is reported as 0 and neither cached height
        // changes.
        if (heightDifference==0){
            notifyKeyboardHeightChanged(0, orientation);
            return;
        }else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            keyboardPortraitHeight = heightDifference;
            notifyKeyboardHeightChanged(heightDifference, orientation);
        }  else {
            keyboardLandscapeHeight = heightDifference;
            notifyKeyboardHeightChanged(heightDifference, orientation);
        }

    }

    /**
     * Call this to notify the observer about changes in the keyboard
     *
     * @param height      The height of the keyboard
     * @param orientation The keyboard orientation
     */
    private void notifyKeyboardHeightChanged(int height, int orientation) {
        // With no observer the change is dropped. lasTimekeyboardHeight is already updated, so the
        // change is not sent again later.
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * handle any work before destroy
     */
    public void recycle() {
        dismiss();
        // The listener is removed before popupView is cleared. After recycle, parentView is null,
        // so start() cannot be used again.
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        observer = null;
        activity = null;
        parentView = null;
        popupView = null;
    }
}
