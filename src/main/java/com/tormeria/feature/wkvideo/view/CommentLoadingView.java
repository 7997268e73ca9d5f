/*
 * Shows a loading image, an end-of-list text, or neither, as a centered vertical stack, and ties a
 * rotate animation's start and stop to layout passes. The three show and hide methods only switch
 * child visibility. A global layout listener, registered while the view is attached, starts the
 * animation only when this view has a visible on-screen area and the image is showing, and cancels
 * it otherwise.
 */
package com.tormeria.feature.wkvideo.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeria.feature.wkvideo.R;

public class CommentLoadingView extends LinearLayout {
    private ImageView imageView;
    private TextView textView;
    /**
     * Created once per view and reused; with no pivot given, it turns from 0 to 360 degrees around
     * the top-left corner.
     */
    private RotateAnimation animation = new RotateAnimation(0, 360);

    public CommentLoadingView(Context context) {
        this(context, null);
    }

    public CommentLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Does not start the animation itself; the next global layout pass does, provided the view is
     * visible on screen.
     */
    public void showImageView() {
        imageView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
    }

    public void showTextView() {
        imageView.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        // Cancels at once instead of waiting for the layout listener to notice the image is gone.
        animation.cancel();
    }

    public void hideAll() {
        imageView.setVisibility(GONE);
        textView.setVisibility(GONE);
        animation.cancel();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_comment_loading);
        animation.setRepeatMode(Animation.INFINITE);
        // One full turn takes 3000 ms, at a constant speed because of the linear interpolator.
        animation.setDuration(3000L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(false);
        imageView.setVisibility(GONE);
        // Both children start GONE, so nothing shows until a show method is called.
        this.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        textView = new TextView(getContext());
        textView.setText(com.tormeria.commonui.R.string.comment_bottom);
        textView.setTextColor(getContext().getColor(com.tormeria.commonui.R.color.color_999999));
        textView.setTextSize(12);
        textView.setVisibility(GONE);
        this.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        // 当imageview可见时,开始动画
        boolean isVisible = getGlobalVisibleRect(new Rect());
        if (isVisible && imageView.getVisibility() == VISIBLE) {
            animation.start();
        } else {
            if (animation.hasStarted()) {
                animation.cancel();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        // Added on attach and removed on detach so the listener stops firing for a tree this view
        // has left.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The isAlive check matters because removing a listener from a dead observer throws
        // IllegalStateException.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        super.onDetachedFromWindow();
    }

}
