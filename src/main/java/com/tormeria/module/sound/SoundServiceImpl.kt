/*
 * Module entry point that, on init, registers SoundAnalyzer with the device service and then sets
 * up each AI helper in turn. The context argument is not used.
 */
package com.tormeria.module.sound

import android.content.Context
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.SoundService
import com.tormeria.module.ai.robot.AiRobotHelper
import com.tormeria.module.ai.simInter.SimInterSessionMgr
import com.tormeria.module.ai.trans.AiOneTransHelper
import com.tormeria.module.ai.trans.JacketTransHelper
import com.tormeria.module.sound.music.AiMusicDeviceHelper
import com.tormeria.module.sound.order.SoundAnalyzer

class SoundServiceImpl : SoundService {

    override fun init(context: Context?) {
        // Registered before the helpers are set up.
        ServiceManager.getDeviceService().addAnalyzer(SoundAnalyzer())
        AiOneTransHelper.init()//ai一对一翻译
        JacketTransHelper.init()//翻译耳机
        SimInterSessionMgr.init()//同传
        AiRobotHelper.init()//智能陪伴
        AiMusicDeviceHelper.init()//AI AiMusic
    }
}
