/*
 * Fills a RatingLayout according to the data attribute of its IRatingLayout description. With
 * "new_app_score", it applies the configured star image URLs, star size and spacing, then draws
 * through method a. The score comes from the description or, when that is empty, from the ad's
 * app_score. Any other data value reuses the tag as the lit-star URL and defaultData as the star
 * width, then draws through method b.
 */
package com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.helper;

import android.text.TextUtils;
import android.view.View;

import com.telrono.overseas.advlib.__remote__.core.proto.response.AdsObject;
import com.telrono.overseas.advlib.__remote__.core.proto.utils.e;
import com.telrono.overseas.advlib.__remote__.core.proto.utils.s;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.view.IRatingLayout;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.view.IView;
import com.telrono.overseas.advlib.__remote__.ui.incite.video.RatingLayout;

import java.util.Random;

public class RatingLayoutHelper extends LinearLayoutHelper {

    private IRatingLayout mParams;

    public RatingLayoutHelper(IView v, View targetView) {
        super(v, targetView);
        mParams = (IRatingLayout) v;
    }

    @Override
    public void setViewProperties() {
        super.setViewProperties();
        String data = baseView.getData();
        // When data is "new_app_score" but the view is not a RatingLayout, the else branch runs,
        // and its instanceof checks make it do nothing.
        if ("new_app_score".equals(data) && view instanceof RatingLayout) {
            String lightStarUrl = mParams.getLightStarUrl();
            String grayStarUrl = mParams.getGrayStarUrl();
            String halfStarUrl = mParams.getHalfStarUrl();
            String starSize = mParams.getStarSize();
            String starMarginRight = mParams.getStarMarginRight();

            if (!TextUtils.isEmpty(lightStarUrl)) {
                ((RatingLayout) view).setLightStarUrl(lightStarUrl);
            }
            if (!TextUtils.isEmpty(grayStarUrl)) {
                ((RatingLayout) view).setGrayStarUrl(grayStarUrl);
            }
            if (!TextUtils.isEmpty(halfStarUrl)) {
                ((RatingLayout) view).setHalfStarUrl(halfStarUrl);
            }

            if (!TextUtils.isEmpty(starSize)) {
                ((RatingLayout) view).setStarWidth(Integer.parseInt(starSize));
            }

            if (!TextUtils.isEmpty(starMarginRight)) {
                ((RatingLayout) view).setStarMarginRight(Integer.parseInt(starMarginRight));
            }
            // An empty score means the ad's own app_score is used. A non-empty score that fails to
            // parse is ignored, and no score is drawn.
            if(TextUtils.isEmpty(mParams.getScore())){
                AdsObject adsObject = baseView.getAdsObject();
                ((RatingLayout) view).a(view.getContext(), adsObject.native_material.app_score);
            }else {
                try {
                    ((RatingLayout) view).a(view.getContext(), Double.parseDouble(mParams.getScore()));
                }catch (Exception e){
                    // invalid score: leave the rating unset
                }
            }
        } else {
            String tag = baseView.getTag();
            if (view instanceof RatingLayout && !TextUtils.isEmpty(tag)) {
                ((RatingLayout) view).setLightStarUrl(tag);
            }

            String defaultData = baseView.getDefaultData();
            if (view instanceof RatingLayout && !TextUtils.isEmpty(defaultData)) {
                ((RatingLayout) view).setStarWidth(s.a(e.a(), Integer.parseInt(defaultData)));
            }

            AdsObject adsObject = baseView.getAdsObject();
            if (view instanceof RatingLayout) {
                // app_score mode uses the ad's score when it is positive. A zero or negative score
                // is replaced by a random value in [4.0, 5.0), since nextDouble returns a value in
                // [0, 1).
                if ("app_score".equals(data)) {
                    if (adsObject.native_material.app_score > 0) {
                        ((RatingLayout) view).b(view.getContext(), adsObject.native_material.app_score);
                    } else {
                        double score = 4.0 + new Random().nextDouble();
                        ((RatingLayout) view).b(view.getContext(), score);
                    }
                } else {
                    // Any other data value reads the score from the description. An empty or null
                    // score throws inside the try and leaves the rating unset.
                    try {
                        ((RatingLayout) view).b(view.getContext(), Double.parseDouble(mParams.getScore()));
                    }catch (Exception e){
                        // invalid score: leave the rating unset
                    }
                }
            }
        }
    }
}
