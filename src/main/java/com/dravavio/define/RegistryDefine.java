/*
 * Defines the string keys used to look up configuration values. Each key is a slash-separated path
 * whose first segment names a group, such as the common network and charset settings, the service
 * connection and encryption settings, the speech and audio-recording parameters, or vendor
 * credentials. The class holds only the key names, never the values. A caller passes one of these
 * constants wherever a setting is read or written. Because each field is a public static final
 * String literal, Java inlines it as a compile-time constant into every class that uses it, so
 * renaming a path needs those callers recompiled too.
 */
package com.dravavio.define;

/**
 * Every key begins with "/" and has two or three segments, for example
 * "/Common/Net/ConnectTimeOut" has three and "/CAE/Auth" has two. All paths here are distinct, so
 * two settings never share one lookup key; a new key must keep that true, since a repeated path
 * would make two settings read and overwrite one value. Several groups repeat the same leaf names,
 * for example Schema, Host and Port, or EncryptKey and DecryptIv, with only the first segment
 * differing. Copying a line to start a new group therefore needs that first segment changed as
 * well. The keys are case-sensitive as written, so "/Unisound/ShowLog" and "/Iflytek/ShowLog" are
 * separate entries. The annotation turns off every compiler warning for this class.
 */
@SuppressWarnings("all")
public class RegistryDefine {

    /* 通用网络连接超时时间 */
    public static final String COMMON_NET_CONNECT_TIME_OUT = "/Common/Net/ConnectTimeOut";

    /* 通用网络读取超时时间 */
    public static final String COMMON_NET_READ_TIME_OUT = "/Common/Net/ReadTimeOut";

    /* 通用网络写入超时时间 */
    public static final String COMMON_NET_WRITE_TIME_OUT = "/Common/Net/WriteTimeOut";

    /* 通用字符编码 */
    public static final String COMMON_STRING_CHARSET = "/Common/StringCharset";

    /* 七伍服务协议 */
    public static final String QIWU_SERVICE_SCHEMA = "/QiWu/Service/Schema";

    /* 七伍服务主机 */
    public static final String QIWU_SERVICE_HOST = "/QiWu/Service/Host";

    /* 七伍服务端口 */
    public static final String QIWU_SERVICE_PORT = "/QiWu/Service/Port";

    /* 七伍服务渠道ID */
    public static final String QIWU_SERVICE_CHANNEL_ID = "/QiWu/Service/ChannelId";

    /* 七伍服务渠道访问密钥 */
    public static final String QIWU_SERVICE_SECRET = "/QiWu/Service/Secret";

    /* 七伍服务预设渠道ID */
    public static final String QIWU_SERVICE_PRESET_CHANNEL_ID = "/QiWu/Service/PresetChannelId";

    /* 七伍服务加密密钥 */
    public static final String QIWU_SERVICE_ENCRYPT_KEY = "/QiWu/Service/EncryptKey";

    /* 七伍服务加密初始向量 */
    public static final String QIWU_SERVICE_ENCRYPT_IV = "/QiWu/Service/EncryptIv";

    /* 七伍服务解密密钥 */
    public static final String QIWU_SERVICE_DECRYPT_KEY = "/QiWu/Service/DecryptKey";

    /* 七伍服务解密初始向量 */
    public static final String QIWU_SERVICE_DECRYPT_IV = "/QiWu/Service/DecryptIv";

    /* 七伍语音识别网络环境类型 */
    public static final String QIWU_ASR_NET_TYPE = "/QiWu/ASR/NetType";

    /* 七伍语音识别是否启用PTT */
    public static final String QIWU_ASR_ENABLE_PTT = "/QiWu/ASR/EnablePTT";

    /* 七伍语音识别VAD开始超时时间 */
    public static final String QIWU_ASR_VAD_FRONT_TIME_OUT = "/QiWu/ASR/VadFrontTimeOut";

    /* 七伍语音识别VAD结束超时时间 */
    public static final String QIWU_ASR_VAD_BACK_TIME_OUT = "/QiWu/ASR/VadBackTimeOut";

    /* 七伍语音合成网络环境类型 */
    public static final String QIWU_TTS_NET_TYPE = "/QiWu/TTS/NetType";

    /* 七伍音频录制设备 */
    public static final String QIWU_AUDIO_RECORD_DEVICE = "/QiWu/AudioRecord/Device";

    /* 七伍音频录制声卡 */
    public static final String QIWU_AUDIO_RECORD_CARD = "/QiWu/AudioRecord/Card";

    /* 七伍音频声道数 */
    public static final String QIWU_AUDIO_RECORD_CHANNEL = "/QiWu/AudioRecord/Channel";

    /* 七伍音频Period大小 */
    public static final String QIWU_AUDIO_RECORD_PERIOD_SIZE = "/QiWu/AudioRecord/PeriodSize";

    /* 七伍音频Period数量 */
    public static final String QIWU_AUDIO_RECORD_PERIOD_COUNT = "/QiWu/AudioRecord/PeriodCount";

    /* 七伍音频格式 */
    public static final String QIWU_AUDIO_RECORD_FORMAT = "/QiWu/AudioRecord/Format";

    /* 七伍音频采样率 */
    public static final String QIWU_AUDIO_RECORD_SAMPLE_RATE = "/QiWu/AudioRecord/SampleRate";

    /* 七伍音频是否保存 */
    public static final String QIWU_AUDIO_RECORD_IS_SAVE = "/QiWu/AudioRecord/IsSave";

    /* 七伍音频保存路径 */
    public static final String QIWU_AUDIO_RECORD_SAVE_PATH = "/QiWu/AudioRecord/SavePath";

    /* 科大讯飞应用ID */
    public static final String IFLYTEK_APP_ID = "/Iflytek/AppId";

    /* 科大讯飞是否显示日志 */
    public static final String IFLYTEK_SHOW_LOG = "/Iflytek/ShowLog";

    /* 录音回音消除模块授权 */
    public static final String CAE_AUTH = "/CAE/Auth";

    /* 录音回音消除默认MIC */
    public static final String CAE_DEFAULT_MIC = "/CAE/DefaultMic";

    /* 百度应用ID */
    public static final String BAIDU_APP_ID = "/Baidu/AppId";

    /* 百度语音包ID */
    public static final String BAIDU_PID = "/Baidu/PId";

    /* 云知声应用key */
    public static final String UNISOUND_APP_KEY = "/Unisound/AppKey";

    /* 云知声应用密钥 */
    public static final String UNISOUND_APP_SECRET = "/Unisound/AppSecret";

    /* 云知声是否显示Log */
    public static final String UNISOUND_SHOW_LOG = "/Unisound/ShowLog";

    /* JiaoYou服务协议 */
    public static final String JIAO_YOU_SERVICE_SCHEMA = "/JiaoYou/Service/Schema";

    /* JiaoYou服务主机 */
    public static final String JIAO_YOU_SERVICE_HOST = "/JiaoYou/Service/Host";

    /* JiaoYou服务端口 */
    public static final String JIAO_YOU_SERVICE_PORT = "/JiaoYou/Service/Port";

    /* JiaoYou服务渠道ID */
    public static final String JIAO_YOU_SERVICE_CHANNEL_ID = "/JiaoYou/Service/ChannelId";

    /* JiaoYou服务渠道密钥 */
    public static final String JIAO_YOU_SERVICE_SECRET = "/JiaoYou/Service/Secret";

    /* JiaoYou服务预设的渠道ID */
    public static final String JIAO_YOU_SERVICE_PRESET_CHANNEL_ID = "/JiaoYou/Service/PresetChannelId";

    /* JiaoYou服务加密密钥 */
    public static final String JIAO_YOU_SERVICE_ENCRYPT_KEY = "/JiaoYou/Service/EncryptKey";

    /* JiaoYou服务加密初始向量 */
    public static final String JIAO_YOU_SERVICE_ENCRYPT_IV = "/JiaoYou/Service/EncryptIv";

    /* JiaoYou服务解密密钥 */
    public static final String JIAO_YOU_SERVICE_DECRYPT_KEY = "/JiaoYou/Service/DecryptKey";

    /* JiaoYou服务解密初始向量 */
    public static final String JIAO_YOU_SERVICE_DECRYPT_IV = "/JiaoYou/Service/DecryptIv";

    /* Smaato服务协议 */
    public static final String SMAATO_SERVICE_SCHEMA = "/Smaato/Service/Schema";

    /* Smaato服务主机 */
    public static final String SMAATO_SERVICE_HOST = "/Smaato/Service/Host";

    /* Smaato服务端口 */
    public static final String SMAATO_SERVICE_PORT = "/Smaato/Service/Port";

    /* ShengHan相关地址 */
    public static final String SHENG_HAN_URL = "/ShengHan/Url";

    /* ShengHan相关等待时间 */
    public static final String SHENG_HAN_WAIT_TIME = "/ShengHan/WaitTime";
}
