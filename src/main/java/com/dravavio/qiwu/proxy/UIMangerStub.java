/*
 * Exposes voice-state and float-button controls of a UI manager over an Android binder. On the
 * service side, onTransact checks the token and dispatches codes 1 to 5 to the IUIManger methods a
 * subclass implements. Voice-state listeners arriving as binders are wrapped in
 * OnVoiceStateListenerProxy objects kept in a static map, so the same remote listener maps to the
 * same wrapper on add and on remove. Adding also links a death recipient that removes the wrapper
 * if the listener's process dies. On the client side, asInterface yields the local object
 * in-process, or else a Proxy that forwards only the listener, voice-state and float-button calls.
 */
package com.dravavio.qiwu.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.module.ui.ChatBean;
import com.dravavio.qiwu.module.ui.IOnVoiceStateListener;
import com.dravavio.qiwu.module.ui.IUIManger;

import java.util.HashMap;
import java.util.Map;

public abstract class UIMangerStub extends com.dravavio.qiwu.base.Module implements IInterface, IUIManger {
  /**
   * Token used on both sides. It must match character for character, including the leading space,
   * or enforceInterface throws.
   */
  private static final String DESCRIPTOR = " com.dravavio.qiwu.module.ui.UIManger";
  
  public static final String TAG = "UIMangerStub";
  
  /**
   * Transaction codes. Proxy passes the same numbers as literals.
   */
  public static final int TRANSAVTION_dismissFloatButton = 5;
  
  public static final int TRANSAVTION_removeVoiceStateListener = 2;
  
  public static final int TRANSAVTION_showFloatButton = 4;
  
  public static final int TRANSAVTION_getVoiceState = 3;
  
  public static final int TRANSAVTION_addVoiceStateListener = 1;
  
  public UIMangerStub() {
    attachInterface(this, " com.dravavio.qiwu.module.ui.UIManger");
  }
  
  public static IUIManger asInterface(IBinder binder) {
    if (binder == null)
      return null; 
    IInterface iInterface = binder.queryLocalInterface(" com.dravavio.qiwu.module.ui.UIManger");
    if (iInterface != null && iInterface instanceof IUIManger)
      return (IUIManger)iInterface; 
    return new Proxy(binder);
  }
  
  /**
   * Each handler checks reply for null, so a call made without a reply parcel still runs the
   * method.
   */
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    IBinder iBinder;
    OnVoiceStateListenerProxy onVoiceStateListenerProxy;
    switch (code) {
      default:
        return super.onTransact(code, data, reply, flags);
      // binder interface transaction: answer with the descriptor
      case 1598968902:
        if (reply != null)
          reply.writeString(" com.dravavio.qiwu.module.ui.UIManger"); 
        return true;
      case 5:
        data.enforceInterface(" com.dravavio.qiwu.module.ui.UIManger");
        dismissFloatButton();
        if (reply != null)
          reply.writeNoException(); 
        return true;
      case 4:
        data.enforceInterface(" com.dravavio.qiwu.module.ui.UIManger");
        showFloatButton();
        if (reply != null)
          reply.writeNoException(); 
        return true;
      case 3:
        data.enforceInterface(" com.dravavio.qiwu.module.ui.UIManger");
        // The current voice state goes back to the caller as an int in the reply.
        code = getVoiceState();
        if (reply != null) {
          reply.writeInt(code);
          reply.writeNoException();
        } 
        return true;
      case 2:
        data.enforceInterface(" com.dravavio.qiwu.module.ui.UIManger");
        iBinder = data.readStrongBinder();
        // Passing false drops the cached wrapper for this binder and returns it, so
        // removeVoiceStateListener gets the same object that was added. A binder never added gives
        // null.
        onVoiceStateListenerProxy = OnVoiceStateListenerProxy.getInstance(iBinder, false);
        removeVoiceStateListener(onVoiceStateListenerProxy);
        if (reply != null)
          reply.writeNoException(); 
        return true;
      case 1:
        break;
    } 
    // Code 1 breaks out of the switch to here. It reads the listener binder, registers death
    // cleanup, and then adds the listener.
    data.enforceInterface(" com.dravavio.qiwu.module.ui.UIManger");
    iBinder = data.readStrongBinder();
    final IBinder listenerBinder = iBinder;
    // If the listener's process dies, the recipient removes the cached wrapper and unregisters it,
    // so no dead wrapper stays among the listeners. If the wrapper was already removed,
    // getInstance returns null and the call is skipped.
    listenerBinder.linkToDeath(new IBinder.DeathRecipient() {
      public void binderDied() {
        OnVoiceStateListenerProxy deadProxy = OnVoiceStateListenerProxy.getInstance(listenerBinder, false);
        if (deadProxy != null)
          removeVoiceStateListener(deadProxy);
      }
    }, 0);
    // Passing true reuses the cached wrapper when the same binder is added again, so a repeat add
    // passes the very same object to addVoiceStateListener.
    OnVoiceStateListenerProxy onVoiceStateListenerProxy1 = OnVoiceStateListenerProxy.getInstance(iBinder, true);
    LogUtil.i(TAG, "onTransact addVoiceStateListener:" + iBinder);
    addVoiceStateListener(onVoiceStateListenerProxy1);
    if (reply != null)
      reply.writeNoException(); 
    return true;
  }
  
  public IBinder asBinder() {
    return this;
  }
  
  /**
   * Client side of the interface. Methods without a transaction code return without contacting the
   * remote side, and getRootView gives null.
   */
  private static class Proxy implements IUIManger {
    public IBinder remote;
    
    public Proxy(IBinder remote) {
      this.remote = remote;
    }
    
    public IBinder asBinder() {
      return this.remote;
    }
    
    public void init() {}
    
    public <T> void updateData(int type, T value) {}
    
    public <T> void addContentView(int type, T view) {}
    
    public <T> void addContentView(int type, T view, int index) {}
    
    public void showChat(ChatBean chatBean) {}
    
    public void showVoiceState(int state) {}
    
    public void showVoiceSpeakVolume(int volume) {}
    
    public View getRootView() {
      return null;
    }
    
    public <T> void showContent(int type, T content) {}
    
    public void open() {}
    
    public void close() {}
    
    public void back() {}
    
    public void home() {}
    
    public void home(int type) {}
    
    public void home(boolean flag) {}
    
    public void addAppUIOnClickListener(int type, IUIManger.AppUIOnClickListener listener) {}
    
    public void showLoading() {}
    
    public void hideLoading() {}
    
    public void addVoiceStateListener(IUIManger.OnVoiceStateListener listener) {
      Parcel parcel = Parcel.obtain();
      Parcel parcel1 = Parcel.obtain();
      try {
        parcel.writeInterfaceToken(" com.dravavio.qiwu.module.ui.UIManger");
        // The listener is written as a binder itself, so the service side receives the same binder
        // on add and on remove, which its hashCode-keyed map relies on.
        if (listener != null)
          parcel.writeStrongBinder(listener); 
        LogUtil.i(UIMangerStub.TAG, "addVoiceStateListener:" + listener);
        this.remote.transact(1, parcel, parcel1, 0);
        parcel1.readException();
      } catch (Exception exception) {
        exception.printStackTrace();
      } finally {
        parcel.recycle();
        parcel1.recycle();
      } 
    }
    
    public void removeVoiceStateListener(IUIManger.OnVoiceStateListener listener) {
      Parcel parcel = Parcel.obtain();
      Parcel parcel1 = Parcel.obtain();
      try {
        parcel.writeInterfaceToken(" com.dravavio.qiwu.module.ui.UIManger");
        if (listener != null)
          parcel.writeStrongBinder(listener); 
        this.remote.transact(2, parcel, parcel1, 0);
        parcel1.readException();
      } catch (Exception exception) {
        exception.printStackTrace();
      } finally {
        parcel.recycle();
        parcel1.recycle();
      } 
    }
    
    public void showFloatButton() {
      Parcel parcel = Parcel.obtain();
      Parcel parcel1 = Parcel.obtain();
      try {
        parcel.writeInterfaceToken(" com.dravavio.qiwu.module.ui.UIManger");
        this.remote.transact(4, parcel, parcel1, 0);
        parcel1.readException();
      } catch (Exception exception) {
        exception.printStackTrace();
      } finally {
        parcel.recycle();
        parcel1.recycle();
      } 
    }
    
    public int getVoiceState() {
      Parcel parcel = Parcel.obtain();
      Parcel parcel1 = Parcel.obtain();
      try {
        parcel.writeInterfaceToken(" com.dravavio.qiwu.module.ui.UIManger");
        this.remote.transact(3, parcel, parcel1, 0);
        return parcel1.readInt();
      } catch (Exception exception) {
        exception.printStackTrace();
      } finally {
        parcel.recycle();
        parcel1.recycle();
      } 
      // Returned only when transact or readInt throws. A successful call returns the int the
      // service wrote.
      return -1;
    }
    
    public void dismissFloatButton() {
      Parcel parcel = Parcel.obtain();
      Parcel parcel1 = Parcel.obtain();
      try {
        parcel.writeInterfaceToken(" com.dravavio.qiwu.module.ui.UIManger");
        this.remote.transact(5, parcel, parcel1, 0);
        parcel1.readException();
      } catch (Exception exception) {
        exception.printStackTrace();
      } finally {
        parcel.recycle();
        parcel1.recycle();
      } 
    }
  }
  
  /**
   * Local listener that forwards state changes to a remote IOnVoiceStateListener. Its constructor
   * is private, so instances come only from getInstance, and each binder maps to one wrapper at a
   * time.
   */
  private static class OnVoiceStateListenerProxy extends IUIManger.OnVoiceStateListener {
    /**
     * Keyed by binder.hashCode(). The binder passed in must be non-null, and an entry stays until
     * a matching remove or until the binder dies.
     */
    private static Map<Integer, OnVoiceStateListenerProxy> sHashMap = new HashMap<>();
    
    private IOnVoiceStateListener mIOnVoiceStateListeners;
    
    // add == true creates and caches a proxy for the binder; false drops the cached one
    public static synchronized OnVoiceStateListenerProxy getInstance(IBinder binder, boolean add) {
      // The method is synchronized because binder threads and the death recipient can reach the
      // static map at once. For example, adding binder B stores a wrapper under B.hashCode(), and
      // adding B again returns that same wrapper. getInstance(B, false) then removes and returns
      // it, and a second remove returns null.
      int hashCode = binder.hashCode();
      OnVoiceStateListenerProxy onVoiceStateListenerProxy1 = sHashMap.get(Integer.valueOf(hashCode));
      OnVoiceStateListenerProxy onVoiceStateListenerProxy2 = onVoiceStateListenerProxy1;
      if (add) {
        if (onVoiceStateListenerProxy1 == null) {
          IOnVoiceStateListener iOnVoiceStateListener = IOnVoiceStateListener.Stub.asInterface(binder);
          onVoiceStateListenerProxy2 = new OnVoiceStateListenerProxy(iOnVoiceStateListener);
          sHashMap.put(Integer.valueOf(hashCode), onVoiceStateListenerProxy2);
        } 
      } else {
        sHashMap.remove(Integer.valueOf(hashCode));
        onVoiceStateListenerProxy2 = onVoiceStateListenerProxy1;
      } 
      return onVoiceStateListenerProxy2;
    }
    
    private OnVoiceStateListenerProxy(IOnVoiceStateListener listener) {
      this.mIOnVoiceStateListeners = listener;
    }
    
    public void onVoiceState(int state) throws RemoteException {
      LogUtil.i(UIMangerStub.TAG, "onVoiceState:" + state);
      if (this.mIOnVoiceStateListeners != null) {
        // The call is made only while the remote binder is alive; otherwise the state is dropped,
        // though the second log line still runs.
        if (this.mIOnVoiceStateListeners.asBinder().isBinderAlive())
          this.mIOnVoiceStateListeners.onVoiceState(state); 
        LogUtil.i(UIMangerStub.TAG, " mIOnVoiceStateListeners.onVoiceState:" + state);
      } 
    }
  }
}
