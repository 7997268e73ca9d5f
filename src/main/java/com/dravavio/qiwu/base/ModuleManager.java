/*
 * Keeps a process-wide registry of service objects keyed by int ids and binds to a remote
 * server-manager service. init sets up Global and logging, then binds. On connect the raw IBinder
 * is stored and the callback fires. On disconnect the cached state is cleared, the callback gets
 * an error and a rebind is scheduled after 1000 ms. register stores a local Binder and also
 * publishes it remotely when connected. getAppService answers from the local registry, except that
 * client builds resolve six ids through the remote manager and wrap them in proxy stubs. Until the
 * connection is up, remote lookups return null.
 */
package com.dravavio.qiwu.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import com.dravavio.comm.Global;
import com.dravavio.comm.module.log.LogManger;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.AppConfig;
import com.dravavio.qiwu.proxy.AccountManagerStub;
import com.dravavio.qiwu.proxy.MusicPlayManagerStub;
import com.dravavio.qiwu.proxy.SystemManagerStub;
import com.dravavio.qiwu.proxy.TTSManagerStub;
import com.dravavio.qiwu.proxy.UIMangerStub;
import com.dravavio.qiwu.proxy.WakeupManagerStub;
import com.dravavio.qiwu.service.IServerManager;
import com.dravavio.qiwu.service.ServerManagerStub;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModuleManager {

    public static final String TAG = "ModuleManager";

    /**
     * Ids act as SparseArray keys locally and, as decimal strings, as service names on the remote
     * manager.
     */
    public static final int WAKEUP_MANAGER = 0;          //唤醒服务
    public static final int ASR_MANAGER = 1;             //语音输入
    public static final int TTS_MANAGER = 2;             //语音合成
    public static final int QIWU_SDK_MANAGER = 3;        //企务sdk服务
    public static final int LOGIN_MANAGER = 4;           //登录他服务
    public static final int NLU_MANAGER = 5;             //nlu服务
    public static final int LOCATION_MANAGER = 6;        //定位服务
    public static final int QWSKILL_MANAGER = 7;         //QW技能服务
    public static final int CMD_MANAGER = 8;             //Cmd服务
    public static final int SYSTEM_MANAGER = 9;          //系统服务
    public static final int UI_MANAGER = 10;             //UI服务
    public static final int SESSION_MANAGER = 11;        //会话服务
    public static final int AUDIO_MANAGER = 12;          //音频服务
    public static final int ACCOUNT_MANAGER = 13;        //账号服务
    public static final int MUSIC_MANAGER = 14;          //音乐服务

    /**
     * Source-only marker for int parameters that take one of the ids above; it adds no checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceName {
    }

    /**
     * onInitSucceed may fire again after each reconnect, and a disconnect reports code -1.
     */
    public interface InitCallBack {
        void onInitSucceed();

        void onInitError(int errorCode, String errorInfo);
    }


    /**
     * Filled only by register; in a server build it is the sole source for getAppService.
     */
    private static SparseArray<Object> sServices = new SparseArray<>();
    private static IServerManager sServiceManger;
    private static IBinder sBinder;
    /**
     * Kept so the next bindService can unbind the previous connection before creating a new one.
     */
    private static ServiceConnection sConnection;

    public static void init(Application application, InitCallBack callback) {

        // Handler() with no looper argument uses the calling thread's looper, so init must run on
        // a thread that has one, such as the main thread.
        Global.init(application, new Handler(), new Handler(), android.os.Process.myTid());
        LogUtil.sIsDebug = AppConfig.DEBUG;
        // The log directory is the external cache dir string with "log/" appended directly.
        LogManger.getInstance().init(Global.getExternalCacheDir() + "log/");
        LogManger.getInstance().setConfig(AppConfig.DEBUG);
        bindService(application, callback);
    }

    public static void register(int name, Object obj) {
        if (!(obj instanceof IBinder)) {
            throw new IllegalArgumentException("The object must be IBinder");
        }

        // The local entry is kept even when no connection exists or publishing throws, and nothing
        // republishes it after a later connect. Such objects stay visible only in this process.
        sServices.put(name, obj);
        try {
            if (getIServiceManager() != null) {
                getIServiceManager().addService(name + "", (IBinder) obj, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getAppService(@ServiceName int name) {
        // In a client build, ids 0, 2, 9, 10, 13 and 14 come from the remote manager; any other
        // id, or any id in a server build, falls through to the local map, which yields null if
        // nothing was registered. For example, CMD_MANAGER (8) in a client is looked up locally.
        if (!AppConfig.IS_SERVER) {
            switch (name) {
                // 语音唤醒
                case WAKEUP_MANAGER:
                    return getWakeupManager();
                // TTS服务
                case TTS_MANAGER:
                    return getTTSManager();
                // 系统服务
                case SYSTEM_MANAGER:
                    return getSystemManager();
                // UI服务
                case UI_MANAGER:
                    return getUIManager();
                // 账号服务
                case ACCOUNT_MANAGER:
                    return getAccountManager();
                // 音乐定制服务
                case MUSIC_MANAGER:
                    return getMusicManager();
            }
        }
        return sServices.get(name);
    }

    /**
     * Server builds return the local SparseArray itself; client builds return the remote
     * IServerManager, which is null until connected.
     */
    public static Object getAllAppService() {
        if (AppConfig.IS_SERVER) {
            return sServices;
        } else {
            return getIServiceManager();
        }
    }

    private static void bindService(Application application, InitCallBack callback) {
        // Cleared first so that no lookup uses a stale binder while the new bind is pending.
        sServiceManger = null;
        sBinder = null;

        Intent intent = new Intent();
        intent.setAction("com.dravavio.qiwu.service.ServerManagerService.action");
        intent.setPackage(AppConfig.SERVER_PACKAGE);

        // unbindService throws IllegalArgumentException for a connection the system no longer
        // holds; that case is printed and ignored.
        if (sConnection != null) {
            try {
                application.unbindService(sConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        sConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, IBinder service) {
                LogUtil.i(TAG, "onServiceConnected");
                // Only the raw binder is stored; getIServiceManager wraps it lazily on first use.
                ModuleManager.sBinder = service;
                if (callback != null) {
                    callback.onInitSucceed();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil.i(TAG, "onServiceDisconnected");
                sServiceManger = null;
                sBinder = null;
                // 断开后延时重新绑定
                Global.getBackgroundHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindService(Global.getContext(), callback);
                    }
                }, 1000);

                if (callback != null) {
                    callback.onInitError(-1, "断开连接");
                }
            }
        };
        // BIND_AUTO_CREATE creates the service if needed; the outcome arrives later through
        // sConnection, not from this call.
        application.bindService(intent, sConnection, Context.BIND_AUTO_CREATE);
    }


    private static IServerManager getIServiceManager() {
        // The cached proxy is reused until a bind or disconnect clears it, and null is returned
        // while unbound or if asInterface throws.
        if (sServiceManger != null) {
            return sServiceManger;
        }
        try {
            IBinder binder = getBinder();
            if (binder == null) {
                return null;
            }
            sServiceManger = ServerManagerStub.asInterface(binder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sServiceManger;
    }


    private static IBinder getBinder() {
        return sBinder;
    }

    private static Object getAccountManager() {
        // Each of these helpers fetches a binder from the remote manager by id and hands it to the
        // matching stub's asInterface.
        return AccountManagerStub.asInterface(getBinder(ModuleManager.ACCOUNT_MANAGER));
    }

    private static Object getUIManager() {
        return UIMangerStub.asInterface(getBinder(ModuleManager.UI_MANAGER));
    }

    private static Object getSystemManager() {
        return SystemManagerStub.asInterface(getBinder(ModuleManager.SYSTEM_MANAGER));
    }

    private static Object getTTSManager() {
        return TTSManagerStub.asInterface(getBinder(ModuleManager.TTS_MANAGER));
    }

    private static Object getWakeupManager() {
        return WakeupManagerStub.asInterface(getBinder(ModuleManager.WAKEUP_MANAGER));
    }

    private static Object getMusicManager() {
        return MusicPlayManagerStub.asInterface(getBinder(ModuleManager.MUSIC_MANAGER));
    }

    private static IBinder getBinder(@ServiceName int name) {

        if (getIServiceManager() == null) {
            return null;
        }
        try {
            // The id is sent as a decimal string, so TTS_MANAGER becomes "2", the same key
            // register publishes under.
            return getIServiceManager().getService(name + "");
        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException starts a fresh bind with no callback, so the InitCallBack given to
            // init hears nothing of it, and this lookup returns null.
            bindService(Global.getContext(), null);
        }
        return null;
    }
}
