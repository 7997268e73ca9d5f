/*
 * Records which function each earbud gesture triggers, as FUNCTION_ID codes held in eight fields
 * (four gestures per side), and turns a code into a display label through getKeyDes. The KEY_TYPE
 * constants number the same four gestures the fields are named after: single, double, triple and
 * long press.
 */
package com.tormeria.commponent.module.device.headset

import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R

class HeadsetKey {

    /**
     * All eight key fields start at 0, which is FUNCTION_ID_NOT, so a fresh object assigns no
     * action to any gesture.
     */
    var leftOneKey = 0

    var leftDoubleKey = 0

    var leftThreeKey = 0

    var leftLongKey = 0

    var rightOneKey = 0

    var rightDoubleKey = 0

    var rightThreeKey = 0

    var rightLongKey = 0


    companion object{
        const val FUNCTION_ID_NOT = 0 //无效
        const val FUNCTION_ID_CALLBACK = 1 //回拨电话
        const val FUNCTION_ID_ASSISTANT = 2 //语音助手
        const val FUNCTION_ID_PRE_MUSIC = 3 //上一曲

        const val FUNCTION_ID_NEXT_MUSIC = 4 //下一曲
        const val FUNCTION_ID_VOLUME_UP = 5 //音量+
        const val FUNCTION_ID_VOLUME_DOWN = 6 //音量-
        const val FUNCTION_ID_PAUSE = 7 //播放/暂停

        /**
         * One code covers both game mode and transparency mode, as its comment says.
         */
        const val FUNCTION_ID_GAME_MODEL = 8 //游戏模式/通透模式

        const val FUNCTION_ID_ANC = 9 // 降噪模式切换



        const val KEY_TYPE_ONE_KEY = 1 //单击
        const val KEY_TYPE_DOUBLE_KEY = 2 //双击
        const val KEY_TYPE_THREE_KEY = 3 //三击
        const val KEY_TYPE_LONG_KEY = 4 //长按


        /**
         * Maps a function code to its label. Code 0 and any value outside 0..9 both get the
         * no-effect label. FUNCTION_ID_ANC returns a fixed literal string instead of a string
         * resource, so that label is not localized.
         */
        fun getKeyDes(key:Int):String{
            return when(key){
                FUNCTION_ID_NOT -> StringUtils.getString(R.string.headphone_no_effect)
                FUNCTION_ID_CALLBACK -> StringUtils.getString(R.string.headphone_call_back)
                FUNCTION_ID_ASSISTANT -> StringUtils.getString(R.string.headphone_voice_assistant)
                FUNCTION_ID_PRE_MUSIC -> StringUtils.getString(R.string.headphone_previous_piece)
                FUNCTION_ID_NEXT_MUSIC -> StringUtils.getString(R.string.headphone_next_track)
                FUNCTION_ID_VOLUME_UP -> StringUtils.getString(R.string.hs_control_volume_up)
                FUNCTION_ID_VOLUME_DOWN -> StringUtils.getString(R.string.hs_control_volume_down)
                FUNCTION_ID_PAUSE -> StringUtils.getString(R.string.hs_control_play_pause)
                FUNCTION_ID_GAME_MODEL -> StringUtils.getString(R.string.headphone_game_mode)
                FUNCTION_ID_ANC -> "ANC模式切换"
                else -> StringUtils.getString(R.string.headphone_no_effect)
            }
        }
    }
}
