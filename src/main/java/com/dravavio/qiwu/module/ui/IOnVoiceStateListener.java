/*
 * Binder plumbing that carries an onVoiceState(int) callback across processes. A receiver
 * subclasses Stub, whose onTransact unpacks incoming calls. A caller gets an IOnVoiceStateListener
 * from asInterface, which yields the Stub itself in the same process, or else a Proxy that writes
 * the int into a Parcel and sends it through the remote binder. Proxy and Stub must agree on the
 * descriptor, the transaction code and the order of written and read values.
 */
package com.dravavio.qiwu.module.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnVoiceStateListener extends IInterface {
    void onVoiceState(int state) throws RemoteException;

    abstract class Stub
            extends Binder implements IOnVoiceStateListener {
        private static final java.lang.String DESCRIPTOR = "com.dravavio.qiwu.module.ui.IOnVoiceStateListener";
        static final int TRANSACTION_onVoiceState = 1;

        public Stub() {
            attachInterface(this, "com.dravavio.qiwu.module.ui.IOnVoiceStateListener");
        }


        public static IOnVoiceStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds the object attached in the Stub constructor only when the
            // binder lives in this process, so such calls skip marshalling.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IOnVoiceStateListener) {
                return (IOnVoiceStateListener) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onVoiceState: {
                    // Rejects a parcel whose interface token differs from DESCRIPTOR, so a call
                    // meant for another interface is not misread.
                    data.enforceInterface(DESCRIPTOR);
                    onVoiceState(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IOnVoiceStateListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onVoiceState(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    // Flags of 0 make this a blocking two-way call; readException then rethrows
                    // any exception the receiving side reported.
                    mRemote.transact(Stub.TRANSACTION_onVoiceState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels come from a shared pool and go back in finally even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }
}
