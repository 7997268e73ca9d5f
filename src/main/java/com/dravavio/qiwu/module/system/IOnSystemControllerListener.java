/*
 * Carries volume and luminance change callbacks across processes through Binder. Stub is the
 * receiving side: it registers itself under DESCRIPTOR, and its onTransact turns each transaction
 * code back into the matching method call, reading an int argument for onVolume and onLuminance.
 * Proxy is the calling side: each method writes the interface token and any argument into a
 * Parcel, makes a blocking transact call and rethrows any exception reported in the reply.
 * asInterface chooses between the two, returning the local object for an in-process binder and a
 * Proxy otherwise.
 */
package com.dravavio.qiwu.module.system;

public interface IOnSystemControllerListener extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements com.dravavio.qiwu.module.system.IOnSystemControllerListener {
        /**
         * Attaching this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it when caller and stub share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dravavio.qiwu.module.system.IOnSystemControllerListener interface,
         * generating a proxy if needed.
         */
        public static com.dravavio.qiwu.module.system.IOnSystemControllerListener asInterface(android.os.IBinder obj) {
            // A null binder maps to a null listener rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder is a local Stub attached
            // with the same descriptor; in that case calls go straight to it with no parcelling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dravavio.qiwu.module.system.IOnSystemControllerListener))) {
                return ((com.dravavio.qiwu.module.system.IOnSystemControllerListener) iin);
            }
            // Otherwise the binder is wrapped in a Proxy, so each call is marshalled through
            // transact.
            return new com.dravavio.qiwu.module.system.IOnSystemControllerListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers a descriptor query by writing DESCRIPTOR; this code is not checked with
                // enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onVolumeIncrease: {
                    // enforceInterface checks the token the Proxy wrote with writeInterfaceToken
                    // and throws a SecurityException when it differs, so a parcel meant for
                    // another interface never reaches the method.
                    data.enforceInterface(DESCRIPTOR);
                    this.onVolumeIncrease();
                    // Writing no exception marks success, which lets the Proxy's readException
                    // return normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVolumeDecrease: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onVolumeDecrease();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads the single int from the same position where the Proxy's onVolume wrote
                    // it; reordering either side would misread arguments.
                    _arg0 = data.readInt();
                    this.onVolume(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLuminanceIncrease: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onLuminanceIncrease();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLuminanceDecrease: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onLuminanceDecrease();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLuminance: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onLuminance(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact, which returns false for codes it
            // does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IOnSystemControllerListener {
            /**
             * Binder of the remote listener; every call is sent through it.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onVolumeIncrease() throws android.os.RemoteException {
                // Parcels come from the platform pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a two-way call: the caller blocks until the remote
                    // onTransact has run and filled the reply.
                    mRemote.transact(Stub.TRANSACTION_onVolumeIncrease, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, or returns
                    // quietly after writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVolumeDecrease() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onVolumeDecrease, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVolume(int type) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int must follow the interface token because the Stub reads the token
                    // first and then the int.
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_onVolume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLuminanceIncrease() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onLuminanceIncrease, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLuminanceDecrease() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onLuminanceDecrease, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLuminance(int level) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    mRemote.transact(Stub.TRANSACTION_onLuminance, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Both sides must use this exact descriptor; it is checked on every call and used for
         * in-process lookup.
         */
        private static final String DESCRIPTOR = "com.dravavio.qiwu.module.system.IOnSystemControllerListener";
        /**
         * Codes start at FIRST_CALL_TRANSACTION (1) and rise by one in declaration order, so
         * onVolume is 1 + 2 = 3. Both processes need the same numbering, and inserting a method in
         * the middle shifts every later code.
         */
        static final int TRANSACTION_onVolumeIncrease = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onVolumeDecrease = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onVolume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onLuminanceIncrease = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onLuminanceDecrease = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onLuminance = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    }

    /**
     * Callbacks declare RemoteException because a Proxy call can fail when the remote process or
     * transaction fails.
     */
    public void onVolumeIncrease() throws android.os.RemoteException;

    public void onVolumeDecrease() throws android.os.RemoteException;

    public void onVolume(int type) throws android.os.RemoteException;

    public void onLuminanceIncrease() throws android.os.RemoteException;

    public void onLuminanceDecrease() throws android.os.RemoteException;

    public void onLuminance(int level) throws android.os.RemoteException;
}
