/*
 * Initialises the SDK once per instance. Crash and ANR reports are written as text files named by
 * the current date, and the image loader gets its cache path and size. Then the registry, action
 * manager, service, session handling, global listeners, settings and third-party libraries are set
 * up in that order. The getters only hand out the other managers' singletons.
 */
package com.renberia.xiaowustorysdk.sdk;

import android.content.Context;
import android.util.Pair;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.imageloader.LoaderSetting;
import com.dravavio.tool.utils.ANRUtils;
import com.dravavio.tool.utils.CrashUtils;
import com.dravavio.tool.utils.FileIOUtils;
import com.dravavio.tool.utils.MapUtils;
import com.dravavio.tool.utils.PathUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.TimeUtils;
import com.dravavio.tool.utils.Utils;
import com.renberia.xiaowustorysdk.AppSetting;
import com.renberia.xiaowustorysdk.GlobalListenerManager;
import com.renberia.xiaowustorysdk.ThirdLibraries;
import com.renberia.xiaowustorysdk.UserAction;
import com.renberia.xiaowustorysdk.module.SessionGlobal.SessionGlobal;
import com.renberia.xiaowustorysdk.module.pay.PayAction;

import java.io.File;

public class QiWuSdkManager {
    static QiWuSdkManager instance;

    public static QiWuSdkManager getInstance() {
        if (instance == null) {
            instance = new QiWuSdkManager();
        }
        return instance;
    }

    /**
     * Set before any setup runs, so a second init call returns early even if the first one threw
     * partway through.
     */
    boolean isInit = false;

    public void init(Context context) {
        if (isInit) {
            return;
        }
        isInit = true;
        // Crash reports go under the external cache path, while ANR reports and the image cache go
        // under the external data path.
        final String PATH_DIR_CRASH = PathUtils.getExternalAppCachePath() + File.separator + "Crash";
        final String PATH_DIR_ANR = PathUtils.getExternalAppDataPath() + File.separator + "ANR";
        final String imageCachePath = PathUtils.getExternalAppDataPath() + File.separator + "ImageLoader";

        CrashUtils.init(new CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(CrashUtils.CrashInfo crashInfo) {
                // Each crash is written to a file named from the current time string, with
                // crashInfo's text as its content.
                FileIOUtils.writeFileFromBytesByStream(PATH_DIR_CRASH + File.separator + TimeUtils.date2String(TimeUtils.getNowDate()) + ".txt", crashInfo.toString().getBytes());
            }
        });
        ANRUtils.init(new ANRUtils.ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(ANRUtils.ANRError error) {
                FileIOUtils.writeFileFromBytesByStream(PATH_DIR_ANR + File.separator + TimeUtils.date2String(TimeUtils.getNowDate()) + ".txt", error.toString().getBytes());
            }
        });
        // 1024 * 1024 * 256 = 268,435,456.
        ImageLoader.setLoaderSetting(new LoaderSetting()
                .setCachePath(imageCachePath)
                .setCacheSize(1024 * 1024 * 256));
        // The registry is initialised before it receives the Config.json asset as its
        // configuration.
        RegistryManager.getInstance().init();
        RegistryManager.getInstance().config(ResourceUtils.readAssets2String("Config.json"));
        ActionManager.getInstance().init(context, MapUtils.newHashMap(
                new Pair<String, Integer>("BaiduWakeup", 0),
                new Pair<String, Integer>("IflytekASR", 0)));
        QiWuService.getInstance().init("1.3.10");
        SessionGlobal.apply();
        GlobalListenerManager.init();
        AppSetting.Init();
        // Uses the application from Utils.getApp() rather than the context passed to init.
        ThirdLibraries.getInstance().Init(Utils.getApp());
    }

    /**
     * Each getter returns the shared singleton of that manager, creating it on first use.
     */
    public QiWuFragmentManager getFragmentManager() {
        return QiWuFragmentManager.getInstance();
    }

    public APIManager getAPIManager() {
        return APIManager.getInstance();
    }

    public UserAction getUserManager() {
        return UserAction.getInstance();
    }

    public PayAction getPayAction() {
        return PayAction.getInstance();
    }
}
