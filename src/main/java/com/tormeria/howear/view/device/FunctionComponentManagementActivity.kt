/*
 * Shows which function components appear on a device's homepage and lets the user edit that
 * selection, up to the view model's maximum. The device comes from the intent and is given to the
 * view model. Its LiveData values are deep-copied into two working lists, which drive two
 * containers of FunctionComponentTypeView: one for the homepage and one per category. In edit
 * mode, clicks move components between the homepage list and their category, and each move
 * rebuilds both containers. Save sends the ordered ids to the view model; a successful result
 * publishes the working copies back, updates caches and closes the screen.
 */
package com.tormeria.howear.view.device

import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.CollectionUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.FunctionComponentExtendInfo
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.storage.model.FunctionComponentTypeModel
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.newui.utils.GuideUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.howear.databinding.ActivityFunctionComponentManagementBinding
import com.tormeria.howear.view.device.home.GuideDialogManager
import com.tormeria.howear.view.device.view.FunctionComponentTypeView
import java.lang.ref.WeakReference

class FunctionComponentManagementActivity :
    BaseActivity<FunctionComponentManagementViewModel, ActivityFunctionComponentManagementBinding>() {

    /**
     * Set by the view model's deviceModel observer. Save does nothing while it is null, and both
     * container builders dereference it with !!, so it must arrive before any component list does.
     */
    var deviceModel: DeviceModel? = null
    /**
     * Working, ordered copy of the homepage selection, changed in place by clicks. Because it
     * holds deep copies, edits do not reach the view model's values until a save succeeds, which
     * lets Cancel restore them.
     */
    var homepageConfigComponentList: MutableList<FunctionComponentModel> = ArrayList()
    /**
     * Working deep copies of the categories. Clicks add components to, or remove them from, each
     * type's functionList here.
     */
    var functionComponentTypeList: MutableList<FunctionComponentTypeModel> = ArrayList()

    override fun initViews() {
        super.initViews()
        showLoading()
        // The screen starts in view mode. Rebuilt child views read their edit state from whether
        // the Edit button is GONE, so these visibility flips are the only mode flag.
        mBinding!!.functionComponentEdit.visibility = View.VISIBLE
        mBinding!!.functionComponentSaveCancelLayout.visibility = View.GONE
        mBinding!!.topBar.setCallBack {
            if (isFinishing) return@setCallBack
            finish()
        }
       mBinding!!.topBar.setTextStyleBold()
        // Enters edit mode on the views that already exist, without rebuilding them.
        mBinding!!.functionComponentEdit.setOnClickListener {
            mBinding!!.functionComponentEdit.visibility = View.GONE
            mBinding!!.functionComponentSaveCancelLayout.visibility = View.VISIBLE
            refreshFunctionComponentStatus(true)
            BuryPointManager.postEvent(
                "click", "myComponentEdit_click", "componentPage", BuryPointManager.sourcePageId,
                System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
        // Discards unsaved moves by copying again from the view model's last published lists and
        // rebuilding both containers. If the category list is empty, the working categories and
        // their views are left as they are.
        mBinding!!.functionComponentCancel.setOnClickListener {
            mBinding!!.functionComponentEdit.visibility = View.VISIBLE
            mBinding!!.functionComponentSaveCancelLayout.visibility = View.GONE
            refreshFunctionComponentStatus(false)
            if (CollectionUtils.isNotEmpty(mViewModel.homepageFunctionComponentList.value)) {
                homepageConfigComponentList = mViewModel.homepageFunctionComponentList.value!!.map { o -> o.deepCopy() }.toMutableList()
            } else {
                homepageConfigComponentList.clear()
            }
            addHomepageFunctionComponent(homepageConfigComponentList)

            if (CollectionUtils.isNotEmpty(mViewModel.functionComponentList.value)) {
                functionComponentTypeList.clear()
                functionComponentTypeList.addAll(mViewModel.functionComponentList.value!!.map { obj: FunctionComponentTypeModel -> obj.deepCopy() }.toMutableList())
                addAllFunctionComponent(functionComponentTypeList)
            }
        }
        // Builds comma-joined strings with a trailing comma. For example, homepage components with
        // ids 3 and 7, in that order, give "3,7,". The names string is built the same way and is
        // only sent with the analytics event.
        mBinding!!.functionComponentSave.setOnClickListener {
            if (deviceModel == null) return@setOnClickListener
            var configComponentTypeIds = ""
            var configComponentTypeNames = ""
            for (functionComponentModel in homepageConfigComponentList) {
                configComponentTypeIds += functionComponentModel.id.toString() + ","
                configComponentTypeNames += functionComponentModel.name + ","
            }
            // The outcome arrives asynchronously through the saveResult observer below, not here.
            mViewModel.saveHomepageConfigComponent(deviceModel!!, configComponentTypeIds)
            val functionComponentExtendInfo =
                FunctionComponentExtendInfo(
                    configComponentTypeIds,
                    configComponentTypeNames,
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
            BuryPointManager.postEvent(
                "click",
                "myComponentSave_click",
                "componentPage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(functionComponentExtendInfo)
            )
        }
    }

    override fun initData() {
        super.initData()
        // The cast to DeviceModel throws if the extra is present but null or of another type.
        if (intent != null && intent.hasExtra("deviceModel")) {
            val deviceModel = intent.getSerializableExtra("deviceModel") as DeviceModel
            mViewModel.initDeviceInfo(deviceModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the edit guide only while GuideUtils reports the first launch of this component
        // page.
        if (GuideUtils.isFirstLaunchComponent()){
            GuideDialogManager.showMyComponentEditGuideDialog(this)
        }

        // Refreshes subtitles on views built earlier, for example after returning from another
        // screen.
        refreshFunctionSubtitle()
    }

    override fun addObserve() {
        super.addObserve()
        // Listens only for TYPE_SYNC_OVER. The listener is removed in onDestroy.
        ServiceManager.getDeviceService()
            .registerListener(mCallback,EventType.TYPE_SYNC_OVER)
        mViewModel.deviceModel.observe(this) { deviceModel: DeviceModel? ->
            this@FunctionComponentManagementActivity.deviceModel = deviceModel
        }
        // Only a true value is handled; false does not hide the empty layout again.
        mViewModel.isShowEmptyData.observe(this) { isShowEmptyData: Boolean ->
            if (isShowEmptyData) {
                mBinding!!.emptyDataLayout.visibility = View.VISIBLE
                mBinding!!.functionListLayout.visibility = View.GONE
            }
        }
        // Rebuilds even for a null or empty list, so the homepage section is always present,
        // possibly with no components.
        mViewModel.homepageFunctionComponentList.observe(this) { functionComponentList: List<FunctionComponentModel>? ->
            homepageConfigComponentList.clear()
            if (!CollectionUtils.isEmpty(functionComponentList)) {
                homepageConfigComponentList.addAll(functionComponentList!!.map { obj: FunctionComponentModel -> obj.deepCopy() }.toMutableList())
            }
            addHomepageFunctionComponent(homepageConfigComponentList)
        }
        // A null or empty category list is ignored, which keeps the current working list and
        // views.
        mViewModel.functionComponentList.observe(this) { functionComponent: List<FunctionComponentTypeModel>? ->
            if (CollectionUtils.isEmpty(functionComponent)) return@observe
            functionComponentTypeList.clear()
            functionComponentTypeList.addAll(functionComponent!!.map { obj: FunctionComponentTypeModel -> obj.deepCopy() }.toMutableList())
            addAllFunctionComponent(functionComponentTypeList)
        }
        // On success it leaves edit mode and publishes deep copies of the working lists, so a
        // later Cancel restores the saved state. It then updates the cache, marks the device as
        // user-picked, shows a toast and finishes. On failure only a toast is shown, and the
        // screen stays in edit mode with the edits kept.
        mViewModel.saveResult.observe(this) { saveResult: Boolean ->
            if (saveResult) {
                mBinding!!.functionComponentEdit.visibility = View.VISIBLE
                mBinding!!.functionComponentSaveCancelLayout.visibility = View.GONE
                refreshFunctionComponentStatus(false)
                val temp: MutableList<FunctionComponentModel> =
                    homepageConfigComponentList.map { obj: FunctionComponentModel -> obj.deepCopy() }
                        .toMutableList()
                val finalHomepageConfigComponentList: MutableList<FunctionComponentModel> = temp

                val temp2: MutableList<FunctionComponentTypeModel> =
                    functionComponentTypeList.map { obj: FunctionComponentTypeModel -> obj.deepCopy() }
                        .toMutableList()
                val finalFunctionComponentTypeList: MutableList<FunctionComponentTypeModel> = temp2



                // postValue fires the observers above again, which copy these lists once more and
                // rebuild both containers.
                mViewModel.homepageFunctionComponentList.postValue(finalHomepageConfigComponentList)
                mViewModel.functionComponentList.postValue(finalFunctionComponentTypeList)
                mViewModel.updateHomepageConfigComponentCache(
                    context,
                    deviceModel!!,
                    finalHomepageConfigComponentList
                )

                // Flag keyed by the device MAC, for example "home_v2_function_user_picked_"
                // followed by the MAC, set to 1.
                CacheManager.saveInt(
                    "home_v2_function_user_picked_"+deviceModel!!.mac,1
                )

                Toast.makeText(
                    context,
                    context.getString(R.string.save_success),
                    Toast.LENGTH_SHORT
                )
                    .show()
                if (!isFinishing) finish()
            } else {
                Toast.makeText(
                    context, context.getString(
                        R.string.tip_device_function_component_edit_save_failed
                    ), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Replaces the homepage container's content with one view. It shows a synthetic type model
     * with no id, named with the homepage title, whose functionList is homeConfig itself rather
     * than a copy. Clicking a component removes it from the homepage and appends it to the
     * category whose id equals its pid. For example, a component with pid 2 goes to the end of
     * type 2's list. If no category matches, it only leaves the homepage.
     */
    private fun addHomepageFunctionComponent(homeConfig: MutableList<FunctionComponentModel>) {
        if (mBinding!!.homepageConfigContainer.childCount != 0) {
            mBinding!!.homepageConfigContainer.removeAllViews()
        }
        val componentTypeView = FunctionComponentTypeView(
            WeakReference(this),
            deviceModel!!, context, null, -1
        ) { functionComponent: FunctionComponentModel ->
            if (!homepageConfigComponentList.contains(functionComponent)) return@FunctionComponentTypeView
            if (homepageConfigComponentList.size <= 0) {
                return@FunctionComponentTypeView
            }
            if (homepageConfigComponentList.contains(functionComponent)) {
                homepageConfigComponentList.remove(functionComponent)
            }
            for (functionComponentTypeModel in functionComponentTypeList) {
                // A new list is built and assigned instead of adding to functionList directly; it
                // is skipped if the component is already listed.
                if (functionComponentTypeModel.id == functionComponent.pid && functionComponentTypeModel.functionList != null) {
                    if (!functionComponentTypeModel.functionList!!.contains(functionComponent)) {
                        val temp: MutableList<FunctionComponentModel> =
                            functionComponentTypeModel.functionList!!.toMutableList()
                        temp.add(functionComponent)
                        functionComponentTypeModel.functionList = temp
                    }
                }
            }
            // Both containers are recreated so every view shows the moved component in its new
            // place.
            addHomepageFunctionComponent(homepageConfigComponentList)
            addAllFunctionComponent(functionComponentTypeList)
        }
        val functionComponentTypeModel = FunctionComponentTypeModel()
        functionComponentTypeModel.functionList = homeConfig
        functionComponentTypeModel.name = context.getString(R.string.title_homepage_function)
        componentTypeView.setFunctionComponentType(functionComponentTypeModel)
        // Keeps newly built views in the current mode, since rebuilds happen in the middle of
        // editing.
        componentTypeView.setEditStatus(mBinding!!.functionComponentEdit.visibility == View.GONE)
        mBinding!!.homepageConfigContainer.addView(componentTypeView)
        mBinding!!.functionListLayout.visibility = View.VISIBLE
    }

    /**
     * Creates one view per category whose functionList is non-empty, so a category emptied by
     * moves disappears. If the whole list is empty, the container is left untouched. A click
     * appends the component to the homepage and removes it from its category.
     */
    private fun addAllFunctionComponent(functionComponent: MutableList<FunctionComponentTypeModel>) {
        if (CollectionUtils.isEmpty(functionComponent)) return
        if (mBinding!!.functionContainer.childCount != 0) {
            mBinding!!.functionContainer.removeAllViews()
        }
        for (functionComponentTypeModel in functionComponent) {
            if (functionComponentTypeModel == null || CollectionUtils.isEmpty(
                    functionComponentTypeModel.functionList
                )
            ) continue
            val componentTypeView = FunctionComponentTypeView(
                WeakReference(this),
                deviceModel!!, context, null, -1
            ) { functionComponent: FunctionComponentModel ->
                if (homepageConfigComponentList.contains(functionComponent)) return@FunctionComponentTypeView
                // Enforces the cap. For example, with maxConfigNums 4 and four components already
                // on the homepage, a fifth click only shows the limit toast and moves nothing.
                if (homepageConfigComponentList.size >= mViewModel.maxConfigNums) {
                    Toast.makeText(
                        context, String.format(
                            context.getString(R.string.tip_device_function_component_nums_limit,
                            ),mViewModel.maxConfigNums.toString()
                        ), Toast.LENGTH_SHORT
                    ).show()
                    return@FunctionComponentTypeView
                }
                // Appends to the end, so homepage order, and the id order saved, follow the order
                // of selection.
                homepageConfigComponentList.add(functionComponent)
                for (model in functionComponentTypeList) {
                    // Matches the category by id == pid and removes the component through a new
                    // list assigned back to functionList.
                    if (model.id == functionComponent.pid && model.functionList != null) {
                        if (model.functionList!!.contains(functionComponent)) {
                            val temp: MutableList<FunctionComponentModel> =
                                model.functionList!!.toMutableList()
                            temp.remove(functionComponent)
                            model.functionList = temp
                        }
                    }
                }
                addHomepageFunctionComponent(homepageConfigComponentList)
                addAllFunctionComponent(functionComponentTypeList)
            }
            componentTypeView.setFunctionComponentType(functionComponentTypeModel)


            componentTypeView.setEditStatus(mBinding!!.functionComponentEdit.visibility == View.GONE)
            // Views are added in the same order as the working category list.
            mBinding!!.functionContainer.addView(componentTypeView)
        }
        mBinding!!.functionListLayout.visibility = View.VISIBLE
    }


    /**
     * 仅修改编辑模式，并不进行页面刷新
     */
    private fun refreshFunctionComponentStatus(isEditStatus: Boolean) {
        // Changes mode on existing views only. Every child of both containers is cast to
        // FunctionComponentTypeView, which holds because only the two builders above add children.
        if (mBinding!!.homepageConfigContainer.childCount > 0 || mBinding!!.functionContainer.childCount > 0) {
            if (mBinding!!.homepageConfigContainer.childCount > 0) {
                val view = mBinding!!.homepageConfigContainer.getChildAt(0)
                // The homepage container only ever holds one FunctionComponentTypeView, added by
                // addHomepageFunctionComponent.
                val componentTypeView = view as FunctionComponentTypeView
                componentTypeView.setEditStatus(isEditStatus)
            }
            if (mBinding!!.functionContainer.childCount > 0) {
                for (i in 0 until mBinding!!.functionContainer.childCount) {
                    val childView = mBinding!!.functionContainer.getChildAt(i)
                    val functionComponentTypeView = childView as FunctionComponentTypeView
                    functionComponentTypeView.setEditStatus(isEditStatus)
                }
            }
        }
    }

    /**
     * Asks every existing view to recompute its subtitle. It is called from onResume and when a
     * device sync finishes, and does nothing when the containers are empty.
     */
    private fun refreshFunctionSubtitle() {
        if (mBinding!!.homepageConfigContainer.childCount > 0) {
            val view = mBinding!!.homepageConfigContainer.getChildAt(0)
            val componentTypeView = view as FunctionComponentTypeView
            componentTypeView.refreshSubTitle()
        }
        if (mBinding!!.functionContainer.childCount > 0) {
            for (i in 0 until mBinding!!.functionContainer.childCount) {
                val childView = mBinding!!.functionContainer.getChildAt(i)
                val functionComponentTypeView = childView as FunctionComponentTypeView
                functionComponentTypeView.refreshSubTitle()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in addObserve, so the listener does not outlive the
        // activity.
        ServiceManager.getDeviceService()
            .unregisterListener(mCallback)
    }
    /**
     * Holds the device-event listener in a field so that the same instance can be unregistered.
     * Events other than TYPE_SYNC_OVER are ignored.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(eventType: EventType, stateCode: Int, obj: Any?) {
            if (eventType == EventType.TYPE_SYNC_OVER) {
                refreshFunctionSubtitle()
            }
        }
    }
}
