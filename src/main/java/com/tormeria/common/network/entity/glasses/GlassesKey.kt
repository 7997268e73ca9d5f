package com.tormeria.common.network.entity.glasses

/**
 * 眼镜中控相关数据class
 */

/**
 * @param keyId 按键设备ID （如眼镜的物理按键id）
 * @param keyType 按键事件类型 0：单击、1：双击、2：三击、3：长按2s、4：长按3s、5：长按4s、6：长按5s、7：前滑、8：后滑
 * @param keySide 左右侧
 */
data class GlassesKey(val keyId: Int, val keyType: Int, val keySide: Int) {
    /**
     * Each defaults to 0, which equals ID_NO_FUNCTION. These fields sit outside the primary
     * constructor, so equals, hashCode and toString ignore them, and copy() resets them to 0.
     */
    var singleClickFunction = 0               // 单击功能
    /**
     * The optional lists are read-only and start empty; nothing in this class changes them.
     */
    val singleClickOptional = emptyList<Int>()       // 单击可选
    var doubleClickFunction = 0               // 双击功能
    val doubleClickOptional = emptyList<Int>()       // 双击可选
    var tripleClickFunction = 0               // 三击功能
    val tripleClickOptional = emptyList<Int>()        // 三击可选
    var pressTwoFunction = 0                  // 长按2S功能
    var pressThreeFunction = 0                // 长按3S功能
    var pressFourFunction = 0                 // 长按4S功能
    var pressFiveFunction = 0                 // 长按5S功能
    val pressOptional = emptyList<Int>()             // 长按功能可选
     var frontSlipFunction = 0                 // 前滑功能
    var backSlipSlipFunction = 0              // 后滑功能

     companion object {
        /**
         * keyType codes run 0 to 8, following the KDoc order. The ID_ codes below are a separate
         * set of function values. They skip 5, and 8 and 13 are distinct codes.
         */
        const val KEY_TYPE_CLICK = 0  //单击
        const val KEY_TYPE_DOUBLE_CLICK = 1  //双击
        const val KEY_TYPE_THREE_CLICK = 2  //三击
        const val KEY_TYPE_LONG_2S = 3  //长按2s
        const val KEY_TYPE_LONG_3S = 4  //长按3s
        const val KEY_TYPE_LONG_4S = 5  //长按4s
        const val KEY_TYPE_LONG_5S = 6  //长按5s
        const val KEY_TYPE_FRONT_SLIP = 7  //前滑
        const val KEY_TYPE_BACK_SLIP = 8  //后滑

        //0 ：无功能
        const val ID_NO_FUNCTION = 0
        //1 ：拍照
        const val ID_TAKE_PICTURE = 1 // 拍照
        //2 ：摄像
        const val ID_PICTURE_RECORD = 2 //摄像
        // 3 ：录音
        const val ID_VOICE_RECORD = 3

        // 4 ：开关
        const val ID_ON_OFF = 4 // 开关
        // 6 ：打断语音播报
        const val ID_INTERRUPT_VOICE_BROADCAST = 6 //打断语音播报
        //7 ：语音助手
        const val ID_VOICE_ASSISTANT = 7 //语音助手
        //8 ：音乐播放/暂停
        const val ID_MUSIC_CONTROL_PLAY = 8 // 音乐播放
        //9 ：音乐模式切换
        const val ID_SWITCH_MUSIC_MODE = 9 // 音乐模式切换
        //10 ：下一首
        const val ID_NEXT_MUSIC = 10 //下一首
        //11 ：上一首
         const val ID_PRE_MUSIC = 11 //上一首
        //12 ：接听/拒接电话语音助手
        const val ID_VOICE_PHONE_ASSISTANT = 12 //接听/拒接电话语音助手
        //13 ：音乐播放/暂停
        const val ID_MUSIC_CONTROL_STOP = 13 //音乐播放/暂停
        // 14 增加音量
        const val ID_VOLUME_UP = 14 //增加音量
        //15 减小音量
        const val ID_VOLUME_DOWN = 15 //减小音量

    }
}
