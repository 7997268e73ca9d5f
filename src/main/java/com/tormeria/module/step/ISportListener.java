/*
 * Defines the callback channel a sport service uses to push updates back to its client: a new
 * SportCacheData snapshot, or a LocationEntity with two ints for a GPS event. The client
 * implements Stub and passes it to ISportInterface.registerSport. The service side receives it
 * through asInterface, and its calls travel back as transactions 1 and 2. A nullable parcelable
 * argument is framed by a leading int, 1 when an object follows and 0 for null, and Stub reads
 * fields in the same order Proxy writes them. A one-time process-wide fallback can take over calls
 * the remote binder does not handle.
 */
package com.tormeria.module.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tormeria.commponent.module.sport.LocationEntity;
import com.tormeria.commponent.module.sport.SportCacheData;

public interface ISportListener extends IInterface {
    void onSportDataChange(SportCacheData sportCacheData) throws RemoteException;

    void onSportGps(LocationEntity locationEntity, int type, int status) throws RemoteException;

    abstract class Stub extends Binder implements ISportListener {
        private static final String DESCRIPTOR = "com.tormeria.module.step.ISportListener";
        static final int TRANSACTION_onSportDataChange = 1;
        static final int TRANSACTION_onSportGps = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISportListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                return (iInterface != null && iInterface instanceof ISportListener) ? (ISportListener) iInterface : new ISportListener.Stub.Proxy(iBinder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Case labels are the literals 1 and 2, which equal TRANSACTION_onSportDataChange and
         * TRANSACTION_onSportGps. Any change to those constants must be made here too, or
         * callbacks reach the wrong method.
         */
        public boolean onTransact(int transaction, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (transaction != INTERFACE_TRANSACTION) {
                SportCacheData sportCacheData;
                LocationEntity locationEntity;
                switch (transaction) {
                    case 1:
                        data.enforceInterface(descriptor);
                        // A zero flag means the sender passed null. Otherwise
                        // SportCacheData.CREATOR rebuilds the object, consuming its fields from
                        // data.
                        if (data.readInt() != 0) {
                            sportCacheData = SportCacheData.CREATOR.createFromParcel(data);
                        } else {
                            sportCacheData = null;
                        }

                        this.onSportDataChange(sportCacheData);
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        if (data.readInt() != 0) {
                            locationEntity = LocationEntity.CREATOR.createFromParcel(data);
                        } else {
                            locationEntity = null;
                        }

                        // The two ints are read after the entity, left to right, matching Proxy's
                        // writes of version then locateStatus. For example, a null entity arrives
                        // as 0 followed by the two ints.
                        this.onSportGps(locationEntity, data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(transaction, data, reply, flags);
                }
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        /**
         * Same one-shot rule as ISportInterface.Stub.setDefaultImpl: once a fallback is set, any
         * further call throws IllegalStateException. A null argument while none is set returns
         * false and changes nothing.
         */
        public static boolean setDefaultImpl(ISportListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISportListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements ISportListener {
            public static ISportListener sDefaultImpl;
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
            public void onSportDataChange(SportCacheData sportCacheData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (sportCacheData != null) {
                        data.writeInt(1);
                        // Flags are 0 here because this object is an argument, not a return value.
                        sportCacheData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // A false result from transact means the remote binder did not handle the
                    // code. Only then is the installed fallback called with the original
                    // arguments.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onSportDataChange, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSportDataChange(sportCacheData);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onSportGps(LocationEntity locationEntity, int version, int locateStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (locationEntity != null) {
                        data.writeInt(1);
                        locationEntity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeInt(version);
                    data.writeInt(locateStatus);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onSportGps, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSportGps(locationEntity, version, locateStatus);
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
     * Do-nothing listener whose asBinder returns null, so no binder stands behind it.
     */
    class Default implements ISportListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onSportDataChange(SportCacheData sportCacheData) throws RemoteException {}

        @Override
        public void onSportGps(LocationEntity locationEntity, int type, int status) throws RemoteException {}
    }
}
