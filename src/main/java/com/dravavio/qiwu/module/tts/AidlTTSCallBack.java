/*
 * Binder interface through which a remote party reports a single integer TTS result status. Stub
 * receives incoming transactions and dispatches onResult to its implementation, while Proxy,
 * returned by asInterface for binders from another process, writes the same call into a Parcel.
 * Both sides identify the interface by the same descriptor string and transaction code.
 */
package com.dravavio.qiwu.module.tts;

public interface AidlTTSCallBack extends android.os.IInterface {
    void onResult(int status) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements AidlTTSCallBack {
    private static final java.lang.String DESCRIPTOR = "com.dravavio.qiwu.module.tts.AidlTTSCallBack";
    /**
     * Transaction code shared by Stub.onTransact and Proxy.onResult; the two must agree for the
     * call to be dispatched.
     */
    static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dravavio.qiwu.module.tts.AidlTTSCallBack interface,
         * generating a proxy if needed.
         */
        public static AidlTTSCallBack asInterface(android.os.IBinder obj) {
            // Returns the local object directly when the binder lives in this process, avoiding
            // parceling; otherwise it wraps the binder in a Proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AidlTTSCallBack))) {
                return ((AidlTTSCallBack) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query so callers can verify which interface
                // the binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    // Rejects a parcel whose interface token does not match DESCRIPTOR before the
                    // status is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AidlTTSCallBack {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(int status) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token and status are written in the order onTransact reads them; flag 0
                    // makes the call wait for the reply.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // Rethrows on this side any exception reported in the reply; the finally block
                    // recycles both parcels either way.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
