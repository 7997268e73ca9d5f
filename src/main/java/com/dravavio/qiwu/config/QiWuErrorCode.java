package com.dravavio.qiwu.config;

/**
 * 错误类型
 */
public interface QiWuErrorCode {

    /**
     * Zero marks success and no failure code below reuses it, so callers can test against SUCCEED
     * alone.
     */
    int SUCCEED = 0;

    int ERROR_NOT_LOGIN = 10000;
    int ERROR_MISSING_ARGUMENTS = 10002;
    int ERROR_INVALID_ARGUMENTS = 10003;
    /**
     * This is 60, far from its 10002 and 10003 neighbours, so match it by constant, not by numeric
     * range.
     */
    int ERROR_REQUEST_PARAMETER = 60;
    int ERROR_NO_VISIT_PERMISSION = 40036;//：无访问该接口权限
    int ERROR_MISSING_MUST_PARAMETER = 40028;//缺少必要参数
    /**
     * Driving and takeaway codes share values: 40027 and 40022 each have two names, so one switch
     * cannot list both names as cases, and the number alone does not say which flow failed.
     */
    int ERROR_DRIVING_ORDER_LOSE = 40048;

    //车主点击取消异常
    int ERROR_DRIVING_ORDER_CANCEL_FAIL = 40027;
    //Access Token失效，刷新Access Token
    int ERROR_INVALID_ACCESS_TOKEN = 30001;
    //Refresh Token失效，重新进行认证授权
    int ERROR_INVALID_REFRESH_TOKEN = 30002;
    //Access Token过期，刷新Access Token
    int ERROR_ACCESS_TOKEN_EXPIRED = 30003;
    //账号失效，重新进行认证授权
    int ERROR_ACCOUNT_EXPIRED = 30005;
    /**
     * UNKNOWN (-32) and ERROR_UNKNOW (-11) are separate values; checking one does not catch the
     * other.
     */
    int UNKNOWN = -32;
    //账号锁定，请稍后再试
    int ERROR_ACCOUNT_LOCKED = 30006;
    //账号未启用
    int ERROR_ACCOUNT_NOT_ENABLED = 30007;
    int ERROR_ACCOUNT_HAS_LOGIN = 30037;
    //用户外卖账号已授权,无需重复授权
    int ERROR_TAKEAWAY_ACCOUNT_ASSOCIATED_UNUSUAL = 30040;
    //curl远程调用第三方请求授权码异常
    int ERROR_TAKEAWAY_ACCOUNT_AUTHORIZATION_REQUEST_UNUSUAL = 30041;
    //curl远程调用第三方请求用户信息异常
    int ERROR_TAKEAWAY_ACCOUNT_AUTHORIZATION_INFO_REQUEST_UNUSUAL = 30042;
    //未绑定外卖账号
    int ERROR_TAKEAWAY_ACCOUNT_NO_BIND = 30043;
    //curl远程调用第三方请求解绑异常
    int ERROR_TAKEAWAY_ACCOUNT_UNBIND_UNUSUAL = 30044;
    //订单创建失败
    int ERROR_TAKEAWAY_ORDER_CREATE_FAIL = 40057;
    //订单取消失败
    int ERROR_TAKEAWAY_ORDER_CANCEL_FAIL = 40027;
    //订单无法取消
    int ERROR_TAKEAWAY_ORDER_NOT_CANCEL = 40026;
    //订单不存在
    int ERROR_TAKEAWAY_ORDER_NO_EXIST = 40022;
    //返回异常  返回美团外卖美团代码
    int ERROR_TAKEAWAY_ORDER_MEITUAN = 40091;

    //返回异常
    int ERROR_DRIVING_UNKNOWN = 40016;
    //行程不存在或已结束，订单状态失效
    int ERROR_DRIVING_ORDER_INEXISTENCE = 40022;

    //用户取消的订单数据达到限制，无法再打车
    int ERROR_DRIVING_ORDER_NUMBER = 40070;

    //目前不允许取消订单，请稍后操作
    int ERROR_DRIVING_ORDER_NOT_CANCEL = 40071;

    //订单当前状态不允许删除
    int ERROR_DRIVING_ORDER_NOT_DELETE = 40072;

    //用户行程已冻结，无法允许操作(打车)
    int ERROR_DRIVING_ORDER_FREEZE_MONEY = 40054;

    //请求速度过快
    int ERROR_DRIVING_PLAY_TOO_FAST = 40047;

    //    出行进行时
    int ERROR_DRIVING_ORDER_HAS_UNFINISHED = 40080;

    //扣款失败，无法创建订单
    int ERROR_DRIVING_ORDER_NO_MONEY = 40083;
    int ERROR_DRIVING_ORDER_NOT_QUERY = 40084;
    int ERROR_DRIVING_ORDER_UNUSUAL = 40085;
    int ERROR_DRIVING_ORDER_PRICE_VERIFY_FAIL = 40086;
    //服务类别（api）不可用
    int ERROR_DRIVING_ORDER_API = 40082;

    //    Network error
    int ERROR_NET = -30;
    int ERROR_UNKNOW = -11;
    //    取消网络请求
    int CANCEL_NET = -31;
    //    接口调用失败
    int ERROR_INIT_CONFIG = -12;

    //    arsTTS 接口
    int ERROR_ARS_NO_INIT = -2001;
    /**
     * Each module keeps its own thousand: wake -1000s, arsTTS -2000s, TTS -3000s, recording and
     * audio -4000s.
     */
    int ERROR_ARS_ON_ENGINE = -2002;
    int ERROR_ARS_ON_INIT = -2003;
    int ERROR_ARS_FINISH = -2004;

    //唤醒 IAT
    int ERROR_START_RECODE = -4001;

    //第三方唤醒引擎初始化失败
    int ERROR_THIRD_WAKEUP_INIT = -64002;

    //TTS 接口
    int ERROR_TTS_ON_INIT = -3001;
    int ERROR_TTS_PLAY = -3002;
    int ERROR_TTS_NONSUPPORT_SET_VOLUME = -3003;
    //    tts 引擎未初始化
    int ERROR_TTS_NO_INIT = -3004;

    /**
     * -4002 belongs to the recording block beside ERROR_START_RECODE, not to the TTS codes above
     * it.
     */
    int ERROR_INIT_AUDIO_FAIL = -4002;

    //    唤醒接口
    int ERROR_WAKE_NO_INIT = -1001;
    int ERROR_WAKE_ON_ENGINE = -1002;
    int ERROR_WAKE_ON_INIT = -1003;
    int ERROR_WAKEUP_UNABLE_SET_WORK = -1004;
    int ERROR_WAKEUP_ON_SETTING = -1005;

    //    QiwuEngineModule
    //            engine module no inited 尚未初始化引擎
    int ERROR_ENGINE_NO_INIT = -50;
    //            engine is nonentity 引擎不存在
    int ERROR_ENGINE_NONENTITY = -51;
    //            not activate  未激活
    int ERROR_NOT_ACTIVATE = -52;

//    sdk 权限没有许可

    int ERROR_NO_PERMISSION = -20;

    //    创建文件失败
    int ERROR_CRATE_FILE_FAIL = -21;

    //   激活信息不合法 ReActivate
    int ERROR_ACTIVATE = -40;
    /**
     * ERROR_APPCHANNELID is positive (12003) although it sits among the negative activation codes.
     */
    int ERROR_APPKEY = -41;
    //    渠道异常 appChannelId 为空或不合法 ReActivate
    int ERROR_APPCHANNELID = 12003;
    //    登录模块
    int ERROR_LOGIN_MODULE = -70;
    //    用户登录token 无法解析或已过期
    int ERROR_GET_USERINFO = -72;
    //    返回结果为null
    int ERROR_NULL = -80;
    //    乘客姓名
    int ERROR_PASSENGERS_NULL = 55502;

    //    sdk
    //    sdk 版本异常
    int ERROR_SDK_VERSION_MIN = -6;

}
