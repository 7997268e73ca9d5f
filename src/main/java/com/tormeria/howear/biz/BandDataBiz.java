/*
 * Holds the 180-day retention constant and a step lookup that returns a newly constructed
 * HomeFeatureStepInfo whatever range is passed.
 */
package com.tormeria.howear.Biz;

import com.tormeria.howear.model.entity.health.HomeFeatureStepInfo;

public class BandDataBiz {

    /** 保存180天数据 */
    public static final int SAVE_DAY = 180;

    public static HomeFeatureStepInfo getStepByDay(long start ,long end){
        return new HomeFeatureStepInfo();
    }

}
