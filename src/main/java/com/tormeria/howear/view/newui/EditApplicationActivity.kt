/*
 * Runs the screen where the user picks and orders the applications for a home menu. There are
 * three five-column grids: a draggable grid of the current picks, and two source grids for the
 * groupId 1 and groupId 2 applications. Lists arrive from EditApplicationViewModel through the
 * LiveData observed in addObserve. Each update filters entries by device support, refreshes the
 * three adapters and keeps homeApplicationList as the activity's copy of the picks. Saving from
 * the title bar sends the picked functionType values as one comma-joined string and waits on
 * saveResultLiveData.
 */
package com.tormeria.howear.view.newui

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.databinding.ActivityEditApplicationBinding
import com.tormeria.howear.view.newui.adapter.EditApplicationAdapter
import com.tormeria.howear.view.newui.adapter.FulApplicationMenuAdapter
import com.tormeria.howear.view.newui.adapter.ModuleMenuAdapter
import com.tormeria.howear.view.newui.viewHolder.GridLayoutHorizontalCenterItemDecoration
import com.tormeria.howear.view.newui.viewmodel.EditApplicationViewModel

/**
 * Relies on the BaseActivity contract for mViewModel, mBinding and context, and for the calls to
 * initData, initViews and addObserve.
 */
class EditApplicationActivity : BaseActivity<EditApplicationViewModel, ActivityEditApplicationBinding>() {


    /**
     * Source grid for the groupId 2 applications, bound to cvMenu.
     */
    private lateinit var commonFunctionAdapter: ModuleMenuAdapter
    private lateinit var aiToolAdapter: FulApplicationMenuAdapter
    /**
     * The activity's own copy of the picked applications. It is compared against incoming lists in
     * showMenuData and used as the fallback when saving.
     */
    var homeApplicationList = mutableListOf<ApplicationEntity>()
    /**
     * The last groupId 1 and groupId 2 lists, handed back to their adapters when picked items of
     * that group are dropped from the home list.
     */
    var aIToolkitList = mutableListOf<ApplicationEntity>()
    var commonlyList = mutableListOf<ApplicationEntity>()
    /**
     * The activity reacts to the view model's data only through the observers registered in
     * addObserve.
     */
    override fun initData() {
        super.initData()
        mViewModel.initData()
    }

    override fun initViews() {
        initBtn()

        mBinding.hMenu.layoutManager = GridLayoutManager(this, 5)
        // Only the picks grid is allowed to re-measure when its adapter contents change, because
        // items are added to it and removed from it.
        mBinding.hMenu.setHasFixedSize(false)
        mBinding.rvMenu.layoutManager = GridLayoutManager(this, 5)
        mBinding.rvMenu.setHasFixedSize(true)
        mBinding.cvMenu.layoutManager = GridLayoutManager(this, 5)
        mBinding.cvMenu.setHasFixedSize(true)

        // Starts empty; it is filled by initDataList or initHomeDataList once their LiveData
        // emits.
        editMenuAdapter = EditApplicationAdapter(mutableListOf(), mViewModel)
        mBinding.hMenu.adapter = editMenuAdapter
        mBinding.hMenu.layoutManager = GridLayoutManager(context, 5)
        mBinding.hMenu.addItemDecoration(
            GridLayoutHorizontalCenterItemDecoration(
                5,
                UIHelper.dp2px(8f),
                UIHelper.dp2px(12f),
            )
        )
        // Drag flags cover all four directions and the swipe flags are 0, so items can be dragged
        // but never swiped.
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                // Each onMove swaps one neighbouring pair, and a long drag is a series of such
                // swaps. Returning true tells the helper the move was applied.
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                editMenuAdapter.swapItems(fromPosition, toPosition)
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Enlarges the dragged cell by 10 percent while it is held.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.scaleX = 1.1f
                    viewHolder?.itemView?.scaleY = 1.1f
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Resets the scale when the drag ends, because the view is recycled and would
                // otherwise stay enlarged.
                viewHolder.itemView.scaleX = 1.0f
                viewHolder.itemView.scaleY = 1.0f
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Swipe handling is not applied
            }
        })
        itemTouchHelper.attachToRecyclerView(mBinding.hMenu)


        // Both source adapters start with two empty lists: the group's items and the items already
        // picked.
        aiToolAdapter = FulApplicationMenuAdapter(mutableListOf(),mutableListOf(), mViewModel)
        mBinding.rvMenu.adapter = aiToolAdapter
        mBinding.rvMenu.layoutManager = GridLayoutManager(context, 5)

        mBinding.rvMenu.addItemDecoration(
            GridLayoutHorizontalCenterItemDecoration(
                5,
                UIHelper.dp2px(8f),
                UIHelper.dp2px(12f),
            )
        )

        commonFunctionAdapter = ModuleMenuAdapter(mutableListOf(),mutableListOf(), mViewModel)
        mBinding.cvMenu.adapter = commonFunctionAdapter
        mBinding.cvMenu.layoutManager = GridLayoutManager(context, 5)

        mBinding.cvMenu.addItemDecoration(
            GridLayoutHorizontalCenterItemDecoration(
                5,
                UIHelper.dp2px(8f),
                UIHelper.dp2px(12f),
            )
        )
    }

    /**
     * Compares the current picks with the incoming list. Example: home types [1,2,3] against
     * incoming [1,3] gives removed [2].
     */
    private fun showMenuData(list: List<ApplicationEntity>,page: Int?=null) {
        var list5 = list.toMutableList()
        var removeList1 = getRemovedItems(homeApplicationList,list5,false)
        if (removeList1.isNotEmpty()){
            var aiToolkitRemove = removeList1.filter { it.groupId == 1 }
            var commonlyRemove = removeList1.filter { it.groupId == 2 }
            // When both groups lose items in one update, the groupId 1 branch runs and the groupId
            // 2 removals are not passed on. Removed items with another groupId update nothing.
            if (aiToolkitRemove.isNotEmpty()){
                aiToolAdapter.updateData(aIToolkitList, aiToolkitRemove, false)
                homeApplicationList.clear()
                homeApplicationList.addAll(list5)
            }else if (commonlyRemove.isNotEmpty()){
                commonFunctionAdapter.updateData(commonlyList, commonlyRemove, false)
                // Only the groupId 2 path forces the picks grid visible.
                mBinding.hMenu.visibility = View.VISIBLE
                homeApplicationList.clear()
                homeApplicationList.addAll(list5)
            }
        }else{
            // With nothing removed, the incoming list becomes both the adapter data and the stored
            // picks.
            editMenuAdapter.updateData(list5)
            homeApplicationList.clear()
            homeApplicationList.addAll(list5)
        }
    }

    /**
     * Appends to the stored picks and then shows the whole accumulated list.
     */
    private fun showAIData(list: List<ApplicationEntity>,page: Int?=null) {
        val list6 = list.toMutableList()
        homeApplicationList.addAll(list6)
        editMenuAdapter.updateData(homeApplicationList)
    }

    /**
     * The stored picks get the new items appended, but the adapter is given only the incoming
     * items.
     */
    private fun showCommonlyData(list: List<ApplicationEntity>,page: Int?=null) {
        val list7 = list.toMutableList()
        homeApplicationList.addAll(list7)
        editMenuAdapter.updateData(list7)
    }

    /**
     * Matches items by functionType only. Example: updatedList types [1,2,3] against originalList
     * [2,3] returns [2,3] when flage is true and [1] when it is false. An empty originalList puts
     * every item in the removed result.
     */
    fun getRemovedItems(updatedList: List<ApplicationEntity>, originalList: List<ApplicationEntity>, flage: Boolean): List<ApplicationEntity> {
        val updatedFunctionTypes = originalList.map { it.functionType }.toSet()

        // 找出 updatedList 中同时存在于 originalList 的项
        val included = updatedList.filter { it.functionType in updatedFunctionTypes }
        // 找出 updatedList 中不存在于 originalList 的项
        val removedItems = updatedList.filter { it.functionType !in updatedFunctionTypes }
        if (flage) return included else return removedItems
    }

    /**
     * Splits the full list into the two source groups and rebuilds the picks from the user's
     * components, ordered as menuHomeData orders them.
     */
    fun initDataList(list: List<ApplicationEntity>) {
        val filteredData = list.filter { application ->
            when (application.deviceType) {
                // deviceType 99 is kept without any check. Every other value, 0 included, needs a
                // matching productId in deviceModelList.
                99 -> true
                0 -> isSupport(0)
                else -> isSupport(application.deviceType)
            }
        }
        // Only entries with isUserComponent equal to 1 can appear among the picks.
        val originalList = filteredData.filter { it.isUserComponent == 1 }.toMutableList()

        val aiToolkit = filteredData.filter { it.groupId ==1 }//AI Toolkit
        val commonly = filteredData.filter { it.groupId ==2 }
        // With flage true these hold each group's items that are already picked, so the source
        // adapters can mark them.
        val removeList1 = getRemovedItems(aiToolkit.toMutableList(), originalList,true)
        val removeList2 = getRemovedItems(commonly.toMutableList(), originalList,true)


        val list4 = mutableListOf<ApplicationEntity>()
        // The order comes from menuHomeData, so when that LiveData has no value yet, list4 stays
        // empty. Example: home types [5,2] with user components [2,7,5] give [5,2], and 7 is left
        // out.
        for (i in 0 until mViewModel.menuHomeData.value.orEmpty().size) {
            for (j in originalList.indices) {
                // A null entry maps to -1 and matches only a component whose functionType is -1.
                val functionType = mViewModel.menuHomeData.value?.get(i)?.functionType ?: -1
                if (functionType == originalList[j].functionType) {
                    list4.add(originalList[j])
                    break
                }
            }
        }
        // Hides the groupId 1 section when no supported item of that group exists.
        if (aiToolkit.isEmpty()){
            mBinding.clAiTools.visibility = View.GONE
        }else{
            mBinding.clAiTools.visibility = View.VISIBLE
        }
        homeApplicationList.clear()
        homeApplicationList.addAll(list4)
        editMenuAdapter.updateData(list4)

        aIToolkitList.clear()
        aIToolkitList.addAll(aiToolkit)
        aiToolAdapter.updateData(aiToolkit,removeList1, true)

        commonlyList.clear()
        commonlyList.addAll(commonly)
        commonFunctionAdapter.updateData(commonly,removeList2, true)
    }

    fun initHomeDataList(list: List<ApplicationEntity>) {
        val filteredData = list.filter { application ->
            when (application.deviceType) {
                99 -> true
                0 -> isSupport(0)
                else -> isSupport(application.deviceType)
            }
        }
        homeApplicationList.clear()
        homeApplicationList.addAll(filteredData)
        editMenuAdapter.updateData(filteredData)
    }
    /**
     * Linear scan of deviceModelList that returns on the first matching productId. An empty list
     * supports nothing.
     */
    fun isSupport(deviceType: Int): Boolean{
        mViewModel.deviceModelList.forEach {
            if (it.productId == deviceType){
                return true
            }
        }
        return false
    }
    override fun addObserve() {
        mViewModel.menuLiveList.observe(this) { list ->
                list?.let {
                    initDataList(list)
                }
        }
        mViewModel.menuHomeData.observe(this) { list ->
            list?.let {
                initHomeDataList(list)
            }
        }
        // The lambda names do not describe the contents: each of these three LiveData carries an
        // application list.
        mViewModel.menuLiveData.observe(this) { bloodBaseEntity ->
            bloodBaseEntity?.let {
                showMenuData(bloodBaseEntity)
            }
        }
        mViewModel.aIToolkitList.observe(this) { bloodSpO2Entity ->
            bloodSpO2Entity?.let {
                showAIData(bloodSpO2Entity)
            }
        }
        mViewModel.commonlyList.observe(this) { bloodOneEntity ->
            bloodOneEntity?.let {
                showCommonlyData(bloodOneEntity)
            }
        }
    }

    /**
     * The menu action saves only when at least 4 functions are picked. Otherwise it shows the
     * llCheck hint.
     */
    private fun initBtn(){
        //titlebar
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // The adapter data includes the current drag order. It is saved as is, with
                // duplicates, whenever it holds 4 or more items.
                val hMenuCount = editMenuAdapter.data.size
                if (hMenuCount >= 4) {
                    val selectedIds = editMenuAdapter.data.map { it.functionType.toString() }
                    saveSelectedItems(selectedIds)
                } else {
                    // 判断首页列表中是否已有至少 4 个不同的功能
                    val isAIToolsSelected = areSelectedIdsNotEmpty<Boolean>(true)
                    // Fallback on the stored picks. Example: the adapter holds 3 items but
                    // homeApplicationList has types [1,2,3,4], so "1,2,3,4" is saved.
                    if (isAIToolsSelected) {
                        val selectedIds = areSelectedIdsNotEmpty<List<String>>(false)
                        saveSelectedItems(selectedIds)
                    } else {
                        Log.d("Selection Check", "Selected IDs from AI Tools is empty.")
                        val hintLayout: LinearLayout = mBinding.llCheck
                        showCheckMsg(hintLayout)
                    }
                }
            }
        })
    }

    /**
     * Removing the pending hide first means a repeated tap restarts the full 2000 ms wait instead
     * of hiding early.
     */
    private fun showCheckMsg(hintLayout: View){
        hintLayout.removeCallbacks(hideRunnable)
        hintLayout.visibility = View.VISIBLE
        hintLayout.postDelayed(hideRunnable, 2000)
    }
    /**
     * Kept as a single field so that removeCallbacks can find and cancel this same instance.
     */
    private val hideRunnable = Runnable { mBinding.llCheck.visibility = View.GONE }
    private lateinit var editMenuAdapter: EditApplicationAdapter
    /**
     * The caller must request Boolean with true and List<String> with false. Because of the
     * unchecked cast, any other pairing fails with a ClassCastException at the call site.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> areSelectedIdsNotEmpty(condition: Boolean): T {
        var selectedIdsFromAdapter: MutableList<Int>

        if (condition) {
            selectedIdsFromAdapter = homeApplicationList.map { it.functionType }.toMutableList()
        } else {
            selectedIdsFromAdapter = homeApplicationList.map { it.functionType }.toMutableList()
        }
        // toSet keeps first-seen order, so the distinct IDs stay in list order. Example: [4,1,4,2]
        // gives ["4","1","2"].
        return if (condition) {
            (selectedIdsFromAdapter.toSet().size >= 4) as T
        } else {
            selectedIdsFromAdapter.toSet().map { it.toString() } as T
        }
    }

    private fun saveSelectedItems(selectedIds: List<String>) {
        // Example: ["5","2","9","1"] becomes "5,2,9,1".
        var value = selectedIds.joinToString(separator = ",")
        mViewModel.SaveApplication(value)
        // The observer is bound to this activity's lifecycle. Success closes the screen, while
        // failure only shows a toast and leaves the edit open.
        mViewModel.saveResultLiveData.observe(this) { result ->
            if (result) {
                showSaveSuccessMessage()
            } else {
                showSaveErrorMessage()
            }
        }

    }

    private fun showSaveSuccessMessage() {
        Toast.makeText(context, getString(com.tormeria.commonui.R.string.save_success), Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun showSaveErrorMessage() {
        Toast.makeText(context, getString(com.tormeria.commonui.R.string.save_faild), Toast.LENGTH_SHORT).show()
    }
}
