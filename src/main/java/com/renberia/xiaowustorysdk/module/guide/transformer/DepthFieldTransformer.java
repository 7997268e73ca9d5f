/*
 * Fades and shrinks ViewPager2 pages by their distance from the centre, and hides pages past the
 * right edge.
 */
package com.renberia.xiaowustorysdk.module.guide.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class DepthFieldTransformer implements ViewPager2.PageTransformer {

    private final Float MIN_SCALE = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // The changes are posted to the page's queue, so they apply after this call returns.
        page.post(new Runnable() {
            @Override
            public void run() {
                if (position < -1) {
                    page.setAlpha(1 - MIN_SCALE);
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                }else if( position <= 1) {
                    // For example, position 0.5 gives factor 0.5, so alpha and scale become 0.6 +
                    // 0.4 × 0.5 = 0.8; at 0 they reach 1, and at ±1 they are 0.6.
                    float scaleFactor = Math.abs(position) > 1 ? 0 : 1 - Math.abs(position);
                    page.setAlpha(MIN_SCALE + (1-MIN_SCALE) * scaleFactor);
                    page.setScaleX(MIN_SCALE + (1-MIN_SCALE) * scaleFactor);
                    page.setScaleY(MIN_SCALE + (1-MIN_SCALE) * scaleFactor);
                }else {
                    page.setAlpha(0);
                    page.setScaleX(0);
                    page.setScaleY(0);
                }
            }
        });
    }
}
