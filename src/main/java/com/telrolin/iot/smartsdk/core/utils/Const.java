/*
 * Numeric and string codes shared across the SDK: a success return code, device connection states,
 * disconnect reasons, audio/video switch states, app command IDs, and paired display entries and
 * stored values for camera type, echo cancel, audio format, sample rate and audio data path.
 */
package com.telrolin.iot.smartsdk.core.utils;

public class Const {

    ///////////////////////////////////////////////////////////////////////////
    // 返回码
    ///////////////////////////////////////////////////////////////////////////
    public static final int ERR_CODE_SUCCESS = 0;


    ///////////////////////////////////////////////////////////////////////////
    // 连接状态
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 设备连接状态
     * Device connection status
     */
    public static final int STATE_DISCONNECTED = 0;// 已断开
    /**
     * Connection states run from 0 to 3 in the order a connect and disconnect cycle passes through
     * them.
     */
    public static final int STATE_CONNECTING = 1;// 正在连接
    public static final int STATE_CONNECTED = 2;// 已连接
    public static final int STATE_DISCONNECTING = 3;// 正在断开

    ///////////////////////////////////////////////////////////////////////////
    // 设备连接断开原因码
    ///////////////////////////////////////////////////////////////////////////
    public static final int REASON_NORMAL = 0; //正常断开
    public static final int REASON_UNKNOWN = 1; //异常断开
    public static final int REASON_FAILED = 2;
    public static final int REASON_TIMEOUT = 3;

    ///////////////////////////////////////////////////////////////////////////
    // 音视频状态
    ///////////////////////////////////////////////////////////////////////////
    /** Audio or Video status, 音视频状态 */
    public static final int TURN_OFF = 0;// 关闭
    /**
     * The two transitional states sit between TURN_OFF 0 and TURN_ON 3, so the off-side states are
     * below 2 and the on-side states are 2 or above.
     */
    public static final int TURNING_OFF = 1;// 正在关闭
    public static final int TURNING_ON = 2;// 正在打开
    public static final int TURN_ON = 3;// 打开

    ///////////////////////////////////////////////////////////////////////////
    // APP Request Command ID
    // 命令ID
    ///////////////////////////////////////////////////////////////////////////
    /** Turn off mic，关闭麦克风*/
    public static final int CMD_MIC_OFF = 0;

    /** Turn on mic，开启麦克风*/
    public static final int CMD_MIC_ON = 1;

    /** Turn off display，关闭显示*/
    public static final int CMD_DISPLAY_OFF = 2;

    /** Turn on display，开启显示*/
    public static final int CMD_DISPLAY_ON = 3;

    /** Turn on echo cancel，开启回声消除 */
    public static final int CMD_ECHO_DEPTH = 4;

    /** Turn on agc，开启自动增益*/
    public static final int CMD_MAX_AMPLITUDE = 5;
    /**
     * Command IDs form one unbroken sequence from 0 to 8.
     */
    public static final int CMD_MIN_AMPLITUDE = 6;
    public static final int CMD_NOISE_LEVEL = 7;
    public static final int CMD_NOISE_PARAM = 8;

    /**
     * These match CameraDevice.TYPE_DEF_DVP and TYPE_DEF_UVC, which CameraDevice.unpack compares
     * against the JSON "type" field.
     */
    public static final String CAMERA_TYPE_DVP = "DVP";
    public static final String CAMERA_TYPE_UVC = "UVC";

    public static final byte AUDIO_AEC_DISABLE = 0;
    public static final byte AUDIO_AEC_ENABLE = 1;

    public static final int AUDIO_FORMAT_GA77A = 1;
    public static final int AUDIO_FORMAT_PCM = 2;
    public static final int AUDIO_FORMAT_GA77U = 3;

    /**
     * Each entry string pairs with the value below it: "8K" maps to 8000 and "16K" to 16000.
     */
    public static final String AUDIO_SAMPLE_RATE_ENTRY_8K = "8K";
    public static final String AUDIO_SAMPLE_RATE_ENTRY_16K = "16K";

    public static final int AUDIO_SAMPLE_RATE_VALUE_8K = 8000;
    public static final int AUDIO_SAMPLE_RATE_VALUE_16K = 16000;

    /**
     * Display entries for the audio data path; "Onboard" pairs with byte value 0 and "UAC" with 1.
     */
    public static final String AUDIO_DATA_PATH_ENTRY_ONBOARD = "Onboard";
    public static final String AUDIO_DATA_PATH_ENTRY_UAC = "UAC";

    public static final byte AUDIO_DATA_PATH_VALUE_ONBOARD = 0;
    public static final byte AUDIO_DATA_PATH_VALUE_UAC = 1;

    public static final String CACHE_KEY_LATEST_DISCOVERY_CONFIG = "discovery_config_key";

}
