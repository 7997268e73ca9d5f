/*
 * Sends navigation commands to one external map package as explicit broadcasts and passes that
 * package's status broadcasts on to registered listeners. Each command method builds an Intent
 * whose KEY_TYPE extra selects the operation, adds the extras for that operation, and hands it to
 * sendBroadcast, which sets the outgoing action, the target package and the stopped-package flag.
 * The singleton registers its receiver once, in its constructor, on the global context. Incoming
 * intents go through handleIntent, which offers the bundle to listeners one at a time until one of
 * them reports it consumed. The listener set is shared by the register and unregister calls and
 * the receiver's dispatch.
 */
package com.dravavio.qiwu.module.nav.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.module.nav.PoiInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class NaviAMap {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NaviAMap sInstance;

    /**
     * The action names are seen from the other side: this class listens for the action ending in
     * SEND and sends with the one ending in RECV.
     */
    private static final String ACTION_RECV = "AUTONAVI_STANDARD_BROADCAST_SEND";
    private static final String ACTION_SEND = "AUTONAVI_STANDARD_BROADCAST_RECV";
    private static final String PACKAGE_NAME = "com.autonavi.amapauto";
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String SOURCE_APP = "SOURCE_APP";
    /**
     * Read once when the class is initialised and attached as SOURCE_APP on search and
     * direct-navigation requests.
     */
    private static final String APP_NAME = Global.getAppName();

    /**
     * Plain HashSet, so iteration order is unspecified and the listener that gets the first chance
     * at a status broadcast is not defined. Duplicates are rejected by equals.
     */
    private HashSet<OnMapStatusChangeListener> listeners = new HashSet<>();
    private BroadcastReceiver receiver;
    private Context context;


    public static NaviAMap getInstance() {
        if (sInstance == null) {
            synchronized (NaviAMap.class) {
                if (sInstance == null) {
                    sInstance = new NaviAMap();
                }
            }
        }
        return sInstance;
    }

    /**
     * The receiver is registered here, so Global.getContext() must already return a usable context
     * when getInstance is first called.
     */
    private NaviAMap() {
        this.context = Global.getContext();
        registerReceiver(this.context);
    }

    private void registerReceiver(Context context) {
        // The null check keeps the receiver from being registered twice on the same instance.
        if (null == receiver) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    handleIntent(intent);
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_RECV);
            context.registerReceiver(receiver, filter);
        }
    }
    /**
     * Intents with no extras, or with KEY_TYPE missing or 0, are dropped silently. Any other
     * intent is logged and offered to listeners in set order. The first listener that returns true
     * ends dispatch, and the rest never see that broadcast. Example: with listeners A and B, if A
     * returns false then B receives it; if A returns true, B does not.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        int type = bundle.getInt(KEY_TYPE, 0);
        if (0 == type) {
            return;
        }
        LogUtil.d(bundle.toString());
        for (OnMapStatusChangeListener listener : listeners) {
            if (listener.statusChange(type, bundle)) {
                break;
            }
        }
    }

    /**
     * Returns false when the listener is already present, following set semantics.
     */
    public boolean registerListener(OnMapStatusChangeListener listener) {
        return listeners.add(listener);
    }

    public void unregisterLinstener(OnMapStatusChangeListener listener) {
        listeners.remove(listener);
    }

    public interface OnMapStatusChangeListener {
        /**
         * @return 如果处理并消费，则结束接口分发，返回true;否则继续分发
         */
        boolean statusChange(int type, Bundle bundle);

    }

    /**
     * Fires five requests in a row without waiting: three with 12404 and EXTRA_REQUEST_AUTO_STATE
     * set to 0, 1 and 2, then 10061 and 10062. Any answers arrive asynchronously through the
     * receiver and reach listeners via handleIntent, not as a return value.
     */
    public void requestAutoState() {
        this.sendBroadcast(
                new Intent()
                        .putExtra(KEY_TYPE, 12404)
                        .putExtra("EXTRA_REQUEST_AUTO_STATE", 0)
        );

        this.sendBroadcast(
                new Intent()
                        .putExtra(KEY_TYPE, 12404)
                        .putExtra("EXTRA_REQUEST_AUTO_STATE", 1)
        );

        this.sendBroadcast(
                new Intent()
                        .putExtra(KEY_TYPE, 12404)
                        .putExtra("EXTRA_REQUEST_AUTO_STATE", 2)
        );
        this.sendBroadcast(new Intent().putExtra(KEY_TYPE, 10061));

        this.sendBroadcast(new Intent().putExtra(KEY_TYPE, 10062));
    }

    public void remainingJourney() {
    }

    /**
     * 启动导航
     */

    public void startNav() {
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10009)
        );
    }

    /**
     * 切换日夜模式
     * 默认日间模式1，夜间模式2
     * 切换控制：
     * EXTRA_TYPE  = 0
     * EXTRA_OPERA = 2 - 夜间模式
     * EXTRA_TYPE  = 0
     * EXTRA_OPERA = 1 - 日间模式
     */
    public void autoOpera(int type, int opera) {
        // type and opera are passed through unchanged. This uses KEY_TYPE 10027, whereas dayModel
        // and nightModel use 10048 with a single mode extra.
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10027)
                .putExtra("EXTRA_TYPE", type)
                .putExtra("EXTRA_OPERA", opera)
        );
    }

    /**
     * 全览模式
     */

    public void lookEntire() {
        // lookEntire and cancelLookEntire share KEY_TYPE 10006 and differ only in EXTRA_IS_SHOW: 0
        // here and 1 in cancelLookEntire.
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10006)
                .putExtra("EXTRA_IS_SHOW", 0)
        );
    }


    public void cancelLookEntire() {
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10006)
                .putExtra("EXTRA_IS_SHOW", 1)
        );
    }

    /**
     * 日间模式
     */

    public void dayModel() {
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10048)
                .putExtra("EXTRA_DAY_NIGHT_MODE", 1));
    }

    /**
     * 夜间模式
     */
    public void nightModel() {
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10048)
                .putExtra("EXTRA_DAY_NIGHT_MODE", 2));
    }

    /**
     * 取消导航
     */

    public void cancelNav() {
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10010)
        );
    }

    /**
     * 关闭地图
     */
    public void closeMap() {
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10021)
        );
    }

    /**
     * 选择路线
     *
     * @param code 1、优先高速；2、避开高速；3、躲避拥堵；4、不走高速；5、高速优先；6、少收费；7、大路优先；8、速度最快；9、躲避拥堵；12、距离最短；13、最佳路线；14速度最快；15常规方案12+高速20+费用30系统推荐
     */
    public void switchRoutePreference(int code) {

        // code is forwarded without checking, so values outside the documented list are still
        // sent.
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10005)
                .putExtra("NAVI_ROUTE_PREFER", code)
        );
    }

    /**
     * Every command goes through this method. setAction and setPackage make the broadcast explicit
     * to the one package. FLAG_INCLUDE_STOPPED_PACKAGES lets it reach that package even in the
     * stopped state. setFlags replaces rather than adds, so any flags a caller set earlier are
     * overwritten; no caller here sets any.
     */
    private void sendBroadcast(Intent intent) {
        intent.setAction(ACTION_SEND);
        intent.setPackage(PACKAGE_NAME);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }


    /**
     * 同步家和公司收藏点
     *
     * @param type 同步类型
     */

    public void syncFavorites(int type) {
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10045)
                .putExtra("EXTRA_TYPE", type)
        );
    }

    /**
     * 设置家
     */
    public void setHome(PoiInfo info) {
        // EXTRA_TYPE 1 marks home; setCompany sends the same KEY_TYPE with EXTRA_TYPE 2.
        Intent intent = new Intent()
                .putExtra(KEY_TYPE, 10058)
                .putExtra("EXTRA_TYPE", 1)
                .putExtra("DEV", 0);

        // A null info still sends every extra, with an empty name and address and 0.0 coordinates.
        // The non-null branch reads info.location directly, so a PoiInfo whose location is null
        // throws NullPointerException.
        if (null == info) {
            intent.putExtra("POINAME", "").putExtra("ADDRESS", "").putExtra("LON", 0.0).putExtra("LAT", 0.0);
        } else {
            intent.putExtra("POINAME", info.name).putExtra("ADDRESS", info.address)
                    .putExtra("LON", info.location.longitude).putExtra("LAT", info.location.latitude);
        }
        sendBroadcast(intent);
    }

    /**
     * 设置公司
     */
    public void setCompany(PoiInfo info) {
        Intent intent = new Intent()
                .putExtra(KEY_TYPE, 10058)
                .putExtra("EXTRA_TYPE", 2)
                .putExtra("DEV", 0);

        if (null == info) {
            intent.putExtra("POINAME", "").putExtra("ADDRESS", "").putExtra("LON", 0.0).putExtra("LAT", 0.0);
        } else {
            intent.putExtra("POINAME", info.name).putExtra("ADDRESS", info.address)
                    .putExtra("LON", info.location.longitude).putExtra("LAT", info.location.latitude);
        }
        sendBroadcast(intent);

    }

    /**
     * 地图中某个查询值
     */
    public void searchInMap(String keyWord) {
        // keyWord is sent as given, including null.
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10036)
                .putExtra("KEYWORDS", keyWord)
                .putExtra(SOURCE_APP, APP_NAME)
        );
    }

    /**
     * @param type 沿途搜索
     */

    public void searchOnway(int type) {
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 10057)
                .putExtra(SOURCE_APP, APP_NAME)
                .putExtra("EXTRA_SEARCHTYPE", type)
        );
    }

    public void setWayPoint(PoiInfo info, PoiInfo entry) {
        // Sends the name and coordinates of info as the via point, with EXTRA_NAVI_VIA_MODIFY set
        // to 1.
        sendBroadcast(new Intent()
                .putExtra(KEY_TYPE, 12104)
                .putExtra("EXTRA_NAVI_VIA_MODIFY", 1)
                .putExtra("EXTRA_MIDNAME", info.getName())
                .putExtra("EXTRA_MIDLAT", info.getLocation().latitude)
                .putExtra("EXTRA_MIDLON", info.getLocation().longitude)
        );
    }

    /**
     * 直接导航
     *
     * @param mode //0表示驾车模式、1表示公交模式、2表示步行模式
     */
    public void directNav(Context context, PoiInfo info, int mode) {
        // The destination coordinates are also sent as ENTRY_LON and ENTRY_LAT, so the entry point
        // equals the destination. mode travels in STYLE.
        Intent intent = new Intent();
        intent.putExtra(KEY_TYPE, 10038);
        intent.putExtra("POINAME", info.getName());
        intent.putExtra("LAT", info.getLocation().latitude);
        intent.putExtra("LON", info.getLocation().longitude);
        intent.putExtra("ENTRY_LON", info.getLocation().longitude);
        intent.putExtra("ENTRY_LAT", info.getLocation().latitude);
        intent.putExtra("DEV", 0);
        intent.putExtra("STYLE", mode);
        intent.putExtra("SOURCE_APP", APP_NAME);
        sendBroadcast(intent);
    }


    /**
     * 直接导航
     */
    public void sendDirectBroad(PoiInfo info, int mode, HashMap<String, Object> params) {
        // Writes into the caller's map, so any caller entries under these keys are overwritten and
        // the map still holds them after return. A null params throws NullPointerException.
        params.put("EXTRA_DNAME", info.getName());
        params.put("EXTRA_DLON", info.getLocation().longitude);
        params.put("EXTRA_DLAT", info.getLocation().latitude);
        params.put("ENTRY_LON", info.getLocation().longitude);
        params.put("ENTRY_LAT", info.getLocation().latitude);
        params.put("EXTRA_DEV", 0);
        params.put("EXTRA_M", mode);
        sendBroad(params);
    }
    /**
     * Copies only String, Integer, Double and Boolean values, and silently skips every other type.
     * Example: {"EXTRA_M": 1, "X": 5L} yields only EXTRA_M. SOURCE_APP is set after the loop, so
     * it replaces any SOURCE_APP entry in the map.
     */
    private void sendBroad(Map<String, Object> params) {
        Intent intent = new Intent();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof String) {
                intent.putExtra(entry.getKey(), (String) entry.getValue());
            }
            if (entry.getValue() instanceof Integer) {
                intent.putExtra(entry.getKey(), (int) entry.getValue());
            }
            if (entry.getValue() instanceof Double) {
                intent.putExtra(entry.getKey(), (Double) entry.getValue());
            }
            if (entry.getValue() instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) entry.getValue());
            }
        }
        intent.putExtra(SOURCE_APP, APP_NAME);
        sendBroadcast(intent);
    }
}
