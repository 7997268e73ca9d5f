/*
 * Shows a popup with two linked wheels, a region wheel and a city wheel, built from the catalog,
 * plus a search box that steps through the matching cities. All picker state lives in local
 * variables of show: the region and city indices, the search matches and their cursor, and the
 * applyingMatch guard. The nested functions share that state, so rebinding a wheel, reading the
 * snapped wheel positions and applying a search hit all act on the same indices. The region wheel
 * is always bound before the city wheel, because the city labels come from the current region.
 * onSelect runs only for a confirmed selection whose submit name is not blank, and the popup is
 * dismissed right after it.
 */
package com.tormeria.feature.plans.ui

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.plans.R
import com.tormeria.feature.plans.model.PlansCityMatch
import com.tormeria.feature.plans.model.PlansCitySelection
import com.tormeria.feature.plans.model.PlansRegionPickerItem

object PlansCityPickerHelper {

    fun show(
        anchor: View,
        selectedSubmitName: String?,
        selectedDisplayLabel: String? = null,
        popupWidth: Int,
        bindWheelColumn: PlansWheelPicker.WheelBinder,
        onSelect: (PlansCitySelection) -> Unit,
    ) {
        PlansCityCatalog.ensureLoaded(anchor.context)
        val context = anchor.context
        val regions = PlansCityCatalog.allRegionItems(context)
        var regionIndex = 0
        var cityIndex = 0
        var cityMatches: List<PlansCityMatch> = emptyList()
        var searchMatchIndex = 0
        var lastSearchQuery = ""
        // While a search match rebinds and scrolls the wheels, this flag makes their index
        // callbacks ignore the moves, so they neither overwrite the indices nor reset the city to
        // 0. It is cleared only after both scrolls finish.
        var applyingMatch = false

        // Preselect the requested city, falling back to the catalog's default selection
        val located = selectedSubmitName?.let {
            PlansCityCatalog.locateSelection(context, it, selectedDisplayLabel)
        } ?: PlansCityCatalog.locateSelection(context, PlansCityCatalog.resolveDefault(context).submitName)
        // If the located region is not in regions, both indices stay at 0, so a city index is
        // never paired with the wrong region.
        if (located != null) {
            val (region, city) = located
            val idx = regions.indexOfFirst { item -> sameRegion(item, region) }
            if (idx >= 0) {
                regionIndex = idx
                cityIndex = city
            }
        }

        // Requires regions to be non-empty: with an empty list, lastIndex is -1 and coerceIn(0,
        // -1) throws.
        fun currentRegion(): PlansRegionPickerItem = regions[regionIndex.coerceIn(0, regions.lastIndex)]

        fun readWheelIndices(
            binder: PlansWheelPicker.WheelBinder,
            regionWheel: RecyclerView,
            cityWheel: RecyclerView,
        ) {
            regionIndex = binder.selectedIndex(regionWheel)
            cityIndex = binder.selectedIndex(cityWheel)
        }

        // Both wheels are snapped to their centred rows before the indices are read, so the
        // selection is built from the rows the wheels settle on.
        fun buildConfirmedSelection(
            binder: PlansWheelPicker.WheelBinder,
            regionWheel: RecyclerView,
            cityWheel: RecyclerView,
        ): PlansCitySelection {
            binder.snapToCenterIndex(regionWheel)
            binder.snapToCenterIndex(cityWheel)
            readWheelIndices(binder, regionWheel, cityWheel)
            return PlansCityCatalog.buildSelection(context, currentRegion(), cityIndex)
        }

        fun confirmSelection(
            binder: PlansWheelPicker.WheelBinder,
            regionWheel: RecyclerView,
            cityWheel: RecyclerView,
            popupRef: PopupWindow,
        ) {
            val selection = buildConfirmedSelection(binder, regionWheel, cityWheel)
            // A blank submitName leaves the popup open and skips onSelect, so the user can keep
            // choosing.
            if (selection.submitName.isNotBlank()) {
                onSelect(selection)
                popupRef.dismiss()
            }
        }

        fun bindCityWheel(
            regionWheel: RecyclerView,
            cityWheel: RecyclerView,
            preferCityIndex: Int,
            animated: Boolean = true,
        ) {
            val labels = PlansCityCatalog.cityLabels(context, currentRegion())
            // The preferred index is clamped into the new label range: for example, 7 with 3
            // labels becomes 2. With no labels it becomes 0, and the wheel is reset and hidden
            // instead of bound.
            cityIndex = preferCityIndex.coerceIn(0, (labels.size - 1).coerceAtLeast(0))
            if (labels.isEmpty()) {
                bindWheelColumn.resetColumn(cityWheel)
                cityWheel.visibility = View.INVISIBLE
                return
            }
            cityWheel.visibility = View.VISIBLE
            // A user scroll of the city wheel only updates cityIndex. Callbacks fired while a
            // search match is applied are ignored.
            bindWheelColumn.bindStringColumn(
                cityWheel,
                labels,
                initialIndex = cityIndex,
                onIndexChanged = { idx -> if (!applyingMatch && idx != cityIndex) cityIndex = idx },
            )
        }

        fun bindRegionWheel(
            regionWheel: RecyclerView,
            cityWheel: RecyclerView,
            preferRegionIndex: Int,
            animated: Boolean = true,
        ) {
            // The index is clamped to the regions list, and an empty list gives 0.
            regionIndex = preferRegionIndex.coerceIn(0, (regions.size - 1).coerceAtLeast(0))
            bindWheelColumn.bindStringColumn(
                regionWheel,
                regionLabels(regions),
                initialIndex = regionIndex,
                onIndexChanged = { idx ->
                    if (!applyingMatch && idx != regionIndex) {
                        regionIndex = idx
                        // Scrolling to another region resets the city wheel to its first city. The
                        // rebind is posted, so it runs on a later message rather than inside the
                        // region wheel's own callback.
                        regionWheel.post { bindCityWheel(regionWheel, cityWheel, 0) }
                    }
                },
            )
        }

        fun scrollWheelsToCurrentSelection(
            binder: PlansWheelPicker.WheelBinder,
            regionWheel: RecyclerView,
            cityWheel: RecyclerView,
            afterLayout: (() -> Unit)? = null,
        ) {
            // The region wheel scrolls first and the city wheel scrolls in its completion, and
            // afterLayout runs only after both. This lets applyMatch clear its guard once the
            // wheels have settled.
            binder.scrollToIndexThen(regionWheel, regionIndex) {
                binder.scrollToIndexThen(cityWheel, cityIndex) {
                    afterLayout?.invoke()
                }
            }
        }

        fun applyMatch(
            regionWheel: RecyclerView,
            cityWheel: RecyclerView,
            match: PlansCityMatch,
        ) {
            applyingMatch = true
            // A match whose region is not listed gives -1, which is coerced to the first region.
            val regionIdx = regions.indexOfFirst { item -> sameRegion(item, match.region) }
            regionIndex = regionIdx.coerceAtLeast(0)
            cityIndex = match.cityIndex
            // Both wheels are rebound, not just scrolled, because the city labels must come from
            // the match's region and not from the region shown before.
            bindRegionWheel(regionWheel, cityWheel, regionIndex, animated = false)
            bindCityWheel(regionWheel, cityWheel, cityIndex, animated = false)
            scrollWheelsToCurrentSelection(bindWheelColumn, regionWheel, cityWheel) {
                applyingMatch = false
            }
        }

        fun cycleSearchMatch(
            input: EditText,
            hintView: TextView,
            regionWheel: RecyclerView,
            cityWheel: RecyclerView,
        ) {
            val query = input.text?.toString().orEmpty().trim()
            if (query.isBlank()) {
                showSearchHint(hintView, null)
                return
            }
            // A new query restarts at its first match. Submitting the same query again moves to
            // the next match and wraps around: with 3 matches the index goes 0, 1, 2, 0.
            if (query != lastSearchQuery) {
                cityMatches = PlansCityCatalog.searchLocations(context, query)
                searchMatchIndex = 0
                lastSearchQuery = query
            } else if (cityMatches.isNotEmpty()) {
                searchMatchIndex = (searchMatchIndex + 1) % cityMatches.size
            }
            // A query with no matches shows the empty message and leaves the wheels where they
            // are.
            if (cityMatches.isEmpty()) {
                showSearchHint(hintView, context.getString(R.string.plans_city_empty))
                return
            }
            val match = cityMatches[searchMatchIndex]
            val label = PlansCityCatalog.buildSelection(context, match.region, match.cityIndex).displayLabel
            // The hint formats plans_city_search_result with the 1-based match position and the
            // match count, then appends the match's display label.
            showSearchHint(
                hintView,
                "${context.getString(
                    R.string.plans_city_search_result,
                    searchMatchIndex + 1,
                    cityMatches.size,
                )} · $label",
            )
            applyMatch(regionWheel, cityWheel, match)
        }

        fun openPopup() {
            val inflater = LayoutInflater.from(context)
            val root = inflater.inflate(R.layout.plans_city_picker_popup, null, false)
            val inputSearch = root.findViewById<EditText>(R.id.etCitySearch)
            val btnSearchConfirm = root.findViewById<TextView>(R.id.btnCitySearchConfirm)
            val tvSearchHint = root.findViewById<TextView>(R.id.tvCitySearchHint)
            val btnConfirm = root.findViewById<TextView>(R.id.btnWheelConfirm)
            val lvRegion = root.findViewById<RecyclerView>(R.id.lvRegion)
            val lvCity = root.findViewById<RecyclerView>(R.id.lvCity)
            // The height is measured from the inflated content at the popup width before the popup
            // is created.
            val requestedHeight = PlansUiHelper.measureWheelPopupHeight(root, popupWidth)
            // lateinit lets the confirm listener refer to the popup before it is assigned. The
            // listener reads it only when clicked, and the popup is created and shown at the end
            // of this function.
            lateinit var popup: PopupWindow

            bindRegionWheel(lvRegion, lvCity, regionIndex, animated = false)
            bindCityWheel(lvRegion, lvCity, cityIndex, animated = false)
            scrollWheelsToCurrentSelection(bindWheelColumn, lvRegion, lvCity)

            btnConfirm.setOnClickListener {
                confirmSelection(bindWheelColumn, lvRegion, lvCity, popup)
            }

            fun triggerSearch() {
                inputSearch.clearFocus()
                cycleSearchMatch(inputSearch, tvSearchHint, lvRegion, lvCity)
            }

            btnSearchConfirm.setOnClickListener { triggerSearch() }
            // Search runs on the IME search or done action, or when a hardware Enter key is
            // released. Returning true consumes the event, and false leaves other actions to
            // default handling.
            inputSearch.setOnEditorActionListener { _, actionId, event ->
                val shouldSearch =
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (
                            event?.keyCode == KeyEvent.KEYCODE_ENTER &&
                                event.action == KeyEvent.ACTION_UP
                            )
                if (shouldSearch) {
                    triggerSearch()
                    true
                } else {
                    false
                }
            }

            popup = PlansUiHelper.createAnchorPopup(
                context = context,
                anchor = anchor,
                content = root,
                width = popupWidth,
                height = requestedHeight,
                needsIme = true,
            )
            popup.showAsDropDown(anchor, 0, PlansUiHelper.popupDropDownYOffset(anchor))
            PlansUiHelper.attachImeLiftToPopup(popup, anchor, root)
        }

        // A zero width means the anchor has not been laid out yet, so opening the popup is
        // deferred to a posted message instead of happening now.
        if (anchor.width > 0) {
            openPopup()
        } else {
            anchor.post { openPopup() }
        }
    }

    private fun regionLabels(items: List<PlansRegionPickerItem>): List<String> =
        items.map(PlansRegionPickerItem::label)

    /**
     * Two items are the same region only when both are Domestic or both are Overseas and their
     * index values are equal. A mixed pair, or any other subtype, is never equal.
     */
    private fun sameRegion(a: PlansRegionPickerItem, b: PlansRegionPickerItem): Boolean {
        val di = a as? PlansRegionPickerItem.Domestic
        val bi = b as? PlansRegionPickerItem.Domestic
        if (di != null && bi != null) return di.index == bi.index
        val da = a as? PlansRegionPickerItem.Overseas
        val db = b as? PlansRegionPickerItem.Overseas
        if (da != null && db != null) return da.index == db.index
        return false
    }

    /**
     * Null or blank text hides the hint with GONE, so it takes no space instead of showing an
     * empty line.
     */
    private fun showSearchHint(hintView: TextView, text: String?) {
        if (text.isNullOrBlank()) {
            hintView.visibility = View.GONE
        } else {
            hintView.text = text
            hintView.visibility = View.VISIBLE
        }
    }
}
