/*
 * Builds the byte frames sent to the glasses over BLE, each wrapped in a BleOrderModel with a
 * readable label. Every method is a stateless factory that starts from the leading byte 0xEA and a
 * fixed command pair, then appends caller values converted with toByte. In every frame here the
 * second byte is 0x00 and the third equals the number of bytes that follow it. Adding or removing
 * a payload byte therefore means updating that count as well.
 */
package com.tormeria.module.glasses.order

import com.tormeria.commponent.module.ble.BleOrderModel

/**
 * Holds no state, and each call allocates a new byte array, so returned frames are never shared
 * between callers.
 */
public object GlassesOrder {

    /**
     *  录音最大时间
     */
    public fun sendAudioMaxTime(maxTime: Int): BleOrderModel {
        // The duration is split into two bytes, high byte first: maxTime 300 gives 300 / 256 = 1
        // and 300 % 256 = 44. Only 0 to 65535 fits, because toByte keeps the low eight bits of
        // each part. The byte before it is 1 here and 0 in sendVideoMaxTime, and that is the only
        // difference between the two frames.
        return BleOrderModel(
            type = "发送录音最大时长",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x06,
                0x00,
                0x34,
                0x01,
                (1).toByte(),
                (maxTime / 256).toByte(),
                (maxTime % 256).toByte()
            )
        )
    }

    /**
     * 录屏最大时间
     */
    public fun sendVideoMaxTime(maxTime: Int): BleOrderModel {
        // Same layout as sendAudioMaxTime with selector byte 0, so 90 becomes 0x00, 0x5A.
        return BleOrderModel(
            type = "发送录屏最大时长",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x06,
                0x00,
                0x34,
                0x01,
                (0).toByte(),
                (maxTime / 256).toByte(),
                (maxTime % 256).toByte()
            )
        )
    }

    /**
     * 设置按键定义
     * 开始指令：0xEA 0x00 0x0C 0x00 0x34 0x02
     */
    public fun sendKeyDefine(
        keyId: Int,
        updateType: Int,
        click: Int,
        dClick: Int,
        tClick: Int,
        l2Click: Int,
        l3Click: Int,
        l4Click: Int,
        l5Click: Int,
    ): BleOrderModel {
        // The nine caller values follow the command bytes in parameter order, giving the count
        // 0x0C (three command bytes plus nine). Each value is cut to its low eight bits, so 256 is
        // sent as 0 and -1 as 0xFF.
        return BleOrderModel(
            type = "设置按键定义",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x0C,
                0x00,
                0x34,
                0x02,

                keyId.toByte(),
                updateType.toByte(),
                click.toByte(),
                dClick.toByte(),
                tClick.toByte(),
                l2Click.toByte(),
                l3Click.toByte(),
                l4Click.toByte(),
                l5Click.toByte()
            )
        )
    }

    /**
     * 音量设置
     */
    public fun sendVolume(volume: Int): BleOrderModel {
        // One payload byte, so volume outside 0 to 255 wraps: 300 is sent as 44.
        return BleOrderModel(
            type = "音量设置",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x34,
                0x03,

                volume.toByte()
            )
        )
    }

    /**
     * 语音唤醒开关 0x01开启，0x00关闭
     */
    public fun switchWakeup(isOpen: Boolean): BleOrderModel {
        // The same flag picks both the payload byte (1 or 0) and the label.
        return BleOrderModel(
            type = if (isOpen) "开启语音唤醒" else "关闭语音唤醒",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x34,
                0x04,

                if (isOpen) 1.toByte() else 0.toByte()
            )
        )
    }

    /**
     * 同步文件数量
     */
    public fun syncFileCount(type: Int): BleOrderModel {
        // The raw type number is both the payload byte and part of the label.
        return BleOrderModel(
            type = "同步文件数量 $type",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x34,
                0x05,

                type.toByte()
            )
        )
    }

    /**
     * 发送下载删除
     * 0x00 下载，0x01删除
     * 0x00 开始，0x01结束
     */
    public fun sendMusic(operation: Int, status: Int): BleOrderModel {
        // Only 0 is labelled as download or start; any other value is labelled delete or end,
        // while the raw values are still sent unchanged.
        return BleOrderModel(
            type = "发送${if (operation == 0) "下载" else "删除"} ${if (status == 0) "开始" else "结束"}",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x05,
                0x00,
                0x34,
                0x08,

                operation.toByte(),
                status.toByte()
            )
        )
    }

    /**
     * 发送导航结果
     */
    public fun sendNavResult(result: Int): BleOrderModel {
        return BleOrderModel(
            type = "发送导航结果",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x34,
                0x06,

                result.toByte()
            )
        )
    }

    /**
     *  发送设备wifi 回连
     */
    public fun sendWifiReconnect(): BleOrderModel {
        // Carries no payload, so the count of 3 covers only the command bytes.
        return BleOrderModel(
            type = "发送设备wifi 回连",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x03,
                0x00,
                0x33,
                0x0B,
            )
        )
    }

    /**
     *  发送设备wifi 查询连接
     */
    public fun sendWifiConnectQuery(): BleOrderModel {
        // Same length as the reconnect frame and differs only in the last command byte.
        return BleOrderModel(
            type = "发送设备wifi 查询连接",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x03,
                0x00,
                0x33,
                0x03,
            )
        )
    }

    /**
     *  发送开启引导模式
     */
    public fun sendGuideMode(isOpen: Boolean): BleOrderModel {
        // Uses a different command group byte from the settings frames, with 1 for open and 0 for
        // close.
        return BleOrderModel(
            type = "发送${if (isOpen) "开启" else "关闭"}引导模式",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x37,
                0x01,

                if (isOpen) 1.toByte() else 0.toByte()
            )
        )
    }

    /**
     * 控制wifi扫描开关
     */
    public fun switchWifiScan(isOpen: Boolean): BleOrderModel {
        // Opening and closing are two different commands rather than one command with a flag.
        return BleOrderModel(
            type = "发送${if (isOpen) "开启" else "关闭"}WIFI扫描",
            bytes = if (isOpen) {
                // The open frame carries a single 0 payload byte, hence a count of 4.
                byteArrayOf(
                    0xEA.toByte(),
                    0x00,
                    0x04,
                    0x00,
                    0x33,
                    0x09,

                    0.toByte()
                )
            } else {
                // The close frame has no payload, hence a count of 3.
                byteArrayOf(
                    0xEA.toByte(),
                    0x00,
                    0x03,
                    0x00,
                    0x33,
                    0x0C,
                )
            }
        )
    }

    /**
     * 请求佩戴状态开关
     */
    public fun queryWearSwitch(): BleOrderModel {
        // Shares its command bytes with setWearSwitch. This form sends one 0 byte, while
        // setWearSwitch sends 1 followed by the switch value.
        return BleOrderModel(
            type = "请求佩戴状态开关",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x34,
                0x0A,

                0.toByte()
            )
        )
    }

    /**
     * 设置佩戴状态开关
     */
    public fun setWearSwitch(isOpen: Boolean): BleOrderModel {
        // The extra leading 1 byte raises the count to 5, compared with the 4-byte query.
        return BleOrderModel(
            type = "发送佩戴状态开关",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x05,
                0x00,
                0x34,
                0x0A,
                1.toByte(),
                if (isOpen) 1.toByte() else 0.toByte()
            )
        )
    }

    /**
     * 设置眼镜录像 图像方向
     */
    public fun switchDirection(direction: Int): BleOrderModel {
        return BleOrderModel(
            type = "设置眼镜录像图像方向",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x34,
                0x09,

                direction.toByte()
            )
        )
    }

    /**
     * 设置霍尔开关工作模式
     */
    public fun setHallSwitch(isOpen: Boolean): BleOrderModel {
        return BleOrderModel(
            type = "设置霍尔开关工作模式",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x34,
                0x0F,

                if (isOpen) 1.toByte() else 0.toByte()
            )
        )
    }

    /**
     * 获取或设置眼镜自动开机
     * 0x00 获取自动开机，0x01 设置自动开机,min
     */
    public fun setAutoShutdown(mode: Int, minute: Int): BleOrderModel {
        // Mode 0 is labelled as a get and any other mode as a set. minute is appended in both
        // cases and wraps above 255.
        return BleOrderModel(
            type = "${if (mode == 0) "获取" else "设置"}自动开机",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x05,
                0x00,
                0x34,
                0x10,
                mode.toByte(),
                minute.toByte()
            )
        )
    }

    /**
     * 文件传输前的状态指令
     */
    public fun fileStartCheck(): BleOrderModel {
        // A no-payload frame with its own command group byte; the count 3 again covers only the
        // command bytes.
        return BleOrderModel(
            type = "文件传输前的状态指令",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x03,
                0x00,
                0x43,
                0x01
            )
        )
    }

}
