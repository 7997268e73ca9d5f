package com.tormeria.common

import com.tormeria.common.network.host.EnvEnum
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.network.host.GlassesH5Host
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.network.host.H5HostV2
import com.tormeria.common.storage.AppConfigManager
import com.tormeria.common.storage.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Settings the app stores are read back as they were stored, and their defaults hold while unset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SettingsTest {

    @Before
    fun clearStore() {
        CacheManager.removeAllCache()
    }

    @Test
    fun serverEnvironment_isProductionUntilTestIsStored() {
        assertEquals(EnvEnum.PRO, EvnMgr.getEnv())
        assertFalse(EvnMgr.isTest())

        EvnMgr.setEnv(EnvEnum.SIT)

        assertEquals(EnvEnum.SIT, EvnMgr.getEnv())
        assertTrue(EvnMgr.isTest())
    }

    @Test
    fun miniAppEnvironment_followsTheMainOneUntilSetApart() {
        EvnMgr.setEnv(EnvEnum.SIT)
        assertNull(EvnMgr.getMiniAppEnv())
        assertTrue(EvnMgr.isMiniAppTest())

        EvnMgr.setMiniAppEnv(EnvEnum.PRO)
        assertTrue(EvnMgr.isMiniAppRelease())
        assertFalse(EvnMgr.isMiniAppTest())

        EvnMgr.setMiniAppEnv(null)
        assertTrue(EvnMgr.isMiniAppTest())
    }

    @Test
    fun unknownStoredEnvironment_readsAsProduction() {
        CacheManager.saveString("key_env", "staging")
        assertEquals(EnvEnum.PRO, EvnMgr.getEnv())
    }

    @Test
    fun voiceCloneAndDubbingPages_followTheServerEnvironment() {
        val pages = { listOf(GlassesH5Host.getSoundClone("A1"), GlassesH5Host.getDub("A1"),
            H5Host.getSoundClone("A1"), H5Host.getDub("A1"), H5HostV2.getSoundClone("A1"), H5HostV2.getDub("A1")) }
        pages().forEach { assertFalse(it, it.startsWith("https://test.")) }

        EvnMgr.setEnv(EnvEnum.SIT)

        pages().forEach { assertTrue(it, it.startsWith("https://test.")) }
    }

    @Test
    fun privacyConsent_isReadBackAfterItIsStored() {
        assertFalse(AppConfigManager.getConfig().isAgreePrivacy)

        AppConfigManager.edit(AppConfigManager.getConfig().apply { isAgreePrivacy = true })

        assertTrue(AppConfigManager.getConfig().isAgreePrivacy)
        AppConfigManager.removeConfig()
        assertFalse(AppConfigManager.getConfig().isAgreePrivacy)
    }

    @Test
    fun preferences_withAndWithoutContextShareOneStore() {
        assertEquals("", PreferencesUtils.getString("countryName"))
        PreferencesUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "countryName", "Kenya")
        assertEquals("Kenya", PreferencesUtils.getString("countryName"))
        assertEquals(7, PreferencesUtils.getInt("missing", 7))
    }
}
