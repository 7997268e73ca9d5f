/*
 * Shared constants: registry key paths, two text-content addresses, a result key, action codes and
 * payment type labels shown to users. ThirdLibraries repeats the four ad paths as string literals,
 * so changing one of those paths here also means changing it there.
 */
package com.renberia.xiaowustorysdk.appconst;

public class AppConst {
    public final static String ENTER_WORK_NAME = "enter_work_name";

    public final static String IsAgreementPath = "/App/IsAgreement";
    public final static String UNION_AD_APP_ID_PATH = "/UnionAd/AppId";
    public final static String UNION_AD_CHANNEL_PATH = "/UnionAd/Channel";
    public final static String TT_AD_APP_ID_PATH = "/TTAd/AppId";
    public final static String QIWU_AD_APP_ID_PATH = "/QIWuAd/AppId";
    public final static String PAY_WX_APP_ID_PATH = "/Pay/WeChatPay/AppId";
    public final static String BUG_LY_APP_ID_PATH = "/Bugly/AppId";
    /**
     * These two addresses are not final, so other code can reassign them at runtime.
     */
    public static String user_content_URL = "http://image.storyapp.example/media/txt/user_content.txt";
    public static String privacy_content_URL = "http://image.storyapp.example/media/txt/mobileapp/privacy_content.txt";
    public final static String WX_RESULT = "WX_RESULT1";

    /**
     * Action codes are plain ints; SKILLPAY has six digits, unlike the other five-digit codes.
     */
    public final static int FAVOURITE = 10006; // 收藏
    public final static int CHATPAY = 10009; // 付费
    public final static int SKILLPAY = 100091; // 技能付费
    public final static int CLEAR_FAVOURITE = 10012; // 清除收藏

    public final static String ALIYPE = "支付宝支付";
    public final static String WXTYPE = "微信支付";
}
