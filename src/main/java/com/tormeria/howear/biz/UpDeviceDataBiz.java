/*
 * Uploads a wearable device's locally stored readings to the server in nine independent batches:
 * heart rate, blood oxygen, blood pressure, sleep, fatigue, steps, temperature, immunity and band
 * sport data. Each batch reads the records not yet marked as uploaded, sends them through
 * HealthNet and, on success, marks and saves every record sent. Every batch callback, success or
 * failure, sets that batch's done flag and calls checkSuccess. The caller's callback fires once
 * all nine flags are set. A static busy flag keeps a second run from starting while one is in
 * progress.
 */
package com.tormeria.howear.Biz;

import com.tormeria.howear.dao.BandSportDao;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.model.entity.sql.BandSportModel;
import com.tormeria.howear.model.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.sql.Device.Data.DeviceStepModel;
import com.tormeria.howear.net.HealthNet;

import java.util.List;

/**
 * One instance holds the state of one run: the caller's callback, the device address, the sync
 * time and the per-batch flags.
 */
public class UpDeviceDataBiz {

    /**
     * Static, so it is shared by every instance: while any instance's run is unfinished, every
     * upData call on any instance takes the early-return path.
     */
    private static boolean isUping = false;

    private OnUpDeviceDataBizCallBack callBack;
    private String mac;

    /**
     * Each of these nine flags means "this batch's request has answered", not "this batch
     * succeeded"; onFail sets it too.
     */
    private boolean heart;
    private boolean oxygen;
    private boolean pressure;
    private boolean sleep;
    private boolean tire;
    private boolean step;
    private boolean temperature;
    private boolean immunity;
    private boolean bondMovementData;

    /**
     * Used only by the sleep batch, as a query argument alongside mac.
     */
    private long lastSyncTimestamp;

    /**
     * Starts all nine uploads back to back without waiting between them, so their callbacks may
     * arrive in any order.
     */
    public void upData(String mac,long lastSyncTimestamp,OnUpDeviceDataBizCallBack callBack) {
        // A run is already in progress, so the caller is told it succeeded at once and no records
        // are read or sent.
        if (isUping) {
            callBack.onSuccess();
            return;
        }
        isUping = true;
        this.callBack = callBack;
        this.mac = mac;
        this.lastSyncTimestamp=lastSyncTimestamp;
        // The flags are cleared before the first batch starts, so a callback that answers early
        // cannot see a true flag left over from the last run.
        heart = false;
        oxygen = false;
        pressure = false;
        sleep = false;
        tire = false;
        step = false;
        temperature = false;
        immunity = false;
        bondMovementData=false;
        setBatchHeartbeat();
        setBatchOxygen();
        setBatchPressure();
        setBatchSleep();
        setBatchTire();
        setBatchStep();
        setBatchTemperature();
        setBatchImmunity();
        setBatchBraceletDatas();
    }

    /**
     * 上传手环运动数据
     */
    private void setBatchBraceletDatas() {
        // Filtered by device address only, unlike the other-data batches, which are selected by a
        // category label and not by mac.
        List<BandSportModel> resultList = BandSportDao.getNoUpToServiceDateListByAll(mac);
        new HealthNet().setBatchBraceletDatas(resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the records are not marked, so they keep the not-uploaded state the
                // query selected them by.
                bondMovementData = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                // The records are marked only after the server accepts the whole batch; a failed
                // batch leaves every record in it unmarked.
                for (BandSportModel m : resultList) {
                    m.setUpToService(true);
                    BandSportDao.edit(m);
                }
                // Marking and saving the records finishes before the flag is set, so the caller's
                // callback never fires while saves are still pending.
                bondMovementData = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传心率数据
     */
    private void setBatchHeartbeat() {
        // Heart, oxygen, pressure, fatigue, temperature and immunity all read from the same DAO
        // and differ only in the label string passed here and in the HealthNet method called.
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("心率");
        new HealthNet().setBatchHeartbeat(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                heart = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel m : resultList) {
                    m.setUpToService(true);
                    DeviceOtherDataDao.edit(m);
                }
                heart = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传血氧数据
     */
    private void setBatchOxygen() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("血氧");
        new HealthNet().setBatchOxygen(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                oxygen = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel m : resultList) {
                    m.setUpToService(true);
                    DeviceOtherDataDao.edit(m);
                }
                oxygen = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传血压数据
     */
    private void setBatchPressure() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("血压");
        new HealthNet().setBatchPressure(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                pressure = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel m : resultList) {
                    m.setUpToService(true);
                    DeviceOtherDataDao.edit(m);
                }
                pressure = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传睡眠数据
     */
    private void setBatchSleep() {
        // The only query that uses both mac and lastSyncTimestamp.
        List<DeviceSleepModel> resultList = DeviceSleepDao.getNoUpToServiceDateListByAll(mac,lastSyncTimestamp);
        new HealthNet().setBatchSleep(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                sleep = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceSleepModel m : resultList) {
                    m.setUpToService(true);
                    DeviceSleepDao.edit(m);
                }
                sleep = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传疲劳度
     */
    private void setBatchTire() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("疲劳度");
        new HealthNet().setBatchTire(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                tire = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel m : resultList) {
                    m.setUpToService(true);
                    DeviceOtherDataDao.edit(m);
                }
                tire = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传步数数据
     */
    private void setBatchStep() {
        // Takes no mac or label, so every step record the DAO reports as not uploaded is sent
        // under this mac.
        List<DeviceStepModel> resultList = DeviceStepDao.getNoUpToServiceDateListByAll();
        new HealthNet().setBatchStep(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                step = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceStepModel m : resultList) {
                    m.setUpToService(true);
                    DeviceStepDao.edit(m);
                }
                step = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传体温数据
     */
    private void setBatchTemperature() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("体温");
        new HealthNet().setBatchTemperature(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                temperature = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel m : resultList) {
                    m.setUpToService(true);
                    DeviceOtherDataDao.edit(m);
                }
                temperature = true;
                checkSuccess();
            }
        });
    }

    /**
     * 上传免疫力数据
     */
    private void setBatchImmunity() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("免疫力");
        new HealthNet().setBatchImmunity(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                immunity = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel m : resultList) {
                    m.setUpToService(true);
                    DeviceOtherDataDao.edit(m);
                }
                immunity = true;
                checkSuccess();
            }
        });
    }

    /**
     * Synchronized on this instance, so two callbacks that finish together cannot both pass the
     * test and both call the caller's callback.
     */
    public synchronized void checkSuccess() {
        // All nine flags must be true. For example, after eight callbacks with immunity still
        // unanswered, this test fails and nothing happens. The ninth callback, whichever batch it
        // belongs to, makes it pass.
        if (heart && oxygen && pressure && sleep && tire && step && temperature && immunity&&bondMovementData) {
            // The busy flag is cleared before the caller is notified, so a new upData started from
            // inside onSuccess is not turned away. This is the only place a run clears it.
            isUping = false;
            callBack.onSuccess();
        }
    }

    /**
     * Has no failure method: the caller hears only that the run ended, not which batches failed.
     */
    public interface OnUpDeviceDataBizCallBack {
        void onSuccess();
    }
}
