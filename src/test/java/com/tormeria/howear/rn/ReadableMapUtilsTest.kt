package com.tormeria.howear.rn

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableType
import com.tormeria.howear.rn.utils.ReadableMapUtils
import com.tormeria.howear.rn.utils.RnUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The JS maps every RN module reads go through ReadableMapUtils: a key of the wrong type or a missing
 * key gives the default, numbers (doubles in JS) are cut to Int/Long, and RnUtils builds the device
 * model the device and route calls hand on from them.
 */
@RunWith(RobolectricTestRunner::class)
class ReadableMapUtilsTest {

    @Test
    fun typedGettersFallBackOnMissingOrWrongTypedKeys() {
        val map = Arguments.createMap().apply {
            putString("name", "W1")
            putDouble("time", 1.7e12)
            putDouble("count", 3.9)
            putString("number", "5")
            putNull("gone")
        }
        assertEquals("W1", ReadableMapUtils.getString(map, "name"))
        assertEquals(1_700_000_000_000L, ReadableMapUtils.getLong(map, "time"))
        assertEquals(3, ReadableMapUtils.getInt(map, "count"))
        // a string is no number, a missing key is missing: both give the default
        assertEquals(-1, ReadableMapUtils.getInt(map, "number", -1))
        assertEquals("x", ReadableMapUtils.getString(map, "absent", "x"))
        assertFalse(ReadableMapUtils.getBoolean(map, "name"))
        assertNull(ReadableMapUtils.getMap(map, "name"))
        assertTrue(ReadableMapUtils.isNull(map, "gone"))
        assertFalse(ReadableMapUtils.isNull(map, "absent"))
    }

    @Test
    fun toWritableMapCopiesNestedValuesAndNumbersAsDoubles() {
        val inner = Arguments.createArray().apply { pushInt(5); pushString("a"); pushNull() }
        val map = Arguments.createMap().apply {
            putInt("n", 5)
            putArray("list", inner)
            putMap("address", Arguments.createMap().apply { putString("city", "Lyon") })
        }
        val copy = ReadableMapUtils.toWritableMap(map)
        assertEquals(ReadableType.Number, copy.getType("n"))
        assertEquals(5.0, copy.getDouble("n"), 0.0)
        val list = copy.getArray("list")!!
        assertEquals(3, list.size())
        assertEquals(ReadableType.Null, list.getType(2))
        assertEquals("Lyon", copy.getMap("address")!!.getString("city"))

        val user = ReadableMapUtils.parseUser(copy.apply { putDouble("id", 42.0) })!!
        assertEquals(42L, user.id)
        assertEquals("Lyon", user.address!!.city)
    }

    @Test
    fun parseDeviceModelReadsTheJsDeviceAndItsMessageApps() {
        val apps = Arguments.createArray().apply {
            pushMap(Arguments.createMap().apply {
                putString("appName", "Mail"); putString("packageName", "p.mail"); putInt("messageId", 7)
            })
            pushString("not an app")
        }
        val device = RnUtils.parseDeviceModel(Arguments.createMap().apply {
            putString("mac", "AA:BB")
            putDouble("equipmentId", 12.0)
            putBoolean("isTemp", true)
            putArray("messageAppList", apps)
        })
        assertEquals("AA:BB", device.mac)
        assertEquals(12L, device.equipmentId)
        assertTrue(device.isTemp)
        // no productId from JS: -1; the entry that is no map is skipped
        assertEquals(-1, device.productId)
        assertEquals(1, device.messageAppList.size)
        assertEquals("p.mail", device.messageAppList[0].packageName)
        assertEquals(7, device.messageAppList[0].messageId)
    }
}
