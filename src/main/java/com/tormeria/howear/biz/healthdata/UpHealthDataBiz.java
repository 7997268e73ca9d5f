/*
 * Uploads locally stored health records that are not yet marked as sent, one batch per kind, and
 * reports through a callback when every tracked flag is set. upData resets the done flags and
 * starts ten uploads. Each upload reads its rows from a DAO and sends them through HealthNet; on
 * success it marks each row as sent and saves it, and on either result it sets its flag and calls
 * checkSuccess. The static isUping flag is shared by all instances, so a run requested while
 * another is in progress is not performed.
 */
package com.tormeria.howear.biz.healthdata;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.dao.BandSportDao;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.model.entity.sql.BandSportModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.service.DeviceService;

import java.util.List;

public class UpHealthDataBiz {

    /**
     * Static, so it blocks overlapping runs across every instance; it is cleared only in
     * checkSuccess.
     */
    private static boolean isUping = false;

    private OnUpDeviceDataBizCallBack callBack;
    /**
     * Done flags, one per tracked upload; each turns true when its request answers, whether it
     * succeeded or failed.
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
    private String mac;
    private long lastSyncTimestamp;

    public void upData(String mac, long lastSyncTimestamp, OnUpDeviceDataBizCallBack callBack) {
        // While a run is in progress the caller is told onSuccess at once and nothing is sent.
        if (isUping) {
            callBack.onSuccess();
            return;
        }
        isUping = true;
        this.callBack = callBack;
        // mac and lastSyncTimestamp are stored for the private uploads, which read them when
        // building their queries and requests.
        this.mac = mac;
        this.lastSyncTimestamp = lastSyncTimestamp;
        // Flags must be cleared before any request starts; on a reused instance a callback could
        // otherwise see true values left from the last run.
        heart = false;
        oxygen = false;
        pressure = false;
        sleep = false;
        tire = false;
        step = false;
        temperature = false;
        immunity = false;
        bondMovementData = false;
        // All requests are started back to back; the order in which they answer does not matter,
        // since checkSuccess looks only at the flags.
        setBatchHeartbeat();
        setBatchOxygen();
        setBatchPressure();
        setBatchSleep();
        setBatchTire();
        setBatchStep();
        setBatchTemperature();
        setBatchImmunity();
        setBatchBraceletDatas();
        setBatchBloodGlucose();

    }

    //手环数据 上传
    public void setBatchBraceletDatas() {
        // Unlike the other uploads, this one is public and reads rows for DeviceService's current
        // device mac rather than the mac passed to upData.
        List<BandSportModel> resultList = BandSportDao.
                getNoUpToServiceDateListByAll(DeviceService.getCurrentDeviceMac());
        new HealthNet().setBatchBraceletDatas(resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtils.d( "上传手环运动数据 onFail");
                bondMovementData = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                LogUtils.d( "上传手环运动数据 onSuccess");
                // Rows are marked as sent only after the server accepts the batch; on failure they
                // are left as they were.
                for (BandSportModel model : resultList) {
                    model.setUpToService(true);
                    BandSportDao.edit(model);
                }
                bondMovementData = true;
                checkSuccess();
            }
        });
    }


    private void setBatchHeartbeat() {
        // The DAO query key selects which stored measurement kind is sent. Each private method
        // below follows the same shape with its own key, request and flag.
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNotUpToServerData("心率");
        new HealthNet().setBatchHeartbeat(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                heart = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                heart = true;
                checkSuccess();
            }
        });
    }

    private void setBatchOxygen() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNotUpToServerData("血氧");
        new HealthNet().setBatchOxygen(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                oxygen = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                oxygen = true;
                checkSuccess();
            }
        });
    }

    private void setBatchPressure() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNotUpToServerData("血压");
        new HealthNet().setBatchPressure(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                pressure = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                pressure = true;
                checkSuccess();
            }
        });
    }
    private void setBatchBloodGlucose() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNotUpToServerData("血糖");
        new HealthNet().setGlucoseData( resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // This upload has no flag of its own: both callbacks set pressure, the flag also
                // set by setBatchPressure, so checkSuccess does not wait for it separately.
                pressure = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                pressure = true;
                checkSuccess();
            }
        });
    }

    private void setBatchSleep() {
        // Sleep rows are selected by the device mac and the last sync timestamp given to upData.
        List<DeviceSleepModel> resultList = DeviceSleepDao.getNotUpToServerData(mac,lastSyncTimestamp);
        new HealthNet().setBatchSleep(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                sleep = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceSleepModel model : resultList) {
                    model.setUpToService(true);
                    DeviceSleepDao.edit(model);
                }
                sleep = true;
                checkSuccess();
            }
        });
    }

    private void setBatchTire() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNotUpToServerData("压力");
        new HealthNet().setBatchTire(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {

            @Override
            public void onFail(int code, String msg) {
                tire = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                tire = true;
                checkSuccess();
            }
        });
    }

    private void setBatchStep() {
        // Step rows are read without a mac filter; mac is passed only to the request.
        List<DeviceStepModel> resultList = DeviceStepDao.getNotUpToServerData();
        new HealthNet().setBatchStep(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {

            @Override
            public void onFail(int code, String msg) {
                step = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceStepModel model : resultList) {
                    model.setUpToService(true);
                    DeviceStepDao.edit(model);
                }
                step = true;
                checkSuccess();
            }
        });
    }

    private void setBatchTemperature() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNotUpToServerData("体温");
        new HealthNet().setBatchTemperature(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {

            @Override
            public void onFail(int code, String msg) {
                temperature = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                temperature = true;
                checkSuccess();
            }
        });
    }

    private void setBatchImmunity() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNotUpToServerData("免疫力");
        new HealthNet().setBatchImmunity(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {

            @Override
            public void onFail(int code, String msg) {
                immunity = true;
                checkSuccess();
            }

            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                immunity = true;
                checkSuccess();
            }
        });
    }

    /**
     * Clears isUping and runs the callback when all nine flags are true; synchronized on this
     * instance, so concurrent callers evaluate it one at a time.
     */
    public synchronized void checkSuccess() {
        if (heart && oxygen && pressure && sleep && tire && step && temperature && immunity && bondMovementData) {
            isUping = false;
            callBack.onSuccess();
        }
    }

    /**
     * Called when a run's flags are all set, or at once when upData finds a run in progress.
     */
    public interface OnUpDeviceDataBizCallBack {
        void onSuccess();
    }
}
