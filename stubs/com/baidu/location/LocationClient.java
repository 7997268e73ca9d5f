// Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served here). The SDK locates through
// the vendor's service, which is not rebuilt: this client starts and stops, keeps its listeners and
// options, and hands on the fixes given to it through deliver(); none arrive on their own.
package com.baidu.location;

import android.content.Context;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean agreePrivacy;
    private final CopyOnWriteArrayList<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private BDLocation lastKnown;
    private boolean started;

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) throw new Exception("privacy policy not agreed");
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public BDLocation getLastKnownLocation() {
        return lastKnown;
    }

    /** Hands a fix to the listeners while started, as the vendor's service would. */
    public void deliver(BDLocation location) {
        if (!started) return;
        lastKnown = location;
        for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
    }
}
