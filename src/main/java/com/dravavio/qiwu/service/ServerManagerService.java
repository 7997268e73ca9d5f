/*
 * Bound service that gives clients a binder for registering and looking up module services by a
 * numeric id sent as a string. Each bind returns a new ModuleBinder. That binder keeps no state of
 * its own and forwards both calls to static ModuleManager methods.
 */
package com.dravavio.qiwu.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.base.ModuleManager;

import java.util.HashMap;

/**
 * 服务中心，所有模块服务的统一注册与获取入口
 */
public class ServerManagerService extends Service {

    public static final String logTag = "ServerManagerService";
    private static HashMap<String, IBinder> binders = new HashMap<>();


    public ServerManagerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.i(logTag, "ServerManagerService ->onBind");
        // A new binder per bind works because ModuleBinder has no fields, so every instance
        // reaches the same ModuleManager methods.
        return new ModuleBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(logTag, "ServerManagerService ->onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public ComponentName startService(Intent service) {
        LogUtil.i(logTag, "ServerManagerService ->startService");
        return super.startService(service);
    }


    @Override
    public void onDestroy() {
        LogUtil.i(logTag, "ServerManagerService ->onDestroy");
        super.onDestroy();
    }

    private static class ModuleBinder extends ServerManagerStub {

        @Override
        public IBinder getService(String s) {
            // The id string must be a decimal integer such as "3"; anything else makes
            // Integer.parseInt throw NumberFormatException to the caller.
            return   (IBinder)ModuleManager.getAppService(Integer.parseInt(s));
        }

        @Override
        public void addService(String s, IBinder iBinder, boolean b) {
            // Registers under the same parsed id that getService reads, so a service added as "3"
            // is returned by getService("3"); the boolean argument is not used here.
            ModuleManager.register(Integer.parseInt(s),iBinder);
        }
    }
}
