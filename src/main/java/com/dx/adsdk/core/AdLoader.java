/*
 * Runs one ad slot for one ad type. An optional permission step comes first, then network and slot
 * checks, a config request through AdRequester, and registering the returned AdData in
 * AdRotationCache. Loading or showing then uses whichever platform the cache marks as current.
 * loadAd and requestAd end in a load, prepareAd and showAdChecked in a show with DxAdEventHook,
 * and loadAdWithResponse and showAdWithResponse in a show with AdEventRelay. Failures go to
 * IDxAdListener.onAdFailed with numeric codes. The pause, resume, stop, destroy and visibility
 * calls reach the IDxAd instance only after one has been created.
 */
package com.dx.adsdk.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.dx.api.DxAdEntry;
import com.dx.api.DxAdType;
import com.dxsdk.Ut;
import com.dxsdk.ad.DxAdError;
import com.dxsdk.ad.IDxAd;
import com.dxsdk.ad.IDxAdListener;
import com.dxsdk.ad.IDxResponse;

import org.json.JSONObject;

import app.permission.AdData;
import app.permission.AdFactory;
import app.permission.AdPlatformInfo;
import app.permission.AdRequest;
import app.permission.AdRequester;
import app.permission.AdResponse;
import app.permission.AdRotationCache;

public class AdLoader {
    /**
     * Package-visible so the callback classes can report failures; it may be null, and every
     * failure path checks it.
     */
    IDxAdListener listener;

    public void setAdVisible(boolean visibility) {
        if (adInstance != null) {
            try {
                adInstance.setVisibility(visibility);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isAdReady() {
        return (adInstance != null) && adInstance.isReady();
    }

    public void destroyAd() {
        if (adInstance != null) {
            // adInstance is not cleared afterwards, so later calls and reuse checks still see the
            // destroyed instance.
            adInstance.onDestory(activity);
        }
    }

    /**
     * Skips the permission step; ShowCallback routes the config response to loadOrShow in show
     * mode.
     */
    public void showAdChecked(final String dxSlotId) {

        if (!checkChecked(dxSlotId)) return;

        AdRequest adp = requestAdPermisionByAp(dxSlotId);
        AdRequester.loadAd(activity, adp, new ShowCallback(this, dxSlotId));
    }

    void loadOrShow(AdResponse adPermission, String slotId, boolean showMode) {
        if (adPermission != null) {
            AdData adData = adPermission.getAdData();
            // Registration must come before loadOrShowAd, which looks up the platform through
            // getCurrentItem for this ad type.
            AdRotationCache.register(adType.getAdType(), adData  );

            loadOrShowAd(adData, adPermission.getMessage(), slotId, showMode);
        } else {
            if (listener != null) {
                // A null config response is reported as code 108.
                listener.onAdFailed(new DxAdError(108, Ut.deCode("")));
            }
        }
    }

    /**
     * Like loadOrShow but always shows, with the caller's response listener; failures still go to
     * the loader's listener, not to responseListener.
     */
    void showWithResponse(AdResponse adp, String slotId, IDxResponse responseListener) {
        if (adp != null) {
            AdData adData = adp.getAdData();
            AdRotationCache.register(adType.getAdType(), adData  );

            showAd(adData, adp.getMessage(), slotId, responseListener);
        } else {
            if (listener != null) {
                listener.onAdFailed(new DxAdError(108, Ut.deCode("")));
            }
        }
    }

    /**
     * Checks run in order: no network gives 114, an empty slot gives 105, and a null adType gives
     * 105. After the first failure it returns false and the caller stops.
     */
    private boolean checkChecked(String slotId) {
        if( !Ut.isNetConnect(activity)) {
            if (listener != null) {
                listener.onAdFailed(new DxAdError(114, Ut.deCode("")));
            }
            return false;
        }

        if (Ut.isStringEmpty(slotId)) {
            if (listener != null) {
                listener.onAdFailed(new DxAdError(105, Ut.deCode("")));
            }
            return false;
        }

        if (adType == null) {
            if (listener != null) {
                listener.onAdFailed(new DxAdError(105, Ut.deCode("")));
            }
            return false;
        }
        return true;
    }

    private AdRequest requestAdPermisionByAp(String slotId) {
        AdRequest adp = new AdRequest();
        adp.setAdType(adType.getAdType());
        adp.setSlotId(slotId);
        adp.setClientInfo(AdTypeRegistry.getClientInfo());
        return adp;
    }

    public void pauseAd() {
        if(adInstance != null) {
            adInstance.onPause(activity);
        }
    }

    public void requestAd(final String dxSlotId) {

        if (!checkChecked(dxSlotId)) return;
        AdRequest adp = requestAdPermisionByAp(dxSlotId);
        AdRequester.loadAd(activity, adp, new LoadCallback(this, dxSlotId));
    }

    public void resumeAd() {
        if(adInstance != null) {
            adInstance.onResume(activity);
        }
    }

    public void stopAd() {
        if(adInstance != null) {
            adInstance.onStop(activity);
        }
    }

    public void loadAd(String dxSlotId) {
        // Permissions come first; the outcome goes to a callback holding this loader and slot.
        DxAdEntry.requestPermission(activity, new PermissionLoadCallback(this, dxSlotId));
    }

    public void prepareAd(String dxSlotId) {
        DxAdEntry.requestPermission(activity, new PermissionShowCallback(this, dxSlotId));
    }

    public void loadAdWithResponse(String slotId, IDxResponse responseListener) {
        // On success, PermissionCallback continues with showAdWithResponse; on failure, it reports
        // code 103.
        DxAdEntry.requestPermission(activity, new PermissionCallback(this, slotId, responseListener));
    }

    /**
     * Returns after the first problem. No current platform gives 109 with the server message, an
     * unsupported platform gives 102, null adData gives 109, and any exception thrown along the
     * way gives 109 with the exception message.
     */
    void loadOrShowAd(AdData adData, String responseMsg, String slotId, boolean showMode) {
        try {
            if (adData != null) {
                AdPlatformInfo info = AdRotationCache.getCurrentItem(adType.getAdType());
                if (info == null || Ut.isStringEmpty(info.getPlatform())) {
                    if (listener != null) {
                        listener.onAdFailed(new DxAdError(109, Ut.deCode("")  + responseMsg));
                    }
                    return ;
                }

                if (!AdTypeRegistry.isSupported(info.getPlatform())) {
                    if (listener != null) {
                        listener.onAdFailed(new DxAdError(102, info.getPlatform() + Ut.deCode("")));
                    }
                    return;
                }

                String instanceClsName = info.getPlatform();
                String id = info.getAdId();
                // Reuses the instance only when its class name matches the factory's class for
                // this platform and type. Switching from one platform to another therefore creates
                // a new instance, while repeating the same platform keeps it.
                if (adInstance == null || !adInstance.getClass().getName().equals(AdFactory.getClassName(instanceClsName, adType))) {
                    adInstance = AdFactory.create(activity, instanceClsName, adType);
                }

                JSONObject extMap = new JSONObject() ;
                try {
                    // Malformed or missing extra JSON leaves an empty object, and the request goes
                    // on.
                    extMap = new JSONObject(info.getExtJson()) ;
                } catch (Exception e) {
                    e.printStackTrace() ;
                }

                String adLoadingTag = getAdTag() ;
                if (!Ut.isStringEmpty(adLoadingTag)) {
                    extMap.put(AdConfigKeys.LOADING_TAG, adLoadingTag) ;
                }

                DxAdEventHook hook;
                // Gets the loader's own listener, unlike showAd, which wires in a caller-supplied
                // response listener.
                hook = new DxAdEventHook(activity, adType, slotId, adData, listener, this, showMode);

                if (showMode) {
                    Ut.logI(Ut.deCode("") + instanceClsName + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + id);
                    adInstance.show(activity, container, id, extMap, hook);
                } else {
                    Ut.logI(Ut.deCode("") + instanceClsName + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + id);
                    adInstance.load(activity, container, id, extMap, hook);
                }
                return;
            }
            if (listener != null) {
                listener.onAdFailed(new DxAdError(109, Ut.deCode("") + responseMsg));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdFailed(new DxAdError(109, Ut.deCode("") + e.getMessage()));
            }
        }
    }

    /**
     * Also called by AdEventRelay to fall back to the next cached platform. Unlike loadOrShowAd,
     * it always shows and does not add the loading tag.
     */
    void showAd(AdData adData, String responseMsg, String slotId, IDxResponse responseListener) {
        try {
            if (adData != null) {
                AdPlatformInfo info = AdRotationCache.getCurrentItem(adType.getAdType());
                if (info == null || Ut.isStringEmpty(info.getPlatform())) {
                    if (listener != null) {
                        listener.onAdFailed(new DxAdError(109, Ut.deCode("")  + responseMsg));
                    }
                    return ;
                }

                if (!AdTypeRegistry.isSupported(info.getPlatform())) {
                    if (listener != null) {
                        listener.onAdFailed(new DxAdError(102, info.getPlatform() + Ut.deCode("")));
                    }
                    return;
                }

                String instanceClsName = info.getPlatform();
                String id = info.getAdId();
                if (adInstance == null || !adInstance.getClass().getName().equals(AdFactory.getClassName(instanceClsName, adType))) {
                    adInstance = AdFactory.create(activity, instanceClsName, adType);
                }
                Ut.logE("" + adInstance.getClass().getName());
                JSONObject extMap = new JSONObject() ;

                try {
                    extMap = new JSONObject(info.getExtJson()) ;
                } catch (Exception e) {
                    e.printStackTrace() ;
                }

                AdEventRelay relay;
                relay = new AdEventRelay(activity, adType, slotId, adData, responseListener, this, true);
                adInstance.show(activity, container, id, extMap, relay);
                return;
            }
            if (listener != null) {
                listener.onAdFailed(new DxAdError(109, Ut.deCode("") + responseMsg));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdFailed(new DxAdError(109, Ut.deCode("") + e.getMessage()));
            }
        }
    }

    public void showAdWithResponse(String slotId, IDxResponse responseListener) {
        if (!checkChecked(slotId)) return;
        AdRequest adp = requestAdPermisionByAp(slotId);
        AdRequester.loadAd(activity, adp, new ResponseCallback(this, slotId, responseListener));
    }

    /**
     * Static, so one setOverrideValue call affects the tag of every AdLoader in the process.
     */
    private static String overrideValue ;

    /**
     * Kept across requests so the same platform's instance can be reused; replaced only in
     * loadOrShowAd or showAd.
     */
    private IDxAd adInstance;
    private Activity activity;
    private ViewGroup container;
    private DxAdType adType ;


    /**
     * Empty input is ignored, so the override can't be cleared through this setter.
     */
    public void setOverrideValue(String adLoadingTag) {
        if (!Ut.isStringEmpty(adLoadingTag)) {
            AdLoader.overrideValue = adLoadingTag ;
        }
    }

    public String getAdTag() {
        String adLoadingTag = null ;
        if (!Ut.isStringEmpty(AdLoader.overrideValue)) {
            adLoadingTag = AdLoader.overrideValue;
        } else {
            try {
                // Used only when no override is set; any failure in the resource lookup is logged,
                // and the method returns null.
                int rid = Ut.getResourceId(activity, AdConfigKeys.LOADING_TAG, Ut.deCode(""));
                adLoadingTag = activity.getResources().getString(rid) ;
            } catch (Exception e) {
                Ut.logE("") ;
            }
        }
        return adLoadingTag ;
    }

    public Class<?> getAdClass() {
        String adLoadingTag = this.getAdTag() ;
        if (!Ut.isStringEmpty(adLoadingTag)) {
            // Loads the class named by the tag through the activity's class loader; it returns
            // null when no tag is available.
            Class<?> adClass = Ut.getCls(activity.getClassLoader(), adLoadingTag) ;
            return adClass ;
        }
        return null ;
    }

    public AdLoader(Activity activity, ViewGroup container, IDxAdListener listener, DxAdType adType) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.adType = adType;
    }


}
