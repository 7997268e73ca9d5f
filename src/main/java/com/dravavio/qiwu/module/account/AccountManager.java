/*
 * Binds a third-party account token, with a delay that grows over successive calls.
 * bindThirdPartyToken keeps the entity in memory and in a file, cancels any pending attempt and
 * schedules a new one on the heavy handler. That task logs in first when needed;
 * realBindThirdPartyToken then waits a further 3 s before calling the account API and reporting to
 * the CallBack. refreshThirdPartyToken reuses the in-memory entity, or loads it from the file, and
 * starts the same bind path.
 */
package com.dravavio.qiwu.module.account;

import android.os.RemoteException;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.storage.AccountFileStore;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.bean.AccountEntity;
import com.dravavio.qiwu.business.LoginManager;
import com.dravavio.qiwu.business.bean.EquipmentInfo;
import com.dravavio.qiwu.module.skill.QWSkillAPIManager;
import com.dravavio.qiwu.proxy.AccountManagerStub;

import java.io.File;

public class AccountManager extends AccountManagerStub {
    public static final String TAG = "AccountManager";
    private AccountEntity mAccountEntity;
    private String fileName="thirdInfo.dat";
    private static class AccountManagerHolder {
        private static AccountManager sInstance = new AccountManager();
    }

    private AccountManager() {

    }

    public static AccountManager getInstance() {
        return AccountManagerHolder.sInstance;
    }



    /**
     * Together with fileName this names the file that stores the last bound entity; the cache
     * directory is read once, when the singleton is built.
     */
    private String userPath = Global.getExternalCacheDir() + "/qiwu/";

    @Override
    public void bindThirdPartyToken(AccountEntity accountEntity, CallBack callBack) {
        LogUtil.i(TAG, "bindThirdPartyToken");

        int time=0;
        // activateCount is raised first. Calls 1 to 9 wait 3000 ms. Calls 10 to 17 wait
        // count*(count+1) s, e.g. 10 gives 110000 ms and 17 gives 306000 ms. From call 18 on, the
        // count is held at 18 and the wait is 60000 ms.
        if(++activateCount<10){
            time=3000;
        }else if(activateCount>=18){
            activateCount=18;
            time=60000;
        }else{
            time=activateCount*(activateCount+1)*1000;
        }
        mAccountEntity=accountEntity;
        AccountFileStore.save(accountEntity,userPath+fileName);
        // Only the newest attempt stays scheduled; a cancelled attempt never calls its CallBack.
        if (mRunnable != null) {
            Global.getHeavilyHandler().removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                EquipmentInfo info = LoginManager.getInstance().getEquipmentInfo();
                // Unless the user state is 2 and current user info exists, a login runs first, and
                // a login failure goes straight to the CallBack.
                if (info.getUserState() != 2 || info.getCurrentUserInfo() == null) {
                    LoginManager.getInstance().login(new APICallback<String>() {
                        @Override
                        public void onSucceed(String uid) {
                            realBindThirdPartyToken(accountEntity,callBack);
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            // A RemoteException from the callback is printed, not passed on.
                            try {
                                if(callBack!=null){
                                    callBack.onError(errCode,errMsg);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    realBindThirdPartyToken(accountEntity,callBack);
                }
            }
        };
        Global.getHeavilyHandler().postDelayed(mRunnable,time);

    }

    @Override
    public void refreshThirdPartyToken(CallBack callBack) {
        LogUtil.i(TAG, "refreshThirdPartyToken");
        if(mAccountEntity==null){
            File file=new File(userPath+fileName);
            try {
                // A missing file is created empty before loading; any exception is swallowed and
                // leaves the entity null.
                if(!file.exists()){
                    file.createNewFile();
                }
                mAccountEntity=AccountFileStore.load(userPath+fileName,AccountEntity.class);
            }catch (Exception ex){

            }
        }
        // With no entity, no bind runs and the CallBack is never called.
        if(mAccountEntity!=null){
            bindThirdPartyToken(mAccountEntity,callBack);
        }
    }

    /**
     * Counts bind requests for the delay above; within this class it only grows, capped at 18.
     */
    private int activateCount = 0;
    private Runnable mRunnable;

    private void realBindThirdPartyToken(AccountEntity accountEntity,CallBack callBack){
        // As in bindThirdPartyToken, a pending API call is cancelled so that only the latest runs,
        // 3000 ms later.
        if (mRealBindThirdPartyTokenTask != null) {
            Global.getHeavilyHandler().removeCallbacks(mRealBindThirdPartyTokenTask);
        }
        mRealBindThirdPartyTokenTask = new Runnable() {
            @Override
            public void run() {
                QWSkillAPIManager.getInstance().getAccountApi().bindThirdPartyToken(accountEntity, new APICallback<String>() {
                    @Override
                    public void onSucceed(String path) {
                        LogUtil.i(TAG, "bindThirdPartyToken:TT: 成功了呀");
                        try {
                            if(callBack!=null){
                                callBack.onSucceed();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        LogUtil.i(TAG, "bindThirdPartyToken:TT: " + errCode + "==" + errMsg);
                        try {
                            if(callBack!=null){
                                callBack.onError(errCode,errMsg);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        Global.getHeavilyHandler().postDelayed(mRealBindThirdPartyTokenTask, 3000);
    }

    private Runnable mRealBindThirdPartyTokenTask;

}
