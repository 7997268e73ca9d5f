package com.tormeria.module.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback contract that the sport service uses to tell a registered client how a sport session
 * goes: created, its data record created, paused, continued, rejected as unreasonable, finished.
 * Written in the form of ISportListener beside it (a binder interface with Stub and Proxy).
 */
public interface ISportStatusListener extends IInterface {
    void onSportCreate() throws RemoteException;

    void onSportDataCreate() throws RemoteException;

    void onSportPause() throws RemoteException;

    void onSportContinue() throws RemoteException;

    void onUnreasonableData() throws RemoteException;

    void onFinishData() throws RemoteException;

    /**
     * Client-side receiver for callbacks. It decodes transactions and dispatches them to the
     * abstract methods.
     */
    abstract class Stub extends Binder implements ISportStatusListener {
        private static final String DESCRIPTOR = "com.tormeria.module.step.ISportStatusListener";
        static final int TRANSACTION_onSportCreate = 1;
        static final int TRANSACTION_onSportDataCreate = 2;
        static final int TRANSACTION_onSportPause = 3;
        static final int TRANSACTION_onSportContinue = 4;
        static final int TRANSACTION_onUnreasonableData = 5;
        static final int TRANSACTION_onFinishData = 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object within the same process, and a
         * marshalling Proxy otherwise.
         */
        public static ISportStatusListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (iInterface instanceof ISportStatusListener) ? (ISportStatusListener) iInterface : new ISportStatusListener.Stub.Proxy(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int transaction, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (transaction == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (transaction) {
                    case TRANSACTION_onSportCreate:
                        data.enforceInterface(descriptor);
                        this.onSportCreate();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onSportDataCreate:
                        data.enforceInterface(descriptor);
                        this.onSportDataCreate();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onSportPause:
                        data.enforceInterface(descriptor);
                        this.onSportPause();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onSportContinue:
                        data.enforceInterface(descriptor);
                        this.onSportContinue();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onUnreasonableData:
                        data.enforceInterface(descriptor);
                        this.onUnreasonableData();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onFinishData:
                        data.enforceInterface(descriptor);
                        this.onFinishData();
                        reply.writeNoException();
                        return true;
                default:
                    return super.onTransact(transaction, data, reply, flags);
            }
        }

        /**
         * Marshals callbacks into the client's process.
         */
        private static class Proxy implements ISportStatusListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            private void transactNoArgs(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSportCreate() throws RemoteException {
                transactNoArgs(Stub.TRANSACTION_onSportCreate);
            }

            @Override
            public void onSportDataCreate() throws RemoteException {
                transactNoArgs(Stub.TRANSACTION_onSportDataCreate);
            }

            @Override
            public void onSportPause() throws RemoteException {
                transactNoArgs(Stub.TRANSACTION_onSportPause);
            }

            @Override
            public void onSportContinue() throws RemoteException {
                transactNoArgs(Stub.TRANSACTION_onSportContinue);
            }

            @Override
            public void onUnreasonableData() throws RemoteException {
                transactNoArgs(Stub.TRANSACTION_onUnreasonableData);
            }

            @Override
            public void onFinishData() throws RemoteException {
                transactNoArgs(Stub.TRANSACTION_onFinishData);
            }

        }
    }

    /**
     * No-op listener. Its asBinder returns null and every callback does nothing.
     */
    class Default implements ISportStatusListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onSportCreate() throws RemoteException {}

        @Override
        public void onSportDataCreate() throws RemoteException {}

        @Override
        public void onSportPause() throws RemoteException {}

        @Override
        public void onSportContinue() throws RemoteException {}

        @Override
        public void onUnreasonableData() throws RemoteException {}

        @Override
        public void onFinishData() throws RemoteException {}

    }
}
