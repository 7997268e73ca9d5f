/*
 * Base class for wake-up receivers; it redeclares onWakeUp abstract without RemoteException.
 */
package com.dravavio.qiwu.module.wakeup;

public abstract class IWakeupListener extends AidlWakeupListener.Stub {
    @Override
    public abstract void onWakeUp(String wakeUpWord);
}
