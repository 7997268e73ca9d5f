/*
 * Loads a two-level travel city tree (domestic provinces and overseas countries, each with their
 * cities) from a JSON asset once, then caches it along with a flat list of first-level picker
 * items. Every public method calls ensureLoaded first, so the first call reads the asset and later
 * calls reuse the cached tree. A region is identified by its index in the domestic or overseas
 * list, and a city by its index within that region; buildSelection, findSelection and the locate
 * methods all work from these index pairs. Display labels are built as the region name, a space,
 * then the city name, and locateByDisplayLabel depends on that exact format.
 */
package com.tormeria.feature.plans.ui

import android.content.Context
import com.google.gson.Gson
import com.tormeria.feature.plans.R
import com.tormeria.feature.plans.model.PlansCityMatch
import com.tormeria.feature.plans.model.PlansCityNode
import com.tormeria.feature.plans.model.PlansCitySelection
import com.tormeria.feature.plans.model.PlansCityTree
import com.tormeria.feature.plans.model.PlansRegionPickerItem
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * 旅游城市目录（国内/国外两级），从 assets 加载并缓存。
 */
object PlansCityCatalog {

    /**
     * Holds the parsed tree; it is null until the first successful load and is never cleared
     * afterwards.
     */
    private val cache = AtomicReference<PlansCityTree?>(null)
    /**
     * Flat first-level list built from the tree; it is written inside the same lock as cache,
     * right after it.
     */
    private val regionItemsCache = AtomicReference<List<PlansRegionPickerItem>?>(null)

    /**
     * Double-checked loading: the lock-free read handles the common case, and the second read
     * inside synchronized stops two threads that both missed from parsing the asset twice. Because
     * synchronized is inline, the return on the next lines exits ensureLoaded itself.
     */
    fun ensureLoaded(context: Context): PlansCityTree {
        cache.get()?.let { return it }
        return synchronized(this) {
            cache.get()?.let { return it }
            // The whole asset is read into memory and use closes the reader. If the asset is
            // missing or its JSON fails to parse, the exception propagates and cache stays null,
            // so the next call tries again.
            val json = context.assets.open("plans_city_tree.json").bufferedReader().use { it.readText() }
            val tree = Gson().fromJson(json, PlansCityTree::class.java)
            cache.set(tree)
            regionItemsCache.set(buildRegionItems(tree))
            tree
        }
    }

    /**
     * ensureLoaded is called only to fill regionItemsCache; an empty list is returned if that
     * cache is still null.
     */
    fun allRegionItems(context: Context): List<PlansRegionPickerItem> {
        ensureLoaded(context)
        return regionItemsCache.get() ?: emptyList()
    }

    /** 一级列表：按关键词过滤省/国家及其下城市名，无结果时返回全部 */
    fun filterRegionItems(context: Context, query: String): List<PlansRegionPickerItem> {
        // Matching here is a plain lowercase substring test with none of the single-character
        // rules from fieldMatchesQuery. A blank or whitespace-only query returns the full list.
        val q = query.trim()
        if (q.isBlank()) return allRegionItems(context)
        val tree = ensureLoaded(context)
        val lower = q.lowercase()
        // A linked set keeps tree order (domestic first, then overseas) and drops items that are
        // equal.
        val matched = linkedSetOf<PlansRegionPickerItem>()
        tree.domestic.forEachIndexed { idx, node ->
            if (node.name.lowercase().contains(lower) || node.cities.any { cityMatches(it, lower) }) {
                matched.add(PlansRegionPickerItem.Domestic(idx, node.name))
            }
        }
        tree.overseas.forEachIndexed { idx, node ->
            if (node.country.lowercase().contains(lower) || node.cities.any { it.name.lowercase().contains(lower) }) {
                matched.add(PlansRegionPickerItem.Overseas(idx, node.country))
            }
        }
        // When nothing matches, the full list is returned rather than an empty picker.
        return if (matched.isEmpty()) allRegionItems(context) else matched.toList()
    }

    /**
     * An out-of-range region index yields an empty list instead of throwing.
     */
    fun cityLabels(context: Context, region: PlansRegionPickerItem): List<String> {
        val tree = ensureLoaded(context)
        return when (region) {
            is PlansRegionPickerItem.Domestic ->
                tree.domestic.getOrNull(region.index)?.cities?.map { it.name }.orEmpty()
            is PlansRegionPickerItem.Overseas ->
                tree.overseas.getOrNull(region.index)?.cities?.map { it.name }.orEmpty()
        }
    }

    /**
     * 在完整目录中按关键词匹配省/国家或城市（名称、submitName）。
     * 结果的展示文案需包含关键词，并按展示文案去重。
     */
    fun searchLocations(context: Context, query: String): List<PlansCityMatch> {
        val q = query.trim().lowercase()
        if (q.isBlank()) return emptyList()
        val tree = ensureLoaded(context)
        val matched = linkedSetOf<PlansCityMatch>()
        val seenLabels = linkedSetOf<String>()

        // This is a second filter. The label built for the match must itself contain the query,
        // and only the first match with a given label is kept, because seenLabels.add returns
        // false for repeats. For example, a city found through its submitName is dropped when its
        // "region city" label does not contain the query.
        fun addMatch(match: PlansCityMatch) {
            val label = buildSelection(context, match.region, match.cityIndex).displayLabel
            if (!label.isNullOrBlank() && label.lowercase().contains(q) && seenLabels.add(label)) {
                matched.add(match)
            }
        }

        tree.domestic.forEachIndexed { provinceIdx, node ->
            val region = PlansRegionPickerItem.Domestic(provinceIdx, node.name)
            if (fieldMatchesQuery(node.name, q)) {
                // A match on the region name is represented by that region's first city. If the
                // region has no cities, buildSelection returns a blank label and addMatch drops
                // the match.
                addMatch(PlansCityMatch(region, cityIndex = 0))
            }
            node.cities.forEachIndexed { cityIdx, city ->
                if (fieldMatchesQuery(city.name, q) || fieldMatchesQuery(city.submitName, q)) {
                    addMatch(PlansCityMatch(region, cityIdx))
                }
            }
        }
        tree.overseas.forEachIndexed { countryIdx, node ->
            val region = PlansRegionPickerItem.Overseas(countryIdx, node.country)
            if (fieldMatchesQuery(node.country, q)) {
                addMatch(PlansCityMatch(region, cityIndex = 0))
            }
            node.cities.forEachIndexed { cityIdx, city ->
                if (fieldMatchesQuery(city.name, q) || fieldMatchesQuery(city.submitName, q)) {
                    addMatch(PlansCityMatch(region, cityIdx))
                }
            }
        }
        return matched.toList()
    }

    /**
     * 省、国家、城市字段匹配：需含子串；单字关键词还需位于字段开头，
     * 或位于按空格/·分出的某段开头，或所在段不超过 3 字。
     */
    private fun fieldMatchesQuery(field: String, query: String): Boolean {
        // Worked example with field "new york". For query "y": the field contains it, the query is
        // one character, and the field does not start with it, so the field is split into "new"
        // and "york". "york" starts with "y", so the result is true. For query "o": neither
        // segment starts with "o", the three-character "new" does not contain it, and "york" is
        // longer than 3, so the result is false.
        val f = field.trim().lowercase(Locale.ROOT)
        val q = query.trim().lowercase(Locale.ROOT)
        if (f.isEmpty() || q.isEmpty()) return false
        if (!f.contains(q)) return false
        // A query of two or more characters only needs to appear as a substring.
        if (q.length >= 2) return true
        if (f.startsWith(q)) return true
        return f.split(Regex("[\\s·]+")).any { segment ->
            segment.startsWith(q) || (segment.length <= 3 && segment.contains(q))
        }
    }

    /**
     * If either index is out of range, the result is a selection with blank fields; callers such
     * as resolveDefault and addMatch check for blank values.
     */
    fun buildSelection(
        context: Context,
        region: PlansRegionPickerItem,
        cityIndex: Int,
    ): PlansCitySelection {
        val tree = ensureLoaded(context)
        return when (region) {
            is PlansRegionPickerItem.Domestic -> {
                val province = tree.domestic.getOrNull(region.index) ?: return emptySelection()
                val city = province.cities.getOrNull(cityIndex) ?: return emptySelection()
                PlansCitySelection(
                    submitName = city.submitName,
                    displayLabel = "${province.name} ${city.name}",
                    isOverseas = false,
                )
            }
            is PlansRegionPickerItem.Overseas -> {
                val country = tree.overseas.getOrNull(region.index) ?: return emptySelection()
                val city = country.cities.getOrNull(cityIndex) ?: return emptySelection()
                PlansCitySelection(
                    submitName = city.submitName,
                    displayLabel = "${country.country} ${city.name}",
                    isOverseas = true,
                )
            }
        }
    }

    /** 默认城市：缓存城市 → 北京 → 目录首个可用城市 */
    fun resolveDefault(context: Context): PlansCitySelection {
        val tree = ensureLoaded(context)
        // A null from cachedCity is treated the same as a blank value.
        val cached = PlansLocationHelper.cachedCity()?.trim().orEmpty()
        if (cached.isNotBlank()) {
            findSelection(context, cached)?.let { return it }
        }
        // The fallback literal is looked up exactly like the cached value, by submitName or city
        // name.
        findSelection(context, "北京")?.let { return it }
        val firstDomestic = tree.domestic.firstOrNull()
        if (firstDomestic != null) {
            val city = buildSelection(
                context,
                PlansRegionPickerItem.Domestic(0, firstDomestic.name),
                0,
            )
            // This uses the first city of the first province. If that province has no cities, the
            // blank selection is skipped and the method falls through to the empty result.
            if (city.submitName.isNotBlank()) return city
        }
        return emptySelection()
    }

    /** 按 submitName 或中文名在目录中查找城市 */
    fun findSelection(context: Context, submitName: String): PlansCitySelection? {
        // Matching is exact and case-insensitive on submitName or city name. Domestic cities are
        // searched before overseas ones, and the first hit is returned, so a name that appears in
        // several regions resolves to the earliest one.
        val key = submitName.trim()
        if (key.isBlank()) return null
        val tree = ensureLoaded(context)
        tree.domestic.forEachIndexed { provinceIdx, province ->
            province.cities.forEachIndexed { cityIdx, city ->
                if (city.submitName.equals(key, ignoreCase = true) ||
                    city.name.equals(key, ignoreCase = true)
                ) {
                    return buildSelection(
                        context,
                        PlansRegionPickerItem.Domestic(provinceIdx, province.name),
                        cityIdx,
                    )
                }
            }
        }
        tree.overseas.forEachIndexed { countryIdx, country ->
            country.cities.forEachIndexed { cityIdx, city ->
                if (city.submitName.equals(key, ignoreCase = true) ||
                    city.name.equals(key, ignoreCase = true)
                ) {
                    return buildSelection(
                        context,
                        PlansRegionPickerItem.Overseas(countryIdx, country.country),
                        cityIdx,
                    )
                }
            }
        }
        return null
    }

    /** 展示文案：为空时返回提示文案，目录中找不到时退化为原文 */
    fun displayLabel(context: Context, submitName: String): String {
        val key = submitName.trim()
        // Blank input shows the hint string resource instead of a city.
        if (key.isBlank()) return context.getString(R.string.plans_city_hint)
        // A key that is not in the catalog is shown as given, after trimming.
        return findSelection(context, key)?.displayLabel ?: key
    }

    /**
     * 定位一级/二级选中项：优先按 [displayLabel] 定位，否则按 submitName 或中文名定位。
     */
    fun locateSelection(
        context: Context,
        submitName: String,
        displayLabel: String? = null,
    ): Pair<PlansRegionPickerItem, Int>? {
        // An exact label can point to one specific region when the same city name appears in
        // several. If the label lookup finds nothing, the submitName search below runs.
        displayLabel?.trim()?.takeIf { it.isNotBlank() }?.let { label ->
            locateByDisplayLabel(context, label)?.let { return it }
        }
        // Uses the same matching rule and search order as findSelection, but returns the index
        // pair instead of a built selection.
        val key = submitName.trim()
        if (key.isBlank()) return null
        val tree = ensureLoaded(context)
        tree.domestic.forEachIndexed { provinceIdx, province ->
            province.cities.forEachIndexed { cityIdx, city ->
                if (city.submitName.equals(key, ignoreCase = true) ||
                    city.name.equals(key, ignoreCase = true)
                ) {
                    return PlansRegionPickerItem.Domestic(provinceIdx, province.name) to cityIdx
                }
            }
        }
        tree.overseas.forEachIndexed { countryIdx, country ->
            country.cities.forEachIndexed { cityIdx, city ->
                if (city.submitName.equals(key, ignoreCase = true) ||
                    city.name.equals(key, ignoreCase = true)
                ) {
                    return PlansRegionPickerItem.Overseas(countryIdx, country.country) to cityIdx
                }
            }
        }
        return null
    }

    /** 按展示文案（省 城市 / 国家 城市）在目录中定位 */
    fun locateByDisplayLabel(context: Context, displayLabel: String): Pair<PlansRegionPickerItem, Int>? {
        // Only the input is trimmed. The comparison is exact and case-sensitive, so a label with
        // two spaces between the region and city does not match.
        val label = displayLabel.trim()
        if (label.isBlank()) return null
        val tree = ensureLoaded(context)
        tree.domestic.forEachIndexed { provinceIdx, province ->
            province.cities.forEachIndexed { cityIdx, city ->
                if ("${province.name} ${city.name}" == label) {
                    return PlansRegionPickerItem.Domestic(provinceIdx, province.name) to cityIdx
                }
            }
        }
        tree.overseas.forEachIndexed { countryIdx, country ->
            country.cities.forEachIndexed { cityIdx, city ->
                if ("${country.country} ${city.name}" == label) {
                    return PlansRegionPickerItem.Overseas(countryIdx, country.country) to cityIdx
                }
            }
        }
        return null
    }

    /**
     * Domestic items come first, then overseas items, each holding its index within its own list.
     * This is the list returned when a filter is blank or finds nothing.
     */
    private fun buildRegionItems(tree: PlansCityTree): List<PlansRegionPickerItem> {
        val domestic = tree.domestic.mapIndexed { idx, node ->
            PlansRegionPickerItem.Domestic(idx, node.name)
        }
        val overseas = tree.overseas.mapIndexed { idx, node ->
            PlansRegionPickerItem.Overseas(idx, node.country)
        }
        return domestic + overseas
    }

    /**
     * Both fields are lowercased with the default locale before the substring test.
     */
    private fun cityMatches(city: PlansCityNode, lower: String): Boolean =
        city.name.lowercase().contains(lower) || city.submitName.lowercase().contains(lower)

    /**
     * Blank selection used as the "not found" value; its isOverseas is false.
     */
    private fun emptySelection() =
        PlansCitySelection(submitName = "", displayLabel = "", isOverseas = false)
}
