/*
 * Holds the ad routing, default route and statistics reporting endpoints as public static strings.
 */
package com.zalsaren.http;

public class URLConnection {

    public static String BASE_URL = "https://api.adrouter.example";

    /**
     * 广告 - 获取路由信息
     */
    public static String ADS_ROUTER_INFO = BASE_URL + "/ads/ruleInfo?";

    /**
     * 广告 - 路由配置信息 - 国内
     */
    public static String ADS_FilterConfigBaseUrl_Inland = "https://api-cn.adrouter.example/adr/ruleInfo?";

    /**
     * 广告 - 路由配置信息 - 海外
     */
    public static String ADS_FilterConfigBaseUrl_Overseas = "https://api-global.adrouter" +
            ".example/adr/ruleInfo?";

    /**
     * 广告 - 获取默认路由信息
     */
    public static String ADS_DEFAULT_ROUTER_INFO = "https://oss.adrouter.example/";

    /**
     * 其他
     */
    public static String ALERT_URL = "https://alert.alertsvc.example";

    /**
     * 状态统计上报
     **/
    public static String ADS_STATISTICS_REPORT_STATE = ALERT_URL + "/statistics/reportState?";

}
