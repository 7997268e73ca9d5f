/*
 * Carries text-to-speech commands across an Android binder boundary in both directions. On the
 * service side, onTransact checks the interface token, decodes each numbered call, hands it to the
 * ITTS methods a subclass implements and writes the reply. Callback binders arriving in a parcel
 * are wrapped so the local engine can call back into the remote client. On the client side,
 * asInterface returns the local object when the binder lives in the same process, otherwise a
 * Proxy that packs each call into a Parcel with the same token and code. Both sides must agree on
 * the code numbers and on the order in which fields are written and read.
 */
package com.dravavio.qiwu.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravavio.aidl.AidlInitCallBack;
import com.dravavio.qiwu.module.tts.AidlTTSCallBack;
import com.dravavio.qiwu.module.tts.ITTS;

public abstract class TTSManagerStub extends com.dravavio.qiwu.base.Module implements IInterface, ITTS {
  /**
   * Transaction codes shared by onTransact and Proxy. Proxy passes these numbers as literals, so
   * renumbering one means changing the matching case and transact call too.
   */
  static final int TRANSACTION_release = 7;
  
  static final int TRANSACTION_resume = 5;
  
  static final int TRANSACTION_stop = 6;
  
  static final int TRANSACTION_pause = 4;
  
  static final int TRANSACTION_setVolume = 3;
  
  static final int TRANSACTION_init = 1;
  
  static final int TRANSACTION_play = 2;
  
  /**
   * Interface token written by callers and checked by enforceInterface. The same text is repeated
   * as literals throughout, and any mismatch between sides makes enforceInterface throw.
   */
  private static final String DESCRIPTOR = "com.dravavio.qiwu.module.tts.ITTSManager";
  
  public TTSManagerStub() {
    // Registering this object under the descriptor lets queryLocalInterface find it, so
    // same-process callers call the methods directly without parceling.
    attachInterface(this, "com.dravavio.qiwu.module.tts.ITTSManager");
  }
  
  /**
   * A null binder gives null. A binder from this process yields the stub itself through
   * queryLocalInterface, and any other binder yields a Proxy that forwards over transact.
   */
  public static ITTS asInterface(IBinder binder) {
    if (binder == null)
      return null; 
    IInterface iInterface = binder.queryLocalInterface("com.dravavio.qiwu.module.tts.ITTSManager");
    if (iInterface != null && iInterface instanceof ITTS)
      return (ITTS)iInterface; 
    return new Proxy(binder);
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    AidlInitCallBack aidlInitCallBack;
    AidlTTSCallBack aidlTTSCallBack;
    String str;
    // 1598968902 is the binder interface transaction: answer with the descriptor
    if (code != 1598968902)
      switch (code) {
        default:
          return super.onTransact(code, data, reply, flags);
        // Each case first checks the token, then reads arguments in the order Proxy wrote them.
        // release and setVolume also return an int after the no-exception marker, reusing the code
        // parameter to hold it.
        case 7:
          data.enforceInterface("com.dravavio.qiwu.module.tts.ITTSManager");
          code = release();
          reply.writeNoException();
          reply.writeInt(code);
          return true;
        case 6:
          data.enforceInterface("com.dravavio.qiwu.module.tts.ITTSManager");
          stop();
          reply.writeNoException();
          return true;
        case 5:
          data.enforceInterface("com.dravavio.qiwu.module.tts.ITTSManager");
          resume();
          reply.writeNoException();
          return true;
        case 4:
          data.enforceInterface("com.dravavio.qiwu.module.tts.ITTSManager");
          pause();
          reply.writeNoException();
          return true;
        case 3:
          data.enforceInterface("com.dravavio.qiwu.module.tts.ITTSManager");
          code = setVolume(data.readFloat());
          reply.writeNoException();
          reply.writeInt(code);
          return true;
        case 2:
          data.enforceInterface("com.dravavio.qiwu.module.tts.ITTSManager");
          str = data.readString();
          // The callback binder is turned into an AidlTTSCallBack and wrapped, so play receives
          // the local ITTSCallBack type; if the wrapped callback is null, the wrapper drops every
          // result.
          aidlTTSCallBack = AidlTTSCallBack.Stub.asInterface(data.readStrongBinder());
          play(str, new ITTSCallBackProxy(aidlTTSCallBack));
          reply.writeNoException();
          return true;
        case 1:
          data.enforceInterface("com.dravavio.qiwu.module.tts.ITTSManager");
          aidlInitCallBack = AidlInitCallBack.Stub.asInterface(data.readStrongBinder());
          init(new InitCallBackProxy(aidlInitCallBack));
          reply.writeNoException();
          return true;
      }  
    // Reached only for the interface transaction, where the reply carries the descriptor text.
    reply.writeString("com.dravavio.qiwu.module.tts.ITTSManager");
    return true;
  }
  
  public IBinder asBinder() {
    return this;
  }
  
  /**
   * Adapts the remote init callback to the local InitCallBack type by forwarding success and
   * error. With a null target, both events are dropped without error.
   */
  private static class InitCallBackProxy extends InitCallBack {
    private AidlInitCallBack mIInitCallBack = null;
    
    public InitCallBackProxy(AidlInitCallBack initCallBack) {
      this.mIInitCallBack = initCallBack;
    }
    
    public void onInitSucceed() {
      if (this.mIInitCallBack != null)
        this.mIInitCallBack.onInitSucceed(); 
    }
    
    public void onInitError(int errorCode, String message) {
      if (this.mIInitCallBack != null)
        this.mIInitCallBack.onInitError(errorCode, message); 
    }
  }
  
  /**
   * Adapts the remote TTS callback to the local ITTSCallBack type; each result int is passed
   * through unchanged when a target exists.
   */
  private static class ITTSCallBackProxy extends ITTSCallBack {
    private AidlTTSCallBack mAidlTTSCallBack = null;
    
    public ITTSCallBackProxy(AidlTTSCallBack ttsCallBack) {
      this.mAidlTTSCallBack = ttsCallBack;
    }
    
    public void onResult(int result) throws RemoteException {
      if (this.mAidlTTSCallBack != null)
        this.mAidlTTSCallBack.onResult(result); 
    }
  }
  
  /**
   * Client-side ITTS that turns each method into a synchronous transact on the remote binder.
   * Every method obtains a request and a reply Parcel and recycles both in finally, so they go
   * back to the pool even when transact throws.
   */
  private static class Proxy implements IInterface, ITTS {
    private IBinder mRemote;
    
    Proxy(IBinder remote) {
      this.mRemote = remote;
    }
    
    public IBinder asBinder() {
      return this.mRemote;
    }
    
    public String getInterfaceDescriptor() {
      return "com.dravavio.qiwu.module.tts.ITTSManager";
    }
    
    public void init(ITTS.InitCallBack callBack) {
      Parcel parcel1 = Parcel.obtain();
      Parcel parcel2 = Parcel.obtain();
      try {
        parcel1.writeInterfaceToken("com.dravavio.qiwu.module.tts.ITTSManager");
        // A null callback is sent as a null binder, so the service still calls init, with a
        // wrapper that ignores events.
        parcel1.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
        this.mRemote.transact(1, parcel1, parcel2, 0);
        parcel2.readException();
      } catch (RemoteException remoteException) {
        // A RemoteException is printed and swallowed, so a failed call returns normally and no
        // callback follows.
        remoteException.printStackTrace();
      } finally {
        parcel1.recycle();
        parcel2.recycle();
      }
    }
    
    public void play(String text, ITTSCallBack callBack) {
      Parcel parcel2 = Parcel.obtain();
      Parcel parcel1 = Parcel.obtain();
      try {
        parcel2.writeInterfaceToken("com.dravavio.qiwu.module.tts.ITTSManager");
        parcel2.writeString(text);
        parcel2.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
        this.mRemote.transact(2, parcel2, parcel1, 0);
        parcel1.readException();
      } catch (RemoteException remoteException) {
        remoteException.printStackTrace();
      } finally {
        parcel2.recycle();
        parcel1.recycle();
      }
    }
    
    public void play(ITTS.ITTSTask task, ITTS.ITTSCallBack callBack) {}
    
    public int setVolume(float volume) {
      Parcel parcel1 = Parcel.obtain();
      Parcel parcel2 = Parcel.obtain();
      try {
        parcel1.writeInterfaceToken("com.dravavio.qiwu.module.tts.ITTSManager");
        parcel1.writeFloat(volume);
        this.mRemote.transact(3, parcel1, parcel2, 0);
        parcel2.readException();
        // The int is read after readException, matching the stub, which writes the no-exception
        // marker before the result.
        return parcel2.readInt();
      } catch (RemoteException remoteException) {
        remoteException.printStackTrace();
      } finally {
        parcel1.recycle();
        parcel2.recycle();
      }
      // Reached only when transact throws RemoteException, so callers get -1 instead of an
      // exception.
      return -1;
    }
    
    /**
     * Codes 4, 5 and 6 send only the token and read back only the exception marker.
     */
    public void pause() {
      Parcel parcel2 = Parcel.obtain();
      Parcel parcel1 = Parcel.obtain();
      try {
        parcel2.writeInterfaceToken("com.dravavio.qiwu.module.tts.ITTSManager");
        this.mRemote.transact(4, parcel2, parcel1, 0);
        parcel1.readException();
      } catch (RemoteException remoteException) {
        remoteException.printStackTrace();
      } finally {
        parcel2.recycle();
        parcel1.recycle();
      }
    }
    
    public void resume() {
      Parcel parcel1 = Parcel.obtain();
      Parcel parcel2 = Parcel.obtain();
      try {
        parcel1.writeInterfaceToken("com.dravavio.qiwu.module.tts.ITTSManager");
        this.mRemote.transact(5, parcel1, parcel2, 0);
        parcel2.readException();
      } catch (RemoteException remoteException) {
        remoteException.printStackTrace();
      } finally {
        parcel1.recycle();
        parcel2.recycle();
      }
    }
    
    public void stop() {
      Parcel parcel1 = Parcel.obtain();
      Parcel parcel2 = Parcel.obtain();
      try {
        parcel1.writeInterfaceToken("com.dravavio.qiwu.module.tts.ITTSManager");
        this.mRemote.transact(6, parcel1, parcel2, 0);
        parcel2.readException();
      } catch (RemoteException remoteException) {
        remoteException.printStackTrace();
      } finally {
        parcel1.recycle();
        parcel2.recycle();
      }
    }
    
    public int release() {
      Parcel parcel1 = Parcel.obtain();
      Parcel parcel2 = Parcel.obtain();
      try {
        parcel1.writeInterfaceToken("com.dravavio.qiwu.module.tts.ITTSManager");
        this.mRemote.transact(7, parcel1, parcel2, 0);
        parcel2.readException();
        return parcel2.readInt();
      } catch (RemoteException remoteException) {
        remoteException.printStackTrace();
      } finally {
        parcel1.recycle();
        parcel2.recycle();
      }
      // As with setVolume, -1 signals a RemoteException rather than a value from the service.
      return -1;
    }
  }
}
