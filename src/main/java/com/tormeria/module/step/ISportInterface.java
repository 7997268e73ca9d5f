/*
 * Defines a Binder IPC contract for controlling a sport session: starting step or location
 * tracking, pausing, resuming and stopping it, feeding it heart-rate, device-address and
 * disconnect-time values, registering callback listeners, and querying cached data and running
 * state. Callers get an ISportInterface through Stub.asInterface, which returns the local Stub
 * object when the service is in the same process and otherwise wraps the IBinder in a Proxy. Proxy
 * packs each call's arguments into a Parcel in a fixed order and sends a numbered transaction.
 * Stub.onTransact reads them back in the same order and calls the concrete implementation. A
 * process-wide fallback held in Proxy.sDefaultImpl can take over calls the remote binder does not
 * handle, and Default provides do-nothing behavior.
 */
package com.tormeria.module.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tormeria.commponent.module.sport.SportCacheData;

/**
 * Every method declares RemoteException because a call through Proxy can cross processes and the
 * binder can die, so callers must handle it even when the object turns out to be local.
 */
public interface ISportInterface extends IInterface {
    void startStep(int type, long startTime) throws RemoteException;

    void startLocation(int type, long startTime) throws RemoteException;

    void continueSport() throws RemoteException;

    void pauseSport() throws RemoteException;

    void forceForeground() throws RemoteException;

    void stopSport() throws RemoteException;

    void stopUnreasonableSport() throws RemoteException;

    void registerSport(ISportListener listener) throws RemoteException;

    void registerSportStatus(ISportStatusListener listener) throws RemoteException;

    void onReceiveHeart(int heart) throws RemoteException;

    void onBindDeviceMac(String macAddress) throws RemoteException;

    void onRecordDisConnectTime(long disConnectTime) throws RemoteException;

    /**
     * May return null. Across processes a null result travels as a 0 flag and arrives as null.
     */
    SportCacheData getSportCacheData() throws RemoteException;

    boolean isRunning() throws RemoteException;

    void transferCourseData() throws RemoteException;

    void notifyVoice(boolean bool) throws RemoteException;

    /**
     * Receiving side: a concrete service subclasses this and implements the interface methods, and
     * the Binder it extends hands each incoming transaction to onTransact.
     */
    abstract class Stub extends Binder implements ISportInterface {
        /**
         * Every Proxy call writes this descriptor as its interface token, enforceInterface checks
         * it on receipt, and queryLocalInterface uses it as the lookup key. Both ends must use the
         * identical string or every call fails.
         */
        private static final String DESCRIPTOR = "com.tormeria.module.step.ISportInterface";
        /**
         * Codes start at 1, the first user transaction code Binder accepts, and each code maps to
         * one method. Sender and receiver must use the same numbers, because renumbering silently
         * routes calls to the wrong method.
         */
        static final int TRANSACTION_startStep = 1;
        static final int TRANSACTION_startLocation = 2;
        static final int TRANSACTION_continueSport = 3;
        static final int TRANSACTION_pauseSport = 4;
        static final int TRANSACTION_forceForeground = 5;
        static final int TRANSACTION_stopSport = 6;
        static final int TRANSACTION_stopUnreasonableSport = 7;
        static final int TRANSACTION_registerSport = 8;
        static final int TRANSACTION_registerSportStatus = 9;
        static final int TRANSACTION_onReceiveHeart = 10;
        static final int TRANSACTION_onBindDeviceMac = 11;
        static final int TRANSACTION_onRecordDisConnectTime = 12;
        static final int TRANSACTION_getSportCacheData = 13;
        static final int TRANSACTION_isRunning = 14;
        static final int TRANSACTION_transferCourseData = 15;
        static final int TRANSACTION_notifyVoice = 16;

        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface in
         * the same process returns it directly instead of a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder is local and implements this interface,
         * the object itself is returned and calls become plain method calls with no parceling.
         * Otherwise a new Proxy is built on each call, so callers usually keep the result.
         */
        public static ISportInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                return (iInterface != null && iInterface instanceof ISportInterface) ? (ISportInterface) iInterface : new ISportInterface.Stub.Proxy(iBinder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Binder calls this once per incoming transaction. INTERFACE_TRANSACTION is answered with
         * the descriptor. Every other known code verifies the interface token, reads arguments in
         * exactly the order Proxy wrote them, runs the method, and writes a no-exception header so
         * the caller's readException returns normally. Unknown codes go to Binder's own handling.
         */
        public boolean onTransact(int transact, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (transact != INTERFACE_TRANSACTION) {
                SportCacheData sportCacheData;
                switch (transact) {
                    case TRANSACTION_startStep: {
                        // enforceInterface throws SecurityException if the token at the head of
                        // data is not this descriptor, so a parcel meant for another interface
                        // never reaches the method.
                        data.enforceInterface(descriptor);
                        // Java evaluates arguments left to right, so the int is read before the
                        // long, matching Proxy's writeInt followed by writeLong.
                        this.startStep(data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_startLocation: {
                        data.enforceInterface(descriptor);
                        this.startLocation(data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_continueSport: {
                        data.enforceInterface(descriptor);
                        this.continueSport();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_pauseSport: {
                        data.enforceInterface(descriptor);
                        this.pauseSport();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_forceForeground: {
                        data.enforceInterface(descriptor);
                        this.forceForeground();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_stopSport: {
                        data.enforceInterface(descriptor);
                        this.stopSport();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_stopUnreasonableSport: {
                        data.enforceInterface(descriptor);
                        this.stopUnreasonableSport();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_registerSport: {
                        data.enforceInterface(descriptor);
                        // The listener arrives as a raw binder. asInterface turns it into an
                        // ISportListener proxy, or into the local object if the listener lives in
                        // this process, and a null binder becomes null.
                        this.registerSport(ISportListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_registerSportStatus: {
                        data.enforceInterface(descriptor);
                        this.registerSportStatus(ISportStatusListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_onReceiveHeart: {
                        data.enforceInterface(descriptor);
                        this.onReceiveHeart(data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_onBindDeviceMac: {
                        data.enforceInterface(descriptor);
                        this.onBindDeviceMac(data.readString());
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_onRecordDisConnectTime: {
                        data.enforceInterface(descriptor);
                        this.onRecordDisConnectTime(data.readLong());
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_getSportCacheData: {
                        data.enforceInterface(descriptor);
                        // The result is written only after writeNoException, because the caller
                        // reads the exception header first and then the payload.
                        sportCacheData = this.getSportCacheData();
                        reply.writeNoException();
                        // A leading int marks presence. The constant used here equals 1, meaning
                        // an object follows; 0 means null. The same value 1 is passed as the
                        // writeToParcel flags, which is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                        // For example, a non-null result produces the header, then 1, then the
                        // object's fields, and Proxy reads the 1 and rebuilds the object.
                        if (sportCacheData != null) {
                            reply.writeInt(TRANSACTION_startStep);
                            sportCacheData.writeToParcel(reply, TRANSACTION_startStep);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case TRANSACTION_isRunning: {
                        data.enforceInterface(descriptor);
                        boolean bool = this.isRunning();
                        reply.writeNoException();
                        // Booleans travel as ints: true writes 1 (the value of the constant used)
                        // and false writes 0, and Proxy treats any non-zero value as true.
                        reply.writeInt(bool ? TRANSACTION_startStep : 0);
                        return true;
                    }
                    case TRANSACTION_transferCourseData: {
                        data.enforceInterface(descriptor);
                        this.transferCourseData();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_notifyVoice: {
                        data.enforceInterface(descriptor);
                        // Any non-zero int is read as true, matching Proxy writing 1 or 0.
                        this.notifyVoice(data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    }
                    default:
                        return super.onTransact(transact, data, reply, flags);
                }
            } else {
                // Replies with the descriptor so the other end can learn which interface this
                // binder implements.
                reply.writeString(descriptor);
                return true;
            }
        }

        /**
         * Installs the process-wide fallback that Proxy uses when transact returns false. Once a
         * fallback is set, any further call throws IllegalStateException, even with null. Passing
         * null while none is set returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(ISportInterface impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISportInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements ISportInterface {
            /**
             * Static, so one fallback is shared by every Proxy of this interface in the process.
             * It is set through setDefaultImpl.
             */
            public static ISportInterface sDefaultImpl;
            /**
             * Binder of the remote Stub. asBinder returns it, so the proxy can be passed on or
             * compared by binder identity.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startStep(int step, long start) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This write order, int then long, must mirror the reads in onTransact;
                    // swapping it would misread both values.
                    data.writeInt(step);
                    data.writeLong(start);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a fallback is installed, the call goes to the fallback.
                    // Flag 0 makes the call synchronous, so reply is filled before transact
                    // returns. If transact returns false and no fallback is set, execution falls
                    // through to readException.
                    if (!this.mRemote.transact(Stub.TRANSACTION_startStep, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startStep(step, start);
                        return;
                    }

                    // readException rethrows any exception the remote side wrote into reply.
                    // Otherwise it returns and the call completes.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void startLocation(int step, long start) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(step);
                    data.writeLong(start);
                    if (!this.mRemote.transact(Stub.TRANSACTION_startLocation, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startLocation(step, start);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void continueSport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_continueSport, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().continueSport();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void pauseSport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_pauseSport, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pauseSport();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void forceForeground() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_forceForeground, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().forceForeground();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopSport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_stopSport, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopSport();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void stopUnreasonableSport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_stopUnreasonableSport, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopUnreasonableSport();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void registerSport(ISportListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the receiving asInterface
                    // turns back into null. A non-null listener sends its binder so the service
                    // can call back into this process.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (!this.mRemote.transact(Stub.TRANSACTION_registerSport, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerSport(listener);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void registerSportStatus(ISportStatusListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);

                    if (!this.mRemote.transact(Stub.TRANSACTION_registerSportStatus, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerSportStatus(listener);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onReceiveHeart(int heart) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(heart);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onReceiveHeart, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onReceiveHeart(heart);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onBindDeviceMac(String macAddress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and readString in onTransact returns null in that
                    // case.
                    data.writeString(macAddress);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onBindDeviceMac, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onBindDeviceMac(macAddress);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onRecordDisConnectTime(long disConnectTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(disConnectTime);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onRecordDisConnectTime, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onRecordDisConnectTime(disConnectTime);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public SportCacheData getSportCacheData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    SportCacheData sportCacheData;
                    // When the fallback handles the call, its result is returned directly and
                    // nothing is read from reply.
                    if (!this.mRemote.transact(Stub.TRANSACTION_getSportCacheData, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        sportCacheData = Stub.getDefaultImpl().getSportCacheData();
                        return sportCacheData;
                    }

                    reply.readException();
                    // Reads the presence flag written by onTransact. A 0 means the service
                    // returned null; any other value means the object's fields follow, and
                    // SportCacheData.CREATOR rebuilds them.
                    if (reply.readInt() != 0) {
                        sportCacheData = SportCacheData.CREATOR.createFromParcel(reply);
                    } else {
                        sportCacheData = null;
                    }

                    return sportCacheData;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // bool starts false and becomes true only for a non-zero int, so a 0 from the
                    // service maps to false. result is returned after finally has recycled both
                    // Parcels.
                    boolean bool = false;
                    if (!this.mRemote.transact(Stub.TRANSACTION_isRunning, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isRunning();
                        return result;
                    }

                    reply.readException();
                    if (reply.readInt() != 0) {
                        bool = true;
                    }

                    result = bool;

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public void transferCourseData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_transferCourseData, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().transferCourseData();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void notifyVoice(boolean bool) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is sent as 1 or 0, and the Stub side treats any non-zero value
                    // as true.
                    data.writeInt(bool ? 1 : 0);
                    if (!this.mRemote.transact(Stub.TRANSACTION_notifyVoice, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyVoice(bool);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * No-op implementation: void methods do nothing, getSportCacheData returns null, isRunning
     * returns false, and asBinder returns null, so no binder stands behind it.
     */
    class Default implements ISportInterface {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void continueSport() throws RemoteException {}

        @Override
        public void forceForeground() throws RemoteException {}

        @Override
        public SportCacheData getSportCacheData() throws RemoteException {
            return null;
        }

        @Override
        public boolean isRunning() throws RemoteException {
            return false;
        }

        @Override
        public void notifyVoice(boolean bool) throws RemoteException {}

        @Override
        public void onBindDeviceMac(String macAddress) throws RemoteException {}

        @Override
        public void onReceiveHeart(int heart) throws RemoteException {}

        @Override
        public void onRecordDisConnectTime(long disConnectTime) throws RemoteException {}

        @Override
        public void pauseSport() throws RemoteException {}

        @Override
        public void registerSport(ISportListener listener) throws RemoteException {}

        @Override
        public void registerSportStatus(ISportStatusListener listener) throws RemoteException {}

        @Override
        public void startLocation(int type, long startTime) throws RemoteException {}

        @Override
        public void startStep(int type, long startTime) throws RemoteException {}

        @Override
        public void stopSport() throws RemoteException {}

        @Override
        public void stopUnreasonableSport() throws RemoteException {}

        @Override
        public void transferCourseData() throws RemoteException {}
    }
}
