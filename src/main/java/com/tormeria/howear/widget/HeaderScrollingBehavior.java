/*
 * Couples a NestedScrollView to the scrolling_header view inside a CoordinatorLayout, so vertical
 * scrolling first collapses or expands the header by changing its translationY. The header moves
 * between 0 and minus its height less the collapsed height of 50dp plus the status bar.
 * onDependentViewChanged places the scroll view just below the header and scales and fades the
 * header. When a drag ends between the two limits, onUserStopDragging snaps the header with a
 * Scroller that flingRunnable steps on a Handler. isScrolling stops onStopNestedScroll from
 * starting a second snap while one runs.
 */
package com.tormeria.howear.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.howear.R;

import java.lang.ref.WeakReference;

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior<NestedScrollView> {

    /**
     * Written when a snap animation finishes: true if the header ended with a nonzero translation.
     */
    private boolean isExpanded = false;

    private WeakReference<View> dependentView;

    /**
     * True from the start of a snap until it finishes or a new nested scroll is accepted.
     */
    private boolean isScrolling = false;

    private final Scroller scroller;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * behavior.
     */
    private final Handler handler;

    /**
     * Each frame copies the Scroller's current Y into the header translation and reposts itself
     * until computeScrollOffset reports the scroll done.
     */
    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                getDependentView().setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else {
                // Transition has finished.
                isExpanded = getDependentView().getTranslationY() != 0;
                isScrolling = false;
            }
        }
    };

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        if (dependency.getId() == R.id.scrolling_header) {
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, NestedScrollView child, int layoutDirection) {
        // A MATCH_PARENT scroll view is laid out at the top with the parent's height less the
        // collapsed height. The translation from onDependentViewChanged then pushes it below the
        // header. Example: parent 1000px and collapsed height 74px give a 926px child, which
        // exactly fills the space under the bar once collapsed.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        if (lp.height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            child.layout(0, 0, parent.getWidth(), (int) (parent.getHeight() - getDependentViewCollapsedHeight()));
            return true;
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        Resources resources = getDependentView().getResources();
        //使用CollapsedHeight作为偏移基线, 参考dp_50
        float percentage = 1.0F - Math.abs(
                dependency.getTranslationY() /
                        (dependency.getHeight() - resources.getDimension(R.dimen.dp_50) - UIHelper.getStatusBarHeight())
        );

        // The scroll view's top follows the header's visible bottom: height 300 with translation
        // -100 puts it at 200.
        child.setTranslationY(dependency.getHeight() + dependency.getTranslationY());

        // At rest the header has scale 1 and alpha 1; fully collapsed it has scale 1.4 and alpha
        // 0.
        float scale = 1.0F + (1.0F - percentage) * 0.4F;
        dependency.setScaleX(scale);
        dependency.setScaleY(scale);
        dependency.setAlpha(percentage);
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Only vertical nested scrolls are taken; horizontal ones never reach this behavior.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Stop any pending fling.
        scroller.abortAnimation();
        // A new touch cancels a running snap, so the flag is cleared; otherwise onStopNestedScroll
        // would skip snapping after this drag.
        isScrolling = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView child, @NonNull View target, int dx, int dy, int[] consumed) {
        // Only upward content scrolls (positive dy) are pre-consumed. Downward scrolls go to the
        // child first and reach the header through onNestedScroll.
        if (dy < 0) {
            return;
        }
        View headerView = getDependentView();
        //判断偏移量,顶部停留在状态栏是保留,不允许继续向上滑动
        float newTranslation = (headerView).getTranslationY() - dy;
        // The header moves and the whole dy is consumed only while the result stays above the
        // collapsed limit; otherwise nothing is consumed and the child scrolls.
        if (newTranslation > -(headerView.getHeight() - getDependentViewCollapsedHeight())) {
            (headerView).setTranslationY(newTranslation);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only unconsumed downward scroll (negative dy, child already at its top) pulls the header
        // back down.
        if (dyUnconsumed > 0) {
            return;
        }
        View dependentView = getDependentView();
        // Subtracting a negative dyUnconsumed raises the translation; a step that would reach or
        // pass 0 is dropped.
        float newTranslation = (dependentView).getTranslationY() - dyUnconsumed;
        //判断偏移量,顶部不允许继续下滑停留
        if (newTranslation < 0.0F) {
            (dependentView).setTranslationY(newTranslation);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView child, @NonNull View target, float velocityX, float velocityY) {
        // A fling that starts a snap is consumed (true); otherwise the child flings normally.
        return onUserStopDragging(velocityY);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView child, @NonNull View target) {
        // When no fling has started a snap, a plain release snaps at the default speed of 800.
        if (!isScrolling) {
            //when only touch_up
            onUserStopDragging(800);
        }
    }

    private boolean onUserStopDragging(float velocity) {
        View dependentView = getDependentView();
        final float translationY = dependentView.getTranslationY();
        final float targetTranslationTop = -(dependentView.getHeight() - getDependentViewCollapsedHeight());
        //判断偏移量,只有在滑动过程中才做吸附处理
        if (translationY != 0F && translationY != targetTranslationTop) {
            boolean targetState; // if true going to EXPANDED, otherwise COLLAPSED.
            float targetTranslationY;
            // Fast flings choose by direction, with negative velocity going to 0. Slower releases
            // snap to the nearer end and use 800 for timing. Example: with a limit of -226, a
            // translation of -150 is 76 from the limit and 150 from 0, so the header collapses.
            if (Math.abs(velocity) > 800) {
                targetState = velocity < 0;
            } else {
                targetState = Math.abs(translationY) < Math.abs(translationY - targetTranslationTop);
                velocity = 800;
            }
            // The snap lasts 1,000,000 / |velocity| ms: 800 gives 1250 ms and 2000 gives 500 ms.
            targetTranslationY = targetState ? 0 : targetTranslationTop;
            //移动到最近的点
            scroller.startScroll(0, (int) translationY, 0, (int) (targetTranslationY - translationY), (int) (1E6F / Math.abs(velocity)));
            handler.post(flingRunnable);
            isScrolling = true;
            return true;
        }
        return false;
    }


    /**
     * The 50dp bar plus the status bar height. The header must already have been recorded by
     * layoutDependsOn.
     */
    private float getDependentViewCollapsedHeight() {
        return getDependentView().getResources().getDimension(R.dimen.dp_50) + UIHelper.getStatusBarHeight();
    }

    private View getDependentView() {
        return this.dependentView.get();
    }
}
