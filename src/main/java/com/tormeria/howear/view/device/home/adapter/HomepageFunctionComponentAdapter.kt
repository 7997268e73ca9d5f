/*
 * Binds each FunctionComponentModel to a grid row with its name, its icon, a delete icon in edit
 * mode and a click handler that reports the item with its current position. Every bind stores the
 * item and its holder in dataViewMap, posts a component_exposure event, and posts refreshSubTitle
 * onto the row. refreshSubTitle walks every stored item. Interactive components load values off
 * the main thread, static ones show subtitleName, and the rest keep the plain name. setEditStatus
 * only flips the flag, so rows change on their next bind.
 */
package com.tormeria.howear.view.device.home.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ComponentExtendInfo
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ViewDeviceFunctionalComponentBinding
import com.tormeria.howear.view.device.FunctionComponentHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomepageFunctionComponentAdapter(
    weakActivity: WeakReference<AppCompatActivity>,
    deviceModel: DeviceModel,
    editCallback: (FunctionComponentModel) -> Unit
) :
    BaseAdapter<FunctionComponentModel, ViewDeviceFunctionalComponentBinding>(
        ViewDeviceFunctionalComponentBinding::inflate
    ) {

    /**
     * Set through setItemClickListener; while it is null, row clicks do nothing.
     */
    private var itemClickListener: ((FunctionComponentModel, Int) -> Unit)? = null

    fun setItemClickListener(listener: (FunctionComponentModel, Int) -> Unit) {
        this.itemClickListener = listener
    }

    // 是否处于编辑状态
    var isEditingStatus: Boolean = false
    /**
     * Held weakly, so get() can return null once the activity is gone; refreshSubTitle then shows
     * the plain name instead of starting a lookup.
     */
    private var mAcivity: WeakReference<AppCompatActivity>? = null

    /**
     * Passed unchanged to FunctionComponentHelper for every interactive subtitle lookup.
     */
    private var deviceData: DeviceModel = deviceModel

    init {
        mAcivity = weakActivity
    }

    /**
     * Filled by convert and read by refreshSubTitle. Keys are items, so a recycled holder can sit
     * under several items, and refreshSubTitle writes to it for each of those keys.
     */
    private val dataViewMap: MutableMap<FunctionComponentModel, BaseViewHolder<ViewDeviceFunctionalComponentBinding>> =
        mutableMapOf()

    /**
     * Invoked with the item when its action icon is tapped in edit mode; being a var, it can be
     * replaced after construction.
     */
    var mCallback: (FunctionComponentModel) -> Unit = editCallback

    override fun convert(
        holder: BaseViewHolder<ViewDeviceFunctionalComponentBinding>,
        item: FunctionComponentModel
    ) {
        // Recorded first so the refreshSubTitle posted at the end of this bind sees this row.
        dataViewMap.put(item, holder)

        holder.getBinding().root.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View) {
                // bindingAdapterPosition is read when the click happens, so the index reflects any
                // moves since this bind.
                itemClickListener?.invoke(item, holder.bindingAdapterPosition)
            }
        })

        // Every row starts in the plain-name layout; refreshSubTitle may later swap it for the
        // subtitle layout.
        holder.getBinding().tvOverseasComponentName.text = item.name
        holder.getBinding().tvOverseasComponentName.visibility = View.VISIBLE
        holder.getBinding().tvComponentName.visibility = View.GONE
        holder.getBinding().tvSubtitleLayout.visibility = View.GONE
        // With a null or empty icon, this bind does not touch ivComponentIcon.
        if (item.icon != null && item.icon!!.isNotEmpty()) {
            ImageUtil.load(context, item.icon, holder.getBinding().ivComponentIcon)
        }

        // The flag is checked here for visibility and again at click time, so the listener does
        // nothing once editing has ended.
        if (isEditingStatus) {
            holder.getBinding().ivAction.visibility = View.VISIBLE
            holder.getBinding().ivAction.setImageResource(R.drawable.icon_function_component_delete)
        } else {
            holder.getBinding().ivAction.visibility = View.GONE
        }

        holder.getBinding().ivAction.setOnClickListener {
            if (isEditingStatus) {
                mCallback.invoke(item)
            }
        }


        // The reported position is 1-based: the item at index 0 is sent as "1".
        var tempData = ComponentExtendInfo(
            "${item.id}",
            "${item.name}",
            "${getItemPosition(item) + 1}",
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )


        // Posted on every bind, so a row that scrolls back into view is reported again.
        BuryPointManager.postEvent(
            buriedTypeName = "exposure",
            eventName = "component_exposure",
            pageParams = "componentPage",
            Id = BuryPointManager.sourcePageId,
            eventTime = System.currentTimeMillis(),
            extend = GsonFactory.getSingletonGson().toJson(tempData)
        )




        // 更新二级标题
        holder.getBinding().tvSubtitleLayout.post() {
            // Runs after the current layout pass; each bind triggers a pass over all of
            // dataViewMap, not only this row.
            refreshSubTitle()
        }
    }

    /**
     * Only sets the flag; rows must be rebound for their delete icons to show or hide.
     */
    fun setEditStatus(isEditStatus: Boolean) {
        isEditingStatus = isEditStatus
    }

    fun refreshSubTitle() {
        for (model in dataViewMap.keys) {
            val holder = (dataViewMap[model] ?: break)
            // Only type 1 starts a live lookup, and only while an activity reference exists.
            if (model.interactiveType == 1 && mAcivity != null) {

                mAcivity!!.get()?.let {
                    it.lifecycleScope.launch {
                        // The lookup runs on Dispatchers.IO. The view updates that follow run back
                        // on the lifecycleScope's main thread, and the job ends with the
                        // activity's lifecycle.
                        val map = withContext(Dispatchers.IO) {
                            FunctionComponentHelper.getComponentSubtitleName(
                                mAcivity!!,
                                model,
                                deviceData
                            )
                        }

                        // A non-empty map switches the row to the subtitle layout, with the
                        // component name as its title.
                        if (map.isNotEmpty()) {

                            holder.getBinding().tvComponentName.visibility = View.GONE
                            holder.getBinding().tvOverseasComponentName.visibility = View.GONE
                            holder.getBinding().tvComponentSubtitileName.text = model.name

                            holder.getBinding().tvSubtitleLayout.visibility = View.VISIBLE


                            // Each key only shows and fills its own view, and text is set only
                            // when it differs. An absent key leaves its view as it was, so a map
                            // holding just first_value "8000" shows 8000 and leaves both unit
                            // views unchanged.
                            if (map.containsKey("first_value")) {
                                holder.getBinding().tvComponentValue.visibility = View.VISIBLE
                                val value = map["first_value"]
                                if (value != null && value != holder.getBinding().tvComponentValue.text) {
                                    holder.getBinding().tvComponentValue.text = value
                                }
                            }
                            if (map.containsKey("first_target")) {
                                holder.getBinding().tvValueUnit.visibility = View.VISIBLE
                                val target = map["first_target"]
                                if (target != null && target != holder.getBinding().tvValueUnit.text) {
                                    holder.getBinding().tvValueUnit.text = target
                                }
                            }

                            if (map.containsKey("secondvalue")) {
                                holder.getBinding().tvSecondComponentValue.visibility =
                                    View.VISIBLE
                                val value = map["secondvalue"]
                                if (value != null && value != holder.getBinding().tvSecondComponentValue.text) {
                                    holder.getBinding().tvSecondComponentValue.text = value
                                }
                            }

                            if (map.containsKey("secondtarget")) {
                                holder.getBinding().tvSecondValueUnit.visibility = View.VISIBLE
                                val target = map["secondtarget"]
                                if (target != null && target != holder.getBinding().tvSecondValueUnit.text) {
                                    holder.getBinding().tvSecondValueUnit.text = target
                                }
                            }
                        } else {
                            // No subtitle data came back, so the row returns to the plain-name
                            // layout.
                            holder.getBinding().tvOverseasComponentName.visibility = View.VISIBLE
                            holder.getBinding().tvSubtitleLayout.visibility = View.GONE
                        }
                    }
                } ?: let {

                    // The activity is already gone, so no lookup is started and the plain name
                    // stays.
                    holder.getBinding().tvOverseasComponentName.visibility = View.VISIBLE
                    holder.getBinding().tvSubtitleLayout.visibility = View.GONE
                }
            } else if (model.subtitleName != null && model.subtitleName!!.isNotEmpty()) {
                holder.getBinding().tvComponentSubtitileName.text = model.name
                holder.getBinding().tvValueUnit.text = model.subtitleName
                holder.getBinding().tvValueUnit.visibility = View.VISIBLE
                holder.getBinding().tvComponentName.visibility = View.GONE
                holder.getBinding().tvSubtitleLayout.visibility = View.VISIBLE
                holder.getBinding().tvOverseasComponentName.visibility = View.GONE
            } else {
                // Neither a live nor a static subtitle applies.
                holder.getBinding().tvOverseasComponentName.visibility = View.VISIBLE
                holder.getBinding().tvSubtitleLayout.visibility = View.GONE
            }
        }


    }


}
