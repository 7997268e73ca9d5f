/*
 * Collects the home-screen health results for each metric in one holder and runs their per-metric
 * conversions. convertWeekData(type) passes the same type string to every metric whose holder and
 * list are both non-null. Pressure is the exception: it is converted by the PressureBiz singleton
 * instead of by a method on its own holder. convert() reaches only heartbeat, temperature,
 * immunity, oxygen, pressure and trie, so steps, sleep, valid active and weight pass through it
 * unchanged. The movement and blood sugar holders are carried through both methods without being
 * touched.
 */
package com.tormeria.howear.model.entity.health;

import com.tormeria.howear.biz.healthdata.PressureBiz;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.tormeria.howear.model.entity.sport.MovementModel;

public class HomeFeaturesBundel {
    private HomeFeatureHeartbeatInfo heartbeatInfo;
    private HomeFeatureTemperatureInfo temperatureInfo;
    private HomeFeatureOxygenInfo oxygenInfo;
    private HomeFeaturePressureInfo pressureInfo;
    private HomeFeatureStepInfo stepInfo;
    private HomeFeatureImmunityInfo immunityInfo;
    private HomeFeatureSleepInfo sleepInfo;
    private HomeFeatureTrieInfo trieInfo;
    private HomeFeatureValidActiveInfo validActiveInfo;
    private WeightModel weightInfo;

    /**
     * Only stored and returned; neither conversion method reads or changes it.
     */
    private MovementModel movementInfo;

    /**
     * Like movementInfo, this is skipped by both convertWeekData and convert.
     */
    private BloodGlucoseDataInfoBean bloodSugarDataInfo;//血糖数值结果

    /**
     * A null holder or a null list is skipped silently, so a partly filled bundle converts only
     * the metrics it has. Movement and blood sugar are never part of this pass.
     */
    public void convertWeekData(String type) {
        if (heartbeatInfo != null) {
            if (heartbeatInfo.getList() != null) {
                heartbeatInfo.convertWeekData(type);
            }
        }
        if (temperatureInfo != null) {
            if (temperatureInfo.getList() != null) {
                temperatureInfo.convertWeekData(type);
            }
        }
        if (immunityInfo != null) {
            if (immunityInfo.getList() != null) {
                immunityInfo.convertWeekData(type);
            }
        }

        if (oxygenInfo != null) {
            if (oxygenInfo.getList() != null) {
                oxygenInfo.convertWeekData(type);
            }
        }

        if (pressureInfo != null) {
            if (pressureInfo.getList() != null) {
                // Only the list is handed over here, while convert() hands PressureBiz the whole
                // pressure holder.
                PressureBiz.INSTANCE.convertWeekData(type, pressureInfo.getList());
            }
        }
        if (sleepInfo != null) {
            if (sleepInfo.getList() != null) {
                sleepInfo.convertWeekData(type);
            }
        }
        if (stepInfo != null) {
            if (stepInfo.getList() != null) {
                stepInfo.convertWeekData(type);
            }
        }
        if (trieInfo != null) {
            if (trieInfo.getList() != null) {
                trieInfo.convertWeekData(type);
            }
        }
        if (validActiveInfo != null) {
            if (validActiveInfo.getList() != null) {
                validActiveInfo.convertWeekData(type);
            }
        }
        if (weightInfo != null) {
            // WeightModel.getList() creates an empty list when none is set, so this check always
            // passes for a non-null weightInfo. Inside, only type "week" changes anything: an
            // entry with X "0" becomes X "7".
            if (weightInfo.getList() != null) {
                weightInfo.convertWeekData(type);
            }
        }

    }

    /**
     * Heartbeat, temperature and immunity are converted without checking their lists first.
     * Oxygen, pressure and trie are converted only when their lists are non-null.
     */
    public void convert() {
        if (heartbeatInfo != null) {
            heartbeatInfo.convert();
        }
        if (temperatureInfo != null) {
            temperatureInfo.convert();
        }
        if (immunityInfo != null) {
            immunityInfo.convert();
        }
        if (oxygenInfo != null) {
            if (oxygenInfo.getList() != null) {
                oxygenInfo.convert();
            }
        }
        if (pressureInfo != null) {
            if (pressureInfo.getList() != null) {
                // Unlike the week pass, PressureBiz gets the full holder here rather than just its
                // list.
                PressureBiz.INSTANCE.convert(pressureInfo);
            }
        }
        if (trieInfo != null) {
            if (trieInfo.getList() != null) {
                trieInfo.convert();
            }
        }
    }


    public BloodGlucoseDataInfoBean getBloodSugarDataInfo() {
        return bloodSugarDataInfo;
    }

    public void setBloodSugarDataInfo(BloodGlucoseDataInfoBean bloodSugarDataInfo) {
        this.bloodSugarDataInfo = bloodSugarDataInfo;
    }

    public HomeFeatureHeartbeatInfo getHeartbeatInfo() {
        return heartbeatInfo;
    }

    public void setHeartbeatInfo(HomeFeatureHeartbeatInfo heartbeatInfo) {
        this.heartbeatInfo = heartbeatInfo;
    }

    public HomeFeatureTemperatureInfo getTemperatureInfo() {
        return temperatureInfo;
    }

    public void setTemperatureInfo(HomeFeatureTemperatureInfo temperatureInfo) {
        this.temperatureInfo = temperatureInfo;
    }

    public MovementModel getMovementInfo() {
        return movementInfo;
    }

    public void setMovementInfo(MovementModel movementInfo) {
        this.movementInfo = movementInfo;
    }

    public HomeFeatureOxygenInfo getOxygenInfo() {
        return oxygenInfo;
    }

    public void setOxygenInfo(HomeFeatureOxygenInfo oxygenInfo) {
        this.oxygenInfo = oxygenInfo;
    }

    public HomeFeaturePressureInfo getPressureInfo() {
        return pressureInfo;
    }

    public void setPressureInfo(HomeFeaturePressureInfo pressureInfo) {
        this.pressureInfo = pressureInfo;
    }

    public HomeFeatureSleepInfo getSleepInfo() {
        return sleepInfo;
    }

    public void setSleepInfo(HomeFeatureSleepInfo sleepInfo) {
        this.sleepInfo = sleepInfo;
    }

    public HomeFeatureStepInfo getStepInfo() {
        return stepInfo;
    }

    public void setStepInfo(HomeFeatureStepInfo stepInfo) {
        this.stepInfo = stepInfo;
    }

    public HomeFeatureTrieInfo getTrieInfo() {
        return trieInfo;
    }

    public void setTrieInfo(HomeFeatureTrieInfo trieInfo) {
        this.trieInfo = trieInfo;
    }

    public HomeFeatureValidActiveInfo getValidActiveInfo() {
        return validActiveInfo;
    }

    public void setValidActiveInfo(HomeFeatureValidActiveInfo validActiveInfo) {
        this.validActiveInfo = validActiveInfo;
    }

    public WeightModel getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(WeightModel weightInfo) {
        this.weightInfo = weightInfo;
    }

    public HomeFeatureImmunityInfo getImmunityInfo() {
        return immunityInfo;
    }

    public void setImmunityInfo(HomeFeatureImmunityInfo immunityInfo) {
        this.immunityInfo = immunityInfo;
    }
}
