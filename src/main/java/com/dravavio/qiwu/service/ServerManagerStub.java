package com.dravavio.qiwu.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub of IServerManager in the AIDL-generated form: ServerManagerService serves it, and
 * ModuleManager reaches it through asInterface.
 */
public abstract class ServerManagerStub extends Binder implements IServerManager {

    private static final String DESCRIPTOR = "com.dravavio.qiwu.service.IServerManager";
    static final int TRANSACTION_getService = 1;
    static final int TRANSACTION_addService = 2;

    public ServerManagerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IServerManager asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
        if (iInterface instanceof IServerManager) {
            return (IServerManager) iInterface;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_getService:
                data.enforceInterface(DESCRIPTOR);
                IBinder service = getService(data.readString());
                reply.writeNoException();
                reply.writeStrongBinder(service);
                return true;
            case TRANSACTION_addService:
                data.enforceInterface(DESCRIPTOR);
                addService(data.readString(), data.readStrongBinder(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements IServerManager {
        private final IBinder mRemote;

        Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public IBinder getService(String name) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(name);
                mRemote.transact(TRANSACTION_getService, data, reply, 0);
                reply.readException();
                return reply.readStrongBinder();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void addService(String name, IBinder service, boolean allowIsolated) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(name);
                data.writeStrongBinder(service);
                data.writeInt(allowIsolated ? 1 : 0);
                mRemote.transact(TRANSACTION_addService, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
