/*
 * Adapts the event-driven wakeup engine of the Baidu speech SDK to the app's WakeupEngine
 * interface. init2 creates the EventManager and builds the start parameters, and start sends them
 * as JSON to begin listening. Engine events come back through one EventListener that turns data,
 * error and exit events into calls on the single IWakeupListener. start, stop, release and
 * setWakeupWords first check that the manager exists and report error -1001 to the listener if
 * not.
 */
package com.dravavio.voice.component.baidu;

import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.dravavio.comm.Global;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.config.ErrorMsg;
import com.dravavio.qiwu.module.record.IAudioSource;
import com.dravavio.qiwu.module.wakeup.IWakeup;
import com.dravavio.qiwu.module.wakeup.IWakeupListener;
import com.dravavio.qiwu.module.wakeup.WakeupWord;
import com.dravavio.voice.bean.BWakeUpResult;
import com.dravavio.voice.component.WakeupEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaiduWakeupImpl implements WakeupEngine {

    private static final String TAG = "BaiduWakeupImpl";

    private EventManager eventManager;
    private IWakeupListener wakeupListener;
    private Map<String, Object> params;

    public BaiduWakeupImpl() {

    }

    /**
     * Returns the instance created when the holder class is first loaded, which happens on the
     * first call here.
     */
    public static BaiduWakeupImpl getInstance() {
        return BaiduWakeupImplHolder.sInstance;
    }

    @Override
    public void init2(Map<String, Object> params, IWakeup.InitCallBack initCallBack) {
        // Activation is checked before anything else, so an inactive app gets error -52 and no
        // manager or parameters are built.
        if (!AppConfig2.isActivated()) {
            if (initCallBack != null) {
                try {
                    initCallBack.onInitError(-52, "no activate");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // The manager is created once and reused; a second init2 skips creation but still reports
        // success and rebuilds the parameters.
        if (eventManager == null) {
            try {
                eventManager = EventManagerFactory.create(Global.getContext(), "wp");
                eventManager.registerListener(eventListener);
            } catch (Exception e) {
                e.printStackTrace();
                // Reset on failure so later calls see the engine as not initialized and report
                // -1001.
                eventManager = null;
                if (initCallBack != null) {
                    try {
                        initCallBack.onInitError(-1003, e.getMessage());
                    } catch (RuntimeException e1) {
                        e1.printStackTrace();
                    }
                }
                return;
            }
        }
        if (initCallBack != null) {
            try {
                initCallBack.onInitSucceed();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Parameters are built only after a successful init, so start depends on init2 having run;
        // the caller's map supplies the pid and app id under the baidu_ keys, and a missing key
        // puts null.
        this.params = new HashMap<>();
        this.params.put(CODE_KWS_FILE, "assets:///WakeUp.bin");
        this.params.put("pid", params.get("baidu_pid"));
        this.params.put("appid", params.get("baidu_app_id"));
    }

    @Override
    public void init(IWakeup.InitCallBack initCallBack) {

    }

    @Override
    public void setWakeupListener(IWakeupListener listener) {
        wakeupListener = listener;
    }

    @Override
    public void setTrustScore(float trustScore) {

    }

    @Override
    public void addWakeupListener(int type, IWakeupListener listener) {

    }

    @Override
    public void removeWakeupListener(int type, IWakeupListener listener) {

    }

    /**
     * 错误命令字
     */
    private static final String CODE_ERROR = "wp.error";
    private static final String CODE_DATA = "wp.data";
    private static final String CODE_EXIT = "wp.exit";
    /**
     * kws资源文件路径
     */
    private static final String CODE_KWS_FILE = "kws-file";
    private static final String CODE_AUDIO = "wp.audio";

    /**
     * Created with the instance, so the same listener object is registered in init2 and
     * unregistered in release.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            LogUtil.i(TAG, "baidu wakeup name:" + name + "; params:" + params);
            // Events arriving before a listener is set are only logged and dropped.
            if (wakeupListener == null) {
                return;
            }
            try {
                // A data event carries either an error, forwarded as state 1001 with an ErrorMsg
                // of -1002 plus the engine's error code, or the detected word, passed to onWakeUp.
                if (CODE_DATA.equals(name)) {
                    BWakeUpResult wakeUpResult = BWakeUpResult.parseJson(name, params);
                    int errorCode = wakeUpResult.getErrorCode();
                    if (wakeUpResult.hasError()) {
                        ErrorMsg error = new ErrorMsg(-1002,
                                wakeUpResult.getDesc()).setMsgCode(errorCode);
                        wakeupListener.onWakeupStateChange(1001, error.toString());
                    } else {
                        String word = wakeUpResult.getWord();
                        wakeupListener.onWakeUp(word);
                    }
                } else if (CODE_ERROR.equals(name)) {
                    BWakeUpResult result = BWakeUpResult.parseJson(name, params);
                    int errorcode = result.getErrorCode();
                    if (result.hasError()) {
                        ErrorMsg error = new ErrorMsg(-1002, result.getDesc())
                                .setMsgCode(errorcode);
                        wakeupListener.onWakeupStateChange(1001, error.toString());
                    }
                } else if (CODE_EXIT.equals(name)) {
                    wakeupListener.onWakeupStateChange(1003, "关闭唤醒");
                } else if (CODE_AUDIO.equals(name)) {


                }
            } catch (Exception e) {
                // Any failure while parsing or notifying is caught here so it never propagates
                // back into the SDK's onEvent caller.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void start() {
        LogUtil.i(TAG, "start");
        // ensureInitialized returns true when the manager is missing, so true means stop here; it
        // has already notified the listener.
        if (ensureInitialized()) {
            return;
        }
        // The HashMap built in init2 becomes the start parameters, such as kws-file, pid and
        // appid; key order in the string may vary.
        String json = new JSONObject(params).toString();
        eventManager.send("wp.start", json, null, 0, 0);
        if (wakeupListener != null) {
            try {
                // State 1002 is reported as soon as the start command is sent, not when the engine
                // confirms it.
                wakeupListener.onWakeupStateChange(1002, "启动唤醒");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        if (ensureInitialized()) {
            return;
        }
        eventManager.send("wp.stop", null, null, 0, 0);
    }

    @Override
    public int setWakeupWords(List<String> wakeupWordList) {
        if (ensureInitialized()) {
            return -1001;
        }
        // When initialized the word list is not applied and -1004 is returned; -1001 means no
        // manager.
        return -1004;
    }

    @Override
    public int setWakeupWordsType(int type, List<WakeupWord> wakeupWordList) {
        return 0;
    }

    @Override
    public int release() {
        if (ensureInitialized()) {
            return -1001;
        }
        // stop runs before the listener is unregistered and the manager cleared, since stop itself
        // needs the manager; afterwards every guarded call reports not initialized until init2
        // runs again.
        stop();
        eventManager.unregisterListener(eventListener);
        eventManager = null;
        if (wakeupListener != null) {
            try {
                wakeupListener.onWakeupStateChange(1004, "销毁唤醒");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void setAudioSource(IAudioSource iAudioSource) {

    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * 引擎未初始化时通知监听并返回 true
     */
    private boolean ensureInitialized() {
        // Also used as the guard for release and setWakeupWords, which turn true into a -1001
        // return.
        if (eventManager == null) {
            ErrorMsg error = new ErrorMsg(-1001, "唤醒引擎未初始化");
            String s = error.toString();
            if (wakeupListener != null) {
                try {
                    wakeupListener.onWakeupStateChange(1001, s);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    private static class BaiduWakeupImplHolder {
        private static BaiduWakeupImpl sInstance = new BaiduWakeupImpl();
    }
}
