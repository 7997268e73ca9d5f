package com.dravavio.qiwu.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The service centre of the skill SDK's service app: module binders by their decimal id
 * (ModuleManager's ids as strings).
 */
public interface IServerManager extends IInterface {

    IBinder getService(String name) throws RemoteException;

    void addService(String name, IBinder service, boolean allowIsolated) throws RemoteException;
}
