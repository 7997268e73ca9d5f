/*
 * Shows a novel reading-guide bubble that fades in, holds for a given number of seconds and fades
 * out, and then tells a callback it has finished. It also reads the current user's novel reading
 * history from MiniSDK storage and parses it into a list. The singleton holds only the last
 * AnimatorSet it started, and releaseAnimator cancels that set, clears its listeners and drops it.
 */
package com.tormeria.howear.helper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.prinora.mini.MiniSDK;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.novel.NovelHistoryBean;
import com.tormeria.common.storage.UserDao;
import com.tormeria.commonui.view.NovelReadGuidePopView;
import com.tormeria.howear.R;

import java.util.ArrayList;
import java.util.List;

public class NovelRecommendPopHelper {
    private static volatile NovelRecommendPopHelper instance = null;
    private static String TAG = "NovelRecommendPopHelper";
    public static String KEY_NOVEL_ID = "key_novel_id_";
    public static String KEY_NOVEL_CHAPTER_ID = "key_novel_chapter_id_";
    public static String KEY_NOVEL_PROGRESS = "key_novel_progress_";
    public static String KEY_EXEMPTION_NUM = "key_exemption_num";
    public static String KEY_SHOW_NOVEL_POP_COUNT = "key_show_novel_pop_count_";
    /**
     * Reassigned on every showNovelPop call, so releaseAnimator acts only on the most recent popup
     * animation.
     */
    private AnimatorSet animatorSet;

    private NovelRecommendPopHelper() {
    }

    public static NovelRecommendPopHelper getInstance() {
        if (null == instance) {
            synchronized (NovelRecommendPopHelper.class) {
                if (null == instance) {
                    instance = new NovelRecommendPopHelper();
                }
            }
        }
        return instance;
    }

    public void saveNovelInfo() {
    }

    public void showNovelPop(NovelReadGuidePopView view, Context context, NovelPopInterface novelPopInterface, int durationSecond) {
        // A finishing or destroyed Activity makes the call return before any animator is loaded or
        // started.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        //淡入动画
        Animator animator = AnimatorInflater.loadAnimator(context,
                R.animator.animator_bubble_fade_in);
        animator.setTarget(view);

        // 停留阶段
        ValueAnimator stopStageAnimator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(durationSecond * 1000L);

        //淡出动画
        Animator animatorY = AnimatorInflater.loadAnimator(context,
                R.animator.animator_bubble_fade_out);
        animatorY.setTarget(view);

        //集合动画
        animatorSet = new AnimatorSet();

        //按顺序播放动画
        animatorSet.playSequentially(animator, stopStageAnimator, animatorY);

        // Checked again just before start(), so nothing plays on an Activity that began finishing
        // while the animators were being built.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        animatorSet.start();
        // The finish callback is tied to the fade-out animator rather than to the set, so it fires
        // when the last stage ends.
        animatorY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (novelPopInterface != null) {
                    novelPopInterface.onPopFinish();
                }
            }
        });
    }

    public String getNovelHistory(Context context) {
        // History is read by the current user's uid under a fixed storage namespace and key, so
        // each user has their own list.
        return MiniSDK.getStorageForKey(context, "prinora-novel", UserDao.getUid(), "historyList");
    }

    public List<NovelHistoryBean> getNovelHistoryList(Context context) {
        try {
            String string = getNovelHistory(context);
            LogUtils.i(TAG, "getNovelPopInfo history " + string);

            // An empty or missing string, or a JSON parse failure caught below, produces an empty
            // list, so callers never get null.
            if (!TextUtils.isEmpty(string)) {
                return GsonUtils.fromJson(string, GsonUtils.getListType(NovelHistoryBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    public void releaseAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
    }

    public interface NovelPopInterface {
        void onPopFinish();
    }

}
