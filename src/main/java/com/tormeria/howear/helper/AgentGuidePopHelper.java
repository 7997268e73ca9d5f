/*
 * Plays a chain of guide bubble images one after another in a single ImageView, through one shared
 * singleton. showGuidePop loads the image for the given index, sizes the view, and runs a fade-in,
 * a 3-second hold and a fade-out. It then calls itself with the next index from the fade-out end
 * listener, and once the index passes the list end it reports onGuidePopFinish. The running
 * AnimatorSet is kept in a field so releaseAnimator can cancel it.
 */
package com.tormeria.howear.helper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.tormeria.common.network.entity.travelAgent.TravelAgentPopImgBean;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.howear.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AgentGuidePopHelper {
    private static String TAG = AgentGuidePopHelper.class.getSimpleName();
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AgentGuidePopHelper instance = null;
    private AnimatorSet animatorSet;
    private AgentGuidePopHelper() {}
    /**
     * Read only at the start of showGuidePop. Setting it lets the current bubble finish and stops
     * the chain before the next one; clearing it restarts nothing, so the caller must call
     * showGuidePop again.
     */
    private boolean isPauseShow = false;

    public static AgentGuidePopHelper getInstance() {
        if (instance == null) {
            synchronized(AgentGuidePopHelper.class) {
                if (instance == null) {
                    instance = new AgentGuidePopHelper();
                }
            }
        }
        return instance;
    }
    public void showGuidePop(ArrayList<TravelAgentPopImgBean> popImgBeans, ImageView popView, Context context, int finalCurrentBubbleIndex, GuidePopInterface guideInterface){


        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }

        // Past the end ends the chain: with three beans, index 3 fires onGuidePopFinish and shows
        // nothing.
        if(finalCurrentBubbleIndex >= popImgBeans.size()){
            if(null != guideInterface){
                guideInterface.onGuidePopFinish();
            }
            return;
        }

        if(isPauseShow){
            return;
        }

        TravelAgentPopImgBean popImgBean = popImgBeans.get(finalCurrentBubbleIndex);

        // A bean with zero size or an empty URL stops the chain at this index.
        if(popImgBean.getHeight() == 0 || popImgBean.getWidth() == 0 ||popImgBean.getUrl().isEmpty()){
            return;
        }

        // The cast requires popView to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popView.getLayoutParams();

        // 设置目标宽高
        int popWidth = UIHelper.dp2px(popImgBean.getWidth()*2/3);
        // The 2/3 scale is applied in integer math before dp2px, so a bean height of 100 becomes
        // 66 dp, with the fraction dropped.
        int popHeight = UIHelper.dp2px(popImgBean.getHeight()*2/3);
        params.width = popWidth;
        params.height = popHeight;
        // 重新赋值布局参数
        popView.setLayoutParams(params);


        ImageUtil.loadBitmap(popImgBean.getUrl(), popImgBean.getWidth(), popImgBean.getHeight(), new Function1<Bitmap, Unit>() {
            @Override
            public Unit invoke(Bitmap bitmap) {
                // A null bitmap ends the chain here without any callback.
                if(bitmap == null){
                    return null;
                }

                popView.setImageDrawable(ImageUtils.bitmap2Drawable(bitmap));

                final int nextBubbleIndex = finalCurrentBubbleIndex + 1;
                // 渐入的淡入效果
                Animator fadeInAnimator = AnimatorInflater.loadAnimator(context, R.animator.animator_bubble_fade_in);
                fadeInAnimator.setTarget(popView);
                // bubble View 延迟3秒
                Animator bubbleDelayAnimator = ValueAnimator.ofFloat(0f, 1f)
                        .setDuration(3000);
                // 渐出的逐渐隐藏效果
                Animator fadeOutAnimator = AnimatorInflater.loadAnimator(context, R.animator.animator_bubble_fade_out);
                fadeOutAnimator.setTarget(popView);

                // 创建动画集合，按顺序播放动画
                animatorSet = new AnimatorSet();
                // 依次执行：渐入，等待3秒，渐出
                animatorSet.playSequentially(fadeInAnimator, bubbleDelayAnimator, fadeOutAnimator);

                // 页面已关闭时不再播放
                if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                    return null;
                }
                animatorSet.start();

                if(null != guideInterface){
                    // Reports the one-based position: index 0 gives step 1.
                    guideInterface.onGuidePopStep(finalCurrentBubbleIndex+1);
                }

                // fadeOutAnimator 结束后，显示下一个气泡
                fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        showGuidePop(popImgBeans,popView,context,nextBubbleIndex,guideInterface);
                    }
                });
                return null;
            }
        });
    }

    /**
     * 释放动画
     */
    public void releaseAnimator(){
        // cancel stops the current set and removeAllListeners drops listeners registered on the
        // set itself. Nulling the field makes a second call a no-op.
        if(null != animatorSet){
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
    }

    public void setAnimatorPause(boolean isPause){
        isPauseShow = isPause;
    }

    public boolean getAnimatorPause(){
        return isPauseShow;
    }


    public interface GuidePopInterface{
        void onGuidePopFinish();
        void onGuidePopStep(int step);
    }

    public interface  LBSPopInterface{
        void onLBSPopFinish();
    }
}
