/*
 * Lets the user choose which component cards appear on the home screen, grouped into base, watch
 * and ring tabs. The view model supplies the card entries, the device models and havaList, the
 * list of types already shown. The list observer hands entries to showSubassemblyData, which
 * builds one card per entry and places half-width cards two to a row. Each card reports add and
 * remove taps back through SubassemblyListener. Those taps are recorded as pending changes in the
 * view model's addList and delList, and the matching cards on the other tabs are updated to show
 * the same state. The title bar menu asks the view model to save, and the save state it posts
 * chooses a toast; on success the screen also closes.
 */
package com.tormeria.howear.view.newui

import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.howear.databinding.ActivityHomeSubassemblyBinding
import com.tormeria.howear.view.newui.view.BloodPressureView
import com.tormeria.howear.view.newui.view.BloodSugarView
import com.tormeria.howear.view.newui.view.BloodView
import com.tormeria.howear.view.newui.view.BodyTemperatureView
import com.tormeria.howear.view.newui.view.HealthDataView
import com.tormeria.howear.view.newui.view.HeartRateView
import com.tormeria.howear.view.newui.view.HotTopicsView
import com.tormeria.howear.view.newui.view.MetView
import com.tormeria.howear.view.newui.view.PhysiologicalCycleView
import com.tormeria.howear.view.newui.view.PressureView
import com.tormeria.howear.view.newui.view.RespiratoryRateView
import com.tormeria.howear.view.newui.view.SleepTimeView
import com.tormeria.howear.view.newui.view.SportsRecordView
import com.tormeria.howear.view.newui.view.StepNumberView
import com.tormeria.howear.view.newui.view.WeightView
import com.tormeria.howear.view.newui.viewmodel.HomeSubassemblyViewModel

/**
 * Acts as the SubassemblyListener for every card built in getSubassemblyView, so taps inside a
 * card land in onAddSubViewAction and onDelSubViewAction below.
 */
class HomeSubassemblyActivity : BaseActivity<HomeSubassemblyViewModel, ActivityHomeSubassemblyBinding>(), SubassemblyListener {

    /**
     * Maps componentType to the card built for it on the base tab. showSubassemblyData rebuilds
     * it, and updateSubassemblyHave reads it to find the matching card when another tab changes.
     * Only non-null views are put, and a later card with the same componentType in one tab
     * replaces the earlier entry.
     */
    private var baseViewMap: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Same mapping for the watch tab, filled only from entries with deviceType 2.
     */
    private var watchViewMap: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Same mapping for the ring tab, filled only from entries with deviceType 3.
     */
    private var ringViewMap: MutableMap<Int, View?> = mutableMapOf()

    override fun initViews() {
        super.initViews()
        // Asks the view model to load. The cards are rendered only when subassemblyListData emits;
        // see addObserve.
        mViewModel.load()
        mBinding.mTopBar.setStatusBarColor(getColor(R.color.transp))
        // The base tab starts selected. selectButton is not called here, so the starting
        // visibility of the scroll views comes from the layout.
        mBinding.btnBase.isSelected = true
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The save outcome comes back on saveResultLiveData and is handled in addObserve.
                mViewModel.saveSubassembly()
            }
        })

        mBinding.btnBase.setOnClickListener { selectButton(mBinding.btnBase) }
        mBinding.btnWatch.setOnClickListener { selectButton(mBinding.btnWatch) }
        mBinding.btnRing.setOnClickListener { selectButton(mBinding.btnRing) }

        // The watch and ring tabs stay hidden unless deviceModelList holds a model with the
        // matching product id.
        mBinding.btnWatch.visibility = View.GONE
        mBinding.btnRing.visibility = View.GONE
        var isHaveWatch = false
        var isHaveRing = false
        // productId 0 turns on the watch tab and 9 turns on the ring tab. A list holding both
        // shows both tabs, and an empty list shows neither.
        mViewModel.deviceModelList.forEach {
            if (it.productId == 0) {
                isHaveWatch = true
            }
            if (it.productId == 9) {
                isHaveRing = true
            }
        }
        if (isHaveWatch) {
            mBinding.btnWatch.visibility = View.VISIBLE
        } else {
            mBinding.btnWatch.visibility = View.GONE
        }
        if (isHaveRing) {
            mBinding.btnRing.visibility = View.VISIBLE
        } else {
            mBinding.btnRing.visibility = View.GONE
        }
    }

    override fun addObserve() {
        mViewModel.subassemblyListData.observe(this, {
            // The !! throws if the LiveData emits null. Each emission rebuilds all three tabs from
            // scratch.
            showSubassemblyData(it!!)
        }
        )
        mViewModel.saveResultLiveData.observe(this, {
            // Only SUCCESS leaves the screen, because showSaveSuccessMessage calls finish. EMPTY
            // and FAILURE only show a toast, and the activity leaves the pending add and delete
            // lists untouched.
            when (it) {
                HomeSubassemblyViewModel.SaveState.EMPTY -> {
                    showSaveEmptyMessage()
                }
                HomeSubassemblyViewModel.SaveState.FAILURE -> {
                    showSaveErrorMessage()
                }
                HomeSubassemblyViewModel.SaveState.SUCCESS -> {
                    showSaveSuccessMessage()
                }
            }
        }
        )
    }

    /**
     * Splits the entries by deviceType into the three tabs and lays out each tab top to bottom in
     * list order. Half-width cards (shape 1) are paired side by side in a horizontal row. A half
     * card with no half partner after it gets a weighted empty spacer so it keeps half the width.
     * Full-width cards (shape 2) go straight into the tab container.
     */
    private fun showSubassemblyData(data: List<SubassemblyEntity>) {
        // Old cards and maps are cleared first, so a second emission replaces the tabs instead of
        // adding to them.
        mBinding.llBase.removeAllViews()
        mBinding.llWatch.removeAllViews()
        mBinding.llRing.removeAllViews()
        baseViewMap = mutableMapOf()
        watchViewMap = mutableMapOf()
        ringViewMap = mutableMapOf()
        // Holds the row that is open for a second half card. It stays null until the first half
        // card in that tab opens a row.
        var baseLayout: LinearLayoutCompat? = null
        var watchLayout: LinearLayoutCompat? = null
        var ringLayout: LinearLayoutCompat? = null

        val baseList: MutableList<SubassemblyEntity> = mutableListOf()
        val watchList: MutableList<SubassemblyEntity> = mutableListOf()
        val ringList: MutableList<SubassemblyEntity> = mutableListOf()
        var baseSubassemblyNumber = 0
        var watchSubassemblyNumber = 0
        var ringSubassemblyNumber = 0
        // componentType 6 is skipped completely, and deviceType values other than 1, 2 and 3 are
        // dropped. After this loop, each counter equals the size of its list.
        data.forEach {
            if (it.componentType != 6) {
                when (it.deviceType) {
                    1 -> {
                        baseSubassemblyNumber++
                        baseList.add(it)
                    }
                    2 -> {
                        watchSubassemblyNumber++
                        watchList.add(it)
                    }
                    3 -> {
                        ringSubassemblyNumber++
                        ringList.add(it)
                    }
                }
            }
        }
        // Example with shapes 1,1,1,2. Item 0 opens a row and leaves isHaveBaseHalf true, since
        // the next card is half width. Item 1 joins that row and clears the flag. Item 2 opens a
        // new row, sees a full card next, adds a spacer and clears the flag. Item 3 is added at
        // full width.
        baseList.forEachIndexed { index, it ->
            var subassemblyView: View? = null
            if (it != null) {
                subassemblyView = getSubassemblyView(it)
            }
            var subassemblyShape = getSubassemblyViewShape(it)
            // Defaults to full (2) when there is no next item, so a half card that opens a row as
            // the last item gets a spacer.
            var nextSubassemblyShape = 2
            if (index+1 < baseList.size) {
                nextSubassemblyShape = getSubassemblyViewShape(baseList.get(index + 1))
            }
            if (subassemblyShape == 1) {
                // The pairing flag lives on the view model, so the first half card opens a row
                // only if the flag is false on entry. Each path through the last item leaves the
                // flag false.
                if (!mViewModel.isHaveBaseHalf) {
                    baseLayout = LinearLayoutCompat(this)
                    baseLayout!!.setOrientation(LinearLayoutCompat.HORIZONTAL)
                    baseLayout!!.setLayoutParams(LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,LinearLayoutCompat.LayoutParams.WRAP_CONTENT))
                    baseLayout?.addView(subassemblyView)
                    mBinding.llBase.addView(baseLayout)
                    mViewModel.isHaveBaseHalf = true
                    // When component types are distinct, the map size equals the current index
                    // here, because each earlier view has already been put. In that case the
                    // second test also marks the last item.
                    if (nextSubassemblyShape == 2 || baseViewMap.size == baseSubassemblyNumber -1) {
                        val space = View(this)
                        // Zero width with weight 1 matches the params of a half card, so the lone
                        // card and the spacer split the row evenly.
                        space.layoutParams = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1f)
                        baseLayout?.addView(space)
                        mViewModel.isHaveBaseHalf = false
                    }
                } else {
                    // The second half card completes the row. Clearing the flag makes the next
                    // half card start a new row.
                    mViewModel.isHaveBaseHalf = false
                    baseLayout?.addView(subassemblyView)
                }
            } else {
                // A full card is added directly to the tab container and resets the pairing flag.
                mViewModel.isHaveBaseHalf = false
                mBinding.llBase.addView(subassemblyView)
            }
            // Only non-null cards are recorded. The key is componentType, so updateSubassemblyHave
            // can find this card by type.
            subassemblyView?.let { view ->
                baseViewMap.put(it.componentType, view)
            }
        }

        // Same pairing as the base tab, using isHaveWatchHalf, watchLayout and watchViewMap.
        watchList.forEachIndexed { index, it ->
            var subassemblyView: View? = null
            if (it != null) {
                subassemblyView = getSubassemblyView(it)
            }
            val subassemblyShape = getSubassemblyViewShape(it)
            var nextSubassemblyShape = 2
            if (index+1 < watchList.size) {
                nextSubassemblyShape = getSubassemblyViewShape(watchList.get(index + 1))
            }
            if (subassemblyShape == 1) {
                if (!mViewModel.isHaveWatchHalf) {
                    watchLayout = LinearLayoutCompat(this)
                    watchLayout!!.setOrientation(LinearLayoutCompat.HORIZONTAL)
                    watchLayout!!.setLayoutParams(LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,LinearLayoutCompat.LayoutParams.WRAP_CONTENT))
                    watchLayout?.addView(subassemblyView)
                    mBinding.llWatch.addView(watchLayout)
                    mViewModel.isHaveWatchHalf = true
                    if (nextSubassemblyShape == 2 || watchViewMap.size == watchSubassemblyNumber -1) {
                        val space = View(this)
                        space.layoutParams = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1f)
                        watchLayout?.addView(space)
                        mViewModel.isHaveWatchHalf = false
                    }
                } else {
                    mViewModel.isHaveWatchHalf = false
                    watchLayout?.addView(subassemblyView)
                }
            } else {
                mViewModel.isHaveWatchHalf = false
                mBinding.llWatch.addView(subassemblyView)
            }
            subassemblyView?.let { view ->
                watchViewMap.put(it.componentType, view)
            }
        }

        // Same pairing as the base tab, using isHaveRingHalf, ringLayout and ringViewMap.
        ringList.forEachIndexed { index, it ->
            var subassemblyView: View? = null
            if (it != null) {
                subassemblyView = getSubassemblyView(it)
            }
            val subassemblyShape = getSubassemblyViewShape(it)
            var nextSubassemblyShape = 2
            if (index+1 < ringList.size) {
                nextSubassemblyShape = getSubassemblyViewShape(ringList.get(index + 1))
            }
            if (subassemblyShape == 1) {
                if (!mViewModel.isHaveRingHalf) {
                    ringLayout = LinearLayoutCompat(this)
                    ringLayout!!.setOrientation(LinearLayoutCompat.HORIZONTAL)
                    ringLayout!!.setLayoutParams(LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,LinearLayoutCompat.LayoutParams.WRAP_CONTENT))
                    ringLayout?.addView(subassemblyView)
                    mBinding.llRing.addView(ringLayout)
                    mViewModel.isHaveRingHalf = true
                    if (nextSubassemblyShape == 2 || ringViewMap.size == ringSubassemblyNumber -1) {
                        val space = View(this)
                        space.layoutParams = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1f)
                        ringLayout?.addView(space)
                        mViewModel.isHaveRingHalf = false
                    }
                } else {
                    mViewModel.isHaveRingHalf = false
                    ringLayout?.addView(subassemblyView)
                }
            } else {
                mViewModel.isHaveRingHalf = false
                mBinding.llRing.addView(subassemblyView)
            }
            subassemblyView?.let { view ->
                ringViewMap.put(it.componentType, view)
            }
        }

    }

    // 根据传入item获取相应布局门面
    private fun getSubassemblyView(item: SubassemblyEntity): View {
        when (item.deviceType) {
            1 -> mViewModel.isHaveBaseHalf
            2 -> mViewModel.isHaveWatchHalf
            3 -> mViewModel.isHaveRingHalf
        }
        // Each known componentType gets its own card class. The card gets this activity as its
        // listener, receives its entity, and is told whether havaList already holds that type.
        // Shape 1 types get width 0 and weight 1 so two cards share a row, and shape 2 types get
        // MATCH_PARENT. Any unmatched type yields an empty View that is GONE.
        return when (item.componentType) {
            1 -> {
                val view = StepNumberView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            2 -> {
                val view = HeartRateView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            3 -> {
                val view = HealthDataView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            4 -> {
                val view = HotTopicsView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            5 -> {
                val view = SleepTimeView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            7 -> {
                val view = RespiratoryRateView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            8 -> {
                val view = SportsRecordView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            9 -> {
                val view = WeightView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            10 -> {
                val view = PhysiologicalCycleView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            11 -> {
                val view = BloodPressureView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            12 -> {
                val view = BloodSugarView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            13 -> {
                val view = PressureView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            14 -> {
                val view = BodyTemperatureView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            15 -> {
                val view = MetView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            16 -> {
                val view = BloodView(context, null, 0, true)
                val params = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
                view.setSubassemblyListener(this)
                view.setNewSubassembly(item)
                view.setHavaFlg(checkSubassemblyHave(item))
                view.layoutParams = params
                view
            }
            else -> {
                // This placeholder has shape 2, so it is added straight to the container. It
                // matches no branch in setSubassemblyHaveFlg, so its flag is never updated.
                val view = View(this)
                view.visibility = View.GONE
                view
            }
        }
    }

    /**
     * Returns 1 for half-width cards and 2 for full-width ones, and unknown types count as full.
     * Keep these values in step with the widths set in getSubassemblyView, which gives shape 1
     * types weight 1 and shape 2 types MATCH_PARENT.
     */
    private fun getSubassemblyViewShape(item: SubassemblyEntity): Int {
        return when (item.componentType) {
            1 -> 1
            2 -> 1
            3 -> 2
            4 -> 2
            5 -> 1
            6 -> 2
            7 -> 1
            8 -> 2
            9 -> 1
            10 -> 2
            11 -> 2
            12 -> 1
            13 -> 2
            14 -> 1
            15 -> 1
            16 -> 1
            else -> 2
        }
    }

    // 检查传入的subassemblyInfo是否已经存在于havaList
    private fun checkSubassemblyHave(info: SubassemblyEntity): Boolean {
        // Matches on componentType alone, so an entry for any deviceType counts. An empty havaList
        // gives false, and the loop runs over the whole list rather than stopping at the first
        // match.
        var isHass = false
        mViewModel.havaList.forEach {
            if (it.componentType == info.componentType) {
                isHass = true
            }
        }
        return isHass
    }


    /**
     * Marks only the given button as selected and shows its scroll view. A view that is none of
     * the three buttons deselects all three and leaves visibility unchanged.
     */
    private fun selectButton(selectedBtn: View) {
        mBinding.btnBase.isSelected = selectedBtn == mBinding.btnBase
        mBinding.btnWatch.isSelected = selectedBtn == mBinding.btnWatch
        mBinding.btnRing.isSelected = selectedBtn == mBinding.btnRing

        if (mBinding.btnBase.isSelected) {
            mBinding.nsvBase.visibility = View.VISIBLE
            mBinding.nsvWatch.visibility = View.GONE
            mBinding.nsvRing.visibility = View.GONE
        }
        if (mBinding.btnWatch.isSelected) {
            mBinding.nsvBase.visibility = View.GONE
            mBinding.nsvWatch.visibility = View.VISIBLE
            mBinding.nsvRing.visibility = View.GONE
        }
        if (mBinding.btnRing.isSelected) {
            mBinding.nsvBase.visibility = View.GONE
            mBinding.nsvWatch.visibility = View.GONE
            mBinding.nsvRing.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Page start here pairs with page end in onPause, using the same page constant.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE_ORDER)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE_ORDER)
    }

    override fun onAddSubViewAction(info: SubassemblyEntity) {
        // Cancels a pending deletion of the same componentType if one exists; otherwise it queues
        // an addition. For example, removing and then re-adding a card leaves that type in neither
        // list. If delList held the type twice, position ends on the last match and only that
        // entry is removed.
        var isHaveDelData = false
        var position = -1
        mViewModel.delList.forEachIndexed { index, subassemblyEntity ->
            if (subassemblyEntity.componentType == info.componentType) {
                isHaveDelData = true
                position = index
            }
        }

        if (isHaveDelData) {
            mViewModel.delList.removeAt(position)
        } else {
            mViewModel.addList.add(info)
        }

        // flg 1 sets the have flag on the cards of this componentType in the other two tabs.
        updateSubassemblyHave(info,1)
    }

    override fun onDelSubViewAction(info: SubassemblyEntity) {
        // Mirror of onAddSubViewAction: cancels a queued addition of the same componentType if
        // there is one, otherwise queues a deletion, then clears the flag on the other tabs'
        // cards.
        var isHaveAddData = false
        var position = -1
        mViewModel.addList.forEachIndexed { index, subassemblyEntity ->
            if (subassemblyEntity.componentType == info.componentType) {
                isHaveAddData = true
                position = index
            }
        }

        if (isHaveAddData) {
            mViewModel.addList.removeAt(position)
        } else {
            mViewModel.delList.add(info)
        }

        updateSubassemblyHave(info,0)
    }


    fun updateSubassemblyHave(info: SubassemblyEntity, flg: Int) {
        // Updates cards of info's componentType only in the two tabs other than the one matching
        // info's deviceType. The card on that tab is not touched here, and an unknown deviceType
        // updates nothing.
        when (info.deviceType) {
            1 -> {
                if (watchViewMap.get(info.componentType) != null) {
                    setSubassemblyHaveFlg(flg, watchViewMap.get(info.componentType)!!, info.componentType)
                }
                if (ringViewMap.get(info.componentType) != null) {
                    setSubassemblyHaveFlg(flg, ringViewMap.get(info.componentType)!!, info.componentType)
                }
            }
            2 -> {
                if (baseViewMap.get(info.componentType) != null) {
                    setSubassemblyHaveFlg(flg, baseViewMap.get(info.componentType)!!, info.componentType)
                }
                if (ringViewMap.get(info.componentType) != null) {
                    setSubassemblyHaveFlg(flg, ringViewMap.get(info.componentType)!!, info.componentType)
                }
            }
            3 -> {
                if (baseViewMap.get(info.componentType) != null) {
                    setSubassemblyHaveFlg(flg, baseViewMap.get(info.componentType)!!, info.componentType)
                }
                if (watchViewMap.get(info.componentType) != null) {
                    setSubassemblyHaveFlg(flg, watchViewMap.get(info.componentType)!!, info.componentType)
                }
            }
        }
    }


    /*  修改控件Have相关标识方法 */
    fun setSubassemblyHaveFlg(flg: Int, obj: Any, type: Int?) {
        // Acts only on the listed card classes, and only when the card's subassemblyInfo has the
        // given componentType. flg 1 sets the flag and any other value clears it. A plain View
        // matches no branch and is left alone.
        when(obj) {
            is StepNumberView -> {
                val view = obj as StepNumberView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is HeartRateView -> {
                val view = obj as HeartRateView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is HealthDataView -> {
                val view = obj as HealthDataView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is HotTopicsView -> {
                val view = obj as HotTopicsView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is SleepTimeView -> {
                val view = obj as SleepTimeView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is RespiratoryRateView -> {
                val view = obj as RespiratoryRateView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is SportsRecordView -> {
                val view = obj as SportsRecordView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is WeightView -> {
                val view = obj as WeightView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is PhysiologicalCycleView -> {
                val view = obj as PhysiologicalCycleView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is BloodPressureView -> {
                val view = obj as BloodPressureView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is BloodSugarView -> {
                val view = obj as BloodSugarView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is PressureView -> {
                val view = obj as PressureView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is BodyTemperatureView -> {
                val view = obj as BodyTemperatureView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is MetView -> {
                val view = obj as MetView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
            is BloodView -> {
                val view = obj as BloodView
                if (view.subassemblyInfo?.componentType == type) {
                    if (flg == 1) view.setHavaFlg(true) else view.setHavaFlg(false)
                }
            }
        }
    }

    private fun showSaveSuccessMessage() {
        // The only save outcome that closes the screen.
        Toast.makeText(context, this.getString(R.string.save_success), Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun showSaveErrorMessage() {
        // The screen stays open, so the pending changes are still there for another save.
        Toast.makeText(context, this.getString(R.string.save_faild), Toast.LENGTH_SHORT).show()
    }

    private fun showSaveEmptyMessage() {
        // Shown for the EMPTY save state; the screen stays open.
        Toast.makeText(context, this.getString(R.string.save_empty), Toast.LENGTH_SHORT).show()
    }
}
