package com.tormeria.feature.plans

import com.tormeria.common.ShadowMMKV
import com.tormeria.common.location.LocationBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.plans.model.PlansRegionPickerItem
import com.tormeria.feature.plans.ui.PlansCityCatalog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The city of a weather plan is picked from the catalog the app ships (plans_city_tree.json):
 * the default follows the cached location, else Beijing; a picked city says whether it is abroad.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PlansCityCatalogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clearStore() {
        CacheManager.removeAllCache()
    }

    @Test
    fun defaultCity_isTheCachedLocationsCityElseBeijing() {
        val beijing = PlansCityCatalog.resolveDefault(app)
        assertEquals("北京市", beijing.submitName)
        assertFalse(beijing.isOverseas)

        CacheManager.saveData("key_location", LocationBean(cityName = "深圳市")) // where LocationManager keeps its last fix
        val shenzhen = PlansCityCatalog.resolveDefault(app)
        assertEquals("深圳市", shenzhen.submitName)
        assertEquals("广东 深圳", shenzhen.displayLabel)
    }

    @Test
    fun pickedCity_abroadOrAtHome() {
        val regions = PlansCityCatalog.allRegionItems(app)
        val usa = regions.first { it is PlansRegionPickerItem.Overseas && it.label == "美国" }
        val la = PlansCityCatalog.buildSelection(app, usa, 1)
        assertTrue(la.isOverseas)
        assertEquals("Los Angeles", la.submitName)
        assertEquals("美国 洛杉矶", la.displayLabel)

        val guangdong = regions.first { it.label == "广东" }
        assertFalse(PlansCityCatalog.buildSelection(app, guangdong, 0).isOverseas)
        // an index past the province's cities gives no selection
        assertEquals("", PlansCityCatalog.buildSelection(app, guangdong, 5).submitName)
    }
}
