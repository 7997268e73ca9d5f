/*
 * Configures a RatingView from its IRatingView description: the stroke width, a start and end
 * gradient colour pair, and the grade. The grade is either picked at random from a comma-separated
 * defaultData list or derived from the ad's video duration. Parse failures are logged through
 * a_2.a and printed. The view is invalidated once all setters have run, so it redraws with the new
 * values.
 */
package com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.helper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.telrono.overseas.advlib.__remote__.core.proto.response.AdsObject;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.view.IRatingView;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.view.overrideview.RatingView;
import com.telrono.overseas.advlib.__remote__.utils.bugman.a_2;

public class RatingViewHelper extends ViewHelper {
    IRatingView iRatingView;
    RatingView ratingView;

    public RatingViewHelper(IView v, View targetView) {
        super(v, targetView);
        iRatingView = (IRatingView) v;
        ratingView = (RatingView) targetView;
    }

    private void setPaintStrokeWidth() {
        String paintStrokeWidth = iRatingView.getPaintStrokeWidth();
        if (TextUtils.isEmpty(paintStrokeWidth)) {
            return;
        } else {
            try {
                // A non-numeric width is logged, and the view keeps its current stroke.
                int strokeWidth = Integer.parseInt(paintStrokeWidth);
                ratingView.setStrokeWidth(strokeWidth);
            } catch (NumberFormatException e) {
                a_2.a(getClass(),"IllegalArgumentException_RatingViewHelper_setPaintStrokeWidth",e);
                e.printStackTrace();
            }
        }
    }


    private void setGradientColors() {
        String paintStartColor = iRatingView.getPaintStartColor();
        String paintEndColor = iRatingView.getPaintEndColor();
        // Both colours are required. Because both are parsed before either setter runs, one bad
        // colour leaves both colours unchanged.
        if (TextUtils.isEmpty(paintStartColor) || TextUtils.isEmpty(paintEndColor)) {
            return;
        } else {
            try {
                int startColor = Color.parseColor(paintStartColor);
                int endColor = Color.parseColor(paintEndColor);
                ratingView.setStartColor(startColor);
                ratingView.setEndColor(endColor);
            } catch (IllegalArgumentException e) {
                a_2.a(getClass(),"IllegalArgumentException_RatingViewHelper_setGradientColors",e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置星数
     */
    private void setGrade() {
        String data = iRatingView.getData();
        if (!TextUtils.isEmpty(data) && data.equals("randomDefault")) {
            //取defaultData的内容 用","分隔 进行随机显示
            String defaultData = baseView.getDefaultData();
            // With defaultData "3,4,5", each of 3, 4 and 5 is picked with equal chance. A
            // non-numeric entry is logged and leaves the grade unchanged.
            String[] grades = defaultData.split(",");
            if (grades == null || grades.length <= 0) return;

            // Truncation gives each entry an equal chance. The index is still clamped to the last
            // entry as a guard.
            int position = (int) (Math.random() * grades.length);
            if (position >= grades.length) {
                position = grades.length - 1;
            }
            try {
                int grade = Integer.parseInt(grades[position]);
                ratingView.setGrade(grade);
            } catch (NumberFormatException e) {
                a_2.a(getClass(),"NumberFormatException_RatingViewHelper_setGrade",e);
                e.printStackTrace();
            }
        } else {
            AdsObject adsObject = baseView.getAdsObject();
            int duration = adsObject.getVideoDuration();
            if (duration >= 0) {
                // Maps a non-negative duration to a grade from 3 to 5. For example, 16 gives 16 %
                // 3 = 1, so the grade is 4. A negative duration leaves the grade unset.
                int grade = duration % 3 + 3;
                ratingView.setGrade(grade);
            }
        }

    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        setPaintStrokeWidth();
        setGradientColors();
        setGrade();
        // This is called after all setters, so the redraw shows the stroke, colours and grade
        // together.
        ratingView.invalidate();
    }


}
