package com.dravavio.qiwu.proxy;

import android.os.IBinder;
import android.os.IInterface;

import com.dravavio.qiwu.module.media.IMusicPlayManager;

/**
 * Binder stub of the music player manager, in the AIDL-generated form: the module extends it and registers itself
 * with ModuleManager, and asInterface finds it in this process. The skill SDK's service app, which
 * would serve it to other processes, is a host program that is not rebuilt: a binder from another
 * process gives no manager (null).
 */
public abstract class MusicPlayManagerStub extends com.dravavio.qiwu.base.Module implements IInterface, IMusicPlayManager {

    private static final String DESCRIPTOR = "com.dravavio.qiwu.module.media.IMusicPlayManager";

    public MusicPlayManagerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IMusicPlayManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        return iInterface instanceof IMusicPlayManager ? (IMusicPlayManager) iInterface : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
