/*
 * Base class for feature modules. It extends Binder, so instances pass the IBinder check in
 * ModuleManager.register, and it implements IModule and ICmd with handlers that do nothing until a
 * subclass overrides them. Events are registered and sent through the EventManager singleton with
 * this as the receiver or sender. Commands go through the ICmdManager looked up from ModuleManager
 * under CMD_MANAGER.
 */
package com.dravavio.qiwu.base;

import android.os.Binder;
import android.os.Looper;
import android.os.Message;

import com.dravavio.comm.Global;
import com.dravavio.comm.module.event.EventManager;
import com.dravavio.comm.module.event.IModule;
import com.dravavio.qiwu.module.cmd.ICmd;
import com.dravavio.qiwu.module.cmd.ICmdManager;

/**
 * 功能模块基类
 */
public class Module extends Binder implements IModule, ICmd {
    protected int taskId;

    /**
     * All modules share the looper behind Global's background handler.
     */
    protected Looper getLooper() {
        return Global.getBackgroundHandler().getLooper();
    }

    protected void regEvent(int eventId) {
        EventManager.getInstance().regEvent(eventId, this);
    }

    protected void unRegEvent(int eventId) {
        EventManager.getInstance().unRegEvent(eventId, this);
    }

    protected void sendEvent(int eventId, Object obj) {
        EventManager.getInstance().sendEvent(eventId, obj, this);
    }

    @Override
    public boolean onEvent(int eventId, Object obj) {
        // By default every event is ignored with false; subclasses override this for the ids they
        // pass to regEvent.
        return false;
    }

    @Override
    public void regCmd(String cmd) {
        // In a client build CMD_MANAGER is read from the local registry, so if nothing was
        // registered under it in this process, manager is null and the next call throws
        // NullPointerException.
        ICmdManager manager = (ICmdManager) ModuleManager
                .getAppService(ModuleManager.CMD_MANAGER);
        manager.regCmd(cmd, this);
    }

    @Override
    public void regCmd(String cmd, String... keys) {
        ICmdManager manager = (ICmdManager) ModuleManager
                .getAppService(ModuleManager.CMD_MANAGER);
        manager.regCmd(cmd, this, keys);
    }

    public void unRegCmd(String cmd) {
        ICmdManager manager = (ICmdManager) ModuleManager
                .getAppService(ModuleManager.CMD_MANAGER);
        manager.unRegCmd(cmd, this);
    }

    @Override
    public boolean onCmd(String cmd, String value) {
        return false;
    }

    protected void handleWork(Message msg) {
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }
}
