/*
 * Keeps a tracked point and its input box above the soft keyboard by sliding views, since initData
 * makes the window itself adjust nothing. Calls go initData, setLayout, an optional
 * setEventListener, then register. A statically held KeyboardHeightProvider reports height
 * changes, and these become messages to mHandler, which runs startAnim on opening and resetAnim on
 * closing. An EventListener can choose the InputAdapter mode per opening, cap the ROOT shift and
 * hear before and after each move.
 */
package com.renberia.xiaowustorysdk.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dravavio.tool.utils.KeyboardUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ScreenUtils;

public class PreventKeyboardBlockUtil {
    /**
     * Static, so the activity and height provider are shared by every instance and replaced by the
     * latest initData call.
     */
    static Activity mActivity;
    static KeyboardHeightProvider keyboardHeightProvider;
    static PreventKeyboardBlockUtil preventKeyboardBlockUtil;
    View mRootView;
    View mContent;
    View mPosView;
    View mInputBoxView;
    EventListener eventListener;
    private boolean isOpenInput = false;

    /**
     * NORMAL only slides the input box, CONTENT also shrinks mContent by the whole shift, and ROOT
     * slides mRootView and shrinks mContent only for the part beyond the listener's cap.
     */
    public enum InputAdapter{
        NORMAL,
        CONTENT,
        ROOT
    }

    InputAdapter inputAdapter = InputAdapter.NORMAL;

    public PreventKeyboardBlockUtil setLayout(View root, View contentView, View displayView, View inputBoxView) {
        mRootView = root;
        mContent = contentView;
        mPosView = displayView;
        mInputBoxView = inputBoxView;
        return this;
    }

    public PreventKeyboardBlockUtil setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public void setInputAdapter(InputAdapter adapter) {
        this.inputAdapter = adapter;
    }


    /**
     * KeyboardAnimatorBefore(true) may return a mode for this opening, or null to keep the current
     * one; its return is ignored on closing. A translationMaxHeight below zero means the ROOT
     * shift has no cap.
     */
    public interface EventListener{
        InputAdapter KeyboardAnimatorBefore(boolean toOpen);
        void KeyboardAnimatorAfter(boolean toOpen);
        int translationMaxHeight();
    }

    /**
     * Last reported keyboard height; the observer acts only when a new height differs from it.
     */
    int keyBoardHeight = 0;
    boolean isRegister = false;

    /**
     * Must run before register, which uses the provider; any earlier provider is recycled first so
     * only one is alive.
     */
    public PreventKeyboardBlockUtil initData(Activity activity){
        mActivity = activity;
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (keyboardHeightProvider != null){
            keyboardHeightProvider.recycle();
            keyboardHeightProvider = null;
        }
        keyboardHeightProvider = new KeyboardHeightProvider(mActivity);
        return this;
    }

    /**
     * Replaced on every start after cancelling the old one, so a new opening stops an unfinished
     * slide.
     */
    AnimatorSet animSet = new AnimatorSet();
    /**
     * bottomDistance is the signed gap from the keyboard top to the tracked point, negative when
     * the point is covered; timeLength is the slide duration in milliseconds.
     */
    void startAnim(int bottomDistance, int timeLength){
        View animView = null;
        float startY = 0;
        InputAdapter sendAdapter = null;
        if (eventListener != null) {
            sendAdapter = eventListener.KeyboardAnimatorBefore(true);
        }
        if (sendAdapter == null){
            sendAdapter = inputAdapter;
        }
        // Stored so resetAnim later undoes the mode that was actually used.
        inputAdapter = sendAdapter;
        if (inputAdapter == InputAdapter.NORMAL){
            animView = mInputBoxView;
        } else if (inputAdapter == InputAdapter.CONTENT) {
            LogUtils.d("压缩布局");
            animView = mInputBoxView;
            ViewGroup.LayoutParams oldParams = mContent.getLayoutParams();
            oldParams.height = mContent.getHeight() - Math.abs(bottomDistance);
            mContent.setLayoutParams(oldParams);
            startY = animView.getTranslationY();
        } else if (inputAdapter == InputAdapter.ROOT) {
            LogUtils.d("选择整体上移");
            animView = mRootView;
            startY = animView.getTranslationY();
            int needTranslationHeight = eventListener != null ? eventListener.translationMaxHeight() : -1;
            LogUtils.d("返回的高度为  " + needTranslationHeight);
            if (needTranslationHeight >= 0) {
                LogUtils.d("需要平移的距离为 " + bottomDistance + "  广告组件占用高度为" + needTranslationHeight);
                // Example with a gap of -400 and a cap of 150: the excess 250 comes from shrinking
                // mContent and setting the input box to -250 at once, and the root slides to -150.
                // With a gap of -100, the root slides to its current offset minus 100.
                int distance = Math.abs(bottomDistance);
                if (distance > needTranslationHeight){
                    int delDP = distance - needTranslationHeight;
                    LogUtils.d("需要滑动条 " + mContent.getHeight() + " 需要对话高度压缩为 " + delDP);
                    ViewGroup.LayoutParams oldParams = mContent.getLayoutParams();
                    oldParams.height = mContent.getHeight() - delDP;
                    mContent.setLayoutParams(oldParams);
                    if (bottomDistance > 0){
                        bottomDistance = Math.round(needTranslationHeight);
                    }else {
                        bottomDistance = -1 * Math.round(needTranslationHeight);
                    }
                    LogUtils.d("将输入法移动  " + -1 * delDP);
                    mInputBoxView.setTranslationY(-1 * delDP);

                }else {
                    LogUtils.d("没有广告高度  整体平移距离" + (startY + bottomDistance));
                    bottomDistance = Math.round(startY + bottomDistance);
                }
            }else {
                bottomDistance = Math.round(startY + bottomDistance);
            }
        }


        if (eventListener != null){
            eventListener.KeyboardAnimatorAfter(true);
        }

        LogUtils.d("平移布局 " + startY + "    " +(startY + bottomDistance)  );
        ObjectAnimator toBottom = ObjectAnimator.ofFloat(animView, "translationY", startY, bottomDistance);
        animSet.cancel();
        animSet = new AnimatorSet();
        animSet.play(toBottom);
        animSet.setDuration(timeLength);
        animSet.start();
    }

    /**
     * Undoes a move without animation by restoring mContent to MATCH_PARENT where it was shrunk
     * and zeroing the root and input box translations.
     */
    void resetAnim(){
        if (eventListener != null){
            eventListener.KeyboardAnimatorBefore(false);
        }
        if (inputAdapter == InputAdapter.NORMAL){
            LogUtils.d("普通 回收");
        }else if (inputAdapter == InputAdapter.CONTENT) {
            LogUtils.d("压缩布局 回收");
            ViewGroup.LayoutParams oldParams = mContent.getLayoutParams();
            oldParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mContent.setLayoutParams(oldParams);
        } else if (inputAdapter == InputAdapter.ROOT) {
            LogUtils.d("平移布局 回收");
        }
        // ROOT mode can also shrink mContent, so when a cap is set the height is put back whatever
        // the current mode.
        if (eventListener != null){
            if (eventListener.translationMaxHeight() >= 0){
                if (mContent.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT){
                    ViewGroup.LayoutParams oldParams = mContent.getLayoutParams();
                    oldParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mContent.setLayoutParams(oldParams);
                }
            }
        }
        if (mRootView != null) {
            mRootView.setTranslationY(0);
        }
        if (mInputBoxView != null) {
            mInputBoxView.setTranslationY(0);
        }
        if (eventListener != null){
            eventListener.KeyboardAnimatorAfter(false);
        }
    }


    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that created
     * this object. Both args zero means close; an opening always sends a nonzero duration, so the
     * two cannot be confused.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.arg1 == 0 && msg.arg2 == 0) {
                resetAnim();
            }else {
                startAnim(msg.arg1, msg.arg2);
            }
        }
    };

    /**
     * The observer ignores landscape heights, calls while unregistered, and repeats of the last
     * height. A height of zero or less resets; a larger one is measured after mPosView's pending
     * layout, via post.
     */
    public void register(){
        isRegister = true;
        keyboardHeightProvider.setKeyboardHeightObserver((height, orientation) -> {
            LogUtils.d("键盘UI改变");
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
            if (!isRegister) {
                return;
            }
            if (keyBoardHeight != height) {
                keyBoardHeight = height;
                if (keyBoardHeight <= 0){
                    sendHandlerMsg(0, 0);
                }else {
                    LogUtils.d("键盘被打开");
                    mPosView.post(()->{
                        int posViewY = getViewLocationYInScreen(mPosView);
                        // A zero-height input box is treated as not shown, so only mPosView's own
                        // top is kept clear.
                        if (mInputBoxView.getHeight() == 0){
                            isOpenInput = false;
                        }else {
                            isOpenInput = true;
                        }
                        // Example: with a screen height of 2000 and an 800 keyboard, the border is
                        // 1200; a tracked top at 1500 plus a 100 input box gives 1600, so the move
                        // is -400, upward.
                        int meHeight = ScreenUtils.getAppScreenHeight();
                        int borderPos = meHeight - keyBoardHeight;


                        LogUtils.d("软键盘位置距离屏幕顶点的距离为：" + borderPos + "\n" +
                                    "记录输入框底部位置的点距离屏幕订单距离为： " + posViewY + "\n" +
                                    "输入框高度为：" + mInputBoxView.getHeight());

                        if (isOpenInput) {
                            posViewY += mInputBoxView.getHeight();
                        }else {
                            LogUtils.d("输入框没有出现");
                        }

                        int moveDistance = borderPos - posViewY;
                        // No message is sent when the point already sits on the keyboard edge.
                        if (moveDistance != 0) {
                            LogUtils.d("最后需要移动 "  + moveDistance);
                            sendHandlerMsg(moveDistance, 200);
                        }
                    });

                }



            }

        });
        // Starting the provider is queued behind mPosView's pending work.
        mPosView.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
    }

    /**
     * The listener is cleared before the queued reset runs, so that reset makes no listener calls.
     * Zeroing keyBoardHeight lets a later register react to the first height again.
     */
    public void unRegister(){
        isRegister = false;
        eventListener = null;
        KeyboardUtils.hideSoftInput(mActivity);
        sendHandlerMsg(0, 0);
        keyBoardHeight = 0;
        if (keyboardHeightProvider != null){
            keyboardHeightProvider.setKeyboardHeightObserver(null);
            keyboardHeightProvider.close();
        }
    }

    /**
     * Drops the shared activity and provider, so initData must run again before register.
     */
    public static void recycle(){
        mActivity = null;
        if ( keyboardHeightProvider != null ){
            keyboardHeightProvider.recycle();
            keyboardHeightProvider = null;
        }
    }

    private void sendHandlerMsg(int ms_t, int ms_look){
        Message message = new Message();
        message.arg1 = ms_t;
        message.arg2 = ms_look;
        mHandler.sendMessage(message);
    }

    private int getViewLocationYInScreen(View view){
        int[] viewInScreen = new int[2];//new一个数组，用于存放控件的坐标
        view.getLocationOnScreen(viewInScreen);
        return viewInScreen[1];
    }

}
