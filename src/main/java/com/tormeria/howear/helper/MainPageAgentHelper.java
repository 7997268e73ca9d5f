/*
 * Keeps the main page's travel-assistant popup state, reports home-page analytics events and runs
 * a single location request. Popup config, show counts and click flags go through CacheManager
 * under fixed keys, so they outlive the process, and the change checks compare an earlier popup
 * image model with a newer one by image URL. The analytics methods all tag their event with the
 * current launch id, session id, source page id and timestamp. The location path builds a Baidu
 * LocationClient that fixes once, wraps the raw result in BaiduLocation and passes the converted
 * bean or an error to a ReceiveLocationInterface callback.
 */
package com.tormeria.howear.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.gson.factory.GsonFactory;
import com.tormeria.common.burypoint.AppletClickExtentInfo;
import com.tormeria.common.burypoint.BaseExtendInfo;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.location.BaiduLocation;
import com.tormeria.common.location.ILocationListener;
import com.tormeria.common.location.LocationBean;
import com.tormeria.common.location.LocationManager;
import com.tormeria.common.location.LocationUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.travelAgent.TravelAgentInfoBean;
import com.tormeria.common.network.entity.travelAgent.TravelAgentPopImgBean;
import com.tormeria.common.network.entity.travelAgent.TravelAgentPopImgModel;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.commonui.utils.CommonUtil;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class MainPageAgentHelper {
    private static final String KEY_IS_CLICK_LBS = "KEY_IS_CLICK_LBS";
    private static final String KEY_IS_CLICK_AGENT = "KEY_IS_CLICK_AGENT";
    private static final String KEY_OPEN_TRAVEL_AGENT = "KEY_OPEN_TRAVEL_AGENT";

    // 最新一条取系统已显示次数
    private static final String KEY_POP_SHOW_COUNT = "KEY_POP_SHOW_COUNT";
    // 最新一条取系统已显示次数
    private static final String KEY_POP_SHOW_LBS_COUNT = "KEY_POP_SHOW_LBS_COUNT";
    //保存服务器返回旅行助手配置信息
    private static final String KEY_TRAVEL_AGENT_POP_CONFIG = "KEY_TRAVEL_AGENT_POP_CONFIG";
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a reference to a
     * half-built object.
     */
    private static volatile MainPageAgentHelper instance = null;
    private static String TAG = "MainPageAgentHelper";
    /**
     * Both popup-change flags start as true, the same answer the comparison methods give when no
     * earlier model exists.
     */
    public boolean isGuidPopChange = true;
    public boolean isLBSPopChange = true;

    private MainPageAgentHelper() {
    }

    public static MainPageAgentHelper getInstance() {
        if (null == instance) {
            synchronized (MainPageAgentHelper.class) {
                if (null == instance) {
                    instance = new MainPageAgentHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 保存旅行助手配置信息
     */
    public void saveTravelAgentConfig(TravelAgentInfoBean bean) {
        // Stored as a JSON string, which getTravelAgentConfig parses back with the same GsonUtils
        // mapping.
        CacheManager.INSTANCE.saveString(KEY_TRAVEL_AGENT_POP_CONFIG, GsonUtils.toJson(bean));
    }

    public TravelAgentInfoBean getTravelAgentConfig() {
        String travelAgent = CacheManager.INSTANCE.getString(KEY_TRAVEL_AGENT_POP_CONFIG, "");
        // An empty string means nothing was saved (it is also the read default), so the caller
        // gets a fresh bean with default values instead of null.
        if (!TextUtils.isEmpty(travelAgent)) {
            return GsonUtils.fromJson(travelAgent, TravelAgentInfoBean.class);
        }
        return new TravelAgentInfoBean();
    }

    /**
     * Null models or an empty image list on either side count as a change, so a popup is treated
     * as new whenever there is nothing reliable to compare.
     */
    public boolean isGuidePopChange(TravelAgentPopImgModel before, TravelAgentPopImgModel now) {
        if (before == null || now == null || before.getGuidePopimag().isEmpty() || now.getGuidePopimag().isEmpty()) {
            return true;
        }

        ArrayList<TravelAgentPopImgBean> beforeGuidPopimag = before.getGuidePopimag();
        ArrayList<TravelAgentPopImgBean> nowGuidPopimag = now.getGuidePopimag();

        if (beforeGuidPopimag.size() != nowGuidPopimag.size()) {
            return true;
        }
        //去逐个比较
        for (int i = 0; i < beforeGuidPopimag.size(); i++) {
            String beforeUrl = beforeGuidPopimag.get(i).getUrl();
            String nowUrl = nowGuidPopimag.get(i).getUrl();

            // Two null URLs at the same index pass both checks and count as equal; a null turning
            // into a URL, or a URL turning into anything else, is a change.
            if (beforeUrl == null && nowUrl != null) {
                return true;
            }

            if (beforeUrl != null && !beforeUrl.equals(nowUrl)) {
                return true;
            }

        }

        return false;
    }

    public boolean isLBSPopChange(TravelAgentPopImgModel before, TravelAgentPopImgModel now) {
        // A missing LBS image on either side counts as a change; otherwise the single image URL is
        // compared with the same null rules as the guide list.
        if (before == null || now == null || before.getLbsPopImag() == null || now.getLbsPopImag() == null) {
            return true;
        }

        String beforeUrl = before.getLbsPopImag().getUrl();
        String nowUrl = now.getLbsPopImag().getUrl();

        if (beforeUrl == null && nowUrl != null) {
            return true;
        }

        if (beforeUrl != null && !beforeUrl.equals(nowUrl)) {
            return true;
        }

        return false;
    }

    public int getGuidPopShowCount() {
        return CacheManager.INSTANCE.getInt(KEY_POP_SHOW_COUNT, 0);
    }

    public void setGuidPopShowCount(int count) {
        CacheManager.INSTANCE.saveInt(KEY_POP_SHOW_COUNT, count);
    }

    public int getLBSPopShowCount() {
        return CacheManager.INSTANCE.getInt(KEY_POP_SHOW_LBS_COUNT, 0);
    }

    public void setLBSPopShowCount(int count) {
        CacheManager.INSTANCE.saveInt(KEY_POP_SHOW_LBS_COUNT, count);
    }

    public boolean isClickLBSTravel() {
        // Any non-zero stored value means clicked, and the default 0 means the key was never set.
        return CacheManager.INSTANCE.getInt(KEY_IS_CLICK_LBS, 0) != 0;
    }

    public void setClickLBSTravel(int isClick) {
        CacheManager.INSTANCE.saveInt(KEY_IS_CLICK_LBS, isClick);
    }

    public boolean isClickTravelAgent() {
        return CacheManager.INSTANCE.getInt(KEY_IS_CLICK_AGENT, 0) != 0;
    }

    public void setClickTravelAgent(int isClick) {
        CacheManager.INSTANCE.saveInt(KEY_IS_CLICK_AGENT, isClick);
    }

    public void setOpenTravelAgentTime(int isClick) {
        CacheManager.INSTANCE.saveInt(KEY_OPEN_TRAVEL_AGENT, isClick);
    }

    /**
     * 引导页观察点
     */
    public void uploadAppletPoint(String picPosition) {
        // Building or posting the event can throw; the exception is only logged, so an analytics
        // failure never reaches the calling UI code.
        try {
            // The picture position goes into the extend info along with the launch and session
            // ids, and the whole object is sent as JSON.
            AppletClickExtentInfo baseExtendInfo = new AppletClickExtentInfo(picPosition
                    , BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
            BuryPointManager.INSTANCE.postEvent("click", "travel_assistantAgent_click",
                    "homePage",
                    BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(baseExtendInfo));
        } catch (Exception e) {
            LogUtils.i(TAG, "buryPoint exception");
        }
    }

    /**
     * 引导页观察点
     */
    public void uploadAppletShowPoint(String picPosition) {
        try {
            // Same payload as uploadAppletPoint, but posted as an exposure event instead of a
            // click.
            AppletClickExtentInfo baseExtendInfo = new AppletClickExtentInfo(picPosition,
                    BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
            BuryPointManager.INSTANCE.postEvent("exposure", "travel_assistantAgent_exposure"
                    , "homePage", BuryPointManager.INSTANCE.getSourcePageId(),
                    System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(baseExtendInfo));
        } catch (Exception e) {
            LogUtils.i(TAG, "buryPoint exception");
        }

    }

    /**
     * 发布视频引导页
     */
    public void uploadOldPublishVideoClickPoint() {
        try {
            // These creative-tools events carry no extra field, so the base extend info with just
            // the launch and session ids is enough.
            BaseExtendInfo baseExtendInfo = new BaseExtendInfo(BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
            BuryPointManager.INSTANCE.postEvent("click", "creativeTools_click",
                    "homePage",
                    BuryPointManager.INSTANCE.getSourcePageId(),
                    System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(baseExtendInfo));
        } catch (Exception e) {
            LogUtils.i(TAG, "buryPoint exception");
        }
    }

    /**
     * 发布视频引导页
     */
    public void uploadOldPublishVideoShowPoint() {
        try {
            BaseExtendInfo baseExtendInfo = new BaseExtendInfo(BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
            BuryPointManager.INSTANCE.postEvent("exposure", "creativeTools_exposure",
                    "homePage",
                    BuryPointManager.INSTANCE.getSourcePageId(),
                    System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(baseExtendInfo));
        } catch (Exception e) {
            LogUtils.i(TAG, "buryPoint exception");
        }
    }

    /**
     * 发布视频引导页
     */
    public void uploadNewPublishVideoClickPoint() {
        try {
            BaseExtendInfo baseExtendInfo = new BaseExtendInfo(BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
            BuryPointManager.INSTANCE.postEvent("click", "creativeToolsTop_click",
                    "homePage",
                    BuryPointManager.INSTANCE.getSourcePageId(),
                    System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(baseExtendInfo));
        } catch (Exception e) {
            LogUtils.i(TAG, "buryPoint exception");
        }
    }

    /**
     * 发布视频引导页
     */
    public void uploadNewPublishVideoShowPoint() {
        try {
            BaseExtendInfo baseExtendInfo = new BaseExtendInfo(BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
            BuryPointManager.INSTANCE.postEvent("exposure", "creativeToolsTop_exposure",
                    "homePage",
                    BuryPointManager.INSTANCE.getSourcePageId(),
                    System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(baseExtendInfo));
        } catch (Exception e) {
            LogUtils.i(TAG, "buryPoint exception");
        }
    }

    public void getBaiDuLocation(Context context, ReceiveLocationInterface locationInterface) {
        try {

            // With system location services off, no client is built and the caller gets error -1
            // straight away.
            if (!LocationUtils.isLocationEnabled()) {
                if (locationInterface != null) {
                    locationInterface.onLocationError(-1, "位置服务不可用");
                }

            } else {
                //定位
                LocationClient.setAgreePrivacy(true);
                // Privacy consent is set just before the client is constructed; any exception from
                // here to start() falls through to the catch below and is reported as error -1
                // with its message.
                final LocationClient locationClient = new LocationClient(context);
                LocationClientOption option = new LocationClientOption();

                option.addrType = "bd09ll";

                // High-accuracy mode is used only when GPS is on, and battery-saving mode
                // otherwise.
                if (CommonUtil.isOpenGPS(context)) {
                    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                } else {
                    option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                }


                option.setIsNeedAddress(true);
                // A one-shot request, so the listener below expects a single callback, after which
                // the client is stopped.
                option.setOnceLocation(true); // 只定位一次
                option.setOpenGnss(true); // 打开gps
                option.setIsNeedAltitude(true); // 设置定位结果包含海拔信息
                option.setIsNeedLocationDescribe(true); // 设置定位结果包含位置语义化描述，可能会在部分场景下有用
                option.setNeedNewVersionRgc(true); // 设置发起定位请求时，是否需要获取最新版本的地址信息
                locationClient.setLocOption(option);

                locationClient.registerLocationListener(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // Each fix gets a new builder and a one-element listener set, so
                        // BaiduLocation converts this BDLocation and reports only to the listener
                        // defined here.
                        LocationManager.Builder builder = new LocationManager.Builder();
                        //设置三方服务监听
                        ILocationListener locationListener = new ILocationListener() {

                            @Override
                            public void onLocationChanged(LocationBean bean) {
                                LogUtils.d(TAG, "handLocationResult = " + bean);
                                if (locationInterface != null) {
                                    locationInterface.onReceiveLocation(bean);
                                }
                                // Stopping after a successful fix releases the client, since
                                // nothing else keeps a reference to it.
                                locationClient.stop();
                            }

                            @Override
                            public void onLocationError(Integer error, String errorMessage) {
                                if (locationInterface != null) {
                                    locationInterface.onLocationError(error, errorMessage);
                                    locationClient.stop();
                                }
                            }
                        };

                        CopyOnWriteArraySet<ILocationListener> locationListenerCopyOnWriteArraySet = new CopyOnWriteArraySet<>();
                        locationListenerCopyOnWriteArraySet.add(locationListener);

                        BaiduLocation baiduLocation = new BaiduLocation(builder, locationListenerCopyOnWriteArraySet);
                        baiduLocation.handLocationResult(location);
                    }
                });

                locationClient.stop();
                locationClient.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (locationInterface != null) {
                locationInterface.onLocationError(-1, e.getMessage());
            }
        }
    }

    /**
     * Error -1 comes from this helper itself (services disabled or an exception); other codes are
     * passed through from BaiduLocation's handling of the result.
     */
    public interface ReceiveLocationInterface {
        void onReceiveLocation(LocationBean bean);

        void onLocationError(Integer error, String errorMessage);
    }
}
