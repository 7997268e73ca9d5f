package com.dravavio.qiwu.proxy;

import android.os.IBinder;
import android.os.IInterface;

import com.dravavio.qiwu.module.wakeup.IWakeup;

/**
 * Binder stub of the wake-up manager, in the AIDL-generated form: the module extends it and registers itself
 * with ModuleManager, and asInterface finds it in this process. The skill SDK's service app, which
 * would serve it to other processes, is a host program that is not rebuilt: a binder from another
 * process gives no manager (null).
 */
public abstract class WakeupManagerStub extends com.dravavio.qiwu.base.Module implements IWakeup {

    private static final String DESCRIPTOR = "com.dravavio.qiwu.module.wakeup.IWakeup";

    public WakeupManagerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IWakeup asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        return iInterface instanceof IWakeup ? (IWakeup) iInterface : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
