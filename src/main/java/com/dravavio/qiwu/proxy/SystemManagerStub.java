package com.dravavio.qiwu.proxy;

import android.os.IBinder;
import android.os.IInterface;

import com.dravavio.qiwu.module.system.ISystemManager;

/**
 * Binder stub of the system manager (SystemManager), in the AIDL-generated form: the module extends it and registers itself
 * with ModuleManager, and asInterface finds it in this process. The skill SDK's service app, which
 * would serve it to other processes, is a host program that is not rebuilt: a binder from another
 * process gives no manager (null).
 */
public abstract class SystemManagerStub extends com.dravavio.qiwu.base.Module implements IInterface, ISystemManager {

    private static final String DESCRIPTOR = "com.dravavio.qiwu.module.system.ISystemManager";

    public SystemManagerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static ISystemManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        return iInterface instanceof ISystemManager ? (ISystemManager) iInterface : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
