/*
 * Two-method result callback that can cross processes through Binder. Stub is the receiving side:
 * onTransact checks the interface token, reads the arguments and calls the local onSucceed or
 * onError. Proxy is the sending side for a remote binder: it writes the token and arguments into a
 * Parcel and waits for the reply. asInterface picks the local object or a Proxy.
 */
package com.dravavio.qiwu.module.account;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallBack extends IInterface {
    void onSucceed() throws RemoteException;

    void onError(int errCode, String errMsg) throws RemoteException;

    abstract class Stub extends Binder implements ICallBack {
        /**
         * Both sides must use this exact token; enforceInterface rejects a transaction whose token
         * differs.
         */
        private static final String DESCRIPTOR = "com.dravavio.qiwu.module.account.ICallBack";

        /**
         * Sender and receiver must agree on these codes, which are offsets from the first user
         * transaction code.
         */
        static final int TRANSACTION_onSucceed = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Attaching makes queryLocalInterface return this object, so asInterface in the same
            // process skips the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dravavio.qiwu.module.account.ICallBack interface,
         * generating a proxy if needed.
         */
        public static ICallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICallBack))) {
                return ((ICallBack) iin);
            }
            // No local implementation is attached to this binder, so calls go through a Proxy that
            // transacts on it.
            return new ICallBack.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSucceed: {
                    data.enforceInterface(DESCRIPTOR);
                    onSucceed();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow Proxy.onError's write order: int, then string.
                    int errCode = data.readInt();
                    String errMsg = data.readString();
                    onError(errCode, errMsg);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSucceed() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // Parcels come from a pool and are recycled in finally, even when transact throws.
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call wait for the reply; readException rethrows any
                    // exception the receiving side wrote.
                    mRemote.transact(ICallBack.Stub.TRANSACTION_onSucceed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errCode);
                    _data.writeString(errMsg);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
