/*
 * Groups stored step records between two timestamps into day buckets, or month buckets when type
 * is "year", turns each bucket's steps into an active value by dividing by 93.34, and returns one
 * list entry per bucket boundary with the truncated total and the truncated mean.
 */
package com.tormeria.howear.biz.devicedata;

import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.model.entity.health.HomeFeatureValidActiveInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.DateSupport;

public class LocalDataBiz {

    public static HomeFeatureValidActiveInfo getValidActive(String type,long startTimeStamp,long endTimeStamp){
        HomeFeatureValidActiveInfo featureValidActiveInfo = new HomeFeatureValidActiveInfo();
        float validActiveSum =0;
        List<Long> timestampList = new ArrayList<>();
        timestampList.add(startTimeStamp);

        // Boundaries step from the start until one reaches or passes the end: start 0 and end two
        // days later give 0, 86400000 and 172800000. If start is not below end, only the start is
        // kept.
        while (timestampList.get(timestampList.size()-1) < endTimeStamp) {
            if (type.equals("year")) {
                timestampList.add(DateSupport.addMonth(timestampList.get(timestampList.size() - 1),1));
            }else {
                timestampList.add(timestampList.get(timestampList.size() - 1) + 86400000L);
            }
        }

        List<DeviceStepModel> stepList = DeviceStepDao.getStepList(startTimeStamp  , endTimeStamp );

        List<HomeFeatureValidActiveInfo.ListBean> returnList = new ArrayList<>();
        float validActiveCount;
        for (int i = 0; i < timestampList.size(); i++) {
            validActiveCount = 0;
            for (DeviceStepModel paramsModel : stepList) {
                if ( paramsModel.getTimestamp() >= timestampList.get(i) ) {
                    // A record counts for bucket i only when it lies in [boundary i, boundary
                    // i+1), so the last boundary has no upper bound and its entry stays 0. For
                    // example, 933.4 steps give 10.
                    if (i < (timestampList.size() - 1) && paramsModel.getTimestamp() < timestampList.get(i + 1)) {
                        //按步数折算有效活动值
                        validActiveCount = validActiveCount + paramsModel.getStep()/93.34f;
                    }
                }
            }
            validActiveSum = validActiveSum + validActiveCount;
            returnList.add(new HomeFeatureValidActiveInfo.ListBean(String.valueOf(i + 1), String.valueOf((int) validActiveCount)));
        }

        featureValidActiveInfo.setList(returnList);
        featureValidActiveInfo.setAllSum((int) validActiveSum);

        // The mean divides by the number of entries, which includes that last zero entry.
        featureValidActiveInfo.setTheWeekAvg((int) (validActiveSum / returnList.size()));

        return featureValidActiveInfo;
    }



}
