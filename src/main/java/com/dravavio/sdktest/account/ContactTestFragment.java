/*
 * Passenger list test screen with three buttons whose results go only to the log under TAG.
 * Fetching stores the returned list in passengerEntities, and deleting uses the first entry of
 * that stored list. A fetch must therefore succeed before deletion does anything. Adding sends a
 * new entity that has only a fixed name set.
 */
package com.dravavio.sdktest.account;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.api.Account;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.skillbean.PassengerEntity;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;

import java.util.List;

public class ContactTestFragment extends ButtonTextFragment implements View.OnClickListener {
    public static final String TAG = "ContactTestFragment";
    /**
     * Holds the list from the last successful fetch. It is null until then and is replaced
     * wholesale on each later fetch, including by null if the API passes null.
     */
    private List<PassengerEntity> passengerEntities;

    @Override
    protected void initEvent() {
        addTextName("获取全部出行人", this);
        addTextName("添加出行人", this);
        addTextName("删除出行人", this);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes service 7 implements IQWSkillAPIManager. The account API is fetched
        // again on every click.
        IQWSkillAPIManager iqwSkillAPIManager = (IQWSkillAPIManager) ModuleManager.getAppService(7);
        Account accountApi = iqwSkillAPIManager.getAccountApi();
        // A non-String tag fails the cast and a null tag makes the switch throw. Tags that match
        // no case are ignored.
        switch ((String) v.getTag()) {
            case "获取全部出行人":
                accountApi.getPassenger(new APICallback<List<PassengerEntity>>() {
                    @Override
                    public void onSucceed(List<PassengerEntity> passengerEntity) {
                        storePassengers(passengerEntity);
                    }

                    public void storePassengers(List<PassengerEntity> passengerEntity) {
                        passengerEntities = passengerEntity;
                        LogUtil.i(TAG, "passengerEntities:" + passengerEntities);
                    }

                    @Override
                    public void onError(int code, String error) {
                        LogUtil.i(TAG, "onError:" + code + "  msg:" + error);
                    }
                });
                break;
            case "添加出行人":
                // Only the name is set; every other field keeps whatever default PassengerEntity
                // gives it.
                PassengerEntity passengerEntity = new PassengerEntity();
                passengerEntity.setName("张三");
                accountApi.addPassenger(passengerEntity, new APICallback<String>() {
                    @Override
                    public void onSucceed(String s) {
                        showAddResult(s);
                    }

                    public void showAddResult(String s) {
                        LogUtil.i(TAG, "s:" + s);
                    }

                    @Override
                    public void onError(int code, String error) {
                        LogUtil.i(TAG, "onError:" + code + "  msg:" + error);
                    }
                });
                break;
            case "删除出行人":
                // Skips silently when no fetch has succeeded or the list is empty. The stored list
                // is not changed after deleting, so a repeated press sends the same first entry
                // until a new fetch replaces the list.
                if (passengerEntities != null && passengerEntities.size() > 0) {
                    accountApi.deletePassenger(passengerEntities.get(0), new APICallback<String>() {
                        @Override
                        public void onSucceed(String s) {
                            logDeleteResult(s);
                        }

                        public void logDeleteResult(String s) {
                            LogUtil.i(TAG, "s:" + s);
                        }

                        @Override
                        public void onError(int code, String error) {
                            LogUtil.i(TAG, "onError:" + code + "  msg:" + error);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public String getClassName() {
        return "出行人测试";
    }

}
