package com.dravavio.qiwu.proxy;

import android.os.IBinder;
import android.os.IInterface;

import com.dravavio.qiwu.module.account.IAccountManager;

/**
 * Binder stub of the account manager (AccountManager), in the AIDL-generated form: the module extends it and registers itself
 * with ModuleManager, and asInterface finds it in this process. The skill SDK's service app, which
 * would serve it to other processes, is a host program that is not rebuilt: a binder from another
 * process gives no manager (null).
 */
public abstract class AccountManagerStub extends com.dravavio.qiwu.base.Module implements IAccountManager {

    private static final String DESCRIPTOR = "com.dravavio.qiwu.module.account.IAccountManager";

    public AccountManagerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IAccountManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        return iInterface instanceof IAccountManager ? (IAccountManager) iInterface : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
