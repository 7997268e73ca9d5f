package com.tormeria.howear

import com.tormeria.howear.push.PushLaunchMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The ad reports carry "push" as launch source only after a push has marked the launch. */
class AdExtraInfoLaunchSourceTest {

    @Test
    fun adReportsTakeTheLaunchSourceOfAPushStart() {
        assertNull(AdLoadExtraInfo("cold", "topon", "{}", "launch-1", "session-1").launchSource)

        PushLaunchMarker.mark()

        assertEquals("push", AdLoadExtraInfo("cold", "topon", "{}", "launch-1", "session-1").launchSource)
        assertEquals("push", AdRequestExtraInfo("cold", "topon", "{}", "launch-1", "session-1").launchSource)
    }
}
