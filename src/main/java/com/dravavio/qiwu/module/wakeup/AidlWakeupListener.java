/*
 * Binder plumbing for two wake-up callbacks: onWakeUp with the spoken word, and
 * onWakeupStateChange with a status code and a note. Receivers subclass Stub, whose onTransact
 * dispatches by transaction code. Callers get the interface through asInterface, which returns the
 * local Stub when the binder is in this process and otherwise wraps it in a Proxy that writes the
 * arguments into a Parcel and transacts. Each Proxy method and its Stub branch must write and read
 * the same values in the same order.
 */
package com.dravavio.qiwu.module.wakeup;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlWakeupListener extends IInterface {
    void onWakeUp(java.lang.String wakeUpWord) throws RemoteException;

    void onWakeupStateChange(int wakeupStatus, String note) throws RemoteException;

    abstract class Stub
            extends Binder implements AidlWakeupListener {

        private static final String DESCRIPTOR = "com.dravavio.qiwu.module.wakeup.AidlWakeupListener";
        /**
         * Codes 1 and 2 pick the method in onTransact; renumbering must change both sides, since a
         * peer using the old codes would call the wrong method or fall to the default branch.
         */
        static final int TRANSACTION_onWakeUp = 1;
        static final int TRANSACTION_onWakeupStateChange = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlWakeupListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Succeeds only for a binder in this process, whose attached Stub is returned directly
            // without marshalling.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof AidlWakeupListener) {
                return (AidlWakeupListener) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; the reply carries
                // DESCRIPTOR and no token check is made.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onWakeUp: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onWakeUp(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWakeupStateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the int is read before the
                    // string, matching the order the Proxy writes them.
                    onWakeupStateChange(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which handles framework-reserved codes and
                    // returns false for any others.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements AidlWakeupListener {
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
            public void onWakeUp(String wakeUpWord) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(wakeUpWord);
                    mRemote.transact(Stub.TRANSACTION_onWakeUp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWakeupStateChange(int wakeupStatus, String note) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(wakeupStatus);
                    _data.writeString(note);
                    // Blocking call; readException rethrows an exception the receiver reported,
                    // and finally still recycles both parcels.
                    mRemote.transact(Stub.TRANSACTION_onWakeupStateChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }


}
