/*
 * Lazily created singleton whose Init runs the base setup, starts the speech bridge, then reads
 * three ad app IDs and a channel from the registry and configures the ad manager with them.
 */
package com.renberia.xiaowustorysdk;

import android.content.Context;
import android.text.TextUtils;

import com.dravavio.ad.AdInfoManager;
import com.dravavio.registry.RegistryManager;
import com.dravavio.weikeasrmodule.QiWuAsrAndWakeUpBridge;

public class ThirdLibraries extends BaseThreadLibraries {

    private static ThirdLibraries instance = null;

    @Override
    public void Init(final Context context) {
        super.Init(context);
        QiWuAsrAndWakeUpBridge.getInstance().Init();

        String qqAppID = RegistryManager.getInstance().get("/UnionAd/AppId");
        String ttAppID = RegistryManager.getInstance().get("/TTAd/AppId");
        String qiwuAppID = RegistryManager.getInstance().get("/QIWuAd/AppId");
        // The channel falls back to 999 when the registry has no value for it.
        int channel = RegistryManager.getInstance().getInt("/UnionAd/Channel", 999);
        // The ad manager is configured only when the first ID is non-empty; the other two IDs are
        // passed on as read, even if empty or null.
        if (!TextUtils.isEmpty(qqAppID)) {
            AdInfoManager.getInstance().setQqAppId(qqAppID)
                    .setTtAppId(ttAppID)
                    .setQWAppId(qiwuAppID);
            AdInfoManager.getInstance().Init(context, channel, BuildConfig.SDKVERSION);
        }
    }

    public static void setPushFactory(Context context) {
    }

    public static ThirdLibraries getInstance() {
        if (instance == null) {
            instance = new ThirdLibraries();
        }
        return instance;
    }
}
