/*
 * A SmartRefreshLayout that exposes pull-to-refresh and load-more through the
 * RefreshLoadViewBehavior method names, each forwarding to the matching superclass call. init
 * installs a Lottie-animated CustomHeader and a ClassicsFooter, and routes both library callbacks
 * to one OnRefreshLoadListener. isFirstRefresh stays true until the first refresh callback has
 * run. CustomHeader plays its animation while pulling, pauses it on finish, and scales it with
 * drag progress.
 */
package com.dravavio.widget.refreshloadview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class RefreshLoadView extends SmartRefreshLayout implements RefreshLoadViewBehavior {

    /**
     * Single target for both refresh and load-more callbacks; it can be null, in which case
     * gestures still run but nobody is told.
     */
    private OnRefreshLoadListener onRefreshLoadListener;

    public RefreshLoadView(Context context) {
        super(context);
        init();
    }

    public RefreshLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The field initializer runs after the superclass constructor and before init, so the flag
     * starts out true.
     */
    private boolean isFirstRefresh = true;

    private void init() {
        setRefreshHeader(new CustomHeader(getContext()));
        setRefreshFooter(new ClassicsFooter(getContext()));

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The listener is looked up on each callback, so it may be set after construction.
                // The flag is cleared only after the listener returns, so during the first
                // onRefresh, isFirstRefresh still reports true.
                if (onRefreshLoadListener != null) onRefreshLoadListener.onRefresh();
                isFirstRefresh = false;
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (onRefreshLoadListener != null) onRefreshLoadListener.onLoadmore();
            }
        });
    }

    @Override
    public boolean isFirstRefresh() {
        return isFirstRefresh;
    }

    @Override
    public void setPureScrollModeOn(boolean enabled) {
        super.setEnablePureScrollMode(enabled);
    }

    @Override
    public void setRefreshHeaderView(Object refreshHeaderView) {
        // An argument that is not a RefreshHeader throws ClassCastException.
        super.setRefreshHeader((RefreshHeader) refreshHeaderView);
    }

    @Override
    public void setLoadmoreFooterView(Object loadmoreFooterView) {
        // An argument that is not a RefreshFooter throws ClassCastException.
        super.setRefreshFooter((RefreshFooter) loadmoreFooterView);
    }

    @Override
    public void beginRefresh() {
        // Starts a refresh from code, which leads to the same onRefresh callback as a user pull.
        super.autoRefresh();
    }

    @Override
    public void beginLoadmore() {
        super.autoLoadMore();
    }

    @Override
    public void completeRefresh() {
        // Ends the refresh state; callers invoke this once their data has loaded, since nothing
        // here ends it on its own.
        super.finishRefresh();
    }

    @Override
    public void completeLoadmore() {
        super.finishLoadMore();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        super.setEnableRefresh(enabled);
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        super.setEnableLoadMore(enabled);
    }

    @Override
    public void setOnRefreshLoadListener(OnRefreshLoadListener onRefreshLoadListener) {
        this.onRefreshLoadListener = onRefreshLoadListener;
    }

    @Override
    public boolean isRefreshing() {
        return super.isRefreshing();
    }

    @Override
    public boolean isLoading() {
        return super.isLoading();
    }

    /**
     * Pull-down header that shows a looping Lottie animation, centered, with a minimum height of
     * 64 dp.
     */
    public static class CustomHeader extends LinearLayout implements RefreshHeader {
        private LottieAnimationView lottie;

        public CustomHeader(Context context) {
            super(context);
            initView(context);
        }

        public CustomHeader(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public CustomHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            setGravity(Gravity.CENTER);
            lottie = new LottieAnimationView(context);
            lottie.setAnimation("lottie/loading.json");
            // Loops forever; onStateChanged is what starts and pauses it.
            lottie.setRepeatCount(ValueAnimator.INFINITE);

            addView(lottie, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            setMinimumHeight(SmartUtil.dp2px(64));
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            // Translate makes the header slide in with the content instead of staying fixed behind
            // it.
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {

        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            // States other than these three leave the animation as it is, so it keeps looping
            // through the refreshing state.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    lottie.playAnimation();
                    break;
                case RefreshFinish:
                    lottie.pauseAnimation();
                    break;
            }
        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            // Milliseconds the layout waits after finishing before it collapses the header.
            return 200;
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            // percent is the drag offset relative to the header height; capping it at 1 grows the
            // animation from nothing to full size, so a half-height pull shows it at 0.5 scale,
            // and pulling further keeps it at 1.
            lottie.setScaleX(Math.min(percent, 1));
            lottie.setScaleY(Math.min(percent, 1));
        }
    }
}
