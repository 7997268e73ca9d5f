package com.tormeria.commponent.module.device

/**
 * Entries carry no values of their own, so each ordinal follows declaration order. Inserting or
 * reordering entries changes ordinal() for everything after them. Renaming one breaks valueOf
 * lookups by the old name. Most names start with TYPE_, but BT_CONNECT_STATE,
 * AUTO_SHUTDOWN_DURATION and FILE_TRANSFER_NUMBER do not, so matching by that prefix misses them.
 */
enum class EventType {

    /**
     * 扫描设备
     */
    TYPE_DEVICE_SCAN,

    /**
     * 设备状态改变
     */
    TYPE_DEVICE_STATE,

    /**
     * 设置发生变化
     */
    TYPE_SICHE_SETTING_CHANGE,

    /**
     * SDK log
     */
    TYPE_SICHE_LOG,

    /**
     * 电量刷新
     */
    TYPE_DEVICE_BATTERY,

    /**
     * 音量
     */
    TYPE_DEVICE_VOLUME,

    /**
     * 拍照更新
     */
    TYPE_DEVICE_TAKE,

    /**
     * 二维码
     */
    TYPE_DEVICE_SET_QR,

    /**
     * 写入指令回调
     */
    TYPE_DEVICE_WRITE,
    /**
     * MTU
     */
    TYPE_DEVICE_MTU,

    /**
     * 表盘传输状态更新
     */
    TYPE_DEVICE_DIAL_TRANSFER,

    /**
     * 相册表盘传输状态更新
     */
    TYPE_DEVICE_ALBUM_DIAL_TRANSFER,

    /**
     * 获得导航状态
     */
    TYPE_DEVICE_MAP_NAVI_STATUS,

    /**
     * 导航结束
     */
    TYPE_DEVICE_MAP_NAVI_END,

    /**
     * 可用内存
     */
    TYPE_AVAILABLE_MEMORY,

    /**
     * 获取包名
     */
    TYPE_APP_PACKAGE_NAME,

    /**
     * 同步数据结束
     */
    TYPE_SYNC_OVER,

    /**
     * 本地音乐列表
     */
    TYPE_LOCAL_MUSIC_LIST,

    /**
     * 手表摇一摇拍照
     */
    TYPE_WATCH_SHAKE_PHOTO,

    /**
     * 手表切换摄像头
     */
    TYPE_WATCH_SWITCH_CAMERA,

    /**
     * 录音命令数据
     */
    TYPE_RECORDING_OPERATE,

    /**
     * 相册
     */
    TYPE_DEVICE_GALLERY,

    /**
     * 开始接收文件
     */
    TYPE_RECEIVE_FILE,

    /**
     * 开始接收实时流
     */
    TYPE_RECEIVE_STREAM_START,

    /**
     * 实时音频流
     */
    TYPE_RECEIVE_STREAM,

    /**
     * 【停止】接收实时流
     */
    TYPE_RECEIVE_STREAM_END,

    /**
     * 接收实时流失败
     */
    TYPE_RECEIVE_STREAM_FAIL,

    /**
     * 接收操作指令
     */
    TYPE_RECEIVE_OPT,

    /**
     * 运动
     */
    TYPE_DEVICE_SPORT,

    /**
     * 配对音频
     */
    TYPE_PAIR_AUDIO,

    /**
     * 单条数据
     */
    TYPE_SINGLE_DATA,

    /**
     * EQ模式
     */
    TYPE_EQ_MODE,

    /**
     * 推送响应
     */
    TYPE_PUSH_RESP,

    /**
     * 弹幕传输状态更新
     */
    TYPE_DEVICE_BARRAGE_TRANSFER,

    /**
     * 视频分辨率
     */
    TYPE_VIDEO_PIXEL_SIZE,

    /**
     * 接收log文件
     */
    TYPE_RECEIVE_LOG,

    /**
     * 传输图片信息
     */
    TYPE_TRANSFER_PICTURE_INFO,

    /**
     * 获取手表缩略图
     */
    TYPE_DEVICE_THUMB,

    /**
     * 总开关状态
     */
    TYPE_DEVICE_SWITCH,

    /**
     * 结束流文字
     */
    TYPE_STOP_STREAM_TEXT,

    /**
     * 蓝牙连接状态
     */
    BT_CONNECT_STATE,

    /**
     * 蓝牙助手按键
     */
    TYPE_BLUETOOTH_ASSISTANT_KEY,

    /**
     * 网络共享
     */
    TYPE_NETWORK_SHARE_SWITCH,

    /**
     * 写入噪音
     */
    TYPE_WRITE_NOISE,

    /**
     * AI 语言
     */
    TYPE_AI_LANGUAGE,

    /**
     * 眼镜信息更新
     */
    TYPE_GLASSES_DATA_UPDATE,

    /**
     * 眼镜wifi状态
     */
    TYPE_GLASSES_WIFI_STATE,

    /**
     * 眼镜设置wifi结果
     */
    TYPE_GLASSES_SET_WIFI_RESULT,

    /**
     * 眼镜热点开启
     */
    TYPE_GLASSES_HOTSPOT_OPEN,

    /**
     * 眼镜音乐状态
     */
    TYPE_GLASSES_MUSIC_STATE,

    /**
     * 设备日程
     */
    TYPE_DEVICE_SCHEDULE,

    /**
     * ftp ota结果
     */
    TYPE_NET_FTP_OTA_RESULT,

    /**
     * ftp ota进度
     */
    TYPE_NET_FTP_OTA_PROGRESS,

    /**
     * ftp ota结束结果
     */
    TYPE_NET_FTP_OTA_END_RESULT,

    /**
     * ftp ota确认
     */
    TYPE_NET_FTP_OTA_CONFIRM,

    /**
     * 微信回复
     */
    TYPE_WECHAT_REPLY,

    /**
     * WHATSAPP
     */
    TYPE_WHATSAPP,

    /**
     * 头戴降噪模式
     */
    TYPE_HEADSET_ANC_MODE,

    /**
     * 眼镜引导键
     */
    TYPE_GLASSES_GUIDE_KEY,

    /**
     * 眼镜wifi列表
     */
    TYPE_GLASSES_SCAN_WIFI,

    /**
     * 设备佩戴
     */
    TYPE_DEVICE_WEAR,

    /**
     * 设备佩戴开关
     */
    TYPE_DEVICE_WEAR_SWITCH,

    /**
     * 设备蓝牙状态
     */
    TYPE_DEVICE_BT_STATUS,

    /**
     * 扫描并连接
     */
    TYPE_DEVICE_SCAN_AND_CONNECT,

    /**
     * 眼镜开启wifi p2p
     */
    TYPE_GLASSES_OPEN_WIFI_P2P,

    /**
     * 视频时长
     */
    TYPE_GLASSES_VIDEO_DURATION_CONFIG,

    /**
     * 内存警告
     */
    TYPE_GLASSES_MEMORY_TIP,

    /**
     * 手表蓝牙请求
     */
    TYPE_WATCH_BLE_REQUEST,

    /**
     * 连接状态
     */
    TYPE_CONNECT_STATE,

    /**
     * 眼镜通话记录
     */
    TYPE_GLASSES_CALL_RECORD,

    /**
     * 录音
     */
    TYPE_AUDIO_RECORD,

    /**
     * 睡眠声音音乐
     */
    TYPE_SLEEP_SOUND_MUSIC,

    /**
     * 自动关机时长
     */
    AUTO_SHUTDOWN_DURATION,

    /**
     * 设备许可证
     */
    TYPE_DEVICE_LICENSE,

    /**
     * 文件传输数量
     */
    FILE_TRANSFER_NUMBER,
}
