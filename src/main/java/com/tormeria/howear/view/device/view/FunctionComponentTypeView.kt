/*
 * Shows one group of function components as a title above a two-column grid, with the grid filled
 * by a `FunctionComponentAdapter` built once per view. `setFunctionComponentType` must run first:
 * it stores the group model, binds the grid and installs the click handler, and
 * `refreshFunctionList` later reads that stored model. Edit mode lives in the adapter;
 * `setEditStatus` flips it and rebinds the grid. A tap outside edit mode opens the component's
 * detail page and posts a click event with the item's 1-based position.
 */
package com.tormeria.howear.view.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ComponentExtendInfo
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.storage.model.FunctionComponentTypeModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.howear.databinding.ViewFunctionComponentTypeLayoutBinding
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.view.device.home.adapter.FunctionComponentAdapter
import java.lang.ref.WeakReference

/**
 * The activity is held only through a `WeakReference`, so each use must check `get()` for null.
 * `mCallback` is handed to the adapter at construction.
 */
open class FunctionComponentTypeView @JvmOverloads constructor(
    val mWeakActivity: WeakReference<AppCompatActivity>,
    val mDeviceModel: DeviceModel,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
    val mCallback: (FunctionComponentModel) -> Unit
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    /**
     * One adapter serves every later `setList` call, so its edit status survives rebinds of the
     * grid.
     */
    var functionAdapter = FunctionComponentAdapter(mWeakActivity, mDeviceModel, mCallback)
    /**
     * Inflating with `attachToRoot` true adds the layout as this view's child at construction.
     */
    internal val mBinding: ViewFunctionComponentTypeLayoutBinding =
        ViewFunctionComponentTypeLayoutBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    /**
     * Stays null until `setFunctionComponentType` runs, and `refreshFunctionList` dereferences it
     * with `!!`.
     */
    var functionComponentTypeModel: FunctionComponentTypeModel? = null

    open fun setFunctionComponentType(model: FunctionComponentTypeModel) {
        functionComponentTypeModel = model
        mBinding.componentTypeName.text = model.name
        // With an empty or missing list, only the group name is set and the grid is left unbound.
        if (CollectionUtils.isNotEmpty(model.functionList)) {
            functionAdapter.setList(model.functionList)
            // The span count of 2 here matches the first argument of the spacing decoration below.
            mBinding.rvFunctionComponent.layoutManager = GridLayoutManager(context, 2)
            // With no item animator, list changes redraw at once instead of animating.
            mBinding.rvFunctionComponent.setItemAnimator(null)
            mBinding.rvFunctionComponent.setAdapter(functionAdapter)
            mBinding.rvFunctionComponent.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    UIHelper.dp2px(8f),
                    UIHelper.dp2px(8f)
                )
            )
            // The lambda's `model` shadows the method parameter and is the tapped component. For
            // example, a tap on the first cell reports position 0, which is sent as "1".
            functionAdapter.setItemClickListener { model, position ->
                val activity = mWeakActivity.get()
                // 编辑状态下点击条目不做处理
                if (activity != null && mDeviceModel != null && !functionAdapter.isEditingStatus) {
                    //打开功能控制page
                    FunctionComponentHelper.jumpToFunctionComponentDetailPage(
                        WeakReference(activity),
                        model,
                        mDeviceModel
                    )
                    //组件埋点
                    BuryPointManager.postEvent(
                        "click", "component_click", "componentPage",
                        BuryPointManager.sourcePageId, System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(
                            ComponentExtendInfo(
                                model.id.toString(),model.name.toString(),(position + 1).toString(),BuryPointManager.launchId, BuryPointManager.sessionId
                            )
                        )
                    );
                }

            }

        }
    }

    /**
     * Rebuilds the grid from the stored group after the adapter's state changes. An empty list
     * leaves the current grid untouched.
     */
    fun refreshFunctionList(){
        if(CollectionUtils.isNotEmpty(functionComponentTypeModel!!.functionList)){
            functionAdapter.setList(functionComponentTypeModel!!.functionList)
            mBinding.rvFunctionComponent.layoutManager = GridLayoutManager(context, 2)
            mBinding.rvFunctionComponent.setItemAnimator(null)
            mBinding.rvFunctionComponent.setAdapter(functionAdapter)
        }

    }

    /**
     * Rebinding after the mode change makes every cell redraw in the new mode. While editing, the
     * click handler ignores taps.
     */
    fun setEditStatus(isEditStatus:Boolean){
        if(functionAdapter!=null){
            functionAdapter!!.setEditStatus(isEditStatus)
            refreshFunctionList()
        }

    }

    /**
     * Only the adapter is asked to refresh. The grid is not rebound here.
     */
    fun refreshSubTitle(){
        if(functionAdapter!=null){
            functionAdapter!!.refreshSubTitle()
        }
    }



}
