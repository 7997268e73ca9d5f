/*
 * Animates a profile header child of a CoordinatorLayout from the translation of the view with id
 * scrolling_header. layoutDependsOn records that view. onDependentViewChanged turns its upward
 * translation into a progress value, then shrinks the avatar and moves it left and up, slides the
 * name block up and left, and fades and lifts the integral-level row. All positions are recomputed
 * from current sizes on each call, so the only state kept is the weak reference.
 */
package com.tormeria.howear.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.howear.R;

import java.lang.ref.WeakReference;

/**
 * Behaviour for the header that will animate it into and out of view
 */
public class HeaderFloatBehavior extends CoordinatorLayout.Behavior<View> {

    private static final String TAG = "com.tormeria.howear.widget.HeaderFloatBehavior";

    /**
     * Weak so the behavior does not keep the header alive; it is set only by layoutDependsOn.
     */
    private WeakReference<View> dependentView;

    public HeaderFloatBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency.getId() == R.id.scrolling_header) {
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    /**
     * The header is going to animate based on the transition of the
     * dependent view
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Until layoutDependsOn has matched the header, no animation is applied.
        if (this.dependentView == null) {
            return false;
        }
        Resources resources = getDependentView().getResources();

        RelativeLayout ivIconRel = child.findViewById(R.id.ivIconRel);
        ConstraintLayout maskLayout = child.findViewById(R.id.name_layout);
        TextView tvName = child.findViewById(R.id.userName);
        LinearLayoutCompat llIntegralLevel = child.findViewById(R.id.ll_integral_level);

        // This is 1 with the header at rest and 0 once it has moved up by its height minus the
        // 50dp bar and status bar. Example: height 300px, dp_50 50px and status bar 24px give a
        // range of 226px, so a translation of -113px yields 0.5.
        float percentage = 1.0F - Math.abs(
                dependency.getTranslationY() /
                        (dependency.getHeight() - resources.getDimension(R.dimen.dp_50) - UIHelper.getStatusBarHeight())
        );

        float avatarSizeMax = resources.getDimension(R.dimen.dp_76);
        float avatarSizeMin = resources.getDimension(R.dimen.dp_36);

        // The rest positions stack bottom-up: the level row 15dp above the child's bottom, the
        // name block 10dp above the row, the avatar 10dp above the name block.
        float llRelFloatY = child.getHeight() - llIntegralLevel.getHeight() - resources.getDimension(R.dimen.dp_15); //llRel 浮动Y

        float maskCLFloatY = llRelFloatY - resources.getDimension(R.dimen.dp_10) - maskLayout.getHeight(); //maskCL 浮动Y

        float avatarFloatY = maskCLFloatY - resources.getDimension(R.dimen.dp_10) - ivIconRel.getHeight(); //Avatar 浮动Y

        float avatarMarginTop = resources.getDimension(R.dimen.dp_50);
        float avatarFinalY = UIHelper.getStatusBarHeight() + avatarMarginTop / 2.0f - avatarSizeMin / 2.0f; //Avatar 最终浮动Y

        float nameFinalY = UIHelper.getStatusBarHeight() + resources.getDimension(R.dimen.dp_13); //name 最终浮动Y

        float avatarFinalX = parent.getWidth() / 2.0f - avatarSizeMin; //Avatar 最终浮动X

        float percentReverse = 1.0F - percentage;

        // Linear from 76dp at rest to 36dp fully collapsed. At percentReverse 0.5 it is 76 -
        // 40*0.5 = 56dp, truncated to whole pixels.
        int avatarSize = (int) (avatarSizeMax - (avatarSizeMax - avatarSizeMin) * percentReverse);

        ViewGroup.LayoutParams params = ivIconRel.getLayoutParams();
        params.height = avatarSize;
        params.width = avatarSize;
        ivIconRel.setLayoutParams(params);

        // At rest (percentReverse 0) the avatar X is avatarFinalX; fully collapsed it reaches
        // 12dp.
        ivIconRel.setX(avatarFinalX - (avatarFinalX - resources.getDimension(R.dimen.dp_12))  * percentReverse); //设置x位置
        // Y runs from avatarFloatY at rest to avatarFinalY when collapsed. There the 36dp avatar's
        // top is 25dp - 18dp = 7dp below the status bar, which centres it in the 50dp bar.
        ivIconRel.setY(avatarFloatY - (avatarFloatY - avatarFinalY) * percentReverse);

        maskLayout.setY(maskCLFloatY - (maskCLFloatY - nameFinalY) * percentReverse);

        // The leftward shift grows to half the child width, minus half the name width, minus 55dp
        // at full collapse.
        maskLayout.setTranslationX( percentReverse * (-(child.getWidth() / 2.0f - tvName.getWidth() / 2.0f - resources.getDimension(R.dimen.dp_55))));

        // Measured against llRelFloatY rather than the header range, so the row fades on its own
        // scale and reaches 0 when the header has moved up by llRelFloatY pixels.
        float scaleTemp = 1.0F - Math.abs(dependency.getTranslationY() / llRelFloatY);

        llIntegralLevel.setAlpha(scaleTemp);

        // At full opacity the row sits at llRelFloatY; as it fades, it rises by the faded fraction
        // of its own height, up to one full row height at alpha 0.
        llIntegralLevel.setY(llRelFloatY - llIntegralLevel.getHeight() * (1.0F - scaleTemp));

        return true;
    }

    /**
     * Returns null once the header has been garbage-collected.
     */
    private View getDependentView() {
        return (View) dependentView.get();
    }

}
