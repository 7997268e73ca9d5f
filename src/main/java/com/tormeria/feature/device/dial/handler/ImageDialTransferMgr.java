/*
 * Starts pushing a custom image dial to the device through one of two handlers, and uses an
 * installing flag to refuse overlapping pushes. startPush sets the flag, posts a
 * ScreensaverPushEvent and picks a handler from DeviceDao.isSupport(123). Both handlers are built
 * with a reference to this manager, which exposes setInstalling and clear.
 */
package com.tormeria.feature.device.dial.handler;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.temp.event.ScreensaverPushEvent;
import com.tormeria.feature.device.dial.bean.CustomDialBean;

import org.greenrobot.eventbus.EventBus;

public class ImageDialTransferMgr {
    private static final String TAG = "CustomDialTransferMgr";

    private final SicheTransferHandler mSicheHandler;
    private final NormalTransferHandler mNormalHandler;

    private boolean installing = false;

    private static class Holder {
        private static final ImageDialTransferMgr INSTANCE = new ImageDialTransferMgr();
    }

    public static ImageDialTransferMgr getInstance() {
        return Holder.INSTANCE;
    }

    public ImageDialTransferMgr() {
        mSicheHandler = new SicheTransferHandler(this);
        mNormalHandler = new NormalTransferHandler(this);
    }

    public void startPush(CustomDialBean customDialBean, boolean isOnlyColorBg) {
        // A second call while a push is in progress returns silently. The flag is cleared here
        // only on an exception; after a normal start it stays set until setInstalling(false) is
        // called.
        if (installing) return;
        installing = true;
        EventBus.getDefault().post(new ScreensaverPushEvent(1));
        try {
            if (DeviceDao.isSupport(123)) {
                mSicheHandler.startPush(customDialBean, isOnlyColorBg);
            } else {
                mNormalHandler.startPush(customDialBean, isOnlyColorBg);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "startPush error " + e.getMessage());
            installing = false;
            mNormalHandler.clear();
            EventBus.getDefault().post(new ScreensaverPushEvent(3));
        }
    }

    public void setInstalling(boolean installing) {
        this.installing = installing;
    }

    public boolean isInstalling() {
        return installing;
    }

    public void clear() {
        mNormalHandler.clear();
    }

}
