/*
 * Provides a video player control component that shows a preview thumbnail until playback starts
 * and turns short taps on itself into clicks. The player's controller adds the view returned by
 * getView and reports play state changes, which toggle the thumbnail. Callers supply the image
 * through loadPreImageBg. The touch start point is kept in fields between the down and up events.
 */
package com.tormeria.feature.course.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormeria.feature.course.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class TrainVideoPreloadView extends FrameLayout implements IControlComponent {
    /**
     * System touch slop; movement below this on both axes still counts as a tap.
     */
    private final int                                   mScaledTouchSlop;
    private final ImageView                   thumb;
    private       ControlWrapper                        mControlWrapper;
    private       int                                   mStartX;
    private       int                                   mStartY;

    public TrainVideoPreloadView(@NonNull Context context) {
        super(context);
        // Inflates the thumbnail layout directly into this frame, so the frame holds the inflated
        // root as its child.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_train_video, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public TrainVideoPreloadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_train_video, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public TrainVideoPreloadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_train_video, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void loadPreImageBg(Bitmap bitmap) {
        thumb.setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Returning true on down is needed to receive the matching up event.
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                //滑动的距离很短，不影响点击
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // Example: with a slop of 16, moving 10 px across and 3 px down still clicks,
                // while moving 20 px across does not.
                if (Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                break;
        }
        // Up and all other events return false, so they are reported as not consumed.
        return false;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    /**
     * Returns this frame itself as the view the controller shows.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The thumbnail is shown for state 0 and hidden for states 3 and 4; any other state leaves
        // its visibility as it is.
        switch (playState) {
            case 0:
                thumb.setVisibility(VISIBLE);
                break;
            case 3:
            case 4:
                thumb.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
