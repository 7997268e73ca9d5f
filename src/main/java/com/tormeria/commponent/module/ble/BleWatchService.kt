package com.tormeria.commponent.module.ble

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.location.LocationBean
import com.tormeria.common.network.entity.weather.WeatherAllInfo
import com.tormeria.commponent.module.health.MenstrualBean
import com.tormeria.commponent.module.sport.SportCacheData

interface BleWatchService : IProvider {

    /**
     * 发送是否在前台
     */
    fun sendIsForeground(): BleOrderModel

    /**
     * 发送导航状态
     */
    fun sendMapNaviStatus( naviType: Int,  status: Int,  destination: String): BleOrderModel

    /**
     * 发送导航地址信息
     */
    fun sendMapNaviData(direction: Int, destination: String): BleOrderModel

    /**
     * 发送导航方向
     */
    fun sendMapNaviDirection(direction: Int): BleOrderModel

    /**
     * 发送地图模式
     */
    fun sendMapMode( mode: Int): BleOrderModel

    /**
     * 切换运动状态
     */
    fun switchSpeed(isOpen: Boolean): BleOrderModel

    /**
     * 切换步频
     */
    fun switchSpeed2(isOpen: Boolean, type: Int): BleOrderModel

    /**
     * 发送运动状态
     *  @param status 运动状态
     *  @param sportType 运动类型
     */
    fun sendSportStatus(status: DeviceSportStatus, sportType: Int): BleOrderModel

    /**
     * 发送运动数据
     */
    fun sendSportData(sportData: SportCacheData): BleOrderModel

    /** 请求同步
     */
    fun synchronousRequest(syncType: Int, checkCrc: Int, newCrc: Int): BleOrderModel

    /** 抬手亮屏
     */
    fun setUpHandLightScreen(control: Int): BleOrderModel

    /** 摇一摇拍照
     */
    fun setSharkTakePhoto(control: Int): BleOrderModel

    /**
     * 发送天气信息
     */
    fun sendWeatherInfo(weatherAllInfo: WeatherAllInfo): BleOrderModel

    /**
     * 发送天气信息
     */
    fun sendWeatherInfo2(weatherAllInfo: WeatherAllInfo): BleOrderModel

    /**
     * 发送城市天气
     */
    fun sendCityWeather(weatherAllInfo: WeatherAllInfo): BleOrderModel

    /** 发送时区
     *
     */
    fun setTimeZoneSync(): BleOrderModel

    /** 发送连接请求
     *  connectType 连接类型
     *  deviceModel 设备型号
     */
    fun sendConnectRequestType(connectType: Int, deviceModel: String): BleOrderModel

    /** 校验好友
     *  checkResult 校验结果
     */
    fun verifyFriendInfo(friendIndex: Int, checkResult: Int): BleOrderModel

    /** 回复设备心跳
     *
     */
    fun replyDeviceHeartBeat(): BleOrderModel

    /** 发送用户名和头像信息
     *  imageCrc 头像crc
     *  name 用户名
     */
    fun setSendUserinfoRequest(imageCrc: Int, name: String): BleOrderModel

    /**
     * 发送用户信息
     */
    fun sendUserInfo(
        unit: Int, temperatureUnit: Int, birthday: Long, height: Int, weight: Float,
        goalNum: Int, gender: Int, energyUnit: Int
    ): BleOrderModel

    /**
     * 发送血糖
     */
    fun sendGlucose(data: ByteArray): BleOrderModel

    /**
     * 发送MET数据
     */
    fun sendMetData(dataList: List<Int>): BleOrderModel

    /**
     * 中科OTA修复指令
     */
    fun sendZkOtaFix1(): BleOrderModel

    /**
     * Declared next to sendZkOtaFix1 under the same 中科 OTA fix heading. Like sendZkOtaFix1 and
     * startZkOta, it takes no arguments and returns a single model.
     */
    fun sendZkOtaFix2(): BleOrderModel

    /**
     * 开始中科OTA
     */
    fun startZkOta(): BleOrderModel

    /**
     *   蓝牙开关状态
     */
    fun sendBtStatus(state: Int): BleOrderModel

    /**
     * 发送音频蓝牙开关
     */
    fun sendAudioBle(open: Boolean): BleOrderModel

    /** 通知是否离线星历已升级完成指令
     *  state  状态
     *  errorCode 错误码
     *  isOffline 是否设置离线
     */
    fun sendEphemerisState(state: Int, errorCode: Int, isOffline: Boolean): BleOrderModel

    /** 发送拍照状态
     *  state 状态
     *  error 错误码
     *  num 编号
     */
    fun sendCameraPhotoState(state: Int, error: Int, num: Int): BleOrderModel

    /**
     * 发送相机预览状态
     */
    fun sendCameraPreviewState(isResume: Boolean): BleOrderModel

    /** 发送导航状态
     *  state 状态
     *  error 错误码
     *  frame 帧
     */
    fun sendNaviState(state: Int, error: Int, frame: Int): BleOrderModel

    /** 发送空气压力和紫外线
     */
    fun sendAirPressureAndUV(weatherAllInfo: WeatherAllInfo): BleOrderModel

    /**
     * 手表市场安装
     */
    fun marketInstall(typeId: Int, data: Int, weChatPaySwitch: Int): BleOrderModel

    /** 发送闹钟信息
     *  id 编号
     *  status 状态
     *  hour 小时
     *  minute 分
     *  repeat 重复
     *  remindFlags 提醒标记
     */
    fun setAlertClock(id: Int, status: Int, hour: Int, minute: Int, repeat: Int, remindFlags: Int): BleOrderModel

    /** 设置暖心提醒
     *  otherStr 其他参数规则
     *  controlStr 控制参数规则
     *  type 类型
     */

    fun heartReminder(otherStr: String, controlStr: String, type: Int, num: Int): Array<BleOrderModel>

    /**
     * 提醒开关
     */
    fun reminderSwitch(controlStr: String, other: String): BleOrderModel

    /** 设置喝水提醒信息
     *  otherStr 其他参数规则
     *  controlStr 控制参数规则
     *  interval 间隔时间
     */

    fun setDrinkWater(otherStr: String, controlStr: String, control: Int, startHour: Int, startMin: Int, endHour: Int, endMin: Int, interval: Int): Array<BleOrderModel>

    /** 设置久坐提醒
     *  otherStr 其他参数规则
     *  controlStr 控制参数规则
     *  interval 间隔时间
     */

    fun setSedentaryWarn(otherStr: String, controlStr: String, control: Int, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, interval: Int): Array<BleOrderModel>

    /**
     * 发送问答结果
     */
    fun sendQuestionSteamResult(
        type: Int,
        code: Int,
        completeCode: Int,
        overLength: Int,
        content: String
    ): BleOrderModel

    /**
     *   锻炼时长
     *
     */

    fun exerciseDuration(data: Int): BleOrderModel

    /**
     *   活动次数
     */

    fun numberOfActivities(times: Int): BleOrderModel

    /**
     *   设置体能训练
     */

    fun setPhysicalTraining(autoPauseResume: Int, startPrompt: Int, stopPrompt: Int, keyPauseResume: Int): BleOrderModel

    /**
     *  唤醒屏幕设置
     */

    fun setWakeUpScreenSettings(knobTwiddleUp: Int, backToHome: Int): BleOrderModel

    /** 体温测量
     */
    fun bodyTempMeasure(control: Int): BleOrderModel

    /**  设置单次或实时测量
     */
    fun setOnceOrRealTimeMeasure(status: Int, control: Int): BleOrderModel

    /**
     * 设置定时测量
     */
    fun setOnTimeMeasure(control: Int): BleOrderModel

    /**
     * 获取设备日志
     */
    fun getSicheLog(): BleOrderModel

    /**
     *  设置设备勿扰模式
     */

    fun notDisturbMode(allDay: Int, sportDisturb: Int): BleOrderModel

    /**
     * 设置语言指令
     * @param language 语言类型
     */
    fun setSetLanguageSettings(language: Int): BleOrderModel

    /**
     * 设置时制
     */
    fun set12HourSystem(control: Int): BleOrderModel

    /**
     * 发送同步心率数据时间
     */
    fun setSyncDataHr(timeInMillis: Long): BleOrderModel

    /**
     *  发送海拔和气压信息
     */
    fun sendAltitudeAndPressure(altitude: Int, weatherInfo: WeatherAllInfo?): BleOrderModel

    /**
     * 同步睡眠呼吸暂停数据
     */
    fun syncSleepApnea(timeInMillis: Long): BleOrderModel

    /**
     * 发送呼吸数据
     */
    fun sendBreathe(data: ByteArray): BleOrderModel

    /**
     * 发送体重数据
     */
    fun setSendWeight(bytes: ByteArray): BleOrderModel

    /**
     * 发送体脂率数据
     */
    fun setSendBodyFatRate(rate: Int, flag: Int, state: Int, fatRate7Integer: Int): BleOrderModel

    /**
     * 发送肌肉量数据
     */
    fun setSendMuscleMass(rate: Int, flag: Int, state: Int, muscleMassInteger: Int): BleOrderModel

    /**
     * 发送BMI数据
     */
    fun setSendBmi(bytes: ByteArray): BleOrderModel

    /**
     * 发送录音状态
     */
    fun sendRecordState(state: Int): BleOrderModel

    /**
     * 发送录音超时
     */
    fun sendRecordTimeOut(): BleOrderModel

    /** 发送录音权限
     *  type 类型
     *  state 状态
     */
    fun sendRecordPermission(type: Int, state: Int): BleOrderModel

    /**
     * 发送喜马拉雅结果
     */
    fun sendXmlyResult(isSuccess: Boolean): BleOrderModel

    /**
     * 发送无内容的智能提醒
     */
    fun smartWarnNoContent(messageId: Int, type: Int): BleOrderModel

    /** 同步时间
     */
    fun setTimeSync(): BleOrderModel

    /**
     * 同步睡眠数据
     */
    fun syncSleepData(timeInMillis: Long): BleOrderModel

    /**
     * 设置睡眠模式
     */
    fun setSleepMode(autoOpen: Int, sleepMode: Int, sleepTracking: Int, chargeMind: Int): BleOrderModel

    /**
     * 设置睡眠时间段
     */
    fun setSleepTimeRange(control: Int, sleepHour: Int, sleepMinute: Int, soberHour: Int, soberMinute: Int): BleOrderModel

    /** 发送核酸码数据
     *  package_no 包号
     *  data 数据
     */
    fun sendNucleicAcidCodeData(package_no: Int, data: ByteArray): BleOrderModel

    /** 发送核酸码头
     *  block_size 块大小
     *  block_no 块号
     *  crc crc校验
     *  status 状态
     *  dataSize 数据大小
     */
    fun sendNucleicAcidCodeHead(block_size: Int, block_no: Int, crc: Int, status: Int, dataSize: Int): BleOrderModel

    /**  同步运动详情
     *  time 时间
     */
    fun syncGpsData(time: Int): BleOrderModel

    /**  同步运动日志
     */
    fun syncGpsLog(): BleOrderModel

    /** 发送手机系统
     */
    fun setSendPhoneSystem(): BleOrderModel

    /**
     * 同步MET目标
     */
    fun syncMetGoal(met: Int): BleOrderModel

    /**
     * 发送心率设置
     */
    fun sendHeartSetting(enable: Int, intervalTime: Int): BleOrderModel

    /**  发送定位数据
     */
    fun sendLocation(bean: LocationBean): BleOrderModel

    /** 清除设备数据
     */
    fun setClearData(): BleOrderModel

    /**
     * 重置手环
     */
    fun setResetBand(): BleOrderModel

    /** 发送手表语言
     */
    fun setBandLanguage(language: Int): BleOrderModel

    /** 发送许可证号
     */
    fun setSendLicenseNum(): BleOrderModel

    /** 查找手环
     */
    fun findBand(): BleOrderModel

    /** 获取网络共享状态
     */
    fun getNetworkShareState(state: Int): BleOrderModel

    /** 发送勿扰模式设置
     */
    fun setDisturbanceModel(isOpen: Int, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): BleOrderModel

    /** 设置心率预警
     */
    fun setHrEarlyWarning(
        aerobicFitnessNotificationControl: Int,
        aerobicFitnessNotificationVal: Int,
        control: Int,
        restingHrNotificationMinVal: Int,
        restingHrNotificationMaxVal: Int,
        sleepHrNotificationControl: Int,
        sleepHrNotificationMinVal: Int,
        sleepHrNotificationMaxVal: Int
    ): BleOrderModel

    /** 设置提醒
     */
    fun setRemind(
        otherStr: String,
        controlStr: String,
        type: Int,
        index: Int,
        control: Int,
        hour: Int,
        min: Int,
        other: Int
    ): Array<BleOrderModel>

    /** 获取音频蓝牙MAC地址
     */
    fun getAudioBleMac(): BleOrderModel

    /** 发送表盘请求
     *  dataLength 数据长度
     *  crc crc校验
     *  status 状态
     *  fileSize 文件大小
     */
    fun sendDialReq(dataLength: Int, req: Int, crc: Int, status: Int, fileSize: Int): BleOrderModel

    /** 回复文件接收头
     *  responseCode 响应码
     */
    fun sendFileReceiveHeadResp(responseCode: Int): BleOrderModel

    /** 回复文件接收数据
     *  blockNo 块号
     *  responseCode 响应码
     */
    fun sendFileReceiveDataResp(blockNo: Int, responseCode: Int): BleOrderModel

    /** 发送文件传输数据
     */
    fun sendFileTransData(data: ByteArray): BleOrderModel

    /** 发送好友健康数据
     */
    fun sendFriendHealthData(data: ByteArray): BleOrderModel

    /** 发送好友名称和日期
     */
    fun sendFriendNameAndDate(
        friendIndex: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        min: Int,
        name: String
    ): BleOrderModel

    /** 发送好友头像信息
     */
    fun sendFriendImage(imageCrc: Int, packageSize: Long, friendIndex: Int): BleOrderModel

    /** 发送好友头像数据
     */
    fun sendFriendImageData(imageData: ByteArray, packageNo: Int): BleOrderModel

    /** 发送好友地址和位置
     */
    fun sendFriendAddressAndLocation(data: ByteArray, friendIndex: Int, type: Int): BleOrderModel

    /** 发送好友头像索引
     */
    fun sendRTTAvatarImgWithIndex(friendIndex: Int, imageCrc: Int): BleOrderModel

    /** 发送导航传输结束状态
     */
    fun sendNaviTransferOverState(state: Int): BleOrderModel

    /** 发送文件传输头
     */
    fun sendFileTransHead(data: ByteArray): BleOrderModel

    /** 发送联系人姓名
     */
    fun sendContactName(id: Int, name: String, type: Int): BleOrderModel

    /** 发送联系人电话
     */
    fun sendContactPhone(id: Int, phone: String, type: Int): BleOrderModel

    /** 发送内容粘贴
     */
    fun sendContentPaste(): BleOrderModel

    /** 发送消息通知
     */
    fun sendProjectMessageNotification(content: String, title: String): BleOrderModel

    /** 消息通知推送设置
     */
    fun mesNotifyPush(iconPrompt: Int, notifyDisplay: Int, hideNotifyDetail: Int): BleOrderModel

    /** 设置联系人数量
     */
    fun setContactNum(id: Int, num: Int): BleOrderModel

    /** 获取设备缩略图分辨率
     */
    fun getDeviceThumbResolution(type: Int): BleOrderModel

    /** 获取设备缩略图信息
     */
    fun getDeviceThumbInfo(): BleOrderModel

    /** 获取可用内存
     */
    fun getAvailableMemory(type: Int, type2: Int): BleOrderModel

    /** 获取设备SN
     */
    fun getDeviceSN(): BleOrderModel

    /** 获取短视频点赞数
     */
    fun getShortVideoLikeNumOrder(likes: Int): BleOrderModel

    /** 获取设备视频信息
     */
    fun getDevVideoInfo(): BleOrderModel

    /** 发送带内容的智能提醒
     */
    fun setSmartWarnCarryContent(messageId: Int, type: Int, content: String): BleOrderModel

    /** 检查运动断连状态
     */
    fun checkSportDisConnectStatus(): BleOrderModel

    /** 检查设备导航状态
     */
    fun checkDeviceNaviStatus(): BleOrderModel

    /** 获取设备日志
     */
    fun getDeviceLog(): BleOrderModel

    /** 获取屏幕信息
     */
    fun getScreen(): BleOrderModel

    /** 发送通话状态
     */
    fun sendCallStatus(status: Int): BleOrderModel

    /** 获取设备信息
     */
    fun getDeviceInfoData(): BleOrderModel

    /** 获取MTU
     */
    fun getMtu(type: Int): BleOrderModel

    /** 发送体重
     */
    fun sendWeight(data: ByteArray): BleOrderModel

    /** 发送开关响应
     */
    fun sendSwitchResponse(status: Int): BleOrderModel

    /** 发送温度单位
     */
    fun sendTemperatureUnit(state: Int): BleOrderModel

    /** 发送表盘数据
     */
    fun sendDialData(bytes: ByteArray): BleOrderModel

    /** 设置二维码
     */
    fun setQr(qr: String, type: Int): BleOrderModel

    /** 发送NFC状态
     */
    fun sendNfcState(state: Int, errorCode: Int): BleOrderModel

    /** 发送公交卡状态
     */
    fun sendBulletState(state: Int, errorCode: Int): BleOrderModel

    /** 发送生理期校验数据
     */
    fun sendMenstrualCheckData(index: Int, status: Int): BleOrderModel

    /** 发送生理期信息
     */
    fun sendMenstrualInfo(list: List<MenstrualBean>, crc: Int)

    /** 发送用户令牌
     */
    fun sendUserToken(): BleOrderModel

    /** 发送城市名称
     */
    fun sendCityName(cityName: String): BleOrderModel

    /** AI备忘录: 发送一条备忘（时间秒、标题、内容、id）
     */
    fun sendGptTodo(memoTime: Long, memoTitle: String, memoContent: String, id: Int): BleOrderModel

    /** 清除AI备忘录
     */
    fun clearGptTodo(): BleOrderModel

    // Orders the watch service builds that callers ask for by these names.

    fun setBandLanguage2(language: Int): BleOrderModel

    fun sendWeatherSwitch(isOpen: Boolean): BleOrderModel

    fun sendCityAllWeather(weatherAllInfo: WeatherAllInfo): BleOrderModel

    fun activityHeat(kcal: Int): BleOrderModel

    fun getDeviceFN(): BleOrderModel

    fun sendAudioSearchSwitch(isOpen: Boolean): BleOrderModel

    fun sendSleepKey(key: String): BleOrderModel

    fun sendYouJieKey(type: Int, key: String): BleOrderModel

    fun sendTransLangId(deviceType: Int, project: Int, sourceLangId: Int, transLangId: Int): BleOrderModel

    fun sendTransIdState(deviceType: Int, project: Int, state: Int): BleOrderModel

    fun syncSchedule(): BleOrderModel

    fun ftpOTAStart(version1: Int, version2: Int, size: Int): BleOrderModel

    fun ftpOTAFileList(fileNames: List<String>, crc: Int): BleOrderModel

    fun ftpOTAProgress(percent: Int, totalSize: Int, sentSize: Int, fileCount: Int, fileIndex: Int, fileSize: Int, fileSendSize: Int): BleOrderModel

    fun ftpOTAEnd(status: Int): BleOrderModel

    fun setWiFi(ssid: String, pwd: String?): BleOrderModel

    fun deleteWiFi(ssid: String, pwd: String?): BleOrderModel

    fun getWifiState(): BleOrderModel

    fun switchWifiUdp(isOpen: Boolean): BleOrderModel

    fun getBtStatus(): BleOrderModel

    fun sendBtReconnect(): BleOrderModel

    fun sendLicense(data: String): BleOrderModel

    fun sendLocationStr(str: String): BleOrderModel

    fun sendStreamCtrl(streamId: Int, ctrl: Int): BleOrderModel

    fun switchWifiP2P(isOpen: Boolean): BleOrderModel

    fun requestDeviceCollapseData(): BleOrderModel

    fun requestDevicePowerConsumption(): BleOrderModel

    fun requestDeviceCpuUsed(): BleOrderModel

    fun requestDeviceOtaResult(): BleOrderModel

    fun requestDeviceLicense(): BleOrderModel

    fun sendDelPoint(type: Int): BleOrderModel

    fun switchWifiAP(isOpen: Boolean): BleOrderModel

    fun requestLicenseEncryption(): BleOrderModel

    /**
     * 发送图片信息: the header of one chunk of a screensaver picture (its length, index and CRC,
     * end 1 on the picture's last chunk, the picture's size in bytes)
     */
    fun startSendPic(length: Int, index: Int, crc: Int, end: Int, packSize: Long): BleOrderModel

    /** One packet of a picture chunk, with its sequence id; a chunk's packets go out joined by sendImageContent. */
    fun assemblyImageContent(id: Int, content: ByteArray): ByteArray

    /** 发送图片: the joined packets of one picture chunk. */
    fun sendImageContent(bytes: ByteArray): BleOrderModel

    /** The number of pictures a multi-picture screensaver push sends. */
    fun sendMultipleWatchBitmapNum(num: Int): BleOrderModel

    /** 发送样式: the screensaver's time colour, style and place, sent after its pictures. */
    fun sendStyle(red: Int, green: Int, blue: Int, style: Int, location: Int): BleOrderModel
}
