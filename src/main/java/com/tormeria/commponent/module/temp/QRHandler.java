/*
 * Routes the text from a finished barcode-scan activity to one of several app actions. analysis()
 * checks the scan result and handles a fixed network-share link and mini-app schemes first. It
 * then parses the text as a URI: "version=v2.0" codes go through jumpRule(), and codes carrying
 * Mac and Name are rebuilt as device JSON for binding. Anything else is sorted by substring tests
 * into help, login, health-date or device-connect handling. Each handler checks its fields, shows
 * the tip73 toast on bad input, and then either calls the server, opens an H5 page or starts a
 * route through Navigator.
 */
package com.tormeria.commponent.module.temp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.tormeria.common.EventMgr;
import com.tormeria.common.ab.NorthStarABManager;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.BasicRequest;
import com.tormeria.common.network.entity.opts.OptsJumpModel;
import com.tormeria.common.network.entity.other.QrCodeInfo;
import com.tormeria.common.network.host.H5Host;
import com.tormeria.common.network.host.H5HostV2;
import com.tormeria.common.permissions.PermissionGroup;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.temp.model.DeviceHealthDateQrModel;
import com.tormeria.common.temp.model.DeviceHelpQrModel;
import com.tormeria.common.temp.model.DeviceLoginQrModel;
import com.tormeria.common.temp.model.DeviceQrModel;
import com.tormeria.common.utils.BleUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.baidu.BaiduMapToolManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.commponent.module.h5.H5Service;
import com.tormeria.commponent.module.h5.TitleCallback;
import com.tormeria.commponent.module.h5.api.CourseJsApi;
import com.tormeria.commponent.module.h5.api.NetworkShareApi;
import com.tormeria.commponent.module.h5.api.WechatReplyJsApi;
import com.tormeria.commponent.module.mini.MiniSDKCompat;

/**
 * Has only static methods and one nested callback, so it holds no state between scans; every call
 * works only with the Context and scan result passed in.
 */
public class QRHandler {

    private static final String TAG = "QRHandler";

    /**
     * Entry point for a scan result. Each branch either returns early or ends in one handler, so a
     * single scan starts at most one action. A non-OK result, a missing Intent or a null result
     * only logs a warning and shows nothing to the user.
     */
    public static void analysis(Context context, ActivityResult result){
        if (result != null && result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // The scanned text is read from the "SCAN_RESULT" extra; an empty or missing value
            // stops here with the generic tip73 toast.
            String content = result.getData().getStringExtra("SCAN_RESULT");
            LogUtils.i(TAG, "analysis content: " + content);
            if (TextUtils.isEmpty(content)){
                ToastUtils.showToast(context.getString(R.string.tip73));
                return;
            }

            // 网络分享
            if ("https://help.vendor.example/h5/networkIndex".equals(content)){
                // Only an exact match of the whole scanned string takes this branch; the H5 page
                // gets the network-share JS API and the title callback whose menu opens the help
                // page.
                ServiceManager.getH5Service().open(context, new H5Config.Builder()
                        .setTitle(context.getString(R.string.string_network_share))
                        .setUrl(H5Host.getNetworkShareUrl())
                        .setTitleCallback(new MyTitleCallback())
                        .addApi(new NetworkShareApi())
                        .build());
                return;
            }

            // The mini-app check runs before any URI parsing; when it reports that it handled the
            // text, nothing else is tried.
            if (MiniSDKCompat.interceptMiniAppScheme(context, content)) {
                return;
            }

            // Uri.getQueryParameter decodes '+' as a space, so each literal plus is escaped first;
            // a value such as "a+b" then comes back as "a+b" and not "a b". The escaped string is
            // also what the substring fallbacks below test and parse.
            String qrcodeString = content.replace("+", "%2B");
            try {
                Uri uri = Uri.parse(qrcodeString);
                String version = uri.getQueryParameter("version");
                // The check is on the exact value "v2.0"; other versions and codes with no version
                // fall through to the legacy Mac/Name check.
                if ("v2.0".equals(version)) {
                    // v2.0 二维码走统一跳转规则
                    jumpRule(context,uri);
                    return;
                }else {
                    String mac = uri.getQueryParameter("Mac");
                    String name = uri.getQueryParameter("Name");
                    LogUtils.i(TAG, "Mac is :" + mac + ">>>>>>Name is :" + name);
                    // Both Mac and Name must be non-empty to treat the code as a device link;
                    // ManufData is optional and may stay null in the model.
                    if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(name)) {
                        String manufData = uri.getQueryParameter("ManufData");
                        DeviceQrModel model = new DeviceQrModel();
                        model.setName(name);
                        model.setMac(mac);
                        model.setManufData(manufData);
                        LogUtils.i(TAG, "manufData is :" + manufData);
                        // The query values are turned into DeviceQrModel JSON so that this path
                        // and the raw JSON fallback below share one parser in
                        // tryAnalysisConnectQr.
                        tryAnalysisConnectQr(context, GsonUtils.toJson(model));
                        return;
                    }
                }
            }catch (Exception e){
                // A parse failure is only logged; control drops to the substring fallbacks, so a
                // plain JSON payload that Uri cannot handle is still tried.
                LogUtils.e(TAG, e.getMessage());
            }

            // The order of these tests decides the route. A string containing "tag" always goes to
            // help, even if it also has "analysisVersion". A login payload such as
            // {"analysisVersion":..,"data":{"uid":..}} contains both "data" and "uid", so it must
            // be tested for "data" before the health-date check on "uid".
            if (qrcodeString.contains("tag")){
                tryAnalysisHelpQr(context, qrcodeString);
            } else if (qrcodeString.contains("analysisVersion") && qrcodeString.contains("data")) {
                tryAnalysisLoginQr(context,qrcodeString);
            } else if (qrcodeString.contains("analysisVersion") && qrcodeString.contains("uid")) {
                tryAnalysisHealthDateQr(context, qrcodeString);
            } else {
                // Whatever is left is parsed as device JSON; a string that is not a JSON object
                // makes Gson throw, and the catch there shows the generic toast.
                tryAnalysisConnectQr(context, qrcodeString);
            }
        } else {
            LogUtils.w(TAG, "analysis result error");
        }
    }

    /**
     * Parses help-code JSON, asks the server for the page that matches its type and tag, and opens
     * the reply in the H5 container. It is also reached from the v2.0 "Guide" route, which builds
     * the same JSON from query values.
     */
    private static void tryAnalysisHelpQr(Context context, String qrcodeString){
        try {
            DeviceHelpQrModel model = GsonUtils.fromJson(qrcodeString, DeviceHelpQrModel.class);
            // Both type and tag are needed for the server lookup; if either is empty, no request
            // is made.
            if (model == null || TextUtils.isEmpty(model.getType())
                    || TextUtils.isEmpty(model.getTag()))  {
                ToastUtils.showToast(context.getString(R.string.tip73));
                return;
            }
            // The query host comes from H5Host, and the type and tag are passed exactly as parsed.
            // The scheduler compose is applied before subscribe so the observer runs on the
            // threads NetworkScheduler chooses.
            RetrofitManager.getInstance().getApiWake().qrcode(H5Host.getQrQueryHost(), model.getType(), model.getTag())
                    .compose(NetworkScheduler.INSTANCE.compose())
                    .subscribe(new BaseObserver<QrCodeInfo>() {
                        @Override
                        public void onSuccess(QrCodeInfo result) {
                            H5Service service = ServiceManager.getH5Service();
                            // The title is picked before the page is opened; getTitle prefers the
                            // server's title.
                            H5Config.Builder builder = new H5Config.Builder().setTitle(getTitle(model, result));
                            // Only codes whose tag passes isCourse get the course JS API added to
                            // the page.
                            if (isCourse(model)){
                                builder.addApi(new CourseJsApi());
                            }
                            // A reply type of 1 is treated as inline content for setContent; any
                            // other value is treated as a URL for setUrl.
                            if (result.type == 1) {
                                builder.setContent(result.content);
                            }else {
                                builder.setUrl(result.content);
                            }
                            service.open(context, builder.build());

                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // Server failures show the server's own message, not tip73.
                            ToastUtils.showToast(errorMsg);
                        }
                    });
        } catch (Exception e){
            // Only exceptions thrown while parsing or building the request reach this catch;
            // failures reported through the observer are handled in onFail.
            LogUtils.e(TAG, "tryAnalysisHelpQr error: " + e.getMessage());
            ToastUtils.showToast(StringUtils.getString(R.string.tip73));
        }
    }

    /**
     * Parses login-code JSON and sends the embedded uid to the scan-login endpoint with status 2.
     */
    private static void tryAnalysisLoginQr(Context context, String qrcodeString){
        try {
            DeviceLoginQrModel model = GsonUtils.fromJson(qrcodeString, DeviceLoginQrModel.class);
            // The type must be non-empty and the data object present; the uid inside data is not
            // checked here and is passed on as is.
            if (model == null || TextUtils.isEmpty(model.getType()) || model.getData() == null) {
                ToastUtils.showToast(context.getString(R.string.tip73));
                return;
            }

            // Status 2 is the only value sent from this class, and scanQrLogin opens the login
            // page only for that status.
            scanQrLogin(2, model.getData().getUid(), context);

        } catch (Exception e){
            LogUtils.e(TAG, "tryAnalysisHelpQr error: " + e.getMessage());
            ToastUtils.showToast(StringUtils.getString(R.string.tip73));
        }
    }

    /**
     * The tag comparison ignores case, so "kc0426" and "KC0426" both match.
     */
    private static boolean isCourse(DeviceHelpQrModel model){
        return "KC0426".equalsIgnoreCase(model.getTag());
    }

    /**
     * Chooses the page title by precedence: a non-empty title from the server, then the course
     * string for course tags, then the generic help string. For example, a course tag with an
     * empty server title gets course_tip_100.
     */
    private static String getTitle(DeviceHelpQrModel model, QrCodeInfo result){
        if (!TextUtils.isEmpty(result.title)){
            return result.title;
        } else if (isCourse(model)){
            return Utils.getApp().getString(R.string.course_tip_100);
        } else {
            return Utils.getApp().getString(R.string.app_help);
        }
    }

    /**
     * Starts binding a device from JSON that holds a Mac and a Name. It fails early for bad input
     * or an already bound device, then asks for BLE permissions and opens the connect page.
     */
    private static void tryAnalysisConnectQr(Context context, String qrcodeString){
        try {
            // A plain Gson instance is used here, while the help, login and health paths parse
            // through GsonUtils.
            DeviceQrModel model = new Gson().fromJson(qrcodeString, DeviceQrModel.class);
            // Mac and Name must both be non-empty, whether the JSON came from query values or was
            // scanned as is.
            if (model == null || TextUtils.isEmpty(model.getMac())
                    || TextUtils.isEmpty(model.getName()))  {
                ToastUtils.showToast(StringUtils.getString(R.string.tip73));
                return;
            }

            // 是不是已绑定
            if (DeviceDao.getDevice(model.getMac()) != null){
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1111_1));
                return;
            }

            // Both callbacks run only after the permission query completes, so the connect page is
            // never opened without BLE permissions.
            PermissionsManager.queryPermission(new PermissionsManager.Callback() {
                @Override
                public void onGranted() {
                    // If Bluetooth is off, the user is only asked to turn it on; the scan is not
                    // resumed afterwards, so the code must be scanned again.
                    if (!BleUtils.isBlueEnable()){
                        // 引导用户打开蓝牙
                        if (!BleUtils.openBle(context)){
                            ToastUtils.showToast(context.getString(R.string.device_not_open_tip));
                        }
                    } else {
                        // The connect page reads the Mac, the BLE name, the device type and an
                        // isScan flag from this bundle; device type comes from the model and stays
                        // at its default when absent from the JSON.
                        Bundle bundle = new Bundle();
                        bundle.putString("mac", model.getMac());
                        bundle.putString("bleName", model.getName());
                        bundle.putInt("deviceType", model.getDeviceType());
                        bundle.putBoolean("isScan", true);
                        // An A/B flag, defaulting to false when unset, selects between the new and
                        // the old connect page; both receive the same bundle.
                        if(NorthStarABManager.getABTestBoolean("superAppXPageConfig/autobluetoothscan", false)){
                            Navigator.start(context, "/devicePage/newConnect", bundle);
                        }else {
                            Navigator.start(context, "/devicePage/connect", bundle);
                        }
                    }
                }

                @Override
                public void onDenied() {
                    // A denied permission shows the shared permissions tip dialog with no extra
                    // callback.
                    CommonTipDialog.showPermissionsTip(context, null);
                }
            }, PermissionGroup.BLE_PERMISSIONS);
        } catch (Exception e){
            LogUtils.w(TAG, "tryAnalysisConnectQr error: " + e.getMessage());
            ToastUtils.showToast(StringUtils.getString(R.string.tip73));
        }
    }


    /**
     * Dispatches v2.0 codes by the app_id query value, with type as a sub-action and Mac naming
     * the target device. An empty app_id does nothing. An unknown app_id shows tip73, and a known
     * app_id with an unmatched type silently does nothing.
     */
    private static void jumpRule(Context context, Uri uri){
        try {
            String appId = uri.getQueryParameter("app_id");
            String type = uri.getQueryParameter("type");
            String mac = uri.getQueryParameter("Mac");
            LogUtils.i(TAG, "jumpRule appId: "+appId+", type: "+type + ", mac: " +mac);
            if (!TextUtils.isEmpty(appId)) {
                // Many cases first check a connection: those passing Mac use isConnected(mac),
                // others call isConnected() with no argument. When the check fails, a toast is
                // shown and the method returns before any navigation.
                switch (appId){
                    case "Guide":
                        //帮助指引
                        String tag = uri.getQueryParameter("tag");
                        // Only this exact type and tag pair opens the help-and-feedback page
                        // directly, with a help icon and the help title callback.
                        if ("CZZY".equals(type) && "CZ0000".equals(tag)){
                            ServiceManager.getH5Service().open(context, new H5Config.Builder()
                                    .setTitle(context.getString(R.string.help_bangzhuyufankui))
                                    .setUrl(H5HostV2.getHelpUrl())
                                    .setTitleImg(R.drawable.icon_help_cs)
                                    .setTitleCallback(new MyTitleCallback())
                                    .build());
                            return;
                        }
                        // Other guide codes are rebuilt as help JSON so they share the server
                        // lookup in tryAnalysisHelpQr.
                        DeviceHelpQrModel helpModel = new DeviceHelpQrModel();
                        helpModel.setType(type);
                        helpModel.setTag(tag);
                        tryAnalysisHelpQr(context, new Gson().toJson(helpModel));
                        break;
                    case "AppMarket":
                        //应用市场
                        if ("main".equals(type)) {
                            // The connection check sits inside the "main" test, so other types are
                            // ignored without a toast.
                            if (!ServiceManager.getDeviceService().isConnected(mac)){
                                ToastUtils.showToast(context.getString(R.string.unbind_device_tip));
                                return;
                            }
                            Navigator.start(context,"/devicePage/appMarket");
                        }
                        break;
                    case "Call":
                        //通话
                        if (!ServiceManager.getDeviceService().isConnected(mac)){
                            ToastUtils.showToast(context.getString(R.string.unbind_device_tip));
                            return;
                        }
                        if ("contacts".equals(type)){
                            //用户可快速设置联系人
                            Navigator.start(context,"/devicePage/contact");
                        }
                        break;
                    case "Wallet":
                        //钱包
                        if (!ServiceManager.getDeviceService().isConnected(mac)){
                            ToastUtils.showToast(context.getString(R.string.unbind_device_tip));
                            return;
                        }
                        if ("main".equals(type)){
                            Bundle params = new Bundle();
                            // The qrList page is shared with the CardCase case; the int "type" in
                            // the bundle selects which list opens, 0 here and 1 below.
                            params.putInt("type",0);
                            Navigator.start(context,"/devicePage/qrList",params);
                        }
                        break;
                    case "CardCase":
                        //卡包
                        if (!ServiceManager.getDeviceService().isConnected(mac)){
                            ToastUtils.showToast(context.getString(R.string.unbind_device_tip));
                            return;
                        }
                        if ("main".equals(type)){
                            Bundle params = new Bundle();
                            params.putInt("type",1);
                            Navigator.start(context,"/devicePage/qrList",params);
                        }
                        break;
                    case "MP3":
                        //音乐
                        if ("main".equals(type)){
                            Navigator.start(context,"/devicePage/localMusic");
                        }
                        break;
                    case "EBook":
                        //电子书
                        if ("main".equals(type)){
                            Navigator.start(context,"/devicePage/localEBook");
                        }
                        break;
                    case "WIFI":
                        //加入 WiFi
                        if ("main".equals(type)){
                            // The WIFI check uses the no-argument isConnected(), but the scanned
                            // Mac is still passed to the wifi page.
                            if (!ServiceManager.getDeviceService().isConnected()){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("mac", mac);
                            Navigator.start(context, "/glasses/wifi",bundle);
                        }
                        break;
                    case "Network":
                        //共享网络
                        if ("guide".equals(type)){
                            ServiceManager.getH5Service().open(context, new H5Config.Builder()
                                    .setTitle(context.getString(R.string.string_network_share))
                                    .setUrl(H5Host.getNetWorkShareFaqUrl())
                                    .setTitleCallback(new MyTitleCallback())
                                    .addApi(new NetworkShareApi())
                                    .build());
                        }
                        break;
                    case "Friends":
                        //AI 好友
                        if ("main".equals(type)){
                            Navigator.start(context,"/friend/home");
                        }
                        break;
                    case "WatchGPT":
                        if ("pay".equals(type)){
                            //是否购买
                            Navigator.start(context,"/appPage/vip");
                        } else if ("chat".equals(type)){
                            //是否支持和连接
                            Boolean isSwitch = CacheManager.INSTANCE.getBoolean("chat_gpt_switch");
                            // The feature check uses the code 133 exactly as written; if any of
                            // the three values is false, nothing happens and no toast is shown.
                            Boolean isDeviceSupport = DeviceDao.isSupport(133);
                            Boolean isConnect = ServiceManager.getDeviceService().isConnected();
                            LogUtils.i(TAG, "isSwitch ",isSwitch,"isDeviceSupport ",isDeviceSupport,"isConnect ",isConnect);
                            if (isDeviceSupport && isSwitch && isConnect) {
                                Navigator.start(context,"/chatGpt/home");
                            }
                        }else if ("todo".equals(type)){
                            Navigator.start(context,"/chatGpt/todo");
                        }
                        break;
                    case "Jalvozo":
                        if ("way".equals(type)){
                            // openBaiduNavi repeats a connection check against this Mac and a
                            // feature check before opening the navigation page.
                            openBaiduNavi(context, mac);
                        }
                        break;
                    case "ClockMarket":
                        //表盘市场
                        if ("pay".equals(type)){
                            if (!ServiceManager.getDeviceService().isConnected()){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                                return;
                            }
                            Navigator.start(context, "/devicePage/dialMarket");
                        }
                        break;
                    case "WallpaperMarket":
                        //表盘市场-壁纸
                        if ("pay".equals(type)){
                            if (!ServiceManager.getDeviceService().isConnected()){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                                return;
                            }
                            // An unsupported device gets a log line only and no toast, unlike the
                            // cases that show tip_21_0204_02.
                            if (!DeviceDao.isSupport(157)){
                                LogUtils.i(TAG,"设备不支持菜单壁纸");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // The dial market page opens on the tab named by initPage; the
                            // Ringtone case passes "167" the same way.
                            bundle.putString("initPage", "157");
                            Navigator.start(context, "/devicePage/dialMarket", bundle);
                        }
                        break;
                    // Both app_id values share one path: a connection check, a feature check on
                    // code 220, then an H5 page with the reply JS API.
                    case "Common":
                    case "WechatMsg":
                        //用户自定义常用语
                        if ("guide".equals(type)){
                            if (!ServiceManager.getDeviceService().isConnected()){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                                return;
                            }
                            if (!DeviceDao.isSupport(220)){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_02));
                                return;
                            }
                            ServiceManager.getH5Service().open(context, new H5Config.Builder()
                                    .setUrl("https://test.vendor-staging.example/WX/WxReply.html")
                                    .addApi(new WechatReplyJsApi())
                                    .build());
                        }
                        break;

                    case "WechatError":
                        //微信收消息键故障排查
                        if ("guide".equals(type)){
                            if (!ServiceManager.getDeviceService().isConnected()){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                                return;
                            }
                            if (!DeviceDao.isSupport(221)){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_02));
                                return;
                            }
                            ServiceManager.getH5Service().open(context, new H5Config.Builder()
                                    .setUrl("https://help.vendor.example/h5/faqWeChat")
                                    .build());
                        }
                        break;

                    case "ClockMarket4G":
                        //4G 表盘市场
                        if ("pay".equals(type)){

                            // userId and clockId come from the code itself; the clock id is
                            // required, and the Mac and user id must match the last device and the
                            // logged-in user before the 4G dial page opens.
                            String uid = uri.getQueryParameter("userId");
                            String id = uri.getQueryParameter("clockId");

                            if(TextUtils.isEmpty(id)){
                                ToastUtils.showToast("表盘 id 为空");
                                return;
                            }

                            if(!DeviceDao.getLastDeviceMac().equals(mac)){
                                ToastUtils.showToast(StringUtils.getString(R.string.watch_4g_scan_qr_tip1));
                                return;
                            }

                            if(!DeviceDao.getLastDeviceMac().equals(mac)){
                                ToastUtils.showToast(StringUtils.getString(R.string.watch_4g_scan_qr_tip1));
                                return;
                            }

                            // The comparison is made on the current user's uid, so a missing
                            // userId in the code does not match.
                            if(!UserDao.getUid().equals(uid)){
                                ToastUtils.showToast(StringUtils.getString(R.string.watch_4g_scan_qr_tip2));
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("id",id);
                            bundle.putString("mac",mac);
                            Navigator.start(context, "/devicePage/dial4g",bundle);
                        }
                        break;

                    case "WhatsappDisclaimer":
                        //WhatsApp 消息接收免责声明
                        if ("guide".equals(type)){
                            if (!ServiceManager.getDeviceService().isConnected()){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                                return;
                            }
                            ServiceManager.getH5Service().open(context, new H5Config.Builder()
                                    .setUrl(H5Host.getWhatsAppDisclaimer())
                                    .build());
                        }
                        break;

                    case "WhatsappError":
                        //WhatsApp 消息接收故障排查
                        if ("guide".equals(type)){
                            if (!ServiceManager.getDeviceService().isConnected()){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                                return;
                            }
                            ServiceManager.getH5Service().open(context, new H5Config.Builder()
                                    .setUrl(H5Host.getWhatsAppErrUrl())
                                    .build());
                        }
                        break;

                    case "Activity":
                        if ("Xmly".equals(type)){
                            if (!ServiceManager.getDeviceService().isConnected()){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                                return;
                            }

                            // 是否同设备
                            if (!TextUtils.isEmpty(mac) && mac.equals(DeviceDao.getLastDeviceMac())){
                                // 是否支持
                                if (!DeviceDao.isSupport(241)){
                                    ToastUtils.showToast(context.getString(R.string.tip_21_0204_02));
                                    return;
                                }
                                // The whole URI string, including escapes made in analysis, is
                                // used to build the target posted for the activity jump.
                                String target = uri.toString();
                                int index = target.indexOf("&app_id=");
                                // The part from "&app_id=" on is cut off, and each "%2B" left in
                                // the rest becomes "#". If that exact substring is absent, indexOf
                                // returns -1, substring throws, and the outer catch shows tip73.
                                target = target.substring(0, index).replace("%2B", "#");
                                // The target is posted through EventMgr and not opened here;
                                // whoever listens on that channel does the actual jump.
                                EventMgr.getXmlyActivityJump().post(target);
                            } else {
                                LogUtils.i(TAG, "mac not match");
                            }

                        }
                        break;

                    case "Himalayas":
                        // Unlike "Activity", this case has no type check; any type runs the
                        // connection, Mac and feature checks.
                        if (!ServiceManager.getDeviceService().isConnected()){
                            ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                            return;
                        }

                        // 是否同设备
                        if (!TextUtils.isEmpty(mac) && mac.equals(DeviceDao.getLastDeviceMac())){
                            // 是否支持
                            if (!DeviceDao.isSupport(241)){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_02));
                                return;
                            }
                            String target = "https://pages.ximalaya.com/mkt/act/0b20468f58648a70";
                            // A fixed target is posted through the same EventMgr channel as the
                            // "Activity" case.
                            EventMgr.getXmlyActivityJump().post(target);
                        } else {
                            LogUtils.i(TAG, "mac not match");
                        }
                        break;

                    case "Account":
                        if ("SMDL".equals(type)){
                            //授权登录
                            String bleName = uri.getQueryParameter("Name");
                            String qrcodeId = uri.getQueryParameter("qrcodeId");
                            String code = uri.getQueryParameter("code");
                            String sn = uri.getQueryParameter("sn");
                            String version = uri.getQueryParameter("dversion");

                            // Five query values are required; Mac is not checked and is passed on
                            // as found, which may be null.
                            if(TextUtils.isEmpty(qrcodeId) || TextUtils.isEmpty(bleName) || TextUtils.isEmpty(code)
                                    || TextUtils.isEmpty(sn) || TextUtils.isEmpty(version)){
                                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0414_06));
                                return;
                            }

                            // The authorization page reads these six keys; the device version is
                            // sent as "version", taken from the "dversion" parameter.
                            Bundle params = new Bundle();
                            params.putString("mac", mac);
                            params.putString("bleName", bleName);
                            params.putString("qrcodeId", qrcodeId);
                            params.putString("code", code);
                            params.putString("sn", sn);
                            params.putString("version", version);

                            Navigator.start(context,"/authorized/page",params);

                        }
                        break;

                    case "RainbowOfVitality":
                        //健康 运动率
                        if ("main".equals(type)){
                            Navigator.start(context,"/health/daily");
                        }
                        break;
                    case "HR":
                        //二维码跳转到  心率-日详
                        if ("data".equals(type)){
                            Navigator.start(context,"/health/heart");
                        }
                        break;
                    case "Sports":
                        //二维码跳转到  健康-日详
                        if ("data".equals(type)){
                            Navigator.start(context,"/health/daily");
                        }
                        break;
                    case "Sleep":
                        //二维码跳转到  睡眠-日详
                        if ("data".equals(type)){
                            Navigator.start(context,"/health/sleep");
                        }
                        break;
                    case "Ringtone":
                        //铃声市场
                        if ("pay".equals(type)){
                            if (!ServiceManager.getDeviceService().isConnected()){
                                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01));
                                return;
                            }
                            if (!DeviceDao.isSupport(167)){
                                LogUtils.i(TAG,"设备不支持铃声");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("initPage", String.valueOf(167));
                            Navigator.start(context, "/devicePage/dialMarket", bundle);
                        }
                        break;
                    case "BP":
                        //二维码跳转到 血压-日详
                        if ("data".equals(type)){
                            Navigator.start(context,"/health/bp");
                        }
                        break;
                    case "SPO2":
                        //二维码跳转到 血氧-日详
                        if ("data".equals(type)){
                            Navigator.start(context,"/health/bo");
                        }
                        break;
                    case "HealthHeadline":
                        //健康头条
                        if ("main".equals(type)){
                            Navigator.start(context,"/headLinesPage/mian");
                        }
                        break;
                    case "HealthReport":
                        //健康报告
                        if ("main".equals(type)){
                            // The transfer page receives a serializable OptsJumpModel under
                            // "model"; its constructor values are passed as written.
                            OptsJumpModel model =new OptsJumpModel(1,"28","");
                            Bundle params = new Bundle();
                            params.putSerializable("model",model);
                            Navigator.start(context,"/appPage/transfer",params);
                        }
                        break;
                    case "HealthManagement":
                        //健康管理
                        if ("main".equals(type)){
                            Navigator.start(context,"/appPage/transferHealthManagerSys");
                        }
                        break;
                        // Only an unknown non-empty app_id reaches this toast.
                        default:
                            ToastUtils.showToast(StringUtils.getString(R.string.tip73));
                            break;
                }
            }
        } catch (Exception e){
            // Any exception thrown while routing, such as from substring or a null lookup value,
            // ends here with only the tip73 toast and no log.
            ToastUtils.showToast(StringUtils.getString(R.string.tip73));
        }
    }

    /**
     * Sends a scan-login request with the given status and uid. On success it opens the login page
     * only when status is 2; with any other status the request is still sent but nothing is
     * opened.
     */
    private static void scanQrLogin(int status, String uid, Context context){
        // The request object is built from the status and uid as given, with no checks here.
        BasicRequest.ScanCodeLongin bl = new BasicRequest.ScanCodeLongin(status,uid);
        RetrofitManager.getInstance().getApiScanLogin().loginQr(bl).compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (status == 2){
                            Bundle bundle = new Bundle();
                            // The login page receives the uid from the code, not from the server
                            // reply.
                            bundle.putString("uid",uid);
                            Navigator.start(context,"/appPage/qrLogin",bundle);
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Failures show the server's message as a toast; no page is opened.
                        ToastUtils.showToast(errorMsg);
                    }
                });
    }

    /**
     * Handles health-date JSON: it checks that the code belongs to the logged-in user, then opens
     * an entry page that depends on type.
     */
    private static void tryAnalysisHealthDateQr(Context context, String qrcodeString) {
        try {
            DeviceHealthDateQrModel model = GsonUtils.fromJson(qrcodeString, DeviceHealthDateQrModel.class);
            // A uid of 0 is treated as missing, the same as an empty type.
            if (model == null || TextUtils.isEmpty(model.getType()) || model.getUid() == 0) {
                ToastUtils.showToast(context.getString(R.string.tip73));
                return;
            }

            // The stored user uid is parsed with Integer.valueOf; a non-numeric value throws and
            // ends in the catch with tip73. A different uid shows the health_mag_hint_content
            // toast.
            if (Integer.valueOf(UserDao.getUser().getUid()) != model.getUid()) {
                ToastUtils.showToast(StringUtils.getString(R.string.health_mag_hint_content));
                return;
            }
            // Only "bloodSugar", "bloodPressure" and "vip" lead anywhere; any other type does
            // nothing and shows no toast.
            if (model.getType().equals("bloodSugar")) {
                Navigator.start(context, "/health/addBg");
                return;
            }
            if (model.getType().equals("bloodPressure")) {
                Navigator.start(context, "/health/addBp");
                return;
            }
            if (model.getType().equals("vip")) {
               //是否购买
                Navigator.start(context,"/appPage/vip");
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "tryAnalysisHelpQr error: " + e.getMessage());
            ToastUtils.showToast(StringUtils.getString(R.string.tip73));
        }
    }

    /**
     * Title-bar callback used by the network-share and help H5 pages: the menu button opens the
     * in-app help page and the expand action does nothing.
     */
    private static class MyTitleCallback implements TitleCallback{

        @Override
        public void onClickMenu(Context context, View view) {
            Navigator.start(context, "/appPage/help");
        }

        @Override
        public void onClickExpand(Context context, View view) {

        }
    }

    /**
     * Opens device navigation for the "Jalvozo" route. The device with this Mac must be connected
     * and the stored device must support feature code 152.
     */
    private static void openBaiduNavi(Context context, String mac){

        if(!ServiceManager.getDeviceService().isConnected(mac)){
            ToastUtils.showToast(StringUtils.getString(R.string.unbind_device_tip));
            return;
        }

        if(DeviceDao.isSupport(152)){
            // The map and navigation tools are set up before the navigation home page starts, so
            // that page can use them.
            BaiduMapToolManager.INSTANCE.initBuiDuMapAndNav();
            Navigator.start(context, "/devicePage/navi/home");
        } else {
            // An unsupported device gets the feature-not-supported toast; nothing is set up in
            // that case.
            ToastUtils.showToast(context.getString(R.string.device_feature_is_not_support));
        }
    }
}
