package com.tormeria.common

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import com.tormeria.common.event.NavigationEvent
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.utils.JobQueue
import kotlinx.coroutines.delay
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The ways common hands work on: an event posted on EventMgr's buses reaches each subscriber once
 * and no longer after it unsubscribes; JobQueue runs jobs one at a time in order, past one that
 * fails; a feed's video reaches the player's screen through a bundle whole, without its loaded ad.
 */
@RunWith(RobolectricTestRunner::class)
class HandOnTest {

    @Before
    fun startUtils() {
        // The app's start does this; a failed job's log line needs it.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aPostedEventReachesEachSubscriberOnceUntilItUnsubscribes() {
        val bus = EventMgr.navigationEvent
        val owner = Any()
        val pages = mutableListOf<Int>()
        bus.subscribe(owner) { pages.add(it.page) }
        bus.subscribe(owner) { pages.add(-it.page) }
        shadowOf(Looper.getMainLooper()).idle()

        bus.post(NavigationEvent.createSelectTab(2))
        shadowOf(Looper.getMainLooper()).idle()
        bus.unsubscribe(owner)
        bus.post(NavigationEvent.createSelectTab(3))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(2), pages)
    }

    @Test
    fun aDeviceSwitchAndAnUnbindEachReachOnlyTheirOwnListeners() {
        val unbindOwner = Any()
        val switchOwner = Any()
        val unbound = mutableListOf<String>()
        val switched = mutableListOf<DeviceModel>()
        EventMgr.deviceUnBindEvent.subscribe(unbindOwner) { unbound.add(it) }
        EventMgr.deviceUnBindChangeEvent.subscribe(switchOwner) { switched.add(it) }
        shadowOf(Looper.getMainLooper()).idle()

        val next = DeviceModel()
        EventMgr.deviceUnBindChangeEvent.post(next)
        shadowOf(Looper.getMainLooper()).idle()
        EventMgr.deviceUnBindEvent.post("AA:BB:CC:DD:EE:FF")
        shadowOf(Looper.getMainLooper()).idle()
        EventMgr.deviceUnBindEvent.unsubscribe(unbindOwner)
        EventMgr.deviceUnBindChangeEvent.unsubscribe(switchOwner)

        assertEquals(listOf("AA:BB:CC:DD:EE:FF"), unbound)
        assertEquals(listOf(next), switched)
    }

    @Test
    fun jobsRunOneAtATimeInOrderPastOneThatFails() {
        val queue = JobQueue()
        val done = Collections.synchronizedList(mutableListOf<String>())
        val finished = CountDownLatch(1)
        queue.submit { delay(50); done.add("slow first") }
        queue.submit { throw IllegalStateException("broken job") }
        queue.submit { done.add("second"); finished.countDown() }

        finished.await(5, TimeUnit.SECONDS)

        assertEquals(listOf("slow first", "second"), done)
    }

    @Test
    fun aVideoGoesThroughABundleWholeWithoutItsLoadedAd() {
        val video = VideoEntity(id = "7", categoryTitle = "Morning run", likeNumber = 12, attentionStatus = true,
            adData = NativeAdItemEntity("ad", null, null, null, source = "feed"))
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("video", video) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val back = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = VideoEntity::class.java.classLoader }
            .getParcelable<VideoEntity>("video")!!
        parcel.recycle()

        assertEquals(video.copy(adData = null), back)
        assertNull(back.adData)
    }
}
