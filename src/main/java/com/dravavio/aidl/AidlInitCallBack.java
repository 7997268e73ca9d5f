package com.dravavio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for an engine's init result. Stub receives the calls and Proxy sends them; its
 * callers call it without handling RemoteException, so a failed transaction is dropped there.
 */
public interface AidlInitCallBack extends IInterface {
    void onInitSucceed();

    void onInitError(int errorCode, String errorInfo);

    abstract class Stub extends Binder implements AidlInitCallBack {
        private static final String DESCRIPTOR = "com.dravavio.aidl.AidlInitCallBack";
        static final int TRANSACTION_onInitSucceed = 1;
        static final int TRANSACTION_onInitError = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlInitCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof AidlInitCallBack) {
                return (AidlInitCallBack) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onInitSucceed:
                    data.enforceInterface(DESCRIPTOR);
                    onInitSucceed();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onInitError:
                    data.enforceInterface(DESCRIPTOR);
                    onInitError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements AidlInitCallBack {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onInitSucceed() {
                call(TRANSACTION_onInitSucceed, 0, null, false);
            }

            @Override
            public void onInitError(int errorCode, String errorInfo) {
                call(TRANSACTION_onInitError, errorCode, errorInfo, true);
            }

            private void call(int code, int errorCode, String errorInfo, boolean withArgs) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (withArgs) {
                        _data.writeInt(errorCode);
                        _data.writeString(errorInfo);
                    }
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException e) {
                    // The remote side is gone; its init result has no one to reach.
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
